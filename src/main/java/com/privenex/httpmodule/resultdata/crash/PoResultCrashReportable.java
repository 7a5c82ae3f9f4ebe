/*
 * Parses a crash-report permission response into m_isReportable. A null or empty body keeps the
 * default true, but a JSON body without "reportable" sets it false, since optBoolean defaults to
 * false.
 */
package com.privenex.httpmodule.resultdata.crash;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 크래쉬레포트 관련 Reportable Result Data
 */
public class PoResultCrashReportable extends IPoResultData {
	/** Crash 레포트 가능여부. @ref true / false*/
	public boolean m_isReportable = true;
	
	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		
		if (TextUtils.isEmpty(jsonString))
			return;
		
		JSONObject rootData = new JSONObject(jsonString);
		m_isReportable = rootData.optBoolean("reportable");
	}

}
