/*
 * Shows the same cell-split form as a floating dialog over a host activity, with its own OK and
 * Cancel buttons instead of an action bar. Column and row counts come in through an on-screen
 * keypad bound to the focused field. SplitTextWatcher recomputes the cap with updateMaxData,
 * clamps the entry, and then sets the OK button through updatePositiveButton. The selected cell
 * count is read from the engine when the dialog is constructed. onConfigurationChanged is a plain
 * public method, so the host must call it to reposition the window.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.privenex.common.UiKeyPadView;
import com.privenex.common.UxPopupPositionHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.util.EditorUtil;

public class UiSplitDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener
{	
	
	/**
	 * Read from resources on the first text change; zero means it has not been loaded yet.
	 */
	private int m_nMaxEditTextLength = 0;
	private int m_nselectCell = 0;
	/**
	 * Cap for the active field, recomputed by updateMaxData before every check.
	 */
	private int n_MaxData = 50;
	
	/**
	 * Ceiling for selected cells times rows times columns.
	 */
	private final int SPLIT_MAX_CELL = 50;
	private final int m_nMinEditTextLength = 1;

	private final CoCoreFunctionInterface m_oCoreInterface;
	/**
	 * The host activity, used for resources, keyboard state, toasts and popup placement.
	 */
	private AppCompatActivity m_oActivity;
	
 	private EditText		m_oEditColumn;
	private EditText		m_oEditRow;
	
	private EditText		m_oCurrentEdit;
	private UiKeyPadView	m_oKeyPad;
	private Button m_btnOk;
	private Button m_btnCancel;
	
	private RelativeLayout	m_oKeyPadHolder;
	

	public UiSplitDialog(AppCompatActivity a_oActivity)
    {
    	super(a_oActivity);
    	m_oActivity = a_oActivity;
    	m_oCoreInterface = CoCoreFunctionInterface.getInstance();
    	// Read here rather than in onCreate, so it reflects the selection at the time the dialog
    	// is constructed.
    	m_nselectCell = m_oCoreInterface.getApplyCellCount();
    	
    }
    
    @Override
    public Bundle onSaveInstanceState()
    {
    	return super.onSaveInstanceState();
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_split);
		setTitle(R.string.string_word_cellsplit);
		// The width comes from a dimension resource and matches the width used in
		// onCalculatePosition.
		getWindow().setLayout(m_oActivity.getResources().getDimensionPixelSize(R.dimen.common_table_setting_panel_width), WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Dimming is turned off, so the document stays visible behind the dialog.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		m_oEditColumn = (EditText)findViewById(R.id.edittext_column);  
		// TYPE_NULL together with a hidden soft keyboard keeps input on the built-in keypad.
		m_oEditColumn.setInputType(InputType.TYPE_NULL);
		m_oEditColumn.addTextChangedListener(new SplitTextWatcher());
		m_oEditColumn.setOnFocusChangeListener(this);

		m_oEditRow = (EditText)findViewById(R.id.edittext_row);
		m_oEditRow.setInputType(InputType.TYPE_NULL);
		m_oEditRow.addTextChangedListener(new SplitTextWatcher());
		m_oEditRow.setOnFocusChangeListener(this);

		m_oEditColumn.setSelection(0, m_oEditColumn.getText().length());
		// The column field starts as current, matching the keypad binding below.
		m_oCurrentEdit = m_oEditColumn;
		


		m_oKeyPadHolder =  (RelativeLayout)findViewById(R.id.ui_keypad_view_holder);
		// A hardware keyboard hides the built-in keypad.
		if (EditorUtil.isAccessoryKeyboardState(m_oActivity))
		{
			m_oKeyPadHolder.setVisibility(View.GONE);
		}
		
		m_oKeyPad = (UiKeyPadView)findViewById(R.id.ui_keypad_view);
		m_oKeyPad.setEditText(m_oEditColumn);
		m_oKeyPad.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);

		m_btnOk = (Button)findViewById(R.id.button_ok);
		m_btnOk.setOnClickListener(this);
				
		m_btnCancel = (Button)findViewById(R.id.button_cancel);
		m_btnCancel.setOnClickListener(this);
		
		getWindow().setBackgroundDrawable(m_oActivity.getResources().getDrawable(R.drawable.popup_bg));
		// The dialog is positioned once at creation, and onConfigurationChanged repeats this.
		onCalculatePosition();
	}

	/**
	 * Resets the title from resources, for use after a language change.
	 */
	public void onLocale()
	{
		setTitle(R.string.string_word_cellsplit);
	}
    
    /**
     * Overwrites the text with the given value and posts a select-all, so the next digit replaces
     * the value instead of appending to it.
     */
    private void editTextUpdate(Editable s , int nEditLength)
    {
		int nSplitCell = Integer.parseInt(s.toString());

		if(nSplitCell == 0)
		{
			s.replace(0, s.length(), Integer.toString(nEditLength));
		}
		else
		{
			s.replace(0, s.length(), Integer.toString(nEditLength));
		}
		
		m_oCurrentEdit.post(
			new Runnable() {
				public void run() {
					m_oCurrentEdit.selectAll();
				} 
			}
		);		
    }
	
 
    
    /**
     * Sets n_MaxData, the largest value the current field can take while cells times rows times
     * columns stays within SPLIT_MAX_CELL. The starting cap is 50 divided by the selected cells,
     * so 5 cells give 10. With both fields filled, the cap is divided by rows times columns over
     * the current value: rows 2 and columns 4, while editing rows, give 10 / (8/2) = 2. If only
     * the other field has text, the cap is divided by that field's value.
     */
    private void updateMaxData()
	{
		n_MaxData    = SPLIT_MAX_CELL/m_nselectCell;
		
		if(m_nselectCell > SPLIT_MAX_CELL)
		{
			n_MaxData = 1;
		}
		else if(m_oEditColumn.getText().toString().equals("") &&m_oEditRow.getText().toString().equals(""))
		{
			//초기화된 경우
		}
		else if(!m_oEditColumn.getText().toString().equals("") && !m_oEditRow.getText().toString().equals(""))
		{
			int nRowData 	  = Integer.parseInt(m_oEditRow.getText().toString());
			int nColumnData	  = Integer.parseInt(m_oEditColumn.getText().toString());
			int nCurrentData  = Integer.parseInt(m_oCurrentEdit.getText().toString());

			// A zero factor is replaced by 1 so the divisor cannot be zero.
			if(nRowData*nColumnData == 0)
			{
				if(nRowData == 0)
				{
					nRowData = 1;
				}
				nColumnData = 1;
			}
			
			if(nCurrentData == 0)
			{
				nCurrentData = 1;
			}
				
			n_MaxData /= nRowData*nColumnData/nCurrentData;
		}
		else if(!m_oCurrentEdit.getText().toString().equals(""))return;
		else
		{
			if(m_oEditColumn.getText().toString().equals(""))
				n_MaxData /= Integer.parseInt(m_oEditRow.getText().toString());
			else
				n_MaxData /= Integer.parseInt(m_oEditColumn.getText().toString());
		}
	}
	/**
	 * OK is enabled only for a total of 1 to SPLIT_MAX_CELL cells, and an empty field counts as 0.
	 * With 5 selected cells, 2 by 5 gives 50 and is allowed, while 3 by 4 gives 60 and is not.
	 */
	private void updatePositiveButton()
    {
    	int nRow	 = 0;
    	int nColumn	 = 0;
    	
    	if(m_oEditRow.getText().length()!=0)
    		nRow 	 = Integer.parseInt(m_oEditRow.getText().toString());
    	if(m_oEditColumn.getText().length()!=0)
        	nColumn	 = Integer.parseInt(m_oEditColumn.getText().toString());
    	int nApplyCell   = m_nselectCell*nRow*nColumn;
		
		if(nApplyCell>SPLIT_MAX_CELL || nApplyCell==0)
		    m_btnOk.setEnabled(false);
		else
		    m_btnOk.setEnabled(true);
    }

    public void onConfigurationChanged()
	{
		onCalculatePosition();
	}
	
	/**
	 * Asks UxPopupPositionHelper for a top-left point for a rect of the panel width and the
	 * current decor height, then pins the window there; if the helper returns null, the window
	 * keeps its default gravity.
	 */
	private void onCalculatePosition()
	{
		Rect oDialogRect = new Rect(0, 0, m_oActivity.getResources().getDimensionPixelSize(R.dimen.common_table_setting_panel_width), getWindow().getDecorView().getHeight());
		
		Point oPopupPoint = UxPopupPositionHelper.getInstance().getPosition(m_oActivity, oDialogRect);
		
		if ( oPopupPoint != null )
		{
			getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
			
			WindowManager.LayoutParams oParam = getWindow().getAttributes();
			oParam.x = oPopupPoint.x;
			oParam.y = oPopupPoint.y;
			getWindow().setAttributes(oParam);
		}
	}
	
    
	/**
	 * Checks each committed edit; rewriting the text inside the callback triggers it again on the
	 * new value.
	 */
	class SplitTextWatcher implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable s)
		{
			// For an emptied field there is no clamping; the OK button and the cap are simply
			// refreshed.
			if( s == null || s.length() == 0)
			{
				updatePositiveButton();
				updateMaxData();
				return;
			}
			
			if(m_nMaxEditTextLength == 0)
			{
				m_nMaxEditTextLength = m_oActivity.getResources().getInteger(R.integer.max_edit_length_split_object_size);
			}

			String szStr = s.toString();
			
			 try 
			 {
				int nSplitCell = Integer.parseInt(szStr);
				
				updateMaxData();

				// When the value is above the cap, the allowed range is shown and the value is
				// clamped, so 12 with a cap of 10 becomes 10.
				if(nSplitCell > n_MaxData)
				{
					EditorUtil.popupInputLimitationToast(m_oActivity, 1, n_MaxData);
					editTextUpdate(s , n_MaxData);
				}

				
				// Zero, negative values and leading zeros such as "05" are reset to 1.
				if(nSplitCell < 1 || s.toString().charAt(0)=='0')
				{
					editTextUpdate(s , 1);			
					EditorUtil.popupInputLimitationToast(m_oActivity, 1, n_MaxData);
				}
				
			}
			catch (NumberFormatException nfe)
			{
				// Unparsable text, such as a number past the int range, becomes "0", and the
				// nested watcher call then raises it to 1.
				s.clear();
				s.append("0");
				m_oCurrentEdit.post(
						new Runnable() {
							public void run() {
								m_oCurrentEdit.selectAll();
							} 
						}
					);
			}
			
			updatePositiveButton();
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			if(m_nMaxEditTextLength == 0)
			{
				m_nMaxEditTextLength = m_oActivity.getResources().getInteger(R.integer.max_edit_length_split_object_size);
			}
	
			String strEditText = m_oCurrentEdit.getText().toString();
			
			if ( strEditText != null && strEditText.length() == 0 )
			{				
			}
		}		
	}
	
	/**
	 * Rebinds the keypad to the given field and makes it current; its text is preselected only
	 * when the active field changes.
	 */
	private void changeCurrentEdit(EditText a_oEdit)
	{
		if ( m_oCurrentEdit != a_oEdit )
		{
			a_oEdit.selectAll();
		}
		
		m_oCurrentEdit = a_oEdit;
		m_oKeyPad.setEditText(a_oEdit);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// hasFocus is not checked, so the field that is losing focus is also made current.
		changeCurrentEdit((EditText)view);
	}
	
	/**
	 * Throws NumberFormatException when the field is empty.
	 */
	public int getTempObjectColumn()
	{
		return Integer.parseInt(m_oEditColumn.getText().toString());
	}

	public int getTempObjectRow()
	{
		return Integer.parseInt(m_oEditRow.getText().toString());
	}
	
	@Override
	public void onClick(View v)
	{
		int nViewID = v.getId();

		// Both buttons play the click sound before acting.
		v.playSoundEffect(SoundEffectConstants.CLICK);
		
		if (m_btnOk.getId() == nViewID)
		{
			// Empty fields are sent to the engine as 0.
			int nRow	 	 = 0;
	    	int nColumn		 = 0;
	    	
	    	if(m_oEditRow.getText().length()!=0)
	    		nRow 	 = Integer.parseInt(m_oEditRow.getText().toString());
	    	if(m_oEditColumn.getText().length()!=0)
	        	nColumn	 = Integer.parseInt(m_oEditColumn.getText().toString());

	    	m_oCoreInterface.separateCell(nRow, nColumn);
			dismiss();

		}
		else if (m_btnCancel.getId() == nViewID)
		{
			// Cancel closes the dialog without calling the engine.
			dismiss();
		}
	
	}
}
