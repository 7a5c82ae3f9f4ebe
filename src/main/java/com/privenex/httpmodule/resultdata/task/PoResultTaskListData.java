package com.privenex.httpmodule.resultdata.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Result of the task/ calls, and the task items that PoHttpUtils reads from them.
 */
public class PoResultTaskListData extends IPoResultData {

	/**
	 * A task: its owner, its last log and unread logs, and the file that stands for it.
	 */
	public static class TaskListDataObject {
		public String type;
		public String id;
		public boolean active;
		public int createdTime;
		public int updateTime;
		public String name;
		public TaskListDataUser owner;
		public PoResultTaskLogData lastLog;
		public int attendeeCount;
		public int fileCount;
		public TaskListDataRepresentFile representFile;
		public ArrayList<PoResultTaskLogData> lastUnreadLog = new ArrayList<PoResultTaskLogData>();
	}

	public static class TaskListDataRepresentFile {
		public String id;
		public int order;
		public int lastModified;
		public int size;
		public String name;
	}

	/**
	 * A person in a task or message group; the address screens pass lists of them in a Bundle.
	 */
	public static class TaskListDataUser implements Parcelable {
		public String userId;
		public String email;
		public String name;
		public long friendId;

		public TaskListDataUser() {
		}

		protected TaskListDataUser(Parcel in) {
			userId = in.readString();
			email = in.readString();
			name = in.readString();
			friendId = in.readLong();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(userId);
			dest.writeString(email);
			dest.writeString(name);
			dest.writeLong(friendId);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<TaskListDataUser> CREATOR = new Creator<TaskListDataUser>() {
			@Override
			public TaskListDataUser createFromParcel(Parcel in) {
				return new TaskListDataUser(in);
			}

			@Override
			public TaskListDataUser[] newArray(int size) {
				return new TaskListDataUser[size];
			}
		};
	}
}
