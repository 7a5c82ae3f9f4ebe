/*
 * Carries a list of file ids; mFileIds stays null until assigned.
 */
package com.privenex.httpmodule.requestdata.team;

import com.privenex.httpmodule.requestdata.IPoRequstData;

import java.util.ArrayList;

public class PoRequestTeamPlanData extends IPoRequstData
{
    public ArrayList<String> mFileIds;
}
