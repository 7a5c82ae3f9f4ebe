package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
  * @brief sync resultData
  * @details sync resultData
  */
public class PoDriveResultSyncData extends IPoResultData{
    public int revision = 0;				// 버전정보(서버관리)
    public long userCapacity = -1; 			// 사용자 계정에 할당된 전체 용량
    public long driveUsage = -1;			// 사용자 계정에 할당된 전체 용량중 드라이브 사용량(단위 : Byte)
    public long scannerUsage = -1;			// 사용자 계정에 할당된 전체 용량중 스캐너 사용량(단위 : Byte)
    public long trashcanUsage = -1;			// 사용자 계정에 할당된 전체 용량중 휴지통 사용량(단위 : Byte)
    public long teamUsage = 0;				// 공유 폴더 데이터 크기 (단위 : Byte)
    public long currentUsage = -1;			// Polaris Drive SMB 현재 사용자의 뷰어 사용량 (단위 : Byte, 음수는 오류)
    public long limitUsage = -1;			// Polaris Drive SMB 현재 사용자의 뷰어 전송 제한량 (단위 : Byte, 0이면 무제한 , 음수는 오류)
    /**
     * Seconds fit an int until 2038; a larger value from the server would not survive
     * intValue()/optInt().
     */
    public int nextResetTIme = -1;			// Polaris Drive SMB 현재 사용자의 뷰어 차감날자 (GMT+0, unixtime) (0이면 무제한 , 음수는 오류)
    public int viewCount = -1;		//조회량
    public int daysLeft = -1;		//잔여 일수
    /**
     * Lists are never cleared, so parsing twice into the same instance appends the second response
     * after the first.
     */
    public List<PoDriveSyncEvent> eventList = new ArrayList<PoDriveSyncEvent>();
    public List<EventHandleResultResponse> resultList = new ArrayList<EventHandleResultResponse>();
    public int noticeCount;			//공지 개수
	/**
	 * Per-event outcome entry; it extends IPoResultData, so each entry carries its own result code
	 * and message besides the outer response's.
	 */
	public static class EventHandleResultResponse extends IPoResultData{
        public PoHttpEnum.FileType fileType = PoHttpEnum.FileType.ALL;
        public String nameOriginal = null;
        public String fileId;
        public String parentId = null;
        public String eventId;//서버내 이벤트 아이디
        public int time;//요청시간
        public PoHttpEnum.FileEventType eventType = PoHttpEnum.FileEventType.NONE;
        public String md5;
        public PoHttpEnum.FileStatus fileStatus = PoHttpEnum.FileStatus.NORMAL;
        public long size;//파일용량 ( byte)
        public int fileRevision;//변경된 파일의 리비전정보
        public int revision;//동기화를 위해 로컬에서 관리되는 버전정보
        public int lastModified;//마지막 수정일
        public int srcRevision;//이동,복사 시 change 전의 원본 버전 정보
        public int revisionLastModified; //마지막 수정일 ( unix time(sec) )
        public String copiedFileId = "";
        public String copiedFileIdByMove = "";
        public boolean isDoubtful = false;
        public String referenceId = "";
        public String uploadId = "";
        public int pageCount;		// 페이지 수
        public boolean recursive;		//폴더 아래 구조를 포함하여 권한 설정여부 (폴더일때만 유효, true/false)

		public String targetName;
		public String polarisDocumentBody = "";		//polaris document body
		public String voiceId = "";

		public ArrayList<ChangeSet> changeSets = new ArrayList<ChangeSet>();
    }

    /**
     * Pairs a changed file ID with the ID of the file it overwrote.
     */
    public static class ChangeSet{
    	public String fileId;		//변경되는 파일 ID
    	public String targetId;		//덮어씌워진 파일 ID
    }

