/*
 * Forwards locale and configuration changes to the listeners of registered dialog Views, skipping
 * any View that is not VISIBLE; register and unregister ignore a null View.
 */
package com.privenex.common;

import android.content.res.Configuration;
import android.view.View;

import java.util.List;

public class UxDialogManager {
	private UxDialogInfo m_oDialogInfo = new UxDialogInfo();

	public UxDialogManager() {}

	//다이얼로그를 리스트에 등록하고 각 다이얼로그별로 아이템의 갯수만큼 정보를 추가한다.
	public void register(View a_oView, UxDialogInfo.IDialogStatusListener a_oListener, List<Object> a_oInfoList) {
		if (a_oView != null)
			m_oDialogInfo.add(a_oView, a_oListener, a_oInfoList);
	}

	//리스트에서 삭제하고 아이템을 모두 리스트에서 삭제한다.
	public void unregister(View a_oView) {
		if (a_oView != null)
			m_oDialogInfo.remove(a_oView);
	}

	@Override
	public void finalize() {
		if (m_oDialogInfo != null) {
			m_oDialogInfo.clear();
			m_oDialogInfo = null;
		}
	}

	public void onLocale() {
		// The length check keeps listItem non-null, because getItemList returns null when nothing
		// is registered; iterating a snapshot lets a listener unregister its own View.
		if (m_oDialogInfo.length() >= 1) {
			List<View> listItem = m_oDialogInfo.getItemList();
			for(View oView : listItem) {
				if (oView.getVisibility() == View.VISIBLE)	{
					UxDialogInfo.IDialogStatusListener oListener = m_oDialogInfo.getListenerFromEntry(oView);
					if (oListener != null) {
						oListener.onLocaleChanged(m_oDialogInfo.getInfoListFromEntry(oView));
					}
				}
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (m_oDialogInfo.length() >= 1) {
			List<View> listItem = m_oDialogInfo.getItemList();
			for(View oView : listItem) {
				// Only visible dialogs are notified; hidden ones keep their entry but miss this
				// change.
				if (oView.getVisibility() == View.VISIBLE)	{
					UxDialogInfo.IDialogStatusListener oListener = m_oDialogInfo.getListenerFromEntry(oView);
					if (oListener != null) {
						oListener.onOrientationChanged(newConfig, m_oDialogInfo.getInfoListFromEntry(oView));
					}
				}
			}
		}
	}
}
