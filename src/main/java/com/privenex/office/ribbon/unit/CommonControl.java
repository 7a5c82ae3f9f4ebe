/*
 * Builds the views and ribbon units for an Android office ribbon. Most factories take a layout
 * view, either from RibbonViewPoolManager or freshly inflated, and set or clear its icon through
 * RibbonResourcePoolManager. They then apply the theme's ribbon background and wrap the view in
 * RibbonUnit, RibbonColorUnit or SpinnerRibbonUnit. Spinner-style and panel factories give the
 * unit fixed FULL and SHRINK sizes from dimension resources, and the review-display factory wires
 * its own touch, key and focus handling. The drawable helpers build StateListDrawables that show a
 * translucent copy of an icon, with a bitmap-redraw path below API 21.
 */
package com.privenex.office.ribbon.unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonKeyDirection;
import com.privenex.akaribbon.rule.UnitDisplayState;
import com.privenex.akaribbon.rule.ui.RibbonColorUnit;
import com.privenex.akaribbon.rule.ui.RibbonUnit;
import com.privenex.akaribbon.rule.ui.SpinnerRibbonUnit;
import com.privenex.akaribbon.viewpool.RibbonViewPoolManager;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.customControl.UiFontSizePanelLayout;
import com.privenex.office.ribbon.resourcepool.RibbonResourcePoolManager;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.util.DeviceUtil;

public class CommonControl {

	/**
	 * Returns without doing anything for a null unit or a unit with no view; otherwise hands the
	 * unit's view to RibbonViewPoolManager.releaseRibbonButtonView.
	 */
	public static void releaseView(IRibbonUnit ribbonUnit){
		if(ribbonUnit == null || ribbonUnit.getView() == null){
			return;
		}

		View view = ribbonUnit.getView();
		RibbonViewPoolManager.releaseRibbonButtonView(view);
	}

	public enum Mode{
		ONLY_BIG, ONLY_SMALL, BOTH
	}

	/**
	 * Reads the drawable at index 6 of the ThemeRibbon styleable from the activity's current
	 * theme, so the unit background follows the active theme; TypedArray.getDrawable yields null
	 * when the theme leaves that attribute unset.
	 */
	private static Drawable getUnitBGDrawable(Activity activity) {
		TypedArray styleResId = activity.getTheme().obtainStyledAttributes(com.privenex.akaribbon.R.styleable.ThemeRibbon);
		return styleResId.getDrawable(6);
	}
	
	/**
	 * Shorthand for the full overload with Mode.BOTH and a pooled view.
	 */
	public static IRibbonUnit createButton(Activity activity, String unitName, int iconResID) {
		return createButton(activity, unitName, iconResID, CommonControl.Mode.BOTH, true);
	}
	
	/**
	 * The lint warning is suppressed because the non-pooled path inflates ribbon_button with a
	 * null parent, so no parent layout params are applied at inflation.
	 */
	@SuppressLint("InflateParams")
	public static IRibbonUnit createButton(Activity activity, String unitName, int iconResID, CommonControl.Mode mode, boolean bUseResPool) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View buttonLayout;
		// bUseResPool decides between a view taken from the ribbon button pool and a fresh
		// inflation of R.layout.ribbon_button.
		if (bUseResPool) {
			buttonLayout = RibbonViewPoolManager.getRibbonButtonView();
		} else {
			buttonLayout = inflater.inflate(R.layout.ribbon_button, null, false);
		}

