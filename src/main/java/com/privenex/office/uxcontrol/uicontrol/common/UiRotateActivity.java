/*
 * Hosts a rotation dialog: it reads the starting angle and a document type from the launching
 * intent, shows a UiRotateView seeded with that angle, and wires a keypad view to the view's text
 * field. The view reports validity and focus changes back through RotateConfirmListener, which
 * toggles the action bar OK item and retargets the keypad. Pressing OK hands the document type to
 * the view's execute method and closes the activity; the home button closes it without applying
 * anything.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;

public class UiRotateActivity extends AppCompatActivity implements UiRotateView.RotateConfirmListener
{
	/**
	 * Starting angle from the "ROTATE_ANGLE" extra; the view compares against it to decide whether
	 * anything changed.
	 */
	private int m_nRotate;

	/**
	 * Value of the "DOCTYPE" extra, passed through unchanged to UiRotateView.execute when OK is
	 * pressed.
	 */
	protected int m_documentType;
	RadioGroup mRotateRadioGroup;
	CoCoreFunctionInterface m_oCoreInterface = null;

	UiRotateView mRotateView;

	UiKeyPadView m_oKeyPad;

	protected Menu mMenu = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_rotate);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// getExtras() must be non-null and carry both keys; a missing int key yields 0.
		m_nRotate = getIntent().getExtras().getInt( "ROTATE_ANGLE");
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		m_documentType = getIntent().getExtras().getInt("DOCTYPE");

		// The rotate view must be looked up before initKeyBoard, which binds the keypad to this
		// view's EditText.
		mRotateView = (UiRotateView)findViewById(R.id.rotate_view);
		mRotateView.setRotateConfirmListener(this);
		// The listener is registered first so the text change caused here is reported, though
		// mMenu is still null at this point and the report is dropped.
		mRotateView.setOriAngle(m_nRotate);

		initKeyBoard();
		initActionBar();

		setTitle(R.string.dialog_rotate_title);
		LinearLayout panel = (LinearLayout) findViewById(R.id.ui_rotate_keypad_panel);
		// The keypad panel starts hidden even though the keypad is bound to the field.
		panel.setVisibility(View.GONE);
	}

	private void initKeyBoard()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		m_oKeyPad = (UiKeyPadView)findViewById(R.id.ui_keypad_view);
		m_oKeyPad.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
		m_oKeyPad.setEditText(mRotateView.getRotateEditText());
	}

	private void initActionBar()
	{
        getSupportActionBar().setTitle(R.string.dialog_rotate_title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

	@Override
	public void OnRotateConfirmStateChanged(boolean bPossible)
	{
		// Calls arriving before onCreateOptionsMenu has stored the menu are ignored.
		if(mMenu != null)
			mMenu.findItem(R.id.ok).setEnabled(bPossible);
	}

	@Override
	public void OnRotateHasFocus(EditText edit) {	m_oKeyPad.setEditText(edit);	}

	public boolean onCreateOptionsMenu(Menu menu) {
		int MenuId = 0;
		MenuId = R.menu.btn_ok_actionbar;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuId, menu);

		if(menu.findItem(R.id.ok)!=null ){	menu.findItem(R.id.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);}
		// Kept so later confirm-state callbacks can enable or disable the OK item.
		mMenu = menu;

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home)
		{
            finish();
		}
        else if(id == R.id.ok)
		{
			// The view applies the rotation through the core interface before the activity closes.
			mRotateView.execute(m_documentType);
			finish();
		}
        return super.onOptionsItemSelected(item);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared, so the OK item comes back enabled whatever an
		// earlier callback set.
		menu.findItem(R.id.ok).setEnabled(true);
		return super.onPrepareOptionsMenu(menu);
	}

}
