/*
 * Runs the check-then-download flow for a PO-format item. verify parses the item's descriptor and
 * answers at once for a bad file, a refused status or no network; otherwise it starts an
 * asynchronous authority check or last-seed-id request. The replies come back through the callback
 * methods, which store the seed id in the shared PoFormatInfo and report outcomes and progress to
 * the registered PoFormatEventListener. downloadSeedFile and the cache-path helpers read that same
 * PoFormatInfo, so verify must run, and the seed id must arrive, before a download can start. Each
 * verify call that gets past parsing replaces the previous info.
 */
package com.privenex.filemanager.driveapi.poforamt;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.drive.PoDriveFileAuthorityResultData;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODLastSeedIdResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODRevisionHistoryResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODocumentDownloadResult;
import com.privenex.util.DeviceUtil;

import java.io.IOException;

import org.json.simple.parser.ParseException;

public class PoFormatExecutor implements PoFormatAPICallback, PoDriveSyncAPI.OnDriveFileAuthorityListener{
	
	/**
	 * Means no last-seed id has come back yet. downloadSeedFile refuses to start while the stored
	 * seed id still equals this value.
	 */
	private static final int NOT_VALIDATE_SEED_ID = -1;

	/**
	 * Set only by verify, and null until a verify call gets past parsing. The callbacks and
	 * helpers read it to know which item and document they are working on.
	 */
	private PoFormatInfo mPoFormatInfo;
	private PoFormatHttpAPI mPoFormatAPI;
	private PoDriveSyncAPI mSyncDriveAPI;
	private Context mContext; 
	private PoFormatEventListener mListener;
	
	public void setPoFormatEventListner(PoFormatEventListener a_Listener) {
		mListener = a_Listener;
	}
	
	public interface PoFormatEventListener {
		public void OnPoFormatResult(PoFormatResult a_Result, FmFileItem a_Item, Object... a_Datas);
	}
	
