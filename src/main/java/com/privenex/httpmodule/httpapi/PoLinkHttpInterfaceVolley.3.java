package com.privenex.httpmodule.httpapi;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.privenex.globaldefine.annotation.ChinaOnly;
import com.privenex.httpmodule.client.PoHttpHeaderManager;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.requestdata.datamining.PoRequestDMUploadData;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveListData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSyncData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestFinalizePartialUploadData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley-based HTTP request methods for account and drive operations, each
 * building its URL, checking availability, and dispatching the request.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {
    /** volley */
    private PoHttpVolleyOperator mHttpVolleyOperator = null;
    private PoHttpValidAPIChecker mHttpVaildAPIChecker = null;

    @Override
    public void IHttpAccountDisconnectMultiDevice(ArrayList<String> deviceList) {
        String Url = getServerApiUrl() + "account/disconnectdevices";

        // When the checker rejects the URL, the method returns before any listener is registered
        // or request is built, so the caller gets no callback at all for this call.
        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();

        try {
            // The device IDs are sent in the list's own order under "deviceIds".
            JSONArray   ojsdeviceList = new JSONArray(deviceList);

            json.put("deviceIds",   ojsdeviceList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 35);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        // The listener is registered before the request is dispatched, so the result handler
        // already holds this request when its response arrives.
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRecentPremiumExpiryInfo() {
        String Url = getServerApiTargetUrl("2") + "account/downgrade/recent";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        // No body is passed, only the URL and the two request codes.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 36);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRecentPremiumPayInfoHide(String functionId, int type) {
        String Url = getServerApiTargetUrl("2") + "account/downgrade/recent/hide";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();

        try {
            json.put("functionId", functionId);
            json.put("type",       type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 37);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountSecurityKeyGenerate() {
        String Url = getServerApiTargetUrl("2") + "account/securitykey/generate";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        // This uses the same versioned base URL as the other "2" endpoints, but with its own
        // request code.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 10036);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountAutoSyncFileRegist(String uploadPath) {
        String Url = getServerApiTargetUrl("2") + "account/device/localupload/regist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 42);
        mResultHandler.registHttpListener(requestData);

        // The file at uploadPath goes out as a multipart upload through the older client operator
        // rather than Volley. No priority is set for it.
        PoCommonMultiPartUploadData uploadData = new PoCommonMultiPartUploadData.Builder(uploadPath).create();
        mPrevClientOperator.excuteExternalHttpRequestUpload(requestData, uploadData);
    }

    @Override
    public void IHttpAccountAutoSyncFileDelete() {
        String Url = getServerApiTargetUrl("2") + "account/device/localupload/delete";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 43);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountAutoSyncFileReceive(String downloadPath) {
        // The URL ends in a slash with nothing after it, and downloadPath is only the local target
        // for the response body.
        String Url = getServerApiTargetUrl("2") + "account/device/localupload/";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 44);
        mResultHandler.registHttpListener(requestData);
        // The download is written to downloadPath by the older client operator, not through
        // Volley.
        mPrevClientOperator.excuteHttpRequestForExternalDownload(requestData, downloadPath);
    }

    @Override
    public void IHttpAccountChangeDeviceId(String changedId) {
        String Url = getServerApiTargetUrl("1") + "account/changedeviceid";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1"), Url) == false)
            return;
        JSONObject   json = new JSONObject();

        try {
            json.put("changedId",         changedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 22);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @ChinaOnly
    @Override
    public void IhttpAccountPasswordCheck(String password) {
        String Url = getServerApiTargetUrl("2") + "account/password/check";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // Only the SHA-256 encoding of the password goes into the body, never the raw value.
            json.put("password", PoEncoder.onEncode_SHA256(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 39);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountEmailLoginInfo(String email) {
        String Url = getServerApiTargetUrl("2") + "account/login/info";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // An empty catch means a failed put still sends the request, with an empty body.
            json.put("email", email);
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 45);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountLandingType() {
        String Url = getServerApiTargetUrl("2") + "account/landingtype";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();

        try {
            // The landing type is always requested with type 2, and the method takes no parameters
            // that could change it.
            json.put("type", 2);
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 52);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountDeviceExist(String deviceId) {
        String Url = getServerApiTargetUrl("2") + "account/device/isexist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 10039);
        mResultHandler.registHttpListener(requestData);
        // The cookie holds the MD5 of the device ID, not the raw ID, and it is set before the GET
        // is dispatched.
        new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(deviceId));

        // This endpoint uses GET, unlike the POST calls around it.
        mHttpVolleyOperator.requestJsonByGetMethod(requestData);
    }

    @Override
    public void IHttpAccountDeviceEmailList(String deviceId, int limitCount) {
        String Url = getServerApiTargetUrl("2") + "account/device/emaillist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            json.put("limitCount", limitCount);
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 10041);
        mResultHandler.registHttpListener(requestData);
        // The cookie is set after the listener is registered but before the POST, so it is in
        // place when the request leaves.
        new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(deviceId));

        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRegistByEmail(PoRequestAccountRegistData a_accountRegistData) {
        String Url = getServerApiTargetUrl("2") + "account/registbyemail";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            json.put("email",           a_accountRegistData.email);
            json.put("pushId",          a_accountRegistData.pushId);
            json.put("phoneNumber",     a_accountRegistData.phoneNumber);
            // The device ID is MD5-hashed here, the same as in the cookie below, so the body and
            // the cookie carry matching values.
            json.put("deviceId",        PoEncoder.makeMD5(a_accountRegistData.deviceId));
            json.put("existPassword",   false);
            json.put("autoLogin",       true);
            // "adv" is left out of the body entirely when there are no campaign parameters, rather
            // than sent as null.
            if(a_accountRegistData.gaCampaignParams != null) {
                json.put("adv", a_accountRegistData.gaCampaignParams.toJSONObject());
            }
            json.put("deviceName", a_accountRegistData.deviceName);
            json.put("manufacturerId", a_accountRegistData.manufacturerId);
            json.put("marketName",a_accountRegistData.marketName);
            // The cookie is set inside the try block. A JSONException thrown by an earlier put
            // skips it, yet the request is still sent.
            new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(a_accountRegistData.deviceId));
        } catch (JSONException e) {

        }

        // The email registration uses a six-digit request code. The guest path below uses code 3
        // and HIGH priority.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 100040);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRegistGuest(PoRequestAccountRegistData a_accountRegistData) {
        String Url = getServerApiUrl() + "account/regist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // The guest flags are copied from the data object as they are. The email path
            // hard-codes existPassword false and autoLogin true.
            json.put("guest",           a_accountRegistData.guest);
            json.put("autoLogin",       a_accountRegistData.autoLogin);
            json.put("firstRegist",     a_accountRegistData.firstRegist);
            json.put("existPassword",   a_accountRegistData.existPassword);
            json.put("pushId",          a_accountRegistData.pushId);
            json.put("deviceId",        PoEncoder.makeMD5(a_accountRegistData.deviceId));
            if (a_accountRegistData.gaCampaignParams != null) {
                json.put("adv", a_accountRegistData.gaCampaignParams.toJSONObject());
            }
            json.put("deviceName", a_accountRegistData.deviceName);
            json.put("manufacturerId", a_accountRegistData.manufacturerId);
            json.put("marketName", a_accountRegistData.marketName);
            // The cookie again carries the MD5 of the device ID, matching the "deviceId" field in
            // the body.
            new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(a_accountRegistData.deviceId));
        } catch (JSONException e) {

        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 3);
        // Guest registration is queued at HIGH priority, above the NORMAL account calls.
        requestData.setReqeustPriority(Request.Priority.HIGH);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpDriveGetLastRevision() {
        //	drive/lastrevision
        String Url = getServerApiUrl() + "drive/lastrevision";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        // An empty JSON object is posted, not null, and the request is queued at IMMEDIATE, the
        // highest priority in this class.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 3, 1);
        requestData.setReqeustPriority(Request.Priority.IMMEDIATE);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpDriveSync(PoRequestDriveSyncData a_DriveSyncData) {
        // drive/sync
        String Url = getServerApiUrl() + "drive/sync";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject  json = new JSONObject();
        JSONArray ojsEventList = new JSONArray();
        try {
            // Events are appended in list order, so the server receives them in the order
            // eventList holds them. An empty list sends an empty "eventList" array.
            for(PoDriveSyncEvent oSyncEvent : a_DriveSyncData.eventList) {
                ojsEventList.put(ojsEventList.length(), PoHttpUtils.syncEventToJSobject(oSyncEvent));
            }

            json.put("revision",    a_DriveSyncData.revision);
            json.put("eventList",   ojsEventList);
            json.put("driveId",     a_DriveSyncData.driveId);
        } catch (JSONException e) {

        }

        // Sync goes through the operator's dedicated sync method rather than the plain JSON POST.
        // No priority is set here.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 3, 2);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestDriveSyncApi(requestData);
    }

    @Override
    public void IHttpDriveFileList(PoRequestDriveListData a_DriveListData) {
        //drive/list
        String Url = getServerApiUrl() + "drive/list";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            json.put("parentId",    a_DriveListData.parentId);
            // fileType and fileStatus are sent as their toString() text.
            json.put("fileType",    a_DriveListData.fileType.toString());
            json.put("recursive",   a_DriveListData.recursive);
            json.put("path",        a_DriveListData.path);
            json.put("fileStatus",  a_DriveListData.fileStatus.toString());
        } catch (JSONException e) {

        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 3, 8);
        requestData.setReqeustPriority(Request.Priority.HIGH);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpDriveThumbnail(String fileId, int revision, String szThumbnailFiledPath) {
        //		drive/thumbnail/{fileId}/{revision}
        String Url = getServerApiUrl() + "drive/thumbnail/" + fileId + "/" + revision;

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        // Thumbnails are downloaded with no progress handler, so no progress is reported.
        Handler oProgressHandler = null;
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 3, 7);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForDownload(requestData, szThumbnailFiledPath, oProgressHandler);
    }

    @Override
    public void IHttpDriveFileDownLoad(String fileId, int revision, String szDownloadFilePath, Handler a_oProgressHandler) {
        // Downloads use the download-type server URL rather than the general API URL. The
        // availability check below must use the same base.
        String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD) + "drive/download/" + fileId + "/" + revision;

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 3, 5);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForDownload(requestData, szDownloadFilePath, a_oProgressHandler);
    }
    
    @Override
    public void IHttpDriveFileDownLoadV2(String fileId, int revision, String downlodPath, Handler progressHandler) {
    	String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD,"2") + "drive/download/" + fileId + "/" + revision;

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD,"2"), Url) == false)
            return;

        // The V2 download shares request codes 3 and 5 with the first download method, so both
        // report their results through the same code.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 3, 5);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForDownload(requestData, downlodPath, progressHandler);
    }

    @Override
    public void IHttpDriveFileUpload(PoRequestDriveUploadData a_DriveUploadData, Handler a_oProgressHandler) {
        //drive/upload
        String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD) + "drive/upload";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD), Url) == false)
            return;

        // The upload body is built by the operator from a_DriveUploadData, so no JSON is attached
        // here.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 3, 3);

        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestProgressUpload(requestData, a_DriveUploadData, a_oProgressHandler);
    }

    @Override
    public void IHttpDriveFilePartialUpload(PoRequestDrivePartialUploadData driveUploadData) {
        // drive/uploadchunk
        String Url = getServerApiUrl() + "drive/uploadchunk";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 3, 24);

        mResultHandler.registHttpListener(requestData);
        // A chunk upload reports no progress, because null is passed as the handler.
        mPrevClientOperator.excuteHttpRequestPartialUpload(requestData, driveUploadData, null);
    }

    @Override
    public void IHttpDriveFinalizePartialUpload(PoRequestFinalizePartialUploadData driveUploadData) {
        // drive/finalizeupload
        String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD) + "drive/finalizeupload";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            json.put("eventId",     driveUploadData.eventId);
            json.put("fileId",      driveUploadData.fileId);
            json.put("revision",    driveUploadData.revision);
            json.put("uploadId",    driveUploadData.uploadId);
            JSONArray jsChunkInfoList = new JSONArray();
            // Each chunk becomes one {eTag, chunkIndex} entry, appended in the order chunkInfos
            // holds them. chunkIndex is sent as given, not renumbered.
            for (PoRequestFinalizePartialUploadData.UploadChunkInfo chunkInfo : driveUploadData.chunkInfos) {
                JSONObject objJson = new JSONObject();
                objJson.put("eTag",         chunkInfo.eTag);
                objJson.put("chunkIndex",   chunkInfo.chunkIndex);

                jsChunkInfoList.put(jsChunkInfoList.length(), objJson);
            }
            json.put("date",            driveUploadData.date);
            json.put("chunkInfos",      jsChunkInfoList);
            json.put("needUpdatePush",  driveUploadData.needUpdatePush);
            json.put("md5",             driveUploadData.md5);

            // inflowRoute is sent only when it is neither null nor empty. Otherwise the key is
            // left out.
            if(TextUtils.isEmpty(driveUploadData.inflowRoute) == false) {
                json.put("inflowRoute", driveUploadData.inflowRoute);
            }
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 3, 26);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpDriveDataminingFileUpload(PoRequestDMUploadData a_DriveUploadData, String url) {
        // This call skips both the availability check and listener registration, and it posts to
        // the caller-supplied url as it is.
        mPrevClientOperator.excuteHttpRequestDMLogUpload(url, a_DriveUploadData);
    }

    @Override
    public void IHttpDriveRecentListV2(String fileId) {
        String Url = getServerApiUrl() + "drive/recentlistv2";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject json = new JSONObject();
        try {
            // The fileId argument is sent under the key "parentId".
            json.put("parentId", fileId);
        } catch (JSONException e) {
        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 3, 13);
        requestData.setReqeustPriority(Request.Priority.HIGH);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }
}
