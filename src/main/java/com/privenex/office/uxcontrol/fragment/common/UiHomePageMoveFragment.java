/*
 * Moves the document view to a typed page number. The edit field and the button both call
 * moveToPage. It parses the text and checks it against the engine's page count. It then asks the
 * engine to show that page and closes the popup. Invalid input returns false and leaves the popup
 * open.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

/**
 * Goes to a page: the page number (1 to the page count, the current page to start with) and a
 * move button; a number out of range moves nowhere.
 */
public class UiHomePageMoveFragment extends UiCommonBaseFragment {

	private EditText mPageEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.HORIZONTAL);
		mPageEdit = new EditText(getActivity());
		mPageEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		mPageEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
		// Starts with the engine's current page index as text.
		mPageEdit.setText(String.valueOf(mCoreInterface.getCurrentPageIndex()));
		// The hint shows the valid range; with 12 pages it reads "1 - 12".
		mPageEdit.setHint("1 - " + mCoreInterface.getPageCount());
		// Selecting all on focus lets a new number replace the old one instead of being appended
		// to it.
		mPageEdit.setSelectAllOnFocus(true);
		mPageEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
				// Returning moveToPage's result tells the editor whether the action was handled.
				// On bad input false is returned and the action is left to default handling.
				return moveToPage();
			}
		});
		// Width 0 with weight 1 gives the edit field all the width the button does not take.
		root.addView(mPageEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button move = new Button(getActivity());
		move.setText(R.string.string_common_button_move);
		move.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToPage();
			}
		});
		root.addView(move);
		mView = root;
		return root;
	}

	/** Moves to the typed page when it exists; true when it moved. */
	private boolean moveToPage() {
		int page;
		try {
			// Surrounding spaces are trimmed, so " 7 " parses as 7. Empty or non-numeric text
			// throws and leads to the false below.
			page = Integer.parseInt(mPageEdit.getText().toString().trim());
		} catch (NumberFormatException e) {
			return false;
		}
		// With 12 pages, 0 and 13 are rejected and nothing moves.
		if (page < 1 || page > mCoreInterface.getPageCount())
			return false;
		// The typed number is 1-based and is reduced by one before it is passed, so typing 5
		// passes 4.
		mCoreInterface.setDisplayPage(page - 1);
		// The popup closes only after a successful move.
		UiNavigationController.getInstance().dismiss();
		return true;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_common_button_move);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
