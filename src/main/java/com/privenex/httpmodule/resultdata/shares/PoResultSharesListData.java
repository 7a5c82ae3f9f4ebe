package com.privenex.httpmodule.resultdata.shares;

import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingGroupData;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * shares/ list: the shares by time ("sl") and by group ("gl"), in the short keys of the messaging
 * data. A list stays null when its key is absent.
 */
public class PoResultSharesListData extends IPoResultData {
	public ArrayList<PoShareData> shareList;
	public ArrayList<PoMessagingGroupData> groupList;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			JSONArray jsShareList = json.optJSONArray("sl");
			if (jsShareList != null) {
				shareList = new ArrayList<PoShareData>();
				for (int i = 0; i < jsShareList.length(); i++) {
					shareList.add(PoHttpUtils.jsShareDataToShareData(jsShareList.getJSONObject(i)));
				}
			}
			JSONArray jsGroupList = json.optJSONArray("gl");
			if (jsGroupList != null) {
				groupList = new ArrayList<PoMessagingGroupData>();
				for (int i = 0; i < jsGroupList.length(); i++) {
					groupList.add(PoHttpUtils.jsGroupDataToGroupData(jsGroupList.getJSONObject(i)));
				}
			}
		}
	}
}
