/*
 * Presents a popup list of row and column sizing, hiding and sheet-protection commands, and
 * forwards the chosen entry to the core engine. onCreateView builds the list from a table of
 * string and icon resource pairs. A -1 row becomes a divider, so a selected position equals the
 * table index. onCreate must run first because it rewrites the protection row to read protect or
 * unprotect, depending on whether the sheet is protected now. Every selection dismisses the popup
 * through the navigation controller, and the row height and column width entries also open their
 * own dialogs.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.UxPopupPositionHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiCellFormatFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/**
	 * Index of the protection row in the menu table, and the matching selection position handled
	 * in onCommand.
	 */
	private final int SHEET_PROTECT_ORDER = 11;
	public View mView;
	private UxSheetEditorActivity m_oActivity;
	private UiUnit_ListControl		m_oListControl;
	private List<UiUnit_ListControl.Item>	mMenuItems;
    /**
     * Each row holds a string resource and an icon resource. Rows 2, 5 and 10 are {-1, -1}
     * dividers that keep their slot, so the positions in onCommand skip those numbers.
     */
    private final int[][] mFormatMenu = new int[][]
	      {
			  	{R.string.string_sheet_rowheight, R.drawable.p7_rb_ico_rowheight},
				{R.string.string_contextmenu_object_autoFit_row_height, R.drawable.p7_rb_ico_rowheightauto},
				{-1, -1},
			  	{R.string.string_sheet_columnwidth, R.drawable.p7_rb_ico_rowwidth},
			  	{R.string.string_contextmenu_object_autoFit_columns_width, R.drawable.p7_rb_ico_rowwidthauto},
				{-1, -1},
				{R.string.string_contextmenu_object_hide_rows, R.drawable.p7_rb_ico_rowhide},
				{R.string.string_contextmenu_object_unhide_rows, R.drawable.p7_rb_ico_rowhideundo},
				{R.string.string_contextmenu_object_hide_columns, R.drawable.p7_rb_ico_columnhide},
				{R.string.string_contextmenu_object_unhide_columns, R.drawable.p7_rb_ico_columnhideundo},
				{-1, -1},
				{R.string.string_sheeteditor_mainmenu_protect, R.drawable.p7_rb_ico_sheetprotect}
	      };
    
    /**
     * Refers to the same array object as mFormatMenu, so the protection row written through it in
     * onCreate is the one onCreateView later reads.
     */
    private int[][] mMenuArray = mFormatMenu;
    
    /**
     * List item for this menu, either a labelled entry with an icon or a divider.
     */
    public static class CellFormatItem extends UiUnit_ListControl.Item
	{
		public CellFormatItem(String strName, int imageResourceId)
		{
			super( strName, imageResourceId );
		}
		
		public CellFormatItem(boolean isDivider)
		{
			super(isDivider);
		}
	}
    
	@Override
	public String getTitleString(Activity activity) 
	{
		// Phone layouts title the popup with the cell toolbar string; other layouts use the format
		// context-menu string.
		if(RibbonProvider.isUiTypePhone())
			return activity.getString(R.string.string_common_toolbar_cell);
		else 
			return activity.getString(R.string.string_common_contextmenu_format);
	}
	

	/**************************************************************************
	 * 4. Override Events
	 **************************************************************************/
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		m_oActivity = (UxSheetEditorActivity) getActivity();
		// Chooses the unprotect label when the current sheet is already protected and the protect
		// label otherwise; both labels use the same icon.
		if(CoCoreFunctionInterface.getInstance().isCurrentSheetProtected())
		{
		
			mMenuArray[SHEET_PROTECT_ORDER] = new int[]{R.string.string_sheeteditor_mainmenu_unprotect, R.drawable.p7_rb_ico_sheetprotect};
		}
		else
			mMenuArray[SHEET_PROTECT_ORDER] = new int[]{R.string.string_sheeteditor_mainmenu_protect, R.drawable.p7_rb_ico_sheetprotect};
	}
	
	@Override
    public void onStart()
    {
        super.onStart();
        // The list control is created in onCreateView, so it is null on a start before the view
        // exists. Once present, its height is sized to fit all items.
        if(m_oListControl != null)
		{
			m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
		} 
    }
	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
	{
		switch(a_eCommand)
		{
		case eUC_ItemSelect:
			// The first argument is the selected list position, which equals the menu table index
			// with divider rows counted.
			int nResult = (int) a_aoArgs[0];
			switch( nResult )
			{
			case 0:	// row height
				
				setRowHeight();
				break;
				
			case 1:	// auto fit row height
				autoFitRow();
				break;
				
			case 3:	// column width
				setColumnWidth();
				break;

			case 4:	// auto fit column width
				autoFitColumn();
				break;

			case 6:	// row(s) hide
				showRow(false);
				break;
				
			case 7:	// row(s) show
				showRow(true);
				break;

			case 8:	// column(s) hide
				showColumn(false);
				break;

			case 9:	// column(s) show
				showColumn(true);
				break;
				
			// Only the label differs between protect and unprotect; protectSheet runs in both
			// cases.
			case SHEET_PROTECT_ORDER: //protect/Unprotect
				protectSheet();
				
			}
			
			// Runs for every selected position, including the divider positions, which have no
			// case.
			UiNavigationController.getInstance().dismiss();
			
			break;
		}
	
	}
	
	/**************************************************************************
	 * 6. POPUP GET Info Override
	 **************************************************************************/
    @Override
    protected int getPopupFragmentWidthFromChild()  
    {
        // Lets the popup width follow the list content instead of a fixed width.
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mMenuItems 	  = new ArrayList<UiUnit_ListControl.Item>();
		CellFormatItem menuItem;
		
		int length = mMenuArray.length;
		
		for(int i = 0;i < length ; i++)
		{
			// Resource ids are positive, so a -1 in the first column marks a divider. Adding one
			// item per row keeps list positions aligned with table indices.
			if(mMenuArray[i][0] > 0)
			{
				menuItem 	  = new CellFormatItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1]);
			}
			else
				menuItem 	  = new CellFormatItem(true);
			
			mMenuItems.add(menuItem);
		}
		

		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		// Item selection is raised as eUC_ItemSelect to this fragment's onCommand.
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		// Zero divider height leaves the separation to the divider items from the table.
		m_oListControl.setDividerHeight(0);
		
		mView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
		LinearLayout oFragmentView = (LinearLayout)mView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());
		
		return mView;
	}
    
    private void setRowHeight() {

    	UiHorizontalNumberPicker.Formatter formatter = new UiHorizontalNumberPicker.Formatter() {
			@Override
			public String format(float value) {
				return Integer.toString((int)value);
			}	
		};

		float value = CoCoreFunctionInterface.getInstance().getSheetRowHeight();
		// The engine value is divided by 100, so a stored 1500 gives 15.0.
		float nRowHeight = value/100.0f;
		
		float max = m_oActivity.getResources().getInteger(R.integer.max_edit_length_row_height);
		
		// Records the current selection rectangle with the popup position helper before the dialog
		// is shown.
		UxPopupPositionHelper.getInstance().setSelectedObjectArea( m_oActivity.getObjectHandler().getActuallObjectRect() );
		
		UiRowHeightDialogFragment oDialog = new UiRowHeightDialogFragment();
		oDialog.show();
	}
    
    private void autoFitRow() {
    	
    	// Passes 0 with the flag set to true, the same form the column auto-fit uses. The width
    	// dialog instead passes a real width with false.
    	CoCoreFunctionInterface.getInstance().setRowHeight(0, true);
    	
    }
    
    private void setColumnWidth() {
    	
    	UiHorizontalNumberPicker.Formatter formatter = new UiHorizontalNumberPicker.Formatter() {
			@Override
			public String format(float value) {
				return Integer.toString((int)value);
			}	
		};
		
		float nColWidth = CoCoreFunctionInterface.getInstance().getSheetColWidth();
		nColWidth = nColWidth / 100.0f;
		
		float max = m_oActivity.getResources().getInteger(R.integer.max_edit_length_column_width);
		
		
		UxPopupPositionHelper.getInstance().setSelectedObjectArea( m_oActivity.getObjectHandler().getActuallObjectRect() );
		
		UiColumnWidthDialogFragment oDialog = new UiColumnWidthDialogFragment();
		oDialog.show();
    }
    
    private void autoFitColumn() {
    	
    	CoCoreFunctionInterface.getInstance().setColWidth(0, true);
    	
    }
    
    private void showRow(boolean a_bShow) {
    	
    	// The first argument hides when false and shows when true; the second argument is always
    	// false here.
    	CoCoreFunctionInterface.getInstance().setRowVisiable(a_bShow, false);
    	
    }
    
    private void showColumn(boolean a_bShow) {
    	
    	CoCoreFunctionInterface.getInstance().setColumnVisiable(a_bShow, false);
    	// Only unhiding columns triggers an engine recalculation; hiding them does not.
    	if(a_bShow)
    	{
    		CoCoreFunctionInterface.getInstance().recalculate();
    	}
    	
    }
    
    private void protectSheet() {

		// After the engine call the ribbon unit state is refreshed, so ribbon controls follow the
		// new protection state.
		CoCoreFunctionInterface.getInstance().setSheetProtection();

		updateRibbonUnitState();
	}
}
