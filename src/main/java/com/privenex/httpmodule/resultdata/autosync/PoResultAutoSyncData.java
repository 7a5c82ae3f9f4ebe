package com.privenex.httpmodule.resultdata.autosync;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Declares no fields or overrides; responses use only IPoResultData's parsing.
 */
public class PoResultAutoSyncData extends IPoResultData
{
}
