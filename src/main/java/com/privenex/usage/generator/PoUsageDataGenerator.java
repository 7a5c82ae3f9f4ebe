/*
 * Turns a user action and its input parameters into a PoUsageData record through
 * PoUsageData.Builder. The record holds the file id, upper-cased extension, size, name, time,
 * offline flag, user id, other-cloud code and document position. One instance keeps state between
 * calls: the editor id, which must be set before generateUsageData returns anything, and the last
 * document position, which OPEN and save-type actions update and other actions reuse. clearTemp
 * resets both.
 */
package com.privenex.usage.generator;

import com.privenex.common.service.PoServiceStorageType;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.usage.data.PoUsageData;
import com.privenex.usage.data.PoUsageData.Builder;
import com.privenex.usage.data.PoUsageEnum.DocumentPosition;
import com.privenex.usage.data.PoUsageEnum.OtherCloud;
import com.privenex.usage.data.PoUsageEnum.UserAction;
import com.privenex.usage.data.PoUsageInputParam;

public class PoUsageDataGenerator {
	
	/**
	 * Starts as NONE, and is NONE again after clearTemp, so actions logged before any OPEN or save
	 * record NONE.
	 */
	private DocumentPosition lastDocumentPosition = DocumentPosition.NONE;
	/**
	 * While null, generateUsageData builds nothing and returns null; every record it does build
	 * carries this id.
	 */
	private String editorId = null;
	
	public void setEditorId(String editorId){
		this.editorId = editorId;
	}

	public String getEditorId() {
		return editorId;
	}
	
	public void clearTemp(){
		editorId = null;
		lastDocumentPosition = DocumentPosition.NONE;
	}
	
	/**
	 * Returns null when no editor id is set; otherwise _param.ext and _param.storageType are
	 * dereferenced unchecked. Position example: OPEN with openDocumentPosition P records P, a
	 * later non-save action also gets P, and a SAVE to DropBox then records OTHERCLOUD, which
	 * later actions reuse.
	 */
	public PoUsageData generateUsageData(UserAction _userAction, PoUsageInputParam _param){

		Builder builder = null;
		PoUsageData usageData = null;
		
		if(editorId != null){
			// Only PoLink storage whose id converts to a number above zero keeps its file id; any
			// other storage, or an id converting to zero or less, records null.
			builder = new Builder(editorId);
			
			
			// fileID는 PoLink의 파일만 존재하고 그 이외는 다 null.
			if(_param.storageType == PoServiceStorageType.PoLink && PoLinkConvertUtils.convertStringToLong(_param.fileId)>0)
				builder.setFileId(_param.fileId);
			else
				builder.setFileId(null);
			
			
			builder.setExt(_param.ext.toUpperCase());		// 확장자는 모두 대문자
			
			builder.setUserAction(_userAction);
			
			builder.setSize(_param.size);
			
			builder.setFileName(_param.fileName);
			
			builder.setTime(_param.time);
	
			builder.setIsOffline(_param.offline);
		
			builder.setUserId(_param.userId);
			
	
			// other Cloud
			// cloud 서비스 인경우와 아닌 경우를 나눠서 판단한다.
			// cloud 서버 - 즉 NONE이 아닌 경우 other cloud 값 알맞게 세팅.
			if(_param.storageType.isCloudStorage()){
				// Reached only for storage reporting isCloudStorage(); a cloud type missing from
				// convertOtherCloud's switch still records NONE.
				builder.setotherCloud(convertOtherCloud(_param.storageType));
			}else{
				builder.setotherCloud(OtherCloud.NONE);
			}
			
			// Document Position
			// 문서를 연다(클라우드이던 로컬이던)인경우는 documentPosition 인자로 받아온다. -> OPEN
			// 문서를 저장하는 경우는 storageType에 따라 위치를 정한다.
			// 그 이외의 경우는 마지막 위치를 그대로 쓴다.

			if(_userAction.equals(UserAction.OPEN)){
				lastDocumentPosition  = _param.openDocumentPosition;
				builder.setDocumentPosition(lastDocumentPosition);
			}
			else if( _userAction.equals(UserAction.SAVE) || _userAction.equals(UserAction.SAVEAS) || _userAction.equals(UserAction.EXPORT)){
				// Save, save-as and export take their position from the target storage rather than
				// the open position, and that becomes the new last position.
				lastDocumentPosition  = getDocumentPositionBySave(_param.storageType);
				builder.setDocumentPosition(lastDocumentPosition);
			}else{
				builder.setDocumentPosition(lastDocumentPosition);
			}
				
			usageData = builder.create();
		}
		return usageData;
	}
	
	/**
	 * Local, USB and SD card map to LOCALSTORAGE, PoLink gets its own drive position, the listed
	 * cloud types map to OTHERCLOUD, and any other type maps to NONE.
	 */
	private DocumentPosition getDocumentPositionBySave(PoServiceStorageType _storageType){
		
		DocumentPosition position;
		
		/* save가 지원되는 클라우드에 한해서 처리. */
		/* 클라우드 저장(PoLink, OtherCloud) , Local 저장(LocaleStorage)*/
		switch(_storageType){
			// Local Storage
			case LocalStorage:
			case USB:
			case SDCard:
				position = DocumentPosition.LOCALSTORAGE;
			break;
			
			// PoLink
			case PoLink:
				position = DocumentPosition.MYPOLARISDRIVE;
			break;
			
			// OtherCloud
			case BoxNet:
			case DropBox:
			case Google:
			case OneDrive:
			case SugarSync:
			case WebDav:
			case UCloud:
			case Frontia:
			case Vdisk:
			case Amazon_Cloud:
				position = DocumentPosition.OTHERCLOUD;
			break;
			
			default:
				position = DocumentPosition.NONE;
		}
		return position;
	}
	
	/**
	 * Gives each listed cloud type its own OtherCloud code, one to one; any other type, PoLink
	 * included, yields NONE.
	 */
	private OtherCloud convertOtherCloud (PoServiceStorageType _st){
		
		OtherCloud other;
		
		switch(_st){
			case DropBox:
				other = OtherCloud.DB;
			break;
			case Google:
				other = OtherCloud.GD;
			break;
			case BoxNet:
				other = OtherCloud.BX;
			break;
			case OneDrive:
				other = OtherCloud.OD;
			break;
			case SugarSync:
				other = OtherCloud.SS;
			break;
			case WebDav:
				other = OtherCloud.WD;
			break;
			case UCloud:
				other = OtherCloud.UC;
			break;
			case Frontia:
				other = OtherCloud.FT;
			break;
			case Vdisk:
				other = OtherCloud.VD;
			break;
			case Amazon_Cloud:
				other = OtherCloud.AC;
			break;
			default:
				other = OtherCloud.NONE;
		}
		return other;
	}
}
