/*
 * Manages a read-only bar that shows a chart's data range as text in absolute-reference form.
 * createView must run first: it builds the bar and stores the layout and text field that every
 * other method reads. show changes visibility through a handler post. initEditTextDataRange reads
 * the current selection from the core and passes it to setEditTextDataRange, which formats it with
 * the current sheet's name.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet.chart;

import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;

public class UiChartDataRangeBar
{
	private UxDocViewerBase 		m_oActivity;
	private CoCoreFunctionInterface	m_oCoreInterface 	= CoCoreFunctionInterface.getInstance();	

    private LinearLayout            m_oToolbarLayout;
    private LinearLayout            m_oDataRangebarLayout;
    private EditText                m_oDataRangeText;
    private Handler                 m_oHandler          = new Handler();

	public UiChartDataRangeBar( UxDocViewerBase oActivity )
	{
		this.m_oActivity = oActivity;
	}

	public void createView()
	{
        ViewStub stub = (ViewStub)this.m_oActivity.findViewById(R.id.stub_function_bar);
        
        // After its first inflation the stub leaves the view hierarchy, so a later lookup returns
        // null and the stub is skipped.
        if ( stub != null ) {
            stub.inflate();  
        }
        
		m_oToolbarLayout = (LinearLayout)this.m_oActivity.findViewById(R.id.holder_layout_functionbar);

		/* Create datarange bar */
		View oView = LayoutInflater.from(this.m_oActivity).inflate(R.layout.frame_toolbar_sheet_chart_datarangebar, null);
		LinearLayout.LayoutParams oLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		// Index 0 puts the data-range bar ahead of the holder's other children.
		m_oToolbarLayout.addView(oView, 0, oLayoutParams);
		
		/* Sets the datarangebar layout */
		m_oDataRangebarLayout = (LinearLayout) oView.findViewById(R.id.chart_data_range_layout);
		m_oDataRangeText = (EditText) oView.findViewById(R.id.chart_data_range_text);
		m_oDataRangeText.setCursorVisible( false );
		// With no input type and a hidden cursor, the field only displays text set from code.
		m_oDataRangeText.setInputType(InputType.TYPE_NULL);

	}
	
	public void show( final boolean bShow )
	{
	    // The document background is set at once, and each posted runnable clears it after
	    // changing the bar's visibility. The handler belongs to the thread that built this object,
	    // so the runnables run there.
	    m_oActivity.getSurfaceView().setBackgroundResource( R.color.doc_bg_color );
	    
		if ( bShow ) {
			m_oHandler.post(new Runnable() {

				@Override
				public void run() {
				   
					m_oDataRangebarLayout.setVisibility(View.VISIBLE);
					m_oActivity.getSurfaceView().setBackgroundResource( 0 );
				}
			});
		} else {
			m_oHandler.post(new Runnable() {

				@Override
				public void run() {

					m_oDataRangebarLayout.setVisibility(View.GONE);
					m_oActivity.getSurfaceView().setBackgroundResource( 0 );
				}
			});
        }
	}

	   /* Initialize chart data range text box - p.s current selection area*/
    public void initEditTextDataRange() {
    	
        EV.SHEET_CELL_INFO oCellInfo = m_oCoreInterface.getSheetCellInfo();
        
        // Selection coordinates are zero-based: setEditTextDataRange adds 1 to the rows, and
        // column 0 becomes A.
        int nRow1 = oCellInfo.tSelectedRange.nRow1;
        int nCol1 = oCellInfo.tSelectedRange.nCol1;
        int nRow2 = oCellInfo.tSelectedRange.nRow2;
        int nCol2 = oCellInfo.tSelectedRange.nCol2;
    
        setEditTextDataRange( nRow1, nCol1, nRow2, nCol2 );
    }
	
    /* Initialize chart data range text box. - p.s format(=Sheet1!$A$1:$D$5) */
    public void setEditTextDataRange( int nRow1, int nCol1, int nRow2, int nCol2 )
    {
        UserClasses.SheetNameIndexInfo oSheetNameIndexInfo = m_oCoreInterface.getSheetInfo();
        String strCol1 = makeColNumToColStr( nCol1 );
        String strCol2 = makeColNumToColStr( nCol2 );

        // For sheet Sheet1, rows 0 to 4 and columns 0 to 3, this builds =Sheet1!$A$1:$D$5. The
        // sheet name goes in unquoted.
        String strCurChartDataRange = "=";
        strCurChartDataRange += oSheetNameIndexInfo.szCurrentSheetName;
        strCurChartDataRange += "!$";
        strCurChartDataRange += strCol1;
        strCurChartDataRange += "$";
        strCurChartDataRange += Integer.toString( nRow1+1 );
        strCurChartDataRange += ":$";
        strCurChartDataRange += strCol2;
        strCurChartDataRange += "$";
        strCurChartDataRange += Integer.toString( nRow2+1 );

        /* Sets current selection area - p.s format(=Sheet1!$A$1:$D$5) */
        m_oDataRangeText.setText(null);
        m_oDataRangeText.setText(strCurChartDataRange);
    }

    /* Convert to column from number. */
    private String makeColNumToColStr( int nCol )
    {
        // Converts to spreadsheet letters by taking the last letter from nCol % 26, then
        // repeatedly dividing by 26 and subtracting 1. Traces: 0 gives A, 25 gives Z, 26 gives AA,
        // 701 gives ZZ, and 702 gives AAA.
        int     nIndex = nCol;
        StringBuffer  strCol = new StringBuffer("");

        strCol.append( (char) ( ( nIndex % 26 ) + 65 ) );

        while ( true ) {
            nIndex = nIndex / 26 - 1;

            if ( nIndex < 0 )
                break;

            strCol.insert( 0, (char) ( ( nIndex % 26 ) + 65 ) );
        }

        return strCol.toString();
    }
	
	public boolean isShown()
	{
		// Because show only posts the change, calling this right after show can still report the
		// old state. It also reports false when any ancestor is hidden.
		return m_oDataRangebarLayout.isShown();
	}
}
