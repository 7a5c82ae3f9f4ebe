/*
 * Process-wide singleton that shows and dismisses ribbon dropdown popups. A target fragment is
 * shown in a separate UiCommonBaseFragmentActivity in phone panel mode when it asks for that.
 * Otherwise it is wrapped in a new UiBaseRibbonDropdownFragment and stacked inside one
 * UiDummyRibbonDropdownFragment placed in the activity's panel container. The first show adds the
 * host to the activity back stack, and later shows push onto the host's own child back stack. The
 * host, current popup, activity, touch-catching panel view and two flags are shared across calls.
 * setActivity must run before any non-activity show, because getInstance creates the instance with
 * a null activity.
 */
package com.privenex.office.uxcontrol.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.util.DeviceUtil;

import java.util.List;

/**
 * Ribbon의 popup fragment 등을 관리하는 singleton 객체.
 */
public class UiNavigationController {
	/**
	 * Created lazily by getInstance with a null activity.
	 */
	private static UiNavigationController instance;
	private UiDummyRibbonDropdownFragment dummy;
	private UiBaseRibbonDropdownFragment popup;
	private UxOfficeBaseActivity activity;
	private UiCommonBaseFragmentActivity fragmentActivityForPhone = null;
	private View backgroundView;
	/**
	 * Set false at the start of each in-host show and true again by requestResizeFragment; while
	 * false, taps on the panel are consumed without dismissing.
	 */
	private boolean isFragmentAttachFinished = false;
	/**
	 * Set when a dismiss throws; the next requestNotifyFragmentDismiss then performs a full
	 * dismiss instead of its normal handling and clears it.
	 */
	private boolean needDelayedDismiss = false;
	/**
	 * When true, getFragmentUiType reports INLINE whatever the device; onDetachedAllFragment
	 * resets it.
	 */
	private boolean isShowFragmentForInline = false;
	/**
	 * Last position passed to a show overload, handed to the host through setShowingPosition.
	 */
	private int x; 
	private int y;
	private UiNavigationController(UxOfficeBaseActivity activity) {
		this.activity = activity;
		// Starts true so panel taps can dismiss before any show has run.
		this.isFragmentAttachFinished = true;
	}
	
	public void setFragmentActivityForPhone(UiCommonBaseFragmentActivity activity) {
		fragmentActivityForPhone = activity;
	}
	
	public static UiNavigationController getInstance() {
		if (instance == null)
			instance = new UiNavigationController(null);
		
		return instance;
	}
	public void setActivity (UxOfficeBaseActivity activity) {
		this.activity = activity;
	}
	
	public UxOfficeBaseActivity getActivity () {
		return this.activity;
	}
	/**
	 * Fragment를 Inline에 그리기 위해 사용 해야하며 사용 후 초기화 처리를 해주어야 한다.<br/>
	 */
	public void setShowFragmentForInline (boolean bUsed) {
		isShowFragmentForInline = bUsed;
	}
	
	/**
	 * @brief getter 함수
	 * @return inline layout을 위해 사용하는지 여부
	 */
	public boolean getShowFragmentForInline () {
		return isShowFragmentForInline;
	}
	
	/**
	 * @brief dummy fragment 안으로 dropdown fragment를 집어넣어서 보여주기 위한 함수.
	 * */
	public void show (final UiCommonBaseFragment targetFragment, final int x, final int y, final boolean bShowForInline) {
		// Set before branching because getFragmentUiType, read inside show, depends on it.
		this.isShowFragmentForInline = bShowForInline;
		this.x = x;
		this.y = y;
		try {
			if(bShowForInline) {
				show(targetFragment, true);
			} else {
				show(targetFragment);
			}
		} catch (Exception e) {
			// If the host never got attached, all references are cleared so the next show starts
			// from a fresh host.
			if (dummy != null && !dummy.isAdded())
				onDetachedAllFragment();
		}
	}
	
	public void show(final UiCommonBaseFragment targetFragment, final int x, final int y) {
		this.x = x;
		this.y = y;
		try {
			show(targetFragment);
		} catch (Exception e) { 
			if (dummy != null && !dummy.isAdded())
				onDetachedAllFragment();
		}
	}
	
