/*
 * Shows and edits the character effects of the current selection: bold, italic, underline with its
 * style and color, single and double strikeout, outline, emboss and engrave, superscript and
 * subscript, and upper or lower case. onCreateView inflates and binds the widgets, trims the
 * underline styles for type 2, and sets the case buttons from the selected text. onCreate detaches
 * every listener and sets m_bInitialized. onRefresh calls updateUI, which reads each style back
 * from mCoreInterface, applies per-type visibility and attaches the listeners last. Clicks reach
 * the core through onClick, underline style radios through onCheckedChanged and palette picks
 * through OnColorChanged; toggle then unchecks boxes that exclude the one just changed.
 */
package com.privenex.office.uxcontrol.uicontrol.pages;

import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.privenex.CommonContext;
import com.privenex.common.UDM;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiCenteredRadioButton;
import com.privenex.office.uxcontrol.uicontrol.UiPropertyEditPage;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;
import com.privenex.util.EditorUtil;

public class UiPanelFontEffectPropertyEditPage extends UiPropertyEditPage implements View.OnClickListener,
                                                                                    View.OnKeyListener,
                                                                                    RadioGroup.OnCheckedChangeListener,
                                                                                    UiColorPaletteView.OnColorChangedListener {
    private CheckBox              mCbBold;
    private CheckBox              mCbItalic;
    private CheckBox              mCbUnderLine;
    private CheckBox              mCbStrike;
    private CheckBox              mCbOutline;
    private CheckBox              mCbSuperScript_2003;
    private CheckBox              mCbSubScript_2003;
    private LinearLayout          mGrpCubicEffect;
    private CheckBox              mCbEmboss;
    private CheckBox              mCbEngrave;
    private LinearLayout          mPositionEffectArea;
    private CheckBox              mCbSuperScript;
    private CheckBox              mCbSubScript;
    private LinearLayout          mLlUnderlineDetail;
    private RadioGroup            mRgUnderDetail;
    private RadioGroup            mRgUnderDetail2;
    private UiColorPaletteView    mPalatteUnderLineColor;

    /**
     * Plain buttons rather than check boxes, so their only state is enabled or disabled, set
     * through toggleForLowerUpper.
     */
    private ImageButton mCbUppercase;
    private ImageButton mCbLowercase;
    
	/**
	 * Which of the two case buttons is enabled: both, neither, only lower case or only upper case.
	 */
	public enum LOWER_UPPER_TYPE
	{
		BTN_LOWER_UPPER_ENABLE,
		BTN_LOWER_UPPER_DISABLE,
		BTN_LOWER_ENABLE,
		BTN_UPPER_ENABLE
	};
    
    private CheckBox mCbStrikeTwo;
	/**
	 * Passed as the height in pixels of the underline detail area when getType() is 2 and half of
	 * its style rows are hidden.
	 */
	private static final int SHEET_UNDERLINE_HEIGHT = 57;

    /**
     * Maps each underline style radio button ID to the style number sent to setUnderlineStyle;
     * updateUI reads it in reverse with indexOfValue to find the button for the core's current
     * style.
     */
    private static final SparseArray<Integer> UNDERLINE_TYPE_MAP = new SparseArray<Integer>();
    
    static {
        // underline_1 to underline_6 sit in mRgUnderDetail and underline_7 to underline_9 in
        // mRgUnderDetail2, as toggle and updateUI assume.
        UNDERLINE_TYPE_MAP.append(R.id.underline_1, 1);
        UNDERLINE_TYPE_MAP.append(R.id.underline_2, 3);
        UNDERLINE_TYPE_MAP.append(R.id.underline_3, 11);
        UNDERLINE_TYPE_MAP.append(R.id.underline_4, 4);
        UNDERLINE_TYPE_MAP.append(R.id.underline_5, 5);
        UNDERLINE_TYPE_MAP.append(R.id.underline_6, 7);
        UNDERLINE_TYPE_MAP.append(R.id.underline_7, 9);
        UNDERLINE_TYPE_MAP.append(R.id.underline_8, 17);
        UNDERLINE_TYPE_MAP.append(R.id.underline_9, 10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container here; the caller adds the returned view.
        View view = inflater.inflate(R.layout.frame_page_word_property_font_effect, container, false);
        mCbBold = (CheckBox)view.findViewById(R.id.bold);
        mCbItalic = (CheckBox)view.findViewById(R.id.italic);
        mCbUnderLine = (CheckBox)view.findViewById(com.privenex.uilibrary.R.id.underline);
        mCbStrike = (CheckBox)view.findViewById(R.id.strike);
        mCbStrikeTwo = (CheckBox)view.findViewById(R.id.strike_two);
        mCbOutline = (CheckBox)view.findViewById(R.id.outline);
        mCbSuperScript_2003 = (CheckBox)view.findViewById(R.id.superscript_2003);
        mCbSubScript_2003 = (CheckBox)view.findViewById(R.id.subscript_2003);
        mGrpCubicEffect = (LinearLayout)view.findViewById(R.id.cubic_effect);
        mCbEmboss = (CheckBox)view.findViewById(R.id.emboss);
        mCbEngrave = (CheckBox)view.findViewById(R.id.engrave);
        mPositionEffectArea = (LinearLayout)view.findViewById(R.id.position_effect);
        mCbSuperScript = (CheckBox)view.findViewById(R.id.superscript);
        mCbSubScript = (CheckBox)view.findViewById(R.id.subscript);
        
        // 대문자소문자
        mCbUppercase= (ImageButton)view.findViewById(R.id.uppercase);
        mCbLowercase= (ImageButton)view.findViewById(R.id.lowercase);
        
        mRgUnderDetail = (RadioGroup)view.findViewById(R.id.underline_detail_radio_1);
        mRgUnderDetail2 = (RadioGroup)view.findViewById(R.id.underline_detail_radio_2);
        mPalatteUnderLineColor = (UiColorPaletteView)view.findViewById(R.id.palette);
        // The palette offers the preset font colors; its picks arrive in OnColorChanged once
        // updateUI has registered this page.
        mPalatteUnderLineColor.setPreferenceColors(UDM.preferenceColor.FONT_COLORS, true);
        mLlUnderlineDetail = (LinearLayout)view.findViewById(R.id.underline_detail);

        // 타입 2에서는 underline detail style이 반으로 줄어든다.
        if(getType() == 2) {
            // For type 2 only underline_1 and underline_2 stay visible: styles 3 to 6, the whole
            // second radio group and the color palette are hidden.
            mLlUnderlineDetail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SHEET_UNDERLINE_HEIGHT));
            view.findViewById(R.id.underline_3).setVisibility(View.GONE);
            view.findViewById(R.id.underline_4).setVisibility(View.GONE);
            view.findViewById(R.id.underline_5).setVisibility(View.GONE);
            view.findViewById(R.id.underline_6).setVisibility(View.GONE);
            view.findViewById(R.id.underline_detail_radio_2_holder).setVisibility(View.GONE);
            mPalatteUnderLineColor.setVisibility(View.GONE);
        }
        
        // 초기 UI 셋팅
        toggleForLowerUpper(LOWER_UPPER_TYPE.BTN_LOWER_UPPER_ENABLE);
        
		// 선택한 문자열 대문자소문자 설정
		String strText = CoCoreFunctionInterface.getInstance().getMarkString();
		// A selection that is all upper case leaves only the lower-case button enabled, and an all
		// lower-case one leaves only the upper-case button, as after a click on either. A mixed
		// selection keeps both enabled. A selection with no ASCII letter disables both.
		if (strText != null && strText.length() > 0)
		{
			// Only ASCII letters count here, so a selection such as "123" disables both case
			// buttons; a null or empty selection keeps both enabled from the default above.
			if (isExistEng(strText) == true)
			{
				if (EditorUtil.checkLowerUpperCase(strText, true) == true)
				{
					toggleForLowerUpper(LOWER_UPPER_TYPE.BTN_LOWER_ENABLE);
				}
				else if (EditorUtil.checkLowerUpperCase(strText, false) == true)
				{
					toggleForLowerUpper(LOWER_UPPER_TYPE.BTN_UPPER_ENABLE);
				}
			}
			else
			{
				toggleForLowerUpper(LOWER_UPPER_TYPE.BTN_LOWER_UPPER_DISABLE);
			}
		}
        
        return view;
    }
    
    @Override
    public void onCreate() {
        // Listeners are cleared so no widget reaches the core before updateUI has loaded the
        // current styles and attached them again.
        mCbBold.setOnClickListener(null);
        mCbItalic.setOnClickListener(null);
        mCbUnderLine.setOnClickListener(null);
        mCbStrike.setOnClickListener(null);
        mCbStrikeTwo.setOnClickListener(null);
        mCbOutline.setOnClickListener(null);
        mCbSuperScript_2003.setOnClickListener(null);
        mCbSubScript_2003.setOnClickListener(null);
        mCbEmboss.setOnClickListener(null);
        mCbEngrave.setOnClickListener(null);
        mCbSuperScript.setOnClickListener(null);
        mCbSubScript.setOnClickListener(null);
        mCbUppercase.setOnClickListener(null);
        mCbLowercase.setOnClickListener(null);

        mRgUnderDetail.setOnCheckedChangeListener(null);
        mRgUnderDetail2.setOnCheckedChangeListener(null);
        mPalatteUnderLineColor.setOnColorChangedListener(null);
        
        // Until this is set, onCheckedChanged ignores every radio change.
        m_bInitialized = true;
    }
    
    @Override
    public void onClick(View v) {
        // A CheckBox has already flipped its state when its click listener runs, so this is the
        // new state; for the case ImageButtons it stays false. A call from onKey skips that flip
        // and sees the old state.
        boolean isChecked = false;
        if(v instanceof CheckBox) {
            CheckBox chkbox = (CheckBox)v;
            isChecked = chkbox.isChecked();
        }
        
        int id = v.getId();
        
        switch(id) {
        case R.id.bold :
            mCoreInterface.toggleBold();
            break;
        case R.id.italic:
            mCoreInterface.toggleItalic();
            break;
        case com.privenex.uilibrary.R.id.underline : {
        	mCoreInterface.toggleUnderline();
            // For type 3 on a 2003 document the detail panel is never shown; checking underline
            // only clears any leftover style radio.
            if(getType() == 3 && mCoreInterface.isDocType2003()){
            	if(isChecked){
        			mRgUnderDetail.clearCheck();
            	}
            }else{
            	if(isChecked) {
	                Animation anim = AnimationUtils.loadAnimation(CommonContext.getApplicationContext()
	                        , R.anim.underline_detail_animation);
	                // Checking underline slides the style panel in; when the animation ends
	                // underline_1 is checked, which runs onCheckedChanged and sends style 1 to the
	                // core.
	                mLlUnderlineDetail.startAnimation(anim);
	                mLlUnderlineDetail.setVisibility(View.VISIBLE);
	            	
	                anim.setAnimationListener(new Animation.AnimationListener() {
	        			
	        			@Override
	        			public void onAnimationStart(Animation animation) {
	        			}
	        			
	        			@Override
	        			public void onAnimationRepeat(Animation animation) {
	        			}
	        			
	        			@Override
	        			public void onAnimationEnd(Animation animation) {
	        				mRgUnderDetail.check(R.id.underline_1);
	        				// When the font mask equals this value, palette preset item 23 is
	        				// marked checked; updateUI applies the same rule on refresh.
	        				if(CoCoreFunctionInterface.getInstance().getFontMaskAttr() == 536887296) {
	        					mPalatteUnderLineColor.getGridPreset().setItemChecked(23, true);
	        				}
	        			}
	        		});
            	} else {
                    // Unchecking underline hides the panel and clears both style groups; each
                    // clearCheck reports ID -1 to onCheckedChanged, which sends nothing to the
                    // core.
                    mLlUnderlineDetail.setVisibility(View.GONE);
                    mRgUnderDetail.clearCheck();
                    mRgUnderDetail2.clearCheck();
            	}
        	}
            break;
        }
        case R.id.strike:
            mCoreInterface.toggleStrikeout();
            break;
        case R.id.strike_two:
        	// An exception from the core is printed and dropped, and toggle(id) below still runs
        	// so the exclusive boxes are unchecked anyway.
        	try {
        		mCoreInterface.toggleDoubleStrikeout();
        	} catch ( Exception e ) {
        		e.printStackTrace();
        	}
            break;
        case R.id.outline:
            try {
                mCoreInterface.toggleOutline();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            break;
        case R.id.superscript_2003:
            try {
            	mCoreInterface.toggleSuperscript();
            } catch ( Exception e ) {
            	e.printStackTrace();
            }
            break;
        case R.id.subscript_2003:
            try {
            	mCoreInterface.toggleSubscript();
            } catch ( Exception e ) {
            	e.printStackTrace();
            }
            break;
        case R.id.emboss:
            try {
                mCoreInterface.toggleEmboss();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            break;
        case R.id.engrave:
            try {
                mCoreInterface.toggleEngrave();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            break;
        case R.id.superscript:
            try {
                mCoreInterface.toggleSuperscript();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            break;
        case R.id.subscript:
            try {
                mCoreInterface.toggleSubscript();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            break;
       // 대문자/소문자
        case R.id.uppercase:
        	// Case code 2 is sent for upper case and 3 for lower case; after the delay only the
        	// opposite button is left enabled, the same state onCreateView sets for an all upper
        	// or all lower case selection.
        	mCoreInterface.setFontChangeCase(2);
            // 200 Milli sec 후에 적용
        	new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					toggleForLowerUpper(LOWER_UPPER_TYPE.BTN_LOWER_ENABLE);
				}
			}, 200);
        	break;
        case R.id.lowercase:
        	mCoreInterface.setFontChangeCase(3);
            // 200 Milli sec 후에 적용
        	new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					toggleForLowerUpper(LOWER_UPPER_TYPE.BTN_UPPER_ENABLE);
				}
			}, 200);
        	break;
        default :
            break;
        }
        
        // Runs for every clicked ID; toggle ignores IDs without a partner, such as bold or the
        // case buttons.
        toggle(id);
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(!m_bInitialized)
            return;
        
        // One listener serves both radio groups, so the ID is looked up in the first group and
        // then the second. clearCheck reports -1, which matches no view, so nothing is sent.
        UiCenteredRadioButton targetCheckbox = (UiCenteredRadioButton)mRgUnderDetail.findViewById(checkedId);
        if(targetCheckbox == null) {
            targetCheckbox = (UiCenteredRadioButton)mRgUnderDetail2.findViewById(checkedId);
        }
        if(targetCheckbox != null && targetCheckbox.isChecked()) {
            // Only a button that is now checked sets the style; for example underline_3 sends 11
            // and underline_7 sends 9.
            mCoreInterface.setUnderlineStyle(UNDERLINE_TYPE_MAP.get(checkedId));
            
            // 팔레트의 첫 항목이 선택된 상태면 현재 밑줄 색을 팔레트에 반영한다.
            if ( mPalatteUnderLineColor.getGridPreset().getCheckedItemPosition() == 0 ) {
            	try {
                	// A failure while reading the underline color is printed and leaves the
                	// palette selection as it was.
                	mPalatteUnderLineColor.setSelectIfPossible(mCoreInterface.getUnderlineColor());
            	} catch ( Exception e ) {
            		e.printStackTrace();
            	}
            }
        }
        
        // Clears the other group so that across both groups at most one underline style is
        // checked.
        toggle(checkedId);
    }

    @Override
    public void OnColorChanged(UiColorPaletteView oView, int nSelColor) {
        // A color value of 0 is not sent to the core.
        if(nSelColor == 0)
            return;
        mCoreInterface.setUnderlineColor(nSelColor);
    }
    
    /**
     * Keeps exclusive effects apart on screen only: outline against emboss and engrave, single
     * against double strike, and superscript against subscript in both the normal and the 2003
     * set. setChecked does not fire the click listener, so the core is not toggled again.
     */
    private void toggle(int id) {
        if(id == R.id.outline) {
            if(mCbEmboss.isChecked()) {
                mCbEmboss.setChecked(false);
            }
            if(mCbEngrave.isChecked()) {
                mCbEngrave.setChecked(false);
            }
        }
        
        if(id == R.id.emboss || id == R.id.engrave) {
            if(mCbOutline.isChecked()) {
                mCbOutline.setChecked(false);
            }
        } else if (id == R.id.strike) {
        	if ( mCbStrikeTwo.isChecked() ) {
        		mCbStrikeTwo.setChecked(false);
        	}
        } else if (id == R.id.strike_two) {
        	if ( mCbStrike.isChecked() ) {
        		mCbStrike.setChecked(false);
        	}
        } else if (id == R.id.superscript) {
        	if ( mCbSubScript.isChecked() ) {
        		mCbSubScript.setChecked(false);
        	}
        } else if (id == R.id.subscript) {
        	if ( mCbSuperScript.isChecked() ) {
        		mCbSuperScript.setChecked(false);
        	}
        } else if (id == R.id.superscript_2003) {
        	if ( mCbSubScript_2003.isChecked() ) {
        		mCbSubScript_2003.setChecked(false);
        	}
        } else if (id == R.id.subscript_2003) {
        	if ( mCbSuperScript_2003.isChecked() ) {
        		mCbSuperScript_2003.setChecked(false);
        	}
        } else if (id == R.id.underline_1 || id == R.id.underline_2 || id == R.id.underline_3 ||
        		   id == R.id.underline_4 || id == R.id.underline_5 || id == R.id.underline_6) {
        	// The guard means the other group is cleared only when this ID was checked, not when
        	// it was just unchecked.
        	UiCenteredRadioButton rb = (UiCenteredRadioButton)mRgUnderDetail.findViewById(id);
        	if ( rb.isChecked() ) {
        		mRgUnderDetail2.clearCheck();
        	}
        } else if (id == R.id.underline_7 || id == R.id.underline_8 || id == R.id.underline_9 ) {
        	UiCenteredRadioButton rb = (UiCenteredRadioButton)mRgUnderDetail2.findViewById(id);
        	if ( rb.isChecked() ) {
        		mRgUnderDetail.clearCheck();
        	}
        }
    }
    
    @Override
    public void onRefresh() {
        super.onRefresh();
        updateUI();
    }
    
    private void updateUI() {
        // Everything starts unchecked so any style the core does not report shows as off; the
        // hidden 2003 boxes are reset too.
        mCbBold.setChecked(false);
        mCbItalic.setChecked(false);
        mCbOutline.setChecked(false);
        mCbStrike.setChecked(false);
        mCbStrikeTwo.setChecked(false);
        mCbUnderLine.setChecked(false);
        mLlUnderlineDetail.setVisibility(View.GONE);
        mRgUnderDetail.clearCheck();
        mRgUnderDetail2.clearCheck();
        mCbEmboss.setChecked(false);
        mCbEngrave.setChecked(false);
        mCbSuperScript.setChecked(false);
        mCbSubScript.setChecked(false);
        mCbSuperScript_2003.setChecked(false);
        mCbSubScript_2003.setChecked(false);

        if(mCoreInterface.hasBoldStyle()) {
            mCbBold.setChecked(true);
        }
        
        if(mCoreInterface.hasItalicStyle()) {
            mCbItalic.setChecked(true);
        }
        
        // Each optional query is wrapped, so a failing one leaves its box unchecked and the rest
        // of the refresh still runs.
        try {
	        if(mCoreInterface.hasOutlineStyle()) {
	            mCbOutline.setChecked(true);
	        }
        } catch ( Exception e ) {
        	e.printStackTrace();
        }
        
        if(mCoreInterface.hasStrikeoutStyle()) {
            mCbStrike.setChecked(true);
        }
        
        try {
        	if ( mCoreInterface.hasDoubleStrikeoutStyle() ) {
        		mCbStrikeTwo.setChecked(true);
        	}
        } catch ( Exception e ) {
        	e.printStackTrace();
        }
        
        if(mCoreInterface.hasUnderlineStyle()) {
            int nMaskFontAtt = CoCoreFunctionInterface.getInstance().getFontMaskAttr();
            mCbUnderLine.setChecked(true);
            // Type 3 on a 2003 document shows only the underline checkbox, without the style
            // panel.
            if(getType() == 3 && mCoreInterface.isDocType2003()){
            }else{
                mLlUnderlineDetail.setVisibility(View.VISIBLE);
                int curStyle = mCoreInterface.getUnderlineStyle();
                
                // A style missing from the map gives a negative index and leaves both groups
                // cleared; style 17, for example, maps back to underline_8 and is checked in the
                // second group.
                int idx = UNDERLINE_TYPE_MAP.indexOfValue(curStyle);
                if(idx >= 0) {
                    int id = UNDERLINE_TYPE_MAP.keyAt(idx);
                    switch(id) {
                    case R.id.underline_1:
                    case R.id.underline_2:
                    case R.id.underline_3:
                    case R.id.underline_4:
                    case R.id.underline_5:
                    case R.id.underline_6:
                        mRgUnderDetail.check(id);
                        break;
                    case R.id.underline_7:
                    case R.id.underline_8:
                    case R.id.underline_9:
                        mRgUnderDetail2.check(id);
                        break;
                    }
                }
            }
            // Otherwise the palette selects the core's underline color if it offers that color.
            if(nMaskFontAtt == 536887296) {
                mPalatteUnderLineColor.getGridPreset().setItemChecked(23, true);
            } else {
            	try {
					mPalatteUnderLineColor.setSelectIfPossible(mCoreInterface.getUnderlineColor());
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }
        
        try {
	        // Superscript is checked first, so if the core reports both, only the superscript
	        // boxes are checked. Both sets are updated whichever is visible.
	        if(mCoreInterface.hasSuperscriptStyle()) {
	            mCbSuperScript.setChecked(true);
	            mCbSuperScript_2003.setChecked(true);
	        } else if(mCoreInterface.hasSubscriptStyle()) {
	            mCbSubScript.setChecked(true);
	            mCbSubScript_2003.setChecked(true);
	        } else {
	        	mCbSubScript.setChecked(false);
	        	mCbSubScript_2003.setChecked(false);
	        	mCbSuperScript.setChecked(false);
	        	mCbSuperScript_2003.setChecked(false);
	        }
        } catch ( Exception e ) {
        	e.printStackTrace();
        }
        
        try {
        	// Emboss wins over engrave, matching the exclusion that toggle keeps.
        	if ( mCoreInterface.hasEmbossStyle() ) {
        		mCbEmboss.setChecked(true);
        	} else if ( mCoreInterface.hasEngraveStyle() ) {
        		mCbEngrave.setChecked(true);
        	}
        } catch ( Exception e ) {
        	e.printStackTrace();
        }
        
        // Per-type visibility: type 2 hides double strike, outline and the emboss/engrave group;
        // type 3 hides more, with the 2003 document case switching to the 2003 superscript and
        // subscript boxes.
        if(getType() == 2) {
        	mCbStrikeTwo.setVisibility(View.GONE);
            mCbOutline.setVisibility(View.GONE);
            mGrpCubicEffect.setVisibility(View.GONE);
        } else if(getType() == 3) {
        	if(mCoreInterface.isDocType2003()){
        		mCbStrike.setVisibility(View.GONE);
        		mCbStrikeTwo.setVisibility(View.GONE);
        		mCbOutline.setVisibility(View.GONE);
        		mGrpCubicEffect.setVisibility(View.GONE);
        		mPositionEffectArea.setVisibility(View.GONE);
        		mCbSuperScript_2003.setVisibility(View.VISIBLE);
        		mCbSubScript_2003.setVisibility(View.VISIBLE);
        	}else{
        		mCbOutline.setVisibility(View.GONE);
                mGrpCubicEffect.setVisibility(View.GONE);
                
                // Single strike is also hidden when the core reports document ext type 1.
                if(mCoreInterface.getDocumentExtType() == 1) {
                    mCbStrike.setVisibility(View.GONE);
                }
                
        	}
            
        }
        
        // Attached only after all the setChecked, check and clearCheck calls above, so on the
        // first refresh those changes reach no handler.
        mCbBold.setOnClickListener(this);
        mCbItalic.setOnClickListener(this);
        mCbUnderLine.setOnClickListener(this);
        mCbStrike.setOnClickListener(this);
        mCbStrikeTwo.setOnClickListener(this);
        mCbOutline.setOnClickListener(this);
        mCbSuperScript_2003.setOnClickListener(this);
        mCbSubScript_2003.setOnClickListener(this); 
        mCbEmboss.setOnClickListener(this);
        mCbEngrave.setOnClickListener(this);
        mCbSuperScript.setOnClickListener(this);
        mCbSubScript.setOnClickListener(this);
        
        // 대문자/소문자
        mCbUppercase.setOnClickListener(this);
        mCbLowercase.setOnClickListener(this);

        mRgUnderDetail.setOnCheckedChangeListener(this);
        mRgUnderDetail2.setOnCheckedChangeListener(this);
        mPalatteUnderLineColor.setOnColorChangedListener(this);
    }
    
    
    // View.OnKeyListener ------------------------------------------------
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        
        // Only the key-down of space on a CheckBox is handled and consumed; any other key or view
        // returns false for default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(v instanceof CheckBox) {
                switch(keyCode) {
                case KeyEvent.KEYCODE_SPACE:
                    // Calls onClick directly without toggling the box, so onClick reads the box's
                    // unchanged checked state.
                    onClick(v);
                    return true;
                }
            }
        }
        
        return false;
    }
	
	// 문자열에 영문이 포함되어 있는지 검사
	private boolean isExistEng(String strText)
	{
		// Null or empty text has no letters.
		if (strText == null || strText.length() < 1)
		{
			return false;
		}

		for (int i = 0; i < strText.length(); i++)
		{
			char c = strText.charAt(i);

			// Stops at the first ASCII letter: "a1" returns true at index 0, while text of digits
			// or non-Latin characters only returns false.
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))
			{
				return true;
			}
		}

		return false;
	}

	// 대문자(true) 소문자(false) 버튼 활성화 비활성화 하기
	private void toggleForLowerUpper(LOWER_UPPER_TYPE nEnableType) {
		// Every enum value sets both buttons, so each call fully replaces the previous enabled
		// state.
		if (nEnableType.equals(LOWER_UPPER_TYPE.BTN_LOWER_ENABLE) == true) {
			mCbLowercase.setEnabled(true);
			mCbUppercase.setEnabled(false);
		} else if (nEnableType.equals(LOWER_UPPER_TYPE.BTN_UPPER_ENABLE) == true) {
			mCbLowercase.setEnabled(false);
			mCbUppercase.setEnabled(true);
		} else if (nEnableType.equals(LOWER_UPPER_TYPE.BTN_LOWER_UPPER_ENABLE) == true) {
			mCbLowercase.setEnabled(true);
			mCbUppercase.setEnabled(true);
		} else if (nEnableType.equals(LOWER_UPPER_TYPE.BTN_LOWER_UPPER_DISABLE) == true) {
			mCbLowercase.setEnabled(false);
			mCbUppercase.setEnabled(false);
		}
	}

}
