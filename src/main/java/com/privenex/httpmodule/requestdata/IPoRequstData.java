package com.privenex.httpmodule.requestdata;

/**
 * Common base of the request data classes handed to PoLinkHttpInterface.
 */
public abstract class IPoRequstData {
}
