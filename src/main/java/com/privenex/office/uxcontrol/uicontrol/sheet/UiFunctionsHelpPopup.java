/*
 * Shows a floating help popup in its own window, added through WindowManager, with a text that has
 * a bold range and a close button, placed just below the formula edit text. drawPopup first
 * removes any earlier popup, then inflates the layout, builds the text view and adds the window.
 * deleteView removes the window and clears m_oView, which is what isShowFunctionPopup reports on.
 * In INLINE_CELL_MODE, the text view's size callback recomputes the window size and position, and
 * a global layout listener applies them with updateViewLayout. In DEFAULT_MODE the position is
 * computed once, before the window is added.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.office.sheet.UxSheetEditorActivity;

public class UiFunctionsHelpPopup
{
	public static final int DEFAULT_MODE = 0;
	public static final int INLINE_CELL_MODE = 1;
	
	private UxSheetEditorActivity m_oActivity;
	
	private WindowManager mWindowManager;
	
	private WindowManager.LayoutParams mWindowParams;
	
	private TextView m_oTextView;
	
	private ImageButton m_oImageBtn;
	
	View m_oView;
	
	/**
	 * Filled once in the constructor from the surface view's global visible rect, so it does not
	 * follow later surface changes.
	 */
	Rect		m_oSurfaceRect;
	
	int m_nDrawMode = DEFAULT_MODE;
	/**
	 * Set by the text view's size callback in inline mode and cleared once the layout listener has
	 * pushed the new params to the window.
	 */
	Boolean m_bAfterViewSizeChanged = false;
	int m_nNumberOfViews = 2;
	/**
	 * Counts global layout passes since the last reset. The params are applied only when this
	 * equals m_nNumberOfViews while the size flag is set. It is reset to zero just before addView
	 * and after each applied update.
	 */
	int m_nCount = 0;
	
	EditText m_oInlineCellEdit;
			
	public UiFunctionsHelpPopup( UxSheetEditorActivity a_oActivity )
	{
		m_oActivity = a_oActivity;
		m_oInlineCellEdit = m_oActivity.getFormulaEditText();
		m_oSurfaceRect = new Rect();
		
		m_oActivity.getSurfaceView().getGlobalVisibleRect( m_oSurfaceRect );
	}
	
	/**
	 * a_nStartPos and a_nEndPos are both inclusive. The bold span ends at a_nEndPos + 1 because
	 * span ends are exclusive.
	 */
	public void drawPopup( String a_strStringToDraw, int a_nStartPos, int a_nEndPos, int a_nMode )
	{
		// Removing first keeps at most one popup window attached; otherwise the old window would
		// stay on screen with no reference left to remove it.
		deleteView();
		m_nDrawMode = a_nMode;
		
		LayoutInflater oInflater = (LayoutInflater)m_oActivity.getSystemService( android.content.Context.LAYOUT_INFLATER_SERVICE );
		// Inflated with no parent because it becomes the root view of its own window.
		m_oView = oInflater.inflate( com.privenex.office.link.R.layout.popup_function_help, null);
		
		LinearLayout oHolderContent = (LinearLayout)m_oView.findViewById( com.privenex.office.link.R.id.holder_function_popup_content );
		
		m_oTextView = new TextView( m_oActivity ){
			
			@Override
			protected void onSizeChanged( int w, int h, int oldw, int oldh ){
				super.onSizeChanged( w, h, oldw, oldh );

				if( m_nDrawMode == INLINE_CELL_MODE ){
					Rect oRect = new Rect();
					m_oInlineCellEdit.getGlobalVisibleRect( oRect );
					
					int nImageBtnWidth = m_oImageBtn.getMeasuredWidth();
					int nImageBtnHeight = m_oImageBtn.getMeasuredHeight();
					
					// Width is the text width plus the button width plus 25. Height is the taller
					// of text + 4 and button + 5. For example, w=200, h=30 and a 40x48 button give
					// 265 by 53.
					if( w > 0 && nImageBtnWidth > 0 ){
						mWindowParams.width = w + nImageBtnWidth + 25;
						mWindowParams.height = h > nImageBtnHeight ? h + 4 : nImageBtnHeight + 5;
					}
					
					// Subtracting the popup's left padding lines its content up with the edit
					// box's left edge; the top sits on the edit box's bottom.
					mWindowParams.x = oRect.left - m_oView.getPaddingLeft();
					mWindowParams.y = oRect.bottom;
					m_bAfterViewSizeChanged = true;
				}
			}
			
		};
		
		// show text with formating
		m_oTextView.setText(a_strStringToDraw, TextView.BufferType.EDITABLE);
		m_oTextView.setTextColor( m_oActivity.getResources().getColor( com.privenex.office.link.R.color.common_list_item_text_color_selector) );
		m_oTextView.setBackgroundResource( android.R.color.transparent );
		StyleSpan oStyle = new StyleSpan(android.graphics.Typeface.BOLD);
		// When start is after end, no text is bolded. For example, start 4 and end 6 bold
		// characters 4 to 6 through the span [4, 7).
		if(a_nStartPos <= a_nEndPos)
			m_oTextView.getEditableText().setSpan(oStyle, a_nStartPos, 
				(a_nEndPos + 1), 0);
				
		LinearLayout.LayoutParams oLinearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
			ViewGroup.LayoutParams.WRAP_CONTENT);
		
		oLinearLayout.gravity = Gravity.CENTER_VERTICAL;
		oLinearLayout.leftMargin = m_oActivity.getResources().getDimensionPixelOffset(com.privenex.office.link.R.dimen.popup_common_padding_left_right );
		
		// add text view
		oHolderContent.addView( m_oTextView, 0, oLinearLayout );
		
		m_oImageBtn = (ImageButton) m_oView.findViewById( com.privenex.office.link.R.id.btn_delete_popup );
		m_oImageBtn.setImageDrawable(RibbonUtils.getDrawableStateList(m_oActivity, com.privenex.office.link.R.drawable.p7_ed_btn_close));
		// The close button goes through deleteView, so isShowFunctionPopup turns false afterwards.
		m_oImageBtn.setOnClickListener( new View.OnClickListener()
		{	
			@Override
			public void onClick( View arg0 )
			{
				deleteView();
			}
		});

		mWindowParams = new WindowManager.LayoutParams();

		// Both sizes start as WRAP_CONTENT; in inline mode the size callback later replaces them
		// with measured pixel sizes.
		mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
		
		if( a_nMode == DEFAULT_MODE ){
			Rect oRect = new Rect();
			m_oInlineCellEdit.getGlobalVisibleRect( oRect );
			mWindowParams.x = oRect.left - m_oView.getPaddingLeft();
			mWindowParams.y = oRect.bottom;
		}
		
		// Touches outside the popup pass to the windows behind, and the popup never takes focus,
		// so typing stays with the formula edit text.
		mWindowParams.flags =   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL 
							  | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							  | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
							  | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		
		mWindowParams.format = PixelFormat.TRANSLUCENT;
		mWindowParams.windowAnimations = 0;

		mWindowManager = (WindowManager) m_oActivity.getSystemService( m_oActivity.WINDOW_SERVICE );
		
		m_oView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener(){
					@Override
					public void onGlobalLayout() {
						m_nCount++;
						
						if( m_nDrawMode == INLINE_CELL_MODE )
						{
							// A failing updateViewLayout is ignored, which leaves the window at
							// its last size and position.
							try{
								if(  m_bAfterViewSizeChanged &&
										m_nCount == m_nNumberOfViews )
								{
											mWindowManager.updateViewLayout( m_oView, mWindowParams );
											m_bAfterViewSizeChanged = false;
											
											m_nCount = 0;
								}
							}
							catch( Exception e )
							{
	
							}
							
						}
					}
				}
				);
		
		// Reset right before addView so that only layout passes of this new window are counted.
		m_nCount = 0;
		mWindowManager.addView( m_oView, mWindowParams );
	}
	
	/**
	 * Does nothing when no popup is attached, so it can be called before every redraw.
	 */
	public void deleteView(){
		if( m_oView != null ){
			mWindowManager.removeView( m_oView );
			m_oView = null;
		}
	}
	
	public boolean isShowFunctionPopup()
	{
		if( m_oView == null )
			return false;
		else
			return true;
	}
}
