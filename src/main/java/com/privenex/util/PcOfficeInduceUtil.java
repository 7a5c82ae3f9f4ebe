package com.privenex.util;

import android.app.Activity;
import android.util.Log;

import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.office.link.BuildConfig;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shows the PC Office install prompt at most 3 times. After each showing it waits 7 days on
 * production servers, or 5 minutes on other server types.
 */
public class PcOfficeInduceUtil {
	
	// PC Office 설치유도 보여줘야 되는지 판단 한다.
	public static boolean isOfficeInduceShowTime(Activity currentActivity) {

		Calendar nextTime  = new GregorianCalendar();
		Calendar tempTime  = new GregorianCalendar();
		
		boolean check	= true;  // 기본값 일단 true
		int count		= 0;     // 이값은 메뉴 진입할때 카운트 값을 가져와서 최대값 넘었는지 check한다.
		long nextDate	= 0;     // 이값은 마지막으로 보여준 시간을 long형식으로 가져온다.

		count	 = PreferencesUtil.getAppPreferencesInt(currentActivity, "PC_INSTALL_PREF", "PREF_KEY_HOME_PC_INSTALL_COUNT", 0);
		nextDate = PreferencesUtil.getAppPreferencesLong(currentActivity, "PC_INSTALL_PREF", "PREF_KEY_HOME_PC_INSTALL_SHOW_TIME", 0);

		Log.d("kdh", "pcOffice show count = " + count);
		// 최대 값을 넘었으면 무조건 체크해지
		if( count < 3) {

			// 최초 보여주기이다. 따라서 보여줘야 된다.
			if( nextDate == 0 ) {
				// With no stored time the prompt has never been shown, so it is due.
				return check;
			}

			nextTime.setTimeInMillis(nextDate);     // 이전에 유도 화면을 보여준 시간.
			tempTime.setTimeInMillis(System.currentTimeMillis());
	
			// 7일(상용 서버가 아니면 5분)이 지났는지 비교하기위해서 현재 시간에서 뺀다.
			if (BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_SERVER || 
				BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_CHINA_SERVER ||
				BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER){
				// Moving now back by the interval turns "has the interval passed" into a
				// comparison with a cutoff. For example, a prompt shown 3 days ago is after the
				// cutoff of 7 days ago, so it is not shown.
				tempTime.add(Calendar.DATE, -7);
			} else {
				tempTime.add(Calendar.MINUTE, -5);  // 기본 5분
			}
			
			Log.d("kdh", "induceShowTime.getTime() =" +  nextTime.getTime());
			Log.d("kdh", "currentTime.getTime() =" +  tempTime.getTime());

			// 마지막으로 보여준 시간이 기준 시간 이후라면 보여주지 않는다.
			if( nextTime.getTimeInMillis() > tempTime.getTimeInMillis() ) {
				check = false;
			}
		} else {
			check = false;
		}
		
		return check;
	}
	
	// PC Office 설치유도 날짜 업데이트 한다.
	public static void updateInduceShowTime(Activity currentActivity) {

		// Call this after showing the prompt. It updates the count and timestamp that
		// isOfficeInduceShowTime checks.
		int count = PreferencesUtil.getAppPreferencesInt(currentActivity, "PC_INSTALL_PREF", "PREF_KEY_HOME_PC_INSTALL_COUNT", 0);
		
		count++;
		
		PreferencesUtil.setAppPreferencesInt(currentActivity, "PC_INSTALL_PREF", "PREF_KEY_HOME_PC_INSTALL_COUNT", count);
		PreferencesUtil.setAppPreferencesLong(currentActivity, "PC_INSTALL_PREF", "PREF_KEY_HOME_PC_INSTALL_SHOW_TIME", System.currentTimeMillis());
	}
}
