/*
 * Holds one team member's account, usage and login data. parseJson assigns every one of the eleven
 * fields, so nothing from an earlier parse survives. toJSON emits all eleven fields.
 */
package com.privenex.httpmodule.resultdata.team;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member of a team. toJSON and parseJson use the server's keys, so a member stored with toJSON
 * reads back with parseJson.
 */
public class PoResultTeamMemberDTO {
	public long id;
	public long userId;
	public String email;
	public int level;
	public boolean isApproved;
	public boolean isDeleted;
	public String fullname;
	public long driveUsage;
	public long scannerUsage;
	public long userCapacity;
	public long timeLastLogin;

	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("userId", userId);
		json.put("email", email);
		json.put("level", level);
		// Keys differ from field names here: isApproved is stored as approved, isDeleted as
		// deleted, and fullname as fullName. Changing one side alone breaks the round trip.
		json.put("approved", isApproved);
		json.put("deleted", isDeleted);
		json.put("fullName", fullname);
		json.put("driveUsage", driveUsage);
		json.put("scannerUsage", scannerUsage);
		json.put("userCapacity", userCapacity);
		json.put("timeLastLogin", timeLastLogin);
		return json;
	}

	public void parseJson(String jsonString) throws JSONException {
		// Malformed text throws JSONException, and an absent key gives 0, false or an empty
		// string.
		JSONObject json = new JSONObject(jsonString);
		id = json.optLong("id");
		userId = json.optLong("userId");
		email = json.optString("email");
		level = json.optInt("level");
		isApproved = json.optBoolean("approved");
		isDeleted = json.optBoolean("deleted");
		fullname = json.optString("fullName");
		driveUsage = json.optLong("driveUsage");
		scannerUsage = json.optLong("scannerUsage");
		userCapacity = json.optLong("userCapacity");
		timeLastLogin = json.optLong("timeLastLogin");
	}
}
