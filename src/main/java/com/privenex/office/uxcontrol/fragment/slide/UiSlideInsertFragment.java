/*
 * Presents each slide master's layouts as an expanded group holding a three-column grid, used to
 * add a new slide or change the current slide's layout. onViewCreated reads the document type and
 * takes the slide thumbnail panel from the hosting UxSlideEditorActivity as the command target. It
 * then installs LayoutGridAdapter, fills the shared master-page list if it is empty, builds the
 * group titles and expands every group. Each group's grid is a SlideLayoutAdapter for that master.
 * A tapped cell goes to onGridItemClick, which sends an add or layout command to the panel, leaves
 * thumbnail layout mode and dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiBaseExpandableGridViewFragment;
import com.privenex.office.uxcontrol.uicontrol.slide.SlideLayoutAdapter;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideThumbnailPanel;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideThumbnailPanelBase;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

import java.util.ArrayList;

public class UiSlideInsertFragment extends UiBaseExpandableGridViewFragment
{
	private ArrayList<String>	mGroupList;
    /**
     * Set when the core reports document type 1. It shifts the layout number sent on click and is
     * passed to every SlideLayoutAdapter.
     */
    private boolean             mDocTypePpt = false;

    private ArrayList<UiSlideThumbnailPanelBase.MasterPageItem> mSlideMaster;
    private final int LAYOUT_INDEX = 2;
    private UiUnitView.OnCommandListener m_oCommandListener;
    

    @Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		// The base call runs before anything here touches the inherited expandableListView,
		// selfView and mCoreInterface fields.
		super.onViewCreated(view, savedInstanceState);
        // 1: legacy .ppt document
        if(mCoreInterface.getDocumentExtType() == 1) {
            mDocTypePpt = true;
        }
		UxSlideEditorActivity slideEditorActivity = (UxSlideEditorActivity)getActivity();

        //Listener를 Activity 객체로 받아와서 처리
        m_oCommandListener = slideEditorActivity.getSlideThumbnailPanel();
		// The adapter must be set before getSlideMasterData, which hands this same adapter to the
		// activity when switching on thumbnail layout mode.
		expandableListView.setAdapter(new LayoutGridAdapter(selfView.getContext()));
        getSlideMasterData();
        getGroupTitleStringList();
        
        // There is one group per master, so every master's grid opens expanded.
        for (int i = 0; i < mGroupList.size(); i++)
		{
			expandableListView.expandGroup(i);
		}
	}

    @Override
    protected ArrayList<String> getGroupTitleStringList()
    {
        // The list is rebuilt on every call, with one title per master taken from that master's
        // layout 0. getGroupView calls this again for each header it draws.
        mGroupList = new ArrayList<String>();
        

            for(int i =0; i <mCoreInterface.getSlideMasterCount(); i++)
            {
                mGroupList.add(mCoreInterface.getPPTMasterLayoutName(i, 0));
            }
        

        return mGroupList;
    }

    @Override
    protected ArrayList<GridItem> getItemArrayAtIndex(int groupPosition)
    {
        // Groups 0 to 4 get an empty list and any other group gets null. The visible cells come
        // from SlideLayoutAdapter in getChildView, not from these items.
        switch (groupPosition)
        {
            case 0:
                return makeLayoutItemArray(groupPosition);
            case 1:
                return makeLayoutItemArray(groupPosition);
            case 2:
                return makeLayoutItemArray(groupPosition);
            case 3:
                return makeLayoutItemArray(groupPosition);
            case 4:
                return makeLayoutItemArray(groupPosition);
                default:
                return null;
        }

    }

    @Override
    protected int getColumnCount()
    {
        // Used both for the grid's column count and for the row count in getChildView.
        return 3;
    }

    @Override
    protected void onGridItemClick(int groupPosition, int itemPosition, GridItem item)
    {
        UiEnum.EUnitCommand commandType = UiEnum.EUnitCommand.eUC_None;
        // The ribbon event that opened the popup picks the command: add a slide, change the
        // layout, or eUC_None for any other event.
        if(mRibbonCommandEvent == RibbonCommandEvent.SLIDE_NEW)
        {
            commandType = UiEnum.EUnitCommand.eUC_SlideAdd;
            
        }
        else if(mRibbonCommandEvent == RibbonCommandEvent.SLIDE_LAYOUT)
        {
            commandType = UiEnum.EUnitCommand.eUC_File_PptTypeIndex;
        }

        // Layout numbers sent to the panel start at 1 for type 1 documents and at 2 otherwise.
        // Tapping the first cell (position 0) therefore sends 1 or 2. The group position
        // identifies the master.
        if(mDocTypePpt)
        {
            m_oCommandListener.onCommand(null, commandType, itemPosition + 1, groupPosition);
        }
        else
        {
            m_oCommandListener.onCommand(null, commandType, itemPosition + 2, groupPosition);
            
        }
        ((UxSlideEditorActivity)getActivity()).setThumnailLayoutMode(false);
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public boolean needRemoveTopBottomPadding()
    {
        return true;
    }

    @Override
    public boolean needRemoveBottomPadding()
    {
        return false;
    }

    @Override
    public String getTitleString(Activity activity)
	{
		return activity.getString(R.string.string_ribbon_unit_name_slide_new);
	}

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    
    private ArrayList<GridItem> makeLayoutItemArray(int index)
    {
        return new ArrayList<GridItem>();
    }

    //
    // Master Page's List
    //
    private void getSlideMasterData() {
        ((UxSlideEditorActivity)selfView.getContext()).setThumnailLayoutMode(true, (BaseAdapter)expandableListView.getAdapter());
        // The list comes from a static getter and is filled only when empty, so later openings
        // reuse the items built the first time.
        mSlideMaster = UiSlideThumbnailPanel.getSlideMasterPageItems();
        if(mSlideMaster.isEmpty()) {
            for(int i = 0; i < mCoreInterface.getSlideMasterCount(); i++) {
                // Each master gets one master entry with layout index 1, then one layout entry for
                // each further layout with index j + 1. For a first master with 3 layouts, this
                // adds indexes 1, 2 and 3 at list positions 0, 1 and 2, which are passed as the
                // first constructor argument.
                UiSlideThumbnailPanelBase.MasterPageItem oMastPageItem = new UiSlideThumbnailPanelBase.MasterPageItem(mSlideMaster.size(), i, false);
                oMastPageItem.m_nSlideLayoutIndex = 1;
                mSlideMaster.add(oMastPageItem);

                //layout Data add
                for(int j = 1; j < mCoreInterface.getSlideLayoutCount(i); j++) {
                    UiSlideThumbnailPanelBase.MasterPageItem oMasterLayoutItem = new UiSlideThumbnailPanelBase.MasterPageItem(mSlideMaster.size(), i, true);
                    oMasterLayoutItem.m_nSlideLayoutIndex = j + 1;
                    mSlideMaster.add(oMasterLayoutItem);
                }
            }
        }
    }

    @Override
    protected boolean hasChildClassAdapter() {
        return true;
    }


    //============================================================================
    // inner class LayoutGridAdapter
    //============================================================================
    private class LayoutGridAdapter extends ExpandableGridAdapter
    {
		private LayoutInflater inflater = null;
    	
        public LayoutGridAdapter(Context c)
        {
            super(c);
            inflater = LayoutInflater.from(c);
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
        	if (convertView == null)
    			convertView = inflater.inflate(R.layout.list_item_grid_layout, null);
        	
        	final GridView gridView = (GridView)convertView.findViewById(com.privenex.uilibrary.R.id.gridview);
        	
            // A new SlideLayoutAdapter for this group is created on every call, even when the row
            // view is reused.
            SlideLayoutAdapter adapter = new SlideLayoutAdapter(getActivity(), groupPosition, mDocTypePpt);
            
            gridView.setNumColumns(getColumnCount());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                	// No GridItem is passed, so onGridItemClick works from the group and cell
                	// positions alone.
                	onGridItemClick(groupPosition, position, null);
                }
            });
            
            int columnHeight = adapter.getItemHeight();
            // The row is sized so that every grid row shows at once: rows = ceil(count / 3) and
            // height = itemHeight × rows + (rows + 1) × spacing. With 7 layouts, an item height of
            // 100 and spacing of 10, that gives 3 rows and 300 + 40 = 340 pixels.
            int rowCount = (int) Math.ceil((double) adapter.getCount() / getColumnCount());
            int verticalSpacing = (int)convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing);
            int listHeight = ((columnHeight * rowCount) + ((rowCount + 1) * verticalSpacing));
            
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();
            if (lp == null)
				lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, listHeight);
            
            // The height is assigned again because a reused view already carries layout params
            // from an earlier size.
            lp.height = listHeight;
            convertView.setLayoutParams(lp);
            
            return convertView;
 
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpandable, View convertView, ViewGroup parent)
        {
        	RelativeLayout headerView = (RelativeLayout)convertView;
		
        	// The recycled convertView is always replaced. Group 0 with no children gets a blank
        	// header, and every other case inflates group_head.
        	if(groupPosition == 0 &&  getChildrenCount(groupPosition) == 0)
        	{
        		headerView = new RelativeLayout(selfView.getContext());
        	}
        	else
        	{
        		headerView = (RelativeLayout)LayoutInflater.from(selfView.getContext()).inflate(R.layout.group_head, null);
        		TextView headerTextView = (TextView)headerView.findViewById(R.id.textview);
                // The title is hidden when there is at most one master, and otherwise is taken
                // from the rebuilt title list.
                if(mCoreInterface.getSlideMasterCount() <= 1)
                {
                    headerTextView.setVisibility(View.GONE);
                }
                else
                {
                    headerTextView.setText(getGroupTitleStringList().get(groupPosition));
                    headerTextView.setVisibility(View.VISIBLE);
                }
            }

            return headerView;
        }
        

    }

    
   
}
