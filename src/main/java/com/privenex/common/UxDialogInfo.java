/*
 * Maps each dialog View to the listener and info list registered for it, with one entry per View.
 * It returns a snapshot of the registered Views so callers can reach each entry's listener and
 * list.
 */
package com.privenex.common;

import android.content.res.Configuration;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class UxDialogInfo {
	//HashMap<출력될 다이얼로그, 담길정보>
	HashMap<View, DialogInfo> m_oMap = new HashMap<View, DialogInfo>();

	//하나의 키값에 하나의 밸류만 존재해야 하고, Clear() 될때 리소스 해제 해야 함
	public UxDialogInfo() {};

	/**
	 * Only the first registration of a View is kept; a later add with the same View is ignored.
	 */
	public void add(View a_oItem, IDialogStatusListener a_oListener , List<Object> a_oInfoList)
	{
		if(m_oMap != null && ( m_oMap.containsKey(a_oItem) ==false ))
		{
			DialogInfo oInfo = new DialogInfo(a_oListener , a_oInfoList);
			m_oMap.put(a_oItem, oInfo);
		}
	}

	public void remove(View a_oItem)
	{
		if(m_oMap != null)
			m_oMap.remove(a_oItem);
	}

	public void clear()
	{
		if(m_oMap != null)
			m_oMap.clear();
	}

	public int length()
	{
		return m_oMap != null ? m_oMap.size() : 0;
	}

	public List<View> getItemList()
	{
		if(m_oMap == null)
			return null;
	    Set<View> set = m_oMap.keySet();

	    if(set == null || set.size() <= 0)
	    	return null;

	    // Copying the keys into a new array gives a snapshot, so entries removed during the
	    // caller's loop don't disturb it; an empty map yields null, not an empty list.
	    View[] arrView = set.toArray(new View[set.size()]);

	    if(arrView != null && arrView.length > 0)
	    	 return Arrays.asList(arrView);
	    else
	    	return null;
	}

	public IDialogStatusListener getListenerFromEntry(View a_oKey)
	{
		// The key must be registered: get() returns null for an unknown View, and the field access
		// then throws.
		return m_oMap != null ? m_oMap.get(a_oKey).m_oListener : null;
	}

	public List<Object> getInfoListFromEntry(View a_oKey)
	{
		return m_oMap != null ? m_oMap.get(a_oKey).m_oInfoList : null;
	}

	public class DialogInfo
	{
		public List<Object> m_oInfoList;
		public IDialogStatusListener m_oListener;

		public DialogInfo(IDialogStatusListener a_oListener , List<Object> a_oInfoList)
		{
			m_oListener = a_oListener;
			m_oInfoList = a_oInfoList;
		}
	}

	public static interface IDialogStatusListener {
		public boolean onOrientationChanged(Configuration a_newConfig, List<Object> a_oInfolist);
		public boolean onLocaleChanged(List<Object> a_oInfolist);
	}
}
