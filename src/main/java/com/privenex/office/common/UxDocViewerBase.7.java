package com.privenex.office.common;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.googleservice.chromecast.poMediaRouteButton;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.progress.DocumentOpenProgress;
import com.privenex.office.uxcontrol.uicontrol.UiFileInfoFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileInfoActivity;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.util.EditorUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;

abstract public class UxDocViewerBase extends UxOfficeBaseActivity implements
		android.support.v7.app.ActionBar.OnMenuVisibilityListener,
		UDM.USER_DEFINE_MESSAGE,
		UxSdCardHandler, EvPrintHelper.OnPrintListener, EvScreenCaptureHelper.OnScreenCaptureListener,
		DialogShareSelectListener, OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener,
		CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE,
		GestureStateTracer.GestureStateListener,
		RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener {
	//---------------------------------------------------------------------
	// Communication
	//---------------------------------------------------------------------
	protected CommunicationMessage mMessage;
	protected UiFileInfoFragment m_oFileInfoFragmentDialog;

	//---------------------------------------------------------------------
	// Editor View
	//---------------------------------------------------------------------

	protected ViewSwitcher mViewSwitcher;

	protected int m_nViewMode;

	//---------------------------------------------------------------------
	// polink file info
	//---------------------------------------------------------------------
	protected String m_sPoDrivePath;
	protected String m_sOwnerName;
	protected String m_sFileId;
	protected long m_nUpdateTime;

	//---------------------------------------------------------------------
	// Core interface
	//---------------------------------------------------------------------
	protected CoCoreFunctionInterface m_oCoreInterface;

	//---------------------------------------------------------------------
	// Progress
	//---------------------------------------------------------------------
	protected AppCompatProgressDialog mProgressDialog;

	protected DocumentOpenProgress mDocumentOpenProgressDialog;
	protected AppCompatProgressDialog mPDFExportProgressDialog;

	//---------------------------------------------------------------------
	// Editor View
	//---------------------------------------------------------------------

	protected View.OnClickListener mActionBarMenuClickListener;
	protected View.OnLongClickListener mActionBarMenuLongClickListener;

	protected LinearLayout mActionBarIconlay;
	

	protected ImageButton menuTalks;
	protected ImageButton ibFavorite;
	protected ImageButton menuShare;
	protected ImageButton menuSharee;
	protected ImageButton menuSharev;
	protected RelativeLayout mediaRouteButtonContainer;

	protected TextView tvBadgeCount;

	protected boolean misActionMode;

	private boolean mIsPostResumeRedraw;
	
	public void setViewModeActionBarIcon() {
		mActionBarView = (LinearLayout) mActionBarRootView.findViewById(R.id.actionbar_home);

		if (mActionBarView == null) {
			return;
		}
		mActionBarIconlay = (LinearLayout) ((mActionBarView)
				.findViewById(R.id.actionbar_icon_lay));

		if( mIsPhone ){
			mActionBarIcon = (ImageButton) mActionBarView
				.findViewById(R.id.actionbar_icon);
		}
		
		mActionBarTitle = (TextView) ((mActionBarView)
				.findViewById(R.id.actionbar_title));

		tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
		int groupMessageCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
		int sharedFileCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
		String newTitle = FmFileUtil.getFullName(m_strFilePath);

		// The badge shows the sum of unread group messages and unread shared files.
		setBadgeCount(groupMessageCount + sharedFileCount);

		mActionBarIconlay.setOnClickListener(mActionBarMenuClickListener);
		mActionBarIconlay.setOnLongClickListener(mActionBarMenuLongClickListener);

		ImageButton backIconButton = (ImageButton)mActionBarIconlay.findViewById(R.id.actionbar_icon_back);

		if(backIconButton!=null)
		{
			backIconButton.setImageDrawable(CommonControl.getEnableStateDrawable(this, android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha));
		}
		
		if(mActionBarIcon!=null)
		{
			mActionBarIcon.setImageDrawable(getDocumentFormatIcon());
			mActionBarIcon.setVisibility(View.VISIBLE);

			if(backIconButton!=null)
				backIconButton.setVisibility(View.GONE);
		}
		
		// PO format files are titled without their extension.
		if(getServiceData().isPoFormatFile()) {
			newTitle = FmFileUtil.getFilenameWithoutExt(newTitle);
		}

		mActionBarTitle.setText(setConvertTitle(newTitle));

		changeFileNameColor();

		menuTalks = (ImageButton) mActionBarView.findViewById(R.id.beta);
		menuTalks.setOnClickListener(mActionBarMenuClickListener);
		menuTalks.setOnLongClickListener(mActionBarMenuLongClickListener);

		mediaRouteButtonContainer = (RelativeLayout) mActionBarView.findViewById(R.id.rlMediaRoute);
		if (mediaRouteButtonContainer != null) {
			mediaRouteButtonContainer.setVisibility(View.VISIBLE);
		}

		poMediaRouteButton mediaRouteButton = (poMediaRouteButton) mActionBarView.findViewById(R.id.media_route_menu_item);
		PoChromeCastReflectionAPI.registMediaRouteButton(mediaRouteButton);

		menuShare = (ImageButton) mActionBarView.findViewById(R.id.ibShare);
		menuShare.setOnClickListener(mActionBarMenuClickListener);
		menuShare.setOnLongClickListener(mActionBarMenuLongClickListener);

		checkShareIcon(menuShare);
	}

	protected void checkShowFavoriteButton() {
		// The favorite button is handled only in view mode 1, and only for non-guest users whose
		// level is not 10. In every other case it is left untouched.
		if(m_nViewMode == 1) {
			if(!PoLinkUserInfo.getInstance().isGuestUser()
					&& PoLinkUserInfo.getInstance().getUserData().level != 10) {

				if( ibFavorite == null ) {
					// For a shared file that is not the user's own, the favorite button is looked
					// up in the root action bar view. That button may live outside the current
					// child view.
					View targetActionBar= mActionBarView;
					if( !getServiceData().isMyFile() && getServiceData().isShared() && mActionBarRootView != null)
						targetActionBar= mActionBarRootView;
					ibFavorite = (ImageButton) targetActionBar.findViewById(R.id.ibSetFavorite);
				} else {
					// Once ibFavorite is cached, it is refreshed from the current action bar view
					// only for own or unshared files. Otherwise the earlier reference is kept.
					if( getServiceData().isMyFile()
							|| !getServiceData().isShared()) {
						ibFavorite = (ImageButton) mActionBarView.findViewById(R.id.ibSetFavorite);
					}
				}

				ibFavorite.setOnClickListener(mActionBarMenuClickListener);
				ibFavorite.setOnLongClickListener(mActionBarMenuLongClickListener);

				if(!isRestoreFile()) {
					ibFavorite.setVisibility(View.VISIBLE);

					if(getServiceData().getStarredDataTime() > 0 )
						ibFavorite.setImageResource(R.drawable.fileinfo_favorite_selected);
					else
						ibFavorite.setImageResource(R.drawable.fileinfo_favorite);
				} else {
					ibFavorite.setVisibility(View.GONE);
				}
			}
		}
	}

	/*
	 * Polink  서버에 Starred정보를 Update 하는 API
	 */
	protected void updateStarredData() {

		// Tapping toggles the star: a non-zero starred time is cleared to 0, and zero or less is
		// set to the current time. The icon picked here is the one for the new state, so it is
		// chosen before the stored time changes.
		int resourceId = getServiceData().getStarredDataTime() > 0 ? R.drawable.cmd_popup_t1_favorite : R.drawable.cmd_popup_t1_favorite_selected ;
		long starredTime = getServiceData().getStarredDataTime() > 0 ? 0L : System.currentTimeMillis() ;

		int bRet = getServiceInterface().setStarredTime(starredTime);
		// Local state and the icon change only when the service call returns 0. On any other
		// result nothing is updated and mShouldUpdateStarred stays as it was, so a later update
		// can be tried again.
		if(bRet == 0) {
			getServiceData().setStarredDataTime(starredTime);
			ibFavorite.setImageResource(resourceId);

			mShouldUpdateStarred = false;
		}
	}


	protected void checkShareIcon(View imageButton) {
		// Children of a shared folder keep the share button visible but disabled.
		if(getServiceData().isSharedFolderChildItem()) {
			imageButton.setVisibility(View.VISIBLE);
			imageButton.setEnabled(false);
			imageButton.setSelected(false);
		} else {
			imageButton.setVisibility(View.VISIBLE);
			imageButton.setEnabled(true);
			imageButton.setSelected(true);
		}

		docNaviAdapterNotify();
	}

	protected void checkShareIcon() {
		
		View imageButton = null;
		// Tablets always use the single share button. On phones, own non-PDF, non-PO-format files
		// use the switcher's view or edit variant to match the current mode.
		if( mIsTablet ){
			imageButton = menuShare;
		}
		else if(getServiceData().isMyFile() 
				&& !(this instanceof UxPdfViewerActivity)
				&& !getServiceData().isPoFormatFile() ) {
			
			if(m_nViewMode == 1) { //viewmode
				imageButton = menuSharev;
			}
			else 						 //editmode
				imageButton = menuSharee;
		}
		else {
			imageButton = menuShare;
		}
		

		checkShareIcon(imageButton);
	}

	public void adaptChangedActionbar() {
		
		if(getServiceData().isMyFile() 
				&& !mIsTablet
				&& !getServiceData().isPoFormatFile()) {
			
			mViewSwitcher = (ViewSwitcher) mActionBarRootView.findViewById(R.id.switcher);

			// The switcher child index follows the view mode. Mode 0 shows child 0 and any other
			// mode shows child 1, so the ids looked up below must come from the matching e- or
			// v-prefixed layout.
			if(mViewSwitcher.getDisplayedChild() != m_nViewMode) {
				int viewType =  m_nViewMode == 0 ? 0 : 1;
				mViewSwitcher.setDisplayedChild(viewType);
			}

			// Every action bar field is rebound to the child now shown. Listeners and badges set
			// earlier on the other child are not carried over.
			mActionBarView = mViewSwitcher
						.getChildAt(m_nViewMode == 0 ? 0 : 1 );
			
			if(m_nViewMode == 0 ) {
				mActionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.eactionbar_icon_lay);
				mActionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.eactionbar_icon);
				mActionBarTitle = (TextView) mActionBarView.findViewById(R.id.eactionbar_title);
			}
			else {
				mActionBarIconlay = (LinearLayout) mActionBarView.findViewById(R.id.vactionbar_icon_lay);
				mActionBarIcon = (ImageButton) mActionBarView.findViewById(R.id.vactionbar_icon);
				mActionBarTitle = (TextView) mActionBarView.findViewById(R.id.vactionbar_title);
			}

			setTitle();

			if(mActionBarIcon!=null)
				mActionBarIcon.setImageDrawable(getDocumentFormatIcon());
			tvBadgeCount = (TextView) mActionBarView.findViewById(R.id.ivNewMessage);
			int count = 0;
			int groupMessageCount = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
			int sharedFileCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
			count += groupMessageCount + sharedFileCount;
			setBadgeCount(count);
			changeFileNameColor();

			mActionBarIconlay.setOnClickListener(mActionBarMenuClickListener);
			mActionBarIconlay.setOnLongClickListener(mActionBarMenuLongClickListener);

			mediaRouteButtonContainer = (RelativeLayout) mActionBarView.findViewById(R.id.rlMediaRoute);
			if (mediaRouteButtonContainer != null) {
				mediaRouteButtonContainer.setVisibility(View.VISIBLE);
			}

			poMediaRouteButton mediaRouteButton = (poMediaRouteButton) mActionBarView.findViewById(R.id.media_route_menu_item);
			PoChromeCastReflectionAPI.registMediaRouteButton(mediaRouteButton);
			
			checkShowFavoriteButton();

		} else {

			setViewModeActionBarIcon();
		}
	}

	protected void setActionBarListener() {
		mActionBarMenuClickListener= new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Action bar clicks are ignored while the ribbon asks for top menu clicks to be
				// blocked. Long presses are not filtered this way.
				if(!mRibbonProvider.shouldTopMenuClickBePrevented()) {
					onActionBarMenuSelected(v);
				}
			}
		};

		mActionBarMenuLongClickListener= new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return onActionBarMenuLongPressed(v);
			}
		};
	}

	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// This assumes the query returns a row with a DATA column. An empty result makes getString
		// fail after moveToFirst returns false.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}


	protected void showSavingProgress()	{
		String szContent = getResources().getString(R.string.string_progress_saving);

		if(mProgressDialog == null)
			mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));

		mProgressDialog.setMessage(szContent);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}


	protected void removeProgress()	{
		try {
			if(mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
	
			// The PDF export dialog is hidden, not dismissed, so the same instance can be shown
			// again.
			if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing())
				mPDFExportProgressDialog.hide();
			
			if(mDocumentOpenProgressDialog != null && mDocumentOpenProgressDialog.isShowing())
				mDocumentOpenProgressDialog.dismiss();
		} catch (IllegalArgumentException e) {
			CMLog.e("LC", e.getMessage());
		}
	}
	
	public void showDocInfo(){
		
		File oFile = new File(getFilePath());
		FmFileItem oFileItem = new FmFileItem(oFile);
		
		//PO FILE에 대한 FILE INFORMATION
		oFileItem.m_strFileId = m_sFileId;
		oFileItem.isMyFile = getServiceData().isMyFile();
		oFileItem.shared= getServiceData().isShared();
		// The shared create time is multiplied by 1000L, which turns seconds into milliseconds.
		// For example, 1500 becomes 1500000. Doing the multiplication in long keeps it from
		// overflowing int.
		oFileItem.shareCreateItem= PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L;

		// A null owner name falls back to the signed-in user's full name.
		oFileItem.ownerName =  (m_sOwnerName == null) ? PoLinkUserInfo.getInstance().getUserData().fullName : m_sOwnerName;
		oFileItem.m_nSize = getDocSize();
		oFileItem.m_strSize = null;
		// The upload path from the service data takes precedence. The stored PoDrive path is used
		// only when the upload path is null.
		oFileItem.m_strPoDrivePath = getServiceData().getUploadPath() == null ? m_sPoDrivePath : getServiceData().getUploadPath();

		// A positive update time from PoLink wins. Otherwise the time falls back to the local
		// file's last-modified time, which is 0 if the file does not exist.
		if(m_nUpdateTime > 0) {
			oFileItem.m_nUpdateTime = m_nUpdateTime;
		}
		else {
			oFileItem.m_nUpdateTime = oFile.lastModified();
		}
		
		if(mIsPhone) {
			Intent intent = new Intent(getApplicationContext(), UiFileInfoActivity.class);
			intent.putExtra("fileItem", oFileItem);
			intent.putExtra("isPoFormatFile", getServiceData().isPoFormatFile());
			intent.putExtra("PoFormatPath", getServiceData().getPoFormatPath());
			intent.putExtra("isNewFile", isNewFile());
			intent.putExtra("isRestoreFile", isRestoreFile());
			intent.putExtra("isTemplateFile", isNewTemplateFile());
			intent.putExtra("docExtensionType", getDocExtensionType());
			
			startActivity(intent);
			// This marks that the info activity was started from here, so the screen can be
			// redrawn once it resumes.
			mIsPostResumeRedraw = true;
		} else {
			m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(oFileItem, true,
					getServiceData().isPoFormatFile(), getServiceData().getPoFormatPath());

			// The page count is skipped for extension type 6. Character counts are only set for
			// types 2, 3 and 18.
			if( getDocExtensionType() != 6 )
				m_oFileInfoFragmentDialog.setPageNumber(m_oCoreInterface.getPageCount());

			if( getDocExtensionType() == 2 || getDocExtensionType() == 18 || getDocExtensionType() == 3 )
			{
				m_oFileInfoFragmentDialog.setCharacterNumber(m_oCoreInterface.getNumberOfCharactors());
				m_oFileInfoFragmentDialog.setCharacterNumberWithoutSpace(m_oCoreInterface.getNumberOfCharactorsWithoutSpace());
			}

			// New and template documents have no author stored yet, so the owner name is shown as
			// the author.
			if( isNewFile() || isNewTemplateFile() )
			{
				m_oFileInfoFragmentDialog.setAuthor(oFileItem.ownerName);
			}
			else
			{
				m_oFileInfoFragmentDialog.setAuthor(m_oCoreInterface.getAuthor());
			}
			
			m_oFileInfoFragmentDialog.setWordNumber(m_oCoreInterface.getNumberOfWords());
	        m_oFileInfoFragmentDialog.setTitle(m_oCoreInterface.getTitle());
	        m_oFileInfoFragmentDialog.setLastEditor(m_oCoreInterface.getModifiedBy());
	        m_oFileInfoFragmentDialog.setNewDocument(isNewFile());
			m_oFileInfoFragmentDialog.setRestoredDocument(isRestoreFile());
			m_oFileInfoFragmentDialog.show( getFragmentManager(), "UiFileInfoFragment");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	protected void onActionBarMenuSelected(View v) {
		hideTextBookMark();
		hideInlinePopup();

		// Action mode blocks all action bar commands, but the bookmark and inline popup are still
		// hidden first.
		if(misActionMode) {
			return;
		}

		if (mActionBarIconlay == v) {
			if (mIsPhone == true) {
				showDocNavigation();
			}
		} else if( menuTalks == v ) {
			if( mMessage != null ) {
				if( mMessage.isVisible() )
					closeMessageFragment();
				else {
					if (mIsPhone == true) {
						UiNavigationController.getInstance().dismiss();
					}
					openMessageFragment();
				}
			}
		} else if (v.getId() == R.id.ibSetFavorite) {

			setFavorite(v);
			
		} else if (menuShare == v) {

			// constrained team files request their properties instead of opening the share dialog directly
			if(isConstraintTeamFile())
				requestTeamFileProperties(2);
			else
				showShareDialog();

		}
	}

	private void setFavorite(final View v){

		if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown())
			ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);

		// Starring is only possible for PoLink storage on a file that already exists there. New or
		// template files, and files in other storage, are sent to the save-to-drive flow instead,
		// unless usage is exceeded.
		if(getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink &&
				!isNewFile() && !isNewTemplateFile()) {

			// The favorite tooltip is shown at most once. It only appears before the click counter
			// is stored, when the user has no pc office count, and when the file is not yet
			// starred.
			if(PoLinkUserInfo.getInstance().getUserData().level != 5 && getServiceData().getStarredDataTime() <= 0) {
				final int count = PreferencesUtil.getAppPreferencesInt(this,
						getPackageName()
								+ "_preferences",
						"FavoriteIconClicCount", 0);

				if(count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
					if(UiTooltipHelper.isShowToolTop()) {
						// When another tooltip may be showing, this one is delayed by 1000 ms. The
						// counter is stored in the same callback, so it only goes up once the
						// tooltip has actually been shown.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showToolTip(v, null, 2, false);
								PreferencesUtil.setAppPreferencesInt(UxDocViewerBase.this,
										getPackageName()
												+ "_preferences",
										"FavoriteIconClicCount", count + 1);
							}
						}, 1000);
					}
					else {
						showToolTip(v, null, 2, false);
						PreferencesUtil.setAppPreferencesInt(this,
								getPackageName()
										+ "_preferences",
								"FavoriteIconClicCount", count + 1);
					}
				}
			}

			// The log entry reads the starred time after the update. If the update failed, it
			// records the old state.
			updateStarredData();
			DocumentLogManager.getInstance().recordStarClickLog(getServiceData().getStarredDataTime() > 0 ? true : false);
		} else {
			if(isUsageExceeded())
				showUsageExceedWarningDialog();
			else
				showSaveToPoDriveConfirm();
		}

	}


	protected boolean onActionBarMenuLongPressed(View v) {
		if( mActionBarIconlay == v )
		{
			if (mIsPhone == true)
			{
				EditorUtil.showToolTip(this, v, R.string.string_ribbon_document_menu);
			}
		}
		else if( menuTalks == v )
			EditorUtil.showToolTip(this, v, R.string.string_common_communication);
		else if( ibFavorite == v)
			EditorUtil.showToolTip(this, v,
					getString(R.string.starredlist));
		else if (menuShare == v)
			EditorUtil.showToolTip(this, v, R.string.string_common_share);

		// Every long press is reported as consumed, even when no tooltip is shown.
		return true;
	}
}
