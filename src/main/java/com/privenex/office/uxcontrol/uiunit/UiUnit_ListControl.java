/*
 * Shows a list of Item rows in a ListView through an inner adapter built on UiCustomAdapter with
 * the given item layout. An Item holds only display state; getView reads it to fill the layout's
 * name, image, option and checkbox views, any of which the layout may leave out, and divider items
 * get a thin grey view of their own view type. Taps on dividers or disabled items send nothing,
 * and long clicks send eUE_ItemLongClicked. setData replaces the list and the adapter together,
 * and changes to an Item show only once the rows are drawn again.
 */
package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;

import java.util.List;

/**
 * A list of menu items (name, icon, option icon, check mark or check box, divider) in a ListView;
 * a tap on an enabled item sends the command bound to eUE_ItemSelected with the item position.
 */
public class UiUnit_ListControl extends UiUnitView {

	/**
	 * One row of the list.
	 */
	public static class Item {
		protected String m_strName;
		/**
		 * -1 means no image; getView shows an image only for ids above 0, and a drawable takes
		 * precedence over the id.
		 */
		protected int m_nImageResourceId = -1;
		/**
		 * Ignored while m_bCheckableImageView is set; the checked resource or nothing is shown
		 * instead.
		 */
		protected int m_nOptionImageResourceId = -1;
		protected Drawable m_oImageDrawable;
		protected boolean m_bIsDivider;
		public boolean m_bIsChecked;
		protected boolean m_bCheckableImageView;
		/**
		 * The mark shown in the option place for checked items unless setCheckedResource replaces
		 * it.
		 */
		protected int m_nCheckedResourceId = R.drawable.p7_pop_ico_colorcheck;
		protected boolean m_bSelected;
		protected boolean m_bEnable = true;
		protected boolean m_bShown = true;
		protected boolean m_bTextBold;
		protected boolean m_bTextGravityCenter;
		protected boolean m_bTextItalic;
		protected boolean m_bTextWithLine;
		/** 0: the layout's colour. */
		protected int m_nTextColor;
		/** In sp; 0: the layout's size. */
		protected int m_nTextSize;

		public Item(String a_strName) {
			m_strName = a_strName;
		}

		public Item(String a_strName, int a_nImageResourceId) {
			m_strName = a_strName;
			m_nImageResourceId = a_nImageResourceId;
		}

		public Item(String a_strName, int a_nImageResourceId, int a_nOptionImageResourceId) {
			this(a_strName, a_nImageResourceId);
			m_nOptionImageResourceId = a_nOptionImageResourceId;
		}

		public Item(String a_strName, Drawable a_oImage) {
			m_strName = a_strName;
			m_oImageDrawable = a_oImage;
		}

		public Item(String a_strName, Drawable a_oImage, int a_nOptionImageResourceId) {
			this(a_strName, a_oImage);
			m_nOptionImageResourceId = a_nOptionImageResourceId;
		}

		/**
		 * A divider has a null name; getView never reads the name of a divider.
		 */
		public Item(boolean a_bIsDivider) {
			m_bIsDivider = a_bIsDivider;
		}

		public String getName() {
			return m_strName;
		}

		public boolean isDivider() {
			return m_bIsDivider;
		}

		public void setChecked(boolean a_bChecked) {
			m_bIsChecked = a_bChecked;
		}

		public boolean isChecked() {
			return m_bIsChecked;
		}

		/**
		 * Shows the check mark in the option place while the item is checked.
		 */
		public void setCheckableImageView(boolean a_bCheckable) {
			m_bCheckableImageView = a_bCheckable;
		}

		public void setCheckedResource(int a_nResourceId) {
			m_nCheckedResourceId = a_nResourceId;
			// Turns on checkable mode, so this image appears only while the item is checked and
			// the option place is empty otherwise.
			m_bCheckableImageView = true;
		}

		/**
		 * State of the row's check box.
		 */
		public void setSelected(boolean a_bSelected) {
			m_bSelected = a_bSelected;
		}

		public boolean getSelected() {
			return m_bSelected;
		}

		public void setEnable(boolean a_bEnable) {
			m_bEnable = a_bEnable;
		}

		public boolean isEnable() {
			return m_bEnable;
		}

		/**
		 * Shows or hides the option image (the mark at the end of the row).
		 */
		public void setVisibility(boolean a_bShown) {
			m_bShown = a_bShown;
		}

