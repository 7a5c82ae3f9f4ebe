/*
 * Edits when the current slide advances (on a touch, after a set time, or both) and writes the
 * choice to the core. Two list rows act as toggles whose shown state mirrors bAdvClick and
 * bAdvTime; selecting one flips its flag and applies all six transition values at once. Three
 * two-digit fields hold minutes, seconds and hundredths of a second. A shared TextWatcher clamps
 * them while typing, and onDismiss converts them to milliseconds and applies again. onStart
 * reloads the page's values each time, so the views from onCreateView must already exist.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 페이지 전환 Timing 옵션  Layout
 */
public class UiTransitionTimingFragment extends UiCommonBaseFragment implements OnFocusChangeListener, UiUnitView.OnCommandListener{
	
	/**
	 * Limit for the third field, which holds hundredths of a second.
	 */
	private static final int MILLI_SEC_MAX_VALUE = 99;
	/**
	 * Limit for the minute and second fields.
	 */
	private static final int MIN_SEC_MAX_VALUE = 59;
	
	private View mView;
	private UiUnit_ListControl m_oListControl;
	private List<UiUnit_ListControl.Item> mMenuItems;
	
	private EditText mMinute;
	private EditText mSecond;
	private EditText mMilliSecond;
	/**
	 * Last field to gain focus. The TextWatcher picks its limit from this, not from the field
	 * whose text changed.
	 */
	private EditText mCurrentEditText;
	
    private CoCoreFunctionInterface mCoreInterface;
    private boolean m_bApplyAllPages = false;
    private static final int APPLY_ALL_PAGES = 0;

    private int mEffectType = 0;
    private int mOptionType = 0;
    private int mDuration = 0;
    private int mIsAdvClick = 0;
    private int mIsAdvTime = 0;
    private int mAdvTime = 0;

	/**
	 * Each row is name string, image id (-1 for none), check image and action code, in the order
	 * the TransitionTimingMenuItem constructor takes them. The action code equals the row's
	 * position, which onRunSelectedItemFuction relies on.
	 */
	private final int [][]mTransitionTimingMenu = 
	{
			{R.string.slide_show_transition_effect_1,-1,R.drawable.p7_ed_btn_done,TransitionTimingMenuItem.TRANSITION_ON_TOUCH},
			{R.string.slide_show_transition_effect_3,-1,R.drawable.p7_ed_btn_done,TransitionTimingMenuItem.TRANSITION_ATFTER},
	};
	
