/*
 * Decides whether an incoming push should raise a system notification, picks its notification ID
 * and builds it, routing on the push type and the extras Bundle. isNeedNotificationShow gates on
 * login state, whether the app is in the background, the notice preference and the sync flag. For
 * a notice carrying an image URL it returns false, starts an image download and keeps the extras
 * in mNoticeExtras, and the download callbacks then build and post that notice themselves. Each
 * notification taps through a broadcast PendingIntent to PoNotificationReceiver, carrying a
 * landing URI built from the app scheme plus push fields.
 */
package com.privenex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.notification.NotiFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.notification.PoResultNotificationData;
import com.privenex.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PushServiceDefine;
import com.privenex.push.notification.IPushNotificationAdapter;
import com.privenex.service.PoNotificationReceiver;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;

public class PoPushNotificationAdapter implements PoLinkHttpInterface.OnHttpNotificationResultListener, IPushNotificationAdapter
{
	private Context mContext;
	/**
	 * Extras of the most recent notice whose image is being downloaded; read by both the download
	 * success and failure callbacks.
	 */
	private Bundle mNoticeExtras;

	public PoPushNotificationAdapter(Context context)
	{
		mContext = context;
	}

	@Override
	public boolean isNeedNotificationShow(PoLinkHttpPushData oPushData)
	{
		Log.d("KJS", "[PushNotificationAdapter] isNeedNotificationShow : " + oPushData.extras);

		// A logged-out user gets no notification for any push type.
		if( PoLinkUserInfo.getInstance().isLogin() == false )
			return false;

		boolean bShow = false;
		Bundle extras = oPushData.extras;
		String pushType = extras.getString("pushType");			// 각 타입별 Notification입니다.
		String msg = extras.getString("msg");

		if( pushType == null )
			return bShow;

		// Background means really in the background, or on the China flavour whenever the
		// foreground flag is false; anything else takes the else branch, which can only show
		// notices.
		if( PoLinkLifecycleListener.isApplicationReallyBackground(mContext) || (PoLinkServiceUtil.isFlavourChina() == true && PoLinkLifecycleListener.IsAppForeground == false )  )
		{
			String strSync = extras.getString("sync");
			if( strSync != null && TextUtils.isEmpty( strSync ) == false )
			{
				// Boolean.valueOf is true only for "true" in any letter case, so "1" is accepted
				// separately; a set sync flag suppresses every push type while in the background.
				boolean bBackSync = Boolean.valueOf( strSync );
				if( strSync.equals( "1" ) )
					bBackSync = true;

				if( bBackSync )
				{
					return bShow;
				}
			}

			// A message push with no text is dropped instead of being shown blank.
			if( pushType.equalsIgnoreCase(PushServiceDefine.PushType.MESSAGE.toString()) && TextUtils.isEmpty( msg ) )
			{
				return bShow;
			}
			else if( pushType.equalsIgnoreCase(PushServiceDefine.PushType.SHARE.toString()) ||
			   pushType.equalsIgnoreCase(PushServiceDefine.PushType.MESSAGE.toString()) ||
			   pushType.equalsIgnoreCase(PushServiceDefine.PushType.NOTICE.toString()) ||
			   pushType.equalsIgnoreCase(PushServiceDefine.PushType.SYNC.toString()) ||
			   pushType.equalsIgnoreCase(PushServiceDefine.PushType.ENDPDFCONVERT.toString()) ||
			   pushType.startsWith( "COWORK") )
			{
				//MultiDevice 푸쉬 관련.
				if( pushType.equalsIgnoreCase("COWORK_NOTIFY_SYNC") )
				{
					// COWORK_NOTIFY_SYNC passes the COWORK prefix test above yet is suppressed,
					// and so is COWORKCHECKNOTICE below.
					return bShow;
				}
				else if(pushType.equalsIgnoreCase("COWORKCHECKNOTICE") )
				{
					return bShow;
				}
				else if( pushType.equalsIgnoreCase(PushServiceDefine.PushType.NOTICE.toString()) )
				{
					// Notices are dropped when the announce preference reads ANNOUNCE_OFF.
					if(PreferencesUtil.getAppPreferencesString(mContext, "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE" ).equals( "ANNOUNCE_OFF" ) )
					{
						return bShow;
					}

					String url = extras.getString("url");
					if( TextUtils.isEmpty( url ) == false )
					{
						// Notice 이미지 URL이 있을때 이미지 까지 download를 받은 다음 Notification을 표시한다.
						mNoticeExtras = oPushData.extras;
						PoLinkHttpInterface.getInstance().setOnNotificationResultListener( this );
						// Returning false means nothing is shown for this push now; the notice is
						// posted later by OnNotificationDownloadComplete or OnHttpFail.
						PoLinkHttpInterface.getInstance().IHttpNotificationImageDownload(url, FmFileDefine.PO_LINK_NOTIFICATION_PATH);
						return bShow;
					}
				}

				// Remaining listed types, including SHARE, SYNC, ENDPDFCONVERT, non-empty MESSAGE
				// and other COWORK subtypes, are shown; types outside the list keep false.
				bShow = true;
			}
		}
		else
		{
			if( pushType.equalsIgnoreCase(PushServiceDefine.PushType.NOTICE.toString()) )
			{
				if( PreferencesUtil.getAppPreferencesString( mContext, "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE" ).equals( "ANNOUNCE_OFF" ) )
				{
					return bShow;
				}

				String url = extras.getString("url");
				String strLand = extras.getString("land");
				// In the foreground only notices whose land value is 4, 5, 6 or 23 can qualify;
				// every other push type returns false.
				if( TextUtils.isEmpty( strLand ) == false && isNeedNotificationShowOnForeground( strLand ) )
				{
					if( TextUtils.isEmpty( url ) )
					{
						bShow = true;
					}
					else
					{
						// Notice 이미지 URL이 있을때 이미지 까지 download를 받은 다음 Notification을 표시한다.
						mNoticeExtras = oPushData.extras;

						PoLinkHttpInterface.getInstance().setOnNotificationResultListener( this );
						// Same deferred path as in the background branch: bShow stays false and
						// the callbacks post the notice.
						PoLinkHttpInterface.getInstance().IHttpNotificationImageDownload( url, FmFileDefine.PO_LINK_NOTIFICATION_PATH );
					}
				}
			}
		}
		
		return bShow;
	}

