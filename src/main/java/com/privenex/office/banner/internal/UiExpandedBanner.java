/*
 * Shows a borderless, non-focusable dialog over the top of a collapsed UiBanner. The dialog
 * repeats the banner's description in full, with an optional action button and a close control.
 * onCreate sets the window flags, inflates the layout and wires the listeners. The position is
 * recomputed from the banner's on-screen location on every show, and again when the host calls
 * onChangeOrientation, onFullMode or onNormalMode. Closing logs the click and collapses the owning
 * banner through dismissBanner. The action button logs and then calls back into the banner through
 * the BannerInternalListener it implements.
 */
package com.privenex.office.banner.internal;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.httpmodule.resultdata.inappmedia.PoResultInAppMediaEditBannerResponseDTO;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

public class UiExpandedBanner extends Dialog {

    /**
     * Callbacks for the action button; handleFunctionButton calls at most one of them on the
     * owning UiBanner, picked by the banner's function type.
     */
    public interface BannerInternalListener {
        void onMoreButtonClicked();
        void onUpgradeButtonClicked();
        void onAskButtonClicked();
        void onOSSButtonClicked();
        void onNetworkSettingButtonClicked();
    }


    /**
     * Last positive window y taken from the banner. It stays 0 until calculatePosition sees a y
     * above 0, and onNormalMode treats 0 as the sign to compute a fallback offset.
     */
    private int mTopPosition;

    private UiBanner mBanner;
    private TextView mDescriptionExpandText;
    private TextView mButtonText;
    private ImageButton mCloseButton;
    private View mSpacer1;
    private View mSpacer2;
    private View.OnTouchListener mTouchListener;
    private View.OnClickListener mClickListener;

    UiExpandedBanner(Context context, UiBanner uiBanner) {
        super(context);
        mBanner = uiBanner;
    }

    /**
     * initDialog runs first because requestWindowFeature must come before setContentView in
     * setLayout; setEventListener comes last because it needs the views that setLayout looks up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        setLayout();
        setEventListener();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;


        // ACTION_OUTSIDE arrives only because initDialog adds FLAG_WATCH_OUTSIDE_TOUCH. With
        // FLAG_NOT_TOUCH_MODAL the touch also reaches the window behind, so one tap both closes
        // the panel and acts on what lies beneath; returning false marks it unconsumed here.
        switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_OUTSIDE:
                dismiss();
                result = false;
                break;

            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }

        return result;
    }

    @Override
    public void show() {
        // Recomputes the offset so the panel lines up with where the banner is now; on the first
        // show, onCreate also runs inside super.show and setLayout computes it again.
        calculatePosition();

        super.show();
    }

    private void setLayout() {
        // The throwaway LinearLayout is passed only so the root's layout params get resolved;
        // attachToRoot is false, so setContentView below does the attaching.
        View view = getLayoutInflater().inflate(R.layout.editor_expanded_banner, new LinearLayout(getContext()), false);
        mDescriptionExpandText = (TextView)view.findViewById(R.id.description_expand_text);
        mButtonText = (TextView)view.findViewById(R.id.button_text);
        mCloseButton = (ImageButton)view.findViewById(R.id.close_text);
        mSpacer2 = view.findViewById(R.id.spacer2);
        setContentView(view);

        calculatePosition();
        setText();
    }

    private void setEventListener() {
        // One listener serves every tappable view and branches on the view id. Close and its
        // spacer collapse everything, the description and the second spacer close only this panel,
        // and the button runs the banner's function.
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.close_text:
                    case R.id.close_button_spacer:
                        if(mBanner.mBannerType.equals(BannerManager.BANNER_TYPE.OSS_BANNER)) {
                            DocumentLogManager.getInstance().recordOSSBannerButtonClickEvent(mBanner.mBannerType, false);
                        } else {
                            DocumentLogManager.getInstance().recordBannerButtonClickLog(mBanner.mBannerType, false);
                        }
                        // For the usage-warning banner, closing stores warnningBanner as true in
                        // the preferences file named after the app package.
                        if(mBanner.mBannerType == BannerManager.BANNER_TYPE.USAGE_WARNING) {
                            PreferencesUtil.setAppPreferencesBool(mBanner.getContext(), mBanner.getContext().getPackageName() + "_preferences", "warnningBanner", true);
                        }

                        // Dismissing this dialog alone would leave the collapsed banner showing;
                        // dismissBanner removes that too.
                        dismiss();
                        mBanner.dismissBanner();
                        break;

                    case R.id.description_expand_text:
                    case R.id.spacer2:
                        DocumentLogManager.getInstance().recordBannerClickLog(mBanner.mBannerType);
                        dismiss();
                        break;

                    case R.id.button_text:
                        if(mBanner.mBannerType.equals(BannerManager.BANNER_TYPE.OSS_BANNER)) {
                            DocumentLogManager.getInstance().recordOSSBannerButtonClickEvent(mBanner.mBannerType, true);
                        } else {
                            DocumentLogManager.getInstance().recordBannerButtonClickLog(mBanner.mBannerType, true);
                        }
                        handleFunctionButton();
                        break;
                }
            }
        };
        mDescriptionExpandText.setOnClickListener(mClickListener);
        mButtonText.setOnClickListener(mClickListener);
        mCloseButton.setOnClickListener(mClickListener);
        mSpacer2.setOnClickListener(mClickListener);
        findViewById(R.id.close_button_spacer).setOnClickListener(mClickListener);

        // Gives the close icon pressed feedback: alpha 0.3 on down, 1.0 on up. Returning false
        // leaves the event unconsumed so the click listener still fires. The listener is also set
        // on the spacer, so pressing the spacer dims the icon.
        mTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mCloseButton.setAlpha(0.3f);
                } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mCloseButton.setAlpha(1.0f);
                }
                return false;
            }
        };

        mCloseButton.setOnTouchListener(mTouchListener);
        findViewById(R.id.close_button_spacer).setOnTouchListener(mTouchListener);
    }

    private void initDialog() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key cannot cancel the panel, but an outside touch can.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Not focusable, so keys and the soft keyboard stay with the window underneath.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // No dimming and a transparent background, so only the inflated layout shows over the
        // screen.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Places the window top-left, at full screen width, at the banner's screen y less the
     * indicator height. Example: a banner at y 210 with an indicator of 48 gives a window y of
     * 162. On API 15 or lower on a non-phone the height is added back, giving 210.
     */
    private void calculatePosition() {
        int location[] = new int[2];
        mBanner.getLocationOnScreen(location);


        int y = location[1];
        y -= DeviceUtil.getIndicatorHeight(getContext());

        // On API 15 and lower, non-phone devices keep the indicator height
        if(Build.VERSION.SDK_INT <= 15 && !DeviceUtil.isPhone(getContext())) {
            y += DeviceUtil.getIndicatorHeight(getContext());
        }

        // The attributes are edited in place; the setGravity call after them pushes the change to
        // the window.
        getWindow().getAttributes().y = y;
        getWindow().getAttributes().width = DeviceUtil.getScreenSize(getContext(), false).x;
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);

