/*
 * Base class for file operators, holding a file-list data object, listener slots and a
 * PoFormatExecutor that it registers itself with. Most operation methods here return fixed default
 * codes (1, 8, 0, false or null) until a subclass overrides them. Drive API events reach onEvent
 * and go unchanged to the IEventListener. PoFormat events reach OnPoFormatResult and are turned
 * into signed result codes for OnPoFormatResultListener. A seed-file download claims the shared
 * async slot in FmFileOperatorStatus, and the complete, cancel, unknown-error and network-fail
 * results release it. A subclass must assign mFileListData before any method that dereferences it
 * is called.
 */
package com.privenex.filemanager.operator;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.driveapi.poforamt.PoFormatExecutor;
import com.privenex.filemanager.driveapi.poforamt.PoFormatResult;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.office.uxcontrol.uiunit.UiEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both drive API events and PoFormat executor events, and implements the
 * operation contract with default bodies.
 */
public abstract class FmFileOperator implements FmOperationAPIFactory.IOperationEventListener, PoFormatExecutor.PoFormatEventListener, IFmFileOperation {


    /***
     * 이벤트 리스너
     */
    public interface IEventListener {
        /**
         * Receives the mode, operation code, index and value exactly as onEvent or
         * sendOperationEvent pass them, with nothing translated.
         */
        void onEvent(FmOperationMode eMode, int eFileOperation, int nIndex, Object oValue);
    }

    public interface IUpdateFolderListListener {
        boolean onNotifyCurrentFolder(FmFileItem fileItem);
    }

    /***
     * 속성(용량, 파일및 폴더 개수) 리스너
     * when showed FileProperty dialog loaded, it requre value of the current folder
     * if value are ready show it by this listener
     */
    public interface OnPropertyListener {
        void setData(int a_nFileCount, int a_nFolderCount, long a_llTotalSize, boolean isRefresh);
        void onComplete();
    }

    /***
     *  PoFormat 결과 리스너
     */
    public interface OnPoFormatResultListener {
        /**
         * Validate results carry -39 on completion, -38 on failure, -44 on unknown error, 30 on
         * missing authority and -9 on network failure. The seed download result carries -41 on
         * success or a cache hit, and -25 on cancel.
         */
        void onPoFormatValidateResult(int resultCode, FmFileItem poFormatItem);
        void onPoFormatSeedDownloadProgress(FmFileItem poFormatItem, String seedFilePath, long totalSize);
        void onPoFormatSeedDownloadResult(int resultCode, FmFileItem poFormatItem, String seedFilePath);
    }

    /***
     * Share 속성관련 리스너
     */
    public interface OnSharePropertyListener {
        void onSharePropertyUpdated(int result, ShareProperty shareProperty);
    }

    /***
     * Upload 상태 관련 Listener
     */
    public interface OnUploadStatusListener {
        void onUploadStatusChanged(FmUploadStatusData uploadStatusData);
    }

    /**
     * Folder 상태 관련 Listener
     */
    public interface OnFolderStatusListener {
        void onFolderStatusChanged(FmFolderStatusData status, FmFileItem fileItem);
    }


    /**
     * Never null after construction, because a null argument is replaced with the application
     * context.
     */
    protected Context m_oContext;
    /**
     * Not assigned in this class, so getOperationMode, getCurrentPath, sort, the list accessors
     * and sendOperationEvent throw NullPointerException until a subclass sets it.
     */
    protected FmFileListData	 mFileListData			= null;
    protected IEventListener	 mOperationEventListener= null;
    protected IUpdateFolderListListener m_oIUpdateListener		= null;
    /**
     * cancelPropertyThread sets this to null, so later property results have no listener to reach.
     */
    protected OnPropertyListener m_oPropertyListener	= null;
    protected OnPoFormatResultListener mPoFormatResultListener = null;

