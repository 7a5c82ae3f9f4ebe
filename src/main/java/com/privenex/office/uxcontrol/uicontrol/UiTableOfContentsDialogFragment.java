package com.privenex.office.uxcontrol.uicontrol;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;

import java.util.ArrayList;

/**
 * The table of contents (bookmark outline) of a PDF, shown in the viewer's side holder: a tap on
 * an entry with children opens them, one without goes to its place in the document.
 */
public class UiTableOfContentsDialogFragment extends DialogFragment {

	private final UxSurfaceView mSurfaceView;
	private final ArrayList<EV.PDF_BOOKMARK_LIST_ITEM> mItems = new ArrayList<EV.PDF_BOOKMARK_LIST_ITEM>();
	private ArrayAdapter<String> mAdapter;

	public UiTableOfContentsDialogFragment() {
		this(null);
	}

	public UiTableOfContentsDialogFragment(UxSurfaceView surfaceView) {
		mSurfaceView = surfaceView;
		setShowsDialog(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EV.PDF_BOOKMARK_LIST_ITEM item = mItems.get(position);
				if (item.nChildCount > 0) {
					load(item.nItemNo);
				} else {
					CoCoreFunctionInterface.getInstance().gotoPdfBookmark(item.nItemNo);
					if (mSurfaceView != null)
						mSurfaceView.invalidate();
				}
			}
		});
		load(0);
		return list;
	}

	/**
	 * Shows the entries under an item; item 0 is the top of the outline.
	 */
	private void load(long itemNo) {
		mItems.clear();
		mAdapter.clear();
		for (EV.PDF_BOOKMARK_LIST_ITEM item : CoCoreFunctionInterface.getInstance().getPdfBookmarkList(itemNo)) {
			mItems.add(item);
			mAdapter.add(item.szTitle);
		}
	}
}
