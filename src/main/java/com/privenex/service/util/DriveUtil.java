/*
 * Converts service storage descriptions and folder-chooser storage types into EStorageType values,
 * and says which types stay reachable without a network. The folder conversion picks chooser types
 * and, for cloud services, attaches an account built from the storage point and the account id.
 * The plain conversion sends cloud services to the file browser, and the chooser-to-plain
 * conversion maps choosers back to their plain types.
 */
package com.privenex.service.util;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.CloudFileUtil;

public class DriveUtil {

	/**
	 * Returns true for every storage type without reading the argument.
	 */
	public static boolean IsAccessableOnServiceManagement(EStorageType eStorageType)
	{
		return true;
	}
	
	public static boolean IsAccessableOnNetworkNotAvailable(EStorageType eStorageType)
	{
		// Besides the listed views, any type that reports itself as local storage is allowed
		// offline; every other type returns false.
		if( eStorageType == EStorageType.FileBrowser	||
			eStorageType == EStorageType.Recent			||
			eStorageType == EStorageType.NewShare		||
			eStorageType == EStorageType.CoworkShare	||
			eStorageType == EStorageType.Favorite		||
			eStorageType == EStorageType.Zip ||
			eStorageType.isLocalStorageType()) {
			
			return true;
		}

		return false;
	}
	
	public static EStorageType convertStorageDataToFolderEstorageType(PoServiceInterface.PoServiceStorageData storageData) {
		
		EStorageType eType = EStorageType.FileBrowser;
		
		switch (storageData.getServiceStorageType()) {
		
		case PoLink: 
			eType = EStorageType.LinkFolderChooser;
			break;
		case SDCard:
			eType = EStorageType.ExtSdcardFolderChooser;
			break;
		case USB:
			eType = EStorageType.USBFolderChooser;
			break;
			
		case Google:
		case DropBox:
		case BoxNet:
		case OneDrive:
		case SugarSync:
		case WebDav:
		case UCloud:
		case Frontia:
		case Vdisk:
		case Amazon_Cloud: {
			
			eType = EStorageType.WebFolderChooser;						
			// The service type is turned into a storage point number for the account.
			int storepoint = CloudFileUtil.convertWSStorageType(storageData.getServiceStorageType());			
			Account account = new Account(storepoint, storageData.getStorageAccountId(), "");
            // Enum constants are single shared instances, so this call acts on the same
            // WebFolderChooser object that every caller uses.
            eType.setCloudAccount(account);
            break;
		}
			
		default:
			// Unlisted types, LocalStorage among them, go to the internal storage chooser.
			eType = EStorageType.SdcardFolderChooser;
			break;
		}
		
		return eType;
	}
	
	public static EStorageType convertStorageDataToEstorageType(PoServiceInterface.PoServiceStorageData storageData){
		
		EStorageType eType = EStorageType.FileBrowser;
		
		switch (storageData.getServiceStorageType()) {
		
		case PoLink: 
			// PoLink maps to the file browser, which is also the result for cloud and unknown
			// types.
			eType = EStorageType.FileBrowser;
			break;
		case SDCard:
			eType = EStorageType.ExtSdcard;
			break;
		case USB:
			eType = EStorageType.USB;
			break;
			
		case LocalStorage:
			eType = EStorageType.SDCard;
			break;
			
		case Google:
		case DropBox:
		case BoxNet:
		case OneDrive:
		case SugarSync:
		case WebDav:
		case UCloud:
		case Frontia:
		case Vdisk:
		case Amazon_Cloud:
		default:
			eType = EStorageType.FileBrowser;
			break;
		}
		
		return eType;
	}
	
	public static EStorageType convertFolderStorageTypeToEstorageType(EStorageType eSType){
		
		EStorageType eType = EStorageType.FileBrowser;	
		
		switch (eSType) {
		
		case LinkFolderChooser:
			eType = EStorageType.FileBrowser;
			break;
		case SdcardFolderChooser:
			eType = EStorageType.SDCard;
			break;
		case ExtSdcardFolderChooser:
			eType = EStorageType.ExtSdcard;
			break;
		case USBFolderChooser:
			eType = EStorageType.USB;
			break;
		// Web choosers map back to the plain file browser.
		case WebFolderChooser:
		default:
			eType = EStorageType.FileBrowser;
			break;
		}
		
		return eType;
	}
}