    /**
     * setRootPath is empty here, so getRootPath returns "/" unless a subclass writes this field.
     */
    protected String			 m_strRootPath			= "/";
    protected PoFormatExecutor mPoFormatExecutor = null;

	
	public FmFileOperator(Context a_context){
		m_oContext = a_context;
		if(m_oContext == null)
			m_oContext = CommonContext.getApplicationContext();

        // The executor is built with the resolved context. Registering this object lets
        // OnPoFormatResult receive the executor's asynchronous results.
        mPoFormatExecutor = new PoFormatExecutor(m_oContext);
        mPoFormatExecutor.setPoFormatEventListner(this);
    }
    
    protected abstract FmStorageType getStorageFileType();
	public abstract void release();

	public FmOperationMode getOperationMode() { return mFileListData.mOperationMode; }

    // Interface : IFmFileOperation
    // 파일을 원하는 경로에 다운로드하는 경우 사용한다.
    @Override
    public int download(ArrayList<FmFileItem> a_strSrcItem, String a_strDestPath){ return 1; }

    /**
     * These three setters ignore their listener here. Only an overriding subclass keeps it.
     */
    public void setSharePropertyListener(OnSharePropertyListener listener) { }

    public void setUploadStatusListener(OnUploadStatusListener listener) { }
    public void setFolderStatusListener(OnFolderStatusListener listener) { }

    // Interface : IOperationEventListener // API 관련 Event
	public void onEvent(FmOperationMode mode, int a_eFileOperation, int a_nIndex, Object a_oValue) {
		// With no listener set, the event is dropped silently.
		if(mOperationEventListener != null){
			mOperationEventListener.onEvent(mode, a_eFileOperation, a_nIndex, a_oValue);
		}
	}

    /**
     * The API callbacks below have empty bodies, so a subclass reacts only to the ones it
     * overrides.
     */
    @Override
    public void onInitState(FmOperationApiType aEvent) {
    }

    @Override
    public void onResult(FmOperationApiType aEvent, int a_nCallbackResult, int a_nOperationMode, int a_nErrorCode) {
    }

    @Override
    public void onUpdate(FmOperationApiType aEvent) {
    }

    @Override
    public void onDownload(FmOperationApiType aEvent, String a_strPath, IPoResultData a_oResultData) {

    }

    @Override
    public void onExceedCapacityStatusChanged(boolean abExceedCapacity) {

    }

    @Override
    public void onContentUsageExceedStatusChanged(boolean exceedUsage) {

    }

    @Override
    public void onContentUsageChanged() {

    }

    @Override
    public void onFolderStatusChanged(FmFolderStatusData status, FmFileItem fileItem) {

    }
    @Override
    public void onDriveCapacityChanged(){
    }
    @Override
    public void requestLoadMore() {

    }

    @Override
    public void requestShareNeedUpdate() {

    }

    // CoWorker
    @Override
    public void onCoworkDeleteResult(PoResultCoworkDelete a_oResult) {

    }
    @Override
    public void onCoworkHideResult(PoResultCoworkHide a_oResult) {

    }

    // END Interface : IOperationEventListener



    // Interface : IFmFileOperation

    // 해당 폴더로의 파일 리스트 보여주기 작업
    @Override
    public int onSelectFolder(String a_strPath) {
        // Both overloads report 1 by default and load nothing.
        return 1;
    }

    public int onSelectFolder(FmFileItem fileItem) {
        return 1;
    }
    // 리스트를 보여주고 있는 폴더의 path를 확인하는 기능
    public String getCurrentPath(){
		return mFileListData.getCurrentPath();
	}
	// 파일 속성 정보 가져오기 (Get / Set)
    public PoLinkFileProperty getOperatorProperty() {
        // Every count and the size start at zero, so a caller of this default sees an empty
        // property set.
        PoLinkFileProperty prpty = new PoLinkFileProperty();
        prpty.filecount = 0;
        prpty.foldercount = 0;
        prpty.totalsize = 0;
        return prpty;
    }

    // 동기화 파일 리스트를 유지하는 경우
    public int getSynchronizedFileCount() {
        // By default returns -1, which no real count can equal.
        return -1;
    }
    // 리스트를 유지하는 경우
    public int getRefreshedFileCount(){
        return mFileListData.getCount();
    }

