/*
 * The state after the first part of a document has loaded. A total-load event moves the viewer to
 * its fully loaded state, and a failure event moves it to the failure state. Repeated loading or
 * load-complete events are only logged.
 */
package com.privenex.office.renderingstate;

import android.util.Log;

import com.privenex.office.common.UxDocViewerBase;

public class DocLoadCompletedState extends DocState {
	private static final String TAG = DocLoadCompletedState.class.getSimpleName();		
	
	public DocLoadCompletedState(UxDocViewerBase editor) {
		super(editor);
	}
	
	public void onLoading() {
		Log.d(TAG, "DocState onLoading !!!");
	}
	
	public void onLoadComplete() {
		Log.d(TAG, "DocState onLoadComplete !!!");
	}
	
	public void onTotalLoadComplete() {
		Log.d(TAG, "DocState onTotalLoadComplete");
		this.editor.setRenderingState(editor.getTotalLoadCompletedState());
	}
	
	public void onLoadFail() {
		Log.d(TAG, "DocState onLoadFail");
		this.editor.setRenderingState(editor.getLoadFailState());
	}
}