		public boolean isShown() {
			return m_bShown;
		}

		public void setTextBold(boolean a_bBold) {
			m_bTextBold = a_bBold;
		}

		public void setTextGravityCenter(boolean a_bCenter) {
			m_bTextGravityCenter = a_bCenter;
		}

		public void setTextItalic(boolean a_bItalic) {
			m_bTextItalic = a_bItalic;
		}

		/** Underlines the name. */
		public void setTextWithLine(boolean a_bWithLine) {
			m_bTextWithLine = a_bWithLine;
		}

		public void setTextColor(int a_nColor) {
			m_nTextColor = a_nColor;
		}

		/**
		 * getView tests for a size above 0, so negative values also fall back to the layout's
		 * size.
		 */
		public void setTextSize(int a_nSizeSp) {
			m_nTextSize = a_nSizeSp;
		}
	}

	private final int m_nItemLayoutId;
	private List<Item> m_oItems;
	private final ListView m_oListView;
	private ListAdapterImpl m_oAdapter;

	public UiUnit_ListControl(Context a_oContext, int a_nItemLayoutId, List<? extends Item> a_oItems) {
		super(a_oContext);
		m_nItemLayoutId = a_nItemLayoutId;
		m_oListView = new ListView(a_oContext);
		// AbsListView params with wrapped height; setWidth and setListViewHeightBasedOnItems later
		// edit these same params.
		m_oListView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		m_oListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes m_oItems directly, since the adapter is built on that same
				// list.
				Item oItem = m_oItems.get(position);
				if (oItem.isDivider() || !oItem.isEnable())
					return;
				fireEvent(EUnitEvent.eUE_ItemSelected, position);
			}
		});
		m_oListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning false leaves the press to the ListView, which can then still treat it
				// as a tap.
				return fireEvent(EUnitEvent.eUE_ItemLongClicked, position);
			}
		});
		m_oNativeView = m_oListView;
		setData(a_oItems);
	}

	@SuppressWarnings("unchecked")
	public void setData(List<? extends Item> a_oItems) {
		// m_oItems holds the caller's list itself; the cast only lets a list of an Item subclass
		// be read as Items.
		m_oItems = (List<Item>) a_oItems;
		// A new adapter on every call, so an adapter taken earlier from getAdapter no longer
		// drives the list.
		m_oAdapter = new ListAdapterImpl(m_oContext, m_nItemLayoutId, m_oItems, this);
		m_oListView.setAdapter(m_oAdapter);
	}

	public List<Item> getItemList() {
		return m_oItems;
	}

	@Override
	public ListView getNativeView() {
		return m_oListView;
	}

	public UiCustomAdapter<Item> getAdapter() {
		return m_oAdapter;
	}

	public void setDividerHeight(int a_nHeight) {
		m_oListView.setDividerHeight(a_nHeight);
	}

	public void setWidth(int a_nWidth) {
		ViewGroup.LayoutParams oParams = m_oListView.getLayoutParams();
		// Width in pixels, written into the params the list already holds.
		oParams.width = a_nWidth;
		m_oListView.setLayoutParams(oParams);
	}

	/**
	 * Sizes the list to the sum of its rows so that it shows all items inside a scrolling parent.
	 */
	public void setListViewHeightBasedOnItems(ListView a_oListView) {
		ListAdapter oAdapter = a_oListView.getAdapter();
		if (oAdapter == null)
			return;
		// Rows are measured no wider than the list and at full natural height; rows of 48, 48 and
		// 60 px with a 2 px divider give 156 + 2 * 2 = 160 px.
		int nWidthSpec = View.MeasureSpec.makeMeasureSpec(a_oListView.getWidth(), View.MeasureSpec.AT_MOST);
		int nHeight = 0;
		for (int i = 0; i < oAdapter.getCount(); i++) {
			// Each row is created anew with a null convertView just to be measured.
			View oItem = oAdapter.getView(i, null, a_oListView);
			oItem.measure(nWidthSpec, View.MeasureSpec.UNSPECIFIED);
			nHeight += oItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams oParams = a_oListView.getLayoutParams();
		// Dividers sit only between rows, hence count - 1; Math.max keeps an empty list at height
		// 0.
		oParams.height = nHeight + a_oListView.getDividerHeight() * Math.max(0, oAdapter.getCount() - 1);
		a_oListView.setLayoutParams(oParams);
		a_oListView.requestLayout();
	}

	private static class ListAdapterImpl extends UiCustomAdapter<Item> {

		ListAdapterImpl(Context a_oContext, int a_nLayoutId, List<Item> a_oItems, UiUnit_ListControl a_oOwner) {
			super(a_oContext, a_nLayoutId, a_oItems, a_oOwner);
		}

		@Override
		public int getViewTypeCount() {
			// Type 1 is a divider and type 0 a normal row, so the ListView only recycles a divider
			// view into a divider row; getView returns a recycled divider as it is.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).isDivider() ? 1 : 0;
		}

		@Override
		public boolean isEnabled(int position) {
			Item oItem = getItem(position);
			return !oItem.isDivider() && oItem.isEnable();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Item oItem = getItem(position);
			if (oItem.isDivider()) {
				View oDivider = convertView;
				if (oDivider == null) {
					oDivider = new View(getContext());
					oDivider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							(int) Math.max(1, getContext().getResources().getDisplayMetrics().density)));
					oDivider.setBackgroundColor(Color.LTGRAY);
				}
				return oDivider;
			}
			// A recycled row still shows the previous item's state, so every property below is set
			// on both sides of each condition.
			View oView = super.getView(position, convertView, parent);
			TextView oName = (TextView) oView.findViewById(R.id.name);
			ImageView oImage = (ImageView) oView.findViewById(R.id.image);
			ImageView oOption = (ImageView) oView.findViewById(R.id.option);
			CheckBox oCheck = (CheckBox) oView.findViewById(R.id.checkbox);

			if (oName != null) {
				oName.setText(oItem.m_strName);
				// Bold and italic together give BOLD_ITALIC; neither gives 0, the normal style.
				int nStyle = (oItem.m_bTextBold ? Typeface.BOLD : 0) | (oItem.m_bTextItalic ? Typeface.ITALIC : 0);
				oName.setTypeface(null, nStyle);
				// The first time a view is bound, its layout colours and pixel size are stored
				// under the R.id.name tag, so items without their own colour or size get the
				// layout's values back after recycling.
				if (oName.getTag(R.id.name) == null)
					oName.setTag(R.id.name, new Object[] {oName.getTextColors(), oName.getTextSize()});
				Object[] aDefault = (Object[]) oName.getTag(R.id.name);
				if (oItem.m_nTextColor != 0)
					oName.setTextColor(oItem.m_nTextColor);
				else
					oName.setTextColor((android.content.res.ColorStateList) aDefault[0]);
				if (oItem.m_nTextSize > 0)
					oName.setTextSize(TypedValue.COMPLEX_UNIT_SP, oItem.m_nTextSize);
				else
					oName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) aDefault[1]);
				if (oItem.m_bTextWithLine)
					oName.setPaintFlags(oName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				else
					oName.setPaintFlags(oName.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
				oName.setGravity((oItem.m_bTextGravityCenter ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL);
			}
			if (oImage != null) {
				if (oItem.m_oImageDrawable != null) {
					oImage.setImageDrawable(oItem.m_oImageDrawable);
					oImage.setVisibility(View.VISIBLE);
				} else if (oItem.m_nImageResourceId > 0) {
					oImage.setImageResource(oItem.m_nImageResourceId);
					oImage.setVisibility(View.VISIBLE);
				} else {
					oImage.setVisibility(View.GONE);
				}
			}
			if (oOption != null) {
				int nOption = oItem.m_nOptionImageResourceId;
				// In checkable mode a checked item shows m_nCheckedResourceId and an unchecked one
				// gets -1, which hides the option.
				if (oItem.m_bCheckableImageView)
					nOption = oItem.m_bIsChecked ? oItem.m_nCheckedResourceId : -1;
				if (nOption > 0 && oItem.m_bShown) {
					oOption.setImageResource(nOption);
					oOption.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE keeps the option's space so names stay aligned, unlike the image,
					// which is removed with GONE.
					oOption.setVisibility(View.INVISIBLE);
				}
			}
			if (oCheck != null)
				oCheck.setChecked(oItem.m_bSelected);
			oView.setEnabled(oItem.m_bEnable);
			// Disabled rows are drawn at 40% opacity.
			oView.setAlpha(oItem.m_bEnable ? 1.0f : 0.4f);
			return oView;
		}
	}
}
