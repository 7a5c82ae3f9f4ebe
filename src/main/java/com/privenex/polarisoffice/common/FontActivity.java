/*
 * Edits the font attributes of a document selection in a screen opened by another activity.
 * PrepareResources reads the current face, size, colors and an attribute bit field from the
 * launching intent, then sets up the buttons, toggles and list indexes. The face, size and
 * position popups and the color dialogs write shared fields such as m_Face, m_nFontSize, m_nColor
 * and m_nPosition. The color dialogs also share mbBackColorAlert, which says whether they edit the
 * font color or the background color. OnOk turns these fields and the toggle states into a mask of
 * changed properties plus an attribute value, returned as RESULT_OK extras; back and cancel return
 * RESULT_CANCELED.
 */
package com.privenex.polarisoffice.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMModelDefine;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the color picker listener so that OnClickMoreColors receives colors chosen in
 * ColorPickerAlertDialog.
 */
public class FontActivity extends BaseActivity implements ColorPickerAlertDialog.OnColorPickerListener, E.EV_DOCEXTENSION_TYPE
{
	
	private ColorSelButton	mFontColorButton = null;
	private ColorSelButton	mBackColorButton = null;
	/**
	 * Radio button checked when the color dialog opened, so onClickColorButton can uncheck it
	 * before a new pick.
	 */
	private CompoundButton mSelectColorBtn = null;
	/**
	 * Set by OnSelectColor and read by onClickColorButton, OnSelectMoreColor, OnClickMoreColors
	 * and onLocaleChange, so every color dialog agrees on which color it is editing.
	 */
	private Boolean mbBackColorAlert = false;
	
	
	/**
	 * Dialog ids passed to showDialog, onCreateDialog and onPrepareDialog.
	 */
	private static final int	FONT_FACE_POPUP	=	100;
	private static final int	FONT_SIZE_POPUP	=	200;
	private static final int	FONT_POSITION_POPUP	=	300;
	
	/**
	 * Inclusive bounds enforced by fontSizeWatcher and by the OK handler of OnFontSizeInputDialog.
	 */
	private static final int MAX_FONTSIZE	=	127;
	private static final int MIN_FONTSIZE	=	1;
	
	CharSequence[]	m_FaceList;
	CharSequence[]	m_SizeList;
	CharSequence[]	m_PositionList;
	
	Button			m_BtnSize;
	Button			m_BtnFace;
	Button			m_BtnPosition;
	
	StateToggleButton m_Bold;
	StateToggleButton m_Italic;
	StateToggleButton m_Underline;
	StateToggleButton m_Strikeout;
	StateToggleButton m_Outline;
	StateToggleButton m_Emboss;
	StateToggleButton m_Engrave;
	
	
	/**
	 * Toast reused by the font face popup; mToastMsg is a separate one used for range errors.
	 */
	private Toast m_ToastMsg = null;
	
	private boolean controlHide = false;

	private Toast mToastMsg = null;
	private AlertDialog mColorAlertDialog = null;
	private AlertDialog mFontSizeAlertDialog = null;
	private AlertDialog mFontFaceAlertDialog = null;
	private AlertDialog mSizeAlertDialog = null;
	private AlertDialog mFontPositionAlertDialog = null;
	
	private ColorPickerAlertDialog mColorPickerAlertDialog = null;
	
	
	/**
	 * An empty face and a size of 0 mean "unchanged", and OnOk then leaves their mask bits out, so
	 * only values the user picked are sent back.
	 */
	String	m_Face = "";
	int		m_nFontSize = 0;
	int		m_nOtherSize = 0;
	
	/**
	 * m_nPosition stays -1 until the user picks from the position popup, so OnOk sends position
	 * bits only after an explicit choice. m_nPositionSelect is the list index that is shown and
	 * checked.
	 */
	int		m_nPosition = -1;
	int		m_nPositionSelect = -1;
	int		m_nFaceSelect = -1;
	int		m_nSizeSelect = -1;
	
	int		m_nColor = -1;
	int		m_nBackColor  = -1;
	
	/**
	 * Set only when a color is picked, so OnOk includes a color only if the user chose one.
	 */
	boolean	m_bColor = false;
	boolean	m_bBackColor = false;
	
	boolean mbPptFile = false;
	boolean mbPpt2003File = false;	
	
