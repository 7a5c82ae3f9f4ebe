/*
 * An activity that lets the user choose one horizontal and one vertical alignment for the sheet
 * engine. onCreate reads the current alignment from EvInterface, and initUI marks the matching
 * buttons as selected. Each button's listener stores its code in m_nHAlign or m_nVAlign and keeps
 * only one button selected in its row. OK sends both values through ISheetSetAlignment and closes
 * the activity, while Cancel closes without sending anything.
 */
package com.privenex.polarisoffice.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

public class SheetFormatAlignment extends BaseActivity
{
	private EvInterface mEvInterface = null;

	private Button m_btnLeft = null;
	private Button m_btnCenter = null;
	private Button m_btnRight = null;
	private Button m_btnTop = null;
	private Button m_btnMiddle = null;
	private Button m_btnBottom = null;
	private Button m_btnOk = null;
	private Button m_btnCancel = null;
	
	private TextView m_txtHorizontal = null;
	private TextView m_txtVertical = null;
	
	
	/**
	 * Horizontal codes 265, 266 and 267 drive the left, center and right buttons, and vertical
	 * codes 269, 270 and 271 drive top, middle and bottom. Both starting values are replaced in
	 * onCreate before they are used.
	 */
	private int m_nHAlign = 268;
	private int m_nVAlign = 271;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 현재 값을 표시하기 위해 엔진에서 정렬 정보를 가져온다
		mEvInterface = EvInterface.getInterface();
		EV.SHEET_FORMAT_INFO sFormatInfo = mEvInterface.IGetFormatInfo();
		m_nHAlign = sFormatInfo.wHorizontalAlignment;
		m_nVAlign = sFormatInfo.wVerticalAlignment;

		setContentView(R.layout.sheet_function_alignment);
		setTitle(R.string.dm_alignment);

		// initUI must run before setControlAction, because setControlAction attaches listeners to
		// the buttons that initUI looks up. Both depend on the alignment values read above.
		initUI();
		setControlAction();
	}

	private void initUI()
	{
		m_txtHorizontal = (TextView)findViewById(R.id.text_horizontal);
		m_txtHorizontal.setText(R.string.dm_horizontal);
		m_txtVertical = (TextView)findViewById(R.id.text_vertical);
		m_txtVertical.setText(R.string.dm_vertical);
		
		m_btnLeft = (Button)findViewById(R.id.btn_left);
		m_btnCenter = (Button)findViewById(R.id.btn_center);
		m_btnRight = (Button)findViewById(R.id.btn_right);
		m_btnTop = (Button)findViewById(R.id.btn_top);
		m_btnMiddle = (Button)findViewById(R.id.btn_middle);
		m_btnBottom = (Button)findViewById(R.id.btn_bottom);
		m_btnOk = (Button)findViewById(R.id.btn_ok);
		m_btnOk.setText(R.string.cm_btn_ok);
		m_btnCancel = (Button)findViewById(R.id.btn_cancel);
		m_btnCancel.setText(R.string.cm_btn_cancel);

		// horizontal initialize selceted button
		switch (m_nHAlign)
		{
			// A horizontal value outside 265 to 267 leaves all three buttons unselected. OK then
			// sends that value back unchanged unless the user picks a button.
			case 265:	m_btnLeft.setSelected(true); break;
			case 266:	m_btnCenter.setSelected(true); break;
			case 267:	m_btnRight.setSelected(true); break;
			default:break;
		}

		// vertical initialize selected button
		switch (m_nVAlign)
		{
			// The same rule applies to the vertical row: a value outside 269 to 271 leaves top,
			// middle and bottom all unselected.
			case 269:		m_btnTop.setSelected(true); break;
			case 270:	m_btnMiddle.setSelected(true); break;
			case 271:	m_btnBottom.setSelected(true); break;
			default: break;
		}
	}

	private void setControlAction()
	{
		m_btnLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Skips the update when this choice is already current. Otherwise it stores the
				// code and clears the other two horizontal buttons so that only this one stays
				// selected.
				if( m_nHAlign != 265 )
				{
					m_nHAlign = 265;
					m_btnLeft.setSelected(true);
					m_btnCenter.setSelected(false);
					m_btnRight.setSelected(false);
				}
			}
		});
		
		m_btnCenter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( m_nHAlign != 266 )
				{
					m_nHAlign = 266;
					m_btnLeft.setSelected(false);
					m_btnCenter.setSelected(true);
					m_btnRight.setSelected(false);
				}
			}
		});
		
		m_btnRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( m_nHAlign != 267 )
				{
					m_nHAlign = 267;
					m_btnLeft.setSelected(false);
					m_btnCenter.setSelected(false);
					m_btnRight.setSelected(true);
				}
			}
		});

		m_btnTop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The vertical row follows the same pattern, and the horizontal choice is not
				// touched.
				if( m_nVAlign != 269 )
				{
					m_nVAlign = 269;
					m_btnTop.setSelected(true);
					m_btnMiddle.setSelected(false);
					m_btnBottom.setSelected(false);
				}
			}
		});
		
		m_btnMiddle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( m_nVAlign != 270 )
				{
					m_nVAlign = 270;
					m_btnTop.setSelected(false);
					m_btnMiddle.setSelected(true);
					m_btnBottom.setSelected(false);
				}
			}
		});
		
		m_btnBottom.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( m_nVAlign != 271 )
				{
					m_nVAlign = 271;
					m_btnTop.setSelected(false);
					m_btnMiddle.setSelected(false);
					m_btnBottom.setSelected(true);
				}
			}
		});
		
		m_btnOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both values are sent even if neither changed. This is the only place the engine
				// receives them, so closing the activity any other way applies nothing.
				mEvInterface.ISheetSetAlignment(m_nHAlign, m_nVAlign);
				finish();
			}
		});
		
		m_btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	public void onLocaleChange(int newConfig)
	{
		setTitle(R.string.dm_alignment);
		m_txtHorizontal.setText(R.string.dm_horizontal);
		m_txtVertical.setText(R.string.dm_vertical);
		m_btnOk.setText(R.string.cm_btn_ok);
		m_btnCancel.setText(R.string.cm_btn_cancel);

	}

}
