/*
 * Drives the action mode used to pick a new chart data range. Creation sets the title and an empty
 * menu, so item clicks are never handled. Preparing tells the core to start the range change and
 * shows the data-range bar. Destroying ends the change in the core and hides the bar. The platform
 * calls onPrepareActionMode again whenever the mode is invalidated, which repeats both prepare
 * steps.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet.chart;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

public class ChangeChartDataRangeCallback implements ActionMode.Callback
{
	protected UxDocEditorBase m_oActivity;
	protected CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	
	public ChangeChartDataRangeCallback( UxDocEditorBase oEditorActivity)
	{
		this.m_oActivity = oEditorActivity;
	}
	
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		mode.setTitle(R.string.string_contextmenu_object_chart_change_data_range);
		mode.getMenuInflater().inflate(R.menu.menu_empty_actionmode, menu);
		
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
	    m_oCoreInterface.changeChartDataRangeEnd();
	    m_oActivity.showChartDataRangeBar( false );
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
	    m_oCoreInterface.changeChartDataRange( false );
	    m_oActivity.showChartDataRangeBar( true );
		
		return true;
	}
}
