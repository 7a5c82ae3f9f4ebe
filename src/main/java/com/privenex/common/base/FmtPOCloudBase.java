package com.privenex.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privenex.push.PoLinkHttpPushData;

/**
 * Fragment base whose hosting activity must implement UIControllerChannel; otherwise the bind
 * calls throw ClassCastException.
 */
public abstract class FmtPOCloudBase extends Fragment {
	protected Activity mActivity;

    /** 재생성된 상태인지 여부를 판별하기 위한 변수 */
	protected boolean mRecreate;
    /** 액티비티에서 보관하고 있던 저장인스턴스 */
	protected Bundle mActivitySavedInstanceState;
    /** Fragment 와 Activity 간에 소통하기 위한 인터페이스 채널 */
	protected UIControllerChannel mUIController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// Reads the activity's bundle, not the fragment's own, so
		// OnRestoreActivitySavedInstanceState must be called before onCreate or the fragment never
		// sees itself as recreated.
		mRecreate = (mActivitySavedInstanceState != null) && mActivitySavedInstanceState.getBoolean("KEY_RECREATE");
	}
	
	/***
	 * Fragment가 준비되면 Activity와의 Controller Channel을 맺기 위해서 호출하는 함수이다.
	 * @param contentWrapTag 프래그먼트 태그
	 * @param fragment 자신의 인스턴스
	 * @return 리턴된 Controller
	 */
	protected UIControllerChannel onFragmentBinded(String contentWrapTag, FmtPOCloudBase fragment) {
		// mActivity is set only in onCreate, so binding before then fails on null.
		return ((UIControllerChannel) mActivity).onFragmentBinded(contentWrapTag, fragment);
	}
	
	protected void onFragmentUnbinded(String contentWrapTag, FmtPOCloudBase fragment) {
		((UIControllerChannel) mActivity).onFragmentUnbinded(contentWrapTag, fragment);
	}
	
	public void onActivitySavedInstanceState(Bundle outState) { ; }
	
	public void OnRestoreActivitySavedInstanceState(Bundle savedInstanceState) {
		mActivitySavedInstanceState = savedInstanceState;
	}
	
	/**
	 * Fragment에서 Back Key 입력이 있을때 처리하기 위한 함수이다.
	 * @return Back Key Input 처리 결과
	 */
	public boolean onBackPressed() {
		// Returns false so the activity handles back itself; subclasses return true when they used
		// the key.
		return false;
	}
	
	/**
	 * 네비게이터 알림메소드
	 */
	public void onNavigatorOpened() {;}
	public void onNavigatorClosed() {;}
	public void onMessagePanelShow() {;}
	public void onMessagePanelHide() {;}

	/**
	 * Fragment가 동작 중일때, 네비게이터에서 slide가 일어날시 발생하는 콜백
	 *
	 * @param slideOffset Slide offset
	 */
	public void onNavigatorSlide(float slideOffset) {}

    /**
     * Push를 받았을 때 서브 Fragment들에게 전해줄 콜백
     * @param httpPushData : Push data
     */
    public void onPushReceived(PoLinkHttpPushData httpPushData) {;}
}
