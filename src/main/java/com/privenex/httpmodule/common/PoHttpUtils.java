/*
 * Converts between org.json objects and the module's request and result data classes, and supplies
 * small Android helpers for screen size, device model, network state and cache directories. Every
 * member is static and no field is kept, so calls need no set order and share no state beyond the
 * JSON passed in. Mappers nest by calling each other: task entries reach the owner, log and
 * log-info readers, messaging groups and shares call each other through their "sl" and "gl"
 * arrays, and cowork works and histories reuse the user and file-info readers. syncEventToJSobject
 * writes sync events with the key names that JSobjectTosyncEvent reads back, so an event's
 * revision travels under "lastRevision" both ways.
 */
package com.privenex.httpmodule.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkFileInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.requestdata.cowork.PoFileComment;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.requestdata.friend.PoRequestFriendData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingGroupData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingMessageData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingSystemMessageData;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.requestdata.messaging.PoShareFileInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.binding.PoBindingResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSetLastAccessData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.httpmodule.resultdata.payment.PoProductInfoData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskLogData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamExternalShareInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamMemberDTO;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPaymentInfoVO;
import com.privenex.httpmodule.resultdata.team.PoResultTeamProperties;
import com.privenex.httpmodule.resultdata.weblink.PoResultWeblinkData;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoHttpUtils {

	/**
	 * Masks the configuration's screenLayout down to its size bits, so the result is one of the
	 * SCREENLAYOUT_SIZE_* constants, or SCREENLAYOUT_SIZE_UNDEFINED (0), with the long,
	 * layout-direction and round bits dropped. The Activity overload further down returns pixel
	 * dimensions instead.
	 */
	public static int getScreenSize(Context context) {
		int sizePolarisOffice = context.getResources().getConfiguration().screenLayout;
		return sizePolarisOffice & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	/**
	 * Counts only the SMALL and NORMAL size classes as a phone; LARGE, XLARGE and an UNDEFINED
	 * layout all return false here.
	 */
	public static boolean isPhone(Context context) {
		int size = getScreenSize(context);
		return (size == Configuration.SCREENLAYOUT_SIZE_NORMAL) || (size == Configuration.SCREENLAYOUT_SIZE_SMALL);
	}

	/**
	 * The exact negation of isPhone, so a device that reports an undefined size class is treated
	 * as a tablet.
	 */
	public static boolean isTablet(Context context) {
		return !isPhone(context);
	}
	
    /**
     * Compares Build.MANUFACTURER with a fixed string using case-sensitive equals; both Kindle
     * checks below require this test to pass.
     */
    public static boolean isAmazonDevice() {
        return (Build.MANUFACTURER.equals("Amazon"));
    }

    /**
     * Matches the model by exact name or by the "KF" prefix. isKindlePhone tests the opposite
     * model condition under the same manufacturer test, so on a matching manufacturer exactly one
     * of the two is true, and on any other device both are false.
     */
    public static boolean isKindleFire() {
        return (isAmazonDevice() && (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF")));
    }

    /**
     * Negates both model tests of isKindleFire, so a model such as "KFABC" is excluded here by the
     * prefix test even though it is not the exact name.
     */
    public static boolean isKindlePhone() {
        return (isAmazonDevice() && !Build.MODEL.equals("Kindle Fire") && !Build.MODEL.startsWith("KF"));
    }
    
	/**
	 * Reads the default display's size in pixels and, when bToDPI is set, converts both axes to
	 * dp. From HONEYCOMB on, Display.getSize fills the point; on older levels the code falls back
	 * to the separate getWidth and getHeight calls. The returned Point is a new object created
	 * here for the caller.
	 */
	public static Point getScreenSize(Activity activity, boolean bToDPI) {
		final Point size;
		
		size = new Point();
		
		final WindowManager wm;
		final Display display;
		
		wm = activity.getWindowManager();
		display = wm.getDefaultDisplay();
		
		if (PoHttpUtils.checkEnableVersion(Build.VERSION_CODES.HONEYCOMB)) {
			display.getSize(size);
		} else {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		
		// The conversion divides by the density of Resources.getSystem(), not of this activity's
		// resources, and the int cast truncates: 1080 px at density 3.0 gives 360, and 1081 px
		// gives 360.33, stored as 360.
		if(bToDPI) {
			size.x = (int)convertPixelToDp(size.x);
			size.y = (int)convertPixelToDp(size.y);
		}
		
		return size;
	}
	
	/**
	 * Multiplies by the system display density, so 16 dp at density 2.0 gives 32.0 px; the result
	 * stays a double and any rounding is left to the caller.
	 */
	public static double convertDpToPixel(int dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	/**
	 * Inverse of convertDpToPixel: 300 px at density 1.5 gives 200.0 dp. The density comes from
	 * the system resources, which can differ from a given activity's resources.
	 */
	public static double convertPixelToDp(int px) {
		return px / Resources.getSystem().getDisplayMetrics().density;
	}	
	
	/**
	 * Returns true when the running SDK_INT is equal to or above checkVersion, so a device at
	 * exactly the requested API level passes.
	 */
	public static boolean checkEnableVersion(int checkVersion) {
		int currentVersion= android.os.Build.VERSION.SDK_INT;
		
		if (currentVersion >= checkVersion) {
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * Maps one drive file JSON object onto a new FileDataObject. Every key is read with an opt
	 * getter, so a missing number becomes 0, a missing boolean false and a missing string the
	 * getter's default. The only conversion that can reject input is the fileType enum lookup.
	 */
	public static PoDriveResultFileListData.FileDataObject jsFileToFileData(JSONObject ojsfile) throws JSONException {
		PoDriveResultFileListData.FileDataObject oFileData = new PoDriveResultFileListData.FileDataObject();
		
		oFileData.fileId = ojsfile.optString("fileId");	
		oFileData.fileName = ojsfile.optString("fileName");
		oFileData.lastRevision = ojsfile.optInt("lastRevision");
		oFileData.lastModified = ojsfile.optInt("lastModified");
		if(ojsfile.optString("fileType") != null) {
			// Enum.valueOf accepts only an exact constant name and throws IllegalArgumentException
			// for any other text; that exception is not a JSONException and so passes straight to
			// the caller.
			oFileData.fileType = PoHttpEnum.FileType.valueOf(ojsfile.optString("fileType"));
		}
		oFileData.parentId = ojsfile.optString("parentId");
		oFileData.size = ojsfile.optLong("size");
		oFileData.deletedTime = ojsfile.optInt("deletedTime");
		oFileData.lastAccessTime = ojsfile.optInt("lastAccessTime");
		oFileData.pinUp = ojsfile.optBoolean("pinUp");
		oFileData.hide = ojsfile.optBoolean("hide");
		oFileData.path = ojsfile.optString("path");
		oFileData.weblinkCreated = ojsfile.optBoolean("weblinkCreated");
		oFileData.shared = ojsfile.optBoolean("shared");
		oFileData.lastModifiedRevision = ojsfile.optInt("lastModifiedRevision");
		oFileData.taskId = ojsfile.optString("taskId");
		oFileData.referenceId = ojsfile.optString("referenceId");
		// The server key "fileRevision" is stored in lastFileRevision, kept apart from
		// lastRevision, which is read from "lastRevision" above.
		oFileData.lastFileRevision = ojsfile.optInt("fileRevision");
		// isNull is true both for a missing key and for an explicit JSON null, so md5 is decoded
		// from Base64 only when a value is present; otherwise the field keeps its default.
		if(!ojsfile.isNull("md5"))
			oFileData.md5 = PoEncoder.BASE64ToMD5Hash(ojsfile.optString("md5"));
		oFileData.starred = ojsfile.optBoolean("starred");
		oFileData.starredTime = ojsfile.optInt("starredTime");
		return oFileData;
	}
	
	/**
	 * 인터넷 연결상태 체크
	 * @param context
	 * @return boolean - 연결되어있는지
	 */
	public static boolean isNetworkEnable(Context context) {
		// Returns true only when at least one of the mobile, Wi-Fi, Bluetooth, WiMAX or Ethernet
		// networks is available and at least one of them is connected; the two need not be the
		// same network. getNetworkInfo can return null for a transport the device lacks, and every
		// test checks for null first, so a missing transport counts as neither available nor
		// connected.
		boolean b3g = false;
		boolean bWifi = false;
		boolean bBluetooth = false;
		boolean wiMax = false;
		boolean ethernet = false;

		// Needs a Context that can return the connectivity system service; the per-type
		// getNetworkInfo lookups use the legacy ConnectivityManager network type constants.
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile_info			= connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi_info			= connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo bluetooth_info		= connManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
		NetworkInfo wimax_info			= connManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		NetworkInfo ethernet_info		= connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

		if (mobile_info != null && (mobile_info == null || mobile_info.isAvailable()))	b3g = true;
		if (wifi_info != null && (wifi_info == null || wifi_info.isAvailable()))		bWifi = true;
		if (bluetooth_info != null && (bluetooth_info == null || bluetooth_info.isAvailable()))	bBluetooth = true;
		if (wimax_info != null && (wimax_info == null || wimax_info.isAvailable()))		wiMax = true;
		if (ethernet_info != null && (ethernet_info == null || ethernet_info.isAvailable()))	ethernet = true;

		// Worked case: Wi-Fi available but not connected, and mobile available and connected,
		// gives true, because the availability flags and the connection tests are each combined
		// across all five types independently.
		if ((b3g || bWifi || bBluetooth || wiMax || ethernet)
			&& ((mobile_info != null && (mobile_info != null && mobile_info.isConnected()))
			|| (wifi_info != null && (wifi_info != null && wifi_info.isConnected()))
			|| (bluetooth_info != null && (bluetooth_info != null && bluetooth_info.isConnected()))
			|| (wimax_info != null && (wimax_info != null && wimax_info.isConnected()))
			|| (ethernet_info != null && (ethernet_info != null && ethernet_info.isConnected()))))
		{
			return true;
		}
		
		return false;		
	}

	
	/**
	 * Follows the pattern of jsFileToFileData for search results, adds fileRevision into its own
	 * field and reads ownerName with an explicit empty default. Here fileType is converted with no
	 * preceding test, so a fileType text that is not an enum constant name makes valueOf throw
	 * IllegalArgumentException to the caller.
	 */
	public static PoDriveResultSearchListData.FileSearchDataObject jsFileToFileSearchData(JSONObject ojsfile) throws JSONException {
		PoDriveResultSearchListData.FileSearchDataObject oFileData = new PoDriveResultSearchListData.FileSearchDataObject();

		oFileData.fileId = ojsfile.optString("fileId");
		oFileData.fileName = ojsfile.optString("fileName");
		oFileData.lastRevision = ojsfile.optInt("lastRevision");
		oFileData.lastModified = ojsfile.optInt("lastModified");
		oFileData.fileRevision = ojsfile.optInt("fileRevision");
		oFileData.fileType = PoHttpEnum.FileType.valueOf(ojsfile.optString("fileType"));
		oFileData.parentId = ojsfile.optString("parentId");
		oFileData.size = ojsfile.optLong("size");
		oFileData.lastAccessTime = ojsfile.optInt("lastAccessTime");
		oFileData.pinUp = ojsfile.optBoolean("pinUp");
		oFileData.hide = ojsfile.optBoolean("hide");
		oFileData.path = ojsfile.optString("path");
		oFileData.weblinkCreated = ojsfile.optBoolean("weblinkCreated");
		oFileData.shared = ojsfile.optBoolean("shared");
		oFileData.deletedTime = ojsfile.optInt("deletedTime");
		oFileData.lastModifiedRevision = ojsfile.optInt("lastModifiedRevision");
		oFileData.taskId = ojsfile.optString("taskId");
		oFileData.ownerName = ojsfile.optString("ownerName", "");
		return oFileData;
	}

	/**
	 * Maps a server-side search hit whose key names differ from the drive file keys: "idFile"
	 * becomes fileId, "name" fileName, "nameOwner" ownerName and "time" lastModified. Here
	 * lastRevision is kept as a String, and isShared defaults to false when the key is missing.
	 */
	public static PoDriveResultSearchListData.FileServerSearchDataObject jsFileToFileServerSearchData(JSONObject ojsfile) throws JSONException {
		PoDriveResultSearchListData.FileServerSearchDataObject oFileData = new PoDriveResultSearchListData.FileServerSearchDataObject();

		oFileData.fileId = ojsfile.optString("idFile");
		oFileData.fileName = ojsfile.optString("name");
		oFileData.lastRevision = ojsfile.optString("revision");
		oFileData.ownerName = ojsfile.optString("nameOwner");
		oFileData.contents = ojsfile.optString("contents");
		oFileData.isShared = ojsfile.optBoolean("isShared", false);
		oFileData.lastModified = ojsfile.optInt("time");

		oFileData.size = ojsfile.optLong("size");
		oFileData.path = ojsfile.optString("path");
		return oFileData;
	}

	/**
	 * Copies only fileId and url; any other keys in the weblink object are ignored.
	 */
	public static PoResultWeblinkData.WebLinkObject jsFileToWeblinkData(JSONObject ojsfile) throws JSONException {
		PoResultWeblinkData.WebLinkObject oFileData = new PoResultWeblinkData.WebLinkObject();
		
		oFileData.fileId = ojsfile.optString("fileId");
		oFileData.url = ojsfile.optString("url");
		
		return oFileData;
	}
	
	/**
	 * Builds the request JSON for one outgoing sync event; which keys are written depends on
	 * eventType, and each branch writes only the set for that event kind. Enum fields such as
	 * hide, fileType and share are written with toString, so they must be non-null in every branch
	 * that uses them, and eventType must be non-null for the very first put.
	 */
	public static JSONObject syncEventToJSobject(PoDriveSyncEvent oSyncEvent) throws JSONException {
		JSONObject oJSSyncEvent = new JSONObject();

		oJSSyncEvent.put("eventType", oSyncEvent.eventType.toString());
		// DIRADD writes no fileId key, only eventId, parentId, name, path, hide and fileType.
		if(oSyncEvent.eventType == PoHttpEnum.FileEventType.DIRADD) {
			oJSSyncEvent.put("eventId", oSyncEvent.eventId);
			oJSSyncEvent.put("parentId", oSyncEvent.parentId);
			oJSSyncEvent.put("name", oSyncEvent.name);
			oJSSyncEvent.put("path", oSyncEvent.path);

            oJSSyncEvent.put("hide", oSyncEvent.hide.toString());
            oJSSyncEvent.put("fileType", oSyncEvent.fileType.toString());
		} else if(oSyncEvent.eventType == PoHttpEnum.FileEventType.UPDATE) {
			oJSSyncEvent.put("eventId", oSyncEvent.eventId);
			oJSSyncEvent.put("fileId", oSyncEvent.fileId);
			oJSSyncEvent.put("parentId", oSyncEvent.parentId);
			oJSSyncEvent.put("name", oSyncEvent.name);
			oJSSyncEvent.put("lastRevision", oSyncEvent.revision);
			oJSSyncEvent.put("size", oSyncEvent.size);
			oJSSyncEvent.put("fileType", oSyncEvent.fileType.toString());
			oJSSyncEvent.put("hide", oSyncEvent.hide.toString());
			oJSSyncEvent.put("modified", oSyncEvent.modified);
			oJSSyncEvent.put("lastModified", oSyncEvent.lastModified);
			oJSSyncEvent.put("partial", oSyncEvent.partial);
			oJSSyncEvent.put("modifyingOriginContent", oSyncEvent.modifyingOriginContent);
		} else if(oSyncEvent.eventType == PoHttpEnum.FileEventType.DIRMOVE || oSyncEvent.eventType == PoHttpEnum.FileEventType.FILEMOVE || oSyncEvent.eventType == PoHttpEnum.FileEventType.FILECOPY) {
			oJSSyncEvent.put("fileId", oSyncEvent.fileId);
			oJSSyncEvent.put("parentId", oSyncEvent.parentId);
			oJSSyncEvent.put("path", oSyncEvent.path);
			oJSSyncEvent.put("lastRevision", oSyncEvent.revision);
			oJSSyncEvent.put("size", oSyncEvent.size);
			oJSSyncEvent.put("fileType", oSyncEvent.fileType.toString());
			oJSSyncEvent.put("eventId", oSyncEvent.eventId);
			oJSSyncEvent.put("name", oSyncEvent.name);
		} else if(oSyncEvent.eventType == PoHttpEnum.FileEventType.RENAME) {
			oJSSyncEvent.put("fileId", oSyncEvent.fileId);
			oJSSyncEvent.put("parentId", oSyncEvent.parentId);
			oJSSyncEvent.put("path", oSyncEvent.path);
			oJSSyncEvent.put("lastRevision", oSyncEvent.revision);
			oJSSyncEvent.put("fileType", oSyncEvent.fileType.toString());
			oJSSyncEvent.put("eventId", oSyncEvent.eventId);
			oJSSyncEvent.put("name", oSyncEvent.name);
		} else if(oSyncEvent.eventType == PoHttpEnum.FileEventType.FILEADD) {
			oJSSyncEvent.put("parentId", oSyncEvent.parentId);
			oJSSyncEvent.put("path", oSyncEvent.path);
			oJSSyncEvent.put("lastModified", oSyncEvent.lastModified);
			oJSSyncEvent.put("name", oSyncEvent.name);
			oJSSyncEvent.put("share", oSyncEvent.share.toString());			
			oJSSyncEvent.put("hide", oSyncEvent.hide.toString());			
			oJSSyncEvent.put("size", oSyncEvent.size);					
			oJSSyncEvent.put("fileType", oSyncEvent.fileType.toString());			
			oJSSyncEvent.put("partial", oSyncEvent.partial);			
		} else if(oSyncEvent.eventType == PoHttpEnum.FileEventType.DELETE) {
			oJSSyncEvent.put("fileId", oSyncEvent.fileId);
		} else {
			oJSSyncEvent.put("eventId", oSyncEvent.eventId);
			oJSSyncEvent.put("eventType", oSyncEvent.eventType.toString());
			oJSSyncEvent.put("fileId", oSyncEvent.fileId);
			oJSSyncEvent.put("parentId", oSyncEvent.parentId);	
			oJSSyncEvent.put("name", oSyncEvent.name);
			oJSSyncEvent.put("lastRevision", oSyncEvent.revision);
			oJSSyncEvent.put("lastModified", oSyncEvent.lastModified);
			oJSSyncEvent.put("size", oSyncEvent.size);
			oJSSyncEvent.put("path", oSyncEvent.path);
			oJSSyncEvent.put("modified", oSyncEvent.modified);
			oJSSyncEvent.put("pinup", oSyncEvent.pinup.toString());
			oJSSyncEvent.put("hide", oSyncEvent.hide.toString());
			oJSSyncEvent.put("pinuptime", oSyncEvent.pinuptime);						
			oJSSyncEvent.put("webLink", oSyncEvent.webLink.toString());
			oJSSyncEvent.put("recursive", oSyncEvent.recursive);
			oJSSyncEvent.put("fileType", oSyncEvent.fileType.toString());
			oJSSyncEvent.put("share", oSyncEvent.share.toString());						
		}

		// These two keys are appended after every branch: referenceId only when non-null and
		// non-empty, and fileRevision only when positive, so a fileRevision of 0 or below is left
		// out entirely.
		if (!TextUtils.isEmpty(oSyncEvent.referenceId)) {
			oJSSyncEvent.put("referenceId", oSyncEvent.referenceId);
		}
		
		if (oSyncEvent.fileRevision > 0) {
			oJSSyncEvent.put("fileRevision", oSyncEvent.fileRevision);
		}
		
		return oJSSyncEvent;
	}

	/**
	 * Reads an event back using the writer's key names, so a round trip through
	 * syncEventToJSobject keeps the revision under "lastRevision". eventType goes through
	 * convertStringToFileEventType and becomes NONE for an unknown name, while pinup, hide,
	 * webLink, fileType and share use valueOf directly and throw IllegalArgumentException for
	 * unknown names. Keys guarded by isNull leave the field at its default when absent or JSON
	 * null.
	 */
	public static PoDriveSyncEvent JSobjectTosyncEvent(JSONObject oJSSyncEvent) throws JSONException {
		PoDriveSyncEvent oSyncEvent = new PoDriveSyncEvent();

		
	    oSyncEvent.eventId = oJSSyncEvent.optString("eventId");	    
		if (!oJSSyncEvent.isNull("eventType")) oSyncEvent.eventType =  convertStringToFileEventType(oJSSyncEvent.optString("eventType"));
	    oSyncEvent.fileId = oJSSyncEvent.optString("fileId");
	    oSyncEvent.copiedFileId = oJSSyncEvent.optString("copiedFileId");
	    oSyncEvent.copiedFileIdByMove = oJSSyncEvent.optString("copiedFileIdByMove");
	    oSyncEvent.parentId = oJSSyncEvent.optString("parentId");
	    oSyncEvent.name = oJSSyncEvent.optString("name");
	    oSyncEvent.revision = oJSSyncEvent.optInt("lastRevision");
	    oSyncEvent.lastModified = oJSSyncEvent.optInt("lastModified");
	    oSyncEvent.size = oJSSyncEvent.optLong("size");
	    oSyncEvent.path = oJSSyncEvent.optString("path");
	    oSyncEvent.modified = oJSSyncEvent.optString("modified");
		if (!oJSSyncEvent.isNull("pinup")) oSyncEvent.pinup = PoHttpEnum.Pinup.valueOf(oJSSyncEvent.optString("pinup"));
		if (!oJSSyncEvent.isNull("hide")) oSyncEvent.hide = PoHttpEnum.Hide.valueOf(oJSSyncEvent.optString("hide"));
		oSyncEvent.pinuptime = oJSSyncEvent.optInt("pinuptime");
		if (!oJSSyncEvent.isNull("webLink"))oSyncEvent.webLink = PoHttpEnum.WebLink.valueOf(oJSSyncEvent.optString("webLink"));
		oSyncEvent.recursive = oJSSyncEvent.optBoolean("recursive");
  		if (!oJSSyncEvent.isNull("fileType"))oSyncEvent.fileType = PoHttpEnum.FileType.valueOf(oJSSyncEvent.optString("fileType"));
		if(!oJSSyncEvent.isNull("share")) oSyncEvent.share = PoHttpEnum.Share.valueOf(oJSSyncEvent.optString("share"));
		if(!oJSSyncEvent.isNull("taskId")) oSyncEvent.taskId = oJSSyncEvent.optString("taskId");
		if(!oJSSyncEvent.isNull("referenceId")) oSyncEvent.referenceId = oJSSyncEvent.optString("referenceId");
		if(!oJSSyncEvent.isNull("fileRevision")) oSyncEvent.fileRevision = oJSSyncEvent.optInt("fileRevision");
		if (!oJSSyncEvent.isNull("sourceId"))
			oSyncEvent.sourceId = oJSSyncEvent.optString("sourceId");
		if (!oJSSyncEvent.isNull("md5"))
			oSyncEvent.md5 = PoEncoder.BASE64ToMD5Hash(oJSSyncEvent.optString("md5"));
		if (!oJSSyncEvent.isNull("uploadId")) oSyncEvent.uploadId = oJSSyncEvent.optString("uploadId");

		return oSyncEvent;
	}
	
	/**
	 * Scans the request's "eventList" and returns true at the first FILEADD, or the first UPDATE
	 * whose modified text is exactly "true". A null argument returns false; a missing or non-array
	 * eventList makes getJSONArray throw JSONException, which is printed and also yields false.
	 * Each element is fully decoded through JSobjectTosyncEvent to read these two fields.
	 */
	public static boolean isContainUploadEvent(JSONObject requestSyncEventData) {
		if(requestSyncEventData != null) {
			try {				
				JSONArray eventList = requestSyncEventData.getJSONArray("eventList");
				if(eventList != null) {
					for(int k = 0; k < eventList.length(); k++) {
						PoDriveSyncEvent oSyncEvent = PoHttpUtils.JSobjectTosyncEvent((JSONObject)eventList.get(k));
						
						// modified comes from optString, which returns a default string instead of
						// null for a missing key, so equals can be called safely; a value such as
						// "TRUE" does not match.
						if(oSyncEvent.eventType == PoHttpEnum.FileEventType.FILEADD || (oSyncEvent.eventType == PoHttpEnum.FileEventType.UPDATE && oSyncEvent.modified.equals("true"))) {
							return true;
						}						
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Same scan as isContainUploadEvent, returning true at the first FILECOPY event; a null
	 * argument or a JSONException gives false.
	 */
	public static boolean isContainCopyEvent(JSONObject requestSyncEventData) {
		if(requestSyncEventData != null) {
			try {				
				JSONArray eventList = requestSyncEventData.getJSONArray("eventList");
				if(eventList != null) {
					for(int k = 0; k < eventList.length(); k++) {
						PoDriveSyncEvent oSyncEvent = PoHttpUtils.JSobjectTosyncEvent((JSONObject)eventList.get(k));
						
						if(oSyncEvent.eventType == PoHttpEnum.FileEventType.FILECOPY) {
							return true;
						}						
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}	
	
	/**
	 * Shared-folder counterpart of JSobjectTosyncEvent, with the same keys and conversions,
	 * filling a SharedFolderEventResult; it reads neither md5 nor uploadId.
	 */
	public static PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult JSobjectToSharedFolderSyncEvent(JSONObject oJSSyncEvent) throws JSONException {
		PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult oSyncEvent = new PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult();
		
		
	    oSyncEvent.eventId = oJSSyncEvent.optString("eventId");	    
		if (!oJSSyncEvent.isNull("eventType")) oSyncEvent.eventType =  convertStringToFileEventType(oJSSyncEvent.optString("eventType"));
	    oSyncEvent.fileId = oJSSyncEvent.optString("fileId");
	    oSyncEvent.copiedFileId = oJSSyncEvent.optString("copiedFileId");
	    oSyncEvent.copiedFileIdByMove = oJSSyncEvent.optString("copiedFileIdByMove");
	    oSyncEvent.parentId = oJSSyncEvent.optString("parentId");
	    oSyncEvent.name = oJSSyncEvent.optString("name");
	    oSyncEvent.revision = oJSSyncEvent.optInt("lastRevision");
	    oSyncEvent.lastModified = oJSSyncEvent.optInt("lastModified");
	    oSyncEvent.size = oJSSyncEvent.optLong("size");
	    oSyncEvent.path = oJSSyncEvent.optString("path");
	    oSyncEvent.modified = oJSSyncEvent.optString("modified");
		if (!oJSSyncEvent.isNull("pinup")) oSyncEvent.pinup = PoHttpEnum.Pinup.valueOf(oJSSyncEvent.optString("pinup"));
		if (!oJSSyncEvent.isNull("hide")) oSyncEvent.hide = PoHttpEnum.Hide.valueOf(oJSSyncEvent.optString("hide"));
		oSyncEvent.pinuptime = oJSSyncEvent.optInt("pinuptime");
		if (!oJSSyncEvent.isNull("webLink"))oSyncEvent.webLink = PoHttpEnum.WebLink.valueOf(oJSSyncEvent.optString("webLink"));
		oSyncEvent.recursive = oJSSyncEvent.optBoolean("recursive");
 		if (!oJSSyncEvent.isNull("fileType"))oSyncEvent.fileType = PoHttpEnum.FileType.valueOf(oJSSyncEvent.optString("fileType"));
		if(!oJSSyncEvent.isNull("share")) oSyncEvent.share = PoHttpEnum.Share.valueOf(oJSSyncEvent.optString("share"));
		if(!oJSSyncEvent.isNull("taskId")) oSyncEvent.taskId = oJSSyncEvent.optString("taskId");
		if(!oJSSyncEvent.isNull("referenceId")) oSyncEvent.referenceId = oJSSyncEvent.optString("referenceId");
		if(!oJSSyncEvent.isNull("fileRevision")) oSyncEvent.fileRevision = oJSSyncEvent.optInt("fileRevision");
		if (!oJSSyncEvent.isNull("sourceId")) oSyncEvent.sourceId = oJSSyncEvent.optString("sourceId");

		return oSyncEvent;
	}
	
	/**
	 * Decodes the server's result for one handled event. Unlike the sync event reader, the
	 * revision comes from the "revision" key, and srcRevision, targetName, nameOriginal,
	 * fileStatus, isDoubtful and revisionLastModified are read only here. eventType again becomes
	 * NONE for an unknown name, while fileType and fileStatus throw for unknown names.
	 */
	public static PoDriveResultSyncData.EventHandleResultResponse JSobjectToSyncResultEvent(JSONObject oJSSyncResultEvent) throws JSONException {
	    PoDriveResultSyncData.EventHandleResultResponse oSyncResultEvent = new PoDriveResultSyncData.EventHandleResultResponse();
				
		oSyncResultEvent.resultCode = oJSSyncResultEvent.optInt("resultCode");	    
		oSyncResultEvent.resultMsg = oJSSyncResultEvent.optString("resultMsg");	
		oSyncResultEvent.eventId = oJSSyncResultEvent.optString("eventId");
	    oSyncResultEvent.fileId = oJSSyncResultEvent.optString("fileId");
	    oSyncResultEvent.copiedFileId = oJSSyncResultEvent.optString("copiedFileId");
	    oSyncResultEvent.copiedFileIdByMove = oJSSyncResultEvent.optString("copiedFileIdByMove");
		oSyncResultEvent.lastModified = oJSSyncResultEvent.optInt("lastModified");
	    oSyncResultEvent.parentId = oJSSyncResultEvent.optString("parentId");
	    oSyncResultEvent.revision = oJSSyncResultEvent.optInt("revision");
	    oSyncResultEvent.size = oJSSyncResultEvent.optLong("size");
	    oSyncResultEvent.srcRevision = oJSSyncResultEvent.optInt("srcRevision");
	    oSyncResultEvent.targetName = oJSSyncResultEvent.optString("targetName");
	    oSyncResultEvent.recursive = oJSSyncResultEvent.optBoolean("recursive");
	    oSyncResultEvent.eventId = oJSSyncResultEvent.optString("eventId");
	    oSyncResultEvent.nameOriginal = oJSSyncResultEvent.optString("nameOriginal");
        if (!oJSSyncResultEvent.isNull("eventType")) oSyncResultEvent.eventType = convertStringToFileEventType(oJSSyncResultEvent.optString("eventType"));
	    if (!oJSSyncResultEvent.isNull("fileType")) oSyncResultEvent.fileType = PoHttpEnum.FileType.valueOf(oJSSyncResultEvent.optString("fileType"));
	    if (!oJSSyncResultEvent.isNull("fileStatus")) oSyncResultEvent.fileStatus = PoHttpEnum.FileStatus.valueOf(oJSSyncResultEvent.optString("fileStatus"));
		oSyncResultEvent.isDoubtful = oJSSyncResultEvent.optBoolean("isDoubtful");
		oSyncResultEvent.revisionLastModified = oJSSyncResultEvent.optInt("revisionLastModified");
		// md5 is first copied as raw text, then replaced by the decoded hash at the isNull check
		// below whenever a value is present; when the key is absent, the optString default stays.
		oSyncResultEvent.md5 = oJSSyncResultEvent.optString("md5");
		oSyncResultEvent.referenceId = oJSSyncResultEvent.optString("referenceId");
		oSyncResultEvent.fileRevision = oJSSyncResultEvent.optInt("fileRevision");
		
		if (!oJSSyncResultEvent.isNull("md5"))
			oSyncResultEvent.md5 = PoEncoder.BASE64ToMD5Hash(oJSSyncResultEvent.optString("md5"));			    
	    if (!oJSSyncResultEvent.isNull("uploadId")) oSyncResultEvent.uploadId = oJSSyncResultEvent.optString("uploadId");
	    if (!oJSSyncResultEvent.isNull("polarisDocumentBody")) oSyncResultEvent.polarisDocumentBody = oJSSyncResultEvent.optString("polarisDocumentBody");
	    // Each changesets element must be a JSON object, or the cast fails. Pairs are appended to
	    // the result's changeSets list in array order; a missing or non-array changesets value
	    // adds nothing.
	    if (!oJSSyncResultEvent.isNull("changesets")) {
	    	JSONArray jsChangeSets = oJSSyncResultEvent.optJSONArray("changesets");
	    	
	    	if (jsChangeSets != null) {
	    		for(int i = 0; i < jsChangeSets.length(); i++) {
	    			JSONObject jsChangeSet = (JSONObject)jsChangeSets.get(i);
	    			PoDriveResultSyncData.ChangeSet changeSet = new PoDriveResultSyncData.ChangeSet();
	    			changeSet.fileId = jsChangeSet.optString("fileId");
	    			changeSet.targetId = jsChangeSet.optString("targetId");
	    			
	    			oSyncResultEvent.changeSets.add(changeSet);
	    		}
	    	}
	    }
		return oSyncResultEvent;
	}
	
	/**
	 * Decodes a result whose file fields sit inside a nested "file" object, while resultCode,
	 * resultMsg and the optional "shortCutBody" come from the top level. When "file" is present,
	 * its eventId overwrites the top-level one read first, and its "fileName" fills targetName. No
	 * eventType or changesets are read, and without "file" every file field keeps its default.
	 */
	public static PoDriveResultSyncData.EventHandleResultResponse JSobjectToVMemoSyncResultEvent(JSONObject oJSSyncResultEvent) throws JSONException {
	    PoDriveResultSyncData.EventHandleResultResponse oSyncResultEvent = new PoDriveResultSyncData.EventHandleResultResponse();
				
		oSyncResultEvent.resultCode = oJSSyncResultEvent.optInt("resultCode");	    
		oSyncResultEvent.resultMsg = oJSSyncResultEvent.optString("resultMsg");
		oSyncResultEvent.eventId = oJSSyncResultEvent.optString("eventId");
		
		JSONObject fileJson = oJSSyncResultEvent.optJSONObject("file");		

		if(fileJson != null) {		
		    oSyncResultEvent.fileId = fileJson.optString("fileId");
		    oSyncResultEvent.copiedFileId = fileJson.optString("copiedFileId");
		    oSyncResultEvent.copiedFileIdByMove = fileJson.optString("copiedFileIdByMove");
			oSyncResultEvent.lastModified = fileJson.optInt("lastModified");
		    oSyncResultEvent.parentId = fileJson.optString("parentId");
		    oSyncResultEvent.revision = fileJson.optInt("revision");
		    oSyncResultEvent.size = fileJson.optLong("size");
		    oSyncResultEvent.srcRevision = fileJson.optInt("srcRevision");
		    oSyncResultEvent.targetName = fileJson.optString("fileName");
		    oSyncResultEvent.recursive = fileJson.optBoolean("recursive");
		    oSyncResultEvent.eventId = fileJson.optString("eventId");
		    oSyncResultEvent.nameOriginal = fileJson.optString("nameOriginal");
	        if (!fileJson.isNull("fileType")) oSyncResultEvent.fileType = PoHttpEnum.FileType.valueOf(fileJson.optString("fileType"));
	        if (!fileJson.isNull("fileStatus")) oSyncResultEvent.fileStatus = PoHttpEnum.FileStatus.valueOf(fileJson.optString("fileStatus"));
			oSyncResultEvent.isDoubtful = fileJson.optBoolean("isDoubtful");
			oSyncResultEvent.revisionLastModified = fileJson.optInt("revisionLastModified");
			oSyncResultEvent.md5 = fileJson.optString("md5");
			oSyncResultEvent.referenceId = fileJson.optString("referenceId");
			oSyncResultEvent.fileRevision = fileJson.optInt("fileRevision");			
			
			if (!fileJson.isNull("md5"))
				oSyncResultEvent.md5 = PoEncoder.BASE64ToMD5Hash(fileJson.optString("md5"));			    
		    if (!fileJson.isNull("uploadId")) oSyncResultEvent.uploadId = fileJson.optString("uploadId");
		}
		
	    // shortCutBody is stored in polarisDocumentBody, the same field that
	    // JSobjectToSyncResultEvent fills from its own key.
	    if (!oJSSyncResultEvent.isNull("shortCutBody")) oSyncResultEvent.polarisDocumentBody = oJSSyncResultEvent.optString("shortCutBody");
		return oSyncResultEvent;
	}	
	
	/**
	 * The server key "on" maps to isOn; every field uses an opt getter, so a partial device entry
	 * still yields an object.
	 */
	public static PoAccountResultData.Device jsDeviceInfoToDeviceData(JSONObject oJSDeviceList) throws JSONException {
		PoAccountResultData.Device oDeviceObject = new PoAccountResultData.Device();
		
		oDeviceObject.deviceId = oJSDeviceList.optString("deviceId");	
		oDeviceObject.isOn = oJSDeviceList.optBoolean("on");	
		oDeviceObject.deviceName = oJSDeviceList.optString("deviceName");
		oDeviceObject.lastAccessTime = oJSDeviceList.optInt("lastAccessTime");
		oDeviceObject.requester = oJSDeviceList.optBoolean("requester");
		oDeviceObject.locale = oJSDeviceList.optString("locale");	
		oDeviceObject.type = oJSDeviceList.optString("type");			
		oDeviceObject.ipAddress = oJSDeviceList.optString("ipAddress");	
		
		return oDeviceObject;
	}
	
	/**
	 * Copies one linked-account entry field by field; missing keys fall back to the opt getters'
	 * defaults.
	 */
	public static PoBindingResultData.BindingList jsBindingInfoToBindingListData(JSONObject oJSBindingList) throws JSONException {
		PoBindingResultData.BindingList oBindingListObject = new PoBindingResultData.BindingList();
		
		oBindingListObject.providerId = oJSBindingList.optString("providerId");		
		oBindingListObject.providerUserId = oJSBindingList.optString("providerUserId");
		oBindingListObject.userId = oJSBindingList.optString("userId");		
		oBindingListObject.oAuthType = oJSBindingList.optString("oAuthType");	
		oBindingListObject.email = oJSBindingList.optString("email");	
		
		return oBindingListObject;
	}
	
	/**
	 * Holds the per-file outcome of a last-access update; resultCode defaults to 0 when the key is
	 * absent.
	 */
	public static PoDriveResultSetLastAccessData.SetLastAccessDataObject jsFileToSetLastAccessDataObject(JSONObject oJSSetLastAccessDataList) throws JSONException {
		PoDriveResultSetLastAccessData.SetLastAccessDataObject oLastAccessData = new PoDriveResultSetLastAccessData.SetLastAccessDataObject();
		
		oLastAccessData.fileId = oJSSetLastAccessDataList.optString("fileId");	
		oLastAccessData.resultCode = oJSSetLastAccessDataList.optInt("resultCode");
		oLastAccessData.resultMsg = oJSSetLastAccessDataList.optString("resultMsg");
		
		return oLastAccessData;
	}
	
	/**
	 * 
	 * 전체경로가 포함된 a_strFullPath에서 파일명만 추출한다.<br>
	 * 
	 * @param a_strFullPath
	 * 		전체경로가 포함된 스트링 ( 예>  a/b/abc.ext )
	 * @return
	 * 		파일명 (예> abc.ext )
	 */
	public static String getFileName( String a_strFullPath )
	{
	    // Returns null for null or empty input. Otherwise keeps what follows the last '/':
	    // "a/b/abc.ext" gives "abc.ext", "abc.ext" comes back unchanged, and a path ending in '/'
	    // such as "a/b/" gives an empty string. A backslash is not treated as a separator.
	    if((a_strFullPath == null) || (a_strFullPath.length() == 0) )
	        return null;

	    int nIndex;
	    nIndex = a_strFullPath.lastIndexOf('/');

	    if( nIndex != -1)
	        a_strFullPath = a_strFullPath.substring( nIndex + 1 );

	    return a_strFullPath;
	}
	
	/**
	 * Builds one task list entry. owner, lastLog and representFile are read with getJSONObject, so
	 * each must be present as an object or JSONException is thrown. lastUnreadLog is optional;
	 * each of its elements is decoded by the same reader as lastLog and appended in order. The
	 * server key "createTime" fills createdTime.
	 */
	public static PoResultTaskListData.TaskListDataObject jsFileToTaskData(JSONObject oJsTask) throws JSONException {
		PoResultTaskListData.TaskListDataObject oTaskData = new PoResultTaskListData.TaskListDataObject();
		
		oTaskData.type = oJsTask.optString("type");
		
		oTaskData.id = oJsTask.optString("id");	
		oTaskData.active = oJsTask.optBoolean("active");	
					
		oTaskData.createdTime = oJsTask.optInt("createTime");
		oTaskData.updateTime = oJsTask.optInt("updateTime");
		
		oTaskData.name = oJsTask.optString("name");
		oTaskData.owner = jsObjectToTaskOwnerData(oJsTask.getJSONObject("owner"));
		oTaskData.lastLog = jsObjectToTaskLastLogData(oJsTask.getJSONObject("lastLog"));
		oTaskData.attendeeCount = oJsTask.optInt("attendeeCount");
		oTaskData.fileCount = oJsTask.optInt("fileCount");
		
		oTaskData.representFile = jsObjectToTaskRepresentFileData(oJsTask.getJSONObject("representFile"));
			
		JSONArray ojsUnReadLog = oJsTask.optJSONArray("lastUnreadLog");
		
		if(ojsUnReadLog != null) {
    		for(int i = 0; i < ojsUnReadLog.length(); i++) {
    			JSONObject ojsfile = (JSONObject)ojsUnReadLog.get(i);
    			
    			PoResultTaskLogData oFileData = jsObjectToTaskLastLogData(ojsfile);
    			oTaskData.lastUnreadLog.add(oFileData);
    		}
		}
		
		return oTaskData;
	}
	
	public static PoResultTaskListData.TaskListDataRepresentFile jsObjectToTaskRepresentFileData(JSONObject oJsRepresent) throws JSONException {
		PoResultTaskListData.TaskListDataRepresentFile oRepresentData = new PoResultTaskListData.TaskListDataRepresentFile();
		
		oRepresentData.id = oJsRepresent.optString("id");
		oRepresentData.order = oJsRepresent.optInt("order");	
					
		oRepresentData.lastModified = oJsRepresent.optInt("lastModified");
		oRepresentData.size = oJsRepresent.optInt("size");
		oRepresentData.name = oJsRepresent.optString("name");
		
		return oRepresentData;
	}
	
	/**
	 * Decodes one task log. The type is set only when its text equals the toString of some
	 * TaskLogType constant, so an unknown type leaves the field unset instead of making valueOf
	 * throw. editor is required through getJSONObject, and info is decoded only when present and
	 * not JSON null.
	 */
	public static PoResultTaskLogData jsObjectToTaskLastLogData(JSONObject oJsLog) throws JSONException {
		PoResultTaskLogData oTaskLog = new PoResultTaskLogData();
		
		PoHttpEnum.TaskLogType[] oLogType = PoHttpEnum.TaskLogType.values();
		String strTaskLogType = oJsLog.optString("type");
		
		oTaskLog.time = oJsLog.optInt("time");
		
		for(int i = 0; i<oLogType.length; i++ ){
			if(oLogType[i].toString().equals(strTaskLogType)){
				oTaskLog.type = PoHttpEnum.TaskLogType.valueOf(strTaskLogType);
			}
		}
		
		oTaskLog.time = oJsLog.optInt("time");
		oTaskLog.data = oJsLog.optString("data");
		oTaskLog.editor = jsObjectToTaskOwnerData(oJsLog.getJSONObject("editor"));		
		if(!oJsLog.isNull("info"))
			oTaskLog.info = jsObjectToTaskLogInfoData(oJsLog.getJSONObject("info"));	
		
		return oTaskLog;
	}
	
	/**
	 * Reads the counts with 0 defaults and the optional name fields, which stay unset when absent
	 * or null. Each attendeeIds element is read with getString; an element that fails is printed
	 * and a null is appended, so the list grows by exactly the array length. The method declares
	 * no exception because the failure is caught inside the loop.
	 */
	public static PoResultTaskLogData.TaskListDataLogInfo jsObjectToTaskLogInfoData(JSONObject oJsLogInfo) {
		PoResultTaskLogData.TaskListDataLogInfo oTaskLogInfo = new PoResultTaskLogData.TaskListDataLogInfo();
		
		oTaskLogInfo.fileCount = oJsLogInfo.optInt("fileCount");	
		oTaskLogInfo.attendeeCount = oJsLogInfo.optInt("attendeeCount");	
		oTaskLogInfo.totalFileCount = oJsLogInfo.optInt("totalFileCount");	
		oTaskLogInfo.totalAttendeeCount = oJsLogInfo.optInt("totalAttendeeCount");	
		oTaskLogInfo.comment = oJsLogInfo.optString("comment");
		
		if(!oJsLogInfo.isNull("fileName")) oTaskLogInfo.fileName = oJsLogInfo.optString("fileName");
		if(!oJsLogInfo.isNull("newFileName")) oTaskLogInfo.newFileName = oJsLogInfo.optString("newFileName");
		if(!oJsLogInfo.isNull("attendeeName")) oTaskLogInfo.attendeeName = oJsLogInfo.optString("attendeeName");
		if(!oJsLogInfo.isNull("comment")) oTaskLogInfo.comment = oJsLogInfo.optString("comment");
		
		JSONArray ojsAttendeeIdList = oJsLogInfo.optJSONArray("attendeeIds");
		if(ojsAttendeeIdList != null) {
    		for(int i = 0; i < ojsAttendeeIdList.length(); i++) {
    			String oFileData = null;
				try {
					oFileData = ojsAttendeeIdList.getString(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
    			oTaskLogInfo.attendeeIds.add(oFileData);
    		}
		}
		
		return oTaskLogInfo;
	}
	
	/**
	 * Uses strict getString for id, email and name, so a user object missing any of them throws
	 * JSONException, which passes up through the task and log readers that call this.
	 */
	public static PoResultTaskListData.TaskListDataUser jsObjectToTaskOwnerData(JSONObject oJsOwner) throws JSONException {
		PoResultTaskListData.TaskListDataUser oTaskUser = new PoResultTaskListData.TaskListDataUser();

		oTaskUser.userId = oJsOwner.getString("id");		
		oTaskUser.email = oJsOwner.getString("email");				
		oTaskUser.name = oJsOwner.getString("name");
		
		return oTaskUser;
	}
	
	/**
	 * Serializes a friend request. put(length(), value) adds each entry at the next index, which
	 * keeps list order; emailList and phoneNumberList must both be non-null, and an empty list is
	 * written as an empty array.
	 */
	public static JSONObject FriendObjectToJSobject(PoRequestFriendData.RequestFriendObject oRequestFriendObject) throws JSONException {
		JSONObject oJSFriendEvent = new JSONObject();

		oJSFriendEvent.put("friendId", oRequestFriendObject.friendId);
		oJSFriendEvent.put("name", oRequestFriendObject.name);	
		oJSFriendEvent.put("show", oRequestFriendObject.show);	
		
		JSONArray ojsEmailList = new JSONArray();
		for( String email : oRequestFriendObject.emailList ){
			ojsEmailList.put(ojsEmailList.length(), email);
		}
		oJSFriendEvent.put("emailList", ojsEmailList);
		
		JSONArray ojsphoneNumberList = new JSONArray();
		for( String phoneNumberList : oRequestFriendObject.phoneNumberList ){
			ojsphoneNumberList.put(ojsphoneNumberList.length(), phoneNumberList);
		}
		oJSFriendEvent.put("phoneNumberList", ojsphoneNumberList);
		return oJSFriendEvent;
	}
	
	/**
	 * Writes a stored friend with the short keys id, n, e, uid, sh and lst, which
	 * jsFriendToFriendData reads back, so the two methods must change together.
	 */
	public static JSONObject FriendDataToJSobject( PoFriendData oRequestFriendData) throws JSONException {
		JSONObject oJSFriendData = new JSONObject();

		oJSFriendData.put("id", oRequestFriendData.friendId);
		oJSFriendData.put("n", oRequestFriendData.name);
		oJSFriendData.put("e", oRequestFriendData.email);
		oJSFriendData.put("uid", oRequestFriendData.userId);
		oJSFriendData.put("sh", oRequestFriendData.isShow);
		oJSFriendData.put("lst", oRequestFriendData.lastSendTime);
		return oJSFriendData;
	}
	
	/**
	 * Decodes a friend entry from full key names, with friendId read as a long. The plain
	 * emailList strings and the friendEmailList objects for non-member friends are appended in
	 * array order, and both arrays are optional.
	 */
	public static PoResultFriendData.ResultFriendObject jsFriendToTaskData(JSONObject oJsTask) throws JSONException {
		PoResultFriendData.ResultFriendObject oFriendData = new PoResultFriendData.ResultFriendObject();

		oFriendData.friendId = oJsTask.optLong("friendId");
		oFriendData.show = oJsTask.optBoolean("show");
		oFriendData.friend = oJsTask.optBoolean("friend");
		oFriendData.recentListShow = oJsTask.optBoolean("recentListShow");
		oFriendData.polarisEmail = oJsTask.optString("polarisEmail");
		oFriendData.userId = oJsTask.optString("userId");
		oFriendData.lastSendTime = oJsTask.optInt("lastSendTime");
		oFriendData.name = oJsTask.optString("name");
		
		JSONArray ojsemailList = oJsTask.optJSONArray("emailList");
		if(ojsemailList != null) {
			for(int i = 0; i<ojsemailList.length(); i++) {
				String oemail = ojsemailList.optString(i);
				oFriendData.emailList.add(oemail);
    		}
    	}
		
		JSONArray ojsFriendemailList = oJsTask.optJSONArray("friendEmailList");
		if(ojsFriendemailList != null) {
    		for(int i = 0; i < ojsFriendemailList.length(); i++) {
    			JSONObject oJSNoMemberFriend = (JSONObject)ojsFriendemailList.get(i);
    			PoResultFriendData.ResultNoMemberFriendObject oNoMemberFriendData = new PoResultFriendData.ResultNoMemberFriendObject();
    			oNoMemberFriendData.email =  oJSNoMemberFriend.optString("email");
    			oNoMemberFriendData.recentListShow =  oJSNoMemberFriend.optBoolean("recentListShow");
    			oNoMemberFriendData.lastSendTime =  oJSNoMemberFriend.optInt("lastSendTime");
    			oFriendData.friendEmailList.add(oNoMemberFriendData);
    		}
		}
		
		return oFriendData;
	}
	
	/**
	 * Inverse of FriendDataToJSobject. A missing or null "sh" makes isShow true, where a plain
	 * optBoolean would give false, so an entry without that key reads back as shown.
	 */
	public static PoFriendData jsFriendToFriendData(JSONObject oJsFriend) throws JSONException{
		PoFriendData oFriendData = new PoFriendData();
		
		oFriendData.friendId = oJsFriend.optLong("id");
		oFriendData.name = oJsFriend.optString("n");
		oFriendData.email = oJsFriend.optString("e");
		oFriendData.userId = oJsFriend.optString("uid");
		if (oJsFriend.isNull("sh"))
			oFriendData.isShow = true;
		else {
			oFriendData.isShow = oJsFriend.optBoolean("sh");
		}
		oFriendData.lastSendTime = oJsFriend.optInt("lst");
		
		return oFriendData;
	}
	
	/**
	 * Decodes a messaging group from short keys. The attendee and share lists are created only
	 * when "al" or "sl" is present; otherwise those fields keep whatever the new object starts
	 * with. Each share may carry its own group list through jsShareDataToShareData, which calls
	 * back into this method, so the nesting depth follows the JSON.
	 */
	public static PoMessagingGroupData jsGroupDataToGroupData(JSONObject oJSGroup) throws JSONException {
		PoMessagingGroupData oGroupData = new PoMessagingGroupData();
		
		oGroupData.id = oJSGroup.optLong("id");
		oGroupData.newMessageCount = oJSGroup.optInt("nmc");
		oGroupData.groupName = oJSGroup.optString("gn");
		
		// "lm" holds the group's last message and is decoded only when present as an object.
		JSONObject oJsonMessage = oJSGroup.optJSONObject("lm");
		if (oJsonMessage != null) {
			oGroupData.lastMassege = jsGroupMsgDataToGroupMsgData(oJsonMessage);
		}
		
		oGroupData.attendeeCount = oJSGroup.optInt("ac");
		
		JSONArray ojsAlList = oJSGroup.optJSONArray("al");
		if (ojsAlList != null) {
			oGroupData.attendeeList = new ArrayList<PoMessagingAttendeeData>();
			for(int j=0; j<ojsAlList.length(); j++){
				JSONObject jsattedee = (JSONObject)ojsAlList.get(j);
				PoMessagingAttendeeData oMessagingAttendeeData = jsGroupAttendeeToAttendeeData(jsattedee);
				oGroupData.attendeeList.add(oMessagingAttendeeData);
			}
		}
		
		JSONArray ojsSlList = oJSGroup.optJSONArray("sl");
		if (ojsSlList != null) {
			oGroupData.shareList = new ArrayList<PoShareData>();
			for(int j=0; j<ojsSlList.length(); j++){
				JSONObject jsShare = (JSONObject)ojsSlList.get(j);
				PoShareData oShareData = jsShareDataToShareData(jsShare);
				oGroupData.shareList.add(oShareData);
			}
		}
		oGroupData.shareId = oJSGroup.optLong("sid");
		return oGroupData;
	}
	
	/**
	 * A null argument yields an empty attendee rather than an exception, so callers can pass
	 * optJSONObject results straight in, as the system-message reader does for its actor.
	 */
	public static PoMessagingAttendeeData jsGroupAttendeeToAttendeeData(JSONObject oJSAttendee) throws JSONException {
		PoMessagingAttendeeData oMessagingAttendeeData = new PoMessagingAttendeeData();
		if (oJSAttendee != null) {
			oMessagingAttendeeData.id = oJSAttendee.optString("id");
			oMessagingAttendeeData.attendeeName =  oJSAttendee.optString("an");
			oMessagingAttendeeData.email =  oJSAttendee.optString("e");
			oMessagingAttendeeData.lastSendInviteEmailTime = oJSAttendee.optInt("it");
		}
		return oMessagingAttendeeData;
	}
	
	/**
	 * The "d" key has two shapes chosen by type: for type 2 it is an object decoded as a system
	 * message, and for type 1 it is plain text. Any other type leaves both data and systemMessage
	 * unset. A type 2 message must carry an object under "d", because the system-message reader
	 * uses its argument without a null check.
	 */
	public static PoMessagingMessageData jsGroupMsgDataToGroupMsgData(JSONObject oJSMsgData) throws JSONException {
		PoMessagingMessageData oMessagingMessageData = new PoMessagingMessageData();
		
		oMessagingMessageData.id = oJSMsgData.optInt("id");
		oMessagingMessageData.type = oJSMsgData.optInt("t");
		oMessagingMessageData.editorId = oJSMsgData.optString("eid");
		oMessagingMessageData.editorName = oJSMsgData.optString("en");
		oMessagingMessageData.time = oJSMsgData.optInt("ti");
		if (oMessagingMessageData.type == 2) {	
			JSONObject systemObject = oJSMsgData.optJSONObject("d");
			oMessagingMessageData.systemMessage = jsGroupSystemMsgDataToGroupSystemMsgData(systemObject);
		} else if (oMessagingMessageData.type == 1) {
			oMessagingMessageData.data = oJSMsgData.optString("d");	
		}
		
		return oMessagingMessageData;
	}

	/**
	 * Decodes a system message; actorData always gets an object, since the attendee reader accepts
	 * a missing "a".
	 */
	public static PoMessagingSystemMessageData jsGroupSystemMsgDataToGroupSystemMsgData(JSONObject oJSSystemMsgData) throws JSONException {
		PoMessagingSystemMessageData oSystemMessageData = new PoMessagingSystemMessageData();
		
		oSystemMessageData.type = oJSSystemMsgData.optInt("t");
		oSystemMessageData.actorData = jsGroupAttendeeToAttendeeData(oJSSystemMsgData.optJSONObject("a"));
		
		// Types 1 and 2 carry an attendee list in "tg"; types 3, 5, 6 and 7 carry file info
		if (oSystemMessageData.type == 1 || oSystemMessageData.type == 2) {
			JSONArray oJsAttendeeList = oJSSystemMsgData.optJSONArray("tg");
			if (oJsAttendeeList != null) {
				oSystemMessageData.attendeeData = new ArrayList<PoMessagingAttendeeData>();
				for(int i=0; i<oJsAttendeeList.length(); i++){
					JSONObject oJsAttendee = (JSONObject)oJsAttendeeList.get(i);
					
					PoMessagingAttendeeData attendeeData = jsGroupAttendeeToAttendeeData(oJsAttendee);
					oSystemMessageData.attendeeData.add(attendeeData);
				}
			}
		} else if (oSystemMessageData.type == 3 || oSystemMessageData.type == 5 || oSystemMessageData.type == 6) {
			// For the file-info types, "tg" must be present as an object, because
			// jsShareFileInfoToShareFileInfo reads it without a null check; types outside 1, 2, 3,
			// 5, 6 and 7 carry only the actor.
			JSONObject oJsFileInfo = oJSSystemMsgData.optJSONObject("tg");
			oSystemMessageData.fileInfo = jsShareFileInfoToShareFileInfo(oJsFileInfo);
		} else if (oSystemMessageData.type == 7) {
			JSONObject oJsFileInfo = oJSSystemMsgData.optJSONObject("tg");
			oSystemMessageData.fileInfo = jsShareFileInfoToShareFileInfo(oJsFileInfo);
		}
		
		return oSystemMessageData;
	}
	
	/**
	 * Maps the short file keys: "on" fills oldFileName, "lr" lastRevision, "lm" lastModifiedTime,
	 * "s" the size as a long and "sid" the share id. The argument must not be null.
	 */
	public static PoShareFileInfoData jsShareFileInfoToShareFileInfo(JSONObject oJSShareFileInfo) throws JSONException {
		PoShareFileInfoData shareFileInfoData = new PoShareFileInfoData();
		shareFileInfoData.fileId = oJSShareFileInfo.optString("id");
		shareFileInfoData.fileName = oJSShareFileInfo.optString("n");
		shareFileInfoData.oldFileName = oJSShareFileInfo.optString("on");
		shareFileInfoData.lastRevision = oJSShareFileInfo.optInt("lr"); 
		shareFileInfoData.lastModifiedTime = oJSShareFileInfo.optInt("lm");
		shareFileInfoData.fileSize = oJSShareFileInfo.optLong("s");			
		shareFileInfoData.shareId = oJSShareFileInfo.optLong("sid");
		return shareFileInfoData;
	}
	
	/**
	 * Decodes a share. The owner is optional, but "f" must be present, since its value goes
	 * straight to the file-info reader. Each "gl" entry is decoded by jsGroupDataToGroupData,
	 * which may in turn decode nested shares.
	 */
	public static PoShareData jsShareDataToShareData(JSONObject oJSShareData) throws JSONException {
		PoShareData oShareData = new PoShareData();
		
		oShareData.shareId = oJSShareData.optLong("id");
		JSONObject jsOwner = oJSShareData.optJSONObject("o");
		if (jsOwner != null) {
			oShareData.owner = jsGroupAttendeeToAttendeeData(jsOwner);
		}
		
		JSONObject jShareFileInfo = oJSShareData.optJSONObject("f");
		oShareData.fileData = jsShareFileInfoToShareFileInfo(jShareFileInfo); 
		
		JSONArray jShareGroupList = oJSShareData.optJSONArray("gl");
		if (jShareGroupList != null) {
			oShareData.groupList = new ArrayList<PoMessagingGroupData>();
			for(int j=0; j<jShareGroupList.length(); j++){
				JSONObject jShareGroup = (JSONObject)jShareGroupList.get(j);
				PoMessagingGroupData oShareGroupData = jsGroupDataToGroupData(jShareGroup);
				oShareData.groupList.add(oShareGroupData);
			}
		}
		
		oShareData.shareTime = oJSShareData.optInt("ti");
		oShareData.isPublic = oJSShareData.optBoolean("p");
		
		return oShareData;
	}
	
	/**
	 * Decodes a cowork work; owner and fileInfo are decoded only when present as objects, and the
	 * server key "shareDeniedReason" fills setShareDeniedReason.
	 */
	public static PoCoworkWork jsCoworkWorkToCoworkWorkData(JSONObject oJSWork) throws JSONException {
		PoCoworkWork work = new PoCoworkWork();
		work.id 			= oJSWork.optString("id");
		work.createTime 	= oJSWork.optInt("createTime");
		work.updateTime 	= oJSWork.optInt("updateTime");
		work.attendeeCount 	= oJSWork.optInt("attendeeCount");
		work.publicAuthority= oJSWork.optInt("publicAuthority");
		work.isCustomMode 	= oJSWork.optBoolean("isCustomMode");
		work.setShareDeniedReason = oJSWork.optInt("shareDeniedReason");
		work.isShared = oJSWork.optBoolean("isShared");
		
		JSONObject jsOwner = oJSWork.optJSONObject("owner");
		if (jsOwner != null) {
			work.owner = jsCoworkUserToCoworkUserData(jsOwner);
		}
		JSONObject jsFileInfo = oJSWork.optJSONObject("fileInfo");
		if (jsFileInfo != null) {
			work.fileInfo = jsCoworkFileInfoToCoworkFileInfoData(jsFileInfo);
		}
		
		return work;
	}
	
	/**
	 * Reads the user fields with opt getters, authority defaulting to 0; works, histories and
	 * attendance entries all use this reader.
	 */
	public static PoCoworkUser jsCoworkUserToCoworkUserData(JSONObject oJSUser) throws JSONException {
		PoCoworkUser user = new PoCoworkUser();
		user.id = oJSUser.optString("id");
		user.email = oJSUser.optString("email");
		user.name = oJSUser.optString("name");
		user.authority = oJSUser.optInt("authority");
		return user;
	}
	
	/**
	 * Flat copy of the file info: size is read as a long, and the counters and revisions default
	 * to 0.
	 */
	public static PoCoworkFileInfo jsCoworkFileInfoToCoworkFileInfoData(JSONObject oJSFileInfo) throws JSONException {
		PoCoworkFileInfo fileInfo = new PoCoworkFileInfo();
		fileInfo.id = oJSFileInfo.optString("id");
		fileInfo.name = oJSFileInfo.optString("name");
		fileInfo.size = oJSFileInfo.optLong("size");
		fileInfo.lastModified = oJSFileInfo.optInt("lastModified");
		fileInfo.revision = oJSFileInfo.optInt("revision");
		fileInfo.revisionFile = oJSFileInfo.optInt("revisionFile");
		fileInfo.countWebview = oJSFileInfo.optInt("countWebview");
		fileInfo.countComments = oJSFileInfo.optInt("countComments");
		fileInfo.isPOFile = oJSFileInfo.optBoolean("isPOFile");
		fileInfo.originalId = oJSFileInfo.optString("originalId");
		fileInfo.originalName = oJSFileInfo.optString("originalName");
		fileInfo.ownerId = oJSFileInfo.optString("ownerId");
		return fileInfo;
	}
	
	/**
	 * The server key "username" fills name; the other keys match their field names.
	 */
	public static PoCoworkAttendee jsCoworkAttendeeToCoworkAttendeeData(JSONObject oJSAttendee) throws JSONException {
		PoCoworkAttendee attendee = new PoCoworkAttendee();
		attendee.userId = oJSAttendee.optString("userId");
		attendee.email = oJSAttendee.optString("email");
		attendee.name = oJSAttendee.optString("username");
		attendee.member = oJSAttendee.optBoolean("member");
		attendee.authority = oJSAttendee.optInt("authority");
		return attendee;
	}
	
	/**
	 * Decodes a cowork history entry. user and fileInfo are optional, but "attendance" must be
	 * present as an array, since its length is read without a null check; each entry is decoded as
	 * a cowork user and appended. countWebview is copied from fileInfo only when fileInfo was
	 * decoded, and otherwise keeps its default.
	 */
	public static PoCoworkHistory jsCoworkHistoryToCoworkHistoryData(JSONObject oJSHistory) throws JSONException {
		PoCoworkHistory history = new PoCoworkHistory();
		history.idNotice = oJSHistory.optString("idNotice");
		history.readNotice = oJSHistory.optBoolean("readNotice");
		history.type = oJSHistory.optString("type");
		history.time = oJSHistory.optInt("time");
		JSONObject jsUser = oJSHistory.optJSONObject("user");
		if (jsUser != null) {
			history.user = jsCoworkUserToCoworkUserData(jsUser);
		}
		JSONObject jsFileInfo = oJSHistory.optJSONObject("fileInfo"); 
		if (jsFileInfo != null) {
			history.fileInfo = jsCoworkFileInfoToCoworkFileInfoData(jsFileInfo);
		}
		history.workId = oJSHistory.optString("workId");
		
		JSONArray jsAttendeeList = oJSHistory.optJSONArray("attendance");
		for(int i=0; i<jsAttendeeList.length(); i++) {
			JSONObject jsAttendee = (JSONObject)jsAttendeeList.get(i);
			PoCoworkUser attendee = jsCoworkUserToCoworkUserData(jsAttendee);
			history.attendance.add(attendee);
		}
		
		history.comment = oJSHistory.optString("comment");
		history.idComment = oJSHistory.optString("idComment");
		
		if (history.fileInfo != null)
			history.countWebview = history.fileInfo.countWebview;
		
		return history;
	}

	/**
	 * 결제 이력 JSonObject 데이터를 PoPaymentHistoryData 데이터로 변환한다
	 * @param oJSPaymentHistoryData JSonObject 형태의 결제 이력 데이터
	 * @return 변환 된 PoPaymentHistoryData
	 * @throws JSONException JSon 데이터를 가져오다 문제가 생길 경우
	 */
	public static PoPaymentHistoryData jsPaymentHistoryToPaymentHistoryData( JSONObject oJSPaymentHistoryData ) throws JSONException 
	{
		// price comes from optDouble narrowed to float, so a missing price becomes NaN rather than
		// 0; the three time fields are longs, and tax and remainDay default to 0.
		PoPaymentHistoryData oPaymentHistoryData = new PoPaymentHistoryData();
		oPaymentHistoryData.id = oJSPaymentHistoryData.optLong("id");
		oPaymentHistoryData.gateType = oJSPaymentHistoryData.optString("gateType");
		oPaymentHistoryData.productType = oJSPaymentHistoryData.optString("productType");
		
		oPaymentHistoryData.timePurchase = oJSPaymentHistoryData.optLong( "timePurchase" );
		oPaymentHistoryData.timeExpire = oJSPaymentHistoryData.optLong( "timeExpire" );
		oPaymentHistoryData.timeCancelled = oJSPaymentHistoryData.optLong( "timeCancelled" );
		
		oPaymentHistoryData.tax = oJSPaymentHistoryData.optInt("tax");
		oPaymentHistoryData.orderId = oJSPaymentHistoryData.optString("orderId");
		oPaymentHistoryData.status = oJSPaymentHistoryData.optString("status");
		
		oPaymentHistoryData.currency = oJSPaymentHistoryData.optString("currency");
		oPaymentHistoryData.price = (float)oJSPaymentHistoryData.optDouble("price");
		oPaymentHistoryData.receiptStatus = oJSPaymentHistoryData.optString("receiptStatus");
		oPaymentHistoryData.remainDay = oJSPaymentHistoryData.optInt("remainDay");
		
		oPaymentHistoryData.usingProductType = oJSPaymentHistoryData.optString("usingProductType");
		oPaymentHistoryData.usingGateType = oJSPaymentHistoryData.optString("usingGateType");
		
		return oPaymentHistoryData;
	}
	
	/**
	 * 상품정보 JSonObject 데이터를 PoProductInfoData 데이터로 변환한다
	 * @param oJSProductInfoData JSonObject 형태의 상품정보 데이터
	 * @return 변환 된 PoProductInfoData
	 * @throws JSONException JSon 데이터를 가져오다 문제가 생길 경우
	 */
	public static PoProductInfoData jsProductInfoToProductInfoData( JSONObject oJSProductInfoData ) throws JSONException 
	{
		PoProductInfoData oProductInfoData = new PoProductInfoData();
		oProductInfoData.gateType = oJSProductInfoData.optString("gateType");
		oProductInfoData.productType = oJSProductInfoData.optString("productType");
		// As in the payment history reader, a missing price reads as NaN after the float cast.
		oProductInfoData.price = (float)oJSProductInfoData.optDouble("price");
		oProductInfoData.currency = oJSProductInfoData.optString("currency");
		
		oProductInfoData.mid = oJSProductInfoData.optString("mid");
		oProductInfoData.calendarUnit = oJSProductInfoData.optString( "calendarUnit" );
		oProductInfoData.amount = oJSProductInfoData.optInt("amount");
		oProductInfoData.level = oJSProductInfoData.optString("level");
		
		oProductInfoData.timeStart = oJSProductInfoData.optLong("timeStart");
		oProductInfoData.timeEnd = oJSProductInfoData.optLong("timeEnd");
		oProductInfoData.promotion = oJSProductInfoData.optBoolean("promotion");
		
		String localeString = oJSProductInfoData.optString("locale");
		if (localeString != null && !localeString.isEmpty()) {
			// A non-empty locale string is split on commas, so "a,b" gives two entries; nothing is
			// trimmed, so "a, b" keeps the space in its second entry, and an empty value leaves
			// locales untouched.
			oProductInfoData.locales = localeString.split(",");
		}
		
		oProductInfoData.testType = oJSProductInfoData.optString("testType");
		oProductInfoData.promotionPercent = oJSProductInfoData.optInt("promotionPercent");
		
		return oProductInfoData;
	}

	/**
	 * 코멘트 JSonObject 데이터를 PoFileComment 데이터로 변환한다
	 * @param oJSFileCommentData JSonObject 형태의 코멘트 데이터
	 * @return 변환 된 PoFileComment
	 * @throws JSONException JSon 데이터를 가져오다 문제가 생길 경우
	 */
	public static PoFileComment jsFileCommentToFileCommentData( JSONObject oJSFileCommentData ) throws JSONException 
	{
		// Flat copy of one comment: the two times are longs, and every missing key falls back to
		// its opt default.
		PoFileComment oPoFileComment = new PoFileComment();
		
		oPoFileComment.id = oJSFileCommentData.optString("id");
		oPoFileComment.idFile = oJSFileCommentData.optString("idFile");
		oPoFileComment.idWork = oJSFileCommentData.optString("idWork");
		oPoFileComment.idUser = oJSFileCommentData.optString("idUser");
		oPoFileComment.idDocOwnedUser = oJSFileCommentData.optString("idDocOwnedUser");
		oPoFileComment.timeCreate = oJSFileCommentData.optLong("timeCreate");
		oPoFileComment.timeUpdate = oJSFileCommentData.optLong("timeUpdate");
		oPoFileComment.comment = oJSFileCommentData.optString("comment");
		
		return oPoFileComment;
	}

	/**
	 * Maps a name to a FileEventType and returns NONE for any name that is not a constant, and for
	 * null, since valueOf's IllegalArgumentException and NullPointerException are both caught. The
	 * event readers use this so that an unknown event type does not stop decoding.
	 */
	public static PoHttpEnum.FileEventType convertStringToFileEventType(String eventType) {
		PoHttpEnum.FileEventType type;
		
		try {
			type = PoHttpEnum.FileEventType.valueOf(eventType);
		} catch (Exception e) {
			type = PoHttpEnum.FileEventType.NONE;
		}
		
		return type;
	}
	
	/**
	 * Returns null for a null argument, which the external-share reader depends on when a team key
	 * is absent. memberList is created only for a non-empty teamMemberList. Each approved,
	 * non-deleted member's email plus " / " is appended to strMemberEmailInfo: approved members A
	 * and B, with C deleted, append "A / B / ". paymentInfo is filled only when present.
	 */
	public static PoResultTeamInfoVo jsFileToTeamInfoVoData(JSONObject oJSTeamInfoData) throws JSONException {
		if (oJSTeamInfoData == null)
			return null;
		PoResultTeamInfoVo teamInfoVo = new PoResultTeamInfoVo();
		teamInfoVo.teamId = oJSTeamInfoData.optLong("teamId");
		teamInfoVo.teamCapacity = oJSTeamInfoData.optLong("teamCapacity");
		teamInfoVo.registTime = oJSTeamInfoData.optLong("registTime");
		teamInfoVo.teamName = oJSTeamInfoData.optString("teamName");
		teamInfoVo.paidLicenseCount = oJSTeamInfoData.optInt("paidLicenseCount");
		teamInfoVo.useLicenseCount = oJSTeamInfoData.optInt("useLicenseCount");
		teamInfoVo.isExternalShared = oJSTeamInfoData.optBoolean("isExternalShared");
		JSONArray ojsfileList = oJSTeamInfoData.optJSONArray("teamMemberList");
		
		if(ojsfileList != null && ojsfileList.length() > 0) {
			teamInfoVo.memberList = new ArrayList<PoResultTeamMemberDTO>();
    		for(int i = 0; i < ojsfileList.length(); i++) {
    			JSONObject ojsfile = (JSONObject)ojsfileList.get(i);
    			PoResultTeamMemberDTO oFileData = jsFileToTeamPlanMemberData(ojsfile);
    			teamInfoVo.memberList.add(oFileData);
    			// Deleted or unapproved members are still added to memberList; only the summary
    			// string skips them.
    			if (!oFileData.isDeleted && oFileData.isApproved) {
	    			teamInfoVo.strMemberEmailInfo += oFileData.email + " / "; 
    			}
    		}
		}
		
		JSONObject jsPayment = oJSTeamInfoData.optJSONObject("paymentInfo");
		if (jsPayment != null) {
			teamInfoVo.paymentInfo = new PoResultTeamPaymentInfoVO();
			teamInfoVo.paymentInfo.productType = jsPayment.optString("productType");
			teamInfoVo.paymentInfo.currency = jsPayment.optString("currency");
			teamInfoVo.paymentInfo.expiredTime = jsPayment.optInt("expiredTime");
			teamInfoVo.paymentInfo.isInGracePeriod = jsPayment.optBoolean("isInGracePeriod");
		}
		return teamInfoVo;
	}
	
	/**
	 * Maps the server keys "approved" and "deleted" to isApproved and isDeleted and "fullName" to
	 * fullname; ids, usage, capacity and login time are longs.
	 */
	public static PoResultTeamMemberDTO jsFileToTeamPlanMemberData(JSONObject oJSMemberData) throws JSONException {
		PoResultTeamMemberDTO teamMemberDTO = new PoResultTeamMemberDTO();
		teamMemberDTO.id = oJSMemberData.optLong("id");
		teamMemberDTO.userId = oJSMemberData.optLong("userId");
		teamMemberDTO.email = oJSMemberData.optString("email");
		teamMemberDTO.level = oJSMemberData.optInt("level");
		teamMemberDTO.isApproved = oJSMemberData.optBoolean("approved");
		teamMemberDTO.isDeleted = oJSMemberData.optBoolean("deleted");
		teamMemberDTO.fullname = oJSMemberData.optString("fullName");
		teamMemberDTO.driveUsage = oJSMemberData.optLong("driveUsage");
		teamMemberDTO.scannerUsage = oJSMemberData.optLong("scannerUsage");
		teamMemberDTO.userCapacity = oJSMemberData.optLong("userCapacity");
		teamMemberDTO.timeLastLogin = oJSMemberData.optLong("timeLastLogin");
		
		return teamMemberDTO;
	}
	
	/**
	 * A null argument returns an object with default fields. Each team is decoded by
	 * jsFileToTeamInfoVoData, so a missing "fileOwnerTeam" or "myTeam" leaves that team null.
	 */
	public static PoResultTeamExternalShareInfoVo jsFileToTeamPlanExternalShareInfoData(JSONObject oJSExternalInfoData) throws JSONException {
		PoResultTeamExternalShareInfoVo externalData = new PoResultTeamExternalShareInfoVo();
		if (oJSExternalInfoData != null) {
			externalData.mFileOwnerTeam = jsFileToTeamInfoVoData(oJSExternalInfoData.optJSONObject("fileOwnerTeam"));
			externalData.mMyTeam = jsFileToTeamInfoVoData(oJSExternalInfoData.optJSONObject("myTeam"));
			externalData.isTeamFile = oJSExternalInfoData.optBoolean("isTeamFile");
		}
		return externalData;
	}

	/**
	 * Like the external-share reader, a null argument yields an object with default fields rather
	 * than null.
	 */
	public static PoResultTeamProperties jsFileToTeamPlanPropertiesData(JSONObject oJSPropertiesData) throws JSONException {
		PoResultTeamProperties properties = new PoResultTeamProperties();
		if (oJSPropertiesData != null) {
			properties.resultCode = oJSPropertiesData.optInt("resultCode");
			properties.resultMsg = oJSPropertiesData.optString("resultMsg");
			properties.teamId = oJSPropertiesData.optLong("teamId");
			properties.teamCapacity = oJSPropertiesData.optLong("teamCapacity");
			properties.teamName = oJSPropertiesData.optString("teamName");
			properties.paidLicenseCount = oJSPropertiesData.optInt("paidLicenseCount");
			properties.useLicenseCount = oJSPropertiesData.optInt("useLicenseCount");
			properties.externalFilePermission = oJSPropertiesData.optBoolean("externalFilePermission");
			properties.externalShared = oJSPropertiesData.optBoolean("externalShared");
			properties.receivedPhone = oJSPropertiesData.optBoolean("receivedPhone");
			properties.phoneNumber = oJSPropertiesData.optString("phoneNumber");
		}
		return properties;
	}
	
	/**
	 * Declares no exception because every read is an opt getter; jsInvite itself must not be null.
	 */
	public static PoCoworkInvite jsCoworkInviteToCoworkInviteData(JSONObject jsInvite) {
		PoCoworkInvite invite = new PoCoworkInvite();
		invite.id = jsInvite.optString("id");
		invite.idInvite = jsInvite.optString("idInvite");

		invite.idCoWork = jsInvite.optString("idCoWork");
		invite.idUser = jsInvite.optString("idUser");
		invite.idInviter = jsInvite.optString("idInviter");
		invite.email = jsInvite.optString("email");
		invite.name = jsInvite.optString("name");
		invite.member = jsInvite.optBoolean("member");
		invite.timeUpdate = jsInvite.optInt("timeUpdate");
		invite.checked = jsInvite.optBoolean("checked");
		return invite;
	}
	
	/**
	 * 볼리 캐쉬 경로의 디렉토리 반환
	 * @param context
	 * @return 볼리 캐쉬 디렉토리
	 */
	public static File getMakeVolleyCachePath(Context context) {
		// Returns the volley_cache directory under the app's cache directory, creating it with
		// mkdir when absent; clearVollyCache removes the same directory by name.
		String cachePath;
		File cache;
		
		cache = context.getCacheDir();
		cachePath = cache.getAbsolutePath();
		cachePath += "/volley_cache";

		File volleyCacheDir = new File(cachePath);
		if(volleyCacheDir.exists() == false) {
			volleyCacheDir.mkdir();
		}
		
		return volleyCacheDir;
	}
	
	/**
	 * Deletes the volley_cache subdirectory, found by listing the cache directory's direct
	 * children and comparing names exactly; other cache entries are left alone.
	 */
	public static void clearVollyCache(Context context) {
		File cache;
		
		cache = context.getCacheDir();
		
		if (cache.exists() == true) {
			if (cache.exists()) {
				String[] children = cache.list();
				for (String s : children) {
					if(s.equals("volley_cache"))
						deleteDir(new File(cache, s));
				}
			}
		}
	}
	
	/**
	 * Deletes depth first: the children of a directory are deleted recursively before the
	 * directory itself. The first child that cannot be deleted stops the walk with false, leaving
	 * later siblings and the directory in place. A plain file skips the loop and is deleted
	 * directly, and the result is that of the final delete.
	 */
	public static boolean deleteDir(File dir) {
		boolean success = false;
	    if (dir != null && dir.isDirectory()) {
	        String[] children = dir.list();
	        
	        for (int i = 0; i < children.length; i++) {
	            success = deleteDir(new File(dir, children[i]));
	            
	            if (!success) {
	                return false;
	            }
	        }
	    }

	    return dir.delete();
	}
	
}
