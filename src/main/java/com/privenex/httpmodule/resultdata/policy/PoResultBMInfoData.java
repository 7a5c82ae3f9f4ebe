/*
 * Turns the answer's businessModelDTOList array into BusinessModelDTO objects after
 * IPoResultData's parser has run. The list parse and BusinessModelDTO.parseJson both go through
 * read, so the keys are kept in one place. toJSON writes those same keys, so its output reads back
 * with parseJson.
 */
package com.privenex.httpmodule.resultdata.policy;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * policy/bminfo: the limits of each user level (devices, storage, views).
 */
public class PoResultBMInfoData extends IPoResultData {

	public ArrayList<BusinessModelDTO> businessModelDTOList = new ArrayList<BusinessModelDTO>();

	/**
	 * The limits of one user level. toJSON and parseJson use the server's keys.
	 */
	public static class BusinessModelDTO {
		public int userLevel;
		public int totalDeviceLimit;
		public int mobileDeviceLimit;
		public int pcDeviceLimit;
		public long maxUsageSize;
		public int maxViewCount;

		public JSONObject toJSON() throws JSONException {
			JSONObject json = new JSONObject();
			json.put("userLevel", userLevel);
			json.put("totalDeviceLimit", totalDeviceLimit);
			json.put("mobileDeviceLimit", mobileDeviceLimit);
			json.put("pcDeviceLimit", pcDeviceLimit);
			json.put("maxUsageSize", maxUsageSize);
			json.put("maxViewCount", maxViewCount);
			return json;
		}

		public void parseJson(String jsonString) throws JSONException {
			read(new JSONObject(jsonString));
		}

		/**
		 * Package-private so the list parse can reuse it on objects already taken from the array.
		 * Missing keys give 0.
		 */
		void read(JSONObject json) {
			userLevel = json.optInt("userLevel");
			totalDeviceLimit = json.optInt("totalDeviceLimit");
			mobileDeviceLimit = json.optInt("mobileDeviceLimit");
			pcDeviceLimit = json.optInt("pcDeviceLimit");
			maxUsageSize = json.optLong("maxUsageSize");
			maxViewCount = json.optInt("maxViewCount");
		}
	}

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			// Cleared first so that parsing twice does not append a second copy of the levels.
			businessModelDTOList.clear();
			JSONArray list = new JSONObject(jsonString).optJSONArray("businessModelDTOList");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.optJSONObject(i);
					// Entries that are not objects are skipped instead of failing the whole parse.
					if (item == null)
						continue;
					BusinessModelDTO dto = new BusinessModelDTO();
					dto.read(item);
					businessModelDTOList.add(dto);
				}
			}
		}
	}
}
