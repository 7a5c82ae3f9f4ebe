/*
 * Sort and paging parameters for a task list query: sort key, order, time range, page and count.
 */
package com.privenex.httpmodule.requestdata.task;

public class PoRequestTaskListData 
{
	public String sort;
	public boolean desc;
	public int startTime;
	public int endTime;
	public int page;
	public int count;
}
