/*
 * Task creation request: a name plus attendee and file lists whose element types come from
 * PoResultTaskListData; both lists start empty.
 */
package com.privenex.httpmodule.requestdata.task;

import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;

import java.util.ArrayList;

public class PoRequestTaskCreateData 
{
	public String name;
	public ArrayList<PoResultTaskListData.TaskListDataUser> attendanceList = new ArrayList<PoResultTaskListData.TaskListDataUser>();	
	public ArrayList<PoResultTaskListData.TaskListDataRepresentFile> fileList = new ArrayList<PoResultTaskListData.TaskListDataRepresentFile>();
}
