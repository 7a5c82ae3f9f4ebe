/*
 * Runs a sheet chart dialog where the user picks one of four chart types (0 to 3), optionally
 * fills in a title, axis labels and a legend position, and returns these as Intent extras to the
 * caller. The activity reads existing chart settings from the engine interface when launched with
 * the boolean extra "edit_chart", and otherwise starts from type 0. It keeps two parallel sets of
 * type buttons, one for portrait and one for landscape, with m_nChartType as the single source of
 * truth that re-syncs them on rotation. On OK it asks the engine for the current selected cell
 * range and packs it with the chosen options. Cancel closes without setting a result.
 */
package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

public class SheetInsertChart extends BaseActivity implements E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_LEGEND, E.EV_SHEERT_CHART_DIMENSIONS
{
	/**
	 * Intent extra keys for the result built in the OK handler; a caller reads the returned values
	 * back with these same names.
	 */
	public static String a_nChartType = "a_nChartType";
	public static String a_tRange_nRow1 = "a_tRange_nRow1";
	public static String a_tRange_nCol1 = "a_tRange_nCol1";
	public static String a_tRange_nRow2 = "a_tRange_nRow2";
	public static String a_tRange_nCol2 = "a_tRange_nCol2";	
	public static String a_tRange_nLeft = "a_tRange_nLeft";
	public static String a_tRange_nTop = "a_tRange_nTop";	
	public static String a_tRange_nRight = "a_tRange_nRight";
	public static String a_tRange_nBottom = "a_tRange_nBottom";			
    public static String a_nSeriesIn = "a_nSeriesIn";
    public static String a_szTitle = "a_szTitle";    
    public static String a_szXAxis = "a_szXAxis";    
    public static String a_szYAxis = "a_szYAxis";
    public static String a_nLegend = "a_nLegend";	
    public static String a_nDimension = "a_nDimension";				
	 
    /**
     * The portrait layouts hold mImgbtn_type1..4 and the landscape layout holds
     * mImgbtn_hori_type1..4; only one group is visible at a time.
     */
    private LinearLayout mLlayout_typeFirst = null;
    private LinearLayout mLlayout_typeFirstHorizontal = null;
    private LinearLayout mLlayout_typeSecond = null;
    private LinearLayout mLlayout_moreInfo = null;
    private ImageButton mImgbtn_type1 = null;
    private ImageButton mImgbtn_type2 = null;
    private ImageButton mImgbtn_type3 = null;
    private ImageButton mImgbtn_type4 = null;
    private ImageButton mImgbtn_hori_type1 = null;
    private ImageButton mImgbtn_hori_type2 = null;
    private ImageButton mImgbtn_hori_type3 = null;
    private ImageButton mImgbtn_hori_type4 = null;
    private EditText mEt_moreTitle = null;
    private EditText mEt_moreXaxis = null;
    private EditText mEt_moreYaxis = null;
    private Button mBtn_more = null;
    private Button mBtn_chartOk = null;
    private Button mBtn_chartCancel = null;
    private Button mBtn_moreLegend = null;

    private TextView mTxtType = null;
    private TextView mTxtTitle = null;
    private TextView mTxtX = null;
    private TextView mTxtY = null;
    private TextView mTxtLegend = null;

    /**
     * Filled only when OK is pressed, so the range it supplies is the engine's selection at
     * confirm time.
     */
    private EV.SHEET_CELL_INFO m_sCellInfo = null;
    /**
     * Chart settings read from the engine in onCreate; its fields are used only when mEditChart is
     * true.
     */
    private EV.GUI_SHEET_CHART_EVENT m_sChartInfo = null;   
    /**
     * Index into legendItems; the default 3 picks the fourth entry of R.array.legend, so that
     * array must have at least four items.
     */
    private int m_nLegend = 3;
    /**
     * Selected chart type, 0 to 3, matching button sets 1 to 4; type 2 is the one that disables
     * the axis fields.
     */
    private int m_nChartType = 0;
    /**
     * Passed to showDialog when the legend dialog is re-shown after a configuration change; it is
     * not assigned anywhere in this class.
     */
    private int m_nPopupListType = 0;
    private InputMethodManager mImm = null;
    
