/*
 * Shows the manager's annotations as text rows in the viewer's right annotation panel, building
 * the ListView and its adapter only on the first show(true). The constructor makes this object the
 * manager's change listener, and while the panel is showing each change rebuilds every row. Row
 * positions match manager list indexes because refresh adds rows in list order.
 */
package com.privenex.office.pdf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privenex.common.objects.Annotation;
import com.privenex.office.link.R;
import com.privenex.office.viewer.UxPdfViewerActivity;

import java.util.ArrayList;

/**
 * The list of a PDF's annotations in the right panel of the PDF viewer: one line per annotation,
 * its page and text; a tap moves to it. The list follows EvAnnotationManager. One list lives at a
 * time; finish() lets the last one go.
 */
public class UiPDFAnnotatioinListview implements EvAnnotationManager.OnAnnotationListChangedListener {
	private static UiPDFAnnotatioinListview sCurrent;

	private final UxPdfViewerActivity mActivity;
	private final EvAnnotationManager mManager;
	private ListView mListView;
	private ArrayAdapter<String> mAdapter;
	private boolean mShowing = false;

	public UiPDFAnnotatioinListview(UxPdfViewerActivity a_oActivity, EvAnnotationManager a_oManager) {
		mActivity = a_oActivity;
		mManager = a_oManager;
		// The manager holds a single listener, so this replaces whatever listener an earlier list
		// registered.
		mManager.setOnAnnotationListChangedListener(this);
		sCurrent = this;
	}

	public static boolean isFinish() {
		return sCurrent == null;
	}

	public static void finish() {
		// mListView stays null until show(true) has run once, so in that case there is nothing to
		// detach.
		if (sCurrent != null && sCurrent.mListView != null) {
			ViewGroup parent = (ViewGroup) sCurrent.mListView.getParent();
			if (parent != null)
				parent.removeView(sCurrent.mListView);
		}
		sCurrent = null;
	}

	private ViewGroup getPanel() {
		return (ViewGroup) mActivity.findViewById(R.id.right_panel_annotation);
	}

	public void show(boolean a_bShow) {
		ViewGroup panel = getPanel();
		if (panel == null)
			return;
		if (a_bShow && mListView == null) {
			mListView = new ListView(mActivity);
			mAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, new ArrayList<String>());
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Rows can lag behind the manager list until the next refresh. For example, a
					// tap on row 2 after a removal that left two items fails this check and is
					// ignored.
					if (position < mManager.getAnnotationList().size())
						mManager.getAnnotationList().get(position).goTo();
				}
			});
			panel.addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mShowing = a_bShow;
		panel.setVisibility(a_bShow ? View.VISIBLE : View.GONE);
		if (a_bShow)
			refresh();
	}

	public boolean isShowing() {
		return mShowing;
	}

	/** The page label follows the language. */
	public void onLocale() {
		refresh();
	}

	@Override
	public void onAnnotationListChanged() {
		if (mShowing)
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
	}

	private void refresh() {
		// Before the first show(true) there is no adapter; the rows are built when the panel is
		// shown.
		if (mAdapter == null)
			return;
		mAdapter.clear();
		for (Annotation a : mManager.getAnnotationList()) {
			String text = a.getText() == null ? "" : a.getText();
			mAdapter.add(mActivity.getString(R.string.editors_pdf_annotation_item, a.getPageNumber(), text));
		}
		mAdapter.notifyDataSetChanged();
	}
}
