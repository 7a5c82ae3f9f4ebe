/*
 * Shows the slide's animation list from the core engine as a swipeable, draggable list.
 * onCreateView fetches the shared core interface and then builds the data provider, which copies
 * each entry's preset and animation type from the engine. The adapter binds each entry to an icon
 * and a name chosen from resource arrays by those two types. Deleting or dragging a row changes
 * the local list first and then the engine's list, with 0-based list positions turned into 1-based
 * engine indices.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.recyclerview.BaseDraggableSwipeableItemAdapter;
import com.privenex.office.uxcontrol.customwidget.recyclerview.BaseDraggableSwipeableViewItemHolder;
import com.privenex.office.uxcontrol.customwidget.recyclerview.RecyclerListViewFragment;
import com.privenex.office.uxcontrol.customwidget.recyclerview.common.data.AbstractDataProvider;
import com.privenex.office.uxcontrol.fragment.NavigationRightButtonStyle;

import java.util.ArrayList;

public class UiAnimationListFragment extends RecyclerListViewFragment implements E.EV_SLIDESHOW_ANIMATION_TYPE {

	/**
	 * Compared with the engine's preset type to pick which icon and name arrays to use.
	 */
	private final int ANIMATION_EMPHASIS_EFFECT = 1;
	private final int ANIMATION_ENTRANCE_EFFECT = 2;
	private final int ANIMATION_EXIT_EFFECT = 3;
	
	private CoCoreFunctionInterface mCoreInterface;

	private UiAnimationListDataProvider dataProvider;
	private UiAnimationListAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Must be set before the data provider is built, because its constructor reads the
		// animation list through this interface.
		mCoreInterface = CoCoreFunctionInterface.getInstance();

		dataProvider = new UiAnimationListDataProvider();
		adapter = new UiAnimationListAdapter(dataProvider);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public NavigationRightButtonStyle getNavigationRightButtonStyle() {
		return NavigationRightButtonStyle.NavigationRightButtonStyle_Close;
	}
	
	@Override
	protected AbstractDataProvider getDataProvider() {
		return dataProvider;
	}

	@Override
	protected BaseDraggableSwipeableItemAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected boolean useSwipeFeature() {
		return true;
	}
	
	@Override
	protected boolean useDragFeature() {
		return true;
	}
	
	@Override
	public void onItemViewClicked(View v, int position) {
	}

	@Override
	public void onBackgroundLeftButtonClicked(View v, int position) {}

	/**
	 * The provider removes the entry locally and in the engine before the adapter is told, so the
	 * adapter's count already matches the shorter list when it updates.
	 */
	@Override
	public void onBackgroundRightButtonClicked(View v, int position) {
		getDataProvider().removeItem(position);
		adapter.notifyItemRemoved(position);
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_animation_list);
	}
	
	@Override
	public void onItemRemoved(int position) {}

	@Override
	public void onItemPinned(int position) {}

	
	/**
	 * Maps the pair of types to an index in a per-preset icon array. Emphasis type 12 uses index 3
	 * and other emphasis types use type minus 14, so 15 gives 1. Entrance uses type minus 1, so 5
	 * gives 4. Exit types 33 to 36 use the fixed indices 0, 2, 3 and 9, and other exit types use
	 * type minus 1. If the array has no resource at that index, the transparent color id is
	 * returned.
	 */
	private int getAniamtionIconId(int aPresetType, int aAnimationType) {
		TypedArray oAniamtioIconArray = null;
		int iconId = 0;
		
		if (aPresetType == ANIMATION_EMPHASIS_EFFECT) {
			oAniamtioIconArray = getActivity().getResources().obtainTypedArray(R.array.animation_empha_effect_icon);
			if(aAnimationType == 12){
				iconId = 3;
			}else{
				iconId = aAnimationType - 14;
			}
		} else if (aPresetType == ANIMATION_ENTRANCE_EFFECT) {
			oAniamtioIconArray = getActivity().getResources().obtainTypedArray(R.array.animation_entrance_effect_icon);
			iconId = aAnimationType - 1;
		} else if (aPresetType == ANIMATION_EXIT_EFFECT) {
			oAniamtioIconArray = getActivity().getResources().obtainTypedArray(R.array.animation_exit_effect_icon);
			if(aAnimationType == 33){
				iconId = 0;
			}else if(aAnimationType == 34){
				iconId = 2;
			} else if(aAnimationType == 35) {
				iconId = 3;
			}else if(aAnimationType == 36){
				iconId = 9;
			}else{
				iconId = aAnimationType - 1;
			}
			
		}
		return oAniamtioIconArray.getResourceId(iconId, android.R.color.transparent);
	}
	
	/**
	 * Uses the same index mapping as getAniamtionIconId so that a row's name and icon match. A
	 * change to one mapping needs the same change in the other.
	 */
	private String getAniamtionName(int aPresetType, int aAnimationType) {
		String[] oAniamtionName = null;
		int iconId = 0;
		
		if (aPresetType == ANIMATION_EMPHASIS_EFFECT) {
			oAniamtionName = getActivity().getResources().getStringArray(R.array.animation_empha_name);
			if(aAnimationType == 12){
				iconId = 3;
			}else{
				iconId = aAnimationType - 14;
			}
		} else if (aPresetType == ANIMATION_ENTRANCE_EFFECT) {
			oAniamtionName = getActivity().getResources().getStringArray(R.array.animation_entrance_name);
			iconId = aAnimationType - 1;
		} else if (aPresetType == ANIMATION_EXIT_EFFECT) {
			oAniamtionName = getActivity().getResources().getStringArray(R.array.animation_exit_name);
			if(aAnimationType == 33){
				iconId = 0;
			}else if(aAnimationType == 34){
				iconId = 2;
			} else if(aAnimationType == 35) {
				iconId = 3;
			}else if(aAnimationType == 36){
				iconId = 9;
			}else{
				iconId = aAnimationType - 1;
			}
			
		}
		return oAniamtionName[iconId];
	}
	
	private class UiAnimationListAdapter extends BaseDraggableSwipeableItemAdapter {
		public UiAnimationListAdapter(AbstractDataProvider dataProvider) {
			super(dataProvider);
		}

		@Override
		protected BaseDraggableSwipeableViewItemHolder makeNewViewHolderInstance(View itemView) {
			return new UiAnimationListItemHolder(itemView);
		}

		@Override
		protected int getViewHolderLayoutId() {
			return R.layout.recycler_left_drag_image_text_list_item;
		}

		@Override
		protected void setupLayout(BaseDraggableSwipeableViewItemHolder holder, int position, final AbstractDataProvider.Data data) {
			// These casts hold because the adapter is only built over a
			// UiAnimationListDataProvider and its holders come from makeNewViewHolderInstance.
			UiAnimationListItemHolder itemholder_ = (UiAnimationListItemHolder) holder;
			UiAnimationListDataProvider.UiAnimationListConcreteData oListItem = (UiAnimationListDataProvider.UiAnimationListConcreteData)data;
			
			itemholder_.oAnimationIcon.setImageResource(getAniamtionIconId (oListItem.presetType, oListItem.animationType));
			itemholder_.oAnimationName.setText(getAniamtionName (oListItem.presetType, oListItem.animationType));
		}
	}
	
	/**
	 * Has one swipe-revealed background button, a delete button on the right. The left resource id
	 * of 0 goes with it.
	 */
	private class UiAnimationListItemHolder extends BaseDraggableSwipeableViewItemHolder {
		public ImageView oAnimationIcon;
		public TextView oAnimationName;
		

		public UiAnimationListItemHolder(View itemView) {
			super(itemView);
			this.oAnimationIcon = ( ImageView )itemView.findViewById(R.id.image_icon);
			this.oAnimationName = ( TextView )itemView.findViewById(R.id.list_name);
		}

		@Override
		protected View getDragHandle(View itemView) {
			return itemView.findViewById(R.id.drag_left_handle);
		}

		@Override
		protected int getBackgroundButtonCount() {
			return 1;
		}

		@Override
		protected int getBackgroundRightButtonResId() {
			return R.drawable.p7_pop_ico_title_delete;
		}

		@Override
		protected int getBackgroundLeftButtonResId() {
			return 0;
		}
	}
	
	/**
	 * Keeps a local copy of the engine's animation list. Each local change is also sent to the
	 * engine, so row positions stay in step with engine indices, which are position plus one.
	 */
	private class UiAnimationListDataProvider extends AbstractDataProvider {
		private ArrayList<UiAnimationListConcreteData> mItemArray;
		private UiAnimationListConcreteData mConcreteData;
		private int mLastRemovedPosition = -1;

		public UiAnimationListDataProvider() {
			mItemArray = new ArrayList<UiAnimationListFragment.UiAnimationListDataProvider.UiAnimationListConcreteData>();
			
			// Entry i is read from engine index i+1. Its id is its load order, which is not
			// renumbered after a move or removal, so ids stay unique within one provider.
			for (int i = 0; i < mCoreInterface.getSlideAnimationList_Count(); i++) {
				mItemArray.add(new UiAnimationListConcreteData(i, mCoreInterface.getAnimationInfo(i+1)));				
			}
		}

		@Override
		public int getCount() {
			return mItemArray.size();
		}

		@Override
		public Data getItem(int aIndex) {
			return mItemArray.get(aIndex);
		}

		@Override
		public void removeItem(int aPos) {
			// The engine delete uses the same position plus one, so the local list and the engine
			// drop the same entry.
			mItemArray.remove(aPos);
			mCoreInterface.setAnimationDelete(aPos+1);
		}

		@Override
		public void moveItem(int fromPosition, int toPosition) {
			if (fromPosition == toPosition) {
	            return;
	        }
			// The item is removed before it is inserted, so toPosition applies to the shorter
			// list. Moving from 0 to 2 in [A,B,C] gives [B,C], then [B,C,A]. The engine is then
			// told to move from 1 to 3.
			final UiAnimationListConcreteData item = mItemArray.remove(fromPosition);

	        mItemArray.add(toPosition, item);
	        mLastRemovedPosition = -1;
			mCoreInterface.setAnimationMove(fromPosition+1, toPosition+1);
			
		}
		
		/**
		 * Holds a copy of the preset and animation type taken when the row was built. Later
		 * changes in the engine are not reflected here.
		 */
		public class UiAnimationListConcreteData extends AbstractDataProvider.Data {
			private long id;
			private int presetType;
			private int animationType;
			
			public UiAnimationListConcreteData(long id, EV.SLIDE_ANIMATION_INFO aAnimationInfo) {
				this.id = id;
				presetType = aAnimationInfo.nPresetType;
				animationType = aAnimationInfo.nAnimationType;
			}
			
			@Override
			public long getId() {
				return this.id;
			}
		}
	}
}
