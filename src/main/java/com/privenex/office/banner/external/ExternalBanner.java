/*
 * Drives the editor's ad banner. build() creates a loader for the editor location and requests an
 * ad. A loaded view arrives in onSuccessLoadAd, which adds it to the parent, keeps it GONE and
 * asks the hosting activity to show the banner. Lifecycle, orientation, full-screen and view/edit
 * mode callbacks change visibility, cancel the loader's refresh timer or request a new ad, all
 * guarded by the shared full-mode and dismissed flags. Closing the ad marks the banner dismissed
 * for the rest of this instance's life, and a limited number of times, spaced by a time interval,
 * swaps the ad for an ad-free upsell banner instead of sliding it away. Observers are notified
 * when a view is attached, held back or dismissed.
 */
package com.privenex.office.banner.external;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.office.banner.BannerInterface;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.word.UxWordEditBaseActivity;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.Observable;

public class ExternalBanner extends Observable implements BannerInterface, EditorAdvertisementListener.OnEditorAdvResultListener {

    private Context mContext;
    private ViewGroup mParent;
    /**
     * The view currently attached to mParent. It is null before the first successful load and
     * after a dismiss animation ends, and most handlers do nothing while it is null.
     */
    private View mAdView;

    /**
     * Created in build(). onFullMode, refreshAdv and dismissAdView use it without a null check, so
     * build() has to run before them.
     */
    private PoEditorADViewLoader mAdViewLoader;

