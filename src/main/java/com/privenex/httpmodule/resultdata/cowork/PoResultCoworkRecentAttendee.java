/*
 * Turns a recent-attendee response into a list of attendees, using either org.json or Jackson.
 * Each parser first lets the base class parse, then reads the top-level "attendanceList" array and
 * appends each element, converted by a shared helper, to attendanceList. The list is never
 * cleared, so repeated parses on one object accumulate entries.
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
 * 최근 참여자 조회 결과
 * </PRE>
 */
public class PoResultCoworkRecentAttendee extends IPoResultData {

	/** 참석자 List */
	public ArrayList<PoCoworkAttendee> attendanceList = new ArrayList<PoCoworkAttendee>();

	public PoResultCoworkRecentAttendee() {
	}

	@Override
	public void	parseJSONString(String aJsonString) throws JSONException {

		// The base parse runs before the empty check; an empty string then leaves attendanceList
		// empty.
		super.parseJSONString(aJsonString);

		if (TextUtils.isEmpty(aJsonString) == false) {

			JSONObject 	jsRootObject = new JSONObject(aJsonString);

			// A missing or non-array "attendanceList" gives null here, which the check below
			// treats as no attendees.
			JSONArray	jsAttendanceList	= jsRootObject.optJSONArray("attendanceList");

			if (jsAttendanceList != null) {
				// attendeeList
				for (int i =0; i < jsAttendanceList.length() ; i++) {

					// Each array element must be a JSON object, or the cast throws
					// ClassCastException.
					JSONObject	jsAttendee	= (JSONObject) jsAttendanceList.get(i);
					PoCoworkAttendee coworkAttendeeData = PoHttpUtils.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
					this.attendanceList.add(coworkAttendeeData);
				}

			}
		}
	}

	// Jackson [S]
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {

		// Empty input returns before the base-class Jackson parse is called.
		if ( TextUtils.isEmpty(jsonString) )
			return;

		super.parseJsonByJackson(jsonString);

		// A missing key gives a missing node, not null, and isArray false on it skips the loop.
		JsonNode	jsAttendanceList	= mJsonRootNode.path("attendanceList");

		if ( jsAttendanceList != null && jsAttendanceList.isArray() ) {

			// attendeeList
			for ( JsonNode jsAttendee : jsAttendanceList ) {

				PoCoworkAttendee coworkAttendeeData  = PoJacksonParseUtil.jsCoworkAttendeeToCoworkAttendeeData(jsAttendee);
				attendanceList.add(coworkAttendeeData);
			}
		}
	}
	// Jackson [E]
}
