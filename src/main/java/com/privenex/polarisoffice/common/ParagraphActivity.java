/*
 * An Android activity that edits one paragraph's formatting: horizontal alignment, direction,
 * left, right and first-line indents, line spacing, space before and after, and, for slides,
 * vertical alignment. PrepareResources reads the starting values from the launching Intent's
 * extras, fills the views and wires the listeners. The radio-group listeners keep the chosen codes
 * in fields, while one shared TextWatcher clamps each numeric field to its bounds and enables or
 * disables OK. The line-space dialog switches the spacing type and converts the value. On OK, the
 * fields and edit texts are packed into a result Intent; the "id_isslide" extra decides the layout
 * and which controls exist.
 */
package com.privenex.polarisoffice.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

public class ParagraphActivity extends BaseActivity
{
	private final String LOG_CAT = "ParagraphActivity";
	/**
	 * Comes from the "id_isslide" extra. When true, the slide layout is used, the justify button
	 * is never looked up and stays null, the vertical-alignment controls are wired, and
	 * "id_valign" is added to the result.
	 */
	private boolean mbSlide = false;
	RelativeLayout   direction_layout = null;
	RadioGroup		 mVAlignRG = null;
	RadioGroup		 mDirectionRG = null;
	SelectibleRadioButton mLeftToRightBtn = null;
	SelectibleRadioButton mRightToLeftBtn = null;
	/**
	 * Alignment code set by HAlighCheckedListener: 0 left, 1 right, 2 center, 3 justify.
	 */
	private int mHAlign = 0;
	private int mDirection = 0;
	/**
	 * Stays -1 outside slide mode. In slide mode, VAlighCheckedListener sets it to 4 (top), 5
	 * (middle) or 6 (bottom).
	 */
	private int mVAlign = -1;
	private int		mBUndo = 0;
	/**
	 * Labels from R.array.line_space_value, indexed by mLineSpaceType, so that type must stay a
	 * valid index. PrepareResources turns any incoming type above 1 into 0.
	 */
	CharSequence[]  m_LinespaceList;
	
	private AlertDialog		mLineSpaceDlg = null;
	
	private EditText		mLeftIndentEdit = null;	
	private EditText		mRightIndentEdit = null;	
	private EditText		mFirstlineIndentEdit = null;	
	private EditText 		mLineSpaceEdit = null;
	private EditText		mBeforeSpaceEdit = null;	
	private EditText		mAfterSpaceEdit = null;	
	
	/**
	 * Read from the Intent and returned unchanged; no code here changes it.
	 */
	private int				mFirstLineIndentType = 0;
	/**
	 * Selects the validation range for mLineSpaceEdit: type 1 uses MIN/MAX_LINESPACE_PER (1..600),
	 * any other type uses MIN/MAX_LINESPACE_PT (1..200).
	 */
	private int				mLineSpaceType = 0;
	
	/**
	 * Kept so that repeated range errors reuse one toast and update its text instead of queuing
	 * new toasts.
	 */
	private Toast			mToastMsg = null;
		
	private Button			mLineSpaceSpin = null;
	
	RadioGroup				mHAlignRG = null;
	
	SelectibleRadioButton mLeftAlignBtn = null;
	SelectibleRadioButton mCenterAlignBtn = null;
	SelectibleRadioButton mRightAlignBtn = null;
	SelectibleRadioButton mJustifyAlignBtn = null;

	SelectibleRadioButton mTopAlignBtn = null;
	SelectibleRadioButton mMiddleAlignBtn = null;
	SelectibleRadioButton mBottomAlignBtn = null;
	
	Button					mOKBtn		= null;
	Button					mCancelBtn	= null;
	

