/*
 * Hands out one shared file-operation object per API type. Each object is created on its first
 * request and cached in a static map until releaseAPIMap clears it. Five types are handled, and
 * any other type yields null. The context only matters on the call that creates an instance; later
 * calls for the same type return the cached object whatever context they pass. Also declares the
 * listener interface that operators use to report results back to callers.
 */
package com.privenex.filemanager.driveapi;

import android.content.Context;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.cowork.PoCoworkShareFileOperatorAPI;
import com.privenex.filemanager.driveapi.favorite.PoFavoriteFileOperatorAPI;
import com.privenex.filemanager.driveapi.recent.PoRecentFileOperatorAPI;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.operator.FmFolderStatusData;
import com.privenex.filemanager.operator.FmNewShareFileOperatorAPI;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;

import java.util.HashMap;

public class FmOperationAPIFactory {
	
	/**
	 * Keyed by API type and holds at most one operator per type. Entries stay until releaseAPIMap
	 * is called.
	 */
	private static HashMap<FmOperationApiType, IFmFileOperationAPI> sAPIMap = new HashMap<FmOperationApiType, IFmFileOperationAPI>();
	
	
	
	public static IFmFileOperationAPI getOperationAPI(Context a_context, FmOperationApiType a_apiType) 
	{
		IFmFileOperationAPI objReturn 	= null;
		
		switch (a_apiType) 
		{
		case PoLink:
			
			// Lookup then create: the first caller for a type builds the instance with its own
			// context and stores it. Every case below follows the same pattern.
			objReturn = sAPIMap.get(a_apiType);
			if( objReturn == null )
			{
				objReturn = new PoDriveSyncAPI(a_context);
				sAPIMap.put(a_apiType, objReturn);
			}
			
			break;
			
		// share
		case Share:	
			objReturn = sAPIMap.get(a_apiType);
			if( objReturn == null )
			{
				objReturn = new FmNewShareFileOperatorAPI(a_context);
				sAPIMap.put(a_apiType, objReturn);
			}
			
			break;
		case CoWorkShare:
			objReturn = sAPIMap.get(a_apiType);
			if( objReturn == null )
			{
				objReturn = new PoCoworkShareFileOperatorAPI(a_context);
				sAPIMap.put(a_apiType, objReturn);
			}
			
			break;
			
		// recent
		case Recent:
			objReturn = sAPIMap.get(a_apiType);
			if( objReturn == null )
			{
				objReturn = new PoRecentFileOperatorAPI(a_context);
				sAPIMap.put(a_apiType, objReturn);
			}
			
			break;
				
		case Favorite:
			objReturn = sAPIMap.get(a_apiType);
			if( objReturn == null )
			{
				objReturn = new PoFavoriteFileOperatorAPI(a_context);
				sAPIMap.put(a_apiType, objReturn);
			}
			
			break;
		// Types not listed above land here, and the method returns null, so callers must check the
		// result.
		default:
			break;
		}
		return objReturn;
	}
	
	/**
	 * After clearing, the next getOperationAPI call for a type builds a new instance. References
	 * that callers already hold are not touched by the clear.
	 */
	public static void releaseAPIMap()
	{
		sAPIMap.clear();
	}
	
	
	/**
	 * In the cowork operator, onResult gets request code 1 on success and 2 on failure. The
	 * category is 7 for a property lookup, 55 for the unread check and 57 for read link. onUpdate
	 * means the list changed, or that refresh found no network.
	 */
	public interface IOperationEventListener
	{
		void onInitState(FmOperationApiType a_oType);
		void onResult(FmOperationApiType a_oType,int a_nRequestCode, int a_nCategory, int a_nResultCode);
		void onUpdate(FmOperationApiType a_oType);
		void onDownload(FmOperationApiType a_oType, String a_strPath, IPoResultData a_oResult);
		void onDownloadProgress(FmOperationApiType a_oType, String a_strPath, long a_lProgress);
		void onCoworkHideResult(PoResultCoworkHide a_oResult);
		void onCoworkDeleteResult(PoResultCoworkDelete a_oResult);
		void onFolderStatusChanged(FmFolderStatusData a_oStatus, FmFileItem a_oParentFolder);
		
		void onDriveCapacityChanged();
		void onContentUsageChanged();
		void onExceedCapacityStatusChanged(boolean a_bExceed);
		void onContentUsageExceedStatusChanged(boolean exceed);
	}
	
}
