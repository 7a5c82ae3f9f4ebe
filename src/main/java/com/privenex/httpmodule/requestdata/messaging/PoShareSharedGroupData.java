/*
 * Wraps a single long group id.
 */
package com.privenex.httpmodule.requestdata.messaging;

public class PoShareSharedGroupData
{
	public long groupId;
}
