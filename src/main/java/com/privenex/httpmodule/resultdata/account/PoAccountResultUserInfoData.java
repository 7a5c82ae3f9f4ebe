/*
 * Parses a user-info response into account details, storage usage figures, device counts and
 * limits, a status and a payment gateway. parseJSONString reads every key with org.json opt calls,
 * so absent keys become 0, false or the empty string. parseJsonByJackson reads the inherited
 * mJsonRootNode and assigns only the keys that are present, and it reparses the raw string with
 * org.json for the advertisement array and the social provider list. Both paths then turn the
 * status and gateType strings into enum values.
 */
package com.privenex.httpmodule.resultdata.account;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  PoAccountResultUserInfoData extends IPoResultData
{
	/**
	 * Each constant carries the server string that toString returns; for example,
	 * USERSTATUS_GUEST_ANDROID prints GUEST_ANDROID. Parsing here only ever yields NORMAL,
	 * UNVERIFIED, TEMPORARY or GUEST_ANDROID.
	 */
	public enum PoAccountUserStatus
	{
		USERSTATUS_NORMAL("NORMAL"),
		USERSTATUS_UNVERIFIED("UNVERIFIED"),
		USERSTATUS_DORMANT("UNVERIFIED"),
	    USERSTATUS_DELETED_BY_ADMIN("DELETED_BY_ADMIN"),
		USERSTATUS_DELETED_BY_HIMSELF("DELETED_BY_HIMSELF"),
		USERSTATUS_DELETED_BY_DORMANT("DELETED_BY_DORMANT"),
		USERSTATUS_DELETE_BATCH_COMPLETED("DELETE_BATCH_COMPLETED"),
		USERSTATUS_TEMPORARY("TEMPORARY"),
		USERSTATUS_GUEST_ANDROID("GUEST_ANDROID"),
		;

		String Name;
		PoAccountUserStatus(String nName)
		{
			this.Name = nName;
		}
		@Override
		public String toString()
		{
			return this.Name;
		}
	}

	/**
	 * toString returns the stored name, which matches the constant name. Parsing maps only APPLE,
	 * ANDROID, AMAZON, PAYPAL, PAYGATE and COUPON, so ALIPAY and APPLE2 are never produced by this
	 * class.
	 */
	public enum PoAccountPaymentGateType
	{
		NONE("NONE"),
		APPLE("APPLE"),
		ANDROID("ANDROID"),
		AMAZON("AMAZON"),
		PAYPAL("PAYPAL"),

		PAYGATE("PAYGATE"),

		ALIPAY("ALIPAY"),

		COUPON("COUPON"),

		APPLE2("APPLE2"),
		;
		String nName;
		PoAccountPaymentGateType(String nName)
		{
			this.nName = nName;
		}
		@Override
		public String toString()
		{
			return this.nName;
		}
	}
	
	public long timeRegist;
	public String email;
	public String firstName;
	public String lastName;
	public String fullName;
	public int level;
	/**
	 * Read from the key spelled Locale, with a capital L, in both parsers.
	 */
	public String Locale;
	public boolean emailReceive;
	public int payDueDate;
	public long driveUsage;
	public long scannerUsage;
	public long teamUsage;
	public long trashcanUsage;
	public long userCapacity;
	public boolean portrait;
	public boolean onlySocialUser;
	public int deviceCount;
	public long lastPaymentExpiredTime;
	public String userId;
	public PoAccountUserStatus userStatus;
	public PoAccountPaymentGateType paygateType;
	public boolean invitedUser;
	public boolean hasPassword;

	// 회원구분 정보
	public String promotionInfo;

	public boolean preloadModel;

	public String socialProvider;

	// 최대 등록 가능한 장치수
	public int limitedDeviceCount;

	// 로그인 히스토리
	public boolean hasPCALogin;
	public long lastTeamLeaveTime;

	public int limitedMobileDeviceCount;
	public int limitedPCDeviceCount;
	public int pcDeviceCount;
	public int mobileDeviceCount;
	public int pcOfficeCount;
	public boolean androidStart;
	/**
	 * Kept as an org.json array in both paths, read from listAdvertizementSceneInfo.
	 */
	public JSONArray advertizementList;

	public PoAccountResultUserInfoData()
	{
		super();
	}

	@Override
	public void parseJSONString(String jsonString) throws JSONException
	{
		// The superclass parse runs first even for an empty string; the fields are only touched
		// when jsonString is non-empty.
		super.parseJSONString(jsonString);

		if (TextUtils.isEmpty(jsonString) == false)
		{
			JSONObject jsonObject = new JSONObject(jsonString);

			timeRegist = jsonObject.optLong("timeRegist");
			email = jsonObject.optString("email");
			firstName = jsonObject.optString("firstName");
			lastName = jsonObject.optString("lastName");
			fullName = jsonObject.optString("fullName");
			level = jsonObject.optInt("level");
			Locale = jsonObject.optString("Locale");
			emailReceive = jsonObject.optBoolean("emailReceive");
			payDueDate = jsonObject.optInt("payDueDate");
			driveUsage = jsonObject.optLong("driveUsage");
			scannerUsage=  jsonObject.optLong("scannerUsage");
			teamUsage= jsonObject.optLong("teamUsage");
			trashcanUsage= jsonObject.optLong("trashcanUsage");
			userCapacity= jsonObject.optLong("userCapacity");
			portrait=  jsonObject.optBoolean("portrait");
			onlySocialUser= jsonObject.optBoolean("onlySocialUser");
			deviceCount= jsonObject.optInt("deviceCount");
			userId= jsonObject.optString("userId");
			// Both enums are reset on every parse, so a status or gateway from an earlier response
			// cannot survive; the matching below may then replace them.
			userStatus = PoAccountUserStatus.USERSTATUS_NORMAL;
			paygateType = PoAccountPaymentGateType.NONE;
			invitedUser = jsonObject.optBoolean("invitedUser");
			hasPassword = jsonObject.optBoolean("hasPassword");
			promotionInfo = jsonObject.optString("promotionInfo");
			preloadModel = jsonObject.optBoolean("preloadModel");
			lastPaymentExpiredTime = jsonObject.optLong("lastPaymentExpiredTime");
			limitedDeviceCount = jsonObject.optInt("limitedDeviceCount");
			hasPCALogin = jsonObject.optBoolean("hasPCALogin");
			lastTeamLeaveTime = jsonObject.optLong("lastTeamLeaveTime");
			limitedMobileDeviceCount = jsonObject.optInt("limitedMobileDeviceCount");
			limitedPCDeviceCount = jsonObject.optInt("limitedPCDeviceCount");
			pcDeviceCount = jsonObject.optInt("pcDeviceCount");
			mobileDeviceCount = jsonObject.optInt("mobileDeviceCount");
			pcOfficeCount = jsonObject.optInt("pcOfficeCount");
			androidStart = jsonObject.optBoolean("androidStart");
			// optJSONArray returns the array itself, or null when the key is absent or holds a
			// non-array.
			advertizementList = jsonObject.optJSONArray("listAdvertizementSceneInfo");

			// optString returns "" rather than null for a missing key, so the null check never
			// fails.
			String status = jsonObject.optString("status");
			if(status!=null)
			{
				// equalsIgnoreCase matches any casing, so "temporary" gives USERSTATUS_TEMPORARY;
				// DELETED_BY_ADMIN, an empty string and any other value stay USERSTATUS_NORMAL.
				if(status.equalsIgnoreCase("UNVERIFIED"))
					userStatus = PoAccountUserStatus.USERSTATUS_UNVERIFIED;
				else if (status.equalsIgnoreCase("TEMPORARY"))
					userStatus = PoAccountUserStatus.USERSTATUS_TEMPORARY;
				else if (status.equalsIgnoreCase("GUEST_ANDROID"))
					userStatus = PoAccountUserStatus.USERSTATUS_GUEST_ANDROID;
			}

			String gateType = jsonObject.optString("gateType");
			if(gateType!=null)
			{
				// The gateway uses the same matching: "Paypal" gives PAYPAL, while ALIPAY, APPLE2
				// or an absent gateType stay NONE.
				if(gateType.equalsIgnoreCase("APPLE"))
					paygateType = PoAccountPaymentGateType.APPLE;
				else if (gateType.equalsIgnoreCase("ANDROID"))
					paygateType = PoAccountPaymentGateType.ANDROID;
				else if (gateType.equalsIgnoreCase("AMAZON"))
					paygateType = PoAccountPaymentGateType.AMAZON;
				else if (gateType.equalsIgnoreCase("PAYPAL"))
					paygateType = PoAccountPaymentGateType.PAYPAL;
				else if (gateType.equalsIgnoreCase("PAYGATE"))
					paygateType = PoAccountPaymentGateType.PAYGATE;
				else if (gateType.equalsIgnoreCase("COUPON"))
					paygateType = PoAccountPaymentGateType.COUPON;
			}

			// Read directly here, whereas the Jackson path derives it from socialProviderList
			// instead.
			socialProvider = jsonObject.optString("socialProvider");


		}
	}

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException
	{
		// An empty or null string returns before the superclass parse and leaves every field
		// unchanged.
		if (TextUtils.isEmpty(jsonString) == false)
		{
			super.parseJsonByJackson(jsonString);

			// Every scalar below is set only when its key exists, so a missing key keeps the value
			// from an earlier parse or the field's default, unlike the org.json path above.
			if(mJsonRootNode.has("timeRegist"))
				timeRegist= mJsonRootNode.path("timeRegist").longValue();

			// textValue returns null when the value is not a JSON string, so a numeric email or
			// name is stored as null.
			if(mJsonRootNode.has("email"))
				email= mJsonRootNode.path("email").textValue();

			if(mJsonRootNode.has("firstName"))
				firstName= mJsonRootNode.path("firstName").textValue();

			if(mJsonRootNode.has("lastName"))
				lastName= mJsonRootNode.path("lastName").textValue();

			if(mJsonRootNode.has("fullName"))
				fullName= mJsonRootNode.path("fullName").textValue();

			if(mJsonRootNode.has("level"))
				level= mJsonRootNode.path("level").intValue();

			if(mJsonRootNode.has("Locale"))
				Locale= mJsonRootNode.path("Locale").textValue();

			if(mJsonRootNode.has("emailReceive"))
				emailReceive= mJsonRootNode.path("emailReceive").booleanValue();

			if(mJsonRootNode.has("payDueDate"))
				payDueDate= mJsonRootNode.path("payDueDate").intValue();

			// longValue returns 0 for non-numeric nodes, so a quoted number such as "1024" reads
			// as 0 here.
			if(mJsonRootNode.has("driveUsage"))
				driveUsage= mJsonRootNode.path("driveUsage").longValue();

			if(mJsonRootNode.has("scannerUsage"))
				scannerUsage=  mJsonRootNode.path("scannerUsage").longValue();

			if(mJsonRootNode.has("teamUsage"))
				teamUsage= mJsonRootNode.path("teamUsage").longValue();

			if(mJsonRootNode.has("trashcanUsage"))
				trashcanUsage= mJsonRootNode.path("trashcanUsage").longValue();

			if(mJsonRootNode.has("userCapacity"))
				userCapacity= mJsonRootNode.path("userCapacity").longValue();

			if(mJsonRootNode.has("portrait"))
				portrait=  mJsonRootNode.path("portrait").booleanValue();

			if(mJsonRootNode.has("onlySocialUser"))
				onlySocialUser= mJsonRootNode.path("onlySocialUser").booleanValue();

			if(mJsonRootNode.has("deviceCount"))
				deviceCount= mJsonRootNode.path("deviceCount").intValue();

			if(mJsonRootNode.has("userId"))
				userId= mJsonRootNode.path("userId").textValue();

			// Both enums are reset before the status and gateType checks further down, so they
			// keep these defaults when those keys are absent.
			userStatus = PoAccountUserStatus.USERSTATUS_NORMAL;
			paygateType = PoAccountPaymentGateType.NONE;

			if(mJsonRootNode.has("invitedUser"))
				invitedUser= mJsonRootNode.path("invitedUser").booleanValue();

			if(mJsonRootNode.has("hasPassword"))
				hasPassword = mJsonRootNode.path("hasPassword").booleanValue();

			if(mJsonRootNode.has("promotionInfo"))
				promotionInfo = mJsonRootNode.path("promotionInfo").textValue();

			if(mJsonRootNode.has("preloadModel"))
				preloadModel = mJsonRootNode.path("preloadModel").booleanValue();

			if(mJsonRootNode.has("lastPaymentExpiredTime"))
				lastPaymentExpiredTime = mJsonRootNode.path("lastPaymentExpiredTime").longValue();

			if(mJsonRootNode.has("limitedDeviceCount"))
				limitedDeviceCount = mJsonRootNode.path("limitedDeviceCount").intValue();

			if(mJsonRootNode.has("hasPCALogin"))
				hasPCALogin = mJsonRootNode.path("hasPCALogin").booleanValue();

			if(mJsonRootNode.has("lastTeamLeaveTime"))
				lastTeamLeaveTime = mJsonRootNode.path("lastTeamLeaveTime").longValue();

			if(mJsonRootNode.has("limitedMobileDeviceCount"))
				limitedMobileDeviceCount = mJsonRootNode.path("limitedMobileDeviceCount").intValue();

			if(mJsonRootNode.has("limitedPCDeviceCount"))
				limitedPCDeviceCount = mJsonRootNode.path("limitedPCDeviceCount").intValue();

			if(mJsonRootNode.has("pcDeviceCount"))
				pcDeviceCount = mJsonRootNode.path("pcDeviceCount").intValue();

			if(mJsonRootNode.has("mobileDeviceCount"))
				mobileDeviceCount = mJsonRootNode.path("mobileDeviceCount").intValue();

			if(mJsonRootNode.has("pcOfficeCount"))
				pcOfficeCount = mJsonRootNode.path("pcOfficeCount").intValue();

			if(mJsonRootNode.has("androidStart"))
				androidStart = mJsonRootNode.path("androidStart").booleanValue();

			try
			{
				// On a JSONException only the stack trace is printed and advertizementList keeps
				// its earlier value; the fields set above are not affected.
				advertizementList = new JSONObject(jsonString).optJSONArray("listAdvertizementSceneInfo");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			if(mJsonRootNode.has("status"))
			{
				// A non-text status gives null from textValue and is skipped, which leaves
				// USERSTATUS_NORMAL.
				String status= mJsonRootNode.path("status").textValue();
				if(status!=null)
				{
					if(status.equalsIgnoreCase("UNVERIFIED"))
						userStatus = PoAccountUserStatus.USERSTATUS_UNVERIFIED;
					else if (status.equalsIgnoreCase("TEMPORARY"))
						userStatus = PoAccountUserStatus.USERSTATUS_TEMPORARY;
					else if (status.equalsIgnoreCase("GUEST_ANDROID"))
					{
						userStatus = PoAccountUserStatus.USERSTATUS_GUEST_ANDROID;
					}
				}
			}

			if(mJsonRootNode.has("gateType"))
			{
				// Matching mirrors the org.json path, so "coupon" gives COUPON, and null or
				// unmatched text leaves NONE.
				String gateType = mJsonRootNode.path("gateType").textValue();
				if(gateType!=null)
				{
					if(gateType.equalsIgnoreCase("APPLE"))
						paygateType = PoAccountPaymentGateType.APPLE;
					else if (gateType.equalsIgnoreCase("ANDROID"))
						paygateType = PoAccountPaymentGateType.ANDROID;
					else if (gateType.equalsIgnoreCase("AMAZON"))
						paygateType = PoAccountPaymentGateType.AMAZON;
					else if (gateType.equalsIgnoreCase("PAYPAL"))
						paygateType = PoAccountPaymentGateType.PAYPAL;
					else if (gateType.equalsIgnoreCase("PAYGATE"))
						paygateType = PoAccountPaymentGateType.PAYGATE;
					else if (gateType.equalsIgnoreCase("COUPON"))
						paygateType = PoAccountPaymentGateType.COUPON;
				}
			}

			// socialProviderList 의 마지막 항목을 socialProvider 로 사용
			try
			{
				// When this array is absent or empty, socialProvider keeps its earlier value,
				// since this path never reads a socialProvider key.
				JSONArray jsonArray = new JSONObject(jsonString).optJSONArray("socialProviderList");

				if(jsonArray!=null)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						// Each pass overwrites the field, so ["google", "apple"] leaves "apple".
						socialProvider = (String) jsonArray.get(i);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

		}
	}
}
