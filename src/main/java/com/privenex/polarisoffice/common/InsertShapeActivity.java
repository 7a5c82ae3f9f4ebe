/*
 * Shows a grid of shape buttons and, on a tap, passes a shape number to EvInterface.IInsertShape
 * and closes the screen. onCreate looks up each button in the insert_shape layout and registers
 * this activity as its click listener. onClick turns the view ID into a number from 1 to 28,
 * counting in row order. One star button is hidden and has no listener, so its number is never
 * sent from this screen.
 */
package com.privenex.polarisoffice.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

public class InsertShapeActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Buttons are named by row and column; row 01 holds the line and the one-way and two-way
	 * arrows, numbers 1 to 3.
	 */
	private ImageButton shape_01_01 = null;
	private ImageButton shape_01_02 = null;
	private ImageButton shape_01_03 = null;
	
	/**
	 * Row 02 holds the ten basic shapes, numbers 4 to 13.
	 */
	private ImageButton shape_02_01 = null;
	private ImageButton shape_02_02 = null;
	private ImageButton shape_02_03 = null;
	private ImageButton shape_02_04 = null;
	private ImageButton shape_02_05 = null;
	private ImageButton shape_02_06 = null;
	private ImageButton shape_02_07 = null;
	private ImageButton shape_02_08 = null;
	private ImageButton shape_02_09 = null;
	private ImageButton shape_02_10 = null;
	
	/**
	 * Row 03 holds eight arrows, numbers 14 to 21.
	 */
	private ImageButton shape_03_01 = null;
	private ImageButton shape_03_02 = null;
	private ImageButton shape_03_03 = null;
	private ImageButton shape_03_04 = null;
	private ImageButton shape_03_05 = null;
	private ImageButton shape_03_06 = null;
	private ImageButton shape_03_07 = null;
	private ImageButton shape_03_08 = null;
	
	/**
	 * Row 04 holds three speech bubbles, numbers 22 to 24.
	 */
	private ImageButton shape_04_01 = null;
	private ImageButton shape_04_02 = null;
	private ImageButton shape_04_03 = null;

	/**
	 * Row 05 holds the stars and the flag, numbers 25 to 28.
	 */
	private ImageButton shape_05_01 = null;
	private ImageButton shape_05_02 = null;
	private ImageButton shape_05_03 = null;
	private ImageButton shape_05_04 = null;
	
	/**
	 * setContentView must run before the lookups below because findViewById searches that layout.
	 * Each cast assumes the layout declares these IDs as ImageButtons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insert_shape);
		setTitle(R.string.dm_insert_shape);

		shape_01_01 = (ImageButton)findViewById(R.id.insert_figures_sold_line);
		shape_01_02 = (ImageButton)findViewById(R.id.insert_figures_oneway_arrow);
		shape_01_03 = (ImageButton)findViewById(R.id.insert_figures_twoway_arrow);
		
		shape_02_01 = (ImageButton)findViewById(R.id.insert_figures_rectangle);
		shape_02_02 = (ImageButton)findViewById(R.id.insert_figures_soft_rectangle);
		shape_02_03 = (ImageButton)findViewById(R.id.insert_figures_circle);
		shape_02_04 = (ImageButton)findViewById(R.id.insert_figures_triangle);
		shape_02_05 = (ImageButton)findViewById(R.id.insert_figures_diamond);
		shape_02_06 = (ImageButton)findViewById(R.id.insert_figures_pentagon);
		shape_02_07 = (ImageButton)findViewById(R.id.insert_figures_hexagon);
		shape_02_08 = (ImageButton)findViewById(R.id.insert_figures_cylinder);
		shape_02_09 = (ImageButton)findViewById(R.id.insert_figures_hexahedron);
		shape_02_10 = (ImageButton)findViewById(R.id.insert_figures_cross);
		
		shape_03_01 = (ImageButton)findViewById(R.id.insert_figures_arrow_1);
		shape_03_02 = (ImageButton)findViewById(R.id.insert_figures_arrow_2);
		shape_03_03 = (ImageButton)findViewById(R.id.insert_figures_arrow_3);
		shape_03_04 = (ImageButton)findViewById(R.id.insert_figures_arrow_4);
		shape_03_05 = (ImageButton)findViewById(R.id.insert_figures_arrow_5);
		shape_03_06 = (ImageButton)findViewById(R.id.insert_figures_arrow_6);
		shape_03_07 = (ImageButton)findViewById(R.id.insert_figures_arrow_7);
		shape_03_08 = (ImageButton)findViewById(R.id.insert_figures_arrow_8);
		
		shape_04_01 = (ImageButton)findViewById(R.id.insert_figures_speech_bubble_1);
		shape_04_02 = (ImageButton)findViewById(R.id.insert_figures_speech_bubble_2);
		shape_04_03 = (ImageButton)findViewById(R.id.insert_figures_speech_bubble_3);
		
		shape_05_01 = (ImageButton)findViewById(R.id.insert_figures_star_1);
		shape_05_02 = (ImageButton)findViewById(R.id.insert_figures_star_2);
		shape_05_03 = (ImageButton)findViewById(R.id.insert_figures_star_3);
		shape_05_04 = (ImageButton)findViewById(R.id.insert_figures_flag);
		// This star is removed from the layout and gets no listener below, so number 26 is never
		// produced by a tap here.
		shape_05_02.setVisibility(View.GONE);
		
		// All visible buttons share this activity as listener, and onClick tells them apart by
		// view ID.
		shape_01_01.setOnClickListener(this);
		shape_01_02.setOnClickListener(this);
		shape_01_03.setOnClickListener(this);
		
		shape_02_01.setOnClickListener(this);
		shape_02_02.setOnClickListener(this);
		shape_02_03.setOnClickListener(this);
		shape_02_04.setOnClickListener(this);
		shape_02_05.setOnClickListener(this);
		shape_02_06.setOnClickListener(this);
		shape_02_07.setOnClickListener(this);
		shape_02_08.setOnClickListener(this);
		shape_02_09.setOnClickListener(this);
		shape_02_10.setOnClickListener(this);
		
		shape_03_01.setOnClickListener(this);
		shape_03_02.setOnClickListener(this);
		shape_03_03.setOnClickListener(this);
		shape_03_04.setOnClickListener(this);
		shape_03_05.setOnClickListener(this);
		shape_03_06.setOnClickListener(this);
		shape_03_07.setOnClickListener(this);
		shape_03_08.setOnClickListener(this);
		
		shape_04_01.setOnClickListener(this);
		shape_04_02.setOnClickListener(this);
		shape_04_03.setOnClickListener(this);
		
		shape_05_01.setOnClickListener(this);
		shape_05_03.setOnClickListener(this);
		shape_05_04.setOnClickListener(this);
	}

	/**
	 * Maps the tapped view ID to a shape number, sends it to the engine interface, and finishes
	 * the activity in every case, including unknown IDs.
	 */
	@Override
	public void onClick(View v)
	{
		int nShapeNum;
		EvInterface ev = EvInterface.getInterface();
		switch( v.getId() )
		{	  
		   // Numbers rise by one in layout order; the circle, third in row 02, is 4 + 2 = 6.
		   case R.id.insert_figures_sold_line:
			   nShapeNum = 1;
			   break;
		   case R.id.insert_figures_oneway_arrow:
			   nShapeNum = 2;
			   break;
		   case R.id.insert_figures_twoway_arrow:
			   nShapeNum = 3;
			   break;
	   	   case R.id.insert_figures_rectangle:
	   		   nShapeNum = 4;
	   		   break;
		   case R.id.insert_figures_soft_rectangle:
			   nShapeNum = 5;
			   break;
		   case R.id.insert_figures_circle:
			   nShapeNum = 6;
			   break;
		   case R.id.insert_figures_triangle:
			   nShapeNum = 7;
			   break;
		   case R.id.insert_figures_diamond:
			   nShapeNum = 8;
			   break;
		   case R.id.insert_figures_pentagon:
			   nShapeNum = 9;
			   break;
		   case R.id.insert_figures_hexagon:
			   nShapeNum = 10;
			   break;
		   case R.id.insert_figures_cylinder:
			   nShapeNum = 11;
			   break;
		   case R.id.insert_figures_hexahedron:
			   nShapeNum = 12;
			   break;
		   case R.id.insert_figures_cross:
			   nShapeNum = 13;
			   break;
		   // Arrow N maps to 13 + N, so arrow_5 gives 18.
		   case R.id.insert_figures_arrow_1:
			   nShapeNum = 14;
			   break;
		   case R.id.insert_figures_arrow_2:
			   nShapeNum = 15;
			   break;
		   case R.id.insert_figures_arrow_3:
			   nShapeNum = 16;
			   break;
		   case R.id.insert_figures_arrow_4:
			   nShapeNum = 17;
			   break;
		   case R.id.insert_figures_arrow_5:
			   nShapeNum = 18;
			   break;
		   case R.id.insert_figures_arrow_6:
			   nShapeNum = 19;
			   break;
		   case R.id.insert_figures_arrow_7:
			   nShapeNum = 20;
			   break;
		   case R.id.insert_figures_arrow_8:
			   nShapeNum = 21;
			   break;
		   // Speech bubble N maps to 21 + N.
		   case R.id.insert_figures_speech_bubble_1:
			   nShapeNum = 22;
			   break;
		   case R.id.insert_figures_speech_bubble_2:
			   nShapeNum = 23;
			   break;
		   case R.id.insert_figures_speech_bubble_3:
			   nShapeNum = 24;
			   break;
		   // Star N maps to 24 + N, and the flag follows as 28.
		   case R.id.insert_figures_star_1:
			   nShapeNum = 25;
			   break;
		   case R.id.insert_figures_star_2:
			   nShapeNum = 26;
			   break;
		   case R.id.insert_figures_star_3:
			   nShapeNum = 27;
			   break;
		   case R.id.insert_figures_flag:
			   nShapeNum = 28;
			   break;
		   // Any ID not listed here sends 0 to IInsertShape.
		   default:
			   nShapeNum = 0;
			   break;
		}
		ev.IInsertShape(nShapeNum);
		// Finishing right after the call returns to the previous screen.
		finish();
	}
	
	/**
	 * Sets the title again so its string resource resolves in the new locale.
	 */
	@Override
	public void onLocaleChange(int nLocale)
	{
		setTitle(R.string.dm_insert_shape);
	}
}
