/*
 * The state while a document is loading. It sends each completion or failure event on to the next
 * state, and it ignores repeated loading events.
 */
package com.privenex.office.renderingstate;

import android.util.Log;

import com.privenex.office.common.UxDocViewerBase;

public class DocLoadingState extends DocState {
	private static final String TAG = DocLoadingState.class.getSimpleName();
	
	public DocLoadingState(UxDocViewerBase editor) {
		super(editor);		
	}
	
	public void onLoading() {
		Log.d(TAG, "DocState onLoading !!!");
	}
	
	public void onLoadComplete() {
		
		Log.d(TAG, "DocState onLoadComplete new:"+editor.isNewFile()+", templ:"+editor.isNewTemplateFile());
		// Two cases follow. If isNewFile is true and isNewTemplateFile is false, the viewer skips
		// the partial stage and goes straight to the totally loaded state. A new template file, or
		// any file that is not new, goes to the load-completed state, which then waits for
		// onTotalLoadComplete.
		if (editor.isNewFile() && !editor.isNewTemplateFile()) {
			this.editor.setRenderingState(editor.getTotalLoadCompletedState());
		} else {
			this.editor.setRenderingState(editor.getLoadCompletedState());
		}
		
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
