/*
 * The failure state. A new loading event starts the cycle again by moving to the loading state, so
 * a failed document can be loaded again. Completion events and repeated failure events are only
 * logged.
 */
package com.privenex.office.renderingstate;

import android.util.Log;

import com.privenex.office.common.UxDocViewerBase;

public class DocLoadFailState extends DocState {
	private static final String TAG = DocLoadFailState.class.getSimpleName();

	public DocLoadFailState(UxDocViewerBase editor) {
		super(editor);		
	}
	
	public void onLoading() {
		Log.d(TAG, "DocState onLoading");
		editor.setRenderingState(editor.getLoadingState());
	}
	
	public void onLoadComplete() {
		Log.d(TAG, "DocState onLoadComplete !!!");
	}
	
	public void onTotalLoadComplete() {
		Log.d(TAG, "DocState onTotalLoadComplete !!!");	
	}
	
	public void onLoadFail() {		
		Log.d(TAG, "DocState onLoadFail !!!");
	}
}
