/*
 * Builds an exit-location native-ad dialog. The constructor picks an ad interface from the vendor
 * configured for the EXIT location. requestADView registers this object as the load listener and
 * asks for a native close-dialog ad laid out with the given view IDs, and a successful load stores
 * the ad view and builds the dialog around it. Callers should set the dialog and dismiss listeners
 * before the load succeeds, since build reads them at that point, and should call show only once
 * isADViewLoaded is true, because mNativeDialog is assigned only in onSuccessLoadAd.
 */
package com.privenex.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.privenex.advertisement.POADInterfaceFactory;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.advertisement.info.POAdvertisementInfo;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class DlgADClose implements POAdvertisementInterface.AdViewLoadResultListener {

	private POAdvertisementInterface mADInterface;
	private Context mContext;
	private DialogListener mListener;
	private DialogInterface.OnDismissListener mDismissListener;
	private View mLoadAdView;
	private Dialog mNativeDialog;
	
	public DlgADClose(Context context) {
		mContext = context;
		createADInterface();
	}

	protected void createADInterface() {
		// When no ad group is configured for EXIT, the factory gets the UNKNOWN vendor; otherwise
		// the group's vendorType is converted to the factory's vendor enum.
		PoAdvertisementGroupInfo groupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT);
		if(groupInfo == null)
		{
			mADInterface = POADInterfaceFactory.createAdvertisementInterface(mContext, POAdvertisementDefine.AdVendor.UNKNOWN);
		} else {
			mADInterface = POADInterfaceFactory.createAdvertisementInterface(mContext, POAdvertisementGroupUtil.convertAdvenderType(groupInfo.vendorType));
		}
	}
	
	public boolean isADViewLoaded() {
		// True only after onSuccessLoadAd has stored the view; a failed load never sets it.
		return mLoadAdView != null;
	}
	
	public void requestADView() {
		POAdvertisementInfo adInfo = new POAdvertisementInfo.Builder(mContext, POAdvertisementDefine.AdType.NATIVE_CLOSE_DIALOG)
			.setLayoutID(R.layout.advertisement_close_context)
			.seticonImageID(R.id.adIcon)
			.settitleID(R.id.adTitle)
			.setmainImageID(R.id.ad_image)
			.setcallToActionBtnID(R.id.ad_call_to_action)
			.setinstallStarsID(R.id.ad_stars)
			.setbodyTextID(R.id.ad_bodytext)
			.setStoreID(R.id.ad_store)
			.setMultiImageHolderID(R.id.scroll_image_holder)
			.create();
		
		// AdViewListener를 Register한다.
		mADInterface.registerAdViewLoadResultListener(this);
		// setting이 완료되었다면, requestADView을 실행한다.
		mADInterface.requestADView(adInfo);
	}
	
	/**Dialog Button Click Event Implement를 위한 함수 */
	public void setDialogListener(DialogListener listener) {
		mListener = listener;
	}

	/**Dialog Dismiss 시 발생하는 Event를 Handling 하기 위한 함수 */
	public void setDismissListener(DialogInterface.OnDismissListener dismisslistener) {
		mDismissListener = dismisslistener;
	}
	
	private Dialog build() {
		// The loaded ad view becomes the dialog content and mListener is passed in; both are read
		// at build time, so a listener set after a successful load is not attached here.
		Dialog dialog = DlgFactory.createDefaultDialogWithView(mContext, null, 0, null, null, null, null, mLoadAdView, false, mListener);
		// Fixes the width at 360dp converted to pixels for the current density, e.g. 720 px at
		// density 2.0.
		dialog.getWindow().getAttributes().width = EditorUtil.dipToPixel( mContext, 360.0f );
		// Not cancelable, so a back press does not close it; the positive button inside the ad
		// layout is what dismisses it.
		dialog.setCancelable(false);
		if(mDismissListener != null) {
			dialog.setOnDismissListener(mDismissListener);
		}
		
		if(mLoadAdView != null) {
			// The positive button belongs to the ad layout itself; its click dismisses first and
			// then reports ok=true to mListener.
			Button positive = (Button) mLoadAdView.findViewById(R.id.positiveButton);
			positive.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					mListener.onClickDialogItem(true, false, false, 0);
				}
			});
		}
		
		return dialog;
	}
	
	/** Dialog show */
	public void	 show() {
		mNativeDialog.show();		
	}

	/**광고 요청 성공 callback */
	@Override
	public void onSuccessLoadAd(View view) {
		PoHomeLogMgr.getInstance().recordExitPopupReponseLog(true, null);
		mLoadAdView = view;
		// Building here rather than in show means the dialog exists only after a successful load.
		mNativeDialog = build();
	}
	/**광고 요청 실패 callback */
	@Override
	public void onFailLoadAd(View view, POAdvertisementDefine.AdErrorResult errorCode) {
		// On failure only the log is recorded; no dialog is built, so show has nothing new to
		// display.
		PoHomeLogMgr.getInstance().recordExitPopupReponseLog(false, errorCode);	
	}
	
	/** 광고 option callback */
	@Override
	public void onAdClicked() {
		PoHomeLogMgr.getInstance().recordExitPopupClickLog(false);	
	}

	@Override
	public void onAdClosed() {
	}
}
