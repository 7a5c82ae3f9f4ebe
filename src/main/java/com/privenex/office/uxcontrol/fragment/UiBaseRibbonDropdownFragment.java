/*
 * Hosts one UiCommonBaseFragment inside the drop-down layout and wires its navigation bar to
 * UiNavigationController: back pops the stack and close dismisses. onCreateView sets up the bar,
 * the scroll or plain container and the padding from the child's answers. onViewCreated then adds
 * the child to the matching container, and onResume asks the controller to size it. The first
 * laid-out size is kept as the original size, and requestResize changes the layout params later.
 * setShowingFragment must be called before the view is created, or the frame is left without
 * navigation or content.
 */
package com.privenex.office.uxcontrol.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.office.link.R;

/**
 * The frame of one drop-down: a navigation bar (back button, title, optional close button) over
 * the content of the UiCommonBaseFragment it shows, in a scroll view unless the fragment asks for
 * none.
 */
public class UiBaseRibbonDropdownFragment extends Fragment {

	private UiCommonBaseFragment mShowingFragment;
	private View mSelfView;
	/**
	 * Both are set once, from the first layout whose width is above zero; later layouts and
	 * resizes leave them alone. For example, a first layout 480 px wide keeps 480 even after
	 * requestResize(200, 300).
	 */
	private int mOriginalWidth;
	private int mOriginalHeight;

	public static UiBaseRibbonDropdownFragment newInstance(FragmentManager fragmentManager) {
		return new UiBaseRibbonDropdownFragment();
	}

	public void setShowingFragment(UiCommonBaseFragment fragment) {
		mShowingFragment = fragment;
	}

	public UiCommonBaseFragment getShowingFragment() {
		return mShowingFragment;
	}

	public int getOriginalWidth() {
		return mOriginalWidth;
	}

	public int getOriginalHeight() {
		return mOriginalHeight;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mSelfView = inflater.inflate(R.layout.common_ribbon_dropdown_fragment, container, false);
		// Without a child the bare layout is returned, with no listeners and no size tracking.
		if (mShowingFragment == null)
			return mSelfView;

		View back = mSelfView.findViewById(R.id.navigation_back);
		back.setVisibility(mShowingFragment.isBackButtonHidden() ? View.GONE : View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiNavigationController.getInstance().popBackStack();
			}
		});
		View close = mSelfView.findViewById(R.id.navigation_close);
		close.setVisibility(mShowingFragment.getNavigationRightButtonStyle() == NavigationRightButtonStyle.NavigationRightButtonStyle_Close ? View.VISIBLE : View.GONE);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiNavigationController.getInstance().dismiss();
			}
		});
		String title = getActivity() == null ? null : mShowingFragment.getTitleString(getActivity());
		((TextView) mSelfView.findViewById(R.id.navigation_title)).setText(title);
		// The bar is hidden only when there is no title and no back button. The title stays null
		// while the fragment has no activity.
		mSelfView.findViewById(R.id.navigation_bar).setVisibility(title == null && mShowingFragment.isBackButtonHidden() ? View.GONE : View.VISIBLE);

		boolean scroll = !mShowingFragment.doNotAddScrollView();
		mSelfView.findViewById(R.id.dropdown_scroll).setVisibility(scroll ? View.VISIBLE : View.GONE);
		mSelfView.findViewById(R.id.dropdown_content_plain).setVisibility(scroll ? View.GONE : View.VISIBLE);
		// Removing the top and bottom padding takes precedence over removing only the bottom
		// padding.
		if (mShowingFragment.needRemoveTopBottomPadding())
			mSelfView.setPadding(mSelfView.getPaddingLeft(), 0, mSelfView.getPaddingRight(), 0);
		else if (mShowingFragment.needRemoveBottomPadding())
			mSelfView.setPadding(mSelfView.getPaddingLeft(), mSelfView.getPaddingTop(), mSelfView.getPaddingRight(), 0);

		mSelfView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (mOriginalWidth == 0 && right - left > 0) {
					mOriginalWidth = right - left;
					mOriginalHeight = bottom - top;
				}
			}
		});
		return mSelfView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This is skipped when the child is already added, so building this view again does not
		// add it twice.
		if (mShowingFragment == null || mShowingFragment.isAdded())
			return;
		int containerId = mShowingFragment.doNotAddScrollView() ? R.id.dropdown_content_plain : R.id.dropdown_content;
		// commitNow adds the child synchronously, before this method returns and before onResume
		// runs.
		getChildFragmentManager().beginTransaction().add(containerId, mShowingFragment).commitNow();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so the size is requested again each time the drop-down comes
		// back.
		UiNavigationController.getInstance().requestResizeFragment(mShowingFragment);
	}

	@Override
	public void onDestroyView() {
		// The child's onDismiss runs first, then the controller is told, all before the view is
		// torn down.
		if (mShowingFragment != null) {
			mShowingFragment.dispatchDismiss();
			UiNavigationController.getInstance().requestNotifyFragmentDismiss(mShowingFragment);
		}
		super.onDestroyView();
	}

	/**
	 * Sizes the drop-down; a height of 1 leaves only its top edge.
	 */
	public void requestResize(int width, int height) {
		// Non-positive sizes are ignored, which also covers WRAP_CONTENT and MATCH_PARENT. Nothing
		// happens before the view exists or while it has no layout params.
		if (mSelfView == null || width <= 0 || height <= 0)
			return;
		ViewGroup.LayoutParams params = mSelfView.getLayoutParams();
		if (params == null)
			return;
		params.width = width;
		params.height = height;
		mSelfView.setLayoutParams(params);
	}

	/**
	 * Back closes the drop-down on top; true when it was handled.
	 */
	public boolean onBackButtonPressed() {
		// Returning false lets the caller handle back itself when nothing is shown here.
		if (mShowingFragment == null)
			return false;
		UiNavigationController.getInstance().popBackStack();
		return true;
	}
}
