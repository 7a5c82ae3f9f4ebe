/*
 * Builds the pages of a swipeable walkthrough from one inflated layout, choosing image,
 * description and optional button by page position. The pager holds MAX_INDUCE_COUNT + 2
 * positions, and the two extra end positions repeat the content of position MAX_INDUCE_COUNT and
 * position 1, so the first and last positions mirror the inner ends. getIconResId gives an
 * indicator icon only to positions 1 through MAX_INDUCE_COUNT, so those two repeated positions get
 * no indicator. Tapping the button on a button page is forwarded to the ViewPagerCallback given at
 * construction.
 */
package com.privenex.service.induce.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.office.link.R;
import com.viewpagerindicator.IconPagerAdapter;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class PoPcInduceViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    /**
     * Receives button taps from the button pages; it is called from the click listener with no
     * null check, so the callback must be non-null whenever such a page is shown.
     */
    public interface ViewPagerCallback{
        public void OnClickEventText();
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private ViewPagerCallback mCallback;
    /**
     * Sets the page count and which positions get the button and indicator; final, so it is fixed
     * for the adapter's lifetime.
     */
    private final int MAX_INDUCE_COUNT;

    private HashMap<Integer, View> mPageMap;

    public PoPcInduceViewPagerAdapter(ViewPagerCallback callback, Context context){
        super();
        this.mContext = context;
        this.mCallback = callback;
        MAX_INDUCE_COUNT = 5;
        mPageMap = new HashMap<Integer, View>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * nInCenterPageCount becomes MAX_INDUCE_COUNT; setUpView fills only positions 0 to 4,
     * MAX_INDUCE_COUNT and MAX_INDUCE_COUNT + 1, so with a value above 5, positions 5 to
     * MAX_INDUCE_COUNT - 1 keep the layout's default content.
     */
    public PoPcInduceViewPagerAdapter(ViewPagerCallback callback, Context context, int nInCenterPageCount){
        super();
        this.mContext = context;
        this.mCallback = callback;
        MAX_INDUCE_COUNT = nInCenterPageCount;
        mPageMap = new HashMap<Integer, View>();
        mInflater = LayoutInflater.from(context);
    }


    public int getMaxItemCount(){
        return MAX_INDUCE_COUNT;
    }

    @Override
    public int getIconResId(int index) {
        int resId = 0;
        // Example with the default count of 5: indexes 1 to 5 get the indicator drawable, while 0
        // and 6 return 0.
        if(index > 0 && index <= MAX_INDUCE_COUNT){  // 인디케이터 표시 카운트만큼 나오도록...
            resId = R.drawable.induce_indicator;
        }

        return resId;
    }

    @Override
    public int getCount() {
        // With the default count of 5 this returns 7, giving positions 0 to 6.
        return MAX_INDUCE_COUNT + 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if(mPageMap.containsKey(position)){
                view = mPageMap.get(position);
        }else{
            view = setUpView(position);
        }
        // The returned view itself is the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private View setUpView(int position){
        // Inflated with no parent; the view is attached to the pager later in instantiateItem.
        View view = mInflater.inflate(R.layout.pc_induce_page, null);

        ImageView induceImage = (ImageView) view.findViewById(R.id.ivInduceImage);
        AutofitTextView tvTextDesc = (AutofitTextView)view.findViewById(R.id.tvTextDesc);
        LinearLayout llPageBtn = (LinearLayout)view.findViewById(R.id.llpageBtn);
        TextView tvBtnText = (TextView)view.findViewById(R.id.tvBtnText);

        // The button page: position 0 and position MAX_INDUCE_COUNT both get the review button,
        // the two-line description and the fifth image.
        if(position == 0 || position == MAX_INDUCE_COUNT){
            llPageBtn.setVisibility(View.VISIBLE);
            String btnText = mContext.getString(R.string.renewal_pc_induce_review_button_text);
            tvBtnText.setText(btnText);
            String text = mContext.getString(R.string.renewal_pc_induce_5page_desc);
            tvTextDesc.setText(text);
            tvTextDesc.setMaxLines(2);
            induceImage.setImageResource(R.drawable.pcinstall_img_pcoffice05);
            llPageBtn.setOnClickListener(mEventTextClickListener);
            // From API 23 the color state list is resolved against the context's theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                tvBtnText.setTextColor(mContext.getResources().getColorStateList(R.color.renewal_pc_induce_review_text_clolor,mContext.getTheme()));
            else
                tvBtnText.setTextColor(mContext.getResources().getColorStateList(R.color.renewal_pc_induce_review_text_clolor));

        }else if(position == 1 || position == MAX_INDUCE_COUNT + 1){
            String desc;
            int docCount = PoLinkDriveUtil.getSynchronizedFileCount(mContext);
            // Below 10 synced documents a text without a number is used; otherwise the count is
            // formatted for the default locale, for example 12345 becomes "12,345" under a US
            // locale, and passed as the string's argument.
            if(docCount < 10){
                desc = mContext.getString(R.string.renewal_pc_induce_1page_desc_b);
            }else{
                NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                String formattedCount = format.format(docCount);
                desc = mContext.getString(R.string.renewal_pc_induce_1page_desc, formattedCount);
            }
            tvTextDesc.setText(desc);
            induceImage.setImageResource(R.drawable.pcinstall_img_pcoffice01);
        } else if(position == 2){
            tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_2page_desc));
            induceImage.setImageResource(R.drawable.pcinstall_img_pcoffice02);
        } else if(position == 3){
            tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_3page_desc));
            induceImage.setImageResource(R.drawable.pcinstall_img_pcoffice03);
        } else if(position == 4){
            tvTextDesc.setText(mContext.getString(R.string.renewal_pc_induce_4page_desc));
            induceImage.setImageResource(R.drawable.pcinstall_img_pcoffice04);
        }
        return view;
    }

    /**
     * Shared by every button page; it only forwards the tap to the callback.
     */
    View.OnClickListener mEventTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCallback.OnClickEventText();
        };
    };


}
