/*
 * Stacks ribbon dropdown popups inside one host fragment so several dropdowns can appear layered
 * within a single activity. UiNavigationController creates the host, gives it a position and the
 * current popup, then adds it to the activity. onCreateView and onConfigurationChanged size and
 * place the host view according to the controller's UI type. onStart or showPopupFragment push the
 * current popup onto the child back stack, tagged with the simple class name of the fragment it
 * shows. Dismissal goes back through the controller, and onDetach makes the controller drop its
 * shared references.
 */
package com.privenex.office.uxcontrol.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout.LayoutParams;

import com.privenex.akaribbon.util.Utils;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.customwidget.recyclerview.RecyclerListViewFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController.FRAGMENT_UI_TYPE;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.util.DeviceUtil;

/**
 * Ribbon의 dropdown 팝업 의 더미용 Fragment.
 * 하나의 Activity 안에 다수의 Dropdown 을 겹쳐 보이게 하기 위한 용도의 Fragment이다.
 */
public class UiDummyRibbonDropdownFragment extends Fragment {
	/**
	 * The popup to add next and the target of back presses; the controller replaces it with the
	 * earlier popup when the top one closes.
	 */
	private UiBaseRibbonDropdownFragment showingPopupFragment;
	/**
	 * Requested left and top in pixels, used only by the ribbon (popover) layout branch; the
	 * controller may already have added the status bar height to y.
	 */
	private int x;
	private int y;
	private View selfView;
	
	/**
	 * @brief 기본 생성자 함수
	 * @return 생성된 UiDummyRibbonDropdownFragment
	 */
	public static UiDummyRibbonDropdownFragment newInstance() {
		return new UiDummyRibbonDropdownFragment();
	}
	
	/**
	 * @brief 표시 위치 setter 함수이다.
	 * @param left X 좌표값
	 * @param top Y 좌표값
	 */
	public void setShowingPosition(int left, int top) {
		x = left;
		y = top;
	}
	/**
	 * @brief Dropdown Popup Fragment을 등록한다.
	 * @param fragment 등록할 fragment
	 */
	public void setShowingPopupFragment(final UiBaseRibbonDropdownFragment fragment) {
		showingPopupFragment = fragment;
	}
	/**
	 * @brief Dropdown Popup Fragment을 반환한다
	 * @return fragment 등록된 fragment
	 */
	public UiBaseRibbonDropdownFragment getShowingPopupFragment() {
		return showingPopupFragment;
	}
	
