/*
 * The starting rendering state, before any load has begun. Only a loading event moves the viewer
 * on, to its loading state. Completion and failure events that arrive here are logged and
 * otherwise ignored.
 */
package com.privenex.office.renderingstate;

import android.util.Log;

import com.privenex.office.common.UxDocViewerBase;

public class DocInitState extends DocState {
	private static final String TAG = DocInitState.class.getSimpleName();	
	
	public DocInitState(UxDocViewerBase editor) {
		super(editor);	
	}
	
	public void onLoading() {
		Log.d(TAG, "DocState onLoading");
		// Once the state is replaced, every later load event goes to the object that
		// getLoadingState returns, not to this one.
		editor.setRenderingState(editor.getLoadingState());
	}
	
	public void onLoadComplete() {
		Log.d(TAG, "DocState onLoadComplete ???");
	}
	
	public void onTotalLoadComplete() {
		Log.d(TAG, "DocState onTotalLoadComplete ???");
	}
	
	public void onLoadFail() {		
		Log.d(TAG, "DocState onLoadFail ???");
	}
}
