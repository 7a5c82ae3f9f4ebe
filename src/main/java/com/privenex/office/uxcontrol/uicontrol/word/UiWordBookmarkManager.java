/*
 * Manages a bookmark panel fragment that sits in the screen's bookmark holder view. The manager
 * keeps no reference to the panel and finds it by TAG each time, so "visible" means the fragment
 * is registered with the manager. The current view mode decides whether the panel's add field is
 * shown. Each refresh clears the list and reloads every name from the core engine, so the list
 * mirrors the engine after any add.
 */
package com.privenex.office.uxcontrol.uicontrol.word;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

import java.util.ArrayList;

/**
 * The bookmark panel of a word document, in the screen's bookmark holder: the document's
 * bookmarks (a tap goes to one) and, while editing, a field to add one at the caret.
 */
public class UiWordBookmarkManager {

	/**
	 * This tag is the only link between the manager and its panel: getPanel looks it up, so it
	 * must match the tag used in the add transaction.
	 */
	private static final String TAG = "UiWordBookmarkPanel";

	/**
	 * The panel itself.
	 */
	public static class BookmarkPanelFragment extends Fragment {
		private ArrayAdapter<String> mAdapter;
		private View mAddArea;
		/**
		 * Holds a setting made before the view exists, since showBookmark calls setEditable before
		 * the fragment is committed; onCreateView applies it.
		 */
		private boolean mEditable = true;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.frame_panel_word_bookmark, container, false);
			final EditText name = (EditText) view.findViewById(R.id.edit_common_bookmarkname);
			mAddArea = view.findViewById(R.id.bookmark_add_area);
			view.findViewById(R.id.btn_bookmark_add).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The name is trimmed, so a blank name such as "  " adds nothing.
					String text = name.getText().toString().trim();
					if (text.length() == 0)
						return;
					CoCoreFunctionInterface.getInstance().addBookClip(text);
					name.setText("");
					// The list is read again so that the new bookmark shows up right away.
					refresh();
				}
			});
			mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
			ListView list = (ListView) view.findViewById(R.id.list_bookmark);
			list.setAdapter(mAdapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// The bookmark is found by the name shown in the list.
					CoCoreFunctionInterface.getInstance().applyBookClip(mAdapter.getItem(position));
				}
			});
			setEditable(mEditable);
			refresh();
			return view;
		}

		void refresh() {
			// Before onCreateView the adapter does not exist, so the call does nothing.
			if (mAdapter == null)
				return;
			mAdapter.clear();
			ArrayList<String> names = CoCoreFunctionInterface.getInstance().getBookClipList();
			// A null list from the engine leaves the panel empty, because the adapter was cleared
			// first.
			if (names != null)
				mAdapter.addAll(names);
		}

		void setEditable(boolean editable) {
			mEditable = editable;
			// Before the view is made only mEditable is stored, and onCreateView shows or hides
			// the area later.
			if (mAddArea != null)
				mAddArea.setVisibility(editable ? View.VISIBLE : View.GONE);
		}
	}

	private final FragmentManager mFragmentManager;
	private final Activity mActivity;
	private int mDocType;
	/**
	 * Starts at 0, so a panel opened before any modeChange can add bookmarks.
	 */
	private int mViewMode;

	public UiWordBookmarkManager(FragmentManager fragmentManager, Activity activity) {
		mFragmentManager = fragmentManager;
		mActivity = activity;
	}

	public void setDocType(int docType) {
		mDocType = docType;
	}

	private BookmarkPanelFragment getPanel() {
		return (BookmarkPanelFragment) mFragmentManager.findFragmentByTag(TAG);
	}

	public void showBookmark(boolean show) {
		View holder = mActivity.findViewById(R.id.holder_frame_panel_word_bookmark);
		if (show) {
			// A panel already registered under TAG is reused, and it keeps the editable state
			// modeChange last gave it.
			if (getPanel() == null) {
				BookmarkPanelFragment panel = new BookmarkPanelFragment();
				panel.setEditable(mViewMode == 0);
				mFragmentManager.beginTransaction().add(R.id.holder_frame_panel_word_bookmark, panel, TAG).commit();
			}
			// The holder may be missing from the layout, and then only the fragment is added.
			if (holder != null)
				holder.setVisibility(View.VISIBLE);
		} else {
			close();
		}
	}

	public void close() {
		BookmarkPanelFragment panel = getPanel();
		// With no panel open nothing is removed, but the holder is still hidden.
		if (panel != null)
			mFragmentManager.beginTransaction().remove(panel).commit();
		View holder = mActivity.findViewById(R.id.holder_frame_panel_word_bookmark);
		if (holder != null)
			holder.setVisibility(View.GONE);
	}

	public boolean isVisible() {
		return getPanel() != null;
	}

	/**
	 * Reads the bookmark list again.
	 */
	public void updateBookmarkItem() {
		BookmarkPanelFragment panel = getPanel();
		if (panel != null)
			panel.refresh();
	}

	public void onLocale() {
		// Only the list is reloaded, because the bookmark names come from the document and are not
		// translated.
		updateBookmarkItem();
	}

	/**
	 * Bookmarks can be added only in the editing view mode (0).
	 */
	public void modeChange(int viewMode) {
		// Stored so that a panel created later gets the same editable state.
		mViewMode = viewMode;
		BookmarkPanelFragment panel = getPanel();
		if (panel != null)
			panel.setEditable(viewMode == 0);
	}
}