    /**
     * True only when the launching Intent carries "edit_chart" set to true; it selects the title
     * and whether fields are pre-filled.
     */
    private boolean mEditChart = false;
    
    /**
     * Legend labels, reloaded on configuration change so the button text and dialog entries follow
     * the current resources.
     */
    String[] legendItems = null;
	/**
	 * Kept so onConfigurationChanged can tell whether the legend list is open and dismiss it.
	 */
	AlertDialog mLegendDlg = null;
	
	/**
	 * EvEngineInterface
	 */
	private EvInterface mInterface = null;
 
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.sheet_chart);
        
		mInterface	= EvInterface.getInterface();
        
        m_sChartInfo = mInterface.IGetChartInfo();
        
        // With no extras at all the activity stays in insert mode.
        Bundle bundle = getIntent ().getExtras ();
		if (null != bundle)
		{
			mEditChart = bundle.getBoolean ("edit_chart");			
		}
		
		if(!mEditChart)
			setTitle(R.string.dm_insert_chart);
		else
			setTitle(R.string.dm_edit_chart);
		
        mLlayout_typeFirst = (LinearLayout)findViewById(R.id.LayoutTypeFirst);
        mLlayout_typeFirstHorizontal = (LinearLayout)findViewById(R.id.LayoutTypeFirstHorizontal);
        mLlayout_typeSecond = (LinearLayout)findViewById(R.id.LayoutTypeSecond);
        mImgbtn_type1 = (ImageButton)findViewById(R.id.BtnChartType1);
        mImgbtn_type2 = (ImageButton)findViewById(R.id.BtnChartType2);
        mImgbtn_type3 = (ImageButton)findViewById(R.id.BtnChartType3);
        mImgbtn_type4 = (ImageButton)findViewById(R.id.BtnChartType4);
        
        mImgbtn_hori_type1 = (ImageButton)findViewById(R.id.HoriBtnChartType1);
        mImgbtn_hori_type2 = (ImageButton)findViewById(R.id.HoriBtnChartType2);
        mImgbtn_hori_type3 = (ImageButton)findViewById(R.id.HoriBtnChartType3);
        mImgbtn_hori_type4 = (ImageButton)findViewById(R.id.HoriBtnChartType4);
        
        mBtn_more = (Button)findViewById(R.id.BtnMore);
        mLlayout_moreInfo = (LinearLayout)findViewById(R.id.LayoutChartInfo);
        mEt_moreTitle = (EditText)findViewById(R.id.EditTitle);
        mEt_moreXaxis = (EditText)findViewById(R.id.EditXaxis);
        mEt_moreYaxis = (EditText)findViewById(R.id.EditYaxis);
        mBtn_moreLegend = (Button)findViewById(R.id.BtnLegend);
        
        mBtn_chartOk = (Button) findViewById (R.id.BtnChartOK);
        mBtn_chartOk.setText (R.string.cm_btn_ok);
        mBtn_chartCancel = (Button) findViewById (R.id.BtnChartCancel);
        mBtn_chartCancel.setText (R.string.cm_btn_cancel);
            
        legendItems = getResources().getStringArray(R.array.legend);
        if( mEditChart ){
        	// In edit mode the engine's legend value must be a valid index into legendItems, or
        	// the next line throws.
        	m_nLegend = m_sChartInfo.nLegend;
        }
        mBtn_moreLegend.setText(legendItems[m_nLegend].toString());
        
        mTxtType = (TextView)findViewById(R.id.TextChartType);
        mTxtType.setText(R.string.dm_sheet_insert_chart_type);
        mBtn_more.setText(R.string.dm_panel_more);
        
        mTxtTitle = (TextView)findViewById(R.id.TextTitle);
        mTxtTitle.setText(R.string.dm_chart_title);
        mTxtX = (TextView)findViewById(R.id.TextXaxis);
        mTxtX.setText(R.string.dm_chart_x_axis);
        mTxtY = (TextView)findViewById(R.id.TextYaxis);
        mTxtY.setText(R.string.dm_chart_y_axis);   
        mTxtLegend = (TextView)findViewById(R.id.TextLegend);
        mTxtLegend.setText(R.string.dm_chart_legend);
        
        mImm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // The title, axis and legend panel starts collapsed until the More button toggles it.
        mLlayout_moreInfo.setVisibility(View.GONE);
        
        if(!mEditChart){
        	// Both the portrait and landscape button for the type are selected so the right one is
        	// highlighted whichever layout is shown.
        	m_nChartType = 0;
			mImgbtn_type1.setSelected(true);
			mImgbtn_hori_type1.setSelected(true);
        }else{
        	m_nChartType = m_sChartInfo.nChart;
      		// Axis fields are enabled first, and only the type 2 case below turns them back off.
      		mEt_moreXaxis.setFocusable(true);
      		mEt_moreYaxis.setFocusable(true);
      		mEt_moreXaxis.setFocusableInTouchMode(true);
      		mEt_moreYaxis.setFocusableInTouchMode(true);
      		mEt_moreXaxis.setEnabled(true);
      		mEt_moreYaxis.setEnabled(true);
        	// A chart type outside 0 to 3 leaves every type button unselected, though m_nChartType
        	// still holds that value.
        	switch (m_nChartType){
        	case 0:
	        	mImgbtn_type1.setSelected(true);
				mImgbtn_hori_type1.setSelected(true);
        		break;
        	case 1:
        		mImgbtn_type2.setSelected(true);
        		mImgbtn_hori_type2.setSelected(true);
        		break;
        	case 2:
        		mImgbtn_type3.setSelected(true);
        		mImgbtn_hori_type3.setSelected(true);
        		mEt_moreXaxis.setFocusable(false);
				mEt_moreYaxis.setFocusable(false);
				mEt_moreXaxis.setFocusableInTouchMode(false);
				mEt_moreYaxis.setFocusableInTouchMode(false);
				mEt_moreXaxis.setEnabled(false);
				mEt_moreYaxis.setEnabled(false);
        		break;
        	case 3:
        		mImgbtn_type4.setSelected(true);
        		mImgbtn_hori_type4.setSelected(true);
        		break;
        	}
        	// Text fields are pre-filled only in edit mode; in insert mode they keep their layout
        	// defaults.
        	mEt_moreTitle.setText(m_sChartInfo.szTitle);
    		mEt_moreXaxis.setText(m_sChartInfo.szXAxis);
    		mEt_moreYaxis.setText(m_sChartInfo.szYAxis);
        }
        
        // Portrait buttons only update the portrait set, landscape buttons only the landscape set
        View.OnClickListener onClickChartType = new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
            	// Each case sets m_nChartType, moves the highlight within one button group, and
            	// sets the axis fields' state: enabled for types 0, 1 and 3, disabled for type 2.
            	switch(v.getId())
            	{
            	case R.id.BtnChartType1:
            		m_nChartType = 0;
    				mImgbtn_type1.setSelected(true);
    				mImgbtn_type2.setSelected(false);
    				mImgbtn_type3.setSelected(false);
    				mImgbtn_type4.setSelected(false);
    				
            		mEt_moreXaxis.setFocusable(true);
            		mEt_moreYaxis.setFocusable(true);
            		mEt_moreXaxis.setFocusableInTouchMode(true);
					mEt_moreYaxis.setFocusableInTouchMode(true);
					mEt_moreXaxis.setEnabled(true);	
					mEt_moreYaxis.setEnabled(true);
            		break;
            	case R.id.HoriBtnChartType1:
            		m_nChartType = 0;
        			mImgbtn_hori_type1.setSelected(true);
        			mImgbtn_hori_type2.setSelected(false);
        			mImgbtn_hori_type3.setSelected(false);
        			mImgbtn_hori_type4.setSelected(false);
    				
            		mEt_moreXaxis.setFocusable(true);
            		mEt_moreYaxis.setFocusable(true);
            		mEt_moreXaxis.setFocusableInTouchMode(true);
					mEt_moreYaxis.setFocusableInTouchMode(true);
					mEt_moreXaxis.setEnabled(true);	
					mEt_moreYaxis.setEnabled(true);
            		break;
            	case R.id.BtnChartType2:
            		m_nChartType = 1;
    				mImgbtn_type1.setSelected(false);
    				mImgbtn_type2.setSelected(true);
    				mImgbtn_type3.setSelected(false);
    				mImgbtn_type4.setSelected(false);
    				
            		mEt_moreXaxis.setFocusable(true);
            		mEt_moreYaxis.setFocusable(true);
            		mEt_moreXaxis.setFocusableInTouchMode(true);
					mEt_moreYaxis.setFocusableInTouchMode(true);
					mEt_moreXaxis.setEnabled(true);	
					mEt_moreYaxis.setEnabled(true);
            		break;
            	case R.id.HoriBtnChartType2:
            		m_nChartType = 1;
      				mImgbtn_hori_type1.setSelected(false);
      				mImgbtn_hori_type2.setSelected(true);
      				mImgbtn_hori_type3.setSelected(false);
      				mImgbtn_hori_type4.setSelected(false);
    				
            		mEt_moreXaxis.setFocusable(true);
            		mEt_moreYaxis.setFocusable(true);
            		mEt_moreXaxis.setFocusableInTouchMode(true);
					mEt_moreYaxis.setFocusableInTouchMode(true);
					mEt_moreXaxis.setEnabled(true);	
					mEt_moreYaxis.setEnabled(true);
            		break;
            	// Example: tapping BtnChartType3 sets m_nChartType to 2 and greys out both axis
            	// fields, while the landscape buttons keep their old highlight until a rotation
            	// re-syncs them.
            	case R.id.BtnChartType3:
            		m_nChartType = 2;
    				mImgbtn_type1.setSelected(false);
    				mImgbtn_type2.setSelected(false);
    				mImgbtn_type3.setSelected(true);
    				mImgbtn_type4.setSelected(false);
    				
    				mEt_moreXaxis.setFocusable(false);
    				mEt_moreYaxis.setFocusable(false);
    				mEt_moreXaxis.setFocusableInTouchMode(false);
					mEt_moreYaxis.setFocusableInTouchMode(false);
					mEt_moreXaxis.setEnabled(false);	
					mEt_moreYaxis.setEnabled(false);
            		break;
            	case R.id.HoriBtnChartType3:
            		m_nChartType = 2;
           			mImgbtn_hori_type1.setSelected(false);
           			mImgbtn_hori_type2.setSelected(false);	
           			mImgbtn_hori_type3.setSelected(true);
           			mImgbtn_hori_type4.setSelected(false);
    				
    				mEt_moreXaxis.setFocusable(false);
    				mEt_moreYaxis.setFocusable(false);
    				mEt_moreXaxis.setFocusableInTouchMode(false);
					mEt_moreYaxis.setFocusableInTouchMode(false);
					mEt_moreXaxis.setEnabled(false);	
					mEt_moreYaxis.setEnabled(false);
            		break;
            	case R.id.BtnChartType4:
            		m_nChartType = 3;
    				mImgbtn_type1.setSelected(false);
    				mImgbtn_type2.setSelected(false);
    				mImgbtn_type3.setSelected(false);
    				mImgbtn_type4.setSelected(true);
    				
            		mEt_moreXaxis.setFocusable(true);
            		mEt_moreYaxis.setFocusable(true);
            		mEt_moreXaxis.setFocusableInTouchMode(true);
					mEt_moreYaxis.setFocusableInTouchMode(true);
					mEt_moreXaxis.setEnabled(true);	
					mEt_moreYaxis.setEnabled(true);
            		break;	
            	case R.id.HoriBtnChartType4:
            		m_nChartType = 3;
        			mImgbtn_hori_type1.setSelected(false);
        			mImgbtn_hori_type2.setSelected(false);	
        			mImgbtn_hori_type3.setSelected(false);
        			mImgbtn_hori_type4.setSelected(true);
    				
            		mEt_moreXaxis.setFocusable(true);
            		mEt_moreYaxis.setFocusable(true);
            		mEt_moreXaxis.setFocusableInTouchMode(true);
					mEt_moreYaxis.setFocusableInTouchMode(true);
					mEt_moreXaxis.setEnabled(true);	
					mEt_moreYaxis.setEnabled(true);
            		break;	
            		
            	}
            }
        };
        // One shared listener serves all eight buttons and tells them apart by view id.
        mImgbtn_type1.setOnClickListener (onClickChartType);
        mImgbtn_type2.setOnClickListener (onClickChartType);
        mImgbtn_type3.setOnClickListener (onClickChartType);
        mImgbtn_type4.setOnClickListener (onClickChartType);
        	
        mImgbtn_hori_type1.setOnClickListener (onClickChartType);
        mImgbtn_hori_type2.setOnClickListener (onClickChartType);
        mImgbtn_hori_type3.setOnClickListener (onClickChartType);
        mImgbtn_hori_type4.setOnClickListener (onClickChartType);
             
        mBtn_more.setOnClickListener (new View.OnClickListener ()
        {            
            @Override
            public void onClick (View v)
            {
            	// Toggles the extra-info panel and mirrors its state in the More button's selected
            	// look.
            	if (mLlayout_moreInfo.isShown ())
				{
					mBtn_more.setSelected(false);
					mLlayout_moreInfo.setVisibility (View.GONE);					
				}
				else
				{
					mBtn_more.setSelected(true);					
					mLlayout_moreInfo.setVisibility (View.VISIBLE);
				}
            }
        });

        mBtn_chartOk.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
            	// The range is fetched here rather than in onCreate, so it reflects the engine's
            	// selection at the moment of confirming.
            	m_sCellInfo = mInterface.IGetCellInfo ();
                
                Intent inResult = new Intent ();
                inResult.putExtra (a_nChartType, m_nChartType);                                
                inResult.putExtra (a_tRange_nRow1, m_sCellInfo.tSelectedRange.nRow1);
                inResult.putExtra (a_tRange_nCol1, m_sCellInfo.tSelectedRange.nCol1);
                inResult.putExtra (a_tRange_nRow2, m_sCellInfo.tSelectedRange.nRow2);
                inResult.putExtra (a_tRange_nCol2, m_sCellInfo.tSelectedRange.nCol2);     
                inResult.putExtra (a_tRange_nLeft, m_sCellInfo.tSelectedRange.nLeft);
                inResult.putExtra (a_tRange_nTop, m_sCellInfo.tSelectedRange.nTop);                                
                inResult.putExtra (a_tRange_nRight, m_sCellInfo.tSelectedRange.nRight);
                inResult.putExtra (a_tRange_nBottom, m_sCellInfo.tSelectedRange.nBottom);                                                
                // Series-in and dimension are fixed values (1 and 0) because this screen offers no
                // control for them.
                inResult.putExtra (a_nSeriesIn, 1);                
                // Axis text is returned even for type 2, where the fields are disabled; it is then
                // whatever was typed or pre-filled earlier.
                inResult.putExtra (a_szTitle, mEt_moreTitle.getText().toString());                
                inResult.putExtra (a_szXAxis, mEt_moreXaxis.getText().toString());
                inResult.putExtra (a_szYAxis, mEt_moreYaxis.getText().toString());                                                
                inResult.putExtra (a_nLegend, m_nLegend);                             
                inResult.putExtra (a_nDimension, 0);
                
                // The result must be set before finish() for the caller to receive RESULT_OK and
                // these extras.
                setResult (RESULT_OK, inResult);
                finish ();
            }
        });

        mBtn_chartCancel.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
            	// [chart] btnCancel clicked, Hide SoftKeyboard
            	if( mEt_moreTitle.isFocused() )
            		mImm.hideSoftInputFromWindow(mEt_moreTitle.getWindowToken(), 0);
            	// Each field is checked separately because only the focused one owns the soft
            	// keyboard that needs hiding.
            	if( mEt_moreXaxis.isFocused() )
            		mImm.hideSoftInputFromWindow(mEt_moreXaxis.getWindowToken(), 0);
            	if( mEt_moreYaxis.isFocused() )
            		mImm.hideSoftInputFromWindow(mEt_moreYaxis.getWindowToken(), 0);
            	
            	// No result is set, so the caller gets Activity's default RESULT_CANCELED.
            	finish ();
            }
        });
        
        
		// Initial layout choice by orientation; in an orientation that is neither landscape nor
		// portrait, both groups keep their layout-file visibility.
		if (getResources ().getConfiguration ().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			mLlayout_typeFirst.setVisibility (View.GONE);
			mLlayout_typeSecond.setVisibility (View.GONE);
			mLlayout_typeFirstHorizontal.setVisibility (View.VISIBLE);	
				
		}
        
		if (getResources ().getConfiguration ().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
			mLlayout_typeFirstHorizontal.setVisibility (View.GONE);
			mLlayout_typeFirst.setVisibility (View.VISIBLE);
			mLlayout_typeSecond.setVisibility (View.VISIBLE);
            
        }

    }
    
    /**
     * Called instead of recreating the activity on configuration changes, so labels are re-applied
     * from resources and both type-button groups are re-synced from m_nChartType.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	// The title is always reset to the insert-chart string here, whatever mEditChart holds.
    	setTitle(R.string.dm_insert_chart);
    	mTxtType.setText(R.string.dm_sheet_insert_chart_type);
    	mBtn_more.setText(R.string.dm_panel_more);
    	mTxtTitle.setText(R.string.dm_chart_title);
    	mTxtX.setText(R.string.dm_chart_x_axis);
    	mTxtY.setText(R.string.dm_chart_y_axis);
    	mTxtLegend.setText(R.string.dm_chart_legend);
    	
    	
    	mBtn_chartOk.setText (R.string.cm_btn_ok);
    	mBtn_chartCancel.setText (R.string.cm_btn_cancel);
    	// The legend array is re-read before indexing it with m_nLegend, so the button shows the
    	// label from the current resources.
    	legendItems = getResources().getStringArray(R.array.legend);
    	mBtn_moreLegend.setText(legendItems[m_nLegend].toString());
    	 
    	// A visible legend list is dismissed and a dialog is requested again so it is rebuilt with
    	// current resources.
    	if(mLegendDlg != null && mLegendDlg.isShowing() == true )
    	{			
    		mLegendDlg.dismiss();
    		showDialog(m_nPopupListType);
    	}		
    	
    	// With pivot lock on, orientation handling is left to RuntimeConfig and the layouts and
    	// button states here stay unchanged.
    	Boolean bPivot = RuntimeConfig.getInstance().isPivotLock(this);
    	
    	if( bPivot ){
  	  		RuntimeConfig.getInstance().onChangeOrientation(this);
    	}
    	else{
    		// All eight buttons are cleared first, so only the pair matching m_nChartType ends up
    		// selected.
    		mImgbtn_type1.setSelected(false);
    		mImgbtn_type2.setSelected(false);
    		mImgbtn_type3.setSelected(false);
    		mImgbtn_type4.setSelected(false);	
    		mImgbtn_hori_type3.setSelected(false);
    		mImgbtn_hori_type1.setSelected(false);
    		mImgbtn_hori_type2.setSelected(false);
    		mImgbtn_hori_type4.setSelected(false);
    		
        	// Both branches select the pair for m_nChartType; example: after choosing
        	// HoriBtnChartType3 in landscape (type 2) and rotating to portrait, BtnChartType3
        	// becomes highlighted too.
        	switch (newConfig.orientation)
        	{
        		case Configuration.ORIENTATION_PORTRAIT:
        			mLlayout_typeFirst.setVisibility (View.VISIBLE);
        			mLlayout_typeSecond.setVisibility (View.VISIBLE);
        			mLlayout_typeFirstHorizontal.setVisibility (View.GONE);
        			
        			if(m_nChartType == 0 ){
        				mImgbtn_type1.setSelected(true);
        				mImgbtn_hori_type1.setSelected(true);
        			}
        			else if( m_nChartType == 1 ){
        				mImgbtn_type2.setSelected(true);
        				mImgbtn_hori_type2.setSelected(true);
        			}
        			else if( m_nChartType == 2 ){	
        				mImgbtn_type3.setSelected(true);
    					mImgbtn_hori_type3.setSelected(true);
    				}
        			else if( m_nChartType == 3 ){
        				mImgbtn_type4.setSelected(true);
        				mImgbtn_hori_type4.setSelected(true);
        			}
        			
        			break;

        		case Configuration.ORIENTATION_LANDSCAPE:
        			mLlayout_typeFirst.setVisibility (View.GONE);
        			mLlayout_typeSecond.setVisibility (View.GONE);  
        			mLlayout_typeFirstHorizontal.setVisibility (View.VISIBLE);
        			
        			if(m_nChartType == 0 ){
        				mImgbtn_type1.setSelected(true);
        				mImgbtn_hori_type1.setSelected(true);
        			}
        			else if( m_nChartType == 1 ){
        				mImgbtn_type2.setSelected(true);
        				mImgbtn_hori_type2.setSelected(true);
        			}
        			else if( m_nChartType == 2 ){	
        				mImgbtn_type3.setSelected(true);
    					mImgbtn_hori_type3.setSelected(true);
    				}
        			else if( m_nChartType == 3 ){
        				mImgbtn_type4.setSelected(true);
        				mImgbtn_hori_type4.setSelected(true);
        			}
        			
        			break;
        	}
    	}
    	
    	// The superclass is called after the local updates, so any handling it does sees the
    	// re-synced views.
    	super.onConfigurationChanged(newConfig);
    }
    
	/**
	 * Empty override of the base-class locale hook; the label refresh happens in
	 * onConfigurationChanged instead.
	 */
	@Override
	@Deprecated
	public void onLocaleChange (int newConfig)
	{
	}
	
	/**
	 * Empty override of the base-class pivot hook.
	 */
	@Override
	public void onPivotLock (int nMode)
	{
	}
	
	/**
	 * Opens the legend chooser through the managed dialog id 32, which onCreateDialog builds.
	 */
	public void OnLegendDlg(View view){
		showDialog(32);
	}
	/**
	 * Builds the legend list for id 32; any other id falls through to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args){
		
		switch(id){
		case 32:
			{
				mLegendDlg = new AlertDialog.Builder(this)
				.setTitle(R.string.dm_chart_legend)
				.setItems(legendItems, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// The tapped row index becomes the new legend value, so it always lies
						// within legendItems' bounds.
						m_nLegend = whichButton;
						mBtn_moreLegend.setText (legendItems[m_nLegend].toString()); 	
					}
				}).create();
				
				// Touches outside the list do not dismiss it; the user must pick an entry or press
				// back.
				mLegendDlg.setCanceledOnTouchOutside(false);
				// The dialog is shown here, in addition to the show that showDialog performs on
				// the returned dialog.
				mLegendDlg.show();
				return mLegendDlg;
			}
		}// end of switch
		

		
		return super.onCreateDialog(id, args);
	}
	/**
	 * Removing dialog 32 from the managed cache means every showDialog(32) call runs
	 * onCreateDialog again and builds a fresh list from the current legendItems.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		
		switch(id){
		case 32:
			removeDialog(id);
		}
	}
}
