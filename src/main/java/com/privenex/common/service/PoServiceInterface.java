/*
 * Declares the service calls a document screen makes: uploads and copies to cloud or Link storage,
 * syncing, per-document settings, read positions, usage and error reports, and popup and option
 * flags. The nested PoServiceStorageData pairs a storage type with an account ID and can be sent
 * through an Android Parcel. Results can come back through the OnServiceResultListener passed to
 * setOnServiceResultListener. PoServiceProgressHandler calls that same listener type from its
 * handleMessage.
 */
package com.privenex.common.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;

public interface PoServiceInterface {

	/**
	 * Value that names a destination: a storage type plus an account ID. The one-argument
	 * constructor keeps the field's default account ID. The spinner uses it for entries with no
	 * account, such as LocalStorage, SDCard and USB.
	 */
	public class PoServiceStorageData implements Parcelable {
		
		private PoServiceStorageType serviceStorageType = PoServiceStorageType.None;
		private String accountId = "";
		
		public PoServiceStorageData(PoServiceStorageType serviceStorageType, String accountId) {
			this.accountId = accountId;
			this.serviceStorageType = serviceStorageType;
		}
		public PoServiceStorageData(PoServiceStorageType serviceStorageType) {
			this.serviceStorageType = serviceStorageType;
		}
		
		/**
		 * Reads fields in the same order writeToParcel writes them: the ordinal int, then the
		 * account string. The type is rebuilt from its ordinal, so with the current enum order an
		 * int of 1 comes back as LocalStorage. An ordinal past the end of values() throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public PoServiceStorageData(Parcel in) {
			serviceStorageType = PoServiceStorageType.values()[in.readInt()];
			accountId = in.readString();
		}

		public PoServiceStorageType getServiceStorageType() {
			return serviceStorageType;
		}

		public String getStorageAccountId() {
			return accountId;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order here must match the Parcel constructor, or the fields are read back
			// swapped.
			dest.writeInt(serviceStorageType.ordinal());
			dest.writeString(accountId);
		}
		
		/**
		 * Parcelable needs this static CREATOR so Android can rebuild the object and arrays of it
		 * from a Parcel.
		 */
		public static final Parcelable.Creator<PoServiceStorageData> CREATOR = new Parcelable.Creator<PoServiceStorageData>() {

			@Override
			public PoServiceStorageData createFromParcel(Parcel source) {
				return new PoServiceStorageData(source);
			}

			@Override
			public PoServiceStorageData[] newArray(int size) {
				return new PoServiceStorageData[size];
			}
		};
		
		@Override
		public boolean equals(Object a_oObject) {
			boolean isEqual = false;
			if(a_oObject instanceof PoServiceStorageData) {
				PoServiceStorageData oPoServiceStorageData = (PoServiceStorageData)a_oObject;
				if(accountId.equals(oPoServiceStorageData.accountId) && serviceStorageType.equals(oPoServiceStorageData.serviceStorageType)) {
					isEqual = true;
				}
			}
			return isEqual;
		}
	}

	/**
	 * The target storage and the account travel together in one PoServiceStorageData, unlike the
	 * two upload calls below, which take only paths and an event code.
	 */
	public void startCloudUpload(String srcPath, String dstPath, PoServiceStorageData a_PoServiceStorageData, int a_nEvent);

	public boolean startUpload(String srcPath, String dstPath, int a_nEvent);

	public void startPoLinkUpload(String srcPath, String dstPath, int a_nEvent);

	public int startPoLinkCopy(String srcPath, String dstPath, String oldFileName);
	
	public PoServiceStorageType getOpenServiceStorageType();
	
	public String SyncFileLocalToPoLink();
	
	public  DocSettingData getDocSettingData(String filePath);
	
	public void setDocSettingData(String filePath, DocSettingData oSetDocData);
	
	/**
	 * The listener receives operation codes with optional extra arguments, in the varargs form of
	 * onServiceResult.
	 */
	public void setOnServiceResultListener(PoServiceProgressHandler.OnServiceResultListener oOnServiceResultListener);
	
	public void initServiceInfo();
	
	public void checkReviewCount();
	
	public void requestShareCreateTime(String fileID);
	
	public void sendUsageDocSaved(int docType, String savePath);
	
	public void requestVMemoTextUpdate(String sText);
	
	public void setLastAccessTime(FmFileItem a_oFromItem, FmOperationMode a_enumOp);
	
	public void setNeedUpdatePush(boolean a_bUpdate);
	
	public boolean isPremiumService();
	
	public void createWebLink(String docPath);
	
	public boolean getAutoSyncOption();
	
	public boolean getWifiOnlySyncOption();
	
	public void setReadPosition(String fileId, int nlastPosition);
	
	public void requestReadPosition(String fileId);
	
	public void checkDocOpenCount();
	
	public int setStarredTime(long starredTime);
	
	public boolean isShowSyncInfoPopup();

	public boolean isShowPoFormatInfoPopup();
	
	public void recordShownSyncInfoPopup(); 
	
	public void recordShownPoFormatInfoPopup();
	
	public boolean compareDocToPoLink();
	
	public boolean isEnableDirectSaving();
	
	public void showProgressDialog(String title, String info);
	
	public void showTranferProgressDialog(String title, String info, long totalSize);
	
	public FmFileItem getFileItemById(String fileId);
	
	public FmFileItem getSameMD5FileInPath(FmFileItem item, String path);
	
	public void setUploadStatusListener(FmFileOperator.OnUploadStatusListener oListener);
	
	public void requestGetTeamProperties(int MemberID);
	
	public void setDocInflowRoute(PoDataMiningEnum.PoInflowRoute flowRoute);
	
	public void requestDocErrorReport(PoRequestDocErrorData oData);
	
	public boolean isOrangeDMFI();
	
	public void excuteFileItem(FmFileItem a_item);
	
	public boolean getCacheExternalSharePermission();
	
	public boolean getCacheExternalFilePermission();
}