	/**
	 * Inclusive bounds applied by afterTextChanged. An entry outside them is replaced by the bound
	 * it crossed.
	 */
	private static final int	MAX_LEFTINDENT = 136;
	private static final int	MIN_LEFTINDENT = 0;
	private static final int	MAX_RIGHTINDENT = 82;
	private static final int	MIN_RIGHTINDENT = 0;
	private static final int	MAX_FIRSTINDENT = 316;
	private static final int	MIN_FIRSTINDENT = 0;
	private static final int	MAX_BEFORESPACE = 316;
	private static final int	MIN_BEFORESPACE = 0;
	private static final int	MAX_AFTERSPACE = 316;
	private static final int	MIN_AFTERSPACE = 0;
	private static final int	MAX_LINESPACE_PT = 200;
	private static final int	MIN_LINESPACE_PT = 1;
	private static final int	MAX_LINESPACE_PER = 600;
	private static final int	MIN_LINESPACE_PER = 1;
	
	/**
	 * Unchecks every alignment button and then checks only the chosen one, so the buttons always
	 * show a single selection. An id not listed in the switch leaves all of them unchecked and
	 * mHAlign unchanged.
	 */
	private RadioGroup.OnCheckedChangeListener HAlighCheckedListener = new RadioGroup.OnCheckedChangeListener() 
	{
		public void onCheckedChanged(RadioGroup group, int checkedId) 
		{
			mLeftAlignBtn.setChecked(false);
			mCenterAlignBtn.setChecked(false);
			mRightAlignBtn.setChecked(false);
			// mJustifyAlignBtn is null in slide mode, so it is touched only when mbSlide is false.
			if(!mbSlide)
				mJustifyAlignBtn.setChecked(false);
			
			switch (checkedId)
			{
				case R.id.left_align_btn:
					mLeftAlignBtn.setChecked(true);
					mHAlign = 0;
					break;
				case R.id.center_align_btn:	
					mCenterAlignBtn.setChecked(true);
					mHAlign = 2;
				break;
				case R.id.right_align_btn:	
					mRightAlignBtn.setChecked(true);
					mHAlign = 1;
				break; 	
				case R.id.justify_align_btn:	
					mJustifyAlignBtn.setChecked(true);
					mHAlign = 3;
				break; 
			}	
		}	
	};

