/*
 * Record of one usage event: the editor, file identity and size, the user action, where the
 * document came from, the external cloud, a time value, an offline flag and a user id. It has no
 * setters, so a record's values are fixed once the nested Builder's create() fills them in.
 * PoUsageDBManager builds records from table rows, and PoUsageDBQuery and PoUsageDataUtil read
 * them back through the getters.
 */
package com.privenex.usage.data;

public class PoUsageData {

	private String editorId;
	private String fileId;
	private String ext;
	private long size;
	private PoUsageEnum.UserAction actionType;
	private PoUsageEnum.DocumentPosition documentPosition;
	private PoUsageEnum.OtherCloud otherCloud;
	private String fileName;
	private long time;
	/**
	 * Row key from the table's _id column; it stays 0 unless setPkey is called, as for a record
	 * built before it is inserted.
	 */
	private int pKey;
	private boolean offline;
	/**
	 * The constructor gives this no default, so it is null unless the builder supplies a value.
	 */
	private String userId;

	/**
	 * Gives every string except userId an empty value and every enum NONE, so a record made here
	 * has no null field except userId.
	 */
	public PoUsageData() {

		this.editorId = "";
		this.fileId = "";
		this.ext = "";
		this.fileName = "";
		this.actionType = PoUsageEnum.UserAction.NONE;
		this.documentPosition = PoUsageEnum.DocumentPosition.NONE;
		this.otherCloud = PoUsageEnum.OtherCloud.NONE;

	}

	@Override
	public String toString() {
		// Leaves out fileName, time, pKey, offline and userId.
		return " editorId : " + editorId + " fileId : " + fileId + " ext : " + ext + " size : " + size + " \n actionType : " + actionType.toString()
				+ " documentPosition : " + documentPosition.toString() + " otherCloud " + otherCloud.toString();
	}

	public String getEditorId() {
		return editorId;
	}

	public String getFileId() {
		return fileId;
	}

	public String getExt() {
		return ext;
	}

	public long getSize() {
		return size;
	}

	public String getFileName() {
		return fileName;
	}

	public PoUsageEnum.UserAction getActionType() {
		return this.actionType;
	}

	public PoUsageEnum.DocumentPosition getDocumentPosition() {
		return this.documentPosition;
	}

	public PoUsageEnum.OtherCloud getOtherCloud() {
		return otherCloud;
	}

	public long getTime() {
		return this.time;
	}

	public boolean getIsOffline() {
		return this.offline;
	}

	public String getUserId() {
		return userId;
	}

	public int getPKey() {
		return pKey;
	}

	/**
	 * Collects values in a Params holder that starts from the same defaults as the record, with
	 * only editorId required up front; each setter returns the builder so calls can be chained.
	 */
	public static class Builder {

		private Params P;

		private class Params {
			String			editorId;
			String          fileId;
			String		    ext;
			long		    size;
			PoUsageEnum.UserAction actionType;
			PoUsageEnum.DocumentPosition   documentPosition;
			PoUsageEnum.OtherCloud          otherCloud;
			long time;
			int pKey;
			String userId;

			String fileName;
			boolean offline;

			Params() {
				editorId = "";
				fileId = "";
				ext = "";
				fileName = "";
				actionType 		  = PoUsageEnum.UserAction.NONE;
				documentPosition = PoUsageEnum.DocumentPosition.NONE;
				otherCloud = PoUsageEnum.OtherCloud.NONE;
			}
		}

		public Builder(String editorId) {
			P = new Params();
			P.editorId = editorId;
		}

		public Builder setFileId(String fileId) {
			P.fileId = fileId;
			return this;
		}

		public Builder setExt(String ext) {
			P.ext = ext;
			return this;
		}

		public Builder setSize(long size) {
			P.size = size;
			return this;
		}

		public Builder setUserAction(PoUsageEnum.UserAction userAction) {
			P.actionType = userAction;
			return this;
		}

		public Builder setDocumentPosition(PoUsageEnum.DocumentPosition documentPosition) {
			P.documentPosition = documentPosition;
			return this;
		}

		public Builder setotherCloud(PoUsageEnum.OtherCloud otherCloud) {
			P.otherCloud = otherCloud;
			return this;
		}

		public Builder setFileName(String fileName) {
			P.fileName = fileName;
			return this;
		}

		public Builder setTime(long time) {
			P.time = time;
			return this;
		}

		public Builder setPkey(int pkey) {
			P.pKey = pkey;
			return this;
		}

		public Builder setIsOffline(boolean offline) {
			P.offline = offline;
			return this;
		}

		public Builder setUserId(String userId) {
			P.userId = userId;
			return this;
		}

		/**
		 * Copies each collected value into a fresh record through the outer class's private
		 * fields, so later setter calls on this builder do not change records already created.
		 */
		public PoUsageData create() {

			PoUsageData usageData = new PoUsageData();

			usageData.editorId = P.editorId;
			usageData.fileId = P.fileId;
			usageData.ext = P.ext;
			usageData.size = P.size;
			usageData.actionType = P.actionType;
			usageData.documentPosition = P.documentPosition;
			usageData.otherCloud = P.otherCloud;
			usageData.fileName = P.fileName;
			usageData.time = P.time;
			usageData.pKey = P.pKey;
			usageData.offline = P.offline;
			usageData.userId = P.userId;

			return usageData;
		}
	}
}
