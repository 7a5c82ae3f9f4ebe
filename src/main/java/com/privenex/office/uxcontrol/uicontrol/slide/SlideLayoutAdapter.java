/*
 * Supplies the slide layout thumbnails for one slide master. Images come from the shared master
 * page list of UiSlideThumbnailPanelBase and the item count comes from the core engine. When
 * mDocTypePpt is set, a single item is read at the master index itself. Otherwise updateIndex
 * finds where the chosen master sits in the list, and the entries after it are read as its
 * layouts. getView also highlights the cell matching the engine's current layout unless
 * SlideLayoutFlag.IS_NEW_SLIDE is set.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;

import java.util.ArrayList;

public class SlideLayoutAdapter extends BaseAdapter {

	private Activity mActivity;
	private	ArrayList<UiSlideThumbnailPanelBase.MasterPageItem> Master;
	private int mIndex;
	private int mMasterIndex = 0;
	private boolean mDocTypePpt = false;
	
	public SlideLayoutAdapter(Activity m_oActivity, int a_MasterIndex, boolean mDocType) {
		mActivity = m_oActivity;
		Master = UiSlideThumbnailPanelBase.getSlideMasterPageItems();
		mMasterIndex = a_MasterIndex;
		mDocTypePpt = mDocType;
		
		updateIndex();
	}

	@Override
	public int getCount() {
		int count;
		
		if( mDocTypePpt ){
			count = 1;
		}
		else{
			// The engine's count is reduced by one and clamped at zero, so a master reporting 0 or
			// 1 layouts gives an empty grid.
			count = CoCoreFunctionInterface.getInstance().getSlideLayoutCount(mMasterIndex) - 1;
			if( count < 0 ) count = 0;
		}
		
		return count;
	}
	
	
	/**
	 * Scans Master for the first entry whose m_nSlideMasterIndex equals mMasterIndex and keeps the
	 * position just after it. For example, masters at positions 0 and 4, with mMasterIndex naming
	 * the second, give mIndex 5. With no match, mIndex ends at Master.size() + 1. When mDocTypePpt
	 * is set, mIndex is left as it is.
	 */
	public void updateIndex(){
		if( mDocTypePpt != true ){
			mIndex = 0;
			
			while( mIndex < Master.size() ){
				if( Master.get(mIndex).m_nSlideMasterIndex != mMasterIndex ){
					 mIndex ++;
				}
				else{
					break;
				}
			}
			mIndex++;
		}
	}

	@Override
	public Object getItem(int position) {
		if( mDocTypePpt == true ){
			// In this mode the position is offset from mMasterIndex directly, with no search
			// through the list.
			return Master.get(mMasterIndex + position).m_oThumbnail;
		}
		else{
			return Master.get(mIndex + position + 1).m_oThumbnail;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from( mActivity );
		
		View oView = convertView;
		
		if( oView == null )
			oView = inflater.inflate( R.layout.frame_dialog_slide_slideinsert_item, parent, false );
		
		ImageView iv = (ImageView) oView.findViewById( R.id.imagebutton_slide_top );
		
		// The bound test uses mIndex + position in both branches. When it fails, the ImageView
		// keeps whatever image the reused convertView had.
		if( mIndex + position < Master.size() ){
			if( mDocTypePpt == true ){
				if( Master.get(mMasterIndex + position).m_oThumbnail == null ){
					iv.setImageDrawable( CommonControl.getEnableStateDrawable( mActivity, R.drawable.p7_rb_ico_slide07 ) );
				}
				else{
					iv.setImageDrawable( CommonControl.getEnableStateBitmap( mActivity, Master.get(mMasterIndex + position).m_oThumbnail ) );
				}
				
			}
			else{
				if( Master.get(mIndex + position).m_oThumbnail == null ){
					iv.setImageDrawable( CommonControl.getEnableStateDrawable( mActivity, R.drawable.p7_rb_ico_slide07 ) );
				}
				else{
					// The drawn bitmap comes from the same list entry that was null tested.
					iv.setImageDrawable( CommonControl.getEnableStateBitmap(mActivity, Master.get(mIndex + position).m_oThumbnail) );
				}
			}
		}
		
		// The engine's layout number becomes a grid position by subtracting 1 when mDocTypePpt is
		// set and 2 otherwise. For example, layout 3 selects position 1 in the second case.
		if( SlideLayoutFlag.IS_NEW_SLIDE == false ){
			int selectedLayout = CoCoreFunctionInterface.getInstance().getLayoutSlide();
			int selectedPostion;
			if(mDocTypePpt){
				selectedPostion = selectedLayout-1;
			} else {
				selectedPostion = selectedLayout-2;
			}
			
			if (position == selectedPostion) {
				oView.setBackgroundResource(R.color.slide_layout_selected);
				oView.setSelected(true);
			}
		}
		
		return oView;
	}

	/**
	 * Returns 0 for an empty grid. Otherwise it returns one fixed dimension resource rather than a
	 * measured row height.
	 */
	public int getItemHeight(){
		if(getCount() == 0) 
			return 0;
		
		return (int)mActivity.getResources().getDimension(R.dimen.slide_thumbnail_insert_button_masterimage_height) ;
	}
}
