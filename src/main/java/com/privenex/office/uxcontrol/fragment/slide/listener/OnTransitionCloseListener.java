package com.privenex.office.uxcontrol.fragment.slide.listener;

/**
 * Animation Transition 창 닫을 때 동작 인터페이스
 */
public interface OnTransitionCloseListener {

	/**
	 * Receives the index of the slide whose transition window is closing.
	 */
	public void onTransitionClose( int nSlideIndex );
}