	public void show(final UiCommonBaseFragment targetFragment) {
		// Phone panel route: the activity is started only when a different fragment is requested;
		// its result comes back under REQ_RIBBON_UPDATE.
		if (getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL && targetFragment.isShowAsActivityOnPhoneUI()) {
			// phone ui 일때는 별도의 activity를 만들어서 Fragment를 보여주도록 한다.
			if (UiCommonBaseFragment.getShowingFragmentForPhone() == null || UiCommonBaseFragment.getShowingFragmentForPhone() != targetFragment) {
				UiCommonBaseFragment.setShowingFragmentForPhone(targetFragment);
				
				final Intent intent = new Intent(getActivity(), UiCommonBaseFragmentActivity.class);
				getActivity().startActivityForResult(intent, UiEnum.ACTIVITY_REQUEST.REQ_RIBBON_UPDATE);
			}
		} else {
			// 같은 Fragment를 두번 이상 Add할 수 없기때문에, 이전에 보여졌던 Fragment와 새로 보여줄 Fragment가 같은 것이면 실행하지 않음.
			if (popup != null && popup.getShowingFragment() != null) {
				// Compared by simple class name, ignoring case; showing another instance of the
				// currently shown type returns with no change.
				final String newFragmentClassName = targetFragment.getClass().getSimpleName();
				final String remainedFragmentClassName = popup.getShowingFragment().getClass().getSimpleName();
				if (newFragmentClassName.equalsIgnoreCase(remainedFragmentClassName)) {
					return; 
				}
			}
			
			// Blocks outside-tap dismissal until the new popup asks for a resize.
			isFragmentAttachFinished = false;
			boolean isFirst = false;
			
			if (dummy == null) {
				dummy = UiDummyRibbonDropdownFragment.newInstance();
				isFirst=true;
			}else{
				// A host that is being removed cannot take a new popup, so the call returns
				// without showing anything.
				if (dummy.isRemoving()) 
					return;
			}
			
			// A new wrapper is created on every show, so each dropdown level is a separate child
			// fragment.
			popup = UiBaseRibbonDropdownFragment.newInstance(activity.getSupportFragmentManager());
			popup.setShowingFragment(targetFragment);
			
			// In viewer view mode, y is moved down by the status bar height; for example y=200
			// with a 63px bar is placed at 263.
			final boolean isRibbonOnViewerTop = (activity instanceof UxDocViewerBase) ?  ((UxDocViewerBase)activity).isViewMode() : false;
			int statusBarHeight = 0;
			if (isRibbonOnViewerTop)
				statusBarHeight = DeviceUtil.getStatusBarHeight(activity);
			
			dummy.setShowingPosition(x, y + statusBarHeight);
			
			// The stub is inflated on first use; after inflation it leaves the hierarchy, so later
			// lookups return null and it is not inflated again.
			final ViewStub viewStub = (ViewStub)activity.findViewById(R.id.stub_panel_holder);
	    	if (viewStub != null)
	    		viewStub.inflate();
			
			// touch 를 가로채서 dismiss를 처리하는 전용뷰 추가.
	    	if (backgroundView == null) {
		    	// The panel container that hosts the dummy also catches touches that reach it
		    	// outside the popup.
		    	backgroundView = activity.findViewById(com.privenex.akaribbon.R.id.panel);
		    	backgroundView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						// In ribbon and inline modes, a touch dismisses once attaching is
						// finished, or is consumed while it is not; in panel mode it passes
						// through.
						if (getFragmentUiType() != FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
							if (canBeDismissFragment())
								dismiss();
							else 
								return true;
						}
						
						return false;
					}
				});
	    	}
	    	// Shown again on every show, because onDetachedAllFragment hides it.
	    	backgroundView.setVisibility(View.VISIBLE);

			dummy.setShowingPopupFragment(popup);
			
			// 처음 한번 애니메이션 이외에는 해당 fragment들에서 직접 애니메이션 하게끔 한다.
			if (isFirst) {
		    	// The first show adds the host to the activity back stack under an unnamed entry,
		    	// using slide enter/exit in panel mode and appear/disappear otherwise; later shows
		    	// push onto the host's child stack with animation.
		    	if (getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
		    		activity.getSupportFragmentManager().beginTransaction()
		    			.setCustomAnimations(com.privenex.akaribbon.R.anim.navigation_enter, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_exit)
		    			.add(com.privenex.akaribbon.R.id.panel, dummy, dummy.getClass().toString())
		    			.addToBackStack(null)
		    			.commit();
		    	} else {
		    		activity.getSupportFragmentManager().beginTransaction()
		    			.setCustomAnimations(com.privenex.akaribbon.R.anim.navigation_appear, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_disappear)
		    			.add(com.privenex.akaribbon.R.id.panel, dummy, dummy.getClass().toString())
		    			.addToBackStack(null)
		    			.commit();
		    	}
			} else {
				dummy.showPopupFragment(true);
			}

			// Runs right after the commit; commits are asynchronous, so the popup may not be
			// attached yet.
			targetFragment.onShow();
		}
	}
	
	public void show(final UiCommonBaseFragment targetFragment, final boolean bShowForInline) {
		// Inline-capable variant: unlike the position overload, it adds no status bar offset, dims
		// the panel, and pushes later popups without animation.
		this.isShowFragmentForInline = bShowForInline;
		
		if (getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL && targetFragment.isShowAsActivityOnPhoneUI()) {
			// phone ui 일때는 별도의 activity를 만들어서 Fragment를 보여주도록 한다.
			if (UiCommonBaseFragment.getShowingFragmentForPhone() == null || UiCommonBaseFragment.getShowingFragmentForPhone() != targetFragment) {
				UiCommonBaseFragment.setShowingFragmentForPhone(targetFragment);
				
				final Intent intent = new Intent(getActivity(), UiCommonBaseFragmentActivity.class);
				getActivity().startActivityForResult(intent, UiEnum.ACTIVITY_REQUEST.REQ_RIBBON_UPDATE);
			}
		} else {
			// 같은 Fragment를 두번 이상 Add할 수 없기때문에, 이전에 보여졌던 Fragment와 새로 보여줄 Fragment가 같은 것이면 실행하지 않음.
			if (popup != null && popup.getShowingFragment() != null) {
				final String newFragmentClassName = targetFragment.getClass().getSimpleName();
				final String remainedFragmentClassName = popup.getShowingFragment().getClass().getSimpleName();
				if (newFragmentClassName.equalsIgnoreCase(remainedFragmentClassName)) {
					return; 
				}
			}
			
			isFragmentAttachFinished = false;
			boolean isFirst = false;
			
			if (dummy == null) {
				dummy = UiDummyRibbonDropdownFragment.newInstance();
				isFirst=true;
			}else{
				if (dummy.isRemoving()) 
					return;
			}
			
			popup = UiBaseRibbonDropdownFragment.newInstance(activity.getSupportFragmentManager());
			popup.setShowingFragment(targetFragment);
			
			dummy.setShowingPosition(x, y);
			final ViewStub viewStub = (ViewStub)activity.findViewById(R.id.stub_panel_holder);
	    	if (viewStub != null)
	    		viewStub.inflate();
			
			// touch 를 가로채서 dismiss를 처리하는 전용뷰 추가.
	    	if (backgroundView == null) {
		    	backgroundView = activity.findViewById(com.privenex.akaribbon.R.id.panel);
		    	backgroundView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						if (getFragmentUiType() != FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
							if (canBeDismissFragment())
								dismiss();
							else
								return true;
						}
						
						return false;
					}
				});
				// The dim (black, alpha 70 of 255) is applied only when the panel view is first
				// looked up in this overload.
				backgroundView.setBackgroundColor(Color.argb(70, 0, 0, 0));
	    	}
	    	backgroundView.setVisibility(View.VISIBLE);

			dummy.setShowingPopupFragment(popup);
			
			// 처음 한번 애니메이션 이외에는 해당 fragment들에서 직접 애니메이션 하게끔 한다.
			if (isFirst) {
		    	if (getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
		    		activity.getSupportFragmentManager().beginTransaction()
		    			.setCustomAnimations(com.privenex.akaribbon.R.anim.navigation_enter, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_exit)
		    			.add(com.privenex.akaribbon.R.id.panel, dummy, dummy.getClass().toString())
		    			.addToBackStack(null)
		    			.commit();
		    	} else {
		    		activity.getSupportFragmentManager().beginTransaction()
		    			.setCustomAnimations(com.privenex.akaribbon.R.anim.navigation_appear, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_none, com.privenex.akaribbon.R.anim.navigation_disappear)
		    			.add(com.privenex.akaribbon.R.id.panel, dummy, dummy.getClass().toString())
		    			.addToBackStack(null)
		    			.commit();
		    	}
			} else {
				dummy.showPopupFragment(false);
			}

			targetFragment.onShow();
		}
	}
	
	/**
	 * @brief Dropdown fragment을 최상위 BackStack에서 제거한다. 백버튼을 누른 경우와 동일하다.
	 */
	public void popBackStack() {
		try {
			// Phone activity route: finishes that activity. Otherwise it pops one child popup when
			// more than one is stacked, or dismisses the whole host; all exceptions, including a
			// null host, are swallowed.
			if(fragmentActivityForPhone != null && getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
				fragmentActivityForPhone.finish();
			}else{
				if (dummy.getChildFragmentManager().getBackStackEntryCount() > 1)
					dummy.getChildFragmentManager().popBackStackImmediate();
				else
					dismiss();
			}
		} catch (Exception e) {
		}
	}
	
	public void dismiss() {
		dismiss(true);
	}
	
	/**
	 * @brief Dropdown에 animation 유무에 따른 dismiss 함수
	 * @param isAnimation animation 유무
	 */
	public void dismiss(boolean isAnimation) {
		// Finishing the phone activity does not return early, so a host that is present is
		// dismissed as well.
		if (fragmentActivityForPhone != null && getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
			fragmentActivityForPhone.finish();
		} 
	
		if (dummy == null || dummy.isRemoving()) {
			return;
		}

		if (isAnimation) {
			try {
				// Pops every activity back stack entry, including the host's; the host's onDetach
				// then clears state. A failure here is remembered in needDelayedDismiss.
				activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			} catch (Exception e) {
				needDelayedDismiss = true;
			}
		} else {
			try {
				// The host hides itself and calls dismiss() on the next frame, which then takes
				// the animated path above.
				dummy.dismissNoAnimationPhoneUI();
			} catch (Exception e) {
				needDelayedDismiss = true;
			}
		}
	}
	
	/**
	 * Called from the host's onDetach and from failed shows; it hides the panel and drops
	 * references but keeps the activity and position.
	 */
	public void onDetachedAllFragment() {
    	if (backgroundView != null) {
    		backgroundView.setBackgroundColor(Color.TRANSPARENT);
    		backgroundView.setVisibility(View.GONE);
    		backgroundView = null;
    	}
    	
		dummy = null;
		popup = null;
		isShowFragmentForInline = false;
	}
	
	/**
	 * @brief 최상위 fragment class 명을 반환하는 함수
	 * @return class_name class 명 
	 */
	public String getTopFragmentClassName () {
		String class_name = null;
		
		if (dummy != null) {
			// Reads the name of the newest child entry, which showPopupFragment sets to the
			// content's simple class name; returns null when there is no host or no entries.
			final int last = dummy.getChildFragmentManager().getBackStackEntryCount() - 1;
			
			if (last >= 0) {
				final FragmentManager.BackStackEntry backEntry = dummy.getChildFragmentManager().getBackStackEntryAt(last);
				class_name = backEntry.getName();
			}
		}
		
		return class_name;
	}
		
	/**
	 * @brief fragment의 Size를 변경 요청하는 함수
	 * 제거되는 fragment 이외의 다른 모든 fragment를 하나전의 Fragment의 크기로 바꾼다.
	 * @param newFragment 변경 요청된  Fragment
	 */
	public void requestResizeFragment(UiCommonBaseFragment newFragment) {
		// Marks attaching as finished in every mode before the early return, so panel taps dismiss
		// again.
		isFragmentAttachFinished = true;
		
		if (getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL || dummy == null)
			return;

		final UiBaseRibbonDropdownFragment showingFragment = dummy.getShowingPopupFragment();
		final List<Fragment> fragmentList = dummy.getChildFragmentManager().getFragments();
		if (fragmentList != null) {
			for (Fragment item : fragmentList) {
				// Every child is cast, so only popup wrappers may live in the host's child
				// manager.
				final UiBaseRibbonDropdownFragment popupItem = (UiBaseRibbonDropdownFragment)item;
				if (popupItem != null && popupItem.getShowingFragment() != newFragment) {
					// Every popup except the new one is resized to the current popup's original
					// size; if requested, each is shrunk to height 1 after 500 ms.
					popupItem.requestResize(showingFragment.getOriginalWidth(), showingFragment.getOriginalHeight());

					if (newFragment.needBackFragmentHeightToZero()) {
						// 지연 후 뒤쪽 fragment의 높이를 최소로 줄인다.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								popupItem.requestResize(showingFragment.getOriginalWidth(), 1);
							}
						}, 500);
					}
				}
			}
		}
	}
	
	/**
	 * @brief Dropdown fragment로 dismiss를 요청하는 함수
	 * @param callerFragment 요청된 dropdown fragment
	 */
	public void requestNotifyFragmentDismiss (final UiCommonBaseFragment callerFragment) {
		// A null caller or a pending delayed dismiss turns this call into a full dismiss and
		// clears the flag.
		if (callerFragment != null && !needDelayedDismiss) {
			try {
				if (dummy != null && dummy.getShowingPopupFragment() != null &&
					dummy.getShowingPopupFragment().getShowingFragment() == callerFragment) {
					final List<Fragment> fragmentList = dummy.getChildFragmentManager().getFragments();
					// When the closing popup is current and an earlier one exists, the
					// second-to-last child becomes current and is told to resume; for example,
					// with children [A, B, C] and C closing, B becomes current.
					if (fragmentList.size() > 1) {
						final UiBaseRibbonDropdownFragment fragment = (UiBaseRibbonDropdownFragment)fragmentList.get(fragmentList.size() - 2);
						dummy.setShowingPopupFragment(fragment);
						popup = fragment;
						
						if(popup.getShowingFragment() != null)
							popup.getShowingFragment().notifyResume();
					}
				}
			} catch (NullPointerException e) {
			}
			
			if (getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL || dummy == null)
				return;
			
			final List<Fragment> fragmentList = dummy.getChildFragmentManager().getFragments();
			if (fragmentList != null) {
				// The caller's parent is its wrapper popup, and every popup is resized to the
				// original size of the one just below it; for example index 2 uses child 1's size,
				// while index 0 or -1 changes nothing.
				final int index = fragmentList.indexOf(callerFragment.getParentFragment());
				if  (index > 0) {
					final UiBaseRibbonDropdownFragment topFragment = (UiBaseRibbonDropdownFragment)fragmentList.get(index-1);
					if (topFragment != null) {
						for (Fragment item : fragmentList) {
							final UiBaseRibbonDropdownFragment popupItem = (UiBaseRibbonDropdownFragment)item;
							if (popupItem != null) {
								popupItem.requestResize(topFragment.getOriginalWidth(), topFragment.getOriginalHeight());
							}
						}
					}
				}
			}
		} else {
			dismiss(true);
			needDelayedDismiss = false;
		}
	}
	
	/**
	 * @brief ribbon popup fragment을 dismissing 가능 여부를 확인하는 함수이다.
	 * 같은 fragment를 여러번 add할 수 없기 때문에, fragment abort 과정에서 더이상 dismissing 불가능한지 확인하는 플래그가 필요하다.
	 */
	public boolean canBeDismissFragment() {
		// Read by the panel touch listener to decide whether an outside tap may dismiss.
		return isFragmentAttachFinished;
	}
	
	/**
	 * @brief 백버튼을 가로채기 위한 함수
	 */
	public boolean onBackButtonPressed () {
		// Returns false when no host exists, leaving the back press to the activity.
		return (dummy != null) ? dummy.onBackButtonPressed() : false;
	}
	
	/**
	 *  object가 같은 타입으로 변경되어 fragment가 유지되는 경우 갱신 요청을 전달한다.
	 */
	public void notifyObjectChangedButSameType() {
		// Only panel mode forwards the change to the shown content.
		if (getFragmentUiType() == FRAGMENT_UI_TYPE.UI_TYPE_PANEL) {
			if (dummy != null && popup != null && popup.getShowingFragment() != null) {
				popup.getShowingFragment().onDocumentObjectChangedToSameType();
			}
		}
	}
	
	/**
	 * @brief Fragment Ribbon UI의 타입을 반환하는 함수
	 */
	public int getFragmentUiType() {
		// The inline flag takes precedence: a phone device with the flag set reports INLINE, and
		// without it reports PANEL; other devices report RIBBON.
		return getShowFragmentForInline() ? FRAGMENT_UI_TYPE.UI_TYPE_INLINE :
			RibbonProvider.isUiTypePhone() ? FRAGMENT_UI_TYPE.UI_TYPE_PANEL : FRAGMENT_UI_TYPE.UI_TYPE_RIBBON;
	}

	/**
	 * Integer constants compared against getFragmentUiType by both classes.
	 */
	public interface FRAGMENT_UI_TYPE {
		public static final int UI_TYPE_PANEL = 0;
		public static final int UI_TYPE_RIBBON = 1;
		public static final int UI_TYPE_INLINE = 2;
	}
}
