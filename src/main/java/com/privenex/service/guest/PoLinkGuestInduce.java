/*
 * Shows a guest user a notice that a feature needs login, with an icon, a fixed title, a message
 * for that feature and a login button. Callers choose the feature either by storage type or by a
 * numeric message mode, and they supply the button's click handler. Every constructor runs the
 * same init, so the child views exist before any setter is called.
 */
package com.privenex.service.guest;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.office.link.R;

public class PoLinkGuestInduce extends LinearLayout {

    private View      mView;

    private ImageView mIvIcon;
    private TextView  mTvTitle;
    private TextView  mTvContent;
    private Button    mBtnLogin;

    public PoLinkGuestInduce(Context context) {
        super(context);
        init(context);
    }

    public PoLinkGuestInduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoLinkGuestInduce(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public PoLinkGuestInduce(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // view's only child.
        mView = LayoutInflater.from(context).inflate(R.layout.custom_guest_login_induce, this, false);

        mIvIcon      = (ImageView)mView.findViewById(R.id.ivIcon);
        mTvTitle     = (TextView)mView.findViewById(R.id.tvTitle);
        mTvContent   = (TextView)mView.findViewById(R.id.tvContent);
        mBtnLogin    = (Button)mView.findViewById(R.id.btnLogin);

        addView(mView);
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setLoginButtonListener(View.OnClickListener clickListener) {
        mBtnLogin.setOnClickListener(clickListener);
    }

    public void setStorageType(EStorageType storageType) {
        // The title is the same for every storage type.
        mTvTitle.setText(R.string.guest_after_login_use);

        // A null storageType throws NullPointerException at the enum switch; types not listed keep
        // their earlier icon and message, and only the title is set.
        switch (storageType) {
            case CoworkShare:
            case NewShare:

                mIvIcon.setImageResource(R.drawable.cmd_list_ico_share);
                mTvContent.setText(R.string.guest_after_login_use_share);
                break;

            case FileBrowser:

                mIvIcon.setImageResource(R.drawable.cmd_list_ico_cloud);
                mTvContent.setText(R.string.guest_after_login_use_po_drive);
                break;

            case Favorite:

                mIvIcon.setImageResource(R.drawable.cmd_list_ico_favorites);
                mTvContent.setText(R.string.guest_after_login_use_starred_doc);
                break;
        }
    }

    public void setMessageState(int mode) {
        mTvTitle.setText(R.string.guest_after_login_use);

        // Only modes 102, 104 and 100 change the icon and message; any other mode sets just the
        // title.
        switch (mode) {
            case 102:

                mIvIcon.setImageResource(R.drawable.group_list_img);
                mTvContent.setText(R.string.guest_after_login_use_talk);
                break;

            case 104:

                mIvIcon.setImageResource(R.drawable.people_list_img);
                mTvContent.setText(R.string.guest_after_login_use_address);
                break;

            case 100:

                mIvIcon.setImageResource(R.drawable.share_ico_notification);
                mTvContent.setText(R.string.guest_after_login_use_alarm);
                break;
        }
    }
}
