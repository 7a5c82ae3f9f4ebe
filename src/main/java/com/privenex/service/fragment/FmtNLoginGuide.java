/*
 * One page of a login guide. The image, title and subtitle are resource ids passed in the fragment
 * arguments, and they are applied in onActivityCreated after the views are inflated in
 * onCreateView. The position argument is read in onCreate and returned by getPosition. The page
 * binds itself under TAG with the base class once the activity is created and unbinds in
 * onDestroy.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.office.link.R;
import com.privenex.util.FontUtils;

public class FmtNLoginGuide extends FmtPoCloudLogBase {
    public static final String TAG = FmtNLoginGuide.class.getSimpleName();
    public static final String KEY_POSITION = "KEY_POSITION";

    public static final String KEY_CONTENT_IMAGE = "KEY_CONTENT_IMAGE";
    public static final String KEY_TITLE  = "KEY_TITLE";
    public static final String KEY_SUB_TITLE  = "KEY_SUBTITLE";
    public static final String KEY_INDEX = "KEY_INDEX";


    private int position;
    private View mView;
    private ImageView mIvGuide;
    private TextView mTvTitle;
    private TextView mTvSubTitle;

    public int getPosition() {
        return position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the position stays 0.
        if(getArguments() != null)
            position = getArguments().getInt(KEY_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout params are ignored.
        mView = inflater.inflate(R.layout.fmt_n_login_guide, null);
        mIvGuide = (ImageView)mView.findViewById(R.id.ivGuide);
        mTvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        mTvSubTitle = (TextView) mView.findViewById(R.id.tvSubTitle);

        FontUtils.setRobotoFont(mActivity, mTvTitle, FontUtils.RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(mActivity, mTvSubTitle, FontUtils.RobotoFontType.REGULAR);

        return mView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onFragmentBinded(TAG, this);
        initGuideContent();
    }

    @Override
    public void onDestroy() {
        onFragmentUnbinded(TAG, this);
        super.onDestroy();
    }

    private void initGuideContent() {
        // The -1 defaults apply only when there are no arguments. A missing key reads as 0 through
        // getInt, and both values fail the positive checks below.
        int contentRes = -1;
        int titleRes   = -1;
        int subTitleRes = -1;

        if(getArguments() != null) {
            Bundle bundle = getArguments();
            contentRes = bundle.getInt(KEY_CONTENT_IMAGE);
            titleRes   = bundle.getInt(KEY_TITLE);
            subTitleRes = bundle.getInt(KEY_SUB_TITLE);
        }

        // Zero or negative ids are skipped, so the image keeps whatever the layout set.
        if(contentRes > 0)
            mIvGuide.setImageResource(contentRes);

        if(titleRes > 0) {
            mTvTitle.setText(titleRes);
            FontUtils.setRobotoFont(mActivity, mTvTitle, FontUtils.RobotoFontType.REGULAR);
        }

        // The subtitle is hidden when no id is given, whereas a missing title just keeps the
        // layout text.
        if (subTitleRes > 0) {
            mTvSubTitle.setText(subTitleRes);
            FontUtils.setRobotoFont(mActivity, mTvTitle, FontUtils.RobotoFontType.REGULAR);
        } else {
            mTvSubTitle.setVisibility(View.GONE);
        }
    }
}
