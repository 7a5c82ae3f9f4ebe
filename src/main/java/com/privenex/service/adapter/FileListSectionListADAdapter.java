/*
 * Adds one row holding a caller-supplied ad view to the sectioned file list with a footer. The
 * caller stores the view with setADView and picks the slot with specifyTargetADPosition; until a
 * slot is picked the target is -1 and the list behaves like its parent. While the ad is visible,
 * getCount adds one row and adjustPosition moves every later position back by one before section
 * lookups. The parent's logic calls these overridden lookups, so it keeps seeing its own
 * numbering.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Random;

public class FileListSectionListADAdapter extends FileListSectionListAdapter{

    private int	AD_MAX_POS	 = -1;
    private int AD_RANDOM_POS = -1;
    private int mTargetADPos  = -1;
    private View 	mLoadAdView;
	private boolean	mIsAdClosed = false;

	private Context mContext;
	
	public FileListSectionListADAdapter(Context context, BaseAdapter baseAdapter){
		
    	super(context, baseAdapter);
    	
    	mContext = context;
    }
	
	public FileListSectionListADAdapter(Context context, BaseAdapter baseAdapter, int maxPos, int randPos){
    	super(context, baseAdapter);
    	
    	mContext = context;
    	AD_MAX_POS = maxPos;
    	AD_RANDOM_POS = randPos;
	}
    
    public void setADView(View view){
    	mLoadAdView = view;
    }
    
    public View getADView(){
    	return mLoadAdView;
    }
    
    public void setADClosed(boolean closed) {
    	mIsAdClosed = closed;
    }
    
    public boolean getADClosed() {
    	return mIsAdClosed;
    }
    
    /**
     * Rows after the ad slot move back by one while the slot keeps its number; with the ad at 3,
     * position 6 becomes 5 and position 3 stays 3.
     */
    private int adjustPosition(int position){
    	
    	if(isADVisible()){
        	
			int posOffset = 0;
			
			if(position > mTargetADPos)
				posOffset--;
			
			position += posOffset;
       }
    	return position;
    }
    
    private boolean isADPosition(int position){

    	if(position == mTargetADPos && mLoadAdView != null)
    		return true;
    	else
    		return false;

    }
    
    public boolean isADVisible()
    {
    	if(mLoadAdView == null)
    		return false;
    	
    	// The target may be at most the parent's last index, which is its footer row; a larger
    	// target or -1 hides the ad even when a view is set.
    	if( (super.getCount()-1) < mTargetADPos || mTargetADPos == -1)
    		return false;
    	
   		if(mLoadAdView.getVisibility() == View.VISIBLE)
    		return true;
    	else
    		return false;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
    	// super.getView gets the raw position, but the lookups it makes are the overrides in this
    	// class, which apply the ad shift themselves.
    	View adView = (isADPosition(position) && isADVisible()) ? mLoadAdView : super.getView(position, convertView, parent);
    	
		return adView;
    }
    
    @Override
	public int getCount() {

    	return isADVisible() ? super.getCount()+1 : super.getCount();
	}
	
    
	@Override
	public int getItemViewType(int position) {

		// Type 2 marks the ad row, 1 a header and -1 the footer; every other row is 0 instead of
		// the base adapter's own type.
		int itemType = 0;
		
		if(isADPosition(position)&& isADVisible()) {
			return 2;
		}
		else if(isSectionHeaderPosition(position)){
			itemType = 1;
		}
		else if(getCount()-1 == position){
			itemType = -1;
		}
		else{
			itemType = 0;
		}

		return itemType;
	}

	@Override
	public int getViewTypeCount() {

		return super.getViewTypeCount() + 1;
	}
	
    @Override
    public Object getItem(int position) {
		
		Object obj = null;
		if (getCount()-1 == position) {
			obj = null;
		} else if (isSectionHeaderPosition(position)) {
			obj = mSections.get(adjustPosition(position));
		} else {
			obj = mBaseAdapter.getItem(sectionedPositionToPosition(position));
		}

		return obj;
	}

	@Override
	public long getItemId(int position) {
		
		return isSectionHeaderPosition(position)
				? Integer.MAX_VALUE - mSections.indexOfKey(position)
				: mBaseAdapter.getItemId(sectionedPositionToPosition(position));
	}
	
	@Override
	public boolean isEnabled(int position) {
		return (getCount()-1 == position || isSectionHeaderPosition(position))
				? false : mBaseAdapter.isEnabled(sectionedPositionToPosition(position));
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Headers are type 1; ad rows (type 2) are not pinned.
		return viewType == 1;
	}
	
	@Override
	public HeaderSection getSection(int position) {
		
		if(isADVisible() && mTargetADPos == position)
			return null;
		else
			return mSections.get(adjustPosition(position));
	}
	
	@Override
	public int sectionedPositionToPosition(int sectionedPosition){

		if (isSectionHeaderPosition(sectionedPosition))
			return -1;

		// With headers at 0 and 4 and the ad at 3, position 6 shifts to 5, both headers lie at or
		// below it, and the base index is 3.
		int adjusPos = adjustPosition(sectionedPosition);
		
		int offset = 0;
		for (int i = 0; i < mSections.size(); i++) {
			if (mSections.valueAt(i).sectionedPosition > adjusPos) {
				break;
			}
			--offset;
		}
		
		return adjusPos + offset;
	}

	@Override
	public boolean isSectionHeaderPosition(int position) {

		return mSections.get(adjustPosition(position)) != null;
	}
	
	@Override
	public void notifyDataSetChanged() {
		
		super.notifyDataSetChanged();
	}
	
	public boolean isADViewPostion(int position){
		
		if(isADVisible() && mTargetADPos == position)
			return true;
		else
			return false;
	}
	
    public void specifyTargetADPosition(){

    	// The parent count always includes the footer, so a count of 1 means there are no real
    	// rows and the target is left unchanged.
    	if(super.getCount() <= 1)
    		return;
    	
    	int itemNumber = super.getCount()-1;
    	
    	if(AD_RANDOM_POS > 0){
    		
    		// Draws a slot from 2 up to the smaller of the row count and AD_RANDOM_POS: 5 rows
    		// with a limit of 10 give nextInt(4) plus 2, so 2 to 5. A single row still yields 2,
    		// which is past the parent's last index 1, so the ad stays hidden.
    		mTargetADPos = itemNumber < AD_RANDOM_POS ?
    			new Random().nextInt(Math.max(itemNumber - 1, 1)) + 2:
    			new Random().nextInt(Math.max(AD_RANDOM_POS - 1, 1)) + 2;
    	}
    	else{
    		// With 8 rows and AD_MAX_POS 5 the ad goes at 5; the default of -1 gives a target of
    		// -1, which never shows.
    		itemNumber = itemNumber < AD_MAX_POS ? itemNumber : AD_MAX_POS;
    		mTargetADPos = itemNumber;
    	}
    	
    }
	
}