    // Set 함수
    public void setEventListener(IEventListener a_oIEventListener) { mOperationEventListener = a_oIEventListener; }
    public void setNotifyUpdateListener(IUpdateFolderListListener a_oIUpdateListener) { m_oIUpdateListener = a_oIUpdateListener; }
    public void setPropertyListener(OnPropertyListener a_oPropertyListener) { m_oPropertyListener = a_oPropertyListener; }

    public void setPoFormatResultListener(OnPoFormatResultListener a_oPoFormatResultListener) { mPoFormatResultListener = a_oPoFormatResultListener; }

    public FmFileListData getFileListData() { return mFileListData; }

    public ArrayList<FmFileItem>	getFileList(){
    	// Returns the adapter's own list object, so changes made by the caller reach the adapter's
    	// contents.
    	return mFileListData.m_oFileAdapter.getFileList();
    }

    public FmFileItem getFileItemWithFileId(String a_strFileId) { return null; }

    public void clearFileList() {
		mFileListData.m_oFileAdapter.clearList();
	}
	
    @Override
    public int makeNewFolder(String targetPath, String folderName) { return 1;}

    @Override
    public int rename(FmFileItem a_oOldItem, String a_strNewName) {
    	return 1;
    }

    public void setReadPosition(String fileId, int readPageNumber) {
    }
    
    @Override
    public int copy(	
    		ArrayList<FmFileItem>	a_nSrcFilelist, 
    		String 				a_strDestPath) { 
		return 1;
	}

    @Override
    public int move(	
    		ArrayList<FmFileItem>	a_nSrcFilelist, 
    		String 				a_strDestPath) { 
		return 1;
	}

    @Override
    public int deleteFile(List<FmFileItem> oDeleteList){
		return 1;
	}

    @Override
    public int deleteFile(FmFileItem fileItem) {
        return 1;
    }

    public int setStarredTime(FmFileItem fileItem){
        return 1;
    }

    @Override
    public int refresh() { return 1;}
    

    public void setRootPath(String a_szRootPath) { }
    public String getRootPath() { return m_strRootPath; }
    @Override
    public void initializePath() { }

    // 대상 Operator의 현재 경로와 폴더 스택을 복사하는 함수
    public boolean copyFolderPath(FmFileOperator targetOperator) {
        // targetOperator must not be null, since its mode is read at once.
        FmOperationMode sourceOp = getOperationMode();
        FmOperationMode targetOp = targetOperator.getOperationMode();

        // Copies only when this operator is the Folder variant and the target is the matching base
        // mode. For example, PoLinkFolder copying from PoLink proceeds, while the reverse pair
        // does nothing.
        if( (sourceOp == FmOperationMode.PoLinkFolder && targetOp == FmOperationMode.PoLink)
            || (sourceOp == FmOperationMode.LocalStorageFolder && targetOp == FmOperationMode.LocalStorage)
            || (sourceOp == FmOperationMode.WebStorageFolder && targetOp == FmOperationMode.WebStorage)) {
            //make history
            //------copy current path--------//
            String sourcePath = targetOperator.getCurrentPath();
            mFileListData.setCurrentPath(sourcePath);
            //------deep copy history stack-----//
            ArrayList<FmFileItem> sourceStack = targetOperator.getFileListData().getFolderStack();
            // Clearing first makes this stack mirror the target's stack rather than append to it.
            mFileListData.clearFolderStack();
            for (int i = 0; i < sourceStack.size(); i++) {
                FmFileItem sourceItem = sourceStack.get(i);
                // Each entry goes through clone() instead of being shared by reference with the
                // target's stack.
                FmFileItem targetItem = sourceItem.clone();
                mFileListData.getFolderStack().add(targetItem);
            }
        }
        // Returns false on every path, so callers can't learn from it whether a copy happened.
        return false;
    }

