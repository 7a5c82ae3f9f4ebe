/*
 * The final state, after the whole document has loaded. All four load events are only logged, so
 * no event moves the viewer out of it. Of the states shown, only this subclass forwards
 * showPageNumber to the editor.
 */
package com.privenex.office.renderingstate;

import android.util.Log;

import com.privenex.office.common.UxDocViewerBase;

public class DocTotalLoadCompletedState extends DocState {
	private static final String TAG = DocTotalLoadCompletedState.class.getSimpleName();		
	
	public DocTotalLoadCompletedState(UxDocViewerBase editor) {
		super(editor);
	}
	
	public void onLoading() {
		Log.d(TAG, "DocState onLoading !!!");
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
	
	// show curPage / total page
	public void showPageNumber() {
		editor.showPageNumber();
	}
}
