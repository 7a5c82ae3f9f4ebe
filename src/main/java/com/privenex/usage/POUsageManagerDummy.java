/*
 * Implements every usage operation as a no-op, so nothing is recorded, stored or uploaded; this is
 * the type that IPoUsageManager.initialize creates.
 */
package com.privenex.usage;

import android.content.Context;

import com.privenex.usage.data.PoUsageInputParam;

public class POUsageManagerDummy extends IPoUsageManager {

	protected POUsageManagerDummy(Context context) {
		super(context);
	}

	@Override
	public void sendDocOpened(String editorId, PoUsageInputParam pParam) {
		
	}

	@Override
	public void sendDocSaved(PoUsageInputParam pParam) {
		
	}

	@Override
	public void sendDocSaveAs(PoUsageInputParam pParam) {
		
	}

	@Override
	public void sendDocExported(PoUsageInputParam pParam) {
		
	}

	@Override
	public void sendDocClosed(PoUsageInputParam pParam) {
		
	}

	@Override
	public String generateEditorId(Object object) {
		// Callers get null instead of an editor id, and sendDocOpened ignores whatever id they
		// later pass in.
		return null;
	}

	@Override
	public void requestUploadUsageData() {
		
	}

	@Override
	public void clearUsageData() {
		
	}

	@Override
	public void updateUsageUserIdData(String userId) {
		
	}

}
