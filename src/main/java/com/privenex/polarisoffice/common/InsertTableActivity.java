/*
 * Runs a screen where the user picks a table size, either by typing column and row counts into two
 * text fields or by touching a 5-by-4 preview grid, and hands the choice back to the calling
 * activity. Both input paths write the shared fields m_nCol and m_nRow, push them to the preview
 * with setRowCol and then invalidate it so it redraws. The text watchers clamp typed values to
 * 1..20 columns and 1..30 rows, and enable the OK button only while both fields hold text. OnOk
 * returns the counts with RESULT_OK, while the cancel button and the back key return 0 and 0 with
 * RESULT_CANCELED.
 */
package com.privenex.polarisoffice.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.polarisoffice.R;

public class InsertTableActivity extends BaseActivity
{
	/**
	 * Typed values are clamped to these bounds; the touch grid can only produce up to its own 5
	 * columns and 4 rows.
	 */
	private static final int MIN_COLS_ROWS = 1;
	private static final int MAX_COLS = 20;
	private static final int MAX_ROWS = 30;

	InsertTableDrawView m_DrawView;	
	EditText m_ColView;
	EditText m_RowView;
	
	/**
	 * Current table size, written by both watchers and the touch listener and read by OnOk; 0
	 * means the matching field is empty.
	 */
	int m_nCol;
	int m_nRow;
	
	
	TouchListenerClass TocuchListener = new TouchListenerClass();
	
	/**
	 * Created on first use and then reused by onShowFieldValueError.
	 */
	private Toast 	m_toastMsg = null;
	
