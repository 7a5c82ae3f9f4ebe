package com.privenex.common.polink;

import android.content.SharedPreferences;

import com.privenex.CommonContext;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;

/**
 * The document view usage of the signed-in user (views used against the limit, until the next
 * reset), backed by the "pousageinfo_pref" SharedPreferences file so that it survives a restart.
 */
public class PoLinkUsageInfoData implements Cloneable {
	public String userId = "";
	public long currentUsage;
	public long limitUsage;
	public int nextResetTime;
	public int viewCount;
	public int daysLeft;

	private final SharedPreferences m_pref;

	public PoLinkUsageInfoData() {
		m_pref = CommonContext.getApplicationContext().getSharedPreferences("pousageinfo_pref", 0);
		loadUsageInfo();
	}

	@Override
	protected PoLinkUsageInfoData clone() throws CloneNotSupportedException {
		return (PoLinkUsageInfoData) super.clone();
	}

	public void loadUsageInfo() {
		userId = m_pref.getString("userId", "");
		currentUsage = m_pref.getLong("currentUsage", 0);
		limitUsage = m_pref.getLong("limitUsage", 0);
		nextResetTime = m_pref.getInt("nextResetTime", 0);
		viewCount = m_pref.getInt("viewCount", 0);
		daysLeft = m_pref.getInt("daysLeft", 0);
	}

	private void saveUsageInfo() {
		m_pref.edit()
				.putString("userId", userId)
				.putLong("currentUsage", currentUsage)
				.putLong("limitUsage", limitUsage)
				.putInt("nextResetTime", nextResetTime)
				.putInt("viewCount", viewCount)
				.putInt("daysLeft", daysLeft)
				.apply();
	}

	public void resetUsageInfo() {
		userId = "";
		currentUsage = limitUsage = 0;
		nextResetTime = viewCount = daysLeft = 0;
		m_pref.edit().clear().apply();
	}

	/**
	 * Stores the values when they differ from those kept.
	 *
	 * @return a copy of the values before the change, or null when nothing changed
	 */
	public PoLinkUsageInfoData updateUsageInfo(String userId, long currentUsage, long limitUsage, int nextResetTime, int viewCount, int daysLeft) {
		String id = userId != null ? userId : "";
		if (id.equals(this.userId) && currentUsage == this.currentUsage && limitUsage == this.limitUsage
				&& nextResetTime == this.nextResetTime && viewCount == this.viewCount && daysLeft == this.daysLeft)
			return null;
		PoLinkUsageInfoData prev = null;
		try {
			prev = clone();
		} catch (CloneNotSupportedException e) {
		}
		this.userId = id;
		this.currentUsage = currentUsage;
		this.limitUsage = limitUsage;
		this.nextResetTime = nextResetTime;
		this.viewCount = viewCount;
		this.daysLeft = daysLeft;
		saveUsageInfo();
		return prev;
	}

	public PoLinkUsageInfoData updateUsageInfo(PoResultUsageData data) {
		return updateUsageInfo(data.userId, data.currentUsage, data.limitUsage, data.nextResetTime, data.viewCount, data.daysLeft);
	}
}