    /**Response 결과 파싱하여 멤버 변수로 설정 */
    @Override
    public void parseJSONString(String strJson) throws JSONException {
        // The base class parses first; an empty string still reaches it, unlike the Jackson path,
        // which returns before calling super.
        super.parseJSONString(strJson);

        if(!TextUtils.isEmpty(strJson)){	
            JSONObject oJson = new JSONObject(strJson);
            // optInt/optLong return 0 when a key is absent, so this path replaces the -1 defaults
            // with 0 and a missing field can't be told from a real zero.
            revision = oJson.optInt("revision");
            userCapacity = oJson.optLong("userCapacity");
            driveUsage = oJson.optLong("driveUsage");
            scannerUsage = oJson.optLong("scannerUsage");
            teamUsage = oJson.optLong("teamUsage");
            trashcanUsage = oJson.optLong("trashcanUsage"); 
            noticeCount = oJson.optInt("noticeCount");
            // Viewer usage fields are only overwritten when the nested object exists; otherwise
            // they keep -1.
            JSONObject obj = oJson.optJSONObject("contentUsageInfo");
            if( obj != null){
                currentUsage = obj.optLong("currentUsage");
                limitUsage = obj.optLong("limitUsage");
                nextResetTIme = obj.optInt("nextResetTime");
                viewCount = obj.optInt("viewCount");
                daysLeft = obj.optInt("daysLeft");
            }

            JSONArray ojsEventList = oJson.optJSONArray("eventList");
            if( ojsEventList != null){
                for( int i = 0; i < ojsEventList.length()  ; i ++){
                    // The cast throws ClassCastException if an element is not a JSON object, and
                    // get() throws JSONException on a JSON null element.
                    JSONObject jsEvent = (JSONObject)ojsEventList.get(i);
                    PoDriveSyncEvent oSyncEvent = PoHttpUtils.JSobjectTosyncEvent(jsEvent);
                    eventList.add(oSyncEvent);
                }
            }

            JSONArray ojsResultList = oJson.optJSONArray("resultList");
            if( ojsResultList != null) {
                for (int i = 0; i < ojsResultList.length(); i++) {
                    JSONObject jsEvent = (JSONObject) ojsResultList.get(i);
                    EventHandleResultResponse oSyncResultEvent = PoHttpUtils.JSobjectToSyncResultEvent(jsEvent);
                    resultList.add(oSyncResultEvent);
                }
            }
        }
    }
    /** Jackson을 이용한 json 파싱 */
	@Override
	public void parseJsonByJackson(String strJson) throws IOException{
		// An empty body leaves every field at its default and skips the base parse entirely.
		if( TextUtils.isEmpty( strJson )) return;
		super.parseJsonByJackson(strJson);

		// Unlike the org.json path, each field is set only when its key is present, so absent keys
		// keep the -1 or 0 defaults.
		if( mJsonRootNode.has("revision") )	revision = mJsonRootNode.path("revision").intValue();
		if( mJsonRootNode.has("userCapacity") )	userCapacity = mJsonRootNode.path("userCapacity").longValue();
		if( mJsonRootNode.has("driveUsage") )	driveUsage = mJsonRootNode.path("driveUsage").longValue();
		if( mJsonRootNode.has("scannerUsage") )	scannerUsage = mJsonRootNode.path("scannerUsage").longValue();
		if( mJsonRootNode.has("teamUsage") )	teamUsage = mJsonRootNode.path("teamUsage").longValue();
		if( mJsonRootNode.has("trashcanUsage") )	trashcanUsage = mJsonRootNode.path("trashcanUsage").longValue();
		if( mJsonRootNode.has("noticeCount") )	noticeCount = mJsonRootNode.path("noticeCount").intValue();
		if( mJsonRootNode.has("contentUsageInfo") ) {
			JsonNode node = mJsonRootNode.path("contentUsageInfo");
			if( node.has("currentUsage") ) currentUsage = node.path("currentUsage").longValue();
			if( node.has("limitUsage") ) limitUsage = node.path("limitUsage").longValue();
			if( node.has("nextResetTime") ) nextResetTIme = node.path("nextResetTime").intValue();
			if( node.has("viewCount") ) viewCount = node.path("viewCount").intValue();
			if( node.has("daysLeft") ) daysLeft = node.path("daysLeft").intValue();
		}

		if( mJsonRootNode.has("eventList") )
		{				
			JsonNode ojsEventList = mJsonRootNode.path("eventList");
			// Non-array values are ignored here, but resultList below has no such check; iterating
			// an object node yields its field values instead.
			if( ojsEventList.isArray() )
			{
				Iterator<JsonNode> jsItr = ojsEventList.iterator();
				JsonNode jsEvent;
				while( jsItr.hasNext() )
				{
					jsEvent = jsItr.next();
					PoDriveSyncEvent oSyncEvent = PoJacksonParseUtil.JSobjectTosyncEvent( jsEvent );
					eventList.add(oSyncEvent);
				}
			}
		}
		if( mJsonRootNode.has("resultList") ){
			JsonNode ojsResultList = mJsonRootNode.path("resultList");
			Iterator<JsonNode> jsItr = ojsResultList.iterator();
			JsonNode jsEvent;
			while( jsItr.hasNext() ){
				jsEvent = jsItr.next();
				EventHandleResultResponse oSyncResultEvent = PoJacksonParseUtil.JSobjectToSyncResultEvent( jsEvent );
				resultList.add(oSyncResultEvent);

			}
		}
	}
}
