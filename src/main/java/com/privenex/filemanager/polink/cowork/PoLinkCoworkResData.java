/*
 * Wraps one server result object and hands it back as the concrete result type for whichever
 * cowork or file-comment request produced it. The object is stored once by the constructor, and
 * each typed getter casts that same object. No getter checks the type before casting, so the
 * caller must already know which request the result came from. That caller also picks the matching
 * getter; a mismatched getter fails at the cast instead of converting anything.
 */
package com.privenex.filemanager.polink.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreatePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeletePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDownload;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkModifyAuthority;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeClear;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeReadMark;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeUnreadCount;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReShare;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInviteDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRefusePush;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkWebLink;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentList;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentUpdate;

public class PoLinkCoworkResData {
	
	/**
	 * The only state in this class; every getter reads it. It is package-private, so code in the
	 * same package can also read or replace it directly.
	 */
	IPoResultData mResultData;
	
	/**
	 * The argument is stored without a null check. If it is null, every typed getter returns null
	 * rather than throwing, because casting null always succeeds in Java.
	 */
	public PoLinkCoworkResData(IPoResultData resultData) {
		mResultData = resultData;
	}

	/**
	 * Returns the result without a cast, so callers can inspect its runtime type, for example with
	 * instanceof, before choosing one of the typed getters below.
	 */
	public IPoResultData getResult() {
		return mResultData;
	}

	/**
	 * Every typed getter follows this pattern: cast and return. For example, if the held object is
	 * a PoResultCoworkList, getCoworkList returns it, while getCoworkCreate throws
	 * ClassCastException because a list result is not a create result.
	 */
	public PoResultCoworkCreate getCoworkCreate() {
		return (PoResultCoworkCreate)mResultData;
	}

	public PoResultCoworkDelete getCoworkDelete() {
		return (PoResultCoworkDelete)mResultData;
	}
	
	public PoResultCoworkList getCoworkList() {
		return (PoResultCoworkList)mResultData;
	}

	public PoResultCoworkGet getCoworkGet() {
		return (PoResultCoworkGet)mResultData;
	}
	
	public PoResultCoworkAddAttendee getCoworkAddAttendee() {
		return (PoResultCoworkAddAttendee)mResultData;
	}

	public PoResultCoworkDeleteAttendee getCoworkDeleteAttendee() {
		return (PoResultCoworkDeleteAttendee)mResultData;
	}
	

	public PoResultCoworkCopyFile getCoworkCopyFile() {
		return (PoResultCoworkCopyFile)mResultData;
	}

	public PoResultCoworkRecentAttendee getCoworkRecentAttendee() {
		return (PoResultCoworkRecentAttendee)mResultData;
	}
	
	public PoResultCoworkModifyAuthority getCoworkModifyAuthority() {
		return (PoResultCoworkModifyAuthority)mResultData;
	}

	public PoResultCoworkHide getCoworkHide() {
		return (PoResultCoworkHide)mResultData;
	}
	
	public PoResultCoworkCreatePOFile getCoworkCreatePOFile() {
		return (PoResultCoworkCreatePOFile)mResultData;
	}

	public PoResultCoworkDeletePOFile getCoworkDeletePOFile() {
		return (PoResultCoworkDeletePOFile)mResultData;
	}
	
	/**
	 * The notice getters (list, clear, read mark, unread count) differ only in the target type, so
	 * each still depends on the caller matching the request that produced the result.
	 */
	public PoResultCoworkNoticeList getCoworkNoticeList() {
		return (PoResultCoworkNoticeList)mResultData;
	}
	
	public PoResultCoworkNoticeClear getCoworkNoticeClear() {
		return (PoResultCoworkNoticeClear)mResultData;
	}
	
	public PoResultCoworkDownload getCoworkDownload() {
		return (PoResultCoworkDownload)mResultData;
	}

	public PoResultCoworkNoticeReadMark getCoworkNoticeReadMark() {
		return (PoResultCoworkNoticeReadMark)mResultData;
	}
	
	public PoResultCoworkNoticeUnreadCount getCoworkNoticeUnreadCount() {
		return (PoResultCoworkNoticeUnreadCount)mResultData;
	}
	
	public PoResultCoworkRefusePush getCoworkRefusePush() {
		return (PoResultCoworkRefusePush)mResultData;
	}
	
	public PoResultCoworkWebLink getCoworkWebLink() {
		return (PoResultCoworkWebLink)mResultData;
	}
	
	public PoResultCoworkReShare getCoworkReShare() {
		return (PoResultCoworkReShare)mResultData;
	}
	
	public PoResultCoworkRecentInvite getCoworkRecentInvite() {
		return (PoResultCoworkRecentInvite)mResultData;
	}
	
	public PoResultCoworkRecentInviteDelete getCoworkRecentInviteDelete() {
		return (PoResultCoworkRecentInviteDelete)mResultData;
	}
	
	/**
	 * The file-comment getters work the same way as the cowork ones and cast the same stored
	 * object. Adding a new result type means adding another getter of this shape.
	 */
	public PoResultFileCommentCreate getFileCommentCreate() {
		return (PoResultFileCommentCreate)mResultData;
	}
	
	public PoResultFileCommentDelete getFileCommentDelete() {
		return (PoResultFileCommentDelete)mResultData;
	}

	public PoResultFileCommentUpdate getFileCommentUpdate() {
		return (PoResultFileCommentUpdate)mResultData;
	}
	
	public PoResultFileCommentList getFileCommentList() {
		return (PoResultFileCommentList)mResultData;
	}
}