    // 파일을 원하는 경로에 업로드 하는 경우 사용한다.
    @Override
    public int upload(ArrayList<FmFileItem> a_strSrcItem, String a_strDestPath){
        return 1;
    }
    // 파일을 원하는 경로에 업데이트 하는 경우 사용한다.
    @Override
    public int update(ArrayList<FmFileItem> a_strSrcItem, String a_strDestPath){
        return 1;
    }
    // 현재 dir에 fileName 이름을 가진 FileItem이 리스트에 있는지 확인한다.
    @Override
    public boolean isExist(String fileName) {
        return false;
    }

    // 현재 폴더내에 fileName과 같은 이름이 fileItem이 있는지 알려주는 함수, isFolder = true 폴더인지 체크, false file존재유무
    public boolean isExist(String fileName, boolean isFolder) { return false;}

    @Override
    public void cancelPropertyThread(){
        // Only drops the listener. Any later property result finds m_oPropertyListener null.
        m_oPropertyListener = null;
    }

    public void initFileOperatorThreadEvent() {}

    public FmFileItem getFolderItem(String folderPath) {
        return null;
    }

    public FmFileItem getFileItem(String filePath) {
        return null;
    }


	// 현재 디렉토리 <<refresh
    @Override
    public int updateFileList() {
		return 1;
    }
    
    // 리스트 Sort, 이미 같은 조건으로 정렬되어 있으면 1 반환
    @Override
    public int sort(int a_nSortType, boolean a_bAscending) {
    	
		// Returns 1 without re-sorting when both the field and the direction already match. For
		// example, a second sort(2, true) after sort(2, true) returns 1 at once.
		if(mFileListData.m_oFileAdapter.getSortField() == a_nSortType
				&& mFileListData.m_oFileAdapter.getIsAscending() == a_bAscending)
			return 1;

		// The field and direction are stored before sortFileList runs, so the sort uses the new
		// settings. A real re-sort returns 0.
		mFileListData.m_oFileAdapter.setSortField(a_nSortType);

		if(a_bAscending == true)
			mFileListData.m_oFileAdapter.setAscending();
		else
			mFileListData.m_oFileAdapter.setDescending();

		mFileListData.m_oFileAdapter.sortFileList();

		return 0;
	}

	// 현재 데이터의 Load유무
    public boolean isFileDataLoaded() {
    	// An empty folder counts as not loaded, because this needs at least one item.
    	return (0 < getFileList().size());
    }


	// Zip Parser Preview Function
    public int excuteZipPreview(String zipAbsolutePath){
        return 1;
    }

	// Zip Parser FilePassword Function
    public int excuteZipFilePassword(String password){
        return 1;
    }
	// Zip Parser ZipEncodingChange Function
    public boolean excuteZipEncodingChange(int encodingType){
        return false;
    }
	// Zip Parser ZipExtract Function
    public int excuteZipExtract(String filePath){
        return 1;
    }

    @Override
    public int getProperty(ArrayList<FmFileItem> a_listFileItem ){
        return 0;
    }

    @Override
    public int requestUploadStatus(){
        return 1;
	}

    @Override
    public int cancelShare(ArrayList<FmFileItem> a_strSrcItem, boolean bFromGroup){
        return 8;
	}

    @Override
    public int getShareProperty(FmFileItem a_oFileItem){
        return 8;
	}

    public int setShareInfoUpdate(FmFileItem a_oFileItem, boolean isPublic) {
        return 8;
    }

    public int requestFileInfoUpdate(FmFileItem item) {
        return 8;
    }

    @Override
    public boolean cancelAction() {
        return true;
    }

    public void setCoworkReadLink(FmFileItem item) {

    }

    /**
     * Unlike onEvent, this stamps the event with the current mode, so mFileListData must already
     * be set.
     */
    protected void sendOperationEvent(int a_eFileOperation, int a_nIndex, Object aResult) {
        if( mOperationEventListener != null ) {
            mOperationEventListener.onEvent(getOperationMode(), a_eFileOperation, a_nIndex, aResult);
        }
    }

    public boolean isVisibleFile(FmFileItem fileItem) {
        // Folders are always visible. A file is visible only when FmFileUtil accepts its name.
        if( fileItem.m_bIsFolder || FmFileUtil.isAvailableFilename(fileItem.getFileName()) )
            return true;
        return false;
    }

