/*
 * Dialog for choosing 1, 2 or 3 text columns and whether they apply to the current page or all
 * pages. onCreate preselects the column count from the COLUMN_NUMBER extra and always starts with
 * the current page selected. Each radio group is kept exclusive by hand: SetColumns and
 * SetApplyToAll uncheck every button in their group, then check the one given. OK returns
 * COLUMN_NUMBER and APPLY_TO_ALL (1 or 0) with RESULT_OK; Cancel finishes without setting a
 * result.
 */
package com.privenex.polarisoffice.word;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.SelectibleRadioButton;

public class ColumnsActivity extends BaseActivity
{
	private SelectibleRadioButton mColumns1 = null;
	private SelectibleRadioButton mColumns2 = null;
	private SelectibleRadioButton mColumns3 = null;
	private SelectibleRadioButton mCurrentPage = null;
	private SelectibleRadioButton mAllPages = null;
	
	private TextView columns;
	private TextView applyto;
	private Button ok_btn;
	private Button cancel_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_columns);
		setTitle(R.string.dm_word_columns);

		columns = (TextView)findViewById(R.id.word_columns);
		applyto = (TextView)findViewById(R.id.word_apply);
		mColumns1 = (SelectibleRadioButton)findViewById(R.id.columns_1);
		mColumns1.SetButtonImg(R.drawable.ico_column_01, R.drawable.ico_column_01);
		mColumns2 = (SelectibleRadioButton)findViewById(R.id.columns_2);
		mColumns2.SetButtonImg(R.drawable.ico_column_02, R.drawable.ico_column_02);
		mColumns3 = (SelectibleRadioButton)findViewById(R.id.columns_3);
		mColumns3.SetButtonImg(R.drawable.ico_column_03, R.drawable.ico_column_03);
		mCurrentPage = (SelectibleRadioButton)findViewById(R.id.columns_currentpage);
		mAllPages = (SelectibleRadioButton)findViewById(R.id.columns_allpages);
		ok_btn = (Button)findViewById(R.id.columns_ok_btn);
		cancel_btn = (Button)findViewById(R.id.columns_cancel_btn);

		// Defaults to 1 when the extra is missing, and any value other than 2 or 3, such as 0 or
		// 4, also selects one column.
		int column = getIntent().getIntExtra("COLUMN_NUMBER", 1);
		if(column == 3){
			SetColumns(mColumns3);
		}
		else if(column == 2){
			SetColumns(mColumns2);
		}
		else{
			SetColumns(mColumns1);			
		}
		SetApplyToAll(mCurrentPage);
	}
	
	/**
	 * Dispatches by view id; the SelectibleRadioButton cast holds because each listed id is such a
	 * button in this layout.
	 */
	public void OnClickRadioBtn(View target)
	{
		switch(target.getId())
		{
		case R.id.columns_1:
		case R.id.columns_2:
		case R.id.columns_3:
			SetColumns((SelectibleRadioButton)target);
			break;
		case R.id.columns_currentpage:
		case R.id.columns_allpages:
			SetApplyToAll((SelectibleRadioButton)target);
			break;
		}
	}
	
	/**
	 * Unchecks all three before checking the target, so exactly one column button ends up checked.
	 */
	private void SetColumns(SelectibleRadioButton columnBtn)
	{
		mColumns1.setChecked(false);
		mColumns2.setChecked(false);
		mColumns3.setChecked(false);
		columnBtn.setChecked(true);
	}
	
	private void SetApplyToAll(SelectibleRadioButton applyToBtn)
	{
		mCurrentPage.setChecked(false);
		mAllPages.setChecked(false);
		applyToBtn.setChecked(true);
	}
	
	public void OnClickBtn(View target)
	{
		switch(target.getId())
		{
		case R.id.columns_ok_btn:
			Intent Column = new Intent();
			
			// One column is the fallback, so the result is 1 even when neither 2 nor 3 is checked.
			if(mColumns2.isChecked())
				Column.putExtra("COLUMN_NUMBER", 2);
			else if(mColumns3.isChecked())
				Column.putExtra("COLUMN_NUMBER", 3);
			else
				Column.putExtra("COLUMN_NUMBER", 1);

			if(mAllPages.isChecked())
				Column.putExtra("APPLY_TO_ALL", 1);
			else
				Column.putExtra("APPLY_TO_ALL", 0);
				
			setResult(RESULT_OK, Column);
			finish();
			
			break;
		case R.id.columns_cancel_btn:
			finish();
			break;
		}		
	}

	/**
	 * Re-sets each visible label from resources so the open screen follows a language change
	 * without being recreated.
	 */
	@Override
	public void onLocaleChange(int nLocale)
	{
		setTitle(R.string.dm_word_columns);
		columns.setText(R.string.dm_word_columns);
		applyto.setText(R.string.dm_apply_to);
		mCurrentPage.setText(R.string.dm_current_page);
		mAllPages.setText(R.string.dm_all_pages);
		ok_btn.setText(R.string.cm_btn_ok);
		cancel_btn.setText(R.string.cm_btn_cancel);
	}

}
