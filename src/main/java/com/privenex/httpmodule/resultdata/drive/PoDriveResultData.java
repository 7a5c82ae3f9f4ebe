package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 파일생성 / 복사 / 이동 / 압축 / 압축풀기 / 삭제 / trash 전송 / 휴지통 리스트 / 삭제 / 휴지통 비우기 / 복원  의 요청 결과 클래스
 */
public class PoDriveResultData extends IPoResultData {
	
	/** 생성된 파일 or 디렉토리 type. @ref file , directory */
	public PoHttpEnum.FileType fileType;
	public long size;
	/** 이벤트 체크 Revision*/	
	public int lastRevision;
	/** 파일 id*/
	public String fileId;
	/** 파일이름*/
	public String name;
	/** 처리 성공여부on error이면 아래의 객체안에 error response가 존재*/
	public PoDriveResultSyncData.EventHandleResultResponse result;
	/** 이동할 경로 id , Drive root : '#' or Null*/
	public String parentId;
	public PoHttpEnum.FileEventType eventType;
	/** Path에 대한 id는 디렉토리의 경우 더블슬래슈(//)로 표시. drive 자체는 "//"로 들어옴 */
	public String path;
	
	/** 중간 revision 제외 여부. */
	public boolean recursive;
	/** 핀업 정보*/
	public String pinUp;
	
	public String share;
	public boolean modified;
	public int srcRevision;
	public String hide;
	public  int lastModified = 0;
	
	/** Socket API 에서 사용하는 필드. file offset */
	public int readPosition;
	/** pinUp time 로컬핀업 사용시에만 사용. */
	public int pinUpTime = 0;
	
	/** 공유 링크 */
	public String webLink;
	
	public long userCapacity = -1;
	/** drive Local file 용량 (byte)*/
	public long driveUage = -1;
	/** trash 용량 (byte)*/
	public long trashcanUsage = -1;
	
	/** jobStatus 쿼리에 의한 이벤트Id 값  */
	public String eventId;
	
	/** contentUsageInfo 정보 **/
	public long currentUsage = -1;
	public long limitUsage = -1;
	public int nextResetTIme = -1;
	
	/** collaboration file response - server 문서의 정보 */
	public PoDriveResultFileListData.FileDataObject file;
	
	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		
		
		if(TextUtils.isEmpty(jsonString))
			return;
		
		
		JSONObject json = new JSONObject(jsonString);
		
		
		// The server sends this as "revision"; it is stored in lastRevision.
		lastRevision = json.optInt("revision");
		// "srcFileId" takes precedence, and "fileId" is used only when srcFileId is missing or
		// empty.
		fileId = json.optString("srcFileId");
		if ( TextUtils.isEmpty(fileId)) {
			fileId = json.optString("fileId");
		}
		
		JSONObject rlt = json.optJSONObject("result");
		if ( rlt != null ) {
			result = PoHttpUtils.JSobjectToSyncResultEvent(rlt);
		}
		
		// optLong yields 0 for a missing key, so these lose their -1 "unset" default here, unlike
		// the Jackson path.
		userCapacity = json.optLong("userCapacity");
		driveUage = json.optLong("driveUage");
		trashcanUsage = json.optLong("trashcanUsage");
		
		eventId = json.optString("eventId");
		
		// The usage fields keep -1 when the contentUsageInfo object is absent.
		JSONObject jsonUsageObject = json.optJSONObject("contentUsageInfo");
		if ( jsonUsageObject != null ) {
			currentUsage = jsonUsageObject.optLong("currentUsage");
			limitUsage = jsonUsageObject.optLong("limitUsage");
			nextResetTIme = jsonUsageObject.optInt("nextResetTime");
		}
		
		JSONObject ojsfile = json.optJSONObject("file");
		if(ojsfile != null) {
			PoDriveResultFileListData.FileDataObject rtFile = PoHttpUtils.jsFileToFileData(ojsfile);
			file = rtFile;
		}
	}
	
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {
		// The empty check comes before super, so an empty body never reaches the Jackson parse.
		if(TextUtils.isEmpty(jsonString))
			return;
		
		super.parseJsonByJackson(jsonString);
		
		// fileId
		if (mJsonRootNode.has("fileId"))
			fileId = mJsonRootNode.path("fileId").textValue();
		// Revision
		if (mJsonRootNode.has("revision"))
			lastRevision = mJsonRootNode.path("revision").intValue();
		// srcFileId
		if (mJsonRootNode.has("srcFileId"))
			fileId = mJsonRootNode.path("srcFileId").textValue();
		else if (mJsonRootNode.has("fileId"))
			fileId = mJsonRootNode.path("fileId").textValue();
		// result
		JsonNode rlt = mJsonRootNode.path("result");
		// path() returns a missing node rather than null, so this check is always true and the
		// converter receives a missing node when "result" is absent.
		if ( rlt != null ) {
			result = PoJacksonParseUtil.JSobjectToSyncResultEvent(rlt);
		}
		// userCapacity
		if (mJsonRootNode.has("userCapacity"))
			userCapacity = mJsonRootNode.path("userCapacity").longValue();
		// driveUage
		if (mJsonRootNode.has("driveUage"))
			driveUage = mJsonRootNode.path("driveUage").longValue();
		// trashcanUsage		
		if (mJsonRootNode.has("trashcanUsage"))
			trashcanUsage = mJsonRootNode.path("trashcanUsage").longValue();
		
		// eventId
		if (mJsonRootNode.has("eventId"))
			eventId = mJsonRootNode.path("eventId").textValue();
		
		// currentUsage
		if (mJsonRootNode.has("contentUsageInfo")) {
			JsonNode jsonUsageObject = mJsonRootNode.path("contentUsageInfo");
			currentUsage = jsonUsageObject.path("currentUsage").longValue();
			limitUsage = jsonUsageObject.path("limitUsage").longValue();
			nextResetTIme = jsonUsageObject.path("nextResetTime").intValue();
		}
		
		// file
		if (mJsonRootNode.has("file")) {
			// This branch runs only when "file" is present, so file otherwise keeps its earlier
			// value.
			file = PoJacksonParseUtil.jsFileToFileData(mJsonRootNode.path("file"));
		}
		// fileId
		if (mJsonRootNode.has("fileId") && !mJsonRootNode.has("srcFileId"))
			fileId = mJsonRootNode.path("fileId").textValue();
		
		// for socket
	    // position
		if (mJsonRootNode.has("position"))
			readPosition = mJsonRootNode.path("position").intValue();
	}
}
