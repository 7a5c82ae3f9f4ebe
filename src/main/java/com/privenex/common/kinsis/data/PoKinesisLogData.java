/*
 * Builds one analytics log record as a JSON object, and lets that record be passed between Android
 * components as a Parcelable. Callers set the fields through the setters or the update/make
 * helpers, which fix the tracking type ("p", "e" or "a") and the event fields. makeKinesisLogJson
 * then fills the "ui", "ti", "ctx" and "obj" sections of mKinesisJson from those fields and from
 * user, cookie, clock and network state read from singletons at that moment. The custom-value
 * methods keep a separate customJson under "cobj". recordPaymentEvent and recordUpgradeInfo build
 * the record and hand it to PoKinesisManager at once; the other helpers only set fields.
 */
package com.privenex.common.kinsis.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.DeviceUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PoKinesisLogData implements Parcelable {
	private JSONObject mKinesisJson		= null;
	private JSONObject customJson		= null;
	private String		trackingType 	= null;
	private String 		docPage			= null;
	private String 		docTitle 		= null;
	private String 		docID 			= null;
	/**
	 * Random code in the range 1000 to 100999, because nextInt(100000) gives 0..99999 and 1000 is
	 * added. recordObj sends it as the string "dc" unless the tracking type is "a".
	 */
	private int			docCodeID;
	private String 		eventCategory 	= null;					// System / ux(User Click)
	private String 		eventAction 	= null;					// AD(Ad Request) / PV(Page View) / cl(click) / export
	private String 		eventLabel 		= null;
	private String 		appCategory 	= null;
	private String 		appAction 		= null;
	private String 		appProperty 	= null;
	private String 		serviceType 	= null;				
	private boolean		externalDoc;
	/**
	 * Set only in the no-argument constructor, from DeviceUtil; recordContext uses it to choose
	 * the "svc" value when the server is not the "kt" type.
	 */
	private boolean 	isMegaStudy;
	public void resetdocCodeID(){
		// Draws a new code in the same 1000..100999 range as the constructor.
		docCodeID = new Random().nextInt(100000)+1000;
	}
	/**
	 * Reads values in exactly the order writeToParcel writes them, so any new field must be added
	 * at the same position in both methods. If a JSON body fails to parse, the exception is
	 * swallowed and that field keeps its declared null.
	 */
	public PoKinesisLogData(Parcel in) {	
		String mKinesisJsonBody 		= in.readString();
		try{
			mKinesisJson 	= new JSONObject(mKinesisJsonBody);
		}catch(JSONException jsonException){}
		
		String customJsonBody 			= in.readString();
		try{
			customJson 	= new JSONObject(customJsonBody);
		}catch(JSONException jsonException){}

		trackingType 				= in.readString();
		docPage 					= in.readString();	
		docTitle 					= in.readString();
		docID 						= in.readString();
		docCodeID					= in.readInt();	
		
		
		eventCategory 				= in.readString();
		eventAction 				= in.readString();
		eventLabel 					= in.readString();
		
		appCategory 				= in.readString();
		appAction 					= in.readString();
		appProperty					= in.readString();
		serviceType 				= in.readString();
		// The boolean travels as an int: 1 means true, and any other value means false.
		int bExternalDoc	=	in.readInt();
		if(bExternalDoc == 1)
			externalDoc = true;
		else
			externalDoc = false;
	        
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mKinesisJson.toString());		
		dest.writeString(customJson.toString());		
		
		dest.writeString(trackingType);
		dest.writeString(docPage);
		dest.writeString(docTitle);
		dest.writeString(docID);
		dest.writeInt(docCodeID);
		dest.writeString(eventCategory);
		dest.writeString(eventAction);
		dest.writeString(eventLabel);
		
		dest.writeString(appCategory);
		dest.writeString(appAction);
		dest.writeString(appProperty);
		
		dest.writeString(serviceType);
		dest.writeInt(externalDoc?1:0);
	}

	public static final Creator<PoKinesisLogData> CREATOR = new Creator<PoKinesisLogData>() {

		@Override
		public PoKinesisLogData createFromParcel(Parcel source) {
			return new PoKinesisLogData(source);
		}

		@Override
		public PoKinesisLogData[] newArray(int size) {
			return new PoKinesisLogData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}


	
	public PoKinesisLogData() {
		mKinesisJson 	= new JSONObject();
		customJson 		= new JSONObject();
		// Each new record gets its own code in the range 1000..100999.
		docCodeID		= new Random().nextInt(100000)+1000;
		isMegaStudy		= DeviceUtil.isExistMegaStudyApp(CommonContext.getApplicationContext());
	}
	
	
	
	
	/**
	 * Puts "ti" with the current tracking type and the fixed version string "1.1".
	 */
	private void recordTracking(){
		JSONObject valueJson = new JSONObject();
		try {
			valueJson.put("t" , trackingType);
			valueJson.put("v" , "1.1");	
			mKinesisJson.put("ti", valueJson);
		} catch (JSONException e) {
		}
	}

	
	private void initUserinfo() {
		JSONObject valueJson = new JSONObject();
		String useragent 		= PoLinkHttpInterface.getInstance().getUserAgent();
		String userid 			= PoLinkUserInfo.getInstance().getUserData().userId;
		try {			 
			if(!TextUtils.isEmpty(useragent))	{
				valueJson.put("ua" , useragent);
			}
			
			if(PoLinkUserInfo.getInstance().isLogin()){
				if(!TextUtils.isEmpty(userid))	{
					valueJson.put("uid" , userid);
				}
			}
			if(PoLinkUserInfo.getInstance().isLogin()){
				if(PoLinkUserInfo.getInstance().getUserData().level!= 0) {
					String level = Integer.toString(PoLinkUserInfo.getInstance().getUserData().level);
					valueJson.put("ul" , level);
				}
			}
			String IpAdress = getLocalIpAddress();
			if(!TextUtils.isEmpty(IpAdress)){
				valueJson.put("ip" , IpAdress);
				
			}else{
				valueJson.put("ip" , "0.0.0.0");
			}
			
			if(PoLinkUserInfo.getInstance().isLogin()){
				String us = PoLinkUserInfo.getInstance().getUserData().userStatus.toString(); 
				if(!TextUtils.isEmpty(us)) {
					valueJson.put("us" , us);
				}
			}
			
			// An empty JSONObject still prints as "{}", so this condition holds and "ui" is put
			// even when no key was added.
			if(!TextUtils.isEmpty(valueJson.toString())){
				mKinesisJson.put("ui", valueJson);
			}
		
		} catch (JSONException e) {
		}
	}

	/**
	 * Builds the "ctx" section. When logged in, "aid" comes from the cookie; otherwise it comes
	 * from the guest AID in the Kinesis config. "sid" is sent only while logged in.
	 */
	private void recordContext(){
		JSONObject valueJson = new JSONObject();
		String aid 		= PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieAID();
		String sid 		= PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieSID();
		String bid 		= PoLinkUserInfo.getInstance().getUserData().deviceId;
		try {					
			if(PoLinkUserInfo.getInstance().isLogin()) {
				if(!TextUtils.isEmpty(aid)) {
					valueJson.put("aid" , aid);
				}
			} else {
				if(!TextUtils.isEmpty(PoKinesisManager.getInstance().getConfigData().mCognitoGuestAID)){
					valueJson.put("aid" , PoKinesisManager.getInstance().getConfigData().mCognitoGuestAID);
				}
			}
			
			if(PoLinkUserInfo.getInstance().isLogin()) {
				if(!TextUtils.isEmpty(sid)) {
					valueJson.put("sid" , sid);
				}
			}
			
			if(!TextUtils.isEmpty(bid))	{
				valueJson.put("bid" , bid);
			}
			
			long timeMillis		= System.currentTimeMillis();
			// Both times add mMilliCorrectionTime, but ts divides each part by 1000 separately.
			// For example, timeMillis 10,999 and a correction of 1,500 give ts = 10 + 1 = 11 and
			// tms = 12,499.
			long ts 			= (timeMillis /1000) + (PoKinesisManager.getInstance().getConfigData().mMilliCorrectionTime/1000);;
			long tms    		=  timeMillis + PoKinesisManager.getInstance().getConfigData().mMilliCorrectionTime;
			
			valueJson.put("tms", tms);			
			valueJson.put("ts", ts);			

			TimeZone timezone 	= TimeZone.getDefault();
			if(timezone != null)
			{
				// The offset at this instant includes daylight saving and is in milliseconds; it
				// is sent in seconds, so 32,400,000 ms becomes 32400.
				long tzos = timezone.getOffset(timeMillis);
				String tzid = timezone.getID(); 
				valueJson.put("tzos", (tzos/1000));			
				valueJson.put("tzid", tzid);			
			}
			
			boolean nos =  DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext());
			valueJson.put("nos", nos);			
			
			if(!TextUtils.isEmpty(valueJson.toString())){
				mKinesisJson.put("ctx", valueJson);
			}
			
			// "svc" is added after the first put, and the same valueJson object is put under "ctx"
			// again in both branches.
			POCloudConfig.getServerType(CommonContext.getApplicationContext());
			if(POCloudConfig.isKtServerType(CommonContext.getApplicationContext())){
				valueJson.put("svc" , "kt");
				mKinesisJson.put("ctx", valueJson);
			}else{
				if(isMegaStudy)	{
					valueJson.put("svc" , "global.megastudy");
				}else{
					valueJson.put("svc" , "global");
				}
				mKinesisJson.put("ctx", valueJson);
			}
		} catch (JSONException e) {
		}
	}

	
	/**
	 * Both branches store the int the same way. The value is merged into customJson, and "cobj" is
	 * re-put so it points at the shared object.
	 */
	public void recordCustomIntObj(String message,int sttMessage){
		try{
			if(!TextUtils.isEmpty(message)){
					if(message.equals("setting") || message.equals("filesize")){
						customJson.put(message,sttMessage);
					}else{
						customJson.put(message,sttMessage);
					}
					mKinesisJson.put("cobj", customJson);
			}			
		}catch(JSONException exception){	
		}
	}
	
	
	/**
	 * For "setting" and "filesize" the value is stored as a number; a non-numeric string is
	 * skipped and not stored.
	 */
	public void recordCustomObj(String message,String sttMessage){
		try {
			// Both the key and the value must be non-empty; otherwise nothing is recorded.
			if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(sttMessage) ){
					if(message.equals("setting") || message.equals("filesize")){
						customJson.put(message,Long.parseLong(sttMessage));
					}else{
						customJson.put(message,sttMessage);
					}
					mKinesisJson.put("cobj", customJson);
			}			
		}catch(JSONException exception){	
		}catch(NumberFormatException exception){
		}
	}
	public void recordCustomObj(String message,boolean sttMessage){
		try{
			if(!TextUtils.isEmpty(message)){	
				customJson.put(message, sttMessage);
				mKinesisJson.put("cobj", customJson);
			}			
		}catch(JSONException exception){
			
		}
	}

	/**
	 * Replaces "cobj" with the given object. A later recordCustomObj or makeCustomLog call puts
	 * customJson back under "cobj", so values passed here are then dropped from the record.
	 */
	public void recordCutomObj(JSONObject jsonObj){
		try{
			mKinesisJson.put("cobj", jsonObj);
		}catch(JSONException exception){
		}
	}
	/**
	 * Builds the "obj" section from the document, event and app fields, and skips empty ones. "di"
	 * is added only when PoLinkConvertUtils.convertStringToLong returns more than 0, and "eds"
	 * only when externalDoc is true.
	 */
	private void recordObj(){
		JSONObject valueJson = new JSONObject();
		try {
			if(!TextUtils.isEmpty(docPage)){
				valueJson.put("dp" , docPage);
			}
			if(!TextUtils.isEmpty(docTitle)){
				valueJson.put("dt" , docTitle);
			}
			if(!TextUtils.isEmpty(docID) && PoLinkConvertUtils.convertStringToLong(docID)>0){
				valueJson.put("di" , docID);
			}
			if(!TextUtils.isEmpty(eventCategory)){
				valueJson.put("ec" , eventCategory);
			}
			if(!TextUtils.isEmpty(eventAction)){
				valueJson.put("ea" , eventAction);
			}
			if(!TextUtils.isEmpty(eventLabel)){
				valueJson.put("el" , eventLabel);
			}
			
			if(externalDoc){
				valueJson.put("eds" , externalDoc);
			}
			if(!TextUtils.isEmpty(appCategory))	{
				valueJson.put("ac" , appCategory);
			}
			if(!TextUtils.isEmpty(appAction))	{
				valueJson.put("aa" , appAction);
			}
			if(!TextUtils.isEmpty(appProperty))	{
				valueJson.put("ap" , appProperty);
			}
			if(!TextUtils.isEmpty(valueJson.toString())){
				
				// "dc" is added only when a tracking type is set and it is not "a", so app logs
				// carry no document code.
				if(!TextUtils.isEmpty(trackingType)){
					if(!trackingType.equals("a")){
						valueJson.put("dc" , Integer.toString(docCodeID));
					}
				}
				mKinesisJson.put("obj", valueJson);
			}
		} catch (JSONException e) {
		}
	}
	
	
	
	/**
	 * Only sets fields; nothing is sent until makeKinesisLogJson is called and its result is
	 * passed on.
	 */
	public void updatePageCreateLog(String page,String title ){
		trackingType = "p"; 	
		docPage = page; 				
		docTitle = title;  		   
	}
	public void updateClickEvent(String label){
		trackingType 	= "e";
		eventCategory 	= "ux";	
		eventAction 	= "cl"; 
		eventLabel		= label;	
	}	
	/**
	 * Changes only the tracking type; all other fields keep their values.
	 */
	public void updateEvent(){
		trackingType = "p"; 					
	}
	public void updatePageEvent(String title ){
		trackingType 	= "p"; 					
		docTitle 		= title;  		 
	}
	/**
	 * Sets click-event fields, then builds the JSON right away and passes it to PoKinesisManager.
	 */
	public void recordPaymentEvent(String page,String title, String PayType){
		trackingType 	= "e"; 					
		eventCategory 	= "ux";		 
		eventAction 	= "cl"; 
		docPage 		= page; 	
		docTitle 		= title; 		
		eventLabel		=PayType;
		
		PoKinesisManager.getInstance().recordKinesisLog(makeKinesisLogJson());
	}
	/**
	 * Sets page-view fields, then builds and passes the record at once, like recordPaymentEvent.
	 */
	public void recordUpgradeInfo(String page,String title){
		trackingType 	= "p"; 					
		docPage 		= page; 	
		docTitle 		= title; 
		
		PoKinesisManager.getInstance().recordKinesisLog(makeKinesisLogJson());
	}
	public void makePopUpShowLog(String page,String title ){
		trackingType = "p"; 	
		docPage = page; 				
		docTitle = title;  	
	}	
	public void makePopupEvent(String page,String title,String event){
		trackingType 	= "e"; 					
		eventCategory 	= "ux";		 
		eventAction 	= "cl"; 
		docPage 		= page; 	
		docTitle 		= title; 		
		eventLabel		= event ; 
	}
	public void makePaymentEvent(String page,String title,String event){
		trackingType 	= "e"; 					
		eventCategory 	= "ux";		 
		eventAction 	= "cl"; 
		docPage 		= page; 	
		docTitle 		= title; 		
		eventLabel		= event ; 		
	}
	public void makeCustomLog(String message,String sttMessage){
		recordCustomObj(message,sttMessage);
	}
	public void makeCustomLog(String message,boolean sttMessage){
		recordCustomObj(message,sttMessage);
	}
	/**
	 * Behaves like recordCustomIntObj: the int is merged into customJson under the given key.
	 */
	public void makeCustomLog(String message,int sttMessage){
		try{
			if(!TextUtils.isEmpty(message)){	
				customJson.put(message, sttMessage);
				mKinesisJson.put("cobj", customJson);
			}			
		}catch(JSONException exception){
		}
	}
	/**
	 * appProperty is the device token alone when json is empty; otherwise the two are joined with
	 * a dot, so "tok" and "x" give "tok.x".
	 */
	public void makeAppPushLog(String AppCategory, String DeviceToken,String json) {
		trackingType 		= "a"; 					
		appCategory 		= AppCategory;		 
		appAction 			= "s"; 
		if(TextUtils.isEmpty(json)){
			appProperty 	= DeviceToken; 	
		}else{
			appProperty 	= DeviceToken+"."+json; 	
		}		
	}
	public void makeExternalAppLog(){
		trackingType 	= "a";		 
		appCategory		="ExternalApp";
		appAction 		= "s"; 		
	}
	/**
	 * Always returns the same mKinesisJson instance. A second call overwrites "ui", "ti", "ctx"
	 * and "obj" with fresh values and keeps any "cobj".
	 */
	public JSONObject makeKinesisLogJson(){
		initUserinfo();
		recordTracking();
		recordContext();
		recordObj();
		return mKinesisJson;
	}
	
	/**
	 * Returns the first non-loopback IPv4 address, in the order the interfaces and their addresses
	 * are enumerated. Returns null when there is none or when a SocketException is caught and
	 * logged.
	 */
	public String getLocalIpAddress() {	
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()&&inetAddress instanceof Inet4Address) { 
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			Log.e("Error", e.toString());
		}
		return null;
	}
	
	// ------------------------------------------------------------------------
	// Getter Setter
	// ------------------------------------------------------------------------
	
	public String getDocPage() {
		return docPage;
	}	
	public void setDocPage(String mDocPage) {
		docPage = mDocPage;
	}
	public String getDocTitle() {
		return docTitle;
	}	
	public void setDocTitle(String mDocTitle) {
		docTitle = mDocTitle;
	}
	public String getDocID() {
		return docID;
	}
	public void setDocID(String mDocId) {
		docID = mDocId;	
	}
	public String getEventCategory(){
		return eventCategory;
	}
	public void setEventCategory(String category){
		eventCategory =category;
	}
	public String getEventAction() {
		return eventAction;
	}
	public void setEventAction(String action) {
		eventAction = action;
	}
	public String getEventLabel() {
		return eventLabel;
	}
	public void setEventLabel(String label) {
		eventLabel = label;
	}
	public String getTrackingType(){
		return trackingType;
	}
	public void setTrackingType(String type){
		trackingType =type;
	}
	public String getAppProperty() {
		return appProperty;
	}
	public void setAppProperty(String AppProPerty) {
		appProperty = AppProPerty;
	}
	public String getAppCategory(){
		return appCategory;
	}
	public void setAppAction(String action){
		appAction =action;
	}
	public String getAppAction(){
		return appAction;
	}
	public void setAppCategory(String category){
		appCategory = category;
	}
	/**
	 * Zero and negative ids are ignored, so the previous code stays.
	 */
	public void setDocCodeID(int id){
		if(id > 0){
			docCodeID = id;
		}
	}
	public int getDocCodeID(){
		return docCodeID;
	}
	public boolean isExternalDoc() {
		return externalDoc;
	}
	public void setExternalDoc(boolean isExternalDoc) {
		this.externalDoc = isExternalDoc;
	}
}