	/** Font size 입력시 발생하는 Event 처리 */
	TextWatcher fontSizeWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void afterTextChanged(Editable s) {
			
			// The watcher is attached before mFontSizeAlertDialog is assigned, so this null check
			// skips any text events that arrive before the dialog exists.
			if(mFontSizeAlertDialog != null){
				
				EditText editText = (EditText)mFontSizeAlertDialog.findViewById(R.id.input_fontsize_dlg_edit);
				String textString = editText.getText().toString();
				
				// An empty field disables OK, so the OK handler never has to parse an empty
				// string.
				if(textString.length() <= 0) {

					mFontSizeAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
					
				} else {
					mFontSizeAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
					
					// If the text cannot be parsed (for example a value too large for int),
					// fontSize stays at 128. That is above MAX_FONTSIZE, so the field is reset to
					// 127.
					int fontSize = 128;
					
					try {
						fontSize = Integer.parseInt(textString);
					} catch (NumberFormatException e) {}
					
					// Example: typing 200 shows the range toast and replaces the text with 127.
					// The setText call fires this watcher again, but 127 is in range, so the
					// recursion stops there.
					if(fontSize < MIN_FONTSIZE){
						onShowFieldValueError(MIN_FONTSIZE, MAX_FONTSIZE);
						editText.setText(String.format("%d", MIN_FONTSIZE));
						// setText puts the cursor at the start, so it is moved to the end to let
						// the user keep typing.
						editText.setSelection(editText.length());
					}else if(MAX_FONTSIZE < fontSize){
						onShowFieldValueError(MIN_FONTSIZE, MAX_FONTSIZE);
						editText.setText(String.format("%d", MAX_FONTSIZE));
						editText.setSelection(editText.length());
					}
				}
			}
		}
	};
	
	/** Activity Override Method */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.font);
		setTitle(R.string.dm_font);		
		// Must run after setContentView, because it looks up every view by id.
		PrepareResources();
	}
	
	/** Font UI Resources 초기화 */
	public void PrepareResources()
	{
		mFontColorButton = (ColorSelButton) findViewById(R.id.font_fontcolor_button);
		mBackColorButton = (ColorSelButton) findViewById(R.id.font_backgroundcolor_button);
		
		m_Bold = (StateToggleButton)findViewById(R.id.font_bold_button);
		m_Bold.SetButtonImg(R.drawable.ico_fontstyle_b);
		m_Italic = (StateToggleButton)findViewById(R.id.font_italic_button);
		m_Italic.SetButtonImg(R.drawable.ico_fontstyle_i);
		m_Strikeout = (StateToggleButton)findViewById(R.id.font_strikeout_button);
		m_Strikeout.SetButtonImg(R.drawable.ico_fontstyle_t);
		m_Underline = (StateToggleButton)findViewById(R.id.font_underline_button);
		m_Underline.SetButtonImg(R.drawable.ico_fontstyle_u);
		m_Outline = (StateToggleButton)findViewById(R.id.font_outline_button);
		m_Outline.SetButtonImg(R.drawable.ico_fontstyle_o);
		m_Emboss = (StateToggleButton)findViewById(R.id.font_emboss_button);
		m_Emboss.SetButtonImg(R.drawable.ico_fontstyle_m);
		m_Engrave = (StateToggleButton)findViewById(R.id.font_engrave_button);
		m_Engrave.SetButtonImg(R.drawable.ico_fontstyle_e);
		m_BtnFace = (Button)findViewById(R.id.font_fontface_button);
		
		// Pulls the selection's current attributes from the launching intent and mirrors them into
		// the UI.
		Intent data = getIntent();

		faceText = (TextView)findViewById(R.id.font_face);
        sizeText = (TextView)findViewById(R.id.font_size);                                
        colorText = (TextView)findViewById(R.id.font_color);      
        styleText = (TextView)findViewById(R.id.font_style);
        positionText = (TextView)findViewById(R.id.font_postion);
        bgText = (TextView)findViewById(R.id.font_bg);     
		
		// Kept as fields so onLocaleChange can relabel them.
		ok_btn = (Button) findViewById(R.id.Button01);
		cancel_btn = (Button) findViewById(R.id.Button02);

		m_FaceList = data.getCharSequenceArrayExtra("id_font_fontlist");
		m_PositionList = getResources().getTextArray(R.array.fontposition_list);
		m_SizeList = getResources().getTextArray(R.array.fontsize_list);
		m_BtnSize = (Button)findViewById(R.id.font_fontsize_button);
		m_BtnPosition = (Button)findViewById(R.id.font_position_button);
		
		String fontface = data.getStringExtra("id_font_facename");
		int pt_size = data.getIntExtra("id_font_fontsize", 0);
		int fcolor = data.getIntExtra("id_font_color", 0);
		int bcolor = data.getIntExtra("id_font_backcolor", 0);
		data.getIntExtra("id_font_mask", 0);
		int att = data.getIntExtra("id_font_att", 0);
		
		mbPptFile = data.getBooleanExtra("ppt_file", false);
		mbPpt2003File = data.getBooleanExtra("ppt_2003_file", false);
		
		// Runs after mbPptFile, mbPpt2003File and the label TextViews are set, because
		// setHideControl reads all of them.
		controlHide = data.getBooleanExtra("id_font_control_hide", false);
		setHideControl(this.controlHide);
		
		// Matches the incoming face name case-insensitively and stops at the first empty entry. If
		// nothing matches, m_nFaceSelect stays -1 (no item checked) while the button still shows
		// the incoming name.
		if(fontface != null && fontface.length() > 0 )
		{
			int SelectFontIndex = -1;
			int facecnt = m_FaceList.length;
			for(int i=0;i<facecnt;i++)
			{
				CharSequence cs = m_FaceList[i];
				String itemstr = cs.toString();
				if(itemstr.length() == 0)
					break;
				if(itemstr.equalsIgnoreCase(fontface))
				{
					SelectFontIndex = i;
					break;
				}
			}
			m_nFaceSelect = SelectFontIndex;
			m_BtnFace.setText(fontface);
		}
		
		// m_nFontSize is left at 0 here, so an unchanged size is not sent back by OnOk.
		m_nSizeSelect = getFontSizeIndex(pt_size);
		m_nOtherSize = pt_size;
		
		String text_num = Integer.toString(pt_size);
		text_num += "pt";
		m_BtnSize.setText(text_num);
		
		mFontColorButton.setColor(fcolor);
		mBackColorButton.setColor(bcolor);

		// Attribute bits read on load: 0x400 bold, 0x200 italic, 0x80 strikeout, 0x100 underline.
		// OnOk writes the same bits.
		if((att & 0x400) != 0) m_Bold.SetState(1);
		if((att & 0x200) != 0) m_Italic.SetState(1);
		if((att & 0x80) != 0) m_Strikeout.SetState(1);
		if((att & 0x100) != 0) m_Underline.SetState(1);
		// The else-if chain turns on at most one of outline (0x20), emboss (0x08) and engrave
		// (0x04), with outline taking precedence.
		if((att & 0x20) != 0) m_Outline.SetState(1);
		else if((att & 0x08) != 0) m_Emboss.SetState(1);
		else if((att & 0x04) != 0) m_Engrave.SetState(1);
		
		// 0x01 : 아래 첨자, 0x02 : 위 첨자
		if( (att & 0x01 ) != 0 )
		{
			// Maps the position bits to list indexes: 0x01 gives index 0, 0x02 gives index 2, and
			// neither gives index 1. OnOk maps them back the same way.
			m_nPositionSelect = 0;
			m_BtnPosition.setText( m_PositionList[0] );
		}
		else if( (att & 0x02) != 0 )
		{
			m_nPositionSelect = 2;
			m_BtnPosition.setText( m_PositionList[2] );
		}
		else
		{
			m_nPositionSelect = 1;
			m_BtnPosition.setText( m_PositionList[1] );
		}
	}
	
	/** Menu Command Dlg OnClick Method */
	public void OnClickColor(View view)
	{
		// Shared click handler for both color swatches; the boolean tells OnSelectColor which
		// color it edits.
		switch (view.getId()) {
		case R.id.font_fontcolor_button:
			OnSelectColor(false);
			break;
		case R.id.font_backgroundcolor_button:
			OnSelectColor(true);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives a cancel.
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}
	
	/** Menu Command Dlg OnClick Method */
	public void OnOk(View view)
	{
		// Builds two bit fields: mask marks which properties were changed, and att holds their new
		// on/off values.
		Intent intent = new Intent();
		int mask = 0, att = 0;
		if (m_Face.length() != 0)
		{
			mask |= 0x03;
		}
		intent.putExtra("id_font_facename", m_Face);
		if (m_nFontSize > 0)
		{
			mask |= 0x04;
			intent.putExtra("id_font_fontsize", m_nFontSize);
		}
		if (m_bColor)
		{
			mask |= 0x4000;
			intent.putExtra("id_font_color", m_nColor);
		}		
		if (m_bBackColor)
		{
			mask |= 0x8000;
			intent.putExtra("id_font_backcolor", m_nBackColor);
		}
		
		// A toggle state above 9 is treated as changed by the user, with 11 meaning on and 10
		// meaning off. Example: bold at 11 and italic at 10 give mask 0x60 and att 0x400.
		int state = m_Bold.GetState();
		if (state > 9)
		{
			mask |= 0x20;
			if (state == 11)
			{
				att |= 0x400;
			}
			else
			{
				att &= ~0x400;
			}
		}

		state = m_Italic.GetState();
		if (state > 9)
		{
			mask |= 0x40;			
			if (state == 11)
			{
				att |= 0x200;
			}
			else
			{
				att &= ~0x200;
			}
		}

		state = m_Strikeout.GetState();
		if (state > 9)
		{
			mask |= 0x100;			
			if (state == 11)
			{
				att |= 0x80;
			}
			else
			{
				att &= ~0x80;
			}
		}

		state = m_Underline.GetState();
		if (state > 9)
		{
			mask |= 0x80;			
			if (state == 11)
			{
				att |= 0x100;
			}
			else
			{
				att &= ~0x100;
			}
		}

		// 외곽선(0x20), 양각(0x08), 음각(0x04)은 하나만 적용
        if (m_Outline.GetState() == 11)
        {
        	mask = mask | 0x200 | 0x10000 | 0x20000;
        	att = (att | 0x20) & ~0x08 & ~0x04;
        }
		else if (m_Emboss.GetState() == 11)
		{
			mask = mask | 0x200 | 0x10000 | 0x20000;
			att = (att & ~0x20 | 0x08) & ~0x04;
		}
		else if (m_Engrave.GetState() == 11)
		{
			mask = mask | 0x200 | 0x10000 | 0x20000;
			att = (att & ~0x20 & ~0x08 | 0x04);
		}
		else if (m_Outline.GetState() == 10)
		{
			mask |= 0x200;
			att &= ~0x20;
		}
		else if (m_Emboss.GetState() == 10)
		{
			mask |= 0x10000;
			att &= ~0x08;
		}
		else if (m_Engrave.GetState() == 10)
		{
			mask |= 0x20000;
			att &= ~0x04;
		}

		// Any explicit position choice adds mask bits 0x3000. Index 0 sets 0x01, index 1 clears
		// both bits, and index 2 sets 0x02.
		if( m_nPosition == 0 )
		{
            mask = mask | 0x2000 | 0x1000;
            att = ( att | 0x01) & ~0x02;
		}
		else if( m_nPosition == 1 )
		{
            mask = mask | 0x2000 | 0x1000;
            att = (att & ~0x01) & ~0x02;
		}
		else if( m_nPosition == 2 )
		{
            mask = mask | 0x2000 | 0x1000;
            att = (att & ~0x01) | 0x02;
		}
		
		// The mask is always sent, even as 0 when nothing changed; the caller can tell an OK with
		// no edits from a cancel by the result code.
		intent.putExtra("id_font_mask", mask);
		intent.putExtra("id_font_att", att);
		setResult(RESULT_OK, intent);
		finish();
	}

	/** Menu Command Dlg OnClick Method */
	public void OnCancel(View view)
	{
		// Same cancel result as onBackPressed, for the Cancel button.
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	/** Menu Command Dlg OnClick Method */
	public void OnBISU(View view)
	{
		switch (view.getId()) {
		case R.id.font_bold_button:
			break;
		case R.id.font_italic_button:
			break;
		case R.id.font_underline_button:
			break;
		}
	}

	/**
	 * Outline, emboss and engrave are handled as exclusive: each click handler resets the other
	 * two toggles to state 0.
	 */
	public void OnOutline(View view)
	{
		m_Emboss.SetState(0);
		m_Engrave.SetState(0);
	}

	public void OnEmboss(View view)
	{
		m_Outline.SetState(0);
		m_Engrave.SetState(0);
	}
	
	public void OnEngrave(View view)
	{
		m_Outline.SetState(0);
		m_Emboss.SetState(0);
	}
	
	public void OnSelectColor(final Boolean bBackColorAlert)
	{
		// Skips building a new dialog while one is already showing, so repeated taps don't stack
		// color dialogs.
		if (mColorAlertDialog == null || mColorAlertDialog.isShowing() == false)
		{
			View view = getLayoutInflater().inflate(R.layout.alertdialog_selectcolor, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(view);
			builder.setInverseBackgroundForced(true);
			
			ColorSelButton selButton;
			mbBackColorAlert = bBackColorAlert;
			if(mbBackColorAlert)
			{
				builder.setTitle(R.string.dm_backcolor);
				selButton = mBackColorButton;
			}
			else
			{
				builder.setTitle(R.string.dm_font_color);
				selButton = mFontColorButton;
				// Only the background color offers the "no color" row.
				view.findViewById(R.id.nocolor_tablerow).setVisibility(View.GONE);			
			}

			// Two parallel resource arrays: entry i of btnArray is the radio button id, and entry
			// i of colorArray is its color.
			TypedArray btnArray = getResources().obtainTypedArray(R.array.colorbtn_list);
			TypedArray colorArray = getResources().obtainTypedArray(R.array.color_list);
			
			for(int i=0; i<btnArray.length(); i++)
			{
				ColorSelRadioButton colorSelRadioButton = (ColorSelRadioButton)view.findViewById(btnArray.getResourceId(i, 0));
				colorSelRadioButton.SetButtonColor(colorArray.getResourceId(i, 0));

				colorSelRadioButton.setOnClickListener(new View.OnClickListener() {					
					
					@Override
					public void onClick(View v) {
						onClickColorButton(v);
					}
				});
				
				// Pre-checks the swatch whose color equals the current button color and remembers
				// it so it can be unchecked later.
				if(colorSelRadioButton.GetButtonColor() == selButton.getColor())
				{
					colorSelRadioButton.setChecked(true);
					mSelectColorBtn = colorSelRadioButton;
				}
			
			}
			// TypedArrays must be recycled once read.
			btnArray.recycle();
			colorArray.recycle();


			// The neutral button opens the full picker for the same target; the builder's default
			// handling dismisses this dialog.
			builder.setNeutralButton(R.string.dm_more_colors, new AlertDialog.OnClickListener()
			{				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					OnSelectMoreColor(bBackColorAlert);
				}
			});
			
			mColorAlertDialog = builder.create();
			mColorAlertDialog.setCanceledOnTouchOutside(false);
			mColorAlertDialog.show();
		}		
	}
	
	private void onClickColorButton(View colorButton)
	{
		// Only acts while the swatch dialog exists. The dialog is nulled after dismissal, so the
		// next OnSelectColor builds a fresh one.
		if(mColorAlertDialog != null)
		{
			int nColor = ((ColorSelRadioButton)colorButton).GetButtonColor();
			
			if(mSelectColorBtn != null)
				mSelectColorBtn.setChecked(false);
			
			// Setting the m_b flag makes OnOk include this color in its result.
			if(mbBackColorAlert)
			{
				m_nBackColor = nColor;
				m_bBackColor = true;
				
				mBackColorButton.setColor(nColor);
			}
			else
			{
				m_nColor = nColor;
				m_bColor = true;
				
				mFontColorButton.setColor(nColor);
			}


			mColorAlertDialog.dismiss();
			mColorAlertDialog = null;
		}
	}
	
	public void OnSelectMoreColor(final Boolean bBackColorAlert)
	{
		ColorPickerAlertDialog colorPickerAlertDialog = new ColorPickerAlertDialog(this);

		// The title comes from mbBackColorAlert, which OnSelectColor set before this neutral
		// button could be pressed.
		if(mbBackColorAlert)
		{
			colorPickerAlertDialog.Init(this, R.string.dm_backcolor);
		}
		else
		{
			colorPickerAlertDialog.Init(this, R.string.dm_font_color);
		}

		// Kept as a field so onLocaleChange can retitle it while it is showing.
		mColorPickerAlertDialog = colorPickerAlertDialog;
		mColorPickerAlertDialog.setCanceledOnTouchOutside(false);
		mColorPickerAlertDialog.show();
	}
	
	@Override
	public void OnClickMoreColors(int color) {
		
		if(mbBackColorAlert)
		{
			m_nBackColor = color;
			m_bBackColor = true;
			
			mBackColorButton.setColor(color);
		}
		else
		{
			m_nColor = color;
			m_bColor = true;
			
			mFontColorButton.setColor(color);
		}
	}

	private TextView faceText;
	private TextView sizeText;                                
    private TextView colorText;      
    private TextView styleText;
    private TextView positionText;
    private TextView bgText;
	private Button ok_btn;
	private Button cancel_btn;
	private Button faceButton;
	private Button postionButton;
	
	/**
	 * Does nothing when isHide is false. Otherwise the background color controls are always
	 * hidden, and the effect toggles are hidden depending on the file type.
	 */
	public void setHideControl(boolean isHide)
	{
		if(isHide)
		{
			if(this.mBackColorButton != null)
				this.mBackColorButton.setVisibility(View.GONE);
			
			ImageView line2 = (ImageView)findViewById(R.id.font_line2);
			line2.setVisibility(View.GONE);
			
			this.bgText.setVisibility(View.GONE);

			if( this.mbPptFile )
			{	
			}
			else
			{
			}

			// Strikeout is disabled as well as hidden, so it cannot be toggled.
			if( this.mbPpt2003File )
			{
				// 2003 ppt일때 취소선 안보임
				this.m_Strikeout.setEnabled(false);
				this.m_Strikeout.setVisibility(View.GONE);
			}

			// For a ppt file, outline and engrave are hidden, and emboss is hidden too unless the
			// file is ppt 2003. For any other file, all effects, the extra style row and the
			// position controls are hidden.
			if( this.mbPptFile )
			{
				if( this.m_Outline != null )
					this.m_Outline.setVisibility(View.GONE);

				if( this.m_Engrave != null )
					this.m_Engrave.setVisibility(View.GONE);
				
				// 2003 ppt가 아닐 때는 양각도 안보임
				if( this.mbPpt2003File == false && this.m_Emboss != null  )
					this.m_Emboss.setVisibility(View.GONE);
			}
			else
			{
				
				if( this.m_Outline != null )
					this.m_Outline.setVisibility(View.GONE);

				if( this.m_Emboss != null )
					this.m_Emboss.setVisibility(View.GONE);

				if( this.m_Engrave != null )
					this.m_Engrave.setVisibility(View.GONE);
				
				LinearLayout addStyleButton = (LinearLayout)findViewById(R.id.font_add_style);
				addStyleButton.setVisibility(View.GONE);
				ImageView line1 = (ImageView)findViewById(R.id.font_line1);
				line1.setVisibility(View.GONE);
				this.positionText.setVisibility(View.GONE);
				this.postionButton = (Button)findViewById(R.id.font_position_button);
				this.postionButton.setVisibility(View.GONE);			
			}
		}		
	}
	
	/**
	 * Hides the face label and its button.
	 */
	public void setHideFontFace()
	{		
        this.faceText.setVisibility(View.GONE);        
        this.faceButton = (Button)findViewById(R.id.font_fontface_button);
        this.faceButton.setVisibility(View.GONE);		
	}	
	
	/** Menu Command Dlg OnClick Method */
	public void OnFaceDlg(View view)
	{
		showDialog(FONT_FACE_POPUP);
	}

	/** font size 예외 사항 처리 Method */
	public void OnInputSizeDlg(){

		View v2 = getLayoutInflater().inflate(R.layout.alertdialog_input_fontsize, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(R.string.dm_enter_font_size);
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setSingleLine();
		input.setSelectAllOnFocus(true);
		alert.setView(v2);
		alert.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton)
			{
				String value = input.getText().toString().trim();
				int num = Integer.parseInt( value );
				if( ( num > 0 ) && ( num < 501 ))
				{
					m_nFontSize = num;
					m_nOtherSize = num;
					
					String text_num = Integer.toString(num);
					text_num += "pt";

					m_nSizeSelect = getFontSizeIndex(num); // 현재 선택된 항목 가리킨다
					m_BtnSize.setText(text_num);
					dialog.cancel();
				}
				else
				{
					Toast.makeText( getApplicationContext(), R.string.dm_enter_font_size_alert, Toast.LENGTH_SHORT ).show();
				}
			}});
		
		alert.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dialog.cancel();
			}});
		final AlertDialog alert1 = alert.create();
		alert1.setCanceledOnTouchOutside(false);
		alert1.show();
	}
	
	/** Menu Command Dlg OnClick Method */
	public void OnSizeDlg(View view)
	{
		showDialog(FONT_SIZE_POPUP);
	}
	
	public void OnPositionDlg(View view)
	{
		showDialog(FONT_POSITION_POPUP);
	}

	/**
	 * Returns the index of the list entry whose numeric part equals size. Each entry's last two
	 * characters are dropped before parsing, so an entry such as "12pt" yields 12.
	 */
	public int getFontSizeIndex(int size)
	{
		int SelectSizeIndex = -1;

		// xx.xxpt 설정일 경우 직접입력으로 넘어가야 하므로 끝 아이템(직접입력값)은 제외한다
		int scnt = m_SizeList.length;
		for(int i=0;i<scnt-1;i++)
		{
			CharSequence cs = m_SizeList[i];
			String itemstr = cs.toString();

			if( itemstr.length() > 2 )
			{
				String num = itemstr.substring( 0, itemstr.length() - 2 );

				int test = Integer.parseInt( num );

				if( test == size )
				{
					SelectSizeIndex = i;
					break;
				}
			}
		}
		
		// 현재 선택된 폰트 사이즈가 주어진 값들 이외에 있다면 직접입력값에 체크
		if( SelectSizeIndex == -1 )
		{
			// Any size not in the preset list, such as 13 or 0, selects the last entry, which is
			// the direct-input item.
			SelectSizeIndex = (scnt-1);
		}

		return SelectSizeIndex;
	}

		
	private void OnFontSizeInputDialog()
	{
		// Custom size dialog opened from the last size-list item; OK stays disabled until
		// fontSizeWatcher sees text.
		View view = getLayoutInflater().inflate(R.layout.alertdialog_input_fontsize, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);
		
		builder.setTitle(R.string.dm_others);
		
		EditText fontSizeEditText = (EditText)view.findViewById(R.id.input_fontsize_dlg_edit);
		fontSizeEditText.addTextChangedListener(fontSizeWatcher);
		
		/** AlertDialog의 OK(확인) 버튼 관련 */
		builder.setPositiveButton(R.string.cm_btn_ok, new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {				
				
				// Reads the field through mFontSizeAlertDialog, which is assigned below before the
				// dialog can be shown and clicked.
				String textString = ((EditText)mFontSizeAlertDialog.findViewById(R.id.input_fontsize_dlg_edit)).getText().toString();
				
				if(textString.length() > 0) {
					
					int fontSize = Integer.parseInt(textString);
					
					// fontSizeWatcher already clamps the value, so this range check mostly repeats
					// its bounds. An out-of-range value leaves the size unchanged.
					if(fontSize >= MIN_FONTSIZE && fontSize <= MAX_FONTSIZE){
						
						m_nFontSize = fontSize;
						m_nOtherSize = fontSize;

						m_nSizeSelect = getFontSizeIndex(fontSize); // 현재 선택된 항목 가리킨다
						m_BtnSize.setText(
								Integer.toString(fontSize)
								+getResources().getString(R.string.dm_pt));
					}
				}
			}
		});
		
		/** AlertDialog의 Cancel(취소) 버튼 관련 */
		builder.setNegativeButton(R.string.cm_btn_cancel, new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
		});
		
		mFontSizeAlertDialog = builder.create();
		// Opens the soft keyboard together with the dialog.
		mFontSizeAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mFontSizeAlertDialog.setCanceledOnTouchOutside(false);
		mFontSizeAlertDialog.show();
		
		// AlertDialog creates its buttons during show(), so the OK button can only be disabled
		// after this point.
		mFontSizeAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		
	}
	
	/** Field 범위 값 에러 처리 Method */
	private void onShowFieldValueError(int nMin, int nMax) {
		
		// The resource string is formatted with the minimum and maximum as its two arguments.
		String formattedString = getResources().getString(R.string.dm_value_field_err);
		
		if(formattedString != null) {
			
			// Reuses one toast, so a burst of range errors updates the text instead of queuing
			// many toasts.
			if(mToastMsg == null) {
				
				mToastMsg = Toast.makeText(getBaseContext(), String.format(formattedString, nMin, nMax), Toast.LENGTH_SHORT);
				mToastMsg.setGravity(Gravity.CENTER, 0, 0);
				
			} else {
				
				mToastMsg.setText(String.format(formattedString, nMin, nMax));	
			}
			
			mToastMsg.show();
		}
	}

	/** 문서에서 사용 중인 폰트 이름 목록을 가져온다 */
	public CharSequence[] LocaleResource()
	{
		String fontface = null;
		// For extension codes 5 and 20, the current face comes from the format info, falling back
		// to the first name the document uses. Any other code reads it from the editor's font
		// attributes.
		int pt_ext = getIntent().getIntExtra("id_font_ext", 0);
		if (pt_ext == 5 || pt_ext == 20) {
			EV.SHEET_FORMAT_INFO formatInfo = EvInterface.getInterface().IGetFormatInfo();
			if (formatInfo.szFontName != null) {
				fontface = formatInfo.szFontName;
			} else {
				String[] str_font_list = EvInterface.getInterface().IGetUseFontNames();
				if (str_font_list != null) {
					fontface = str_font_list[0];
				}
			}
		} else {
			fontface = EvInterface.getInterface().IGetFontAttInfo_Editor().szFontName;
		}

		List<String> fontNames = new ArrayList<String>();

		// The list holds the document's font names in order, with duplicates and empty names
		// dropped. If the engine returns no list, the only entry is the current face found above.
		String[] str_font_list = EvInterface.getInterface().IGetUseFontNames();
		if (str_font_list == null) {
			if (!fontNames.contains(fontface)) {
				fontNames.add(fontface);
			}
		} else {
			for(int i=0; i<str_font_list.length; i++)
			{
				if(!fontNames.contains(str_font_list[i]) && str_font_list[i].length() > 0)
				{
					fontNames.add(str_font_list[i]);
				}
			}
		}
		
		CharSequence[] font_list = new CharSequence[fontNames.size()];
		font_list = fontNames.toArray(font_list);
		
		return font_list;
	}

	@Override
	public void onLocaleChange(int nLocale)
	{
		// Reloads every locale-dependent string and rebuilds any open popup so it shows the new
		// language.
		setTitle(R.string.dm_font);
		m_SizeList = getResources().getTextArray(R.array.fontsize_list);			
		m_FaceList = LocaleResource();
		
		// Falls back to the first face so the index below is never -1.
		if (m_nFaceSelect < 0) {
			m_nFaceSelect = 0;
		}
		m_BtnFace.setText(m_FaceList[m_nFaceSelect]);
					
		m_PositionList =  getResources().getTextArray(R.array.fontposition_list);
		if(mBackColorButton.getColor() == 0)
			mBackColorButton.setText(R.string.dm_none);
		
		if (m_nPositionSelect < 0) {
			m_nFaceSelect = 0;
		}
		m_BtnPosition.setText( m_PositionList[m_nPositionSelect] );
				
		faceText.setText(R.string.dm_font_face);
		sizeText.setText(R.string.dm_font_size);                                
		colorText.setText(R.string.dm_font_color);      
		styleText.setText(R.string.dm_font_style);
		positionText.setText(R.string.dm_position); 
		bgText.setText(R.string.dm_backcolor);
		
		ok_btn.setText(R.string.cm_btn_ok);
		cancel_btn.setText(R.string.cm_btn_cancel);
		
		// A list popup cannot be relabeled in place, so it is dismissed, removed and recreated
		// through onCreateDialog.
		if(mSizeAlertDialog != null && mSizeAlertDialog.isShowing() == true){
			mSizeAlertDialog.dismiss();
			removeDialog(FONT_SIZE_POPUP);
			showDialog(FONT_SIZE_POPUP);
		}	
		
		// The custom size dialog is relabeled in place, which keeps any text the user has already
		// typed.
		if(mFontSizeAlertDialog != null && mFontSizeAlertDialog.isShowing() == true){
			
			mFontSizeAlertDialog.setTitle(R.string.dm_others);
			((EditText)mFontSizeAlertDialog.findViewById(R.id.input_fontsize_dlg_edit)).setHint(R.string.dm_font_size);
			mFontSizeAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			mFontSizeAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
		}
		
		// Locale 변경시
		if(mColorAlertDialog != null && mColorAlertDialog.isShowing() == true)
		{
			if(mbBackColorAlert)
				mColorAlertDialog.setTitle(R.string.dm_backcolor);
			else
				mColorAlertDialog.setTitle(R.string.dm_font_color);
			
			// -3 is DialogInterface.BUTTON_NEUTRAL, the "more colors" button.
			mColorAlertDialog.getButton(-3).setText(R.string.dm_more_colors);
		}
		
		if ( mColorPickerAlertDialog != null && mColorPickerAlertDialog.isShowing() == true )
		{
			if(mbBackColorAlert)
				mColorPickerAlertDialog.setTitle(R.string.dm_backcolor);
			else
				mColorPickerAlertDialog.setTitle(R.string.dm_font_color);
			
			// -1 is DialogInterface.BUTTON_POSITIVE.
			mColorPickerAlertDialog.getButton(-1).setText(R.string.cm_btn_ok);
		}
		
		
		if(mFontFaceAlertDialog != null && mFontFaceAlertDialog.isShowing() == true){
			mFontFaceAlertDialog.dismiss();
			removeDialog(FONT_FACE_POPUP);
			showDialog(FONT_FACE_POPUP);
		}
		
		if (mFontPositionAlertDialog != null && mFontPositionAlertDialog.isShowing() == true) {
			mFontPositionAlertDialog.dismiss();
			removeDialog(FONT_POSITION_POPUP);
			showDialog(FONT_POSITION_POPUP);
		}
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		AlertDialog alertDialog = null;

		switch(id) {
			
			case ( FONT_SIZE_POPUP ):				

				// Built fresh each time from m_SizeList and m_nSizeSelect, so the current size is
				// checked.
				this.mSizeAlertDialog = new AlertDialog.Builder( this )
				.setTitle( R.string.dm_font_size )
				.setSingleChoiceItems( this.m_SizeList, this.m_nSizeSelect, new DialogInterface.OnClickListener() {

					@Override
					public void onClick( DialogInterface dialog, int item ) {

						 // 직접입력 클릭
						if( item == ( m_SizeList.length-1 ) )
						{
							OnFontSizeInputDialog();
							dialog.cancel();
						}
						else
						{
							// Drops the two-character suffix to get the size; entries of two
							// characters or fewer change only the label and the index.
							String temp = (String)m_SizeList[item];
							if (temp.length()>2)
							{
								String num = temp.substring(0,temp.length()-2);
								
								m_nFontSize = Integer.parseInt( num );
								m_nOtherSize = m_nFontSize;
							}
							m_BtnSize.setText( m_SizeList[item] );
							m_nSizeSelect = item;
							dialog.cancel();
						}
					}
				}).create();			
				this.mSizeAlertDialog.setCanceledOnTouchOutside(false);
				this.mSizeAlertDialog.show();
				alertDialog = this.mSizeAlertDialog;
				break;

				
			case ( FONT_FACE_POPUP ):
				
				this.mFontFaceAlertDialog = new AlertDialog.Builder( this )
				.setTitle( R.string.dm_font_face )
				.setSingleChoiceItems( this.m_FaceList, m_nFaceSelect, new DialogInterface.OnClickListener() {

					public void onClick( DialogInterface dialog, int item ) {

						m_BtnFace.setText( m_FaceList[item] );
						m_nFaceSelect = item;
						// Setting m_Face marks the face as changed, so OnOk adds mask bits 0x03.
						m_Face = m_FaceList[item].toString();
						dialog.cancel();
					}				
				}).create();			
				this.mFontFaceAlertDialog.setCanceledOnTouchOutside(false);
				// Some model configurations show a notice with the face list; the toast is reused
				// across openings.
				if(CMModelDefine.useKorFontMsg()) {
					
					if(m_ToastMsg == null)
						m_ToastMsg = Toast.makeText(getBaseContext(), R.string.dm_only_korean_font, Toast.LENGTH_SHORT);
					else
						m_ToastMsg.setText(R.string.dm_only_korean_font);

					m_ToastMsg.setGravity(Gravity.BOTTOM, 0, 0);
					m_ToastMsg.show();
				}				
				alertDialog = this.mFontFaceAlertDialog;
				break;

				
		case ( FONT_POSITION_POPUP ):
			
			mFontPositionAlertDialog = new AlertDialog.Builder( this )
			.setTitle( R.string.dm_position )
			.setSingleChoiceItems( this.m_PositionList, m_nPositionSelect, new DialogInterface.OnClickListener() {

				@Override
				public void onClick( DialogInterface dialog, int item ) {

					// Records the explicit choice that OnOk turns into position bits.
					m_nPosition = item;					
					m_BtnPosition.setText( m_PositionList[item] );
					m_nPositionSelect = item;
					dialog.cancel();
				}			
			}).create();			
			this.mFontPositionAlertDialog.setCanceledOnTouchOutside(false);
			alertDialog = this.mFontPositionAlertDialog;
			
			break;				
		}		
		return alertDialog;
	}
	
	@Override
	protected void onPrepareDialog( int id, Dialog dialog )
	{
		// Removing each managed dialog here means the next showDialog runs onCreateDialog again,
		// rebuilding the list with the current selection and locale strings.
		switch (id) {
		
		case FONT_FACE_POPUP:
			removeDialog( FONT_FACE_POPUP );
			break;
			
		case FONT_SIZE_POPUP:
			removeDialog( FONT_SIZE_POPUP );
			break;
		case FONT_POSITION_POPUP:
			removeDialog( FONT_POSITION_POPUP );
			break;
		}
	}

}
