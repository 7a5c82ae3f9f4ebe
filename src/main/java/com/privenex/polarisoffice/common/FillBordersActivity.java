/*
 * An Android screen for editing a cell's fill color and border lines, with a FillBorderView
 * preview at its center. onCreate copies the starting fill color, border colors, inner-border
 * permissions and line style from the launching Intent into the preview and the buttons. The side
 * buttons and touches on the preview toggle borders inside the view, and checkButtonState then
 * re-syncs the toggle buttons from it. Colors come from a palette dialog or a
 * ColorPickerAlertDialog and go either to the fill button or to the preview's selected border
 * color, depending on mbBorderColorAlert. OK packs the edits into a result Intent, while cancel
 * finishes without setting a result.
 */
package com.privenex.polarisoffice.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice.R;

public class FillBordersActivity extends BaseActivity implements ColorPickerAlertDialog.OnColorPickerListener
{	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.dm_fills_borders);
		setContentView(R.layout.fillborders_edit);
		
		Intent iIntent = getIntent();

		// This must run before the style text is set below, because it loads mBorderStyleList and
		// finds mBtnBorderStyle.
		makeLineStyleButton();
		
		fillColor = (TextView)findViewById(R.id.dm_fillcolor_text);
		borderStyle = (TextView)findViewById(R.id.dm_borderstyle_text);
		borderColor = (TextView)findViewById(R.id.dm_bordercolor_text);
		
		mFillColorButton = (ColorSelButton)findViewById(R.id.fill_color_btn);
		mFillColorButton.setOnClickListener(mClickListener);
		// mFillColor keeps the starting fill color, which defaults to 0 when the extra is absent.
		// On OK it is compared with the button's color to decide whether the fill counts as
		// modified.
		mFillColor = iIntent.getIntExtra("id_border_fillcolor", 0);
		mFillColorButton.setColor(mFillColor);
		
		mBorderColorButton = (ColorSelButton)findViewById(R.id.border_color_btn);
		mBorderColorButton.setOnClickListener(mClickListener);
		// This placeholder is replaced once the preview has been initialised and its selected
		// color is read.
		mBorderColorButton.setColor(0xff000000);
		
		mTBorderButton =(SelectibleRadioButton) findViewById(R.id.top_border_btn);
		mVBorderButton =(SelectibleRadioButton) findViewById(R.id.vcenter_border_btn);
		mBBorderButton = (SelectibleRadioButton)findViewById(R.id.bottom_border_btn);
		mLBorderButton = (SelectibleRadioButton)findViewById(R.id.left_border_btn);
		mHBorderButton = (SelectibleRadioButton)findViewById(R.id.hcenter_border_btn);
		mRBorderButton = (SelectibleRadioButton)findViewById(R.id.right_border_btn);		
		
		mTBorderButton.setOnClickListener(mClickListener);
		mVBorderButton.setOnClickListener(mClickListener);
		mBBorderButton.setOnClickListener(mClickListener);
		mLBorderButton.setOnClickListener(mClickListener);
		mHBorderButton.setOnClickListener(mClickListener);
		mRBorderButton.setOnClickListener(mClickListener);
		
		ok_btn = (Button)findViewById(R.id.fillborder_ok_btn);
		ok_btn.setOnClickListener(mClickListener);
		
		cancel_btn = (Button)findViewById(R.id.fillborder_cancel_btn);
		cancel_btn.setOnClickListener(mClickListener);
		
		mTBorderButton.SetButtonImg(R.drawable.ico_border_top, R.drawable.ico_border_top);
		mVBorderButton.SetButtonImg(R.drawable.ico_border_center, R.drawable.ico_border_center);
		mHBorderButton.SetButtonImg(R.drawable.ico_border_middle, R.drawable.ico_border_middle);
		mBBorderButton.SetButtonImg(R.drawable.ico_border_bottom, R.drawable.ico_border_bottom);
		mLBorderButton.SetButtonImg(R.drawable.ico_border_left, R.drawable.ico_border_left);
		mRBorderButton.SetButtonImg(R.drawable.ico_border_right, R.drawable.ico_border_right);

		mSampleView = (FillBorderView)findViewById(R.id.fillborderview);
		mSampleView.setPadding(13, 6, 6, 13);
		
		// These two flags decide whether checkButtonState shows the inner vertical and horizontal
		// toggle buttons.
		mSampleView.setUseHBorder(iIntent.getBooleanExtra("id_border_hori", false));
		mSampleView.setUseVBorder(iIntent.getBooleanExtra("id_border_vert", false));
		mSampleView.setBorderStyle(iIntent.getIntExtra("id_border_style", 0));
		
		mSampleView.setLBorderColor(iIntent.getIntExtra("id_border_lcolor", 0));
		mSampleView.setTBorderColor(iIntent.getIntExtra("id_border_tcolor", 0));
		mSampleView.setBBorderColor(iIntent.getIntExtra("id_border_bcolor", 0));
		mSampleView.setRBorderColor(iIntent.getIntExtra("id_border_rcolor", 0));
		mSampleView.setVBorderColor(iIntent.getIntExtra("id_border_vcolor", 0));
		mSampleView.setHBorderColor(iIntent.getIntExtra("id_border_hcolor", 0));
		// init runs after every setter, so getSelectedColor and getSelectedStyle below read its
		// initialised state.
		mSampleView.init();
 		
		mBorderColorButton.setColor(mSampleView.getSelectedColor());
		checkButtonState();
		mSampleView.setOnTouchListener(mTouchListener);
		

		
		// Maps the preview's style to an index into mBorderStyleList, and any value other than 1
		// or 2 falls back to 0. The same index is preselected in both line-style dialogs.
		if (mSampleView.getSelectedStyle() == 1) {
			mBorderStyleSelect = 1;
			mBtnBorderStyle.setText(mBorderStyleList[1]);
		} else if (mSampleView.getSelectedStyle() == 2) {
			mBorderStyleSelect = 2;
			mBtnBorderStyle.setText(mBorderStyleList[2]);
		} else {
			mBorderStyleSelect = 0;
			mBtnBorderStyle.setText(mBorderStyleList[0]);
		}
	}

	private final String LOG_CAT = "FillBordersActivity";
	private FillBorderView mSampleView;
	private AlertDialog mLineTypeDlg = null;
	CharSequence[] mBorderStyleList;
	private TextView fillColor;
	private TextView borderStyle;
	private TextView borderColor;
	
	private ColorSelButton mFillColorButton = null;
	private ColorSelButton mBorderColorButton = null;
	private CompoundButton mSelectColorBtn = null;
	private AlertDialog mColorAlertDialog = null; 
	private ColorPickerAlertDialog mColorMoreDialog = null;
	/**
	 * Records which target the color dialogs write to: true for the border color, false for the
	 * fill. It is set in OnSelectColor and read by the pick handlers and by onLocaleChange.
	 */
	private Boolean mbBorderColorAlert = false;
	private Button ok_btn;
	private Button cancel_btn ;
	private Button mBtnBorderStyle = null;

	private static final int POPUP_LINETYPE = 100;
	
	/**
	 * It starts at -1 until onCreate sets it, and onLocaleChange clamps negatives to 0 before
	 * using it as an array index.
	 */
	int mBorderStyleSelect = -1;
	int mBorderStyle = -1;

	SelectibleRadioButton mTBorderButton = null;
	SelectibleRadioButton mLBorderButton = null;
	SelectibleRadioButton mRBorderButton = null;
	SelectibleRadioButton mBBorderButton = null;
	SelectibleRadioButton mHBorderButton = null;
	SelectibleRadioButton mVBorderButton = null;
	
	private int mFillColor = 0;
	/**
	 * Holds the last fill color picked, with 0 meaning nothing picked yet. onLocaleChange
	 * reapplies it to the fill button.
	 */
	private int mFillSetColor = 0;
	
	public void makeLineStyleButton()
	{
		mBorderStyleList = getResources().getTextArray(R.array.border_style);
		mBtnBorderStyle = (Button)findViewById(R.id.line_type_spin);
	}
	/**
	 * Builds a new single-choice dialog on each call. Choosing an item updates mBorderStyle, the
	 * button text, the selection index and the preview's style, then closes the dialog. Only
	 * indexes 0 to 2 reach the preview, so any other index changes just the text.
	 */
	public void OnLineTypeDlg(View view)
	{
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(R.string.dm_borderstyle);
		alt_bld.setSingleChoiceItems(mBorderStyleList, mBorderStyleSelect, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
			           mBorderStyle = item;
			           mBtnBorderStyle.setText(mBorderStyleList[item]);
			           mBorderStyleSelect = item;
			           
			           switch (item) {
			           case 0: mSampleView.setSelectedStyle((byte) 0); break;
			           case 1: mSampleView.setSelectedStyle((byte) 1); break;
			           case 2: mSampleView.setSelectedStyle((byte) 2); break;
			           }
			           
			           dialog.cancel();
		    }
		});
		mLineTypeDlg = alt_bld.create();
		// A touch outside cannot close it, so only a choice or back does.
		mLineTypeDlg.setCanceledOnTouchOutside(false);
		mLineTypeDlg.show();
	}
	
	/**
	 * Builds the same line-style dialog through the managed-dialog path, which onLocaleChange uses
	 * to rebuild it with fresh strings. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dialog = null;
	    switch (id) {
	    case POPUP_LINETYPE:
	    	
			mLineTypeDlg = new AlertDialog.Builder(this).
			setTitle(R.string.dm_borderstyle).
			setSingleChoiceItems(mBorderStyleList, mBorderStyleSelect, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int item) {
			           mBorderStyle = item;
			           mBtnBorderStyle.setText(mBorderStyleList[item]);
			           mBorderStyleSelect = item;
			           
			           switch (item) {
			           case 0: mSampleView.setSelectedStyle((byte) 0); break;
			           case 1: mSampleView.setSelectedStyle((byte) 1); break;
			           case 2: mSampleView.setSelectedStyle((byte) 2); break;
			           }
			           
			           dialog.cancel();
			        }
			    }).create();	
	    	mLineTypeDlg.setCanceledOnTouchOutside(false);
	    	
	    	dialog = mLineTypeDlg;
	    	break;
	    }
	    return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog){
		super.onPrepareDialog(id, dialog);
	    switch (id) {
	    case POPUP_LINETYPE:
	    	// Drops the cached instance, so the next showDialog calls onCreateDialog again instead
	    	// of reusing a dialog with stale list text or selection.
	    	removeDialog(id);
	    	break;
	    }
	}
	
	@Override
	public void onBackPressed() {
		CMLog.v(LOG_CAT, "onBackPressed");
		super.onBackPressed();
	}
	
	/**
	 * Reads the six border flags from the preview and checks or unchecks the outer four buttons.
	 * The inner buttons are synced only when the preview allows that border, and otherwise they
	 * are made INVISIBLE, which keeps their layout space.
	 */
	void checkButtonState()
	{
		boolean bLCheck = mSampleView.isLBorder();   
		boolean bTCheck   = mSampleView.isTBorder();  
		boolean bRCheck  = mSampleView.isRBorder();
		boolean bBCheck   = mSampleView.isBBorder();
		boolean bVCheck  = mSampleView.isVBorder();
		boolean bHCheck  = mSampleView.isHBorder();	
		((SelectibleRadioButton)findViewById(R.id.top_border_btn)).setChecked(bTCheck);
		((SelectibleRadioButton)findViewById(R.id.bottom_border_btn)).setChecked(bBCheck);
		((SelectibleRadioButton)findViewById(R.id.left_border_btn)).setChecked(bLCheck);
		((SelectibleRadioButton)findViewById(R.id.right_border_btn)).setChecked(bRCheck);
		
		if(mSampleView.isUseVBorder() == true){
			((SelectibleRadioButton)findViewById(R.id.vcenter_border_btn)).setVisibility(View.VISIBLE);
			((SelectibleRadioButton)findViewById(R.id.vcenter_border_btn)).setChecked(bVCheck);
		}else{
			((SelectibleRadioButton)findViewById(R.id.vcenter_border_btn)).setVisibility(View.INVISIBLE);
		}
		
		if(mSampleView.isUseHBorder() == true){
			((SelectibleRadioButton)findViewById(R.id.hcenter_border_btn)).setVisibility(View.VISIBLE);	
			((SelectibleRadioButton)findViewById(R.id.hcenter_border_btn)).setChecked(bHCheck);
		}else{
			((SelectibleRadioButton)findViewById(R.id.hcenter_border_btn)).setVisibility(View.INVISIBLE);
		}		
	}	
	
	/**
	 * mUpdateTime rechecks the palette dialog every 1000 ms while it is showing, and once it is
	 * gone or null it makes the style button clickable again.
	 */
	private final Handler mHandler = new Handler();
	Runnable mUpdateTime = new Runnable() {

        public void run() {
               if ((mColorAlertDialog != null) && (mColorAlertDialog.isShowing() != false))
                       mHandler.postDelayed(mUpdateTime,1000);
               else
            	   mBtnBorderStyle.setClickable(true);
        }
	};
	  	
	/**
	 * The two color buttons open the palette (false for fill, true for border). The border buttons
	 * pass a side code to checkBorder: left 1, top 2, right 3, bottom 4, vertical center 5,
	 * horizontal center 6. OK and cancel return early, and every other case falls through to the
	 * resync and redraw.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.fill_color_btn:
				OnSelectColor(false);
				break;
			case R.id.border_color_btn:
				OnSelectColor(true);
				break;
			case R.id.top_border_btn:
				mSampleView.checkBorder(2);
				break;
			case R.id.hcenter_border_btn:
				mSampleView.checkBorder(6);
				break;
			case R.id.bottom_border_btn:
				mSampleView.checkBorder(4);
				break;
			case R.id.left_border_btn:
				mSampleView.checkBorder(1);
				break;
			case R.id.vcenter_border_btn:
				mSampleView.checkBorder(5);
				break;
			case R.id.right_border_btn:
				mSampleView.checkBorder(3);
				break;
			case R.id.fillborder_ok_btn:
				{					
					Intent iIntent = new Intent();
					long lMask = mSampleView.getBorderMask();
					// The sent mask always carries bits 0x200, 0x400 and 0x800, which are ORed
					// with the preview mask. For example, a mask of 0x5 (left and right) sends
					// 0xE05.
					long lSendMask = 0x00000E00L;
					
					ColorSelButton borderButton = (ColorSelButton)FillBordersActivity.this.findViewById(R.id.fill_color_btn);
					// The fill color is sent only when it differs from the starting value,
					// together with a flag telling the receiver whether to read it.
					int nCellColor = borderButton.getColor();
					if(mFillColor == nCellColor)
					{
						iIntent.putExtra("id_border_fillcolor_modified", false);
					}
					else
					{
						iIntent.putExtra("id_border_fillcolor_modified", true);
						iIntent.putExtra("id_border_fillcolor", nCellColor);
					}
					
					// A border color extra is sent only when its mask bit is set, so the receiver
					// gets no extra for untouched sides.
					if ((lMask & 0x00000001) == 0x00000001)                     
						iIntent.putExtra("id_border_lcolor", mSampleView.getLBorderColor()); // 0x00,0x01(L)
					if ((lMask & 0x00000002) == 0x00000002)            
						iIntent.putExtra("id_border_tcolor", mSampleView.getTBorderColor()); // 0x00,0x02(T)
					if ((lMask & 0x00000004) == 0x00000004)           
						iIntent.putExtra("id_border_rcolor", mSampleView.getRBorderColor()); // 0x00,0x04(R)
					if ((lMask & 0x00000008) == 0x00000008)           
						iIntent.putExtra("id_border_bcolor", mSampleView.getBBorderColor()); // 0x00,0x08(B)
					if ((lMask & 0x00000010) == 0x00000010)           
						iIntent.putExtra("id_border_vcolor", mSampleView.getVBorderColor()); // 0x00,0x10(V)
					if ((lMask & 0x00000020) == 0x00000020)           
						iIntent.putExtra("id_border_hcolor", mSampleView.getHBorderColor()); // 0x00,0x20(H)
					
					iIntent.putExtra("id_border_color_modified", mSampleView.isModified()); 
					
					// This reads getBorderMask again rather than reusing lMask, and both reads
					// happen with no change in between.
					lSendMask |= mSampleView.getBorderMask();
					iIntent.putExtra("id_border_mask", lSendMask);
					iIntent.putExtra("id_border_style", mSampleView.getBorderStyle());
					
					CMLog.v(LOG_CAT, "send nMask " + lSendMask + " nStyle " + mSampleView.getBorderStyle() + " nLeftColor " + mSampleView.getLBorderColor() + " nTopColor " + mSampleView.getTBorderColor() + " nRightColor " + mSampleView.getRBorderColor() + " nBottomColor " + mSampleView.getBBorderColor() + " nHorizontalColor " + mSampleView.getHBorderColor() + " nVerticalColor " + mSampleView.getVBorderColor() + " nCellColor " + nCellColor);
					setResult(RESULT_OK, iIntent);
					finish();
				}
				return;
			case R.id.fillborder_cancel_btn:
				finish();
				return;
			}
			// update button state
			checkButtonState();
			mSampleView.invalidate();
		}
	};
	
	/**
	 * Only ACTION_DOWN is handled, and it returns true to claim the gesture. The preview hit-tests
	 * the integer coordinates to toggle a border, then the buttons are resynced. Every other
	 * action returns false.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event) {
			boolean bRet = false;
			int		iAction = event.getAction();
			float	fX = event.getX();
			float	fY = event.getY();
			
			switch(iAction)
			{
				case	MotionEvent.ACTION_DOWN :
					mSampleView.checkPressRect((int)fX, (int)fY);
					mSampleView.invalidate();
					// update button state
					checkButtonState();
					bRet = true;
					break;
			}
			return bRet;
		}
	};	

	public void OnSelectColor(Boolean bBorderColorAlert)
	{
		// The guard stops a second palette from opening while one is already showing.
		if (mColorAlertDialog == null || !mColorAlertDialog.isShowing()) {
			// The style button is disabled while a color dialog is open. A palette pick, a picker
			// result or the mUpdateTime poll enables it again.
			mBtnBorderStyle.setClickable(false);
			
			View layout = getLayoutInflater().inflate(R.layout.alertdialog_selectcolor, null);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			builder.setInverseBackgroundForced(true);
			
			ColorSelButton selButton;
			mbBorderColorAlert = bBorderColorAlert;
			if (mbBorderColorAlert) {
				builder.setTitle(R.string.dm_bordercolor); 
				selButton = mBorderColorButton;
				// The border palette hides the no-color row, so only the fill can be set to none.
				layout.findViewById(R.id.nocolor_tablerow).setVisibility(View.GONE);
			}			
			else {
				builder.setTitle(R.string.dm_fillcolor);
				selButton = mFillColorButton;
			}
			
			TypedArray btnArray = getResources().obtainTypedArray(R.array.colorbtn_list);
			TypedArray colorArray = getResources().obtainTypedArray(R.array.color_list);
			
			// btnArray and colorArray are parallel, so the i-th radio button gets the i-th color.
			// The button matching the current color is checked and remembered in mSelectColorBtn,
			// so a later pick can uncheck it.
			for (int i = 0;i < btnArray.length(); i++) {
				ColorSelRadioButton colorSelRadioButton = (ColorSelRadioButton)layout.findViewById(btnArray.getResourceId(i,0));
				
				colorSelRadioButton.SetButtonColor(colorArray.getResourceId(i,0));
				colorSelRadioButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onClickColorButton(v);
					}
				});
				
				if (colorSelRadioButton.GetButtonColor() == selButton.getColor()) {
					colorSelRadioButton.setChecked(true);
					mSelectColorBtn = colorSelRadioButton;
				}
			}
			
			// Both TypedArrays must be recycled once the loop has read them.
			btnArray.recycle();
			colorArray.recycle();
			
			// The neutral button closes the palette and opens the full picker for the same target.
			builder.setNeutralButton(R.string.dm_more_colors, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					OnSelectMoreColor(bBorderColorAlert);
				}
			});

			mColorAlertDialog = builder.create();
			mColorAlertDialog.setCanceledOnTouchOutside(false);
			
			mColorAlertDialog.show();
			// Polling starts 10 ms after showing, and from then on mUpdateTime repeats every
			// second until the dialog closes.
			mHandler.postDelayed(mUpdateTime,10);		
		}		
	}
	
	/**
	 * Routes the tapped color by mbBorderColorAlert. A border pick updates the border button and
	 * the preview's selected color, and a fill pick updates mFillSetColor and the fill button. The
	 * dialog is then dismissed and nulled, so OnSelectColor builds a fresh one next time.
	 */
	private void onClickColorButton(View colorButton) {
		if (mColorAlertDialog != null) { 
			int nColor = ((ColorSelRadioButton)colorButton).GetButtonColor();
			
			if (mSelectColorBtn != null)
				mSelectColorBtn.setChecked(false);
			
			if (mbBorderColorAlert) {
				mBorderColorButton.setColor(nColor);
				mSampleView.setSelectedColor(nColor);
			}
			else {
				mFillSetColor = nColor;
				mFillColorButton.setColor(nColor);
			}
			
			mBtnBorderStyle.setClickable(true);
			mColorAlertDialog.dismiss();
			mColorAlertDialog = null;
		}
	}
	
	/**
	 * The title follows mbBorderColorAlert, which OnSelectColor has already set to the same value
	 * as the argument. This activity is passed to Init as the OnColorPickerListener, so the chosen
	 * color arrives in OnClickMoreColors.
	 */
	public void OnSelectMoreColor(Boolean bBorderColorAlert)
	{
		mColorMoreDialog = new ColorPickerAlertDialog(this);
		
		if (mbBorderColorAlert)
			mColorMoreDialog.Init(this, R.string.dm_bordercolor);
		else 
			mColorMoreDialog.Init(this, R.string.dm_fillcolor);
		mColorMoreDialog.setCanceledOnTouchOutside(false);
		mColorMoreDialog.show();
	}


	/**
	 * Applies the picker's color the same way as a palette pick, except there is no palette dialog
	 * left to close here.
	 */
	@Override
	public void OnClickMoreColors(int color) {
		if (mbBorderColorAlert) {
			mBorderColorButton.setColor(color);
			mSampleView.setSelectedColor(color);
		}			
		else {
			mFillSetColor = color;
			mFillColorButton.setColor(color);
		}
		
		mBtnBorderStyle.setClickable(true);
	}
	
	/**
	 * Reapplies every visible string after a language change. makeLineStyleButton reloads the
	 * style list, so the button text and later dialogs use the new wording.
	 */
	@Override
	public void onLocaleChange(int nLocale) {
		setTitle(R.string.dm_fills_borders);
		fillColor.setText(R.string.dm_fillcolor);
		borderStyle.setText(R.string.dm_borderstyle);
		borderColor.setText(R.string.dm_bordercolor);
		makeLineStyleButton();
		ok_btn.setText(R.string.cm_btn_ok);
		cancel_btn.setText(R.string.cm_btn_cancel);
		
		CharSequence[] borderStyleList = getResources().getTextArray(R.array.border_style);
		
		if(mBorderStyleSelect < 0)
			mBorderStyleSelect = 0;
		
		if(mFillSetColor != 0)
			mFillColorButton.setColor(mFillSetColor);
		
		mBtnBorderStyle.setText(borderStyleList[mBorderStyleSelect]);

		// An open line-style dialog is closed and rebuilt through onCreateDialog, so its items
		// appear in the new language and keep the current selection.
		if(null != mLineTypeDlg && mLineTypeDlg.isShowing())
	    {
			mLineTypeDlg.dismiss();
			removeDialog(POPUP_LINETYPE);
			showDialog(POPUP_LINETYPE);
	    }
		
		//change locale for colorDialogs
		if(null != mColorAlertDialog && mColorAlertDialog.isShowing()){
			// An open color dialog is retitled in place, and the title chosen depends on which
			// target it edits.
			mColorAlertDialog.setTitle(R.string.dm_fillcolor);
			if (mbBorderColorAlert)
				mColorAlertDialog.setTitle(R.string.dm_bordercolor);
			else 
				mColorAlertDialog.setTitle(R.string.dm_fillcolor);
			
				mColorAlertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setText(R.string.dm_more_colors);
		}
		
		// The full picker is retitled the same way, and its positive button text is refreshed.
		if(null != mColorMoreDialog && mColorMoreDialog.isShowing()){
			if (mbBorderColorAlert)
				mColorMoreDialog.setTitle(R.string.dm_bordercolor);
			else 
				mColorMoreDialog.setTitle(R.string.dm_fillcolor);
			
			mColorMoreDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
		}
	}

}
