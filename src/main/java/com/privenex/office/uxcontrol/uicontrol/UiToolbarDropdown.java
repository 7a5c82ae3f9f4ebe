/*
 * Serves as the base for toolbar dropdown popups: a title-less, transparent, undimmed dialog whose
 * content a subclass supplies, placed just under the toolbar beside the button whose view id it
 * was given. The constructor builds the dialog at once. show() displays it and then computes its
 * window position from the button's on-screen bounds, the toolbar and action bar heights, and the
 * content's padding. A helper offers a premium upgrade prompt that closes the dropdown and logs
 * the user's choice through the hosting activity.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.link.R;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.DeviceUtil;

/**
 * Concrete subclasses must supply onDismiss, since this class registers itself as the dialog's
 * dismiss listener without implementing it.
 */
public abstract class UiToolbarDropdown implements DialogInterface.OnDismissListener {
    protected Dialog mDialog;
    /**
     * -1 keeps the dialog's default height; only the four-argument constructor sets a real one.
     */
    private int m_nDialogHeight = -1;
    private int m_nDialogWidth;
    private int m_nSectedViewId;
    private int mContentViewPaddingTop;
    private int mContentViewPaddingLeft;
    /**
     * Gap in dp between the popup's left edge and the button's left edge.
     */
    private final int POPUP_POSITION_MARGIN_LEFT_TO_SELCTED_VIEW = 6;

    protected Activity m_oActivity;
	/**
	 * Set only by the four-argument constructor, which needs a UxOfficeBaseActivity; the
	 * three-argument one leaves it false.
	 */
	protected boolean isPrimium;

    public UiToolbarDropdown( Activity a_oActivity, int a_nSelectId, int a_nWidth) {
        m_oActivity         = a_oActivity;
        m_nDialogWidth      = a_nWidth;
        m_nSectedViewId     = a_nSelectId;

        // onCreateView runs here, inside the superclass constructor and before any subclass field
        // initializers or constructor body, so it cannot rely on them.
        this.onCreateDialog();
    }

    public UiToolbarDropdown( Activity a_oActivity, int a_nSelectId, int a_nWidth, int a_nHeight ) {
        m_oActivity     = a_oActivity;
        m_nDialogWidth  = a_nWidth;
        m_nDialogHeight = a_nHeight;
        m_nSectedViewId = a_nSelectId;
        isPrimium		= ((UxOfficeBaseActivity)m_oActivity).getServiceInterface().isPremiumService();

        this.onCreateDialog();
    }

    public void setDialogPosition() {

        // The selected view must exist in the activity's layout; its visible screen rectangle
        // anchors the popup.
        View oView = m_oActivity.findViewById( m_nSectedViewId );

        mDialog.getWindow().getAttributes().width = m_nDialogWidth;

        if( m_nDialogHeight != -1 ) {
            mDialog.getWindow().getAttributes().height = m_nDialogHeight;
        }

        Rect oSelectedToolbarBtnRect = new Rect();
        oView.getGlobalVisibleRect( oSelectedToolbarBtnRect );

        // Shifts left by the 6 dp gap in pixels and by the content's left padding: at density 2, a
        // button at x = 500 with 8 px padding gives 500 - 12 - 8 = 480.
        int nFirstX = oSelectedToolbarBtnRect.left - (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, POPUP_POSITION_MARGIN_LEFT_TO_SELCTED_VIEW, m_oActivity.getResources().getDisplayMetrics() ) - mContentViewPaddingLeft;

        Display display = m_oActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Pulls the popup back so it stays within the display width: 480 + 300 on a 720 px display
        // becomes 420.
        if((nFirstX + m_nDialogWidth) > size.x){
        	nFirstX = size.x - m_nDialogWidth;
        }

        // Activities other than the two handled below leave the popup at the top of the window.
        int nFirstY = 0;

        // The activity must be an AppCompatActivity with a support action bar; the bar's height
        // counts only while it is showing.
        ActionBar actionBar = ((AppCompatActivity)m_oActivity).getSupportActionBar();
        if( getActivity() instanceof UxDocEditorBase ) {
            int nToolbarHeight = ((UxDocEditorBase)m_oActivity).getToolbarHeight();
            nFirstY = nToolbarHeight + (actionBar.isShowing()?actionBar.getHeight():0) - mContentViewPaddingTop;
        }

        if( getActivity() instanceof UxPdfViewerActivity ) {
            // The PDF viewer also subtracts the status bar height.
            nFirstY = ((UxPdfViewerActivity)m_oActivity).getToolbarHeight() + (actionBar.isShowing()?actionBar.getHeight():0) - mContentViewPaddingTop - DeviceUtil.getStatusBarHeight(m_oActivity);
        }

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

        lp.x = nFirstX;
        lp.y = nFirstY;

        mDialog.getWindow().setAttributes( lp );
    }

    private void onCreateDialog() {
        mDialog = new Dialog( m_oActivity );
        // Top-left gravity makes lp.x and lp.y offsets from the window's top-left corner.
        mDialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);

        // requestWindowFeature must come before the setContentView call below.
        mDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ));
        mDialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );

        View contentView = onCreateView();
        // The padding is read here, before the view is attached, for later use by
        // setDialogPosition.
        mContentViewPaddingTop = contentView.getPaddingTop();
        mContentViewPaddingLeft = contentView.getPaddingLeft();
        mDialog.setContentView( contentView );
        mDialog.setOnDismissListener( this );
    }

    abstract protected View onCreateView();

    protected Dialog getDialogView() {
        return mDialog;
    }

    public void show() {
        mDialog.show();
        // Positioning runs after show(), so each show recomputes it from the button's current
        // bounds.
        setDialogPosition();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    protected Activity getActivity() {
        return m_oActivity;
    }

	/**
	 * The positive button opens the upgrade activity and logs Payment. The negative one logs Close
	 * plus a page event, and cancelling logs only a page event. The prompt is shown before this
	 * dropdown is dismissed, and its appearance is logged under eventLabel. The activity must be a
	 * UxOfficeBaseActivity.
	 */
	protected void showPreminumDialog(final PoDataMiningEnum.PoUpgradeAccountPath upgradeAccountPath, String message, final String eventLabel) {
		Dialog dlg = DlgFactory.createCustomDialog(m_oActivity, null, R.drawable.pop_special_ico_star,
				message,
				m_oActivity.getString(R.string.string_premium_update_dialog_upgrade),
				m_oActivity.getString(R.string.string_doc_close_save_confirm_Title),
				null,
				true,
				new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if (bPositive) {
							Intent intent = new Intent(m_oActivity, ActPOSettingUpgradeAccount.class);
							m_oActivity.startActivity(intent);

							((UxOfficeBaseActivity)m_oActivity).recordDlgActionEvent("FileView", eventLabel, "Payment");
						} else if (bNegative) {
							((UxOfficeBaseActivity)m_oActivity).recordDlgActionEvent("FileView", eventLabel, "Close");
							((UxOfficeBaseActivity)m_oActivity).recordPageEvent();
						}
					}
				}
		);
		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				((UxOfficeBaseActivity)m_oActivity).recordPageEvent();
			}
		});
		dlg.show();
		dismiss();

		((UxOfficeBaseActivity)m_oActivity).recordDlgPopUpEvent("FileView", eventLabel);
	}

}