	private int [][]mMenuArray = mTransitionTimingMenu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_slide_transition_timing, container, false);
		// The list control must exist before initControls adds its native view to the layout.
		initTransitionTimingList();
		
		initControls();
		return mView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Fetched before getSlideTransitionInfo, which uses it without a null check.
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		getSlideTransitionInfo();
		// Needs both the views from onCreateView and the values just read.
		initTransitionTimingInfo();
	}

	@SuppressWarnings("unused")
	private void initTransitionTimingList() {
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		for (int cnt = 0, Max = mMenuArray.length; cnt < Max; ++cnt) {
			TransitionTimingMenuItem menuItem = new TransitionTimingMenuItem(getResources().getString(mMenuArray[cnt][0]), mMenuArray[cnt][1], mMenuArray[cnt][2],mMenuArray[cnt][3]);
			mMenuItems.add(menuItem);
		}

		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);

		// Selecting a row sends eUC_ItemSelect, with the row index as first argument, to
		// onCommand.
		m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener( this );
	}

	private void initControls() {
		LinearLayout oFragmentView = (LinearLayout) mView
				.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());

		mMinute = (EditText)mView.findViewById(R.id.minute);
		mSecond = (EditText)mView.findViewById(R.id.second);
        mMilliSecond = (EditText)mView.findViewById(R.id.millisecond);

		mMinute.setOnFocusChangeListener(this);
		mSecond.setOnFocusChangeListener(this);
		mMilliSecond.setOnFocusChangeListener(this);
		
        mMinute.addTextChangedListener(textWatcher);
        mSecond.addTextChangedListener(textWatcher);
        mMilliSecond.addTextChangedListener(textWatcher);
	}

	@Override
	public void onFocusChange(View view, boolean bFocus) {
		// Only gains of focus are tracked; losing focus keeps the previous field as current.
		if ( bFocus ) {
			if (view == mMinute) {
				mCurrentEditText = mMinute;
			} else if (view == mSecond) {
				mCurrentEditText = mSecond;
			}
			
			if (view == mMilliSecond) {
				mCurrentEditText = mMilliSecond;
			}
		}
	}

	private void initTransitionTimingInfo() {
		// A row's shown flag is its check state: row 0 reflects advance on click, row 1 advance
		// after time.
		if (mIsAdvClick == 0) {
			mMenuItems.get(0).setVisibility(false);
		} else {
			mMenuItems.get(0).setVisibility(true);
		}
		
		if (mIsAdvTime == 0) {
			mMenuItems.get(1).setVisibility(false);
			// With timed advance off, the fields are disabled and reset to "00".
			mMinute.setEnabled(false);
			mSecond.setEnabled(false);
            mMilliSecond.setEnabled(false);
            mMinute.setText("00");
            mSecond.setText("00");
            mMilliSecond.setText("00");
		} else {
			mMenuItems.get(1).setVisibility(true);
			mMinute.setEnabled(true);
			mSecond.setEnabled(true);
            mMilliSecond.setEnabled(true);
            
			// Minutes within the hour: total minutes minus whole hours times 60, so hours are
			// dropped. For example, 3723000 ms (1 h 2 min 3 s) shows "02".
			String time = String.format( "%02d",
					TimeUnit.MILLISECONDS.toMinutes((long) mAdvTime)
					- TimeUnit.HOURS
							.toMinutes(TimeUnit.MILLISECONDS
									.toHours((long) mAdvTime)));
			mMinute.setText(time);
			
			// Seconds within the minute: for 83450 ms the minute field shows "01", and this gives
			// 83 - 60 = 23.
			time = String.format( "%02d",
					TimeUnit.MILLISECONDS.toSeconds((long) mAdvTime)
							- TimeUnit.MINUTES
									.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes((long) mAdvTime)));
			mSecond.setText(time);
			
			// Leftover milliseconds divided by 10 into hundredths: 83450 leaves 450, shown as
			// "45".
			time = String.format( "%02d", 
					(TimeUnit.MILLISECONDS.toMillis((long) mAdvTime) 
							- TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds((long) mAdvTime)))/10 );
			mMilliSecond.setText(time);
		}
	}

	private void getSlideTransitionInfo() {
		EV.SLIDE_TRANSITION_INFO data = mCoreInterface.getSlideShowEffect(mCoreInterface.getCurrentPageIndex());
		mEffectType = data.nEffectType;
		mOptionType = data.nOptionType;
		mIsAdvClick = data.bAdvClick;
		mDuration = data.nDuration;
		mIsAdvTime = data.bAdvTime;
		mAdvTime = data.nAdvTime;
	}

	@Override
	public void onCommand( UiUnitView a_oView,  UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs ) {
		switch ( a_eCommand ) {
			case eUC_ItemSelect: {
				// The first argument is the row index; getWhatToDo maps it to the action code.
				int index = (Integer)a_aoArgs[0];
				int what = ((TransitionTimingMenuItem)mMenuItems.get(index)).getWhatToDo(); 
				onRunSelectedItemFuction(what);
				break;
			}
		}
	}
	
	public void onRunSelectedItemFuction(int what ) {
        // Reads the state of row 'what', which is valid because action codes equal row positions.
        boolean isShown = mMenuItems.get(what).isShown();
		switch (what) 	{
	        case TransitionTimingMenuItem.TRANSITION_ON_TOUCH:
	            if ( isShown ) {
		            mMenuItems.get(what).setVisibility(false);
	                mIsAdvClick = 0;
	            }
	            else {
		            mMenuItems.get(what).setVisibility(true);
	                mIsAdvClick = 1;
	            }
	            m_oListControl.getAdapter().notifyDataSetChanged();
	            break;
	            
	        case TransitionTimingMenuItem.TRANSITION_ATFTER:
	            if ( isShown ) {
	            	mMenuItems.get(what).setVisibility(false);
	                mIsAdvTime = 0;
	                // Turning timed advance off clears the stored time. Turning it on keeps the
	                // old mAdvTime until onDismiss rebuilds it from the fields.
	                mAdvTime = 0;
			        mMinute.setText("00");
			        mSecond.setText("00");
                    mMilliSecond.setText("00");
                    
                    mMinute.setEnabled(false);
                    mSecond.setEnabled(false);
                    mMilliSecond.setEnabled(false);
	            }
	            else {
		            mMenuItems.get(what).setVisibility(true);
	                mIsAdvTime = 1;
                    mMinute.setEnabled(true);
                    mSecond.setEnabled(true);
                    mMilliSecond.setEnabled(true);
	            }
	            m_oListControl.getAdapter().notifyDataSetChanged();
	            break;
	        default:
	            break;
		}
		// Applied on every toggle, so the core has the new flags before the popup closes.
		setApplyEffect();
	}
	
	private void setApplyEffect() {
		// When the flag is set, APPLY_ALL_PAGES is passed as the page index instead of the current
		// page's index.
		if ( m_bApplyAllPages ) 
				mCoreInterface.setSlideShowEffect(APPLY_ALL_PAGES, mEffectType,
						mOptionType, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);
		else
			mCoreInterface.setSlideShowEffect(mCoreInterface.getCurrentPageIndex(), mEffectType,
					mOptionType, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);
	}
	

    @Override
    protected boolean isShowAsActivityOnPhoneUI() {
        return true;
    }

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return WindowManager.LayoutParams.MATCH_PARENT;
	}
	
	@Override
	public String getTitleString(final Activity a_oActivity) {
		return a_oActivity.getString(R.string.slide_show_transition_title4);
	}

	@Override
	protected void onDismiss() {
		super.onDismiss();
		// Only when timed advance is on; otherwise the values applied by the last toggle stand.
		boolean isChecked = mMenuItems.get(1).isShown();
		if ( isChecked ) {
			int minutes = 0;
			int seconds = 0;
			int milliSeconds = 0;
			// Empty fields count as 0.
			if (mMinute.getText().toString().length() > 0)
				minutes = Integer.parseInt(mMinute.getText().toString());
			if (mSecond.getText().toString().length() > 0)
				seconds = Integer.parseInt(mSecond.getText().toString());
			if (mMilliSecond.getText().toString().length() > 0)
				milliSeconds = Integer.parseInt(mMilliSecond.getText().toString());
			// 분/초/10밀리초 단위 입력을 밀리초로 변환
			mAdvTime = 60000 * minutes + seconds * 1000 + milliSeconds * 10;
			// For example, fields 01, 23 and 45 give 60000 + 23000 + 450 = 83450 ms.
			setApplyEffect();
		}
	}

	/**
	 * Shared by all three fields. Changing the Editable inside afterTextChanged calls it again, so
	 * each clear and append runs a nested pass.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

	    @Override
	    public void afterTextChanged(Editable s) {

	        try {
	            String szStr = s.toString();
	            int nTime = 0;
	            int nDegree = 0;
	            int maxValue = MIN_SEC_MAX_VALUE;
	            
	            // Before any field has had focus, mCurrentEditText is null and the limit is 99.
	            if ( mCurrentEditText != mMinute && mCurrentEditText != mSecond)
	                maxValue = MILLI_SEC_MAX_VALUE;
	            // More than two characters: the field is cleared, then set to "0" if the text
	            // parses as zero, or to the limit otherwise. For example, "123" in the seconds
	            // field becomes "59" and "000" becomes "0".
	            if (szStr.length() > 2 ) {
                    s.clear();
                    EditorUtil.popupInputLimitationToast(mView.getContext(), 0, maxValue );
                    // The nested pass after clear sees an empty string, whose parse throws and is
                    // caught. If szStr itself is not a number, the field stays empty.
                    nDegree = Integer.parseInt(szStr);
	                if (nDegree == 0)
	                    s.append("0");
	                else
	                    s.append(String.valueOf(maxValue));
	            } else {
	                nTime = Integer.parseInt(szStr);
	                // Two characters or fewer: a negative value or one above the limit is replaced
	                // by the limit. For example, "75" or "-1" in the seconds field become "59",
	                // while "75" in the hundredths field stays.
	                if (nTime < 0 || nTime > maxValue) {
	                    s.clear();
	                    s.append(String.valueOf(maxValue));
	                    EditorUtil.popupInputLimitationToast(mView.getContext(), 0, maxValue );
	                }
	            }
	        }
	        catch (NumberFormatException e) {
	            
	        }
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	        
	    }
	};
	
	/**
	 * List row that carries the action code run when it is selected.
	 */
	public static class TransitionTimingMenuItem extends UiUnit_ListControl.Item {
		public static final int TRANSITION_ON_TOUCH = 0;
		public static final int TRANSITION_ATFTER = 1;

		protected int mWhatToDo;

		public TransitionTimingMenuItem(String a_strName, int a_nImageResourceId, int a_optionImageResourceId, int menuIndex) {
			super(a_strName, a_nImageResourceId, a_optionImageResourceId);
			mWhatToDo = menuIndex;
		}

		public int getWhatToDo() {
			return mWhatToDo;
		}
	}

	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		// The timing popup is enabled for every effect type, unlike the option popup.
		return true;
	}
}
