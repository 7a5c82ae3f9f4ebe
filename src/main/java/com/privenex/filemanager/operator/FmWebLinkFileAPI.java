/*
 * Opens shared web-link files and asks for new web links and one-time login URLs through the
 * PoLink HTTP singleton. Results go back to a single registered OnWebLinkResultListner. download
 * opens a cached copy at once. If there is no cached copy and the network is up, it records an
 * async view operation, posts message 19 to the operator status handler and starts an HTTP
 * download into the cache path. OnWebLinkDownLoadComplete then runs the same executeWebLinkFile
 * step as a cache hit. Each request method registers this object on the singleton before it makes
 * its call.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privenex.CommonContext;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.weblink.PoResultWeblinkData;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class FmWebLinkFileAPI implements PoLinkHttpInterface.OnHttpAccountResultListener, PoLinkHttpInterface.OnHttpWeblinkResultListener {

	/**
	 * Context used for the network check and for building the operator and executor; it is set
	 * only by the constructor.
	 */
	Context m_oContext = null;
	/**
	 * Receives web-link and one-time-link results; it may stay null, and then those results are
	 * dropped.
	 */
	OnWebLinkResultListner m_oOnWebLinkResultListner;
	
	public FmWebLinkFileAPI(Context a_oContext) {
		m_oContext = a_oContext;
	}
	/**
	 * Returns 0 when a cached copy was opened, 12 when nothing is cached and the network is off,
	 * and 13 when an asynchronous download was started. For example, a cache hit opens the file at
	 * once and returns 0.
	 */
	public int download(String weblinkId, String filename){
		
		int nReturn = 0;
		
		// Looks up the cache entry with 0 and 0L for the second and fourth arguments, the same 0
		// that getCacheFilePath uses below.
		PoCacheFileInfo cacheFile = PoLinkFileCacheUtil.getCacheFileInfo(weblinkId, 0, filename, 0L);
		
		if(cacheFile.isFileCached()) {
			executeWebLinkFile(cacheFile.getAbsoluteCachePath());
		}else{
			if(!DeviceUtil.isNetworkEnable(m_oContext)){
				nReturn = 12;
			}else{
				String destPath = PoLinkFileCacheUtil.getCacheFilePath(weblinkId, 0, filename);
				
				FmFileItem fileItem = new FmFileItem();
				
				fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(filename);
				fileItem.m_strExt = FmFileUtil.getFileExtString(filename);
				fileItem.m_strPath = destPath;
				
				// Records the view command and target item before the download starts.
				FmFileOperatorStatus.setAsyncOperation(null, null, UiEnum.EUnitCommand.eUC_Web_ViewFile, fileItem, null);
				
				final Handler oHandler = FmFileOperatorStatus.getHandler();
				
				// With no handler the progress message is skipped, but the download still starts
				// with a null handler.
				if ( null != oHandler ) {
					Message oMessage = Message.obtain();
					oMessage.what = 19;
					oMessage.obj = filename;
					oHandler.sendMessage(oMessage);
				}
				
				// Registers before the request so that OnWebLinkDownLoadComplete reaches this
				// object.
				PoLinkHttpInterface.getInstance().setOnWeblinkResultListener(this);
				PoLinkHttpInterface.getInstance().IHttpWeblinkDownload(weblinkId, destPath, oHandler);			
					
				nReturn = 13;
			}
		}
		
		return nReturn;
	}
	
	/**
	 * A null id sends no request, so the listener gets no callback.
	 */
	public void requestCreateWebLink(String strFileId) {
		
		if ( null != strFileId ) {
			// The create call takes a list, so the single id is wrapped in a one-element list.
			List<String> test_data_arr = new ArrayList<String>();			
			test_data_arr.add(strFileId);
			
			PoLinkHttpInterface.getInstance().setOnWeblinkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpWeblinkCreate(test_data_arr);
		}
	}

	public void requestOneTimeLink() {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountCreateOneTimeLogin();
	}
	
	public void setOnWebLinkResultListner(OnWebLinkResultListner a_oOnWebLinkResultListner) {
		m_oOnWebLinkResultListner = a_oOnWebLinkResultListner;
	}
	
	public interface OnWebLinkResultListner {
		public void OnWebLinkResult(int a_nResultCode, List<String> a_oList);
		public void OnOneTimeLinkResult(int a_nResultCode, String a_strUrl);
	};

	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData) {
		
	}
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errorCode) {
		
		PoLinkResponseErrorHandler.getInstance().handleHttpError(CommonContext.getFmActivity(), errorCode);
	}
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errorCode, String strLocalizedMessage) {
		
	}
	
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {	}

	/**
	 * Only "create" results are forwarded to the listener. Every result, whatever its category or
	 * code, then goes to the response error handler.
	 */
	@Override
	public void OnWeblinkResult(PoResultWeblinkData oResultWeblinkData) {

		if ( oResultWeblinkData.requestSubCategory.equals("create") ) {
			List<String> strFileMark = new ArrayList<String>();
			// On a non-zero result code the listener still gets the code, but with an empty URL
			// list.
			if(oResultWeblinkData.resultCode == 0) {
				for(int i = 0; i < oResultWeblinkData.list.size(); i++) {
					strFileMark.add(oResultWeblinkData.list.get(i).url);
				}
			}

			if ( null != m_oOnWebLinkResultListner ) {
				m_oOnWebLinkResultListner.OnWebLinkResult(oResultWeblinkData.resultCode, strFileMark);
			}
		}
		
		PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oResultWeblinkData.resultCode);
	}

	/**
	 * Ends the async operation and the transfer progress, then makes sure a PoLink operator exists
	 * before the executor opens the file.
	 */
	private void executeWebLinkFile(String a_strDownloadPath){
		
		FmFileOperatorStatus.clearAsyncOperation();
		FmFileProgress.stopTransferProgress();
	
		FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if(oPolOperator == null){
			FmFileDomain.instance().createOperator(m_oContext, FmOperationMode.PoLink);
		}
		
		// The extension type comes from the path's file name, and the same file name is also
		// passed as the drive path.
		FmFileExecutor oFileExecutor = new FmFileExecutor.Builder(m_oContext, a_strDownloadPath, FmFileUtil.getExtType(FmFileUtil.getFileName(a_strDownloadPath)))
		.setPoDrivePath(FmFileUtil.getFileName(a_strDownloadPath))
		.setisWeblinkFile(true)
		.create();
		oFileExecutor.excute();
	}
	
	@Override
	public void OnWebLinkDownLoadComplete(String a_strDownloadPath) {
		executeWebLinkFile(a_strDownloadPath);
	}
	
	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {	}
	
	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {		
	}
	
	@Override
	public void OnAccountResultDownLoadComplete() {	}

	/**
	 * Always reports result code 0 together with the URL.
	 */
	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
		if ( m_oOnWebLinkResultListner != null ) {
			m_oOnWebLinkResultListner.OnOneTimeLinkResult(0, a_strLoginUrl);
		}		
	}
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {}
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {}
	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {}
	
	@Override
	public void OnAccountResultPasswordCheck(boolean passwordSame) {}
	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {}
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {}
	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {}
	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}
}
