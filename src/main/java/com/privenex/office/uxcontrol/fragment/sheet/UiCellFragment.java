/*
 * Presents a popup list of cell, row and column insert and delete commands for the current sheet
 * selection, and runs the chosen one through the core engine. onCreate picks either a phone table
 * or a larger table that adds a divider and a Format entry, which opens UiCellFormatFragment.
 * onCreateView turns the chosen table into list items, one per row. checkEnableCell then disables
 * entries that do not fit the selected object type, a whole-row or whole-column selection, or an
 * active sheet filter, and it runs again when the document object changes to the same type.
 * Inserting or deleting with a cell shift first checks the range for an autofilter and shows a
 * dialog in that case instead of editing.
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

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiCellFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
    public View                     mView;
    /**
     * Editor activity, taken from the navigation controller in onCreate and used for the object
     * type and autofilter checks.
     */
    UxSheetEditorActivity           m_oActivity;
    private UiUnit_ListControl		m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
	private enum CellType{
		INSERT_SHIFT_CELLS_RIGHT,
		INSERT_SHIFT_CELLS_DOWN,
		INSERT_ENTIRE_ROW,
		INSERT_ENTIRE_COLUMN,
		DELETE_SHIFT_LEFT,
		DELETE_SHIFT_UP,
		DELETE_ROWS,
		DELETE_COLUMNS
	}
    
	/**
	 * Phone table of nine rows with position 4 as a divider. Each row holds string, icon and
	 * option icon resources, with -1 for none.
	 */
	private final int[][] mPhoneCellMenu = new int[][]
		      {
				  	{R.string.string_sheet_contextmenu_insert_cells_shift_right, R.drawable.p7_rb_ico_shiftright, -1},
				  	{R.string.string_sheet_contextmenu_insert_cells_shift_down, R.drawable.p7_rb_ico_shiftdown, -1},
				  	{R.string.string_contextmenu_object_insert_row, R.drawable.p7_rb_ico_insertabove, -1},
				  	{R.string.string_contextmenu_object_insert_column, R.drawable.p7_rb_ico_insertleft, -1},
				  	{-1, -1, -1},
				  	{R.string.string_sheet_contextmenu_delete_cells_shiftleft, R.drawable.p7_rb_ico_shiftleft, -1},
				  	{R.string.string_sheet_contextmenu_delete_cells_shiftup, R.drawable.p7_rb_ico_shiftup, -1},
				  	{R.string.string_contextmenu_object_delete_row, R.drawable.p7_rb_ico_deleterow, -1},
				  	{R.string.string_contextmenu_object_delete_column, R.drawable.p7_rb_ico_deletecolumn, -1},
		      };
	
    /**
     * Tablet table: the phone rows plus a divider at 9 and a Format entry at 10, whose option icon
     * is a list arrow.
     */
    private final int[][] mCellMenu = new int[][]
	      {
			  {R.string.string_sheet_contextmenu_insert_cells_shift_right, R.drawable.p7_rb_ico_shiftright, -1},
			  {R.string.string_sheet_contextmenu_insert_cells_shift_down, R.drawable.p7_rb_ico_shiftdown, -1},
			  {R.string.string_contextmenu_object_insert_row, R.drawable.p7_rb_ico_insertabove, -1},
			  {R.string.string_contextmenu_object_insert_column, R.drawable.p7_rb_ico_insertleft, -1},
			  {-1, -1, -1},
			  {R.string.string_sheet_contextmenu_delete_cells_shiftleft, R.drawable.p7_rb_ico_shiftleft, -1},
			  {R.string.string_sheet_contextmenu_delete_cells_shiftup, R.drawable.p7_rb_ico_shiftup, -1},
			  {R.string.string_contextmenu_object_delete_row, R.drawable.p7_rb_ico_deleterow, -1},
			  {R.string.string_contextmenu_object_delete_column, R.drawable.p7_rb_ico_deletecolumn, -1},
			  {-1, -1, -1},
			  {R.string.string_common_contextmenu_format, R.drawable.p7_rb_ico_cellformat, R.drawable.p7_pop_ico_listarrow},                   
	      };
    
    private int[][] mMenuArray = mCellMenu;
    
    /**
     * List item that carries an optional trailing option icon, or a divider.
     */
    public static class CellItem extends UiUnit_ListControl.Item
 	{	
	    public CellItem(String strName, int imageResourceId, int optionImageResourceId)
 	    {
            super( strName, imageResourceId, optionImageResourceId);
 	    }

 	    public CellItem(boolean isDivider)
		{
			super(isDivider);
		}
  	}
 	    
	@Override
	public String getTitleString(Activity activity) 
	{
		return activity.getString(R.string.word_trace_settings_add_and_delete);
	}
	

	/**************************************************************************
	 * 4. Override Events
	 **************************************************************************/
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		m_oActivity = (UxSheetEditorActivity)UiNavigationController.getInstance().getActivity();
		
		// The phone UI drops the Format entry, so position 10 is only selectable on other layouts.
		if(RibbonProvider.isUiTypePhone())
			mMenuArray = mPhoneCellMenu;
		else
			mMenuArray = mCellMenu;
	}
	
    @Override
    public void onStart()
    {
        super.onStart();

        // Null until onCreateView has built the list; once built, the list height is set from its
        // items.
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
			int nResult = (int)a_aoArgs[0];
			switch( nResult )
			{
				// Positions 0 to 8 run an edit and then close the popup; position 4 is a divider
				// and has no case.
				case 0:	// Insert shift cells right
					insertShiftCellsRight();
					UiNavigationController.getInstance().dismiss();
					break;
				case 1:	// Insert shift cells down
					insertShiftCellsDown();
					UiNavigationController.getInstance().dismiss();
					break;
				case 2:	// Insert Entire row
					insertEntireRow();
					UiNavigationController.getInstance().dismiss();
					break;
				case 3:	// Insert Entire column
					insertEntireColumn();
					UiNavigationController.getInstance().dismiss();
					break;
				case 5:	// Delete shift cells left
					deleteShiftCellsLeft();
					UiNavigationController.getInstance().dismiss();
					break;
				case 6:	// Delete shift cells up
					deleteShiftCellsUp();
					UiNavigationController.getInstance().dismiss();
					break;
				case 7:	// Delete Row
					deleteRows();
					UiNavigationController.getInstance().dismiss();
					break;
				case 8:	// Delete Column
					deleteColumns();
					UiNavigationController.getInstance().dismiss();
					break;
				// Format pushes UiCellFormatFragment through the navigation controller and does
				// not dismiss, so the popup moves on to the format list instead of closing.
				case 10:
					UiNavigationController.getInstance().show(new UiCellFormatFragment());
					break;
			}

			break;
		}

	}
	
	
	/**************************************************************************
	 * 6. POPUP GET Info Override
	 **************************************************************************/
    @Override
    protected int getPopupFragmentWidthFromChild()  
    {
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mMenuItems 	  = new ArrayList<UiUnit_ListControl.Item>();
		CellItem menuItem = null;
		
		int length = mMenuArray.length;
		
		for(int i = 0;i < length ; i++)
		{
			// A positive string resource gives a labelled item with icon and option icon, and -1
			// gives a divider, keeping list positions equal to table indices.
			if(mMenuArray[i][0] > 0)
			{
				menuItem = new CellItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2]);
			}
			else
				menuItem = new CellItem(true);
			
			mMenuItems.add(menuItem);
		}
		
		
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
		m_oListControl.setDividerHeight(0);
		
		mView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
		LinearLayout oFragmentView = (LinearLayout)mView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());
		
		// Enable states are applied only once the items and list control exist, since
		// checkEnableCell reads both.
		checkEnableCell();
		
		return mView;
	}
    
    @Override
    public void onDocumentObjectChangedToSameType()
    {
	    // Re-evaluates enable states on the existing list when the selection changes to another
	    // object of the same type.
	    checkEnableCell();
    }
    
    public void checkEnableCell()
    {

    	// Every item is re-enabled first, and the checks below only disable, so an item stays
    	// enabled only if no rule matches it. For example, whole columns with a filter active
    	// disable positions 0 to 8 between them, leaving only the dividers and Format enabled.
    	for(int i = 0; i < mMenuItems.size(); i++)
    	{
    		mMenuItems.get(i).setEnable(true);
    	}
    	
    	// Any object type other than 1, 11 or 12 disables all eight insert and delete entries.
    	if( m_oActivity.getObjectHandler().getObjectType() != 1 && m_oActivity.getObjectHandler().getObjectType() != 11 && m_oActivity.getObjectHandler().getObjectType() != 12 )
    	{
    		mMenuItems.get(1).setEnable(false); // Shift Cells down
    		mMenuItems.get(2).setEnable(false); // Entire row
    		mMenuItems.get(6).setEnable(false); // Shift cells up
    		mMenuItems.get(7).setEnable(false); // Delete Rows
    		mMenuItems.get(0).setEnable(false); // Shift Cells right
    		mMenuItems.get(3).setEnable(false); // Entire Column
    		mMenuItems.get(5).setEnable(false); // Shift Cells left
    		mMenuItems.get(8).setEnable(false); // Delete Columns
    	}
		
		// A whole-column selection leaves only positions 3 and 8 enabled: insert column and delete
		// columns.
		if(CoCoreFunctionInterface.getInstance().isWholeCols())
		{
			mMenuItems.get(0).setEnable(false); // Shift Cells right
			mMenuItems.get(1).setEnable(false); // Shift Cells down
			mMenuItems.get(2).setEnable(false); // Entire row
			mMenuItems.get(5).setEnable(false); // Shift cells left
			mMenuItems.get(6).setEnable(false); // Shift cells up
			mMenuItems.get(7).setEnable(false); // Delete Rows
		}
		
		// An active filter on the sheet leaves only positions 2 and 7 enabled: insert row and
		// delete rows.
		if(CoCoreFunctionInterface.getInstance().isExistFilterStateForSheet())
		{
			mMenuItems.get(0).setEnable(false); // Shift Cells right
			mMenuItems.get(1).setEnable(false); // Shift Cells down
			mMenuItems.get(3).setEnable(false); // Entire Column
			mMenuItems.get(5).setEnable(false); // Shift Cells left
			mMenuItems.get(6).setEnable(false); // Shift cells up
			mMenuItems.get(8).setEnable(false); // Delete Columns
			
		}
		
		// A whole-row selection disables the same six entries as the filter check, leaving insert
		// row and delete rows.
		if(CoCoreFunctionInterface.getInstance().isWholeRows())
		{
			mMenuItems.get(0).setEnable(false); // Shift Cells right
			mMenuItems.get(1).setEnable(false); // Shift Cells down
			mMenuItems.get(3).setEnable(false); // Entire Column
			mMenuItems.get(5).setEnable(false); // Shift Cells left
			mMenuItems.get(6).setEnable(false); // Shift cells up
			mMenuItems.get(8).setEnable(false); // Delete Columns
		}

    	// Enable flags are set on the item objects, so the adapter must be notified for the list
    	// to redraw them.
    	m_oListControl.getAdapter().notifyDataSetChanged();
    	
    }
    
    private void insertShiftCellsRight() {
    	
    	// When the selection includes an autofilter, the activity is given the insert-cell string
    	// for its dialog and no insert runs.
    	if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
		{

    		m_oActivity.CreateCellEventDialog(R.string.string_sheet_subtoolbar_cell_insert_cell);
		}
    	else
    	{
    		// The right shift uses horizontal move mode; insertShiftCellsDown uses vertical mode
    		// behind the same check.
    		UserClasses.INSERT_MODE nMode = UserClasses.INSERT_MODE.MOVE_HORIZONTAL;
    		CoCoreFunctionInterface.getInstance().insertCell(nMode);
    	}
    	
    }
    
    private void insertShiftCellsDown() {
    	
    	if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
		{
    		m_oActivity.CreateCellEventDialog(R.string.string_sheet_subtoolbar_cell_insert_cell);
		}
    	else
    	{
    		UserClasses.INSERT_MODE nMode = UserClasses.INSERT_MODE.MOVE_VERTICAL;
    		CoCoreFunctionInterface.getInstance().insertCell(nMode);
    	}
    	
    }
    
    private void insertEntireRow() {
    	
    	// Row and column inserts skip the autofilter check and pass false to the engine.
    	CoCoreFunctionInterface.getInstance().insertRow(false);
    	
    }
    
    private void insertEntireColumn() {
    	
    	CoCoreFunctionInterface.getInstance().insertColumn(false);
    	
    }
    
    private void deleteShiftCellsLeft() {
    	
    	// Same autofilter guard as the inserts, passing the delete-cell string to the dialog.
    	if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
		{
    		m_oActivity.CreateCellEventDialog(R.string.string_contextmenu_object_delete_cell);
		}
		else
		{
			// The left shift passes 0 to the engine; deleteShiftCellsUp passes 1.
			CoCoreFunctionInterface.getInstance().deleteSheetCell(0);
		}
    }
    
    private void deleteShiftCellsUp() {
    	
    	if( m_oActivity.isIncludeAutofilterInSelectedCellRange() )
		{
    		m_oActivity.CreateCellEventDialog(R.string.string_contextmenu_object_delete_cell);
		}
    	else
    	{
	    	CoCoreFunctionInterface.getInstance().deleteSheetCell(1);
    	}
    	
    }
    
    private void deleteColumns() {
    	
    	// Whole rows and columns are deleted through deleteCell with a delete mode, without the
    	// autofilter guard.
    	CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_COL);
    	
    }
    
    private void deleteRows() {
    	
    	CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_ROW);
    	
    }
}
