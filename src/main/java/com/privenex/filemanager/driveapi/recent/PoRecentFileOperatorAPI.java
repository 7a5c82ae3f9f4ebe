/*
 * Keeps the Recent file list in step between the local database and the drive server, and tells
 * registered listeners when it changes. refresh either notifies listeners at once when there is no
 * network or the server is under management, or hands the work to the recent sync manager.
 * getFileList, refresh and setLastAccessTime register this object with the shared HTTP interface
 * first, so that the results come back through the two callbacks. A successful recentlistv2 result
 * is passed to the sync manager along with a Handler that notifies every listener. Set-last-access
 * results update the database item by item before listeners are notified.
 */
package com.privenex.filemanager.driveapi.recent;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory.IOperationEventListener;
import com.privenex.filemanager.driveapi.IFmFileOperationAPI;
import com.privenex.filemanager.driveapi.recent.manager.PoLinkRecentSyncManager;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveRecentResultListener;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSetLastAccessData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRecentListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSetLastAccessData;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoRecentFileOperatorAPI implements IFmFileOperationAPI, OnHttpDriveRecentResultListener{

   /**
    * A set, so a listener added twice is stored and notified once; every notification path
    * iterates over it.
    */
   private final Set<IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<IOperationEventListener>());
   PoLinkRecentSyncManager m_oRecentSyncManager;
   Context m_oContext;
   
   /**
    * A null context falls back to the application context, so the sync manager and the network
    * checks always get one.
    */
   public PoRecentFileOperatorAPI(Context a_context) {
      m_oContext = a_context;
      
      if(a_context == null)
         m_oContext = CommonContext.getApplicationContext();
      
      m_oRecentSyncManager = new PoLinkRecentSyncManager(m_oContext);
   }
   
   @Override
   public FmOperationApiType getOperationAPIType() {
      return FmOperationApiType.Recent;
   }

   @Override
   public void addEventListener(IOperationEventListener listener) {
      mEventListeners.add(listener);
   }

   @Override
   public void removeEventListener(IOperationEventListener listener) {
      mEventListeners.remove(listener);
   }
   
   /**
    * Listing by folder id is not implemented and reports false; the recent list comes from the
    * Context overload or refresh.
    */
   @Override
   public boolean getFileList(String a_strfileId, boolean bRecrusive){
      return false;
   }
   
    /**
     * Always returns true, because the list arrives later through OnDriveRecentListResult.
     */
    public boolean getFileList(Context a_oContext){
       PoLinkHttpInterface.getInstance().setOnDriveRecentListner(this);
       PoLinkHttpInterface.getInstance().IHttpDriveRecentListV2("");
        return true;
    }
   
    @Override
    public boolean refresh(){
       // Without network (or while the server is under management) just notify listeners
       if(!DeviceUtil.isNetworkEnable(m_oContext) || PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){
          // Listeners are notified synchronously here, so they still get an update without a
          // server round trip.
          for(IOperationEventListener listener : mEventListeners)
          {
             listener.onUpdate(getOperationAPIType());
          }
       }
       else {
           PoLinkHttpInterface.getInstance().setOnDriveRecentListner(this);
           m_oRecentSyncManager.requestRecentSync();
       }
       return true;
    }
    
    @Override
    public int delete(List<FmFileItem> a_listDelete){
        // Performs no work and returns 0.
        return 0;
    }
    
    public void setLastAccessTime(List<FmFileItem> a_oRecentFileList){
       boolean bNetworkAvilable = false;
       // Counts as online only when the device has network and the server is not under management;
       // the same test gates the server request below.
       if(DeviceUtil.isNetworkEnable(m_oContext) && !PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){
          bNetworkAvilable = true;
       }
       
       ArrayList<PoRequestDriveSetLastAccessData> requestRecentList = new ArrayList<>();
       
       for(FmFileItem oRecentItem : a_oRecentFileList)
       {
          if(TextUtils.isEmpty(oRecentItem.m_strFileId))
             continue;
          
          // Throws NumberFormatException for a non-numeric id; a negative id such as "-3" is
          // skipped entirely, with no database write and no request, while "42" is processed.
          if(Long.parseLong(oRecentItem.m_strFileId)  >= 0)
          {
             // A negative access time marks an entry that still has to be sent to the server
             oRecentItem.lastAccessTime = bNetworkAvilable == true? System.currentTimeMillis() : -System.currentTimeMillis();
             m_oRecentSyncManager.updateRecentDataToDB(oRecentItem);
             
             // The database keeps the signed value, but the item itself gets the positive time
             // back. For example, -1700000000000 stored offline leaves 1700000000000 on the item.
             oRecentItem.lastAccessTime = Math.abs(oRecentItem.lastAccessTime);
          }
          else{
             continue;
          }
          
          if(bNetworkAvilable)
          {
             PoRequestDriveSetLastAccessData oItem = new PoRequestDriveSetLastAccessData();
             oItem.fileId = oRecentItem.m_strFileId;
             // The server takes seconds, so 1700000000123 ms becomes 1700000000 after the division
             // and int cast.
             oItem.accessTime = (int) (oRecentItem.lastAccessTime / 1000);
             oItem.eliminatedFromRecentList = false;
             oItem.taskId = oRecentItem.taskId;
             oItem.readPosition = oRecentItem.docSettingData.getReadPosition();
             oItem.ignoreUpdatingViewCount = oRecentItem.ignoreUpdatingViewCount;
             requestRecentList.add(oItem);
          }
       }
       // A request is sent only when online and at least one item had a usable id; the whole batch
       // goes in one call.
       if(requestRecentList.size() != 0)
       {
          PoLinkHttpInterface.getInstance().setOnDriveRecentListner(this);
          PoLinkHttpInterface.getInstance().IHttpDriveSetLastAccess(-1, requestRecentList);
       }
    }
    
    @Override
    public void cancel(){
        // Cancels through the shared HTTP interface; no listener is notified here.
        PoLinkHttpInterface.getInstance().IHttpCancel();
    }
    
    @Override
    public void OnDriveRecentListResult(PoDriveResultRecentListData a_oDriveResultData) {
       
        // Only a successful recentlistv2 result is synced; other results fall through to the error
        // handler alone.
        if(a_oDriveResultData.requestSubCategory.equals("recentlistv2") && a_oDriveResultData.resultCode == 0)
        {
           // The no-argument Handler binds to the calling thread's Looper, and it notifies
           // listeners on any message, ignoring its contents.
           Handler oHandler = new Handler(){
               @Override
               public void handleMessage(Message msg) {
                    for(IOperationEventListener listener : mEventListeners)
                    {
                        listener.onUpdate(getOperationAPIType());
                    }
               }
           };
           
           m_oRecentSyncManager.syncRecent(a_oDriveResultData, oHandler);
        }

        // Runs for every result, including code 0 and results of other subcategories.
        PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), a_oDriveResultData.resultCode);
    }

    @Override
    public void OnDriveSetLastAccessResult(PoHttpRequestData a_oOriginRequestData, PoDriveResultSetLastAccessData a_oDriveResultData) {
       // A nonzero overall code skips both the database updates and the notifications.
       if(a_oOriginRequestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SETLASTACCESS)
       {
          if(a_oDriveResultData.resultCode == 0)
          {
             for(PoDriveResultSetLastAccessData.SetLastAccessDataObject oResultData : a_oDriveResultData.list)
             {
                // Only items the server accepted are written back; failed items keep their local
                // state.
                if(oResultData.resultCode == 0)
                {
                   m_oRecentSyncManager.updateLastAccessResult(oResultData);
                }
             }
             
             // Listeners are notified once for the whole batch, not once per item.
             for(IOperationEventListener listener : mEventListeners)
             {
                listener.onUpdate(getOperationAPIType());
             }
          }
       }
       else if(a_oOriginRequestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DELETELASTACCESS)
       {
          // Delete results touch no database state here and only trigger notification.
          if(a_oDriveResultData.resultCode == 0)
          {
             for(IOperationEventListener listener : mEventListeners)
             {
                listener.onUpdate(getOperationAPIType());
             }
          }
       }
       
       PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), a_oDriveResultData.resultCode);
    }
    
    public boolean isRecentLoaded(){
       // Asks the database manager singleton whether recent data has already been stored.
       return PoLinkDBManager.getInstance(m_oContext).isLoadedRecentInDb();
    }
}
