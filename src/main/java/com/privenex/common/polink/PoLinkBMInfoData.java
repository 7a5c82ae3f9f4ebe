/*
 * Caches limit records keyed by user level in a SparseArray and mirrors them in a private
 * preferences file as a set of JSON strings. The constructor opens the file and loads it, so the
 * cache is filled before any server update arrives. updateBMInfoData then merges new records into
 * memory and rewrites the stored set.
 */
package com.privenex.common.polink;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.privenex.CommonContext;
import com.privenex.httpmodule.resultdata.policy.PoResultBMInfoData.BusinessModelDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

public class PoLinkBMInfoData
{
	private final static String PREF_KEY_BMIMFO = "bm_info_pref";
	private final static String KEY_BMIMFO = "BMIMFO_PREF_KEY";

    SharedPreferences mPref = null;
	private SparseArray<BMInfo> mBusinessModelMap = new SparseArray<BMInfo>();

	public static class BMInfo
	{
		public int userLevel;
		public int totalDeviceLimit;
		public int mobileDeviceLimit;
		public int pcDeviceLimit;
		public long maxUsageSize;
		public int maxViewCount;
	}

	public PoLinkBMInfoData()
	{
		mPref = CommonContext.getApplicationContext().getSharedPreferences(PREF_KEY_BMIMFO, Context.MODE_PRIVATE);
		loadBMInfo();
	}

	/**
	 * An entry with the same user level is overwritten, and later items in the list win. Levels
	 * absent from the new list stay in memory, but the preferences are replaced with only this
	 * list, so those levels are gone after the next load.
	 */
	public void updateBMInfoData(ArrayList<BusinessModelDTO> BMInfolist)
	{
		for (BusinessModelDTO dto : BMInfolist)
		{
			BMInfo data = new BMInfo();
			data.userLevel = dto.userLevel;
			data.totalDeviceLimit = dto.totalDeviceLimit;
			data.mobileDeviceLimit = dto.mobileDeviceLimit;
			data.pcDeviceLimit = dto.pcDeviceLimit;
			data.maxUsageSize = dto.maxUsageSize;
			data.maxViewCount = dto.maxViewCount;
			mBusinessModelMap.put(dto.userLevel, data);
		}
		writePrefBMInfo(BMInfolist);
	}

	public BMInfo getBMInfoData(int userLevel)
	{
		return mBusinessModelMap.get(userLevel);
	}

	public SparseArray<BMInfo> getBMInfoArray()
	{
		// Returns the live array, so callers see later updates, and any change they make alters
		// the cache.
		return mBusinessModelMap;
	}

	public void loadBMInfo()
	{
		// A missing key yields null and leaves the cache empty.
		Set<String> runningAppSet = mPref.getStringSet(KEY_BMIMFO, null);
		if (runningAppSet != null)
		{
			for (String item : runningAppSet)
			{
				BusinessModelDTO dto = new BusinessModelDTO();
				try
				{
					dto.parseJson(item);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				BMInfo data = new BMInfo();
				data.userLevel = dto.userLevel;
				data.totalDeviceLimit = dto.totalDeviceLimit;
				data.mobileDeviceLimit = dto.mobileDeviceLimit;
				data.pcDeviceLimit = dto.pcDeviceLimit;
				data.maxUsageSize = dto.maxUsageSize;
				data.maxViewCount = dto.maxViewCount;

				mBusinessModelMap.put(dto.userLevel, data);
			}
		}
	}

	public void writePrefBMInfo(ArrayList<BusinessModelDTO> BMInfolist)
	{
		SharedPreferences.Editor edit = mPref.edit();
		Set<String> runningAppSet = new HashSet<String>();
		for (BusinessModelDTO dto : BMInfolist)
		{
			try
			{
				runningAppSet.add(dto.toJSON().toString());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		// The stored set fully replaces the previous one; apply() writes it in the background.
		edit.putStringSet(KEY_BMIMFO, runningAppSet);
		edit.apply();
	}
}