	private boolean isNeedNotificationShowOnForeground( String strLand )
	{
        return ( strLand.equals( "4" ) || strLand.equals( "5" ) || strLand.equals( "6" ) ||  strLand.equals( "23" ) );
	}

	@Override
	public int getNotificationID(PoLinkHttpPushData oPushData)
	{
		Log.d("KJS", "[PushNotificationAdapter] getNotificationId : " + oPushData.extras);
		
		// Notices and any type other than MESSAGE or COWORK-prefixed ones all get this one fixed
		// ID.
		int nKey = NotificationCenter.PUSH_NOTIFICATION_NOTICE_ID;		// default : Notice 

		if( oPushData.pushType.equalsIgnoreCase( PushServiceDefine.PushType.MESSAGE.toString() ) )
		{
            String strGroupId = oPushData.extras.getString("id");
		    
            long lGroupId = Long.valueOf(strGroupId);
		   
            // The group ID is parsed as a long and narrowed to its low 32 bits, so 4294967297
            // becomes 1; a missing or non-numeric id makes Long.valueOf throw
            // NumberFormatException.
            nKey = (int)lGroupId;
		}
		else if( oPushData.pushType.startsWith( "COWORK") )
		{
			nKey = NotificationCenter.PUSH_NOTIFICATION_COWORK_ID;
		}
		
		return nKey;
	}

