/*
 * Plain record with public mutable fields and no behaviour for one history or notice entry. User,
 * file and PDF conversion values sit side by side here, where UIHistory groups them into separate
 * objects.
 */
package com.privenex.filemanager.polink.cowork;

public class TGetHistory {
	public String idNotice;
	public String idComment;
	public String workId;
	public String type;
	public int time;
	public boolean readNotice;
	public String comment;
	public String userId;
	public String userEmail;
	public String userName;
	public String fileId;
	public String fileName;
	public long fileSize;
	public int fileRevision;
	public int fileLastModified;
	public String fileOriginalId;
	public String fileOwnerId;
	public int fileCountComment;
	public int fileCountWebView;
	public String pdfExt;
	public String pdfResult;
	public String pdfFileId;
	public String pdfConvertId;
	public int pdfConvertedTime;
	public String pdfName;
	/**
	 * This is separate from fileCountWebView above, and nothing in this class keeps the two in
	 * step.
	 */
	public int countWebview;
}