	/**
	 * Works the same way as the alignment listener: clears both direction buttons, then checks the
	 * chosen one and records 0 for left-to-right or 1 for right-to-left.
	 */
	private RadioGroup.OnCheckedChangeListener DirectionCheckedListener = new RadioGroup.OnCheckedChangeListener()
	{
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			mLeftToRightBtn.setChecked(false);
			mRightToLeftBtn.setChecked(false);
			
			switch (checkedId)
			{
				case R.id.left_to_right_btn:
					mLeftToRightBtn.setChecked(true);
					mDirection = 0;
					break;
				case R.id.right_to_left_btn:
					mRightToLeftBtn.setChecked(true);
					mDirection = 1;
					break;
			}	
		}	
	};
		
	private RadioGroup.OnCheckedChangeListener VAlighCheckedListener = new RadioGroup.OnCheckedChangeListener() 
	{
		public void onCheckedChanged(RadioGroup group, int checkedId) 
		{
			///Slide VAlignment
			mTopAlignBtn.setChecked( false);
			mMiddleAlignBtn.setChecked(false);
			mBottomAlignBtn.setChecked( false);
			// Any id other than top or bottom falls through to middle, so a selection always
			// leaves mVAlign at 4, 5 or 6.
			switch (checkedId)
			{
				case R.id.top_align_btn:
					mTopAlignBtn.setChecked( true);
					mVAlign = 4;
				break;
				case R.id.bottom_align_btn:
					mBottomAlignBtn.setChecked( true);
					mVAlign = 6;
				break;
				case R.id.middle_align_btn:	
				default : 
					mVAlign = 5;
					mMiddleAlignBtn.setChecked( true);
				break;
			}	
		}	
	};

	
	/**
	 * Shared click handler for OK, Cancel, the three radio groups and the individual radio
	 * buttons. Clicks on individual buttons match no case here; their state is handled by the
	 * groups' change listeners.
	 */
	private View.OnClickListener OkCancelBtnClick = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			switch(v.getId())
			{
				case R.id.paragraph_ok_btn:
				{
					// Each edit text is parsed with Integer.valueOf, which throws on empty text.
					// The TextWatcher disables OK whenever the field being edited becomes empty,
					// and these parses depend on that.
					Intent data = new Intent();
					data.putExtra("id_halign", mHAlign);
					// Vertical alignment is returned only for slides, matching where it was read.
					if(mbSlide)
						data.putExtra("id_valign", mVAlign);
					
					data.putExtra("id_left_indent", Integer.valueOf(mLeftIndentEdit.getText().toString()));
					data.putExtra("id_right_indent", Integer.valueOf(mRightIndentEdit.getText().toString()));
					data.putExtra("id_firstline_indent_type", mFirstLineIndentType);
					data.putExtra("id_firstline_indent", Integer.valueOf(mFirstlineIndentEdit.getText().toString()));
					data.putExtra("id_line_space_type", mLineSpaceType);
					data.putExtra("id_line_space", Integer.valueOf(mLineSpaceEdit.getText().toString()));
					data.putExtra("id_before_space", Integer.valueOf(mBeforeSpaceEdit.getText().toString()));
					data.putExtra("id_after_space", Integer.valueOf(mAfterSpaceEdit.getText().toString()));
					data.putExtra("id_ParaDirection", mDirection);					
					data.putExtra("id_bUndo", mBUndo);
					// setResult must come before finish so that the caller receives RESULT_OK with
					// this data.
					setResult(RESULT_OK, data);
					finish();
				}
				break; 
				
				// Finishing without setResult hands the caller Android's default RESULT_CANCELED
				// and no data.
				case R.id.paragraph_cancel_btn:
					finish();
				break;
				
				// A click on a radio group itself only plays the key-click sound.
				case R.id.halignment:
				case R.id.direction:
				case R.id.valignment:
					Utils.playKeyClickSoundEffect(getBaseContext());
				break;
			}	
		}	
	};
	
	@Override
	protected void onDestroy() 
	{
		CMLog.v(LOG_CAT, "onDestroy");
		super.onDestroy();
	}	
	
	@Override
	public void onBackPressed() 
	{
		CMLog.v(LOG_CAT, "onBackPressed");
		super.onBackPressed();
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // Builds the whole UI before the title is set. onLocaleChange repeats the same pair of
        // calls.
        PrepareResources();
        setTitle(R.string.dm_paragraph);
	}
    
    /**
     * Reads the launch extras, inflates the layout and binds every view. It is called again by
     * onLocaleChange; the new setContentView replaces the views, and the values are reread from
     * the launching Intent, so any edits made since launch are replaced by the initial values.
     */
    private void PrepareResources()
    {
    	final Intent intent = getIntent();
		mbSlide = intent.getBooleanExtra("id_isslide", false);
		
		if (!mbSlide)
			setContentView(R.layout.paragraph_word);
		else
			setContentView(R.layout.paragraph_slide);

		// Outside slide mode any incoming "id_valign" is ignored and -1 is kept.
		if (!mbSlide)
			mVAlign = -1;
		else
			mVAlign = intent.getIntExtra("id_valign", -1);

		direction_layout = (RelativeLayout) findViewById(R.id.direction_layout);
		mDirection = intent.getIntExtra("id_ParaDirection", 0);
		mHAlign = intent.getIntExtra("id_halign", 0);

		mLeftIndentEdit = (EditText) findViewById(R.id.left_indent_edit);
		mLeftIndentEdit.setText(String.valueOf(intent.getIntExtra("id_left_indent", 0)));
		// The watcher is attached after setText, so filling in the initial value does not run
		// validation or change the OK button.
		mLeftIndentEdit.addTextChangedListener(textWatcher);
	
		mRightIndentEdit = (EditText) findViewById(R.id.right_indent_edit);
		mRightIndentEdit.setText(String.valueOf(intent.getIntExtra("id_right_indent", 0)));
		mRightIndentEdit.addTextChangedListener(textWatcher);
	
		mFirstLineIndentType = intent.getIntExtra("id_firstline_indent_type", 0);
		mFirstlineIndentEdit = (EditText) findViewById(R.id.firstline_indent_edit);
		mFirstlineIndentEdit.setText(String.valueOf(intent.getIntExtra("id_firstline_indent", 0)));
		mFirstlineIndentEdit.addTextChangedListener(textWatcher);
	
		mLineSpaceType = intent.getIntExtra("id_line_space_type", 0);
		mLineSpaceEdit = (EditText) findViewById(R.id.line_space_edit);
		// A type above 1 becomes type 0 and the value is lowered by 10. For example, type 2 with
		// 25 is shown as type 0 with 15. This also keeps the index at 274 within the two-type
		// range.
		if(mLineSpaceType > 1){
			mLineSpaceType = 0;
			mLineSpaceEdit.setText(String.valueOf(intent.getIntExtra("id_line_space", 0) - 10));
		}
		else
			mLineSpaceEdit.setText(String.valueOf(intent.getIntExtra("id_line_space", 0)));
		
		mLineSpaceEdit.addTextChangedListener(textWatcher);
		
		m_LinespaceList = getResources().getTextArray(R.array.line_space_value);
		mLineSpaceSpin = (Button) findViewById(R.id.line_space_button);
		mLineSpaceSpin.setText(m_LinespaceList[mLineSpaceType]);
	
		mBeforeSpaceEdit = (EditText) findViewById(R.id.before_space_edit);
		mBeforeSpaceEdit.setText(String.valueOf(intent.getIntExtra("id_before_space", 0)));
		mBeforeSpaceEdit.addTextChangedListener(textWatcher);
	
		mAfterSpaceEdit = (EditText) findViewById(R.id.after_space_edit);
		mAfterSpaceEdit.setText(String.valueOf(intent.getIntExtra("id_after_space", 0)));
		mAfterSpaceEdit.addTextChangedListener(textWatcher);
		
		mLeftAlignBtn = (SelectibleRadioButton) findViewById(  R.id.left_align_btn);
		mLeftAlignBtn.SetButtonImg( R.drawable.ico_alignment_left, R.drawable.ico_alignment_left);
		mCenterAlignBtn = (SelectibleRadioButton) findViewById(  R.id.center_align_btn);
		mCenterAlignBtn.SetButtonImg( R.drawable.ico_alignment_center, R.drawable.ico_alignment_center);
		mRightAlignBtn = (SelectibleRadioButton) findViewById(  R.id.right_align_btn);
		mRightAlignBtn.SetButtonImg( R.drawable.ico_alignment_right, R.drawable.ico_alignment_right);
		mLeftAlignBtn.setOnClickListener(OkCancelBtnClick);
		mCenterAlignBtn.setOnClickListener(OkCancelBtnClick);
		mRightAlignBtn.setOnClickListener(OkCancelBtnClick);
		
		// Only the word layout has a justify button. In slide mode mJustifyAlignBtn stays null,
		// which the checks at 91 and 318 rely on.
		if (!mbSlide)
		{
			mJustifyAlignBtn = (SelectibleRadioButton) findViewById(  R.id.justify_align_btn);
			mJustifyAlignBtn.SetButtonImg( R.drawable.ico_alignment_justify, R.drawable.ico_alignment_justify);
			mJustifyAlignBtn.setOnClickListener(OkCancelBtnClick);
		}

		mLeftToRightBtn = (SelectibleRadioButton) findViewById( R.id.left_to_right_btn);
		mLeftToRightBtn.SetButtonImg( R.drawable.ico_direction_ltr, R.drawable.ico_direction_ltr);	
		mRightToLeftBtn = (SelectibleRadioButton) findViewById( R.id.right_to_left_btn);
		mRightToLeftBtn.SetButtonImg( R.drawable.ico_direction_rtl, R.drawable.ico_direction_rtl);
		mLeftToRightBtn.setOnClickListener(OkCancelBtnClick);
		mRightToLeftBtn.setOnClickListener(OkCancelBtnClick);
		
		mHAlignRG = (RadioGroup) findViewById(  R.id.halignment);
		// The checked-change listener is registered before the initial selection below is applied.
		mHAlignRG.setOnCheckedChangeListener(HAlighCheckedListener);
		mHAlignRG.setOnClickListener(OkCancelBtnClick);
		
		// An unknown code, or 3 in slide mode, checks nothing. mHAlign then keeps the incoming
		// value, and OK returns it as received.
		if (mHAlign == 0 )
			mLeftAlignBtn.setChecked(true);
		else if (mHAlign == 2)
			mCenterAlignBtn.setChecked(true);
		else if (mHAlign == 1)
			mRightAlignBtn.setChecked(true);
		else if (mHAlign == 3 && mJustifyAlignBtn != null )
			mJustifyAlignBtn.setChecked(true);
	
		mDirectionRG = (RadioGroup) findViewById( R.id.direction);
		mDirectionRG.setOnCheckedChangeListener(DirectionCheckedListener);
		mDirectionRG.setOnClickListener(OkCancelBtnClick);
		
		// A direction code other than 0 or 1 checks neither button and is returned unchanged.
		if(mDirection == 0)
			mLeftToRightBtn.setChecked(true);
		else if(mDirection == 1)
			mRightToLeftBtn.setChecked(true);

		if (mbSlide)
		{
			mTopAlignBtn = (SelectibleRadioButton) findViewById(  R.id.top_align_btn);
			mTopAlignBtn.SetButtonImg( R.drawable.ico_vertical_top, R.drawable.ico_vertical_top);
			mMiddleAlignBtn = (SelectibleRadioButton) findViewById(  R.id.middle_align_btn);
			mMiddleAlignBtn.SetButtonImg( R.drawable.ico_vertical_middle, R.drawable.ico_vertical_middle);
			mBottomAlignBtn = (SelectibleRadioButton) findViewById(  R.id.bottom_align_btn);
			mBottomAlignBtn.SetButtonImg( R.drawable.ico_vertical_bottom, R.drawable.ico_vertical_bottom);

			mTopAlignBtn.setOnClickListener(OkCancelBtnClick);
			mMiddleAlignBtn.setOnClickListener(OkCancelBtnClick);
			mBottomAlignBtn.setOnClickListener(OkCancelBtnClick);
			
			mVAlignRG = (RadioGroup) findViewById(  R.id.valignment);
			mVAlignRG.setOnCheckedChangeListener(VAlighCheckedListener);
			mVAlignRG.setOnClickListener(OkCancelBtnClick);
			
			// A code other than 4, 5 or 6 (including -1) checks no button and is returned
			// unchanged.
			if (mVAlign == 4)
				mTopAlignBtn.setChecked( true);
			else if (mVAlign == 5)
				mMiddleAlignBtn.setChecked( true);
			else if (mVAlign == 6)
				mBottomAlignBtn.setChecked( true);
		}
		
		mOKBtn = (Button) findViewById(  R.id.paragraph_ok_btn);
		mOKBtn.setOnClickListener(OkCancelBtnClick);
		mCancelBtn = (Button) findViewById(  R.id.paragraph_cancel_btn);
		mCancelBtn.setOnClickListener(OkCancelBtnClick);	
	}
    
    /**
     * Shows a single-choice dialog over m_LinespaceList with the current type preselected. It has
     * the View parameter of a click handler and is not called from this class.
     */
    public void OnLineSpaceDlg(View view)	
    {  	
    	final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setTitle(R.string.dm_linespace);
        alt_bld.setSingleChoiceItems(m_LinespaceList, mLineSpaceType , new DialogInterface.OnClickListener()
        {	
        	public void onClick(DialogInterface dialog, int item )	
        	{
        		// The button label follows the chosen item even when the type has not changed. In
        		// that case the value is left as it is.
        		mLineSpaceSpin.setText(m_LinespaceList[item]);
        		if(mLineSpaceType != item)
        		{
        			// The type is updated before setText below. The TextWatcher that setText
        			// triggers then checks the converted value against the new type's range.
        			mLineSpaceType = item;
        			// An empty field is left empty, because Integer.valueOf would throw on it.
        			// Only the type changes.
        			if(mLineSpaceEdit.length() > 0)
        			{
        				if(mLineSpaceType == 1)
        				{
        					// Converts a type-0 value to type 1 as value*10+100, capped at 600.
        					// For example, 12 becomes 220, and 60 gives 700, which is capped to
        					// 600.
        					int mLineSpaceVal = (Integer.valueOf(mLineSpaceEdit.getText().toString())*10) + 100;
        					if( mLineSpaceVal > MAX_LINESPACE_PER)
        						mLineSpaceVal = MAX_LINESPACE_PER;
        					mLineSpaceEdit.setText(String.format("%d", mLineSpaceVal));
        					// Puts the cursor back at the end, because setText moves it.
        					mLineSpaceEdit.setSelection(mLineSpaceEdit.length());
    					}
        				else
        				{
        					// Reverses the conversion from type 1 back to type 0 with (value -
        					// 100) / 10. Values under 110 become 1. Example: 220 becomes 12, and
        					// 225 also becomes 12 because integer division drops the remainder.
        					int mLineSpaceVal = Integer.valueOf(mLineSpaceEdit.getText().toString());
        					if( mLineSpaceVal - 110 >= 0)	
        						mLineSpaceVal = (mLineSpaceVal - 100) / 10;
        					else
        						mLineSpaceVal = MIN_LINESPACE_PT;
        					mLineSpaceEdit.setText(String.format("%d", mLineSpaceVal));
        					mLineSpaceEdit.setSelection(mLineSpaceEdit.length());
        				}
        			}
        		}
        		// The dialog closes after any pick, including a pick of the current type.
        		dialog.cancel();
        	}
        });
        
    	mLineSpaceDlg = alt_bld.create();
    	// Touches outside the dialog do not dismiss it, so it closes only through a pick or the
    	// back key.
    	mLineSpaceDlg.setCanceledOnTouchOutside(false);
    	mLineSpaceDlg.show();
    }  
    
    /**
     * Formats dm_value_field_err with the minimum and maximum. The centered toast is created on
     * first use and only retextured after that.
     */
    private void onShowFieldValueError(int nMin, int nMax)
    {
    	final String formattedString = getResources().getString(R.string.dm_value_field_err);
    	if(formattedString != null)
    	{
    		if(mToastMsg == null)
    		{
    			mToastMsg = Toast.makeText(getBaseContext(), String.format(formattedString, nMin, nMax), Toast.LENGTH_SHORT);
    			mToastMsg.setGravity(Gravity.CENTER, 0, 0);
    		}
    		else
    			mToastMsg.setText(String.format(formattedString, nMin, nMax));
    		
    		mToastMsg.show();
    	}	
    }
    
	/**
	 * One watcher is shared by all six edit texts, so the CharSequence passed in belongs to
	 * whichever field changed.
	 */
	TextWatcher textWatcher = new TextWatcher()
	{
		public void beforeTextChanged(CharSequence s, int start, int count, int after) 
		{
			
		}
		
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{	
			// An empty field disables OK at once. A non-empty edit enables it only when all six
			// fields have text; otherwise the method returns and leaves OK as it was.
			if(s.length() <= 0)
				mOKBtn.setEnabled(false);
			else
			{
				if( mLeftIndentEdit.length() <= 0 ||
					mRightIndentEdit.length() <= 0 ||
					mFirstlineIndentEdit.length() <= 0 ||
					mLineSpaceEdit.length() <= 0 ||
					mBeforeSpaceEdit.length() <= 0  ||
					mAfterSpaceEdit.length() <= 0 )
					return;
				
				mOKBtn.setEnabled(true);
			}
		}

		// Validates only the field that currently has input focus (isInputMethodTarget). Text that
		// does not parse, such as "-" or a number too large for an int, counts as max+1 and is
		// clamped to the maximum. For example, typing 150 into left indent becomes 136 and shows
		// the 0..136 error.
		public void afterTextChanged(Editable s) 
		{
			int nTemp;
			
			// Empty text is skipped and stays empty, and onTextChanged has already disabled OK.
			// The clamping setText calls run this method again, but the new value is in range, so
			// it stops there.
			if(s.length() != 0)
			{
				if(mLeftIndentEdit.isInputMethodTarget())
				{
					// Set before parsing so that a failed parse takes the greater-than-max branch.
					nTemp = MAX_LEFTINDENT + 1;
					
					try
					{
						nTemp = Integer.parseInt(mLeftIndentEdit.getText().toString());
					}
					catch (NumberFormatException e) { nTemp = MAX_LEFTINDENT + 1; }	

					if(nTemp < MIN_LEFTINDENT)
					{
						mLeftIndentEdit.setText(String.format("%d", MIN_LEFTINDENT));
						mLeftIndentEdit.setSelection(mLeftIndentEdit.length());
						onShowFieldValueError(MIN_LEFTINDENT, MAX_LEFTINDENT);
					}
					else if(nTemp > MAX_LEFTINDENT)	
					{
						mLeftIndentEdit.setText(String.format("%d", MAX_LEFTINDENT));
						mLeftIndentEdit.setSelection(mLeftIndentEdit.length());
						onShowFieldValueError(MIN_LEFTINDENT, MAX_LEFTINDENT);
					}
				}

				if(mRightIndentEdit.isInputMethodTarget())
				{
					nTemp = MAX_RIGHTINDENT + 1;
					
					try
					{
						nTemp = Integer.parseInt(mRightIndentEdit.getText().toString());
					}
					catch (NumberFormatException e) { nTemp = MAX_RIGHTINDENT + 1; }	

					if(nTemp < MIN_RIGHTINDENT)
					{
						mRightIndentEdit.setText(String.format("%d", MIN_RIGHTINDENT));
						mRightIndentEdit.setSelection(mRightIndentEdit.length());
						onShowFieldValueError(MIN_RIGHTINDENT, MAX_RIGHTINDENT);
					}
					else if(nTemp > MAX_RIGHTINDENT)	
					{
						mRightIndentEdit.setText(String.format("%d", MAX_RIGHTINDENT));
						mRightIndentEdit.setSelection(mRightIndentEdit.length());
						onShowFieldValueError(MIN_RIGHTINDENT, MAX_RIGHTINDENT);
					}
				}
				if(mFirstlineIndentEdit.isInputMethodTarget())
				{
					nTemp = MAX_FIRSTINDENT + 1;
					
					try
					{
						nTemp = Integer.parseInt(mFirstlineIndentEdit.getText().toString());
					}
					catch (NumberFormatException e) { nTemp = MAX_FIRSTINDENT + 1; }	

					if(nTemp < MIN_FIRSTINDENT)
					{
						mFirstlineIndentEdit.setText(String.format("%d", MIN_FIRSTINDENT));
						mFirstlineIndentEdit.setSelection(mFirstlineIndentEdit.length());
						onShowFieldValueError(MIN_FIRSTINDENT, MAX_FIRSTINDENT);
					}
					else if(nTemp > MAX_FIRSTINDENT)	
					{
						mFirstlineIndentEdit.setText(String.format("%d", MAX_FIRSTINDENT));
						mFirstlineIndentEdit.setSelection(mFirstlineIndentEdit.length());
						onShowFieldValueError(MIN_FIRSTINDENT, MAX_FIRSTINDENT);
					}
				}
				
				if(mBeforeSpaceEdit.isInputMethodTarget())
				{
					nTemp = MAX_BEFORESPACE + 1;
					
					try
					{
						nTemp = Integer.parseInt(mBeforeSpaceEdit.getText().toString());
					}
					catch (NumberFormatException e) { nTemp = MAX_BEFORESPACE + 1; }	

					if(nTemp < MIN_BEFORESPACE)
					{
						mBeforeSpaceEdit.setText(String.format("%d", MIN_BEFORESPACE));
						mBeforeSpaceEdit.setSelection(mBeforeSpaceEdit.length());
						onShowFieldValueError(MIN_BEFORESPACE, MAX_BEFORESPACE);
					}
					else if(nTemp > MAX_BEFORESPACE)	
					{
						mBeforeSpaceEdit.setText(String.format("%d", MAX_BEFORESPACE));
						mBeforeSpaceEdit.setSelection(mBeforeSpaceEdit.length());
						onShowFieldValueError(MIN_BEFORESPACE, MAX_BEFORESPACE);
					}
				}
				
				if(mAfterSpaceEdit.isInputMethodTarget())
				{
					nTemp = MAX_AFTERSPACE + 1;
					
					try
					{
						nTemp = Integer.parseInt(mAfterSpaceEdit.getText().toString());
					}
					catch (NumberFormatException e) { nTemp = MAX_AFTERSPACE + 1; }	

					if(nTemp < MIN_AFTERSPACE)
					{
						mAfterSpaceEdit.setText(String.format("%d", MIN_AFTERSPACE));
						mAfterSpaceEdit.setSelection(mAfterSpaceEdit.length());
						onShowFieldValueError(MIN_AFTERSPACE, MAX_AFTERSPACE);
					}
					else if(nTemp > MAX_AFTERSPACE)	
					{
						mAfterSpaceEdit.setText(String.format("%d", MAX_AFTERSPACE));
						mAfterSpaceEdit.setSelection(mAfterSpaceEdit.length());
						onShowFieldValueError(MIN_AFTERSPACE, MAX_AFTERSPACE);
					}
				}
				
				// The allowed range depends on mLineSpaceType: 1..600 for type 1 and 1..200
				// otherwise.
				if(mLineSpaceEdit.isInputMethodTarget())
				{	
					if(mLineSpaceType == 1)
					{
						nTemp = MAX_LINESPACE_PER + 1;
						
						try
						{
							nTemp = Integer.parseInt(mLineSpaceEdit.getText().toString());
						}
						catch (NumberFormatException e) { nTemp = MAX_LINESPACE_PER + 1; }	

						// Both ends are 1 or more, so 0 or a negative entry is raised to the
						// minimum.
						if(nTemp < MIN_LINESPACE_PER)
						{
							mLineSpaceEdit.setText(String.format("%d", MIN_LINESPACE_PER));
							mLineSpaceEdit.setSelection(mLineSpaceEdit.length());
							onShowFieldValueError(MIN_LINESPACE_PER, MAX_LINESPACE_PER);
						}
						else if(nTemp > MAX_LINESPACE_PER)	
						{
							mLineSpaceEdit.setText(String.format("%d", MAX_LINESPACE_PER));
							mLineSpaceEdit.setSelection(mLineSpaceEdit.length());
							onShowFieldValueError(MIN_LINESPACE_PER, MAX_LINESPACE_PER);
						}
					}
					else
					{
						nTemp = MAX_LINESPACE_PT + 1;
						
						try
						{
							nTemp = Integer.parseInt(mLineSpaceEdit.getText().toString());
						}
						catch (NumberFormatException e) { nTemp = MAX_LINESPACE_PT + 1; }	

						if(nTemp < MIN_LINESPACE_PT)
						{
							mLineSpaceEdit.setText(String.format("%d", MIN_LINESPACE_PT));
							mLineSpaceEdit.setSelection(mLineSpaceEdit.length());
							onShowFieldValueError(MIN_LINESPACE_PT, MAX_LINESPACE_PT);
						}
						else if(nTemp > MAX_LINESPACE_PT)	
						{
							mLineSpaceEdit.setText(String.format("%d", MAX_LINESPACE_PT));
							mLineSpaceEdit.setSelection(mLineSpaceEdit.length());
							onShowFieldValueError(MIN_LINESPACE_PT, MAX_LINESPACE_PT);
						}
					}
				}
			}
		}
	};

	/**
	 * Rebuilds the UI so that strings reload in the new locale, which also resets all values to
	 * those from the launching Intent. An open line-space dialog is only retitled; its items keep
	 * the labels it was built with.
	 */
	@Override
	public void onLocaleChange(int nLocale) 
	{
		PrepareResources();
		setTitle(R.string.dm_paragraph);
		
		if(mLineSpaceDlg != null && mLineSpaceDlg.isShowing())
			mLineSpaceDlg.setTitle(R.string.dm_linespace);
    }
}