	@Override
	public Notification getNotification(PoLinkHttpPushData oPushData)
	{
		Log.d("KJS", "[PushNotificationAdapter] getNotification : " + oPushData.extras);
		
		Notification oNotification = null;
	
		if( oPushData.pushType.equalsIgnoreCase( PushServiceDefine.PushType.NOTICE.toString() ) )
		{			
			String url = oPushData.extras.getString("url");
			// A notice with an image URL yields null here because its notification is built by the
			// download callbacks instead.
			if( TextUtils.isEmpty( url ) )
			{
				oNotification = createNoticeNotification( oPushData.extras );
			}
		}
		else if( oPushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.MESSAGE.toString() ))
		{
			oNotification = createMessageNotification( oPushData.extras );
		}
		else if( oPushData.pushType.startsWith( "COWORK" ) ||
				 oPushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.SHARE.toString()) ||
				 oPushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.ENDPDFCONVERT.toString()) )
		{
			oNotification = createCoworkNotification( oPushData.extras );
		}
	
		// Notification Bubble 갯수 처리
		if( oPushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.MESSAGE.toString()) ||
			oPushData.pushType.startsWith( "COWORK") )
		{
			// Only message and COWORK pushes update the launcher badge, and only when badgeCount
			// is present; non-numeric text makes Integer.valueOf throw.
			String strBadgeCount = oPushData.extras.getString("badgeCount");
			if( TextUtils.isEmpty( strBadgeCount ) == false )
			{
				int nBadge = Integer.valueOf(strBadgeCount);
				PoLinkServiceUtil.setLauncherBadgeUpdate(nBadge);
			}
		}
		
		return oNotification;
	}
	
	
	private Notification createMessageNotification( Bundle extras )
	{
		String strMessage = getNotificationMessage( extras);
		
		PendingIntent oIntent = getNotificationIntent( extras);

		String strTicker = "";
		String strTitle = "";

		try
		{
			// Text without a colon becomes the title, with the app name as ticker. With a colon
			// the text is split around it, dropping one character on each side: "Team : hi" has
			// its colon at index 5, giving ticker "Team" (indices 0 to 3) and title "hi" (from
			// index 7).
			if( strMessage.contains( ":" ) == false )
			{
				strTicker = mContext.getString( R.string.app_name );
				strTitle = strMessage;
			}
			else
			{
				strTicker = strMessage.substring( 0, strMessage.indexOf( ':' ) - 1 );
				strTitle = strMessage.substring( strMessage.indexOf( ':' ) + 2 );
			}
		}
		catch (Exception e)
		{
			// A colon at index 0 gives an end index of -1, so substring throws and no notification
			// is built.
			Log.e( "PO MESSAGE EXCEPTION", strMessage );
			e.printStackTrace();
		
			return null;
		}

		String nmc = extras.getString("nmc");
		int nNewCount = 0;

		if( TextUtils.isEmpty( nmc ) == false )
		{
			// nmc is the count passed to the factory; when absent it is 0, and non-numeric text
			// makes parseInt throw.
			nNewCount = Integer.parseInt( nmc );
		}

		return NotiFactory.createMessageNotification( mContext, strTicker, strTitle, strTitle, nNewCount, oIntent);
	}

	/**
	 * 
	 * @brief 화면상에 표시되는 group 이름을 얻음 
	 * @param groupid
	 * @return 화면상에 표시되는 group 이름
	 */
	private String getGroupNameByGroupId( long groupid )
	{
		String strGroupName = "";
		PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
		UIGroupData groupData = messageData.getGroupData(groupid);
		
		// Returns an empty string when the message data has no group for this ID.
		if(groupData != null)
		{
			strGroupName = groupData.getGroupTitle();
		}
		return strGroupName;
	}


	private Notification createCoworkNotification( Bundle extras )
	{
		PendingIntent oIntent = getNotificationIntent( extras );

		String strMessage = getNotificationMessage( extras );

		String nmc = extras.getString("nmc");
		int nNewCount = 0;

		if( TextUtils.isEmpty( nmc ) == false )
		{
			nNewCount = Integer.parseInt( nmc );
		}

		// Only COWORK-prefixed types get the extra wearable intent; SHARE and ENDPDFCONVERT, which
		// also arrive here, use the plain builder.
		Notification oNoti;
		// COWORK 타입일 때만 Wearable 노티 생성함
		if(extras.getString("pushType").startsWith("COWORK"))
			oNoti = NotiFactory.createCoworkNotificationWithWearable(mContext, strMessage, strMessage, nNewCount, oIntent, getWearableNotificationIntent( extras ));
		else
			oNoti = NotiFactory.createCoworkNotification( mContext, strMessage, strMessage, nNewCount, oIntent);

		return oNoti;
	}
	
	private String getNotificationMessage( Bundle extras )
	{
		String pushType = extras.getString("pushType");
		
		String strMessage = "";
		// SYNC and any unlisted type yield an empty string, and every listed type reads msg, which
		// is null when that extra is absent; all checks except NOTICE are case-sensitive.
		if( pushType.equals( PushServiceDefine.PushType.SYNC.toString() ) )
		{

		}
		else if( pushType.equals( "TASKUPDATE" ) )
		{
			strMessage = extras.getString("msg");
		}
		else if( pushType.equals( PushServiceDefine.PushType.SHARE.toString() ) )
		{
			strMessage = extras.getString("msg");
		}
		else if( pushType.equals( "DOCCASTINVITE" ) )
		{
			strMessage = extras.getString("msg");
		}
		else if( pushType.equals(PushServiceDefine.PushType.MESSAGE.toString()))
		{
			strMessage = extras.getString("msg");
		}
		else if( pushType.equalsIgnoreCase(PushServiceDefine.PushType.NOTICE.toString()) )
		{			
			strMessage = extras.getString("msg");
		}
		else if( pushType.startsWith( "COWORK") )
		{
			strMessage = extras.getString("msg");
		}
		else if( pushType.startsWith( PushServiceDefine.PushType.ENDPDFCONVERT.toString()) )
		{
			strMessage = extras.getString("msg");
		}
		
		return strMessage;
	}
	
	
	private PendingIntent getNotificationIntent(Bundle extras)
	{
		Intent oIntent = new Intent(mContext, PoNotificationReceiver.class);
		updateIntentExtras( oIntent, extras);

        // Request code 1 with FLAG_UPDATE_CURRENT means that when an equal intent (same action,
        // data and component) already has a PendingIntent, its extras are replaced by these and no
        // new one is made.
        PendingIntent oPendingIntent = PendingIntent.getBroadcast(mContext, 1, oIntent, PendingIntent.FLAG_UPDATE_CURRENT );

        return oPendingIntent;
    }
	
	private PendingIntent getWearableNotificationIntent(Bundle extras)
	{
		Intent oIntent = new Intent(mContext, PoNotificationReceiver.class);

		String pushType = extras.getString("pushType");			// 각 타입별 Notification입니다.

		String strLandingURL = PoLinkServiceUtil.getApplicationScheme(mContext);
		String groupID = extras.getString("id");
		String mID = extras.getString("fid");

		// Produces <scheme>://fileID=<fid>&sharedID=<id>, the same form as the SHARE landing URI,
		// but without the pushextra bundle.
		strLandingURL  += "://" + "fileID=" + mID + "&sharedID=" + groupID;

		oIntent.setAction(Intent.ACTION_VIEW);
		oIntent.setData(Uri.parse(strLandingURL));

		PendingIntent oPendingIntent = PendingIntent.getBroadcast(mContext, 1, oIntent, PendingIntent.FLAG_UPDATE_CURRENT );

		return oPendingIntent;
	}

	private void updateIntentExtras(Intent oIntent, Bundle extras )
	{	
		String pushType = extras.getString("pushType");			// 각 타입별 Notification입니다.

		String strLandingURL = PoLinkServiceUtil.getApplicationScheme(mContext);

		// The whole push Bundle rides along for the receiver; types with no branch below, such as
		// SYNC, get only this extra and no action or data.
		oIntent.putExtra("pushextra", extras );

		if( pushType.equals( PushServiceDefine.PushType.SHARE.toString() ) )
		{
			String groupID = extras.getString("id");
			String mID = extras.getString("fid");

			strLandingURL  += "://" + "fileID=" + mID + "&sharedID=" + groupID;

			oIntent.setAction( Intent.ACTION_VIEW );
			oIntent.setData( Uri.parse( strLandingURL ));
		}
		else if( pushType.equals( PushServiceDefine.PushType.MESSAGE.toString() ) )
		{
			oIntent.setAction( Intent.ACTION_VIEW );

			String groupID = extras.getString("id");
			String MsgId = extras.getString("mid");

			// With id 12 and mid 34 the URI becomes <scheme>://GroupID=12&MessageID=34.
			strLandingURL  += "://" + "GroupID=" + groupID + "&MessageID=" + MsgId;
			oIntent.setData( Uri.parse( strLandingURL ));
		}
		else if( pushType.equalsIgnoreCase(PushServiceDefine.PushType.NOTICE.toString()) )
		{
			oIntent.setAction( Intent.ACTION_VIEW );

			String land = extras.getString("land");
			strLandingURL  += "://" + "land=" + land;

			String link = extras.getString("p");
			if( TextUtils.isEmpty( link ) == false )
				strLandingURL  += "&p=" + link;

			oIntent.setData( Uri.parse( strLandingURL ) );		
		}
		else if( pushType.startsWith( "COWORK") ||
				 pushType.equalsIgnoreCase(PushServiceDefine.PushType.ENDPDFCONVERT.toString()) )
		{
			oIntent.setAction( Intent.ACTION_VIEW );

			// COWORK and ENDPDFCONVERT pushes always land with notice ID 0.
			String strNoticeID = "0";

			strLandingURL  += "://" + "coWorkNoticeID=" + strNoticeID;

			oIntent.setData( Uri.parse( strLandingURL ));
		}
	}

	@Override
	public void OnNotificationResult(PoResultNotificationData oResultData)
	{
	}

	@Override
	public void OnNotificationDownloadComplete()
	{
		Notification oNotification = createNoticeNotification( mNoticeExtras );
		showNotification( oNotification );
	}
	
	@Override
	public void OnHttpFail(PoHttpRequestData oRequestData, int nExceptionID)
	{
		// 이미지 받기에 실패했음으로 이미지 없이 Notification을 생성합니다.
		Notification oNotification = createNoticeNotification( mNoticeExtras );
		// If no file exists at the image path after the failure, decodeFile returns null and the
		// notice is built without a picture.
		showNotification( oNotification );
	}
	
	private Notification createNoticeNotification( Bundle extras )
	{
		String strMessage = getNotificationMessage( extras );
		
		PendingIntent oIntent = getNotificationIntent( extras );

		String url = extras.getString("url");
		Bitmap oBitmap = null;

		if( TextUtils.isEmpty( url ) == false )
		{
			// The downloaded image is decoded and then deleted, so a later notice cannot pick up
			// this file.
			oBitmap = BitmapFactory.decodeFile( FmFileDefine.PO_LINK_NOTIFICATION_PATH );

			File f = new File( FmFileDefine.PO_LINK_NOTIFICATION_PATH );
			if( f.exists() )
			{
				f.delete();
			}
		}

		Notification oNoti = NotiFactory.createNoticeNotification( mContext, strMessage, oBitmap, oIntent );

		return oNoti;
	}
	
	private void showNotification(Notification oNoti)
	{
		NotificationManager noti = (NotificationManager)mContext.getSystemService( Context.NOTIFICATION_SERVICE );
		// Deferred notices always post under the fixed notice ID, so each one replaces any
		// notification already shown under that ID.
		noti.notify( NotificationCenter.PUSH_NOTIFICATION_NOTICE_ID, oNoti );

	}

}
