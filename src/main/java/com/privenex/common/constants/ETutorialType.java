/*
 * Records, for each tutorial, whether it has been shown. The flag is a boolean in the
 * PO_LINK_TUTORIAL preferences file, keyed by the constant's label plus "_IS_SHOWN".
 */
package com.privenex.common.constants;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.util.PreferencesUtil;

public enum ETutorialType
{
	Unknown( "Unknown" )
	,NEW_USER_GUIDE( "NEW_USER_GUIDE" )
	,EDITOR_CHANGE_MODE( "EDITOR_CHANGE_MODE" )
	,EDITOR_EDIT_MODE( "EDITOR_EDIT_MODE" )
	,EDITOR_VIEW_MODE( "EDITOR_VIEW_MODE" )
	,EDITOR_INSERT_EDIT( "EDITOR_INSERT_EDIT" )
	,EDITOR_MOBILE_VIEW( "EDITOR_MOBILE_VIEW" )
	,EDITOR_FAVORITE_GUIDE( "EDITOR_FAVORITE_GUIDE" )
	,FB_NAVI_MY_DOC( "FB_NAVI_MY_DOC" )
	,FB_NAVI_RECENT_DOC( "FB_NAVI_RECENT_DOC" )
	,FB_NAVI_SHARE_DOC( "FB_NAVI_SHARE_DOC" )
	,FB_SEARCH( "FB_SEARCH" )
	,FB_LONG_PRESS( "FB_LONG_PRESS" )
	,FB_UPLOAD_DOC( "FB_UPLOAD_DOC" )
	,CHROME_CAST( "CHROME_CAST" )
	,SHARE_PRESET( "SHARE_PRESET" )
	,SHARE_PRESET_SPECIFIC_USER( "SHARE_PRESET_SPECIFIC_USER" )
	,SHARE_PRESET_ANONYMOUS_USER( "SHARE_PRESET_ANONYMOUS_USER" )
	,SHARE_PRESET_CUSTOM_MODE( "SHARE_PRESET_CUSTOM_MODE" )
	,CREATE_NEW_DOC("CREATE_NEW_DOC")
	,EDITOR_DOCUMENT_FUNCTION("EDITOR_DOCUMENT_FUNCTION")
	,EDITOR_EDIT_MODE_CHANGE("EDITOR_EDIT_MODE_CHANGE")
	;

	private String mType;
	private static final String PREF_NAME = "PO_LINK_TUTORIAL";

	private ETutorialType( String type )
	{
		mType = type;
	}

	@Override
	public String toString()
	{
		return mType;
	}

	/**
	 * Reports false when the application context is null; otherwise returns the flag read through
	 * PreferencesUtil.
	 */
	public boolean isTutorialShown()
	{
		String prefKey = getTutorialIsShownPrefKey();

		Context context = CommonContext.getApplicationContext();
		boolean bValue = false;

		if( context != null )
		{
			bValue = PreferencesUtil.getAppPreferencesBool( context, PREF_NAME, prefKey );
		}
		return bValue;
	}

	/**
	 * Writes under the same key that isTutorialShown reads, so each constant has exactly one
	 * stored flag.
	 */
	public void setTutorialIsShown( boolean bShown )
	{
		String prefKey = getTutorialIsShownPrefKey();
		Context context = CommonContext.getApplicationContext();

		PreferencesUtil.setAppPreferencesBool( context, PREF_NAME, prefKey, bShown );
	}

	/**
	 * For example, FB_SEARCH gives "FB_SEARCH_IS_SHOWN". Each label equals its constant name, so
	 * the keys stay distinct.
	 */
	private String getTutorialIsShownPrefKey()
	{
		return toString() + "_IS_SHOWN";
	}

	/**
	 * 모든 튜토리얼을 보여지지 않는 상태로 바꾸는 static 메소드
	 */
	public static void clearTutorialIsShown()
	{
		// Covers every constant, Unknown included, and each write goes through setTutorialIsShown.
		for( ETutorialType tutorialType : ETutorialType.values() )
		{
			tutorialType.setTutorialIsShown( false );
		}
	}

}