	public PoFormatExecutor(Context a_Context) {
		mContext = a_Context;
		mPoFormatAPI = new PoFormatHttpAPI(a_Context);
		// The factory result is cast to PoDriveSyncAPI, so the PoLink operation type must yield
		// that class.
		mSyncDriveAPI = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.PoLink);
	}
	
	/**
	 * Returns a final result for each early exit, or PO_FORMAT_VALIDATING once a request has been
	 * sent. In that last case the real outcome arrives later through the listener.
	 */
	public PoFormatResult verify(FmFileItem a_PoItem, String a_PoFormatFilePath) {
		if(a_PoItem.isPOFormatFileType() == false) {
			return PoFormatResult.PO_FORMAT_WRONG_PO_FORMAT_TYPE;
		}
		POFormatObject parsedObject = null;
		// Existence is checked here so that a missing file maps to PO_FORMAT_FILE_NOT_EXIST rather
		// than to the parser's null return.
		if(FmFileUtil.isExist(a_PoFormatFilePath) == true) {
			try {
				parsedObject = PoFormatDataParser.convertPoFormatObject(a_PoFormatFilePath);
			} catch (IOException | ParseException e) {
				return PoFormatResult.PO_FORMAT_WRONG_PO_FORMAT_TYPE;
			}
		}else {
			return PoFormatResult.PO_FORMAT_FILE_NOT_EXIST;
		}
		// Stored before the status and network checks, so a refused or offline result still leaves
		// this item's info in place for getLastSeedCachedFilePath.
		mPoFormatInfo = new PoFormatInfo(parsedObject, a_PoItem);
		
		if(parsedObject.getStatus() == POFormatObject.PO_FORMAT_NO_PERMISSION) {
			return PoFormatResult.PO_FORMAT_NOT_AUTHORITY;
		}

		// Offline, the answer depends only on whether a last seed for this document id is already
		// cached. No seed id is set, so downloadSeedFile will still refuse to start.
		if(DeviceUtil.isNetworkEnable(mContext) == false) {
			String seedFilePath = PoLinkFileCacheUtil.isPoFormatLastSeedCachedFilePath(parsedObject.getId());
			if(seedFilePath == null) {
				return PoFormatResult.PO_FORMAT_NETWORK_NOT_AVAILABLE;
			}else {
				return PoFormatResult.PO_FORMAT_SEEDFILE_CACHED;
			}
		}
		// unsynced files and shared files received from others need an authority check first.
		if(a_PoItem.isUnSyncFileItem() == true || (a_PoItem.shared == true && a_PoItem.isMyFile == false)) {
			// The authority check is keyed by originId, while the seed request below uses id.
			// OnDriveFileAuthorityResult moves on to the seed request only when access is granted.
			mSyncDriveAPI.setOnDriveFileAuthorityListener(this);
			mSyncDriveAPI.requestFileAuthority(parsedObject.getOriginId());
		}else {
			mPoFormatAPI.registPoFormatAPICallback(this);
			mPoFormatAPI.requestPOFormatLastSeedId(parsedObject.getId());
		}
		return PoFormatResult.PO_FORMAT_VALIDATING;
	}

	/**
	 * Parses the file only to read its id. A missing file, a parse error or a read error all yield
	 * null, and the two errors are printed. mPoFormatInfo is left untouched.
	 */
	public String getPoFormatDocumentId(String a_PoFormatFilePath) {
		if(FmFileUtil.isExist(a_PoFormatFilePath) == true) {
			POFormatObject parsedObject = null;
			try {
				parsedObject = PoFormatDataParser.convertPoFormatObject(a_PoFormatFilePath);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(parsedObject != null) {
				return parsedObject.getId();
			}
		}
		return null;
	}
	
	/**
	 * Needs a prior verify and a received seed id, and a_Item must equal the item verify used.
	 * Otherwise it returns PO_FORMAT_NEED_TO_VALIDATION, or PO_FORMAT_UNKNOWN_ERROR if verify
	 * never stored info.
	 */
	public PoFormatResult downloadSeedFile(FmFileItem a_Item) {
		if(mPoFormatInfo == null) {
			return PoFormatResult.PO_FORMAT_UNKNOWN_ERROR;
		}
		POFormatObject poFormatObject = mPoFormatInfo.getPoFormatObject();
		FmFileItem validationItem = mPoFormatInfo.getValidationPoFormatItem();
		int nSeedId = mPoFormatInfo.getSeedId();
		if(validationItem.equals(a_Item) == false) {
			return PoFormatResult.PO_FORMAT_NEED_TO_VALIDATION;
		}
		
		if(nSeedId == NOT_VALIDATE_SEED_ID) {
			return PoFormatResult.PO_FORMAT_NEED_TO_VALIDATION;
		}
		// The cache path is keyed by document id and seed id, with a file name built from the item
		// name plus the descriptor ext. For example, name report with ext pdf gives report.pdf.
		String seedFilePath = PoLinkFileCacheUtil.getPoFormatSeedFilePath(poFormatObject.getId(), String.valueOf(nSeedId),
				a_Item.getFileName() + "." + poFormatObject.getExt());
		
		mPoFormatAPI.registPoFormatAPICallback(this);
		mPoFormatAPI.reqeustDownloadPOFormatSeed(poFormatObject.getId(), nSeedId, seedFilePath);
		
		// The listener hears DOWNLOAD_START synchronously here, in addition to the return value.
		if(mListener != null) {
			mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_DOWNLOAD_START, a_Item);
		}
		return PoFormatResult.PO_FORMAT_DOWNLOAD_START;
	}
	
	/**
	 * Builds the same path downloadSeedFile would use, from the validated item's name. If no seed
	 * id has arrived yet, the seed part of the path is "-1".
	 */
	public String getSeedFilePath() {
		if(mPoFormatInfo == null) {
			return null;
		}
		POFormatObject poFormatObject = mPoFormatInfo.getPoFormatObject();
		FmFileItem validationItem = mPoFormatInfo.getValidationPoFormatItem();
		int nSeedId = mPoFormatInfo.getSeedId();
		String seedFilePath = PoLinkFileCacheUtil.getPoFormatSeedFilePath(poFormatObject.getId(), String.valueOf(nSeedId),
				validationItem.getFileName() + "." + poFormatObject.getExt());
		
		return seedFilePath;
	}
	
	/**
	 * Checks the same id, seed and name triple as getSeedFilePath. Before a seed id arrives, that
	 * check uses seed "-1".
	 */
	public boolean isCachedPoFormatSeedFile() {
		if(mPoFormatInfo == null) {
			return false;
		}
		POFormatObject poFormatObject = mPoFormatInfo.getPoFormatObject();
		FmFileItem validationItem = mPoFormatInfo.getValidationPoFormatItem();
		int nSeedId = mPoFormatInfo.getSeedId();
		boolean result = PoLinkFileCacheUtil.isPoFormatCachedSeedFile(poFormatObject.getId(), String.valueOf(nSeedId),
				validationItem.getFileName() + "." + poFormatObject.getExt());
		
		return result;
	}
	
	public String getLastSeedCachedFilePath() {
		if(mPoFormatInfo == null) {
			return null;
		}
		POFormatObject poFormatObject = mPoFormatInfo.getPoFormatObject();
		String result = PoLinkFileCacheUtil.isPoFormatLastSeedCachedFilePath(poFormatObject.getId());
		
		return result;
	}
	
	/**
	 * Swallows both exceptions, so a null result means the file was missing, unreadable or
	 * rejected, without saying which.
	 */
	public static POFormatObject parsePoFormatObject(String a_PoFormatFilePath) {
		POFormatObject item = null;
		try {
			item = PoFormatDataParser.convertPoFormatObject(a_PoFormatFilePath);
		} catch (IOException | ParseException e) {
		}
		return item;
	}
	
	@Override
	public void OnPODocumentRevisionResult(PoPODRevisionHistoryResult a_ResultData) {
	}

	@Override
	public void OnPODocumentLastSeedId(PoPODLastSeedIdResult a_ResultData) {
		if(a_ResultData.resultCode == 0) {
			if(mPoFormatInfo != null) {
				mPoFormatInfo.setCurrentSeedId(Integer.parseInt(a_ResultData.seedId));
				if(mListener != null) {
					mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_VALIDATION_COMPLETE, mPoFormatInfo.getValidationPoFormatItem());
				}
			}
		}else if (a_ResultData.resultCode == 117) {
			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), a_ResultData.resultCode);
		}else {
			if(mListener != null) {
				mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_UNKNOWN_ERROR, mPoFormatInfo.getValidationPoFormatItem(), a_ResultData.resultCode);
			}
		}
	}

	@Override
	public void OnPODocumentDownloadResult(PoPODocumentDownloadResult a_ResultData) {
		if(a_ResultData.resultCode == 0) {
			if(mPoFormatInfo != null) {
				if(mListener != null) {
					mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_DOWNLOAD_COMPLETE, mPoFormatInfo.getValidationPoFormatItem());
				}
			}
		}else {
			if(mListener != null && mPoFormatInfo != null) {
				mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_UNKNOWN_ERROR, mPoFormatInfo.getValidationPoFormatItem(), a_ResultData.resultCode);
			}
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData a_Data, int a_nHttpResult) {
		if(mListener != null) {
			if(a_nHttpResult == 768) {
				mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_DOWNLOAD_CANCEL, mPoFormatInfo.getValidationPoFormatItem(), a_nHttpResult);
			}else {
				mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_NETWORK_FAIL, mPoFormatInfo.getValidationPoFormatItem(), a_nHttpResult);
			}
		}
	}

	@Override
	public void OnPoDocumentDownloadProgress(String a_strPath, long a_lFileSize) {
		if(mListener != null) {
			mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_DOWNLOAD_PROGRESS, mPoFormatInfo.getValidationPoFormatItem(), a_lFileSize);
		}
	}

	@Override
	public void OnDriveFileAuthorityResult(PoDriveFileAuthorityResultData a_ResultData, boolean a_bResult) {
		if(a_bResult == true) {
			if(a_ResultData.isAccessableFile == true) {
				mPoFormatAPI.registPoFormatAPICallback(this);
				mPoFormatAPI.requestPOFormatLastSeedId(mPoFormatInfo.getPoFormatObject().getId());
			}else {
				if(mListener != null) {
					mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_NOT_AUTHORITY, mPoFormatInfo.getValidationPoFormatItem());
				}
			}
		}else {
			if(mListener != null) {
				mListener.OnPoFormatResult(PoFormatResult.PO_FORMAT_VALIDATION_FAIL, mPoFormatInfo.getValidationPoFormatItem());
			}
		}
	}
	
	/**
	 * Holds the per-verify state: the descriptor, the item being validated, and the seed id. The
	 * seed id stays at NOT_VALIDATE_SEED_ID until the last-seed-id reply sets it.
	 */
	public class PoFormatInfo {
		private int mSeedId = NOT_VALIDATE_SEED_ID;
		private POFormatObject mPoFormatObject;
		private FmFileItem mValidationPoFormatItem;
		
		public PoFormatInfo(POFormatObject parsedObject, FmFileItem a_PoItem) {
			mPoFormatObject = parsedObject;
			mValidationPoFormatItem = a_PoItem;
		}
		
		public void setCurrentSeedId(int a_nSeed) {
			mSeedId = a_nSeed;
		}
		
		public int getSeedId() {
			return mSeedId;
		}
		
		public POFormatObject getPoFormatObject() {
			return mPoFormatObject;
		}
		
		public FmFileItem getValidationPoFormatItem() {
			return mValidationPoFormatItem;
		}
	}
}