    /**
     * Set only by dismissAdView and never cleared here. Once true, refreshAdv requests nothing and
     * late loads are dropped in onSuccessLoadAd.
     */
    private boolean misDestroyed;
    @Override
    public void build(Context context, ViewGroup parent) {
        CMLog.v("BANNER_ADV", "ExternalBanner - build()");
        mContext = context;
        mParent = parent;
        // The shared listener singleton gets this instance as its UI listener. The same singleton
        // is given to the loader below as both load listener and schedule listener.
        EditorAdvertisementListener.getInstance().setUIListener(this);
        mAdViewLoader = new PoEditorADViewLoader(mContext, PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);
        mAdViewLoader.setAdViewLoadListener(EditorAdvertisementListener.getInstance());
        mAdViewLoader.setAdScheduleListener(EditorAdvertisementListener.getInstance());
        // false marks this first request; refreshAdv logs every later request with true.
        DocumentLogManager.getInstance().recordADRequestLog(false);
        mAdViewLoader.requestADView();
        // The landscape action bar height is captured once, for onChangeOrientation to compare
        // later against the portrait height. When built in portrait it stays 0 until a landscape
        // orientation change captures it.
        if (mActionbarHeight == 0) {
            if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mActionbarHeight = AppCompatUtils.getActionbarSize(mContext);
            }
        }
    }

    @Override
    public void show() {
        // An ad held back while the IME was showing is attached now
        if (mAdView == null && null != mTempAdViewForText) {
            CMLog.e("BANNER_ADV", "ExternalBanner - show() - START PENDING onSuccessLoadAd");
            onSuccessLoadAd(mTempAdViewForText);
            mTempAdViewForText = null;
        } else {
            // Nothing changes in full mode. Phones show the banner only in portrait, while tablets
            // show it in either orientation.
            if(mAdView != null && misFullMode == false) {
                boolean isPhone = DeviceUtil.isPhone(mContext);
                boolean isPortrait = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

                if(!isPhone || isPortrait) {
                    CMLog.v("BANNER_ADV", "ExternalBanner - show()");
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void hide() {
        if(mAdView != null) {
            CMLog.e("BANNER_ADV", "ExternalBanner - hide()");
            // Stopping the timer as well means a hidden banner is not reloaded while it is gone.
            mAdViewLoader.cancelRefresh();
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void restartTimer() {
        // isShown is true only if this view and all its ancestors are visible, so a banner hidden
        // by any of them is left alone.
        if(mAdView != null && mAdView.isShown()) {
            CMLog.d("BANNER_ADV", "ExternalBanner - restartTimer()");
            mAdViewLoader.initScheduler();
            mAdViewLoader.startRefresh(true);
        }
    }
    @Override
    public boolean isShowing() {
        return mAdView == null ? false : mAdView.isShown();
    }

    @Override
    public int getBannerHeight() {
        return (mAdView == null) ? 0 :mAdView.getHeight();
    }

    @Override
    public void onResume() {
        // Only a banner that is on screen is touched. After a dismissal no new ad is requested,
        // and an ad-free user's leftover view is dropped. Otherwise a fresh ad is requested.
        if(mAdView != null && misFullMode == false) {
            CMLog.i("BANNER_ADV", "ExternalBanner - onResume()");
            if (mAdView.isShown()) {
                if (misDestroyed) {
                    if (PoLinkUserInfo.getInstance().isAdFree()) {
                        mAdView.setVisibility(View.GONE);
                        mAdView = null;
                    }
                } else {
                    refreshAdv();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if(mAdView != null && misFullMode == false) {
            CMLog.i("BANNER_ADV", "ExternalBanner - onPause()");
            // After dismissal the timer was already cancelled by dismissAdView.
            if (!misDestroyed) {
                mAdViewLoader.cancelRefresh();
            }
        }
    }

    /**
     * True between onFullMode and onNormalMode, and also cleared by dismissAdView. While it is
     * true, show, onResume, onPause and onChangeOrientation leave the ad view alone.
     */
    private boolean misFullMode;
    /**
     * Action bar height measured in landscape, or 0 until it has been captured.
     */
    private int mActionbarHeight;
    /**
     * Armed by onNormalMode in phone landscape. The first portrait onChangeOrientation that shifts
     * the banner consumes it.
     */
    private boolean mNeedTranslationY;


    @Override
    public void onChangeOrientation(boolean bShowActionBar) {

        // The same one-time capture as in build(), for instances built while in portrait.
        if(mActionbarHeight == 0) {
             if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                 mActionbarHeight = AppCompatUtils.getActionbarSize(mContext);
             }
        }
        if(mAdView != null && misFullMode == false) {
            // Tablets hide the banner and request a new ad for the new orientation. Once
            // dismissed, nothing happens.
            if (!DeviceUtil.isPhone(mContext)) {
                if (!misDestroyed) {
                    mAdViewLoader.cancelRefresh();
                    mAdView.setVisibility(View.GONE);
                    refreshAdv();
                }
            } else {
                // Phones never show the banner in landscape, dismissed or not.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mAdView.setVisibility(View.GONE);
                } else {
                    if (!misDestroyed) {
                        mAdViewLoader.cancelRefresh();
                        mAdView.setVisibility(View.GONE);

                        // Shift the banner down when the action bar grew since landscape
                        int computedHeight = AppCompatUtils.getActionbarSize(mContext);

                        // slide check
                        boolean bContinuesMode = false;
                        // Continuous mode only counts for the slide editor; other activities are
                        // matched by type below.
                        if(mContext instanceof  UxSlideEditorActivity) {
                            bContinuesMode = CoCoreFunctionInterface.getInstance().isContinousMode();
                        }

                        // The shift happens at most once per arming. Example: with a captured
                        // landscape height of 48, a portrait height of 56 and translationY 0, the
                        // banner animates to translationY 8, which is the height difference.
                        if (mActionbarHeight != 0
                                && computedHeight > mActionbarHeight
                                && mNeedTranslationY == true
                                &&  ((mContext instanceof UxWordEditBaseActivity)
                                    || (mContext instanceof UxPdfViewerActivity)
                                    || (mContext instanceof UxTextEditorActivity)
                                    || bContinuesMode == true)
                                )
                        {
                            float transY = mAdView.getTranslationY();
                            transY += computedHeight - mActionbarHeight;
                            mAdView.animate().translationY(transY).start();
                            mNeedTranslationY = false;
                        }

                        // The next loaded view inherits this translation, because onSuccessLoadAd
                        // copies translationY from the view it replaces.
                        refreshAdv();
                    } else {
                        // Once dismissed, the current view, such as an ad-free banner, is just
                        // made visible again with no new request.
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onFullMode() {
        CMLog.i("BANNER_ADV", "ExternalBanner - onFullMode()");
        misFullMode = true;
        // Only the flag and the timer change. The view keeps its current visibility.
        mAdViewLoader.cancelRefresh();
    }

    @Override
    public void onNormalMode(boolean isPDF) {
        CMLog.i("BANNER_ADV", "ExternalBanner - onNormalMode()");
        // With no ad view yet, misFullMode stays true because the flag is only cleared inside this
        // branch.
        if(mAdView != null) {
            misFullMode = false;
            // Phone landscape keeps the banner hidden and arms the one-time downward shift for the
            // next portrait change.
            if (DeviceUtil.isPhone(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mAdView.setVisibility(View.GONE);
                mNeedTranslationY = true;
            } else {
                if (!misDestroyed) {
                    refreshAdv();
                }else{
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onViewMode() {
        CMLog.i("BANNER_ADV", "ExternalBanner - onViewMode()");
        // Requests a new ad even when no view exists yet; refreshAdv itself ignores the call after
        // dismissal.
        refreshAdv();
    }

    @Override
    public void onEditMode() {
        CMLog.i("BANNER_ADV", "ExternalBanner - onEditMode()");
        // hide() also cancels the refresh timer, so no ad reloads while editing.
        hide();
    }

    @Override
    public void onAccountUpgraded() {
    }

    @Override
    public void onWidthChanged() {
        CMLog.i("BANNER_ADV", "ExternalBanner - onWidthChanged()");
        if (!misDestroyed) {
            if (mAdView != null) {
                // Hidden first, so the old view stays off screen until the new ad arrives and
                // firstShowAfterCreated runs.
                mAdView.setVisibility(View.GONE);
            }
            refreshAdv();
        }
    }


    @Override
    public View getBannerView() {
        return mAdView;
    }


    /**
     * The single gate for repeat requests. After dismissal, every caller of this method gets no
     * new ad.
     */
    private void refreshAdv() {
        if (!misDestroyed) {
            mAdViewLoader.requestADView();
            DocumentLogManager.getInstance().recordADRequestLog(true);
        }
    }

    /**
     * Sets the close listeners on the loaded ad view.
     */
    private void setEventListener() {
        // The ad layout is expected to contain close_button, which is used without a null check.
        // The spacer is optional and is checked.
        final ImageButton closeButton = (ImageButton) mAdView.findViewById(R.id.close_button);
        final View spacer = mAdView.findViewById(com.facebook.R.id.spacer);

        View.OnClickListener closeListener = new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false marks a close tap, while onAdClicked logs real ad clicks with true.
                DocumentLogManager.getInstance().recordADClickLog(false);
                dismissAdView();
            }
        };

        closeButton.setOnClickListener(closeListener);
        if (null != spacer) {
            spacer.setOnClickListener(closeListener);
        }

        View.OnTouchListener tocuhListener = new  View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Dims the close button while pressed. Returning false lets the click listener
                // still fire.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeButton.setAlpha(0.3f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    closeButton.setAlpha(1.0f);
                }
                return false;
            }
        };

        closeButton.setOnTouchListener(tocuhListener);
        if (null != spacer) {
            spacer.setOnTouchListener(tocuhListener);
        }
    }

    /**
     * The hosting activity decides when the banner becomes visible. Any context other than the
     * word or text editor is cast to UxDocViewerBase, so another type would throw
     * ClassCastException.
     */
    private void firstShowAfterCreated() {
        CMLog.i("BANNER_ADV", "ExternalBanner - firstShowAfterCreated()");
        if(mContext instanceof UxWordEditBaseActivity) {
            ((UxWordEditBaseActivity) mContext).showBanner();
        }else if(mContext instanceof UxTextEditorActivity){
            ((UxTextEditorActivity) mContext).showBanner();
        }else{
            ((UxDocViewerBase)mContext).showBanner();
        }
    }
    /**
     * An ad that loaded while the keyboard was open in the text editor, held until show() attaches
     * it.
     */
    private View mTempAdViewForText;
    @Override
    public void onSuccessLoadAd(View adView) {
        // A load that completes after dismissal is only logged.
        if (misDestroyed) {
            CMLog.e("BANNER_ADV", "ExternalBanner - onSuccessLoadAd() - misDestroyed : [TRUE]");
        } else if (null == mAdView && EditorUtil.isIMEShowing(mContext) && mContext instanceof UxTextEditorActivity) { // TEXT만 대응
            CMLog.e("BANNER_ADV", "ExternalBanner - onSuccessLoadAd() - TEXT and IME is showing");
            mTempAdViewForText = adView;
            setChanged(); // To Text
            notifyObservers();
        } else {
            CMLog.i("BANNER_ADV", "ExternalBanner - onSuccessLoadAd()");
            DocumentLogManager.getInstance().recordADReponseLog(true,null);

            try {
                float transY = 0;
                // A replaced view passes its translationY to the new one, so an earlier shift is
                // kept.
                if (null != mAdView) {
                    transY = mAdView.getTranslationY();
                    mParent.removeView(mAdView);
                }

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // addView throws IllegalStateException if adView already has a parent; the catch
                // below then only logs it.
                mParent.addView(adView, params);

                mAdView = adView;
                mAdView.setTranslationY(transY);
                setEventListener();

                // Observers get no argument when a view is attached, unlike dismissal, which
                // passes false.
                setChanged();  // To Show
                notifyObservers();

                // Kept GONE until the activity's showBanner decides to show it.
                mAdView.setVisibility(View.GONE);
                firstShowAfterCreated();
            } catch (IllegalStateException e) {
                CMLog.e("BANNER_ADV", "ExternalBanner - onSuccessLoadAd() - [" + e.getMessage() +"]");
            }
        }
    }

    @Override
    public void onFailLoadAd(View adView, POAdvertisementDefine.AdErrorResult errCode) {
        // Only logs here. For no-fill and network errors the loader schedules a retry itself.
        CMLog.e("BANNER_ADV", "ExternalBanner - onFailLoadAd() : [" + errCode + "]");
        DocumentLogManager.getInstance().recordADReponseLog(false,errCode);
    }

    @Override
    public void onAdClicked() {
        CMLog.i("BANNER_ADV", "ExternalBanner - onAdClicked()");
        DocumentLogManager.getInstance().recordADClickLog(true);
    }

    @Override
    public void onAdRefresh() {
        // Timer ticks reload only a banner that is on screen.
        if(mAdView != null && mAdView.isShown()) {
            CMLog.i("BANNER_ADV", "ExternalBanner - onAdRefresh()");
            refreshAdv();
        }
    }


    // Add Free
    private final int ONE_DAY = 24 * 60 * 60;
    /**
     * Seconds between ad-free banner showings: ONE_DAY on the production server and this value on
     * any other server.
     */
    private final int THREE_MIN = 3 * 60;
    /**
     * Cap on ad-free banner showings. The count is kept in preferences, so it persists beyond this
     * instance.
     */
    private final int MAX_AD_FREE_VIEW_COUNT = 5;

    /**
     * Runs when the ad's close button or spacer is clicked. It cancels the timer and sets
     * misDestroyed so no more ads load. It then either swaps in the ad-free banner or notifies
     * observers with false and slides the view away.
     */
    private synchronized void dismissAdView() {
        CMLog.w("BANNER_ADV", "ExternalBanner - dismissAdView()");

        mAdViewLoader.cancelRefresh();
        misDestroyed = true;
        misFullMode = false;

        if(mAdView != null) {
            if (isNeedToMutate()) {
                mutateAddFree();
            } else {
                setChanged();
                notifyObservers(false);
                dismissAnimation();
            }

            PoAdvertisementGroupInfo adGroupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);
            // Only the task-kill scenario writes false to the can-show preference; other scenarios
            // leave it untouched.
            if (adGroupInfo != null && adGroupInfo.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill) {
                PreferencesUtil.setAppPreferencesBool(mContext, "EDITOR_ADVERTISEMENT_PREF", "PREF_KEY_CAN_SHOW", false);
            }
        }
    }

    /**
     * Returns true and records a showing when the ad-free banner should replace the closed ad.
     * With a count of 0 it returns true and stores count 1 with the current time. Later calls
     * return true only after more than the term has passed and while count+1 is at most 5. With a
     * count of 5, the next candidate computes 6 and returns false, so at most five showings
     * happen.
     */
    private boolean isNeedToMutate() {
        int viewCount = PreferencesUtil.getAppPreferencesInt(mContext, "AD_FREE_EDITOR_PREF", "VIEW_COUNT");
        CMLog.i("BANNER_AD_FREE", "ExternalBanner - isNeedToMutate() - viewCount : [" + viewCount + "]");

        boolean isMutate = false;
        if (0 == viewCount) {
            isMutate = true;
            PreferencesUtil.setAppPreferencesInt(mContext, "AD_FREE_EDITOR_PREF", "VIEW_COUNT", ++viewCount);
            PreferencesUtil.setAppPreferencesLong(mContext, "AD_FREE_EDITOR_PREF", "SHOW_TIME", System.currentTimeMillis());
        } else {
            long showTime = PreferencesUtil.getAppPreferencesLong(mContext, "AD_FREE_EDITOR_PREF", "SHOW_TIME", 0);
            long currentTime = System.currentTimeMillis();
            // Whole seconds elapsed. A clock set back makes this negative, which counts as still
            // within the term.
            long seconds = (currentTime - showTime) / 1000;
            int term = PoLinkServiceUtil.isProductionServer() ? ONE_DAY : THREE_MIN;
            // Reaching the term exactly is still too soon. On production, 86400 seconds gives no
            // showing and 86401 proceeds.
            if (term >= seconds) {
                CMLog.i("BANNER_AD_FREE", "ExternalBanner - isNeedToMutate() - term : [" + term + "], seconds : [" +seconds + "]");
            } else {
                viewCount = PreferencesUtil.getAppPreferencesInt(mContext, "AD_FREE_EDITOR_PREF", "VIEW_COUNT") + 1;
                if (viewCount <= MAX_AD_FREE_VIEW_COUNT) {
                    isMutate = true;
                    PreferencesUtil.setAppPreferencesInt(mContext, "AD_FREE_EDITOR_PREF", "VIEW_COUNT", viewCount);
                    PreferencesUtil.setAppPreferencesLong(mContext, "AD_FREE_EDITOR_PREF", "SHOW_TIME", System.currentTimeMillis());
                }
            }
        }

        return isMutate;
    }

    /**
     * Replaces the closed ad in mAdView with an inflated ad-free banner. Its text and expand areas
     * open the upgrade screen, and its close areas slide it away. After this, dismissAnimation and
     * the orientation handlers act on the new banner.
     */
    private void mutateAddFree() {
        CMLog.e("BANNER_AD_FREE", "ExternalBanner - mutateAddFree()!!!!!!");

        mAdView.setVisibility(View.GONE);
        // The old ad is removed first, so only one banner sits in mParent.
        mParent.removeView(mAdView);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (DeviceUtil.isPhone(mContext)) {
            // Inflated without a root, so the layout's own layout params are dropped and the
            // WRAP_CONTENT params below apply.
            mAdView = inflater.inflate(R.layout.editor_ad_free_banner_phone, null);
        } else {
            mAdView = inflater.inflate(R.layout.editor_ad_free_banner_tablet, null);
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mParent.addView(mAdView, params);

        final ImageButton closeButton = (ImageButton) mAdView.findViewById(R.id.close_button);
        final ImageButton landingButton = (ImageButton) mAdView.findViewById(R.id.expand_button);
        final LinearLayout textContainer = (LinearLayout) mAdView.findViewById(R.id.text_container);
        // landing_text is present only in some layouts, so it is optional here and checked before
        // use.
        final TextView landingTextView = (mAdView.findViewById(R.id.landing_text) != null) ? (TextView) mAdView.findViewById(R.id.landing_text) : null;
        final View spacer = mAdView.findViewById(com.facebook.R.id.spacer);

        View.OnClickListener bannerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id not listed as a landing target, including unexpected ones, closes the
                // banner.
                switch (v.getId()) {
                    case R.id.text_container:
                    case R.id.expand_button:
                    case R.id.landing_text:
                        CMLog.d("BANNER_AD_FREE", "ExternalBanner - CLICK - PAGE_AD_FREE");
                        DocumentLogManager.getInstance().recordAdFreeBannerClickLog(true);
                        Intent intent = new Intent(mContext, ActPOSettingUpgradeAccount.class);
                        intent.putExtra("KEY_ENTRY_PAGE", 0);
                        intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
                        mContext.startActivity(intent);
                        break;
                    case com.facebook.R.id.spacer:
                    case R.id.close_button:
                    default:
                        CMLog.d("BANNER_AD_FREE", "ExternalBanner - CLICK - CLOSE");
                        DocumentLogManager.getInstance().recordAdFreeBannerClickLog(false);
                        // Closing only animates the banner away. misDestroyed is already set, so
                        // no ad returns.
                        dismissAnimation();
                        break;
                }
            }
        };

        closeButton.setOnClickListener(bannerClickListener);
        if (null != spacer) {
            spacer.setOnClickListener(bannerClickListener);
        }
        landingButton.setOnClickListener(bannerClickListener);
        textContainer.setOnClickListener(bannerClickListener);
        if (null != landingTextView) {
            landingTextView.setOnClickListener(bannerClickListener);
        }

        View.OnTouchListener tocuhListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing a close area dims the close button. Any other touched view dims the
                    // landing button and landing text together, and ACTION_UP restores them.
                    switch (v.getId()) {
                        case com.facebook.R.id.spacer:
                        case R.id.close_button:
                            closeButton.setAlpha(0.3f);
                            break;
                        case R.id.text_container:
                        case R.id.expand_button:
                        default:
                            landingButton.setAlpha(0.3f);
                            if (null != landingTextView) {
                                landingTextView.setAlpha(0.3f);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    switch (v.getId()) {
                        case com.facebook.R.id.spacer:
                        case R.id.close_button:
                            closeButton.setAlpha(1.0f);
                            break;
                        case R.id.text_container:
                        case R.id.expand_button:
                        default:
                            landingButton.setAlpha(1.0f);
                            if (null != landingTextView) {
                                landingTextView.setAlpha(1.0f);
                            }
                            break;
                    }
                }

                return false;
            }
        };

        closeButton.setOnTouchListener(tocuhListener);
        if (null != spacer) {
            spacer.setOnTouchListener(tocuhListener);
        }
        landingButton.setOnTouchListener(tocuhListener);
        if (null != landingTextView) {
            landingTextView.setOnTouchListener(tocuhListener);
        }

        DocumentLogManager.getInstance().recordAdFreeBannerLog();
    }

    private synchronized void dismissAnimation() {
        if(mAdView != null) {
            // Slides the view up by its own height; for example, height 120 ends at translationY
            // -120.
            int height = mAdView.getHeight();
            ViewPropertyAnimator animate = mAdView.animate()
                    .translationY(-height)
                    .setInterpolator(new AccelerateInterpolator());
            animate.setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once mAdView is null, isShowing returns false, getBannerHeight returns 0,
                    // and the handlers that check mAdView leave the banner alone.
                    if(mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                        mAdView = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            animate.start();
        }
    }
}
