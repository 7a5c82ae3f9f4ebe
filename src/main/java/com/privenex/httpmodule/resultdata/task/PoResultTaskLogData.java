package com.privenex.httpmodule.resultdata.task;

import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;

/**
 * One log entry of a task: what happened (type), when, by whom, and its details.
 */
public class PoResultTaskLogData {
	public String taskId;
	public PoHttpEnum.TaskLogType type;
	public int time;
	public String data;
	public PoResultTaskListData.TaskListDataUser editor;
	public TaskListDataLogInfo info;

	public static class TaskListDataLogInfo {
		public int fileCount;
		public int attendeeCount;
		public int totalFileCount;
		public int totalAttendeeCount;
		public String comment;
		public String fileName;
		public String newFileName;
		public String attendeeName;
		public ArrayList<String> attendeeIds = new ArrayList<String>();
	}
}
