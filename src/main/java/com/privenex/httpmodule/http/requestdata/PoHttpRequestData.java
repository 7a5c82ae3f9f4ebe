package com.privenex.httpmodule.http.requestdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the server: its URL, JSON body and the category/sub-category codes that
 * PoResultHandler routes the answer by. It travels in the result Bundle as "requestData".
 */
public class PoHttpRequestData implements Parcelable {

	public String Url;
	public JSONObject JsonParam;
	public int categoryCode;
	public int subCategoryCode;
	/** Key of the listener in PoHttpListenerMap; -1 until registered. */
	public int listenerKey = -1;
	public Request.Priority priority = Request.Priority.NORMAL;
	/** When the request was made; the logger reports the time to its answer from here. */
	public long startMills = System.currentTimeMillis();

	public PoHttpRequestData(String url, JSONObject jsonParam, int categoryCode, int subCategoryCode) {
		this.Url = url;
		this.JsonParam = jsonParam;
		this.categoryCode = categoryCode;
		this.subCategoryCode = subCategoryCode;
	}

	public void setReqeustPriority(Request.Priority priority) {
		this.priority = priority;
	}

	protected PoHttpRequestData(Parcel in) {
		Url = in.readString();
		String json = in.readString();
		if (json != null) {
			try {
				JsonParam = new JSONObject(json);
			} catch (JSONException e) {
				JsonParam = null;
			}
		}
		categoryCode = in.readInt();
		subCategoryCode = in.readInt();
		listenerKey = in.readInt();
		priority = Request.Priority.valueOf(in.readString());
		startMills = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Url);
		dest.writeString(JsonParam == null ? null : JsonParam.toString());
		dest.writeInt(categoryCode);
		dest.writeInt(subCategoryCode);
		dest.writeInt(listenerKey);
		dest.writeString(priority.name());
		dest.writeLong(startMills);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PoHttpRequestData> CREATOR = new Creator<PoHttpRequestData>() {
		@Override
		public PoHttpRequestData createFromParcel(Parcel in) {
			return new PoHttpRequestData(in);
		}

		@Override
		public PoHttpRequestData[] newArray(int size) {
			return new PoHttpRequestData[size];
		}
	};
}
