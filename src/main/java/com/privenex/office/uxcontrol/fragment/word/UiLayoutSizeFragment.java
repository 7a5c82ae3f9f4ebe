/*
 * Shows a grid of paper sizes and applies the tapped size to the engine at once, then closes the
 * popup. onCreateView builds the grid and loads the engine's current page layout into a local
 * WordPageLayoutInfo. onStart then calls updateUI, which reads that copy to check the matching
 * cell. A click maps the grid position to a paper-type code, writes the copy into a freshly
 * fetched engine record and hands that record back to the engine.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.word.WordPageLayoutInfo;

public class UiLayoutSizeFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener{
	 /**
	  * Grid positions of the size cells, in the order the adapter labels them. onItemClick and
	  * updateUI translate between these positions and engine paper-type codes, e.g. LAYOUT_SIZE_A4
	  * (2) pairs with 14.
	  */
	 public static final int LAYOUT_SIZE_LETTER		= 0;
	 public static final int LAYOUT_SIZE_A3			= 1;
	 public static final int LAYOUT_SIZE_A4			= 2;
	 public static final int LAYOUT_SIZE_A5			= 3;
	 public static final int LAYOUT_SIZE_LEGAL		= 4;

	 private GridView m_oGridview = null;
	 private View mRootView = null;
	 private WordPageLayoutInfo mPageLayoutInfo;

	public UiLayoutSizeFragment()
	{
	}

	public static UiLayoutSizeFragment newInstance()
	{
		return new UiLayoutSizeFragment();
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		mRootView = inflater.inflate( R.layout.fragment_word_layout_size, container, false );

		// Icons come from R.array.word_layout_size_list by position, so the array's order has to
		// match the LAYOUT_SIZE_* positions and the labels set in getView.
		SizeGridAdapter oSizeAdapter = new SizeGridAdapter( getActivity(),  R.array.word_layout_size_list );

		m_oGridview = (GridView)mRootView.findViewById(R.id.orientation_gridview);
		m_oGridview.setAdapter( oSizeAdapter );
		m_oGridview.setOnItemClickListener(this);


		// Loaded here, before onStart, so the copy exists when updateUI runs; a later onStart only
		// re-checks the cell and does not reload the copy.
		mPageLayoutInfo  = new WordPageLayoutInfo();
		mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo());
		return mRootView;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		updateUI();
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id)
	{


		// Position to engine code: 0 gives 35, 1 gives 13, 2 gives 14, 3 gives 15, 4 gives 34. Any
		// other position leaves paperType as loaded, but the copy is still exported below.
		if(position==LAYOUT_SIZE_LETTER) mPageLayoutInfo.paperType = 35;
		else if(position==LAYOUT_SIZE_A3) mPageLayoutInfo.paperType = 13;
		else if(position==LAYOUT_SIZE_A4) mPageLayoutInfo.paperType = 14;
		else if(position==LAYOUT_SIZE_A5) mPageLayoutInfo.paperType = 15;
		else if(position==LAYOUT_SIZE_LEGAL) mPageLayoutInfo.paperType = 34;


		// The engine record is fetched again, and the local values are written into it before
		// setPageLayoutInfo. The change therefore takes effect on the tap itself, with no confirm
		// step.
		EV.PAPER_INFO paperInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo();

		mPageLayoutInfo.exportTo(paperInfo);
		CoCoreFunctionInterface.getInstance().setPageLayoutInfo(paperInfo);


		UiNavigationController.getInstance().dismiss();
	}
	private void updateUI()
	{
		// These checks are independent ifs. A paper type outside the five codes leaves no cell
		// checked by this method.
		if(mPageLayoutInfo.paperType==35)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_LETTER, true);
		}
		if(mPageLayoutInfo.paperType==13)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_A3, true);
		}
		if(mPageLayoutInfo.paperType==14)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_A4, true);
		}
		if(mPageLayoutInfo.paperType==15)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_A5, true);
		}
		if(mPageLayoutInfo.paperType==34)
		{
			m_oGridview.setItemChecked(LAYOUT_SIZE_LEGAL, true);
		}
	}

	@Override
	public String getTitleString(Activity activity)
	{
		return activity.getString( R.string.dialog_page_layout_size );
	}

	@Override
	public boolean doNotAddScrollView()
	{
		return true;
	}

	private class SizeGridAdapter extends RadioGridImageArrayAdaptor
	{
		public SizeGridAdapter(Activity a_oActivity, int a_nArrayId)
		{
			super(a_oActivity, a_nArrayId, 4);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled view is reused only when convertView is non-null, and the cast assumes
			// every cell in this grid was inflated from word_layout_size_gridview_item.
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;

			if(view == null)
			{
				view = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.word_layout_size_gridview_item, parent, false);
			}

			ImageView oView = (ImageView)view.findViewById(com.facebook.R.id.image);
			// Each cell's icon is the resource at the same position in the array given to the
			// constructor.
			oView.setImageDrawable( CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)) );

			TextView oTextView = (TextView)view.findViewById(R.id.size_text);
			// Only the Letter label comes from a string resource; the other four labels are fixed
			// text.
			if(position==LAYOUT_SIZE_LETTER)
			{
				oTextView.setText(R.string.string_word_radio_letter);
			}
			else if(position==LAYOUT_SIZE_A3) oTextView.setText("A3");
			else if(position==LAYOUT_SIZE_A4) oTextView.setText("A4");
			else if(position==LAYOUT_SIZE_A5) oTextView.setText("A5");
			else if(position==LAYOUT_SIZE_LEGAL) oTextView.setText("Legal");

			setViewBackground(view , CommonControl.getCommonCheckBackground() );

			return view;
		}
	}
}
