/*
 * Sits between screens and the cowork database manager. Reads pass rows through UIConvertUtil into
 * UI objects. Writes either forward server results unchanged or first turn file items into recent
 * and starred records. The manager passed in holds all stored data; the only state kept here is
 * the unread count, which stays in memory, is set by the caller and is zeroed together with the
 * database by resetMessageData. Histories are built in two steps: notice rows first, then each
 * notice's attendees by its id.
 */
package com.privenex.filemanager.polink.cowork;

import android.support.annotation.NonNull;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.message.UIConvertUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkRecent;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkStarred;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;

import java.util.ArrayList;

/**
 * The cowork data that screens read: rows of the cowork database turned into UI objects, and the
 * unread notice count last told by the server.
 */
public class PoLinkCoWorkData {

	/**
	 * Every query and write below goes to this manager.
	 */
	private final PoLinkCoWorkDBManager mDbManager;
	/**
	 * Held in memory only, unlike selectUnreadCount, which counts in the database; starts at 0.
	 */
	private int mUnreadCount;

	public PoLinkCoWorkData(@NonNull PoLinkCoWorkDBManager dbManager) {
		mDbManager = dbManager;
	}

	/**
	 * Clears the stored cowork data and the in-memory count together, so neither outlives the
	 * other.
	 */
	public void resetMessageData() {
		mDbManager.clearAllData();
		mUnreadCount = 0;
	}

	public int getUnreadCount() {
		return mUnreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		mUnreadCount = unreadCount;
	}

	public int selectUnreadCount() {
		return mDbManager.selectUnreadCount();
	}

	public int getLastUpdateTime() {
		return mDbManager.getLastUpdateTime();
	}

	@NonNull
	public ArrayList<UIWork> getWorkList() {
		return UIConvertUtil.convertWorkListData(mDbManager.getWorkList());
	}

	@NonNull
	public ArrayList<UIUser> getUserList() {
		return UIConvertUtil.convertUserListData(mDbManager.getUserList());
	}

	@NonNull
	public ArrayList<UIFileInfo> getFileList() {
		return UIConvertUtil.convertFileListData(mDbManager.getFileList());
	}

	@NonNull
	public ArrayList<UIHistory> getHistoryList() {
		// One extra attendee query per notice: 20 notices make 21 database reads in all.
		ArrayList<UIHistory> histories = UIConvertUtil.convertHistoryData(mDbManager.getHistoryList());
		for (UIHistory history : histories) {
			history.addAttendance(UIConvertUtil.convertUserListData(mDbManager.getAttendeeListForHistory(history.getIdNotice())));
		}
		return histories;
	}

	public UIHistory getHistory(String idNotice) {
		// A null id returns null without a query, just as an id with no stored notice does.
		TGetHistory info = idNotice == null ? null : mDbManager.getHistory(idNotice);
		if (info == null) {
			return null;
		}
		UIHistory history = UIConvertUtil.convertHistoryData(info);
		history.addAttendance(UIConvertUtil.convertUserListData(mDbManager.getAttendeeListForHistory(idNotice)));
		return history;
	}

	public void updateCoWorkList(int requestPage, ArrayList<PoCoworkWork> workList) {
		mDbManager.updateCoWorkList(requestPage, workList);
	}

	public void updateHistoryList(ArrayList<PoCoworkHistory> historyList) {
		mDbManager.updateHistoryList(historyList);
	}

	public void updateHistoryReadMark(String idNotice, boolean isRead) {
		mDbManager.updateHistoryReadMark(idNotice, isRead);
	}

	public void updateHistoryReadMarkAll(String idLastNotice) {
		mDbManager.updateHistoryReadMarkAll(idLastNotice);
	}

	public void deleteHistory(String idNotice) {
		mDbManager.deleteHistory(idNotice);
	}

	/**
	 * The user cleared every notice.
	 */
	public void clearHistories() {
		mDbManager.deleteHistories();
	}

	/**
	 * A first page of notices replaces the cached ones with their attendees and authorities.
	 */
	public void clearHistoryData() {
		mDbManager.deleteHistoryData();
	}

	public void updateRecentInvite(PoResultCoworkRecentInvite result) {
		mDbManager.updateRecentInvite(result);
	}

	public void deleteRecentInviteGroup(String idInvite) {
		mDbManager.removeRecentInviteGroup(idInvite);
	}

	public ArrayList<PoCoworkInvite> loadRecentInviteList() {
		return mDbManager.getRecentInviteList();
	}

	public void shrinkCoworkStarred() {
		mDbManager.shrinkCoworkStarred();
	}

	/**
	 * Only each item's file id and last access time are carried over; an empty list still reaches
	 * the manager as an empty batch.
	 */
	public void insertCoworkRecent(ArrayList<FmFileItem> fileList) {
		ArrayList<PoCoworkRecent> recents = new ArrayList<PoCoworkRecent>();
		for (FmFileItem item : fileList) {
			recents.add(toRecent(item));
		}
		mDbManager.insertCoworkRecentFile(recents);
	}

	public void updateCoworkRecentFile(FmFileItem item) {
		mDbManager.updateCoworkRecentFile(toRecent(item));
	}

	public void deleteCoworkRecentFile() {
		mDbManager.deleteCoworkRecentFile();
	}

	/**
	 * Carries over the id, the starred time and whether that time still has to be synced; the
	 * other item fields are not stored.
	 */
	public void insertCoworkStarred(ArrayList<FmFileItem> fileList) {
		ArrayList<PoCoworkStarred> starreds = new ArrayList<PoCoworkStarred>();
		for (FmFileItem item : fileList) {
			starreds.add(toStarred(item));
		}
		mDbManager.insertCoworkStarredFile(starreds);
	}

	public void updateCoworkStarredFile(FmFileItem item) {
		mDbManager.updateCoworkStarredFile(toStarred(item));
	}

	public void removeCoworkStarredFile(FmFileItem item) {
		// Removal goes by file id alone, so the item's other fields do not matter here.
		mDbManager.removeCoworkStarredFile(item.m_strFileId);
	}

	public void deleteCoworkStarredFile() {
		mDbManager.deleteCoworkStarredFile();
	}

	/**
	 * Builds a new record on each call; fields not set here keep their defaults.
	 */
	private static PoCoworkRecent toRecent(FmFileItem item) {
		PoCoworkRecent recent = new PoCoworkRecent();
		recent.fileId = item.m_strFileId;
		recent.lastAccessTime = item.lastAccessTime;
		return recent;
	}

	private static PoCoworkStarred toStarred(FmFileItem item) {
		PoCoworkStarred starred = new PoCoworkStarred();
		starred.fileId = item.m_strFileId;
		starred.starredTime = item.starredTime;
		starred.shouldSyncStarredTime = item.shouldSyncStarredTime;
		return starred;
	}
}
