/*
 * Shows the slide transition picker as an expandable grid: group 0 is a "none" header with no
 * grid, and groups 1–3 are grids of effect icons built from parallel resource arrays. On view
 * creation it reads the current page's transition settings from CoCoreFunctionInterface, which
 * decide the checked icon and whether the "none" header shows its check mark. Tapping an icon or
 * the "none" header writes the choice back through setSlideShowEffect. It then refreshes the slide
 * editor's transition icon and the ribbon state, and dismisses the UiNavigationController popup.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiBaseExpandableGridViewFragment;

import java.util.ArrayList;

public class UiTransitionFragment extends UiBaseExpandableGridViewFragment {
	/**
	 * Page argument passed to setSlideShowEffect in place of the current page index whenever
	 * m_bApplyAllPages is true.
	 */
	private static final int APPLY_ALL_PAGES = 0;
	private ArrayList<String> mGroupList;
	private int paddingValue;

	private TransitionGridAdapter transitionGridAdapter;
	private boolean m_bApplyAllPages = false;

	/**
	 * Transition settings of the current page, filled by getSlideTransitionInfo; when an effect is
	 * applied only effect and option type change, and the timing values are written back as read.
	 */
	private int mEffectType = 0;
	private int mOptionType = 0;
	private int mDuration = 0;
	private int mIsAdvClick = 0;
	private int mIsAdvTime = 0;
	private int mAdvTime = 0;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Loaded before the base setup runs, so mEffectType is already set when item lists are
		// built and when the "none" header decides on its check mark.
		getSlideTransitionInfo();
		super.onViewCreated(view, savedInstanceState);

		paddingValue = (int) selfView.getContext().getResources().getDimension(R.dimen.dialog_common_content_padding_horizontal);
		transitionGridAdapter = new TransitionGridAdapter(selfView.getContext());
		expandableListView.setAdapter(transitionGridAdapter);

		int groupCount = getGroupTitleStringList().size();

		// Starts at 1 because group 0 has no grid to show; each effect group is expanded from the
		// start.
		for (int i = 1; i < groupCount; i++) {
			expandableListView.expandGroup(i);
		}
		expandableListView.setPadding(0, 0, 0, 0);

		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Only the "none" header acts on a tap; returning true for every group consumes
				// the click, so no group header expands or collapses the list.
				if (groupPosition == 0) {

					int page = APPLY_ALL_PAGES;
					
					if (!m_bApplyAllPages) {
						page = CoCoreFunctionInterface.getInstance().getCurrentPageIndex();
					}
					
					// Effect and option 0 clear the transition while keeping the page's duration
					// and advance settings.
					CoCoreFunctionInterface.getInstance().setSlideShowEffect(page, 0, 0, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);
					updateRibbonUnitState();
					
					UxSlideEditorActivity activity = (UxSlideEditorActivity)getActivity();
					activity.showTransitionIcon(page, false);
					
					UiNavigationController.getInstance().dismiss();
				}
				return true;
			}
		});
	}

	@Override
	protected ArrayList<String> getGroupTitleStringList() {

		if (mGroupList == null) {
			mGroupList = new ArrayList<String>();

			mGroupList.add(selfView.getContext().getString(R.string.common_none));
			mGroupList.add(selfView.getContext().getString(R.string.slide_show_transition_title));
			mGroupList.add(selfView.getContext().getString(R.string.slide_show_transition_title2));
			mGroupList.add(selfView.getContext().getString(R.string.slide_show_transition_title3));
		}
		return mGroupList;
	}

	@Override
	protected ArrayList<GridItem> getItemArrayAtIndex(int Index) {
		ArrayList<GridItem> effectList = null;
		switch (Index) {
			case 0:
				// An id resource of -1 makes makeEffectItemArray return null, so the "none" group
				// has no item list.
				effectList = makeEffectItemArray(0, -1, 0);
				break;
			case 1:
				effectList = makeEffectItemArray(R.array.transition_subtle_effect_icon, R.array.transition_subtle_effect_id, R.array.transition_subtle_option_id);
				break;
			case 2:
				effectList = makeEffectItemArray(R.array.transition_exciting_effect_icon, R.array.transition_exciting_effect_id, R.array.transition_exciting_option_id);
				break;
			case 3:
				effectList = makeEffectItemArray(R.array.transition_dynamic_effect_icon, R.array.transition_dynamic_effect_id, R.array.transition_dynamic_option_id);
				break;
			default:
				break;
		}
		return effectList;
	}

	@Override
	protected int getColumnCount() {
		// Also drives the child height: the row count in getChildView is item count divided by
		// this value, rounded up.
		return 6;
	}

	@Override
	protected void onGridItemClick(int GroupIndex, int Position, GridItem item) {
		TransitionEffectItem effectItem = (TransitionEffectItem)item;
		mEffectType = effectItem.mEffectId;
		mOptionType = effectItem.mOptionId;
		setApplyEffect();

		UxSlideEditorActivity activity = (UxSlideEditorActivity)getActivity();
		activity.startPreviewActivity();

		// The editor shows the transition marker only when an effect other than 0 was picked.
		activity.showTransitionIcon(CoCoreFunctionInterface.getInstance().getCurrentPageIndex(), (mEffectType != 0) ? true : false);
		updateRibbonUnitState();

		// Posting the dismiss lets the grid's click handling return before the popup is torn down.
		new Handler().post(new Runnable() {
			public void run() {
				UiNavigationController.getInstance().dismiss();
			}
		});
	}

	private ArrayList<GridItem> makeEffectItemArray(int horizontalResourceId, int idResourceId, int optionId) {

		ArrayList<GridItem> effectList = new ArrayList<GridItem>();
		// -1 is the marker for "no items"; the empty list made above is replaced by null.
		if (idResourceId == -1) {
			effectList = null;
		} else {
			TypedArray effectIcon = selfView.getContext().getResources().obtainTypedArray(horizontalResourceId);
			int effectId[] = selfView.getContext().getResources().getIntArray(idResourceId);
			int optionIds[] = selfView.getContext().getResources().getIntArray(optionId);

			// The icon, effect id and option id arrays are read by the same index, so the id
			// arrays need at least as many entries as the icon array.
			for (int i = 0; i < effectIcon.length(); i++) {
				// An icon entry that is not a resource falls back to a transparent color instead
				// of failing.
				int id = effectIcon.getResourceId(i, android.R.color.transparent);

				// Marks as checked the icon whose effect id equals the page's current effect type,
				// so at most one icon per group matches unless an array repeats an id.
				if (mEffectType == effectId[i]) {
					effectList.add(new TransitionEffectItem(id, effectId[i], optionIds[i], true));
				} else {
					effectList.add(new TransitionEffectItem(id, effectId[i], optionIds[i], false));
				}
			}
		}
		return effectList;
	}

	private void getSlideTransitionInfo() {
		EV.SLIDE_TRANSITION_INFO data = CoCoreFunctionInterface.getInstance().getSlideShowEffect(CoCoreFunctionInterface.getInstance().getCurrentPageIndex());

		mEffectType = data.nEffectType;
		mOptionType = data.nOptionType;
		mIsAdvClick = data.bAdvClick;
		mDuration = data.nDuration;

		mIsAdvTime = data.bAdvTime;
		mAdvTime = data.nAdvTime;
	}

	private void setApplyEffect() {
		// Same call as the other branch except for the page argument.
		if (m_bApplyAllPages) {
			CoCoreFunctionInterface.getInstance().setSlideShowEffect(APPLY_ALL_PAGES, mEffectType, mOptionType, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);
		} else {
			CoCoreFunctionInterface.getInstance().setSlideShowEffect(CoCoreFunctionInterface.getInstance().getCurrentPageIndex(), mEffectType, mOptionType, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);
		}
	}

	@Override
	protected boolean hasChildClassAdapter() {
		return true;
	}
	//Transition Item
	private class TransitionEffectItem extends GridItem {

		/**
		 * Effect and option ids passed to setSlideShowEffect when this icon is tapped.
		 */
		int mEffectId;
		int mOptionId;

		public TransitionEffectItem(int drawableId, int effectId, int optionId, boolean isChecked) {
			super(drawableId, isChecked);
			mEffectId = effectId;
			mOptionId = optionId;
		}
	}
	//Transition Adapter
	private class TransitionGridAdapter extends UiBaseExpandableGridViewFragment.ExpandableGridAdapter {

		private LayoutInflater inflater = null;

		public TransitionGridAdapter(Context ctx) {
			super(ctx);
			inflater = LayoutInflater.from(ctx);
		}

		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_grid_layout, null);
			}
			// The "none" group gets a zero-height child so nothing shows beneath its header.
			if (groupPosition == 0) {//none
				ViewGroup.LayoutParams params = convertView.getLayoutParams();
				if (params == null) {
					params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
				}
				params.height = 0;
				convertView.setLayoutParams(params);
			} else {
				final GridView gridView = (GridView)convertView.findViewById(R.id.gridview);
				// A new GridImageAdapter is built on every call, even when convertView is reused.
				final GridImageAdapter adapter = new GridImageAdapter(inflater.getContext(), groupPosition);

				gridView.setNumColumns(getColumnCount());
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// getChild supplies the item at this group and position, which
						// onGridItemClick casts to TransitionEffectItem.
						onGridItemClick(groupPosition, position, getChild(groupPosition, position));
					}
				});
				int itemHeight = adapter.getItemHeight();

				// Example: 14 items in 6 columns give ceil(14 / 6.0) = 3 rows; the double cast
				// keeps integer division from dropping the partial row.
				int GridRows = (int) Math.ceil((double)allItemList.get(groupPosition).size() / getColumnCount());
				int gridMargin = (int)convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing);
				int childViewBoottomMargin = 0;
				// Only groups before the last get a bottom gap of twice the line spacing.
				if (groupPosition + 1 < getGroupTitleStringList().size()) {
					childViewBoottomMargin = (int)convertView.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing) * 2;
				}
				// Example: item height 100, 3 rows, spacing 10 and a bottom gap of 20 give 300 + 2
				// * 10 + 20 = 340 pixels, so the grid inside the list never has to scroll.
				int heightSize = (itemHeight * GridRows) + ((GridRows - 1) * gridMargin) + childViewBoottomMargin;
				ViewGroup.LayoutParams param = convertView.getLayoutParams();
				if (param == null) {
					param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightSize);
				}
				param.height = heightSize;
				convertView.setLayoutParams(param);
				convertView.setPadding(paddingValue, 0, paddingValue, 0);
			}
			return convertView;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// convertView is never actually reused; every branch below replaces header with a new
			// view.
			RelativeLayout header = (RelativeLayout)convertView;

			// With no children the "none" group gets an empty RelativeLayout as its header.
			if (groupPosition == 0 && getChildrenCount(groupPosition) == 0) {
				header = new RelativeLayout(selfView.getContext());
			} else {
				if (groupPosition == 0) {
					header = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(R.layout.relative_icon_text_image_listitem, null);

					((ImageView)header.findViewById(R.id.image)).setBackgroundResource(R.drawable.p7_rb_ico_effectnone);
					ImageView option = (ImageView) header.findViewById(R.id.option);
					// The check mark appears only when the page has no effect, that is, when
					// mEffectType is 0.
					if (mEffectType != 0) {
						option.setVisibility(View.GONE);
					} else {
						option.setVisibility(View.VISIBLE);
						option.setBackgroundResource(R.drawable.p7_ed_btn_done);
					}

					TextView headerName = (TextView) header.findViewById(R.id.name);
					headerName.setText(getGroupTitleStringList().get(groupPosition));
				} else {
					header = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(R.layout.group_head, null);
					TextView text = (TextView) header.findViewById(R.id.textview);
					text.setText(getGroupTitleStringList().get(groupPosition));
					header.setFocusable(true);

					// With a single group, the title is hidden in the animation-effect-option
					// mode.
					if (mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT_OPTION) {
						if (getGroupTitleStringList().size() == 1) {
							text.setVisibility(View.GONE);
						}
					}
					// Groups without items keep their header view but hide its title text.
					if (allItemList.get(groupPosition).size() == 0) {
						text.setVisibility(View.GONE);
					}
				}
				header.setPadding(paddingValue, 0, paddingValue, 0);
			}
			return header;
		}
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return -1;
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_transition_effect);
	}

}
