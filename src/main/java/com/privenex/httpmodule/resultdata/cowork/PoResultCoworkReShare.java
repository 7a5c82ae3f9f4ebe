/*
 * Turns a cowork re-share response into the list of refused attendees, using either org.json or
 * Jackson. Each parser runs its base-class parse first, then reads the top-level "deniedList"
 * array and converts each element with a shared helper. Entries are appended to deniedList, so
 * parsing twice on one object adds to the earlier entries.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <PRE>
 * Cowork 재공유 결과 DTO
 * </PRE>
 */
public class PoResultCoworkReShare extends IPoResultData {

	/** 거절된 사람 List */
	public ArrayList<PoCoworkAttendee> deniedList = new ArrayList<PoCoworkAttendee>();
	/** 거절 사유 */
	public int deniedReason = 0;

	@Override
	public void	parseJSONString(String aJsonString) throws JSONException {

		// The base class parses first, even on empty input; an empty string then skips the rest
		// and leaves deniedList empty.
		super.parseJSONString(aJsonString);

		if (TextUtils.isEmpty(aJsonString) == false) {

			JSONObject 	jsRootObject = new JSONObject(aJsonString);

			// optJSONArray gives null when the key is absent or not an array, so either case
			// leaves the list empty instead of throwing.
			JSONArray	jsDeniedAttendanceList	= jsRootObject.optJSONArray("deniedList");

			if (jsDeniedAttendanceList != null) {
				// deniedList
				for (int i =0; i < jsDeniedAttendanceList.length() ; i++) {

					// The cast needs every element to be a JSON object; a string or number element
					// throws ClassCastException.
					JSONObject	jsAttendee	= (JSONObject) jsDeniedAttendanceList.get(i);
					PoCoworkAttendee coworkAttendeeData = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
					deniedList.add(coworkAttendeeData);
				}

			}
		}
	}

	// Jackson [S]
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {

		// Unlike the org.json path, empty input returns before the base parser is called.
		if ( TextUtils.isEmpty(jsonString) )
			return;

		super.parseJsonByJackson(jsonString);

		// path never returns null: a missing key gives a missing node whose isArray is false, so
		// an absent list adds nothing.
		JsonNode	jsDeniedAttendanceList	= mJsonRootNode.path("deniedList");

		if ( jsDeniedAttendanceList != null && jsDeniedAttendanceList.isArray() ) {

			// deniedList
			for ( JsonNode jsAttendee : jsDeniedAttendanceList ) {

				PoCoworkAttendee coworkAttendeeData  = PoJacksonParseUtil.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
				deniedList.add(coworkAttendeeData);
			}
		}
	}
	// Jackson [E]
}
