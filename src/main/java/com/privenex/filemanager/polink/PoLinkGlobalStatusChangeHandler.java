/*
 * Reacts to app-wide events by re-synchronising drive data, updating the launcher badge, showing
 * toasts and resetting preferences. The constructor only keeps the Context. initialize() must then
 * be called to create three inner listeners and register them with CommonContext's network
 * observers, PushNotificationManager's push-receiver observable and the PoLinkUserInfo singleton;
 * finalize() removes the same three. The network and push handlers do nothing unless
 * PoLinkHttpInterface reports a logged-in account, while the usage listener acts regardless.
 */
package com.privenex.filemanager.polink;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinsis.PoKinesisLogUtil;
import com.privenex.common.polink.PoLinkUsageInfoData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

public class PoLinkGlobalStatusChangeHandler {
	
	private Context mContext;
	
	private poLinkNetworkStatusListener mNetworkStatusReceiver;
	private PoLinkPushListener mPoLinkPushListener;
	private PoLinkUsageInfoChangedListener mPoLinkUsageInfoChangedListener;
	
	public PoLinkGlobalStatusChangeHandler(Context context) {
		mContext = context;
	}
	/**
	 * Listener objects are created here rather than in the constructor; finalize() hands these
	 * same instances back for removal.
	 */
	public void initialize() {
		mNetworkStatusReceiver = new poLinkNetworkStatusListener();
		mPoLinkPushListener = new PoLinkPushListener();
		mPoLinkUsageInfoChangedListener = new PoLinkUsageInfoChangedListener();
		
		// network connection observer.
		CommonContext.addNetworkStatusListener( mNetworkStatusReceiver );
		
		// listener for push observing.
		PushNotificationManager.getInstance().getPushReceiverObservable().addListener( mPoLinkPushListener );

		PoLinkUserInfo.getInstance().addLinkUsageInfoListener(mPoLinkUsageInfoChangedListener);
	}

	@Override
	public void finalize() {
		CommonContext.removeNetworkStatusListener( mNetworkStatusReceiver );
		PushNotificationManager.getInstance().getPushReceiverObservable().removeListener( mPoLinkPushListener );
		PoLinkUserInfo.getInstance().removeLinkUsageInfoListener(mPoLinkUsageInfoChangedListener);
	}
	
	private class poLinkNetworkStatusListener implements NetworkStatusReceiver.NetworkStatusListener {

