package com.privenex.common.polink;

import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;

import java.util.ArrayList;

/**
 * The user's action history as the server last reported it: the action tags and the click tags
 * (coupon, payment, tip ...), with the times of registration and update.
 */
public class PoLinkUserActionData {
	public ArrayList<String> dataSetList;
	public ArrayList<String> clickSetList;
	public int timeRegist;
	public int timeUpdate;
	public String lastAction;

	void update(PoAccountResultUserActionData data) {
		dataSetList = data.dataSetList;
		clickSetList = data.clickSetList;
		timeRegist = data.timeRegist;
		timeUpdate = data.timeUpdate;
		lastAction = data.lastAction;
	}
}