        // A banner not yet laid out gives 0 or less after the subtraction; skipping those values
        // keeps the last good position.
        if ( y > 0 )
            mTopPosition = y;
    }

    void onChangeOrientation() {
        calculatePosition();

        // On phones, turning to landscape closes the panel instead of repositioning it.
        if(DeviceUtil.isPhone(getContext()) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss();
        }
    }

    /**
     * Pins the panel at the very top, full width, and ignores the banner's own offset.
     */
    void onFullMode() {
        getWindow().getAttributes().y = 0;
        getWindow().getAttributes().width = DeviceUtil.getScreenSize(getContext(), false).x;
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
    }

    /**
     * With no measured position, the offset is built from bar sizes. Phones use the action bar
     * alone; other devices add the ribbon height, and also the tab height when hasRibbonTabBar is
     * true. Example: action bar 56, ribbon 100 and tab 40 give 196, or 156 without the tab bar.
     */
    void onNormalMode(boolean hasRibbonTabBar) {
        int y = 0;
        if ( mTopPosition == 0 ) {
            if ( DeviceUtil.isPhone(getContext())){
                y = AppCompatUtils.getActionbarSize(getContext());
            }else{
                y = AppCompatUtils.getActionbarSize(getContext());
                y += getContext().getResources().getDimensionPixelOffset(com.privenex.akaribbon.R.dimen.base_ribbon_layout_height);
                if ( hasRibbonTabBar )
                    y += getContext().getResources().getDimensionPixelOffset(R.dimen.ribbon_tab_height);
            }
        } else {
            y = mTopPosition;
        }
        getWindow().getAttributes().y = y;
        getWindow().getAttributes().width = DeviceUtil.getScreenSize(getContext(), false).x;
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
    }

    private void setText() {
        // The description may carry markup, which Html.fromHtml renders as styled text.
        mDescriptionExpandText.setText(Html.fromHtml(mBanner.mDescription));

        switch(mBanner.mFunctionType) {
            case ASK:
                mButtonText.setText(getContext().getResources().getString(R.string.banner_ask_button));
                break;
            case UPGRADE:
                mButtonText.setText(getContext().getResources().getString(R.string.banner_upgrade_button));
                break;
            case NETWORK_SETTING:
                mButtonText.setText(getContext().getResources().getString(R.string.banner_network_setting_button));
                break;
            case MORE:
                mButtonText.setText(getContext().getResources().getString(R.string.banner_more_button));
                break;
            case OSS_FUNCTION:
                // OSS banners take their label from the record cached by OSSBannerListener instead
                // of from a string resource.
                PoResultInAppMediaEditBannerResponseDTO bannerDTO = OSSBannerListener.getInstance().getEditBannerDTO();
                mButtonText.setText(bannerDTO.getButtonText());
                break;
            default:
                // Any other function type has no action, so the button is hidden.
                mButtonText.setVisibility(View.GONE);
                break;
        }
    }

    private void handleFunctionButton() {
        // mBanner is a UiBanner held as a BannerInternalListener, so UiBanner implements the
        // callbacks called below.
        BannerInternalListener listener = mBanner;
        switch (mBanner.mFunctionType) {
            case ASK:
                listener.onAskButtonClicked();
                break;

            case UPGRADE:
                listener.onUpgradeButtonClicked();
                break;

            case NETWORK_SETTING:
                listener.onNetworkSettingButtonClicked();
                break;

            case MORE:
                listener.onMoreButtonClicked();
                break;

            case OSS_FUNCTION:
                listener.onOSSButtonClicked();
                break;

            default:
                break;
        }
    }
}
