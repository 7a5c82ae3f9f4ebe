/*
 * Builds the adapters behind an animation picker grid whose cells show either a plain icon or a
 * spinner of sub-icons. PageAnimationGridAdapter turns each row of an int table into an
 * AnimationGridItem. When a cell is bound and its item has a sub-icon array, the cell shows a
 * Spinner backed by an AnimaionSpinnerAdapter filled by makeSpinnerItemList; otherwise it shows
 * the icon alone. A SpinnerPosInfo tag on each spinner records the grid position it was built for,
 * so a recycled cell rebuilds its spinner adapter only when that position changes.
 */
package com.privenex.office.uxcontrol.uicontrol.slide.animation;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class UiAnimationViewAdater
{
	/**
	 * 에니메이션 Spinner Item class
	 */

	public static class AnimationSpinnerItem
	{
		public Drawable oAnimationIcon;
		public int oSubAnimationIconResId;
		public Drawable oSubAnimationIcon;
		/**
		 * A null sub-icon marks the entry as a category row; getDropDownView picks the row layout
		 * from that.
		 */
		public AnimationSpinnerItem(Drawable a_oAnimationIcon, Drawable a_oSubAnimationIcon , int a_nSubIconResId)
		{
			oAnimationIcon = a_oAnimationIcon;
			oSubAnimationIconResId = a_nSubIconResId;
			oSubAnimationIcon = a_oSubAnimationIcon;
		}
	}

	/**
	 * 에니메이션 Spinner 에 표시할  Custom adapter
	 */
	public static class AnimaionSpinnerAdapter extends ArrayAdapter<AnimationSpinnerItem>
	{
		private Activity m_oActivity;
		private List<AnimationSpinnerItem> mItemList;
		/**
		 * The list is kept as passed, so getCount and getItem read the caller's list directly; the
		 * grid adapter passes 0 as the resource id because both row methods inflate their own
		 * layouts.
		 */
		public AnimaionSpinnerAdapter(Activity context, int textViewResourceId, List<AnimationSpinnerItem> objects)
		{
			super(context, textViewResourceId, objects);
			m_oActivity = context;
			mItemList = objects;
		}

		@Override
		public int getCount()
		{
			return mItemList.size();
		}

		@Override
		public AnimationSpinnerItem  getItem(int position)
		{
			return mItemList.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			AnimationSpinnerItem oItem = mItemList.get(position);
			// convertView is not reused here, so each dropdown row is inflated fresh with the
			// layout that matches its kind.
			View mSpinnerItem = null;

			if(oItem.oSubAnimationIcon!=null)
			{
				mSpinnerItem =  LayoutInflater.from(m_oActivity).inflate(R.layout.frame_slide_page_animation_spinner_dropdown_item , parent, false);
			}
			else
			{
				mSpinnerItem = LayoutInflater.from(m_oActivity).inflate(R.layout.frame_slide_page_animationspinner_category_dropdown_item , parent, false);
				// Returning true consumes every touch on a category row, so the row cannot be
				// picked from the dropdown.
				mSpinnerItem.setOnTouchListener( new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						return true;
					}
				});
			}

			ImageView oImageView = (ImageView)mSpinnerItem.findViewById(R.id.icon);

			// Category rows get no drawable and keep whatever icon their layout supplies.
			if(oItem.oSubAnimationIcon!=null)
				oImageView.setImageDrawable(oItem.oSubAnimationIcon);

			return mSpinnerItem;
		}

		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The closed spinner always shows the cell's main animation icon, whichever sub-icon
			// is selected; a recycled view is assumed to come from the same spinner item layout.
			CheckableLinearLayout checkableLinearLayout = (CheckableLinearLayout) convertView;
			AnimationSpinnerItem oItem = mItemList.get(position);

			if ( checkableLinearLayout == null)
				checkableLinearLayout = (CheckableLinearLayout) LayoutInflater.from(m_oActivity).inflate(R.layout.frame_slide_page_animation_spinner_item , parent, false);

			ImageView oView = (ImageView) checkableLinearLayout.findViewById(R.id.image);
			oView.setImageDrawable(oItem.oAnimationIcon);
			oView.setBackgroundResource(R.drawable.ico_transition_option);

			return checkableLinearLayout;
		}
	}

	public static class AnimationGridItem
	{
		public Drawable oAnimationIcon;
		/**
		 * Resource id of a typed array of sub-icons; 0 means the cell has no spinner.
		 */
		public int subDrawableArrId;
		public AnimationGridItem(Drawable a_oAnimationIcon, int arrsubIconID)
		{
			oAnimationIcon = a_oAnimationIcon;
			subDrawableArrId = arrsubIconID;
		}
	}

	public static class SpinnerPosInfo
	{
		/**
		 * Id of the grid the spinner sits in, and the grid position its adapter was built for.
		 */
		public int nParentId;
		public int nPos;
		public SpinnerPosInfo(int nId, int nPos)
		{
			this.nParentId = nId;
			this.nPos = nPos;
		}
	}


	public static class PageAnimationGridAdapter  extends BaseAdapter
	{
		ArrayList<AnimationGridItem> m_oItemList = new ArrayList<AnimationGridItem>();
		Activity m_oActivity;
		View.OnTouchListener m_oTouchListener;
		AdapterView.OnItemSelectedListener   m_oItemSelectListener;

		/**
		 * Each table row needs at least three columns: column 0 is the icon drawable id and column
		 * 2 the sub-icon array id, while column 1 is not read. For example, a row of {icon, x, 0}
		 * gives a plain image cell, and {icon, x, arr} gives a spinner cell.
		 */
		public PageAnimationGridAdapter(Activity a_oActivity,  int[][]a_nArraytable , View.OnTouchListener oTouchListener, AdapterView.OnItemSelectedListener oItemSelectListener)
		{
			int arrDrawable = 0;
			Drawable oIconDrawable = null;
			m_oActivity = a_oActivity;
			m_oTouchListener = oTouchListener;
			m_oItemSelectListener  = oItemSelectListener;

			for(int i=0; i<a_nArraytable.length; i++)
			{
				arrDrawable = a_nArraytable[i][0];
				oIconDrawable =  m_oActivity.getResources().getDrawable(arrDrawable);
				int arrsubIconID = a_nArraytable[i][2];
				// 아이콘 추가...
				m_oItemList.add(new AnimationGridItem(oIconDrawable, arrsubIconID));
			}
		}

		public View getView(int position, View mView, ViewGroup parent)
		{

			CheckableLinearLayout checkableLinearLayout = (CheckableLinearLayout) mView;
			AnimationGridItem oItem = m_oItemList.get(position);

			if ( checkableLinearLayout == null)
			{
				checkableLinearLayout = (CheckableLinearLayout) LayoutInflater.from(m_oActivity).inflate(R.layout.custorm_widget_page_animation_griditem , parent, false);
			}

			if(oItem.subDrawableArrId!=0)
			{
				Spinner oSpinnerView = (Spinner)checkableLinearLayout .findViewById(R.id.spinner);
				// Lets the spinner take the checked and pressed state of its CheckableLinearLayout
				// cell.
				oSpinnerView.setDuplicateParentStateEnabled(true);
				oSpinnerView.setVisibility(View.VISIBLE);
				ImageView oView = (ImageView) checkableLinearLayout.findViewById(R.id.image);
				oView.setVisibility(View.GONE);

				Object oTag = oSpinnerView.getTag();
				// Suppose a cell first bound at position 3 is recycled for position 5: the tag's
				// nPos 3 differs from 5, so a new adapter is built. If it is rebound at 3, the old
				// adapter and its selection are kept. nParentId is not compared.
				if(oSpinnerView.getAdapter()==null || !(oTag instanceof SpinnerPosInfo) || ((SpinnerPosInfo)oTag).nPos != position)
					oSpinnerView.setAdapter(new AnimaionSpinnerAdapter(m_oActivity , 0 , makeSpinnerItemList(oItem)));

				// The tag is replaced on every bind so the next recycle check sees this position.
				oSpinnerView.setTag(new SpinnerPosInfo(parent.getId(), position));

				// Both listeners are shared by every spinner in the grid and are set only when
				// supplied.
				if(m_oTouchListener!=null)
					oSpinnerView.setOnTouchListener(m_oTouchListener);

				if(m_oItemSelectListener!=null)
					oSpinnerView.setOnItemSelectedListener(m_oItemSelectListener);
			}
			else {
				// A recycled cell may have shown a spinner before, so the image is made visible
				// again and the spinner hidden.
				ImageView oView = (ImageView) checkableLinearLayout .findViewById(R.id.image);
				oView.setImageDrawable(oItem.oAnimationIcon);
				oView.setVisibility(View.VISIBLE);
				Spinner oSpinnerView = (Spinner)checkableLinearLayout .findViewById(R.id.spinner);
				oSpinnerView.setVisibility(View.GONE);
			}

			return checkableLinearLayout;

		}

		@Override
		public int getCount() { return m_oItemList.size();}
		@Override
		public Object getItem(int pos) { return m_oItemList.get(pos); }
		@Override
		public long getItemId(int pos) { return pos; }

		// Entries whose resource id is 0 or 1 get no drawable and are shown as category rows
		private ArrayList<AnimationSpinnerItem>  makeSpinnerItemList(AnimationGridItem oItem)
		{

			TypedArray imgs = m_oActivity.getResources().obtainTypedArray(oItem.subDrawableArrId);

			Drawable subIconDrawable[] = new Drawable[imgs.length()];
			int[] subIconDrawableId = new int[imgs.length()];

			for( int index = 0 ; index < imgs.length() ; index++ )
			{
				// Entries that are not resource references read as 0 through the default value.
				subIconDrawableId[index] = imgs.getResourceId(index, 0);

				if(subIconDrawableId[index] != 1 && subIconDrawableId[index]!=0)
					subIconDrawable[index] = m_oActivity.getResources().getDrawable(subIconDrawableId[index] );
			}

			ArrayList<AnimationSpinnerItem> oSpinnerItemList = new ArrayList<AnimationSpinnerItem>();
			// One spinner item is made per array entry, category rows included, so a spinner
			// position equals its index in the typed array.
			for( int index = 0 ; index < subIconDrawable.length ; index++ )
				oSpinnerItemList.add(new AnimationSpinnerItem(oItem.oAnimationIcon, subIconDrawable[index], subIconDrawableId[index] ));

			return oSpinnerItemList;
		}
	}

}