	/**
	 * @brief 아이템에 대한 layout parameter을 설정하는 함수이다
	 */
	private void setLayoutParams() {
		// Requires selfView to be inflated; picks the frame parameters, background and padding
		// from the controller's UI type.
		LayoutParams params;
		
		// Inline mode: the popup wraps its content, is centered in the container and is drawn on
		// plain white.
		if (UiNavigationController.getInstance().getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_INLINE) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
	    	selfView.setBackgroundColor(Color.WHITE);
		} else if (UiNavigationController.getInstance().getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
			// Outside the text editor and voice memo activities, the activity is cast to
			// UxDocViewerBase, so any other activity type would throw here.
			final boolean isRibbonOnViewerTop = (!(getActivity() instanceof UxTextEditorActivity) && !(getActivity() instanceof UxVMemoEditorActivity)) ?  ((UxDocViewerBase)getActivity()).isViewMode() : false;
			int ribbonTopHeight = 0; 
			if (isRibbonOnViewerTop)
				ribbonTopHeight = DeviceUtil.getNavigationBarHeight(getActivity());
			
	    	// Panel height is the navigation bar height plus the phone ribbon height, plus the
	    	// system navigation bar height in viewer view mode; the view spans the full width and
	    	// is anchored to the bottom.
	    	int viewHeight = (int)getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height) 
	    					+ (int)getActivity().getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_phone_layout_height)
	    					+ ribbonTopHeight;
			
			params = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
			params.gravity = Gravity.BOTTOM;
	    	selfView.setBackgroundColor(Color.WHITE);
		} else {
			final Activity act = UiNavigationController.getInstance().getActivity();
			final int SHADOW_SIDE_AREA_DP = (int)act.getResources().getDimension(R.dimen.popup_popover_dropshadow_area_side);
			final int SHADOW_BOTTOM_AREA_DP = (int)act.getResources().getDimension(R.dimen.popup_popover_dropshadow_area_bottom);
			
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.TOP | Gravity.LEFT;
			// Shifting left by the shadow width keeps the visible popup edge at x, and the result
			// is clamped at 0; for example x=10 with a 16px shadow gives leftMargin 0.
			params.leftMargin = Math.max(x - SHADOW_SIDE_AREA_DP, 0);
			params.topMargin = y;
			
			int w;
			if (getShowingPopupFragment() != null && getShowingPopupFragment().getShowingFragment() != null) {
				w = (getShowingPopupFragment().getShowingFragment().getPopupFragmentWidth() + (SHADOW_SIDE_AREA_DP * 2));
			}else {
				// Without a popup and its content there is no width to check, so the method
				// returns without applying params or the shadow padding.
				return;
			}
			
			Display display = UiNavigationController.getInstance().getActivity().getWindowManager().getDefaultDisplay(); 
			Point size = new Point();
			display.getSize(size);
			
			// If the popup would run past the screen width, it is pinned to the right edge
			// instead; for example screen 1080, leftMargin 900 and width 200+2*16=232 give 1132 >
			// 1080, so it is right-aligned.
			if (size.x < params.leftMargin + w) {
				params.gravity = Gravity.TOP | Gravity.RIGHT;
				params.leftMargin = 0;
			}
			
			// List popups get a fixed 400dp height in portrait, but wrap their content in
			// landscape.
			if (getShowingPopupFragment().getShowingFragment() instanceof RecyclerListViewFragment) {
				if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
					params.height = Utils.dipToPixel(getActivity(), 400);
				else
					params.height = LayoutParams.WRAP_CONTENT;
			}

			// Padding reserves the side and bottom shadow area that the background drawable paints
			// around the content.
			selfView.setPadding(SHADOW_SIDE_AREA_DP, 0, SHADOW_SIDE_AREA_DP, SHADOW_BOTTOM_AREA_DP);
	    	selfView.setBackgroundResource(R.drawable.material_shadow_z1);
		}
		selfView.setLayoutParams(params);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching so that setLayoutParams, which needs selfView, can set the
		// parameters before the view is returned.
		selfView = inflater.inflate(R.layout.common_dummy_popup_fragment, container, false);

		setLayoutParams();
		
        return selfView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);

    	// Re-applied on rotation so the right-edge check and the list height follow the new
    	// display size and orientation.
    	setLayoutParams();
    }
    
	/**
	 * @brief Dropdown fragment을 Show한다
	 * @param bUseNavigateAnimation animation 사용여부
	 */
	public void showPopupFragment(boolean bUseNavigateAnimation) {
		// Nothing is pushed when there is no popup or the popup has no content, since the tag and
		// back stack name come from that content.
		if (showingPopupFragment == null || showingPopupFragment.getShowingFragment() == null)
			return;
		
		if (bUseNavigateAnimation) {
			// Back stack name and tag are both the content's simple class name; onStart looks up
			// the tag and the controller's getTopFragmentClassName reads the name.
			getChildFragmentManager().beginTransaction()
	    	.addToBackStack(showingPopupFragment.getShowingFragment().getClass().getSimpleName())
			.setCustomAnimations(com.privenex.akaribbon.R.anim.navigation_enter, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_exit)
			.add(R.id.dummyArea, showingPopupFragment, showingPopupFragment.getShowingFragment().getClass().getSimpleName())
			.commit();
		} else {
			getChildFragmentManager().beginTransaction()
	    	.addToBackStack(showingPopupFragment.getShowingFragment().getClass().getSimpleName())
			.setCustomAnimations(com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none)
			.add(R.id.dummyArea, showingPopupFragment, showingPopupFragment.getShowingFragment().getClass().getSimpleName())
			.commit();
		}
	}
	
	/**
	 * @brief  Dropdown fragment을 Show한다
	 */
    @Override
    public void onStart() {
    	super.onStart();

    	try {
	    	// The popup is added only when no child with its tag exists, so a restart does not add
	    	// it twice. A NullPointerException (no popup or content) pops the whole activity back
	    	// stack, which also removes this host; other exceptions are ignored.
	    	if (getChildFragmentManager().findFragmentByTag(showingPopupFragment.getShowingFragment().getClass().getSimpleName()) == null) {
    			showPopupFragment(false);
    		}
    	} catch (NullPointerException e) { 
    		UiNavigationController.getInstance().getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    	} catch (Exception e) { 
    	}
    }
	@Override
	public void onDetach() {
		super.onDetach();

		// Clears the controller's host and popup references, so its next show builds a new host.
		UiNavigationController.getInstance().onDetachedAllFragment();
	}
	
	/**
	 * @brief phone UI에서 하단으로 내리는 애니메이션 후 dismiss한다.
	 */
	public void dismissToBottomForPhoneUI() {
		// Slides the view down by its measured height after a 100 ms delay; once the animation
		// ends, the controller's dismiss pops the activity back stack.
		selfView.animate()
				.translationY(selfView.getMeasuredHeight())
				.setDuration(selfView.getContext().getResources().getInteger(com.privenex.akaribbon.R.integer.navigation_animation_duration))
				.setInterpolator(new AccelerateInterpolator())
				.setStartDelay(100)
				.setListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						
						UiNavigationController.getInstance().dismiss();
					}
				});
	}

	/**
	 * @brief phone UI에서 애니메이션 없이 dismiss한다.
	 */
	public void dismissNoAnimationPhoneUI() {
		// Moves the view out of sight at once and posts the dismiss, so it runs after the current
		// message rather than inside the caller.
		selfView.setTranslationY(selfView.getMeasuredHeight());
		selfView.post(new Runnable() {
			
			@Override
			public void run() {
				UiNavigationController.getInstance().dismiss();
			}
		});
	}
	/**
	 * @brief 백버튼 눌렀을때 callback
	 */
	public boolean onBackButtonPressed() {
		// Returns false when there is no popup, leaving the back press to the caller.
		return showingPopupFragment != null ? showingPopupFragment.onBackButtonPressed() : false;
	}
}
