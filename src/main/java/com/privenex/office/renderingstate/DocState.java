/*
 * The base of the rendering state machine. Each subclass reacts to the four load events, usually
 * by passing another state taken from the editor to editor.setRenderingState.
 */
package com.privenex.office.renderingstate;

import android.widget.Toast;

import com.privenex.office.common.UxDocViewerBase;

public abstract class DocState {

	/**
	 * Package-private, so the subclasses reach the shared viewer directly.
	 */
	UxDocViewerBase editor;
	
	private Toast switchToast;
	
	public DocState(UxDocViewerBase editor) {
		this.editor = editor;
	}
	
	public abstract void onLoading();
	public abstract void onLoadComplete();
	public abstract void onTotalLoadComplete();
	public abstract void onLoadFail();
	
	/**
	 * Does nothing by default.
	 */
	public void showPageNumber() {
		
	}
}