	TextWatcher watcherCol = new TextWatcher() {
 
		   @Override
		   public void afterTextChanged(Editable s) {
			   
			   String s_col = s.toString();			   
			   // An empty field sets the count to 0 and skips the range check, so the user can
			   // clear the field and retype; the preview then highlights nothing in that
			   // direction.
			   if (s_col.length() == 0)
				   m_nCol = 0;
			   else
			   {
				   try
				   {
					   // Input too long for an int fails here, and the fallback value is then
					   // clamped down to MAX_COLS by the check below.
					   m_nCol = Integer.parseInt(s_col);
				   }
				   catch (NumberFormatException e)
				   {
					   // Best effort recovery.
					   m_nCol = MAX_COLS + 1;
				   }
				   
				   // Example: typing "25" gives 25, which is clamped to 20, and "0" is clamped to
				   // 1. Writing the clamped text re-enters this watcher, which then finds the
				   // value in range, so the toast is shown once per bad entry.
				   if( m_nCol < MIN_COLS_ROWS || m_nCol > MAX_COLS)
				   {
					   m_nCol = Math.max(m_nCol, MIN_COLS_ROWS);
					   m_nCol = Math.min(m_nCol, MAX_COLS);
					   
					   m_ColView.setText(String.format("%d", m_nCol));
					   
					   // Keeps the cursor at the end of the replacement text, but only while the
					   // user is editing this field.
					   if(m_ColView.isFocused())
						   m_ColView.setSelection(m_ColView.length());
					   
					   onShowFieldValueError(MIN_COLS_ROWS, MAX_COLS);
				   }
			   }
			      
			   m_DrawView.setRowCol(m_nRow, m_nCol); 
			   m_DrawView.invalidate();			   
			   
				// Both fields are checked, not only this one, because either of them may be empty.
				if ((m_RowView.getText().length() == 0) || (m_ColView.getText().length() == 0))
				{
					findViewById( R.id.ButtonOk ).setEnabled(false);
					
				} else {
					
					findViewById( R.id.ButtonOk ).setEnabled(true);					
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
	 * Same flow as watcherCol, applied to the row field with a maximum of 30.
	 */
	TextWatcher watcherRow = new TextWatcher() {
		
		   @Override
		   public void afterTextChanged(Editable s) {
			   
			   String s_row = s.toString();		
			   if (s_row.length() == 0)
			   {
				   m_nRow = 0;
			   }
			   else
			   {
				   try
				   {
					   m_nRow = Integer.parseInt(s_row);
				   }
				   catch (NumberFormatException e)
				   {
					   // Best effort recovery.
					   m_nRow = MAX_ROWS + 1;
				   }
				   
				   if( m_nRow < MIN_COLS_ROWS || m_nRow > MAX_ROWS)
				   {
					   m_nRow = Math.max(m_nRow, MIN_COLS_ROWS);
					   m_nRow = Math.min(m_nRow, MAX_ROWS);

					   m_RowView.setText(String.format("%d", m_nRow));
					   
					   if(m_RowView.isFocused())	
						   m_RowView.setSelection(m_RowView.length());
					   
					   onShowFieldValueError(MIN_COLS_ROWS, MAX_ROWS);
				   }
			   }
			   
			   m_DrawView.setRowCol(m_nRow, m_nCol); 
			   m_DrawView.invalidate();
			   
				if ((m_RowView.getText().length() == 0) || (m_ColView.getText().length() == 0))
				{
					findViewById( R.id.ButtonOk ).setEnabled(false);
					
				} else {
					
					findViewById( R.id.ButtonOk ).setEnabled(true);					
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
	 * Maps a touch on the preview to a table size: the view is split into five equal columns and
	 * four equal rows, and the touched cell becomes the bottom-right corner of the table.
	 */
	class TouchListenerClass implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			
			float x = event.getX();
			float y = event.getY();
			boolean bHandled = false;	

			int width = v.getWidth();		
			int one_w = width / 5; // the preview grid has five columns
					
			int height = v.getHeight();
			int one_h = height / 4;
			
			switch(event.getAction()) {
			
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_UP:
					
					// Returning true for down, move and up keeps the view receiving the rest of
					// the gesture, so dragging updates the size live; other actions return false.
					// Touches on or beyond the edge are consumed but change nothing.
					bHandled =  true;
					
					if (x <= 0 || x >= width || y <= 0 || y >= height) break;

					// Example: a 500x400 view gives 100-pixel cells, so a touch at (250, 130)
					// yields column 3 and row 2.
					m_nCol = (int)x / one_w + 1;
					m_nRow = (int)y / one_h + 1;
					
					// Integer division can leave a strip below the last row: with a height of 403,
					// one_h is 100, and y = 401 gives row 5, which this pulls back to 4.
					if(m_nRow == 5)
						m_nRow = 4;
					
					// Writing the fields fires both watchers, which re-read the values and update
					// the OK button; the values written here are already in range, so no error
					// toast appears.
					m_RowView.setText(String.format("%d", m_nRow));
					if(m_RowView.isFocused())
						m_RowView.setSelection(m_RowView.length());
					
					m_ColView.setText(String.format("%d", m_nCol));
					if(m_ColView.isFocused())
						m_ColView.setSelection(m_ColView.length());

					m_DrawView.setRowCol(m_nRow, m_nCol); 
					m_DrawView.invalidate();
					
					break;
			}
			return bHandled;
		}
	    
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insert_table);
        
        setTitle(R.string.dm_table_insert);
        
        m_DrawView = (InsertTableDrawView)findViewById(R.id.InsertTable_Word_DrawView);
    	m_ColView = (EditText)findViewById(R.id.InsertTable_Word_Cols);	
    	m_RowView = (EditText)findViewById(R.id.InsertTable_Word_Rows);	
    	
    	m_DrawView.setOnTouchListener(TocuchListener);
		m_ColView.addTextChangedListener(watcherCol);
		m_RowView.addTextChangedListener(watcherRow);
		
        // Starts at 2 by 2, the same size the preview view uses by default.
        m_nRow = 2;
        m_nCol = 2;
        // Resizes the window around the soft keyboard and shows the keyboard straight away so the
        // fields can be typed into.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );

		Toast toast;
		toast = Toast.makeText(this, R.string.dm_msg_insert_table, Toast.LENGTH_SHORT);
		toast.show();
    }

  
    private void onShowFieldValueError(int nMin, int nMax)
	{
		// The resource string is used as a format that takes the minimum and maximum as its two
		// integer arguments.
		String formattedString = getResources().getString(R.string.dm_value_field_err);
		// A single toast is reused, so repeated errors replace its text instead of queueing
		// several toasts.
		if(m_toastMsg == null)
				m_toastMsg = Toast.makeText(getBaseContext(),String.format(formattedString , nMin, nMax), Toast.LENGTH_SHORT);
			else
				m_toastMsg.setText(String.format(formattedString , nMin, nMax));
			
			m_toastMsg.setGravity(Gravity.CENTER, 0, 0);
			m_toastMsg.show();						
    }

	@Override
	public void onBackPressed()
	{
 		Intent intent = new Intent();
 		// Both cancel paths return 0 for each count together with RESULT_CANCELED.
 		intent.putExtra("id_inserttable_row", 0);
 		intent.putExtra("id_inserttable_col", 0);
		setResult (RESULT_CANCELED, intent);
		super.onBackPressed();
	}

    public void OnOk (View v) {
    	Intent intent = new Intent();
    	// The OK button is enabled only while both fields hold text, so these are the counts
    	// already clamped by the watchers or set by the grid.
    	intent.putExtra("id_inserttable_row", m_nRow);
    	intent.putExtra("id_inserttable_col", m_nCol);
		setResult (RESULT_OK, intent);
    	finish ();
    }
    public void OnCancel (View v) {
    	Intent intent = new Intent();
    	intent.putExtra("id_inserttable_row", 0);
    	intent.putExtra("id_inserttable_col", 0);
		setResult (RESULT_CANCELED, intent);
    	finish ();
    }
    
	@Override
	public void onLocaleChange(int nLocale) 
	{
		// Re-applies the title and both button labels from resources after a language change.
		setTitle(R.string.dm_table_insert);
    	((Button)findViewById(R.id.ButtonOk)).setText(R.string.cm_btn_ok);
    	((Button)findViewById(R.id.ButtonCancel)).setText(R.string.cm_btn_cancel);
	}
}