		// An iconResID of 0 means no icon, and the ImageView is cleared explicitly so it does not
		// keep whatever drawable the view already held.
		if ( iconResID != 0 ) {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(RibbonResourcePoolManager.getDrawable(activity, iconResID));
		} else {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(null);
		}
		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));

		return new RibbonUnit(activity, buttonLayout);
	}
	
	/**
	 * Unlike createButton, this always takes its view from the checkable-button pool.
	 */
	public static IRibbonUnit createCheckableButton(Activity activity, String unitName, int iconResID, CommonControl.Mode mode) {
		View buttonLayout = RibbonViewPoolManager.getRibbonCheckableButtonView();
		if ( iconResID != 0 ) {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(RibbonResourcePoolManager.getDrawable(activity, iconResID));
		} else {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(null);
		}

		// The phone-only branch swaps the checkbox's button drawable for the one from the theme's
		// checkboxStyle and dims it while the button is held.
		if (DeviceUtil.isPhone(activity)) {
			// 버튼이 눌려 있는 동안 체크박스에 투명도를 준다.
			final CheckBox checkBox = (CheckBox) buttonLayout.findViewById(R.id.pi_unit_check);

			// Resolves the CompoundButton attributes through the theme's checkboxStyle attribute
			// with no AttributeSet, so only theme and style values are seen.
			TypedArray a = activity.obtainStyledAttributes(null, R.styleable.CompoundButton, R.attr.checkboxStyle, 0);
			if (a.hasValue(R.styleable.CompoundButton_android_button)) {
				// hasValue was checked first, so the 0 default is not expected to reach
				// ContextCompat.getDrawable here.
				int resourceId = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
				checkBox.setButtonDrawable(ContextCompat.getDrawable(activity, resourceId));

				// ACTION_DOWN drops the checkbox to 30% opacity, and both ACTION_UP and
				// ACTION_CANCEL restore it; without the cancel case a gesture taken over by a
				// parent would leave the checkbox dimmed.
				buttonLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN )
							checkBox.setAlpha(0.3f);
						else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
							checkBox.setAlpha(1.0f);
						// Returning false leaves the event unconsumed, so the layout's own touch
						// and click handling still runs after the alpha change.
						return false;
					}
				});
			}
		}

		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));

		return new RibbonUnit(activity, buttonLayout);
	}

	public static final int COLORBAR_MARGIN_BOTTOM_OUTLINE_COLOR = 5;
	public static final int COLORBAR_MARGIN_BOTTOM_TEXT_COLOR = 7;
	public static IRibbonUnit createColorButton(Activity activity, String unitName, int iconResID, int color, CommonControl.Mode mode) {
		// The color-button layout is expected to contain a child with id colorbar, which is looked
		// up below.
		View buttonLayout = RibbonViewPoolManager.getRibbonColorButtonView();

		if ( iconResID != 0 ) {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(RibbonResourcePoolManager.getDrawable(activity, iconResID));
		} else {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(null);
		}
		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));

		// The view is wrapped before the colorbar is coloured; both refer to the same buttonLayout
		// instance.
		IRibbonUnit button = new RibbonColorUnit(activity, buttonLayout);
		// set ColorBar
		buttonLayout.findViewById(R.id.colorbar).setBackgroundColor(Color.RED);
		return button;
	}

	/**
	 * Builds a spinner-style unit from the pooled spinner view, sized with the font face width.
	 */
	public static IRibbonUnit createFontfaceButton(Activity activity, RibbonCommandEvent cmdEvent){
		View buttonLayout = RibbonViewPoolManager.getRibbonSpinnerView();
		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));
		
		IRibbonUnit unit = new SpinnerRibbonUnit(activity, buttonLayout);
		// FULL and SHRINK receive identical width and height values, so the unit keeps one size in
		// both display states.
		unit.setUseCustomSize(true);
		unit.setDisplayStateSize(UnitDisplayState.FULL, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_face_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));
		unit.setDisplayStateSize(UnitDisplayState.SHRINK, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_face_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));
		return unit;
	}

	/**
	 * Same construction as createFontfaceButton, except that both display states use the font size
	 * width.
	 */
	public static IRibbonUnit createFontSizeButton(Activity activity, RibbonCommandEvent cmdEvent){
		View buttonLayout = RibbonViewPoolManager.getRibbonSpinnerView();
		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));

		IRibbonUnit unit = new SpinnerRibbonUnit(activity, buttonLayout);
		unit.setUseCustomSize(true);
		unit.setDisplayStateSize(UnitDisplayState.FULL, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_size_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));
		unit.setDisplayStateSize(UnitDisplayState.SHRINK, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_size_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));
		return unit;
	}

	/**
	 * The panel is created new on each call, not taken from a pool, and fills its parent.
	 */
	public static IRibbonUnit createFontSizePanelButton(Activity activity, RibbonCommandEvent cmdEvent){

		UiFontSizePanelLayout fontSizePanelLayout = new UiFontSizePanelLayout(activity);
		fontSizePanelLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The anonymous subclass makes hasToBeNotifiedUpdateStatus return true on every call.
		IRibbonUnit unit = new RibbonUnit(activity, fontSizePanelLayout){
			@Override
			public boolean hasToBeNotifiedUpdateStatus() {
				return true;
			}
		};
		unit.setUseCustomSize(true);
		unit.setDisplayStateSize(UnitDisplayState.FULL, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_size_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));
		unit.setDisplayStateSize(UnitDisplayState.SHRINK, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_size_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));
		// The panel layout itself receives the unit's status updates, so it has to implement
		// RibbonUnit.OnUpdateStatusListener.
		unit.setOnUpdateUnitStatusListener(fontSizePanelLayout);
		int verticalMargin = activity.getResources().getDimensionPixelSize(R.dimen.panel_spin_control_vertical_margin);
		// Top and bottom get the same panel_spin_control_vertical_margin value, while left and
		// right stay 0.
		unit.setInsets(0, verticalMargin, 0, verticalMargin);
		return unit;
	}
	
	
	/**
	 * Builds a spinner unit sized like the font face control, with extra wiring on its expand and
	 * text children.
	 */
	public static IRibbonUnit createDisplayForReviewButton(Activity activity, RibbonCommandEvent cmdEvent){
		View buttonLayout = RibbonViewPoolManager.getRibbonSpinnerView();
		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));

		final IRibbonUnit ribbonUnitButton = new SpinnerRibbonUnit(activity, buttonLayout);
		ribbonUnitButton.setUseCustomSize(true);
		ribbonUnitButton.setDisplayStateSize(UnitDisplayState.FULL, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_face_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));
		ribbonUnitButton.setDisplayStateSize(UnitDisplayState.SHRINK, activity.getResources().getDimensionPixelSize(com.privenex.akaribbon.R.dimen.ribbon_unit_font_face_width), activity.getResources().getDimensionPixelSize(R.dimen.ribbon_unit_height));

		// Both children come from the spinner layout, and the listeners below close over them and
		// the unit.
		final ImageView button = (ImageView) buttonLayout.findViewById(R.id.expand);
		final TextView textView = (TextView) buttonLayout.findViewById(R.id.text);
		
		// One listener is shared by both children. The first ACTION_DOWN on either one runs
		// requestExecute, detaches the listener from both and deselects the text, so later touches
		// no longer call requestExecute through this listener.
		View.OnTouchListener oTouchListener = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						ribbonUnitButton.requestExecute();
						// 직접 클릭으로 호출했을경우 TouchListener를 제거 하고 버튼을 TextView를 기본상태로 변경한다.
						button.setOnTouchListener(null);
						textView.setOnTouchListener(null);
						textView.setSelected(false);
						break;
					default:
						break;
				}
				// Returning false lets the touched child go on with its normal touch handling.
				return false;
			}
		};
		button.setOnTouchListener(oTouchListener);
		textView.setOnTouchListener(oTouchListener);
		// When focus arrives at the unit, it is forwarded to the expand ImageView and reported as
		// handled; a loss of focus returns false.
		ribbonUnitButton.setOnFocusChangeListener(new RibbonUnit.OnFocusChangeListener() {
			
			@Override
			public boolean OnFocusChange(RibbonKeyDirection direction, boolean HasFocus) {
				if (true == HasFocus) {
					button.requestFocus();
					return true;
				}
				return false;
			}	
		});
		ribbonUnitButton.setOnUpdateUnitStatusListener(new RibbonUnit.OnUpdateStatusListener() {
			
			@Override
			public void onUpdateUnitStatus(IRibbonUnit unit) {
			}
		});
		
		// Enter key-down on the expand image executes the command just like a touch does, but
		// leaves the text selected instead of deselected.
		button.setOnKeyListener(new RibbonUnit.OnKeyListener(ribbonUnitButton) {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER: {
							ribbonUnitButton.requestExecute();
							// 직접 클릭으로 호출했을경우 TouchListener를 제거 하고 버튼을 TextView를 클릭상태로 변경한다.
							button.setOnTouchListener(null);
							textView.setOnTouchListener(null);
							textView.setSelected(true);
							// Enter is consumed here; every other key and action goes to the
							// RibbonUnit.OnKeyListener base handling.
							return true;
						}
					}
				}
				return super.onKey(v, keyCode, event);
			}
		});
		
		
		return ribbonUnitButton;
	}

	/**
	 * This always inflates a fresh layout with no pool, no background and no icon, and the cast
	 * requires the root of ribbon_button to be a RelativeLayout.
	 */
	public static IRibbonUnit createDummyButton(Activity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.ribbon_button, null);
		((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(null);

		return new RibbonUnit(activity, buttonLayout);
	}

	/**
	 * A resource that is already a StateListDrawable is returned unchanged, and the empty list
	 * built above is dropped; any other resource must be a BitmapDrawable, or the cast below
	 * throws.
	 */
	public static StateListDrawable getEnableStateDrawable(Activity activity, int nResId) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable drawableIn = activity.getResources().getDrawable(nResId);
		if(drawableIn instanceof StateListDrawable) {
			stateListDrawable = (StateListDrawable) drawableIn;
		}
		else {
			Paint paint;
			Bitmap bitmap;
			Bitmap bitmapCopy;
			Canvas canvas;
			// mutate gives this drawable its own state, so later changes to it do not reach other
			// drawables loaded from the same resource.
			BitmapDrawable drawableDefault = (BitmapDrawable)drawableIn.mutate();

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// A second load plus mutate yields a separate instance, so alpha 76 (76/255 ≈ 30%
				// opacity) applies only to the disabled and pressed states and not to
				// drawableDefault.
				BitmapDrawable drawableAlpha = (BitmapDrawable)activity.getResources().getDrawable(nResId).mutate();
				drawableAlpha.setAlpha(76);
				stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawableAlpha);
				stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableAlpha);
			}
			else {		// early-API 21 Transparency
				// Below API 21 the translucency is baked into pixels instead: the bitmap is drawn
				// into a new ARGB_8888 bitmap through a paint with alpha 76.
				bitmap = BitmapFactory.decodeResource(activity.getResources(), nResId);
				bitmapCopy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bitmapCopy);

				paint = new Paint();
				paint.setAlpha(76);
				canvas.drawBitmap(bitmap, 0, 0, paint);

				stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, new BitmapDrawable(activity.getResources(), bitmapCopy));
				stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(activity.getResources(), bitmapCopy));
			}

			// StateListDrawable picks the first state set that matches, so the empty catch-all
			// must come last; added first, it would match every state and hide the translucent
			// entries.
			stateListDrawable.addState(new int[] {}, drawableDefault);
		}
		return stateListDrawable;
	}

	/**
	 * On API 21 and up this maps not-pressed to full opacity and pressed to alpha 76, with no
	 * disabled entry. The older path uses the disabled, pressed and catch-all order of
	 * getEnableStateDrawable.
	 */
	public static StateListDrawable getEnableStateBitmap(Activity activity, Bitmap bitmap) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable drawableDefault = new BitmapDrawable(activity.getResources(), bitmap);

		Paint paint;
		Bitmap bitmapCopy;
		Canvas canvas;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			drawableDefault.setAlpha(255);
			// Each BitmapDrawable wraps the same bitmap but keeps its own alpha, so setting 76
			// here leaves drawableDefault at 255.
			BitmapDrawable drawableAlpha = new BitmapDrawable(activity.getResources(), bitmap);
			drawableAlpha.setAlpha(76);
			stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableDefault);
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableAlpha);
		}
		else {		// early-API 21 Transparency
			bitmapCopy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmapCopy);

			paint = new Paint();
			paint.setAlpha(76);
			canvas.drawBitmap(bitmap, 0, 0, paint);

			stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, new BitmapDrawable(activity.getResources(), bitmapCopy));
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(activity.getResources(), bitmapCopy));
			stateListDrawable.addState(new int[] {}, drawableDefault);
		}
		return stateListDrawable;
	}

	/**
	 * Takes its Activity from the UiNavigationController singleton, so that controller must
	 * already hold an activity when this is called. Only the checked state gets a colour, so other
	 * states draw nothing.
	 */
	public static StateListDrawable getCommonCheckBackground() {
		Activity activity = UiNavigationController.getInstance().getActivity();

		int nChecked = activity.getResources().getColor(R.color.common_list_item_selected_color);

		StateListDrawable background = new StateListDrawable();
		background.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(nChecked));

		return background;
	}

	/**
	 * Same as createButton except that the pooled view comes from the bottom-text button pool and
	 * the label colour is themed.
	 */
	@SuppressLint("InflateParams")
	public static IRibbonUnit createBTButton(Activity activity, String unitName, int iconResID, CommonControl.Mode mode, boolean bUseResPool) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View buttonLayout;
		if (bUseResPool) {
			buttonLayout = RibbonViewPoolManager.getRibbonBottomTextButtonView();
		} else {
			buttonLayout = inflater.inflate(R.layout.ribbon_button, null, false);
		}

		if ( iconResID != 0 ) {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(RibbonResourcePoolManager.getDrawable(activity, iconResID));
		} else {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(null);
		}

		TextView textView = (TextView)buttonLayout.findViewById(R.id.text);
		// Index 0 of RibbonBottomText is applied as the text colour only when the theme defines
		// it; otherwise the layout's own colour stays.
		TypedArray a = activity.getTheme().obtainStyledAttributes(R.styleable.RibbonBottomText);
		if (a.getColorStateList(0) != null)
			textView.setTextColor(a.getColorStateList(0));
		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));

		return new RibbonUnit(activity, buttonLayout);
	}

	/**
	 * Checkable counterpart of createBTButton, always taken from the checkable bottom-text pool.
	 */
	public static IRibbonUnit createCheckableBTButton(Activity activity, String unitName, int iconResID, CommonControl.Mode mode) {
		View buttonLayout = RibbonViewPoolManager.getRibbonCheckableBottomTextButtonView();
		if ( iconResID != 0 ) {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(RibbonResourcePoolManager.getDrawable(activity, iconResID));
		} else {
			((ImageView)buttonLayout.findViewById(R.id.icon)).setImageDrawable(null);
		}

		TextView textView = (TextView)buttonLayout.findViewById(R.id.text);
		TypedArray a = activity.getTheme().obtainStyledAttributes(R.styleable.RibbonBottomText);
		if (a.getColorStateList(0) != null)
			textView.setTextColor(a.getColorStateList(0));
		setUnitBackground(buttonLayout, getUnitBGDrawable(activity));

		return new RibbonUnit(activity, buttonLayout);
	}

	/**
	 * Returns early only when both arguments are null; a null bg with a view clears that view's
	 * background.
	 */
	@SuppressWarnings("deprecation")
	private static void setUnitBackground(View view, Drawable bg) {
		if (view == null && bg == null)
			return;

		// setBackground exists from API 16, so API 15 and below use the deprecated
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			view.setBackgroundDrawable(bg);
		} else {
			view.setBackground(bg);
		}
	}
	
}
