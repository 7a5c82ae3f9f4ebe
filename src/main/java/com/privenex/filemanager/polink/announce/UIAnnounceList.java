package com.privenex.filemanager.polink.announce;

import java.util.ArrayList;

/**
 * The announcements of one server answer, in the server's order.
 */
public class UIAnnounceList {

	private final ArrayList<UIAnnounceData> mList = new ArrayList<UIAnnounceData>();

	public void addAnnounce(UIAnnounceData data) {
		mList.add(data);
	}

	public ArrayList<UIAnnounceData> getList() {
		return mList;
	}
}