    public void setLastAccessTime(FmFileItem fileItem) {

    }

    public int setFavoriteUpdateTime(FmFileItem fileItem) {
        return 8;
    }

    /**
     * Opens nothing by default and reports 0. The PoFormat paths rely on a subclass to actually
     * open the file.
     */
    protected int executeFile(FmFileItem fileItem, String filePath) { return 0; };

    /***
     *  PoFormat 관련  ( ~~~~PoFormat~~~~ )
     */
    public int executePoFormatSeedFile(FmFileItem poFormatItem){
        // The path comes from the executor's current seed file, whether or not that file is
        // cached.
        return executeFile(poFormatItem, mPoFormatExecutor.getSeedFilePath());
    }
    public int executePoFormatShortCutFile(FmFileItem poFormatItem){
        // The public overload returns 1 by default. The protected two-argument overload does the
        // real verification.
        return 1;
    }
    protected int executePoFormatShortCutFile(FmFileItem poFormatItem, String filePath){

        // Stays 1 when the executor is null or when verify returns a result not listed below.
        int resultError = 1;
        if( mPoFormatExecutor != null ) {

            // Maps verify results to codes: VALIDATING gives 31, WRONG_PO_FORMAT_TYPE gives 29,
            // NOT_AUTHORITY gives 30 and NETWORK_NOT_AVAILABLE gives 12. SEEDFILE_CACHED instead
            // opens the cached path and returns executeFile's result.
            PoFormatResult executeResult = mPoFormatExecutor.verify(poFormatItem, filePath);
            //doValidate
            if (executeResult == PoFormatResult.PO_FORMAT_VALIDATING) {
                resultError = 31;
            }
            // open local cache seed file
            else if (executeResult == PoFormatResult.PO_FORMAT_SEEDFILE_CACHED) {
                String cachePath = mPoFormatExecutor.getLastSeedCachedFilePath();
                resultError = executeFile(poFormatItem, cachePath);
            } else if (executeResult == PoFormatResult.PO_FORMAT_WRONG_PO_FORMAT_TYPE) {
                resultError = 29;
            } else if (executeResult == PoFormatResult.PO_FORMAT_NOT_AUTHORITY) {
                resultError = 30;
            } else if (executeResult == PoFormatResult.PO_FORMAT_NETWORK_NOT_AVAILABLE) {
                resultError = 12;
            }

        }
        return resultError;
    }

	/* download poformat seed file */
    public int downloadPoFormatSeedFile(FmFileItem requestDownloadItem) {
        int nRet = 1;

        // 1. cached
        if (mPoFormatExecutor.isCachedPoFormatSeedFile()) {
            if (mPoFormatResultListener != null)
                mPoFormatResultListener.onPoFormatSeedDownloadResult(-41, requestDownloadItem, mPoFormatExecutor.getSeedFilePath());
            nRet = 19;

        } else {
            // 2. not cached
            PoFormatResult result = mPoFormatExecutor.downloadSeedFile(requestDownloadItem);
            // No Cached SeedFile && need to download seed file
            if (result == PoFormatResult.PO_FORMAT_DOWNLOAD_START) {
                // Registers a one-item FileDownload as the shared async operation, with this as
                // origin and no target operator. The setAsyncOperation result is not checked.
                ArrayList<FmFileItem> downloadList = new ArrayList<FmFileItem>();
                downloadList.add(requestDownloadItem);
                FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileDownload, null, downloadList);
                // These setters must run after setAsyncOperation, because it sets the async file
                // item to the null argument passed in. Reversing the order would leave the item
                // null.
                FmFileOperatorStatus.setTargetPathName(getCurrentPath());
                FmFileOperatorStatus.setAsyncOperationFileItem(requestDownloadItem);
                // 13 means the download was handed off. The async slot stays claimed until
                // OnPoFormatResult receives complete, cancel, unknown error or network fail.
                nRet = 13;

            } else if (result == PoFormatResult.PO_FORMAT_NEED_TO_VALIDATION){
                // 31 is the same code that executePoFormatShortCutFile returns while validation is
                // in progress.
                nRet = 31;

            } else {
                nRet = 1;
            }

        }

