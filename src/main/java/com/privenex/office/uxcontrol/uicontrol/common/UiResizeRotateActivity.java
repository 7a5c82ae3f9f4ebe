/*
 * Extends the resize screen with a rotation view. It reads "ROTATE_ANGLE" from the intent, makes
 * the rotate view and its top margin visible in the layout the parent already inflated, and
 * retitles the action bar. On confirm, the rotation is executed for the stored document type
 * before the inherited size change is applied.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.privenex.office.link.R;

public class UiResizeRotateActivity extends UiResizeActivity implements UiRotateView.RotateConfirmListener
{
    UiRotateView mRotateView;
    RadioGroup mRotateRadioGroup;

    private int m_nRotate;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        m_nRotate = getIntent().getExtras().getInt("ROTATE_ANGLE");

        mRotateView = (UiRotateView) findViewById(R.id.uirotate_view);

        View marginView = findViewById(R.id.rotate_top_margin);
        marginView.setVisibility(View.VISIBLE);

        mRotateView.setVisibility(View.VISIBLE);
        mRotateView.setRotateConfirmListener(this);
        mRotateView.setOriAngle(m_nRotate);

        // This runs after super.onCreate has set the resize-only title, so it replaces that title.
        getSupportActionBar().setTitle(R.string.string_contextmenu_object_resize_rotate);
    }
    
    @Override
    protected void saveSate()
    {
        // Rotation is executed first, and with no check of the resize view's modified flag; the
        // inherited size change follows.
        mRotateView.execute(m_documentType);
        super.saveSate();
    }

	@Override
	public void OnRotateConfirmStateChanged( boolean a_bPossible )
	{

	}

	@Override
	public void OnRotateHasFocus( EditText editText )
	{
		// Routes the shared key pad to the rotate view's field while it has focus.
		m_oKeyPad.setEditText(editText);
	}
}
