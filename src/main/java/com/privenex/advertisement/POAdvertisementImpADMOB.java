/*
 * Shows native ads through the AdMob SDK. It fills the inherited unit-ID map per AdType, and each
 * requestADView call inflates the layout named by the POAdvertisementInfo and builds an AdLoader
 * suited to the ad type. The loader's callbacks run later. On success, a callback wraps the
 * inflated layout in a native ad view, binds the ad's assets to the view IDs the info supplies,
 * and hands the view to the inherited mADViewResultListener. Failures, opens and close-button
 * clicks reach that listener too, and every such call is skipped while it is null.
 */
package com.privenex.advertisement;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.privenex.advertisement.info.POAdvertisementDefine.AdErrorResult;
import com.privenex.advertisement.info.POAdvertisementDefine.AdType;
import com.privenex.advertisement.info.POAdvertisementInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.List;

public class POAdvertisementImpADMOB extends POAdvertisementInterface {

	public static String TAG = POAdvertisementImpADMOB.class.getSimpleName();

	POAdvertisementImpADMOB(Context context) {
		super(context);
	}

	/**
	 * Fills the inherited mAdUnitIDMap, which getAdLoderType reads only on production servers.
	 * Each AdType listed gets one entry, and any type left out here gives a null unit ID there.
	 */
	@Override
	protected void registerADUnitId() {

		mAdUnitIDMap.put(AdType.NATIVE_HOME_BOTTOM, "YOUR_ADMOB_NATIVE_HOME_BOTTOM_UNIT_ID");
		mAdUnitIDMap.put(AdType.NATIVE_LIST_BOTTOM, "YOUR_ADMOB_NATIVE_LIST_BOTTOM_UNIT_ID");
		mAdUnitIDMap.put(AdType.NATIVE_RECENT_LIST_BOTTOM, "YOUR_ADMOB_NATIVE_RECENT_LIST_BOTTOM_UNIT_ID");
		mAdUnitIDMap.put(AdType.NATIVE_EDITOR_TASKKILL, "YOUR_ADMOB_NATIVE_EDITOR_TASKKILL_UNIT_ID");
		mAdUnitIDMap.put(AdType.NATIVE_CLOSE_FRONT, "YOUR_ADMOB_NATIVE_CLOSE_FRONT_UNIT_ID");

		mAdUnitIDMap.put(AdType.NATIVE_HOME_TOP, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_HomeCard");
		mAdUnitIDMap.put(AdType.NATIVE_LIST_TOP, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_MyPolarisDrive");
		mAdUnitIDMap.put(AdType.NATIVE_RECENT_LIST_TOP, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_RecentDocument");
		mAdUnitIDMap.put(AdType.NATIVE_SHARE_LIST, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_SharedDocs");
		mAdUnitIDMap.put(AdType.NATIVE_FAVORITE_LIST, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_StarredDocs");
		mAdUnitIDMap.put(AdType.NATIVE_CLOUD_LIST, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_OtherCloudDrive");
		mAdUnitIDMap.put(AdType.NATIVE_LOCAL_LIST, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_OtherStorage");
		mAdUnitIDMap.put(AdType.NATIVE_EDITOR_ALLTIME, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_EditBanner");
		mAdUnitIDMap.put(AdType.NATIVE_CLOSE_DIALOG, "/YOUR_DFP_NETWORK_CODE/DFPAn_China_ExitDialog");

	}

	/**
	 * Maps the four AdRequest error codes to the shared AdErrorResult. Any other int becomes
	 * UNKNOWN_ERROR. For example, ERROR_CODE_NETWORK_ERROR gives NETWORK_ERROR.
	 */
	@Override
	protected AdErrorResult convertAdResultCode(int adErrorCode) {

		AdErrorResult errorResult;

		switch (adErrorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorResult = AdErrorResult.INTERNAL_ERROR;
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorResult = AdErrorResult.INVALID_REQUEST;
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorResult = AdErrorResult.NETWORK_ERROR;
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorResult = AdErrorResult.NO_FILLED_AD;
			break;
		default:
			errorResult = AdErrorResult.UNKNOWN_ERROR;
			break;
		}

		return errorResult;
	}

	/**
	 * Returns at once because loading is asynchronous. The outcome arrives only through the
	 * callbacks attached in getAdLoderType, and each call inflates a fresh layout and builds a new
	 * loader.
	 */
	@Override
	public void requestADView(final POAdvertisementInfo advertisementInfo) {

		AdLoader adLoader = getAdLoderType(advertisementInfo);
		
		adLoader.loadAd(new PublisherAdRequest.Builder().build());
	}

	/**
	 * Builds a loader whose callbacks close over the inflated layout and the info. This lets the
	 * later callback bind exactly the layout created for this request.
	 */
	private AdLoader getAdLoderType(final POAdvertisementInfo poAdvertisementInfo) {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent so it can be added to the native ad view once an ad arrives. The
		// layout's root must be a RelativeLayout, or this cast throws ClassCastException.
		final RelativeLayout contentLayout = (RelativeLayout) inflater.inflate(poAdvertisementInfo.getLayoutID(), null);
		String ADUnitID;
		// On non-production servers every ad type shares one unit ID, so the map only matters in
		// production.
		if (PoLinkServiceUtil.isProductionServer()) {
			ADUnitID = mAdUnitIDMap.get(poAdvertisementInfo.getAdType());
		} else {
			// Google's sample native ad unit for non-production servers
			ADUnitID = "ca-app-pub-3940256099942544/2247696110";
		}
		AdLoader adLoader;

		// The two close types request app-install ads, and the twelve home, list and editor types
		// request content ads. Any other type gets a loader whose callback is empty and which has
		// no AdListener, so the result listener is never called for it.
		switch (poAdvertisementInfo.getAdType()) {
		case NATIVE_CLOSE_FRONT:
		case NATIVE_CLOSE_DIALOG:
			adLoader = new AdLoader.Builder(mContext, ADUnitID).forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {

					NativeAppInstallAdView nativeAppInstallAdView = new NativeAppInstallAdView(mContext);
					// The inflated layout becomes the ad view's child, so the IDs looked up in
					// bindAppInstallAdView resolve inside it.
					nativeAppInstallAdView.addView(contentLayout);

					// Binding happens before notification, so the listener always receives a fully
					// populated view.
					POAdvertisementImpADMOB.this.bindAppInstallAdView(nativeAppInstallAdView, nativeAppInstallAd, poAdvertisementInfo);

					if (mADViewResultListener != null) {
						mADViewResultListener.onSuccessLoadAd(nativeAppInstallAdView);
					}
				}
			}).withAdListener(new AdListener() {

				// Only a toast here; the view itself is delivered by onAppInstallAdLoaded.
				@Override
				public void onAdLoaded() {
					PoAdLogUtils.makeToast(mContext, TAG, poAdvertisementInfo.getAdType().toString() + ": Ad loaded.");
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					PoAdLogUtils.makeToast(mContext, TAG, poAdvertisementInfo.getAdType().toString() + " => onAdFailedToLoad :" + errorCode);

					if (mADViewResultListener != null) {
						// No view exists on failure, so null is passed with the mapped code. For
						// example, AdRequest.ERROR_CODE_NO_FILL arrives as NO_FILLED_AD.
						mADViewResultListener.onFailLoadAd(null, convertAdResultCode(errorCode));
					}
				}

				@Override
				public void onAdOpened() {
					// The SDK's open event is what the listener receives as a click.
					if (mADViewResultListener != null) {
						mADViewResultListener.onAdClicked();
					}
					PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " : Ad Opended.");
				};

				@Override
				public void onAdClosed() {
					PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " : Ad Closed.");
				}

				@Override
				public void onAdLeftApplication() {
					PoAdLogUtils.LOGD(poAdvertisementInfo.getAdType().toString(), " : Ad Left Application");
				}

			}).build();
			break;

		case NATIVE_HOME_TOP: 
		case NATIVE_HOME_BOTTOM:
		case NATIVE_LIST_TOP:
		case NATIVE_LIST_BOTTOM:
		case NATIVE_RECENT_LIST_TOP:
		case NATIVE_SHARE_LIST:
		case NATIVE_FAVORITE_LIST:
		case NATIVE_RECENT_LIST_BOTTOM:
		case NATIVE_CLOUD_LIST:
		case NATIVE_LOCAL_LIST:
		case NATIVE_EDITOR_ALLTIME:
		case NATIVE_EDITOR_TASKKILL:
			adLoader = new AdLoader.Builder(mContext, ADUnitID).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

				@Override
				public void onContentAdLoaded(NativeContentAd nativeContentAd) {

					NativeContentAdView nativeContentAdView = new NativeContentAdView(mContext);
					nativeContentAdView.addView(contentLayout);

					// The two editor types get the reduced binding without logo or close button;
					// all other content types get the service binding.
					if (poAdvertisementInfo.getAdType() == AdType.NATIVE_EDITOR_ALLTIME || poAdvertisementInfo.getAdType() == AdType.NATIVE_EDITOR_TASKKILL) {
						bindEditorContentAdView(nativeContentAdView, nativeContentAd, poAdvertisementInfo);
					} else {
						bindServiceContentAdView(nativeContentAdView, nativeContentAd, poAdvertisementInfo);
					}

					if (mADViewResultListener != null) {
						mADViewResultListener.onSuccessLoadAd(nativeContentAdView);
					}
				}

				
			}).withAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					PoAdLogUtils.makeToast(mContext, TAG, poAdvertisementInfo.getAdType().toString() + ": Ad loaded.");
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					PoAdLogUtils.makeToast(mContext, TAG, poAdvertisementInfo.getAdType().toString() + " => onAdFailedToLoad :" + errorCode);

					if (mADViewResultListener != null) {
						mADViewResultListener.onFailLoadAd(null, convertAdResultCode(errorCode));
					}
				}

				@Override
				public void onAdOpened() {
					if (mADViewResultListener != null) {
						mADViewResultListener.onAdClicked();
					}
					PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " : Ad Opended.");
				}

				@Override
				public void onAdClosed() {
					PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " : Ad Closed.");
				}

				@Override
				public void onAdLeftApplication() {
					PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " : Ad Left Application");
				}
			}).build();

			break;

		default:
			// Unlike the other branches, this loader ignores the production-server check and
			// attaches no AdListener, so failures go unreported.
			adLoader = new AdLoader.Builder(mContext, "ca-app-pub-3940256099942544/2247696110").forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

				@Override
				public void onContentAdLoaded(NativeContentAd nativeContentAd) {
				}
			}).build();

			break;
		}

		return adLoader;
	}

	/**
	 * Registers each child found by the info's view IDs with the ad view, then fills them from the
	 * ad. Each ID must exist in the inflated layout with a matching widget type, or the casts or
	 * later calls fail.
	 */
	private void bindAppInstallAdView(NativeAppInstallAdView adView, NativeAppInstallAd nativeAppInstallAd, POAdvertisementInfo poAdvertisementInfo) {

		adView.setHeadlineView(adView.findViewById(poAdvertisementInfo.getTitleID()));
		adView.setImageView(adView.findViewById(poAdvertisementInfo.getMainImageID()));
		adView.setBodyView(adView.findViewById(poAdvertisementInfo.getBodyTextID()));
		adView.setCallToActionView(adView.findViewById(poAdvertisementInfo.getCallToActionBtnID()));
		adView.setIconView(adView.findViewById(poAdvertisementInfo.getIconImageID()));
		adView.setStarRatingView(adView.findViewById(poAdvertisementInfo.getInstallStarsID()));
		adView.setStoreView(adView.findViewById(poAdvertisementInfo.getStoreID()));

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((TextView) adView.getCallToActionView()).setClickable(true);
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

		List<NativeAd.Image> images = nativeAppInstallAd.getImages();

		
		// Phones in landscape hide the main image. Otherwise one image fills the main ImageView,
		// while two or more hide it and add one new ImageView per image to the multi-image holder.
		// With three images, for example, the holder shows three ImageViews. Zero images leaves
		// the main view as inflated.
		if (DeviceUtil.isPhone(mContext) && !DeviceUtil.isPortrait(mContext)) {
			adView.getImageView().setVisibility(View.GONE);
		}
		else if (images.size() > 0) {
			if (images.size() == 1) {
				((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
			} else {
				adView.getImageView().setVisibility(View.GONE);
				
				ViewGroup ll = (ViewGroup) adView.findViewById(poAdvertisementInfo.getMultiImageHolderID());
				ll.setVisibility(View.VISIBLE);
				
				for (NativeAd.Image image : images) {
					ImageView imageView = new ImageView(mContext);
					imageView.setImageDrawable(image.getDrawable());
					ll.addView(imageView);
				}
			}
		}

		// A missing store or rating uses INVISIBLE rather than GONE, so the slot keeps its space
		// in the layout.
		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// setNativeAd comes after every asset view is registered, so the SDK sees the complete
		// set.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Binds the headline, the body (shown in the advertiser view) and the logo. The close button
	 * is wired for every service type except the two home types, whose layouts are never asked for
	 * a close view.
	 */
	private void bindServiceContentAdView(NativeContentAdView adView, NativeContentAd contentAd, final POAdvertisementInfo poAdvertisementInfo) {

		TextView tvHeadLine = (TextView) adView.findViewById(poAdvertisementInfo.getTitleID());
		TextView tvAdverTiser = (TextView) adView.findViewById(poAdvertisementInfo.getSubtitleID());
		ImageView ivIconImage = (ImageView) adView.findViewById(poAdvertisementInfo.getIconImageID());

		if (poAdvertisementInfo.getAdType() != AdType.NATIVE_HOME_TOP && poAdvertisementInfo.getAdType() != AdType.NATIVE_HOME_BOTTOM) {
			ImageButton ibAdClose = (ImageButton) adView.findViewById(poAdvertisementInfo.getADCloseID());
			ibAdClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A click only notifies the listener; hiding or removing the ad is left to it.
					if (mADViewResultListener != null) {
						mADViewResultListener.onAdClosed();
					}
				}

			});
		}

		// Html.fromHtml renders any markup in the text. Null or empty text leaves the layout's own
		// text in place, and the same holds for the body below.
		if (!TextUtils.isEmpty(contentAd.getHeadline())) {
			tvHeadLine.setText(Html.fromHtml(contentAd.getHeadline().toString()));
		}

		if (!TextUtils.isEmpty(contentAd.getBody())) {
			tvAdverTiser.setText(Html.fromHtml(contentAd.getBody().toString()));
		}

		NativeAd.Image image = contentAd.getLogo();
		// Without a logo the icon keeps its inflated drawable but is still registered as the logo
		// view.
		if (image != null) {
			ivIconImage.setImageDrawable(image.getDrawable());
		}

		adView.setLogoView(ivIconImage);
		adView.setHeadlineView(tvHeadLine);
		adView.setAdvertiserView(tvAdverTiser);

		adView.setNativeAd(contentAd);
		adView.setVisibility(View.VISIBLE);
	}

	/**
	 * Same text binding as bindServiceContentAdView, used for the two editor types. No logo is set
	 * and no close button is looked up, so their layouts need only the title and subtitle IDs.
	 */
	private void bindEditorContentAdView(NativeContentAdView adView, NativeContentAd contentAd, POAdvertisementInfo poAdvertisementInfo) {

		TextView tvHeadLine = (TextView) adView.findViewById(poAdvertisementInfo.getTitleID());
		TextView tvAdverTiser = (TextView) adView.findViewById(poAdvertisementInfo.getSubtitleID());

		if (!TextUtils.isEmpty(contentAd.getHeadline())) {
			tvHeadLine.setText(Html.fromHtml(contentAd.getHeadline().toString()));
		}

		if (!TextUtils.isEmpty(contentAd.getBody())) {
			tvAdverTiser.setText(Html.fromHtml(contentAd.getBody().toString()));
		}

		adView.setHeadlineView(tvHeadLine);
		adView.setAdvertiserView(tvAdverTiser);

		adView.setNativeAd(contentAd);
		adView.setVisibility(View.VISIBLE);
	}
}