        return nRet;
    }

    public int downloadPoVMemoSeedFile(FmFileItem requestDownloadItem, boolean bRequestText) {
        return 1;
    }

    public int checkVMemoConvertText(FmFileItem requestDownloadItem){
        return 1;
    }
    //implements PoFormatEventListener
    @Override
    public void OnPoFormatResult(PoFormatResult result, FmFileItem item, Object... _object) {

        switch (result) {
            case PO_FORMAT_SUCCESS: {
                // The first extra argument must be the cache path as a String, or the cast throws
                // ClassCastException.
                String cachePath = (String)_object[0];
                executeFile(item, cachePath);
                break;
            }
            case PO_FORMAT_VALIDATION_COMPLETE:
                if (mPoFormatResultListener != null)
                    mPoFormatResultListener.onPoFormatValidateResult(-39, item);
                break;
            case PO_FORMAT_VALIDATION_FAIL:
                if (mPoFormatResultListener != null)
                    mPoFormatResultListener.onPoFormatValidateResult(-38, item);
                break;
            case PO_FORMAT_DOWNLOAD_COMPLETE:
                // Shared async state and the iterator are cleared before the listener runs, so a
                // new operation can start from inside the callback.
                FmFileOperatorStatus.clearAsyncOperation();
                FmFileOperatorStatus.DestroyListIterator();
                if (mPoFormatResultListener != null)
                    mPoFormatResultListener.onPoFormatSeedDownloadResult(-41, item, mPoFormatExecutor.getSeedFilePath());
                break;
            case PO_FORMAT_DOWNLOAD_PROGRESS: {
                if (mPoFormatResultListener != null) {
                    // The first extra argument must be a non-null Long, because unboxing a null
                    // throws NullPointerException.
                    long lTotalSize = (Long)_object[0];
                    mPoFormatResultListener.onPoFormatSeedDownloadProgress(item, mPoFormatExecutor.getSeedFilePath(), lTotalSize);
                }
                break;
            }
            case PO_FORMAT_DOWNLOAD_CANCEL:
                FmFileOperatorStatus.clearAsyncOperation();
                FmFileOperatorStatus.DestroyListIterator();
                if (mPoFormatResultListener != null)
                    mPoFormatResultListener.onPoFormatSeedDownloadResult(-25, item, mPoFormatExecutor.getSeedFilePath());
                break;
            case PO_FORMAT_UNKNOWN_ERROR:
                FmFileOperatorStatus.clearAsyncOperation();
                FmFileOperatorStatus.DestroyListIterator();
                if (mPoFormatResultListener != null)
                    mPoFormatResultListener.onPoFormatValidateResult(-44, item);
                break;
            // The validation, authority and progress cases leave FmFileOperatorStatus untouched,
            // since they don't claim or end the download slot.
            case PO_FORMAT_NOT_AUTHORITY :
                if (mPoFormatResultListener != null)
                    mPoFormatResultListener.onPoFormatValidateResult(30, item);
                break;
            case PO_FORMAT_NETWORK_FAIL :
                FmFileOperatorStatus.clearAsyncOperation();
                FmFileOperatorStatus.DestroyListIterator();
                if (mPoFormatResultListener != null)
                    mPoFormatResultListener.onPoFormatValidateResult(-9, item);
                break;
            // Any other result is ignored, including DOWNLOAD_START and the validating states.
            default:
                break;
        }
    }

    public boolean isPoFormatSeedFileCached(FmFileItem requestItem) {
        // The item maps to its cache file path, that path to a PoFormat document id, and the id is
        // checked against the last-seed cache.
        String requestPath = PoLinkFileCacheUtil.getCacheFilePath(requestItem);
        String poFormatDocId = mPoFormatExecutor.getPoFormatDocumentId(requestPath);
        return PoLinkFileCacheUtil.isPoFormatLastSeedCached(poFormatDocId);
    }

}
