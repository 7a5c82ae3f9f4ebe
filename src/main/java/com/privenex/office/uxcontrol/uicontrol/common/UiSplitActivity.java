/*
 * Hosts the cell-split form as a full activity: the user types a column count and a row count on
 * an on-screen keypad, and OK sends both to the core engine to split the selected cells. Each text
 * change runs SplitTextWatcher. The watcher recomputes a per-field cap with updateMaxData,
 * rewrites out-of-range entries, and then enables or disables the OK menu item through
 * updatePositiveButton. The keypad follows whichever field has focus, which is tracked in
 * m_oCurrentEdit. The selected cells times rows times columns must stay within SPLIT_MAX_CELL, and
 * closing the activity always asks the engine to redraw the page.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.util.EditorUtil;

public class UiSplitActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener
{	
	/**
	 * Loaded lazily from resources by the watcher on the first text change; zero means it has not
	 * been read yet.
	 */
	private int m_nMaxEditTextLength = 0;
	/**
	 * Number of cells the engine will split, read once in onCreate; it multiplies every
	 * row-by-column product.
	 */
	private int m_nselectCell = 0;
	/**
	 * Upper bound for the value in the field being edited; updateMaxData rewrites it before each
	 * check.
	 */
	private int n_MaxData = 50;
	
	/**
	 * Limit on selected cells times rows times columns, used both for the cap and for the OK
	 * state.
	 */
	private final int SPLIT_MAX_CELL = 50;
	private final int m_nMinEditTextLength = 1;

	private CoCoreFunctionInterface m_oCoreInterface = null;
	
 	private EditText		m_oEditColumn;
	private EditText		m_oEditRow;
	
	private EditText		m_oCurrentEdit;
	private UiKeyPadView	m_oKeyPad;
	private RelativeLayout	m_oKeyPadHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	m_oCoreInterface = CoCoreFunctionInterface.getInstance();
    	
    	setContentView(R.layout.dialog_split);
    	setTitle(R.string.string_word_cellsplit);
    	// Both fields use TYPE_NULL and the soft keyboard stays hidden, so digits arrive through
    	// the keypad view instead of the system keyboard.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    	m_nselectCell = m_oCoreInterface.getApplyCellCount();
		m_oEditColumn = (EditText)findViewById(R.id.edittext_column);  
		m_oEditColumn.setInputType(InputType.TYPE_NULL);
		// Each field gets its own watcher instance, and both read the shared m_oCurrentEdit to
		// know which field is active.
		m_oEditColumn.addTextChangedListener(new SplitTextWatcher());
		m_oEditColumn.setOnFocusChangeListener(this);
		m_oEditColumn.setOnClickListener(this);

		m_oEditRow = (EditText)findViewById(R.id.edittext_row);
		m_oEditRow.setInputType(InputType.TYPE_NULL);
		m_oEditRow.addTextChangedListener(new SplitTextWatcher());
		m_oEditRow.setOnFocusChangeListener(this);
		m_oEditColumn.setOnClickListener(this);

		m_oEditColumn.setSelection(0, m_oEditColumn.getText().length());
		// The column field starts as the active field, matching the keypad binding made in
		// initKeyBoard.
		m_oCurrentEdit = m_oEditColumn;

		m_oKeyPadHolder =  (RelativeLayout)findViewById(R.id.ui_keypad_view_holder);
		// When a hardware keyboard is attached, the built-in keypad is hidden.
		if (EditorUtil.isAccessoryKeyboardState(this))
		{
			m_oKeyPadHolder.setVisibility(View.GONE);
		}
		
		m_oEditColumn.selectAll();

		initKeyBoard();

		initActionBar();
		
		// The layout's own button row is hidden because OK and back live in the action bar here.
		LinearLayout btnLayout = (LinearLayout)findViewById(R.id.ui_spilt_button_panel);
		btnLayout.setVisibility(View.GONE);
		
	}
    
 	private void initKeyBoard()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		m_oKeyPad = (UiKeyPadView)findViewById(R.id.ui_keypad_view);
		m_oKeyPad.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
		// The keypad is first bound to the column field; changeCurrentEdit rebinds it when focus
		// changes.
		m_oKeyPad.setEditText(m_oEditColumn);
	}
 	
	private void initActionBar()
	{
		getSupportActionBar().setTitle(R.string.string_word_cellsplit);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
	}

	/**
	 * Derives n_MaxData, the largest value the current field may hold while cells times rows times
	 * columns stays within SPLIT_MAX_CELL. It starts from SPLIT_MAX_CELL divided by the selected
	 * cell count, so 2 cells give 25. With both fields filled, it divides again by rows times
	 * columns over the current value: rows 3 and columns 2, while editing columns, give 25 / (6/2)
	 * = 8. If only the current field has text, the starting cap stands.
	 */
	private void updateMaxData()
	{
		// This is integer division, so more than 50 selected cells would give 0 here; the next
		// branch raises that to 1.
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

			// A zero in either field would make the divisor zero, so columns is set to 1 and a
			// zero row count is raised to 1.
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
			// Only the other field has text, so the cap is divided by that field alone, for
			// example 25 / 5 = 5.
			if(m_oEditColumn.getText().toString().equals(""))
				n_MaxData /= Integer.parseInt(m_oEditRow.getText().toString());
			else
				n_MaxData /= Integer.parseInt(m_oEditColumn.getText().toString());
		}
	}
    
    /**
     * Enables the OK item only when selected cells times rows times columns lies between 1 and
     * SPLIT_MAX_CELL. An empty field counts as 0 and so disables it. With 2 selected cells, 5 by 5
     * gives 50 and enables it, while 5 by 6 gives 60 and disables it.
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
		
		// mMenu is only set in onCreateOptionsMenu, so text changes before then leave the item
		// untouched.
		if (mMenu != null){
			
			if(nApplyCell>SPLIT_MAX_CELL || nApplyCell==0)
				mMenu.findItem(R.id.ok).setEnabled(false);
			else
				mMenu.findItem(R.id.ok).setEnabled(true);
		}
    }
    
    /**
     * Passes the typed counts to the engine; an empty field is sent as 0.
     */
    private void saveState()
    {
    	int nRow	 = 0;
    	int nColumn	 = 0;
    	
    	if(m_oEditRow.getText().length()!=0)
    		nRow 	 = Integer.parseInt(m_oEditRow.getText().toString());
    	if(m_oEditColumn.getText().length()!=0)
        	nColumn	 = Integer.parseInt(m_oEditColumn.getText().toString());
    	
    	m_oCoreInterface.separateCell(nRow, nColumn);
    }

    /**
     * Replaces the whole text with the given value, then reselects it so the next keypad digit
     * overwrites the value instead of appending to it.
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
		
		// The selection is posted so that it runs after the current text change has been applied.
		m_oCurrentEdit.post(
			new Runnable() {
				public void run() {
					m_oCurrentEdit.selectAll();
				} 
			}
		);		
    }
    
	/**
	 * Validates each edit after it lands. Replacing the text inside this callback fires it again
	 * for the new text, so a corrected value is checked once more.
	 */
	class SplitTextWatcher implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable s)
		{
			// An emptied field skips validation but still refreshes the OK state and the cap.
			if( s == null || s.length() == 0)
			{
				updatePositiveButton();
				updateMaxData();
				return;
			}
			
			if(m_nMaxEditTextLength == 0)
			{
				m_nMaxEditTextLength = getResources().getInteger(R.integer.max_edit_length_split_object_size);
			}

			String szStr = s.toString();
			
			 try 
			 {
				
				int nSplitCell = Integer.parseInt(szStr);
				
				updateMaxData();

				// When the value is over the cap, a toast shows the 1..n_MaxData range and the
				// text is clamped to the cap, so typing 30 with a cap of 25 leaves 25.
				if(nSplitCell > n_MaxData)
				{
					EditorUtil.popupInputLimitationToast(getApplicationContext(), 1, n_MaxData);
					editTextUpdate(s , n_MaxData);
				}

				
				// Values below 1, or with a leading zero such as "0" or "07", are reset to 1.
				if(nSplitCell<1 || s.toString().charAt(0)=='0')
				{
					editTextUpdate(s , 1);			
					EditorUtil.popupInputLimitationToast(getApplicationContext(), 1, n_MaxData);
				}
				
			}
			catch (NumberFormatException nfe)
			{
				// Text that does not parse as an int, such as a number too long for int, is
				// replaced with "0". The nested watcher call then treats that 0 as below 1 and
				// resets it to 1.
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
				m_nMaxEditTextLength = getResources().getInteger(R.integer.max_edit_length_split_object_size);
			}
	
			String strEditText = m_oCurrentEdit.getText().toString();
			
			if ( strEditText != null && strEditText.length() == 0 )
			{				
			}
		}		
	}
	
	/**
	 * Makes the given field current and rebinds the keypad to it; the text is preselected only
	 * when the active field actually changes.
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
		// hasFocus is not checked, so a field that is losing focus is also made current.
		changeCurrentEdit((EditText)view);
		((EditText)view).selectAll();
	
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
		EditText oEditText = (EditText)v;
		
		// Reselects the field's text so the next digit replaces it, then plays the click sound.
		oEditText.selectAll();
		
		v.playSoundEffect(SoundEffectConstants.CLICK);
	
	}
	
    /**
     * Kept from onCreateOptionsMenu so that updatePositiveButton can toggle the OK item.
     */
    private Menu mMenu;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
    {
        int nMenuID = R.menu.btn_ok_actionbar;
        
		MenuInflater inflater = getMenuInflater();
		inflater.inflate( nMenuID, menu );
    	
	    // OK is forced into the action bar instead of the overflow menu.
	    if(	menu.findItem(R.id.ok) != null )
	    	menu.findItem(R.id.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

	    mMenu = menu;
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	int nID = item.getItemId();
    	
    	// The back arrow closes without splitting, while OK applies the split first.
    	if ( nID == android.R.id.home )
    	{
    		finish();	//	뒤로 가기
    	}
    	else if(nID == R.id.ok)
    	{
    		saveState();
    		finish();
    	}
	  	return super.onOptionsItemSelected(item);
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The OK item is re-enabled each time the menu is prepared.
		menu.findItem(R.id.ok).setEnabled(true);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Every way out of the activity, including OK, ends by asking the engine to redraw the page.
	 */
	@Override
	public void finish() 
	{
		super.finish();

    	m_oCoreInterface.editPageRedrawBitmap();
	}

}
