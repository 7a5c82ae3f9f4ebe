/*
 * Applies one shared-folder sync event through the inherited link sync event handling and returns
 * that handling's result, so the caller can tell whether local data changed.
 */
package com.privenex.filemanager.driveapi.sync.sharedfolder;

import android.content.Context;

import com.privenex.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkSyncEventHandler;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;

public class PoSharedFolderEventHandler extends PoLinkSyncEventHandler{


	public PoSharedFolderEventHandler(Context oContext) {
		this(oContext, null);
	}

	public PoSharedFolderEventHandler(Context oContext, IPoDriveSyncAPI oSyncAPI) {
		super(oContext, oSyncAPI);
	}

	public boolean handleSharedFolderSyncEvent(PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult oSyncEvent){

		// The base handler's result is returned unchanged, because the switch below has only a
		// default branch.
		boolean bRet	= super.handleSyncEvent(oSyncEvent);

		// No shared-folder specific handling per event type
		switch(oSyncEvent.eventType){
		default	: break;
		}

		return bRet;
	}
}