		@Override
		public void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled, int beforeStatusType, int currentStatusType) {
			// Runs only when the network becomes enabled while logged in; it then syncs the drive,
			// recent, cowork and favorite lists and asks IPoUsageManager to upload usage data, all
			// with mContext.
			if( a_bNetWorkEnabled == true && PoLinkHttpInterface.getInstance().IHttpAccountIsLogin() ) {
				PoLinkDriveUtil.synchronizePoDrive(mContext);
				PoLinkDriveUtil.syncronizeRecent(mContext);
				PoLinkDriveUtil.syncronizeCowork(mContext);
				PoLinkDriveUtil.syncronizeFavorite(mContext);
				IPoUsageManager.getInstance().requestUploadUsageData();
			}
		} // end of onNetworkStatusChangeReceived()
	} // end of poLinkNetworkStatusListener
	
	private class PoLinkPushListener implements PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener {
		@Override
		public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {
			// Someone has already logged out.
			if ( PoLinkHttpInterface.getInstance().IHttpAccountIsLogin() == false )
				return;
			
			// A null push or one without a type is ignored; otherwise the first matching branch
			// below wins, so the order of the checks matters where several tests could match one
			// type.
			if ( pushData != null && pushData.pushType != null ) {
				// push sync.
				if ( pushData.pushType.equalsIgnoreCase( "sync" ) ) {
					Log.d( "PoLink", "Push Received : SYNC" );
					PoLinkDriveUtil.synchronizePoDrive( CommonContext.getApplicationContext() );
				} 
				// push share.
				else if ( pushData.pushType.equalsIgnoreCase( "share" ) ) {
					Log.d( "PoLink", "Push Received : SHARE" );
					PoLinkDriveUtil.syncronizeShare( CommonContext.getApplicationContext() );
					// The toast needs a non-null message and a foreground app; it uses the
					// file-manager activity as its Context, unlike the notice toast further down.
					if ( pushData.msg != null ) {
						if( isAppForeground() ) {
							Toast.makeText( CommonContext.getFmActivity(), pushData.msg, Toast.LENGTH_SHORT ).show();
						}
					}
				}
				// push cowork.
				else if ( pushData.pushType.startsWith( "COWORK" ) ) {
					Log.d( "PoLink", "Push Received : COWORK" );
					PoLinkDriveUtil.syncronizeCowork( CommonContext.getApplicationContext() );
				}
				// push recent.
				else if ( pushData.pushType.equalsIgnoreCase( "recentdocument" ) ) {
					Log.d( "PoLink", "Push Received : RECENTDOCUMENT" );
					PoLinkDriveUtil.syncronizeRecent( CommonContext.getApplicationContext() );
				}
				// push new message.
				else if ( pushData.pushType.equalsIgnoreCase( "message" ) ) {
					Log.d( "PoLink", "Push Received : MESSAGE" );
					// A message push triggers a drive sync only when it carries the sync flag and
					// the edit viewer is not running; otherwise it is only logged.
					if ( pushData.sync && !CommonContext.isEditViewerRunning() ) {
						PoLinkDriveUtil.synchronizePoDrive( CommonContext.getApplicationContext() );
					}
				}
				// push favorite sync.
				else if ( pushData.pushType.equalsIgnoreCase( "SYNC_UPDATE_STAR" ) ) {
					Log.d( "PoLink", "Push Received : SYNC_UPDATE_STAR" );
					PoLinkDriveUtil.syncronizeFavorite( CommonContext.getApplicationContext() );
				}
				// badge push only; other notice pushes fall through to the notice toast below.
				else if ( pushData.pushType.equals( "NOTICE" ) && TextUtils.isEmpty( pushData.BadgeCount ) == false ) {
					Log.d( "PoLink", "Push Received : NOTICE" );
					String stateNoticeAnnounce = PreferencesUtil.getAppPreferencesString( mContext, "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE" );
					if( stateNoticeAnnounce.equals( "ANNOUNCE_OFF" ) == false ) { //수신거부 상태가 아니면 Badge 설정
						// Example: BadgeCount "3" sets the launcher badge to 3 unless the stored
						// announce state is "ANNOUNCE_OFF"; a lower-case "notice" type skips this
						// branch whatever its count, since the type test above is case-sensitive.
						PoLinkServiceUtil.setLauncherBadgeUpdate( Integer.parseInt( pushData.BadgeCount ) );
					}
				}
				// voicememo end convert.
				else if ( pushData.pushType.equalsIgnoreCase( "VOICEMEMOENDCONVERT" ) ) {
					Log.d( "PoLink", "Push Received : VOICEMEMOENDCONVERT" );
				}
				// pdf to office end convert.
				else if ( pushData.pushType.equalsIgnoreCase( "ENDPDFCONVERT" ) ) {
					Log.d( "PoLink", "Push Received : ENDPDFCONVERT" );

					// Trace: extras whose "result" is "success" in any case store 2; null extras
					// or any other result store 0 under EXP_COUNT.
					int result = 0;
					if ( pushData.extras != null && "SUCCESS".equalsIgnoreCase( pushData.extras.getString("result") ) ) {
						result = 2;
					}
					PreferencesUtil.setAppPreferencesInt( mContext, "PDF_TO_OFFICE_PREF", "EXP_COUNT", result );

					if ( pushData.extras != null ) {
						// Records the conversion only when extras exist, so a push without extras
						// updates the preference and records nothing further.
						PoKinesisLogUtil.recordPdfConversion( pushData.extras );
					}
				}
				else if ( pushData.pushType.equalsIgnoreCase( "proserviceend" ) ) {
					Log.d( "PoLink", "Push Received : PROSERVICEEND" );
					PoLinkUserInfo.getInstance().requestUserInfo();
				}
				// 공지사항 push.
				else if ( pushData.pushType.equalsIgnoreCase( "notice" ) ) {
					Log.d( "PoLink", "Push Received : NOTICE" );
					if ( pushData.msg != null ) {
						if( isAppForeground() ) {
							// Uses the application Context, and only for a non-null message while
							// the app is in the foreground; a push type matching no branch ends up
							// here unhandled and is ignored.
							Toast.makeText( CommonContext.getApplicationContext(), pushData.msg, Toast.LENGTH_SHORT ).show();
						}
					}
				}
			}
		}
	}

	private boolean isAppForeground() {
		return PoLinkLifecycleListener.IsAppForeground;
	}

	private class PoLinkUsageInfoChangedListener implements PoLinkUserInfo.PoLinkUsageInfoListener {
		@Override
		public void OnHttpGetUsageResult(PoResultUsageData oResultUsageData) {

		}

		@Override
		public void onUsageInfoModified(PoLinkUsageInfoData prevUsageInfo, PoLinkUsageInfoData newUsageInfo) {
			// A report where either side is null changes nothing; only a differing nextResetTime
			// between two known states triggers the reset below.
			if (prevUsageInfo != null && newUsageInfo != null) {
				if (prevUsageInfo.nextResetTime != newUsageInfo.nextResetTime) {
					// Clears every entry in the PO_HOME_CARD_REMOVE_PREF file, then resets one
					// default-preference flag to false; apply() saves it in the background without
					// blocking this callback.
					PreferencesUtil.removeAllPreferences(mContext, "PO_HOME_CARD_REMOVE_PREF");

					// sync card의 auto sync 정책 관련 필드 초기화
					SharedPreferences oPref = PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = oPref.edit();
					editor.putBoolean("KeySyncStopUploadNotificationNotShow", false);
					editor.apply();
				}
			}
		}

		@Override
		public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {

		}
	}
}
