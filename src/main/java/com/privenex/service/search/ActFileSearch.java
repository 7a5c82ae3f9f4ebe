/*
 * onCreate wires the toolbar, the controller, the search view, the results fragment and the
 * suggestion adapter together. After that, the activity's lifecycle, back presses and fragment
 * binding are all forwarded to UISearchController. Typed queries go straight to the results
 * fragment, not through the activity.
 */
package com.privenex.service.search;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.office.link.R;
import com.privenex.service.search.adapter.SearchKeyAdapter;

/**
 * The file search screen: a search field in the toolbar that suggests earlier searches, the
 * results fragment, and the right panel for a result's info or folder chooser, all run by
 * UISearchController.
 */
public class ActFileSearch extends ActPoAppCompatBase implements UIControllerChannel {

	private UISearchController mController;
	private POSearchView mSearchView;
	private SearchKeyAdapter mSuggestions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_file_search);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// The controller must exist before the fragment is handed it below.
		mController = new UISearchController(this);
		mSearchView = (POSearchView) findViewById(R.id.searchView);
		mController.setSearchView(mSearchView);

		// After a recreation the fragment manager restores the fragment, so it is looked up by tag
		// instead of being added a second time.
		FmtSearchResult result = (FmtSearchResult) getSupportFragmentManager().findFragmentByTag(FmtSearchResult.TAG);
		if (result == null) {
			result = new FmtSearchResult();
			// commitNow adds it synchronously, so it is in place before the listeners below are
			// set.
			getSupportFragmentManager().beginTransaction().add(R.id.flContainer, result, FmtSearchResult.TAG).commitNow();
		}
		result.setUIController(mController);

		final FmtSearchResult listener = result;
		// Typing and submitting a query reach the results fragment directly.
		mSearchView.setOnQueryTextListener(listener);
		mSuggestions = new SearchKeyAdapter(this);
		mSearchView.setSuggestionsAdapter(mSuggestions);
		mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
			@Override
			public boolean onSuggestionSelect(int position) {
				return false;
			}

			@Override
			public boolean onSuggestionClick(int position) {
				// Puts the suggestion's text in the field and submits it, so it runs like a typed
				// search. Returning true stops the default suggestion handling.
				mSearchView.setQuery(mSuggestions.getSearchKey(position), true);
				return true;
			}
		});
		// The field opens expanded instead of as an icon.
		mSearchView.setIconified(false);
	}

	public void requestClearFocus() {
		mSearchView.clearFocus();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {
		// The controller decides first, and only when it returns false does the default back run
		// and close the screen.
		if (!mController.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mController.onResume();
	}

	@Override
	protected void onDestroy() {
		mController.onDestroy();
		// onFinished runs only when the activity is really closing, not when it is rebuilt as on
		// rotation.
		if (isFinishing())
			mController.onFinished();
		super.onDestroy();
	}

	@Override
	public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
		// Fragments bind through the activity, which hands back the controller's channel.
		return mController.onFragmentBinded(tag, fragment);
	}

	@Override
	public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
		mController.onFragmentUnbinded(tag, fragment);
	}
}
