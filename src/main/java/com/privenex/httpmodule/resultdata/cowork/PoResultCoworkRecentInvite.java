/*
 * Turns a recent-invite response into one flat list of invites, using either org.json or Jackson.
 * The data sits under "result" then "resultList"; each entry of that list carries an "inviteGroup"
 * array, and every group is converted and appended to resultList. For example, two entries with 2
 * and 3 groups yield 5 invites in order. Entries without an "inviteGroup" array add nothing.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <PRE>
 * 최근 초대목록 조회 결과 DTO
 * </PRE>
 */
public class PoResultCoworkRecentInvite extends IPoResultData {

	/** 초대 하기 리스트 */
	public ArrayList<PoCoworkInvite> resultList = new ArrayList<PoCoworkInvite>();

	@Override
	public void	parseJSONString(String aJsonString) throws JSONException {

		super.parseJSONString(aJsonString);

		if (TextUtils.isEmpty(aJsonString) == false) {
			JSONObject 	jsRootObject = new JSONObject(aJsonString);
			// optJSONObject gives null for a missing or non-object "result", and the list is then
			// left empty.
			JSONObject	jsonResult  = jsRootObject.optJSONObject("result");

			if (jsonResult != null) {

				JSONArray	jsResultList	= jsonResult.optJSONArray("resultList");

				if (jsResultList != null) {
					// attendeeList
					for (int i =0; i < jsResultList.length() ; i++) {

						PoCoworkInvite  coworkInviteData = null;
						// Each entry must be a JSON object or the cast throws ClassCastException.
						JSONObject	jsResult	= (JSONObject) jsResultList.get(i);

						// The groups, not the entries, become invites; the entry itself is only a
						// wrapper for this array.
						JSONArray	jsInviteGroupArray = jsResult.optJSONArray("inviteGroup");
						if (jsInviteGroupArray != null) {
							for (int j =0; j < jsInviteGroupArray.length() ; j++) {
								JSONObject jsInviteGroup = (JSONObject) jsInviteGroupArray.get(j);

								coworkInviteData = PoHttpUtils.jsCoworkInviteToCoworkInviteData(jsInviteGroup);
								resultList.add(coworkInviteData);
							}
						}
					}
				}
			}
		}
	}

	// Jackson [S]
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {

		if ( TextUtils.isEmpty(jsonString) )
			return;

		super.parseJsonByJackson(jsonString);

		// path yields a missing node instead of null for an absent "result", and path on that node
		// is again missing, so the isArray test below skips parsing.
		JsonNode 	jsonResult	= mJsonRootNode.path("result");

		if (jsonResult != null) {

			JsonNode	jsResultList	= jsonResult.path("resultList");

			if ( jsResultList != null && jsResultList.isArray() ) {
				// attendeeList
				for ( JsonNode jsResult : jsResultList ) {

					PoCoworkInvite  coworkInviteData = null;

					// A missing "inviteGroup" gives a missing node whose isArray is false, so that
					// entry adds nothing.
					JsonNode	jsInviteGroupArray = jsResult.path("inviteGroup");
					if (jsInviteGroupArray != null && jsInviteGroupArray.isArray() ) {
						for ( JsonNode jsInviteGroup : jsInviteGroupArray ) {
							coworkInviteData = PoJacksonParseUtil.jsCoworkInviteToCoworkInviteData(jsInviteGroup);
							resultList.add(coworkInviteData);
						}
					}
				}
			}
		}
	}
	// Jackson [E]

}
