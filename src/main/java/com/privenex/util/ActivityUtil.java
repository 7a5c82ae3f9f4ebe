package com.privenex.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class ActivityUtil {
	
	/**
	 * 상태바 색상 변경
	 * 
	 * @param activity
	 * @param color
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void updateStatusBarColor(Activity activity, int color)
	{
		// 상태바 색상은 api (21 Lollipop)이상에서만 변경 가능
		if( activity == null || !DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP) )
			return;

		//Lollipop 이상 버전인 경우 StatusBar색을 변경
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// The color shows only because the system bar background flag is added first.
		activity.getWindow().setStatusBarColor(color);

	}

}
