/*
 * Turns a launch Intent into a UIOuterAppData whose integer action code tells the app what to
 * open; 0 means nothing matched. makeOuterAppData(Intent) is the entry point. It may first take a
 * view URI from a launch extra, then, for ACTION_VIEW, uses the URI host to choose between server
 * deep-link parsing and key=value parameter parsing, and buildOuterAppData dispatches the result
 * to one of four builders. Push extras on the same intent are reported to analytics and the
 * Kinesis log, and a cast-notification action carries parcelled cast data. Exceptions are caught,
 * and whatever fields were set before the failure are returned.
 */
package com.privenex.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PoServerDomainUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.StringTokenizer;

public class PoURIParser
{
	/**
	 * Used only to reach the application context for the scheme lookup in getDataByType.
	 */
	private Activity activity;
	
	public PoURIParser(Activity activity)
	{
		this.activity = activity;
	}
	
	public UIOuterAppData makeOuterAppData(Intent intent)
	{
		UIOuterAppData outerAppData = new UIOuterAppData();
		// Default code, returned unchanged when no builder matches or parsing throws early.
		outerAppData.setAction(0);
		
		// Number parsing in the builders and in the "peId" report throws on non-numeric text; it
		// lands in this catch and leaves outerAppData partly filled.
		try
		{
			if (intent != null)
			{
				String action = intent.getAction();
				Bundle extras = intent.getExtras();

				if (extras != null)
				{	
					// Must run before the ACTION_VIEW check, since it can change the action and
					// replace the intent data read just below.
					action = procFacebookDeepLink(intent, action, extras);
				}				
				if (Intent.ACTION_VIEW.equals(action))
				{
					Uri uri = intent.getData();
					
					if (uri != null)
					{
						Log.d("KJS", "Intent, getURI : " + uri.toString());
						HashMap<String, String> parsingData = new HashMap<String, String>();

						String type = uri.getHost();
						
						if (TextUtils.isEmpty(type))
						{
							getDeepLinkData(uri, parsingData);
							
							// Without a DEEP_LINK value, type stays empty and the generic builder
							// gets an empty map, so the action stays 0.
							if(parsingData.size() > 0 && TextUtils.isEmpty(parsingData.get("DEEP_LINK")) == false)
							{
								type = "DEEP_LINK";
							}
						}
						else
						{
							String datas = getDataByType(uri, type);								
							
							if (type.equals(datas)) 
								type = null;
							
							parseExternalInfo(parsingData, datas);
						}
						
						buildOuterAppData(outerAppData, type, parsingData);
					}
					
					// Push reporting runs for every ACTION_VIEW intent, whether or not it had a
					// URI.
					Bundle bundle = intent.getBundleExtra("pushextra");
					if(bundle != null)
					{
						String type = bundle.getString("pushType");
						String landingId = bundle.getString("land");
						
						if(TextUtils.isEmpty(bundle.getString("peId")) == false)
						{
							PoLinkHttpInterface.getInstance().IHttpAnalysisPushClicked( 
									Integer.valueOf(bundle.getString("peId")),
									PoLinkUserInfo.getInstance().getUserData().userId );
						}
						
						PoKinesisLogData logData = new PoKinesisLogData();
						logData.makeAppPushLog("Push", type, landingId);
						PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
					}
				}
				else if(action.equals("com.privenex.googleservice.chromecast.notification.ACTION_LAUNCH_CHOMRE_CAST"))
				{
					outerAppData.setAction(12);
					PoChromeCastData castData = intent.getParcelableExtra("castdata");
					outerAppData.setCastData(castData);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return outerAppData;
	}
	
	private String procFacebookDeepLink(Intent intent, String action, Bundle extras)
	{		
		String uri = (String) extras.get("extra_launch_uri");
		
		if(!TextUtils.isEmpty(uri))
		{
			StringTokenizer st = new StringTokenizer(uri,"&");
			while(st.hasMoreTokens())
			{
				String tokenizer= st.nextToken().trim();
				String[] data = tokenizer.split("=");
				if(data.length > 1 && data[0].equals("target_url") && TextUtils.isEmpty(data[1]) == false)
				{
					action = Intent.ACTION_VIEW;
					intent.setData(Uri.parse(Uri.decode(data[1])));
					break;
				}
			}
		}
		
		return action;
	}
	
	/**
	 * Accepts only a query of the form url=<link>, with quotes stripped, where the link contains
	 * the configured server URL and "/m/". Its last path segment is stored under DEEP_LINK, so
	 * "…/m/pricing" stores "pricing". Because of split("="), a link is cut at its first '='.
	 */
	private void getDeepLinkData(Uri uri, HashMap<String, String> parsingData)
	{
		String[] data = uri.getQuery().split("=");
		
		if(data.length > 1 && data[0].equals("url") && TextUtils.isEmpty(data[1]) == false)
		{
			String url = data[1].replace("\"", "");
			HttpDefine.PoHttpServerType serverType = POCloudConfig.getServerType(CommonContext.getApplicationContext());
			String strServer = PoServerDomainUtil.getTargetServerUrl(serverType);

			if(url.contains(strServer) && url.contains("/m/"))
			{
				String[] deepUrl = url.split("/");
				parsingData.put("DEEP_LINK", deepUrl[deepUrl.length - 1]);
			}
		}
	}
	
	/**
	 * Fallback order: query (or encoded authority when type is empty), then authority, then the
	 * whole URI with the "<scheme>://?" prefix removed.
	 */
	private String getDataByType(Uri uri, String type)
	{
		String datas;
		
		if (TextUtils.isEmpty(type)) {
			datas = uri.getEncodedAuthority();
		} else {
			datas = uri.getQuery();
		}

		if (TextUtils.isEmpty(datas))
			datas = uri.getAuthority();

		if (datas.length() == 0) {

			String applicationScheme = PoLinkServiceUtil.getApplicationScheme(activity.getApplicationContext());
			datas = uri.toString().replace(applicationScheme + "://?", "");
		}
		
		return datas;
	}
	
	/**
	 * Fills the map with key/value pairs split on '&' and '='. fileName tokens are URL-decoded
	 * before the split, so "fileName=my+doc.pdf" stores "my doc.pdf"; tokens without a value are
	 * skipped, and later keys overwrite earlier ones.
	 */
	private void parseExternalInfo(HashMap<String, String> parsingData, String datas)
	{
		Log.i("KJS", "Start Parsing params : " + datas);
		StringTokenizer st = new StringTokenizer(datas, "&");

		while (st.hasMoreTokens())
		{
			String tokenizer = st.nextToken().trim();

			if (tokenizer.startsWith("fileName")) {
				try {
					tokenizer = URLDecoder.decode(tokenizer, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					continue;
				}
			}

			String[] data = tokenizer.split("=");
			if (data.length > 1)
				parsingData.put(data[0], data[1]);
		}
	}
	
	/**
	 * Hosts other than DEEP_LINK and "view" all go to the share builder, which acts only on
	 * "share".
	 */
	private UIOuterAppData buildOuterAppData(UIOuterAppData outerAppData, String eventType, HashMap<String, String> parsingData)
	{
		if (TextUtils.isEmpty(eventType)) {
			makeOuterAppData(outerAppData, parsingData);
		} else if (eventType.equals("DEEP_LINK")) {
			makeOuterAppDataForDeepLink(outerAppData, parsingData);
		} else if (eventType.equals("view")){
			makeOuterAppDataForWeb(outerAppData, parsingData);
		} else {
			makeOuterAppDataForShare(outerAppData, eventType, parsingData);
		}
		
		return outerAppData;
	}
	
	/**
	 * fileID, revision and fileName together mean action 1, with optional AID, SID and domain.
	 * Otherwise the first complete set below wins, so fileID plus sharedID gives 2 even when land
	 * is also present. Unmatched data is logged, and the action stays 0.
	 */
	private void makeOuterAppData(UIOuterAppData outerAppData, HashMap<String, String> parsingData)
	{
		String fileID = parsingData.get("fileID");
		String revision = parsingData.get("revision");
		String fileName = parsingData.get("fileName");
		String AID = parsingData.get("AID");
		String SID = parsingData.get("SID");
		String weblinkID = parsingData.get("weblinkID");
		String sharedID = parsingData.get("sharedID");
		String GroupID = parsingData.get("GroupID");
		String MessageID = parsingData.get("MessageID");
		String landingID = parsingData.get("land");
		String p = parsingData.get("p");
		String typeID = parsingData.get("type");
		String coWorkNoticeID = parsingData.get("coWorkNoticeID");
		String docUrl = parsingData.get("docUrl");
		String uploadCompleteCount = parsingData.get("uploadCompleteCount");
		String domain = parsingData.get("domain");
		
		if (fileID == null || revision == null || fileName == null) {
			if (fileID != null && sharedID != null) {

				outerAppData.setAction(2);
				outerAppData.setFileId(fileID);
				outerAppData.setSharedId(sharedID);

			} else if (weblinkID != null && fileName != null) {
				outerAppData.setAction(3);
				outerAppData.setWeblinkId(weblinkID);
				outerAppData.setFileName(fileName);
			} else if (GroupID != null && MessageID != null) {
				outerAppData.setAction(4);
				outerAppData.setGroupId(Long.parseLong(GroupID));
				outerAppData.setMessageId(Integer.parseInt(MessageID));
			} else if (landingID != null)
			{
				outerAppData.setAction(6);
				outerAppData.setLandingId(Integer.parseInt(landingID));
				if(TextUtils.isEmpty(p) == false)
					outerAppData.setAnnounceId(Integer.parseInt(p));
				
				if(TextUtils.isEmpty(typeID) == false)
					outerAppData.setTypeID(typeID);
			} else if (coWorkNoticeID != null){
				outerAppData.setAction(8);
			} else if (docUrl != null) {
				outerAppData.setAction(9);
				outerAppData.setDocDownloadUrl(docUrl);
			} else if (uploadCompleteCount != null){
				outerAppData.setAction(10);
				outerAppData.setUploadCompleteCount(Integer.parseInt(uploadCompleteCount));
			} else {
				Log.w("KJS", "Unknown Data, see ParsingData (below)");
				Log.w("KJS", parsingData + "");
			}
		} else {
			outerAppData.setAction(1);
			outerAppData.setFileId(fileID);
			outerAppData.setRevision(revision);
			outerAppData.setFileName(fileName);
			if (AID != null)
			{
				outerAppData.setAID(AID);
			}
			if (SID != null)
			{
				outerAppData.setSID(SID);
			}
			if (TextUtils.isEmpty(domain) == false)
			{
				outerAppData.setDomain(domain);
			}
		}
	}
	
	/**
	 * "drive", "pricing" and "pc" map to 13, 14 and 15. Any other segment is parsed as parameters
	 * into the same map: "fileId=7&domain=d" gives action 11 with fileId "7", and a missing id or
	 * domain becomes "" rather than null.
	 */
	private void makeOuterAppDataForDeepLink(UIOuterAppData outerAppData, HashMap<String, String> parsingData)
	{
		String actionType = parsingData.get("DEEP_LINK");
		
		if(TextUtils.isEmpty(actionType) == false)
		{
			switch(actionType)
			{
			case "drive" :
				outerAppData.setAction(13);
				break;
			case "pricing" :
				outerAppData.setAction(14);
				break;
			case "pc" :
				outerAppData.setAction(15);
				break;
			default :
				parseExternalInfo(parsingData, actionType);
				
				String fileId = parsingData.get("fileId");
				String domain = parsingData.get("domain");
				
				outerAppData.setAction(11);
				outerAppData.setFileId(TextUtils.isEmpty(fileId)? "" : fileId);
				outerAppData.setDomain(TextUtils.isEmpty(domain)? "" : domain);
				break;
			}
		}
	}
	
	/**
	 * Reads fileID first, then falls back to fileId. Only event type "share" sets anything.
	 */
	private void makeOuterAppDataForShare(UIOuterAppData outerAppData, String eventType, HashMap<String, String> parsingData)
	{
		String fileId = parsingData.get("fileID");

		if (TextUtils.isEmpty(fileId))
			fileId = parsingData.get("fileId");

		String shareId = parsingData.get("shareId");
		String ownerId = parsingData.get("ownerId");
		String domain = parsingData.get("domain");

		if (eventType.equals("share")) {
			// Action 11 needs a fileId with both shareId and ownerId empty: "fileId=3" gives 11,
			// while "fileId=3&shareId=9" or no fileId gives 5.
			if (TextUtils.isEmpty(fileId) ||
					!(TextUtils.isEmpty(shareId) && TextUtils.isEmpty(ownerId))) {
				outerAppData.setAction(5);
			} else {
				outerAppData.setAction(11);
			}

			outerAppData.setFileId(fileId);
			outerAppData.setSharedId(shareId);
			outerAppData.setOwnerId(ownerId);
			outerAppData.setDomain(domain);
		}
	}
	
	/**
	 * Page "mypolarisdrive" gives 16 and "home" gives 17; any other or missing page leaves the
	 * action at 0.
	 */
	private void makeOuterAppDataForWeb(UIOuterAppData outerAppData, HashMap<String, String> parsingData)
	{
		String viewType = parsingData.get("page");
		
		if(TextUtils.isEmpty(viewType) == false)
		{
			if(viewType.equals("mypolarisdrive"))
			{
				outerAppData.setAction(16);
			}
			else if(viewType.equals("home"))
			{
				outerAppData.setAction(17);
			}
		}
	}
}
