/*
 * Styles a support-library SearchView: init() swaps the search, close and text-field graphics,
 * colors the query field and, through reflection, builds a hint with a faded search icon and
 * resets the cursor drawable. init() must run before setOnCloseButtonClickListener or
 * clearSearchTextViewFocus, because both act on child views that init() looks up and do nothing
 * while those are null.
 */
package com.privenex.service.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.SearchView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class POSearchView extends SearchView {

	/**
	 * Query field and close button are found by id in init(); both stay null until then.
	 */
	AutoCompleteTextView mAutoComplete;
	
	ImageView mCloseButton;
	
	/**
	 * Start padding the query field had before init() set it to zero; recorded only on API 17 and
	 * later, otherwise it stays 0.
	 */
	protected int leftPadding;

	public POSearchView(Context context) {
		super(context);
	}
	
	public POSearchView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	@TargetApi(21)
	public POSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	}

	/**
	 * defStyleRes is accepted, but only the first three arguments are passed to the superclass.
	 */
	@TargetApi(21)
	public POSearchView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Each child view is looked up by its support-library id and skipped when absent, so a layout
	 * lacking one still gets the remaining styling.
	 */
	public void init() {
		
		// imeServiceOption 설정
		setImeOptions( EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI );
		
		// search icon
		ImageView searchIcon = (ImageView) findViewById(R.id.search_go_btn);
		if( searchIcon != null ) {
			searchIcon.setImageResource(com.privenex.office.link.R.drawable.cmd_navi_ico_search );
		}
		
		// close icon
    	mCloseButton = (ImageView) findViewById(R.id.search_close_btn);
    	if( mCloseButton != null ) {  		
	    	mCloseButton.setImageResource(com.privenex.office.link.R.drawable.cmd_navi_ico_cancel );
	    	mCloseButton.setBackgroundDrawable( getResources().getDrawable( com.privenex.office.link.R.drawable.btn_action_bg ) );
    	}
    	
		View llSearchPlate = findViewById( R.id.search_edit_frame);
		if( llSearchPlate != null ) {
			llSearchPlate.setBackgroundDrawable( getResources().getDrawable( com.privenex.office.link.R.drawable.cmd_navi_textfield ) );
		}
		
		// search 입력 부분
		mAutoComplete = (AutoCompleteTextView) findViewById(R.id.search_src_text);
		if( mAutoComplete != null ) {
			mAutoComplete.setDropDownBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.abc_popup_background_mtrl_mult ) );
			mAutoComplete.setTextColor( getResources().getColor( com.privenex.office.link.R.color.actionbar_title_text ) );
			mAutoComplete.setHintTextColor( getResources().getColor( com.privenex.office.link.R.color.actionbar_search_hint_text ) );
			mAutoComplete.setThreshold( 0 );

			// getPaddingStart and setPaddingRelative exist from API 17, so older devices keep
			// their original padding.
			if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
				leftPadding = mAutoComplete.getPaddingStart();
				mAutoComplete.setPaddingRelative( 0, mAutoComplete.getPaddingTop(), mAutoComplete.getPaddingRight(), mAutoComplete.getPaddingBottom() );
			}
			
			// Any exception in these reflection steps is printed and the remaining steps are
			// skipped, leaving the default hint and cursor.
			try {
				Class<?> clsAutoComplete = Class.forName( "android.widget.SearchView$SearchAutoComplete" );
				
				String hint = getResources().getString( com.privenex.office.link.R.string.searchHint );
				
				// The ImageSpan covers index 1 to 2, the middle space, so the icon sits between
				// two spaces; the colour span starts after the three spaces and runs to the end of
				// the hint.
				String spaceHint = "   " ;
				SpannableStringBuilder span = new SpannableStringBuilder( spaceHint );
				span.append( hint );
				Drawable hintIcon = getResources().getDrawable( com.privenex.office.link.R.drawable.cmd_navi_ico_search_n ).mutate();
				// Alpha 70 of 255 fades the icon; its square side is 1.5 times the text size, e.g.
				// 14 px text gives a 21 px icon after truncation to int.
				hintIcon.setAlpha( 70 );
				Method getTextSize = clsAutoComplete.getMethod( "getTextSize" );
				int size = (int) ((Float)getTextSize.invoke( mAutoComplete ) * 1.5);
				hintIcon.setBounds( 0, 0, size, size );
				span.setSpan( new ImageSpan( hintIcon ), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
				// The hint text is drawn white at alpha 178 of 255.
				span.setSpan( new ForegroundColorSpan( Color.argb( 178, 255, 255, 255 ) ), spaceHint.length(), hint.length() + spaceHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
				
				Method setHint = clsAutoComplete.getMethod( "setHint", CharSequence.class );
				setHint.invoke( mAutoComplete, span );
				
				// Writes 0 into TextView's private cursor drawable resource field, so no custom
				// cursor drawable resource is set.
				Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
			    field.setAccessible(true);
			    field.set( mAutoComplete, 0 );
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		
	}
	
	/**
	 * Has no effect if init() has not run or found no close button.
	 */
	public void setOnCloseButtonClickListener( OnClickListener listener ) {
    	if( mCloseButton != null ) {
    		mCloseButton.setOnClickListener( listener );
    	}
	}

	/**
	 * Drops focus from the query field and then requests it again; does nothing before init().
	 */
	public void clearSearchTextViewFocus() {
		if( mAutoComplete != null ) {
			mAutoComplete.clearFocus();
			mAutoComplete.requestFocus();
		}
	}
}
