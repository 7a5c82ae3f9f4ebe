/*
 * Shows a print-range dialog with three choices (all pages, the current page, or a typed start and
 * end page) and, when the positive button is pressed, passes the chosen page pair to the viewer's
 * print helper through RequestMultiPrint. createView must run before show, onLocale, isVisiable or
 * updatePositiveButton, because it builds m_oDialog and looks up every widget these methods use.
 * The click listeners on the three option rows keep only one check box ticked, turn the page
 * fields on or off, and then call updatePositiveButton. The text watchers hold typed page numbers
 * between 1 and m_pageMax, and onCommand turns the ticked choice into a print request.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.CoNotification;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV.PAPER_INFO;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle;
import com.privenex.office.uxcontrol.uiunit.UiUnitBuilder;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnitView.OnCommandListener;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Dialog;
import com.privenex.util.EditorUtil;

public class UiPrintRangeDialog implements OnTouchListener, OnCommandListener
{
	
	private CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	
	/**
	 * When false, the custom-range row is hidden and the range check box and edit fields are never
	 * looked up, so they stay null; every use of them is guarded by this flag.
	 */
	private boolean		m_bUseSelectPageMode = true;
	private UxDocViewerBase m_oViewerActivity;
	private UiUnit_Dialog	m_oDialog		=	null;
	private EUnitStyle		m_usButton		= null;
	private CharSequence	m_szTitle		= null;
	private CheckBox 		m_oAllPageCheckBox;
	private CheckBox 		m_oCurrentPageCheckBox;
	private CheckBox		m_oSelectPageCheckBox;
	private LinearLayout	m_oLayoutPrintSelect;
	private EditText 		m_oBeforePageEdit;
	private EditText 		m_oAfterPageEdit;
	/**
	 * Read once in the constructor and never refreshed; it is the upper clamp for typed pages and
	 * the last page for "all pages".
	 */
	private int 			m_pageMax;
	private int 			m_nDocType;
	
	private TextView printPageText;
	private TextView docAllPrintText;
	private TextView currentPageText;
	
	/**
	 * First page number placed in the start field; "all pages" also starts printing from 1.
	 */
	static final int PRINTSTARTPAGE  = 1;
	
	public UiPrintRangeDialog(UxDocViewerBase a_oActivity, CharSequence a_szTitle, EUnitStyle a_usButton, int a_nDocType)
	{
		m_oViewerActivity = a_oActivity;
		m_szTitle = a_szTitle;
		m_usButton = a_usButton;		
		// The page count comes from the core interface singleton when the dialog object is built,
		// not when it is shown.
		m_pageMax = m_oCoreInterface.getPageCount();
		m_nDocType = a_nDocType;
		if ( m_nDocType == 2)		// 이 문서 유형은 범위 선택 없이 인쇄 UI.
			m_bUseSelectPageMode = false;
	}

	public void	createView()
	{
		UiUnitBuilder	oBuilder	= new UiUnitBuilder(m_oViewerActivity);

		m_oDialog	= oBuilder.createDialog(m_usButton, R.layout.frame_dialog_print_range);
		m_oDialog.setTitle(m_szTitle);
		m_oDialog.registerCommandListener(this);
		
		// Zeroes the left and right padding of the dialog content's parent while keeping its top
		// and bottom padding.
		View parentview= (View)m_oDialog.getNativeView().getParent();
		parentview.setPadding(0,parentview.getPaddingTop(),0,parentview.getPaddingBottom());

		m_oAllPageCheckBox = (CheckBox)m_oDialog.getNativeDialog().findViewById(R.id.radio_print_all);
		m_oCurrentPageCheckBox = (CheckBox)m_oDialog.getNativeDialog().findViewById(R.id.radio_print_currunt);
		printPageText = (TextView)m_oDialog.getNativeDialog().findViewById(R.id.print_page_textview);
		docAllPrintText = (TextView)m_oDialog.getNativeDialog().findViewById(R.id.doc_all_textview);
		currentPageText = (TextView)m_oDialog.getNativeDialog().findViewById(R.id.current_page_textview);		
		View oDividerView = m_oDialog.getNativeDialog().findViewById(R.id.divider);
		View oPrintSelect = m_oDialog.getNativeDialog().findViewById(R.id.layout_print_select);
		View oPrintCurrent = m_oDialog.getNativeDialog().findViewById(R.id.layout_print_currunt);
		View oPrintAll = m_oDialog.getNativeDialog().findViewById(R.id.layout_print_all);

		if ( m_oViewerActivity.getDocType() == 3 )
		{
			docAllPrintText.setText(R.string.print_all_slides);
			currentPageText.setText(R.string.print_current_slide);
		}
		else if ( m_oViewerActivity.getDocType() == 2)
		{
			oDividerView.setVisibility(View.GONE);
		}
		// All pages is the default choice. updatePositiveButton enables the positive button in any
		// mode other than a ticked custom range.
		m_oAllPageCheckBox.setChecked(true);
			
		if (m_bUseSelectPageMode == true)
		{
			m_oSelectPageCheckBox = (CheckBox)m_oDialog.getNativeDialog().findViewById(R.id.radio_print_select);
			m_oBeforePageEdit = (EditText)m_oDialog.getNativeDialog().findViewById(R.id.print_before_edit);
			m_oAfterPageEdit = (EditText)m_oDialog.getNativeDialog().findViewById(R.id.print_after_edit);
	
			m_oBeforePageEdit.setText(Integer.valueOf(PRINTSTARTPAGE).toString());
			// With a single page the end field is disabled and left empty. onCommand and
			// updatePositiveButton both treat an empty end as page 1 when m_pageMax is 1.
			if( m_pageMax == 1 ) 
				m_oAfterPageEdit.setEnabled(false);
			else
				m_oAfterPageEdit.setText(Integer.valueOf(m_pageMax).toString());

			m_oAfterPageEdit.setOnTouchListener(this);
			m_oBeforePageEdit.setOnTouchListener(this);
			
			// Choosing the custom range enables the start field. It enables the end field only
			// when there is more than one page, then focuses the start field. The soft keyboard is
			// shown only when EditorUtil does not report an accessory keyboard.
			oPrintSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					m_oSelectPageCheckBox.setChecked(true);
					m_oAllPageCheckBox.setChecked(false);
					m_oCurrentPageCheckBox.setChecked(false);
					m_oBeforePageEdit.setEnabled(true);
					m_oBeforePageEdit.setFocusable(true);
					m_oBeforePageEdit.setFocusableInTouchMode(true);
					if ( m_pageMax > 1 ) {
						m_oAfterPageEdit.setEnabled(true);
						m_oAfterPageEdit.setFocusable(true);
						m_oAfterPageEdit.setFocusableInTouchMode(true);
						m_oAfterPageEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					m_oBeforePageEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					m_oBeforePageEdit.requestFocus();

					if( !EditorUtil.isAccessoryKeyboardState(m_oViewerActivity) ) {
						EditorUtil.showIme(m_oViewerActivity, m_oBeforePageEdit);
					}
					updatePositiveButton();
				}
			});

			// 하드 키보드 이벤트 처리
			oPrintSelect.setOnKeyListener(new OnKeyListener() {		
				// On key-down, DPAD_RIGHT moves focus from the range row into the start field, but
				// only while that field is enabled. Returning true consumes the key so the default
				// focus search does not also run.
				@Override
				public boolean onKey(View view, int keycode, KeyEvent keyevent) {
					if( keyevent.getAction() == KeyEvent.ACTION_DOWN ) {
						switch (keycode) {
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							if( m_oBeforePageEdit.isEnabled() ) {
								m_oBeforePageEdit.requestFocus();
								return true;
							}
							break;
						}
					}
					return false;
				}
			});
			
			m_oBeforePageEdit.addTextChangedListener(new TextWatcher() {
			    public void afterTextChanged(Editable s) {
			        if(s.toString()!=null && !s.toString().trim().equals("")) {
			        	// Input longer than 10 characters is cut to 10, which fires this watcher
			        	// again on the shorter text. This keeps Long.parseLong within the range of
			        	// a long.
			        	if ( s.toString().length() > 10 ) {
			                m_oBeforePageEdit.setText(s.toString().substring(0, 10));
			        	} else {
			        		// Out-of-range values are replaced and a toast shows the limits. For
			        		// example, with m_pageMax 12, typing "15" becomes "12" and the toast
			        		// shows 1 to 12. The setText call fires the watcher again on the
			        		// clamped value.
			        		if( Long.parseLong(s.toString()) < 1 ) {
			        			m_oBeforePageEdit.setText(Integer.valueOf(1).toString());
			                	EditorUtil.popupInputLimitationToast(m_oViewerActivity, 1, m_pageMax);
			                }
			        		
			        		if( Long.parseLong(s.toString()) > m_pageMax ) {
			        			m_oBeforePageEdit.setText(Integer.valueOf(m_pageMax).toString());
			        			EditorUtil.popupInputLimitationToast(m_oViewerActivity, 1, m_pageMax);
			                }
			        		// Replacing the text moves the cursor, so it is put back at the end of
			        		// the number.
			        		int lenth = m_oBeforePageEdit.length();
			                m_oBeforePageEdit.setSelection(lenth);
			        	}
			        }
			    }
			
			    public void beforeTextChanged(CharSequence s, int start, int count,
			            int after) {
			    }
			
			    public void onTextChanged(CharSequence s, int start, int before,
			            int count) {
			    	// Each edit re-evaluates the positive button, so clearing either field
			    	// disables it at once.
			    	updatePositiveButton();
			    }
			});
			
			// Same clamping as the start field: at most 10 characters, then kept between 1 and
			// m_pageMax with a toast.
			m_oAfterPageEdit.addTextChangedListener(new TextWatcher() {
			    public void afterTextChanged(Editable s) {
			    	if(s.toString()!=null && !s.toString().trim().equals("")) {
			        	if ( s.toString().length() > 10 ) {
			                m_oAfterPageEdit.setText(s.toString().substring(0, 10));
			        	} else {
			                if( Long.parseLong(s.toString()) < 1 ) {
			                	m_oAfterPageEdit.setText(Integer.valueOf(1).toString());
			                	EditorUtil.popupInputLimitationToast(m_oViewerActivity, 1, m_pageMax);
			                }
			        		
			        		if( Long.parseLong(s.toString()) > m_pageMax ) {
			                	m_oAfterPageEdit.setText(Integer.valueOf(m_pageMax).toString());
			                	EditorUtil.popupInputLimitationToast(m_oViewerActivity, 1, m_pageMax);
			                }
			        		int lenth = m_oAfterPageEdit.length();
			                m_oAfterPageEdit.setSelection(lenth);
			        	}	                    
			        }
			    }
			
			    public void beforeTextChanged(CharSequence s, int start, int count,
			            int after) {
			    }
			
			    public void onTextChanged(CharSequence s, int start, int before,
			            int count) {
			    	updatePositiveButton();
			    }
			});
		}
		else
		{
			// Without range mode, the range row is kept only to hide it.
			this.m_oLayoutPrintSelect = (LinearLayout)oPrintSelect;
			this.m_oLayoutPrintSelect.setVisibility(View.GONE);
		}
		
		oPrintAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_oAllPageCheckBox.setChecked(true);
				m_oCurrentPageCheckBox.setChecked(false);
				// The range widgets exist only in range mode. Otherwise only the two remaining
				// check boxes are toggled.
				if (m_bUseSelectPageMode == true)
				{
					m_oSelectPageCheckBox.setChecked(false);
					m_oBeforePageEdit.setEnabled(false);
					m_oBeforePageEdit.setFocusable(false);
					m_oAfterPageEdit.setEnabled(false);
					m_oAfterPageEdit.setFocusable(false);
					m_oBeforePageEdit.clearFocus();
					m_oAfterPageEdit.clearFocus();
				}

				updatePositiveButton();
			}
		});
		
		// Mirrors the all-pages handler with the current-page box ticked instead.
		oPrintCurrent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_oCurrentPageCheckBox.setChecked(true);
				m_oAllPageCheckBox.setChecked(false);
				if (m_bUseSelectPageMode == true)
				{
					m_oSelectPageCheckBox.setChecked(false);
					m_oBeforePageEdit.setEnabled(false);
					m_oBeforePageEdit.setFocusable(false);
					m_oAfterPageEdit.setEnabled(false);
					m_oAfterPageEdit.setFocusable(false);
					m_oBeforePageEdit.clearFocus();
					m_oAfterPageEdit.clearFocus();
				}
				
				
				updatePositiveButton();
			}
		});
	}

	public void	show(boolean _bShow)
	{
		m_oDialog.show(_bShow);
	}
	
	/** 여백값 중 하나라도 0인지 확인 */
	public boolean checkZeroMarginArea() {
		// Returns true as soon as any one of the four margins in the core's page layout info is
		// exactly 0.
		PAPER_INFO oPaperInfo = m_oCoreInterface.getPageLayoutInfo();
		return (oPaperInfo.nTop == 0 || 
		        oPaperInfo.nLeft == 0 ||
		        oPaperInfo.nRight == 0 ||
		        oPaperInfo.nBottom == 0);
	}
	
	/**
	 * A two-button message dialog. Only its positive dismiss re-shows this range dialog, and only
	 * if createView has already built m_oDialog.
	 */
	public void showMarginWarningDialog() {
		
		int title = R.string.string_common_mainmenu_print;
	    int content = R.string.po_msg_pagelayout_custom_maring_all_zero;

		UiMessageDialog msgDialog  = new UiMessageDialog(m_oViewerActivity, m_oViewerActivity.getText(title), m_oViewerActivity.getText(content), EUnitStyle.eUS_Dialog2Button);
		msgDialog.createView();
		msgDialog.registerCommandListener(new OnCommandListener(){
			@Override
			public void onCommand(UiUnitView _oView, EUnitCommand _eUC, Object... _aoParams) {
				switch (_eUC)
				{
				case eUC_DialogPositiveDismiss:
					if(m_oDialog != null)
						m_oDialog.show(true);
					break;
				}
			}
		});
		msgDialog.show(true);
	}
	
	/**
	 * Only the positive dismiss is handled. The first ticked box in the order all, current, range
	 * decides the request, and if none of the branches matches, the dialog simply hides without
	 * printing.
	 */
	@Override
	public void	onCommand(UiUnitView _oView, EUnitCommand _eUC, Object... _aoParams)
	{
		switch (_eUC )
		{
			case eUC_DialogPositiveDismiss:
			{
				if (m_oAllPageCheckBox.isChecked() == true)
				{					
					m_oViewerActivity.getPrintHelper().RequestMultiPrint(1, m_pageMax);
				}
				else if (m_oCurrentPageCheckBox.isChecked() == true)
				{
					// The current page index is used as both the start and end of the request.
					m_oViewerActivity.getPrintHelper().RequestMultiPrint(m_oCoreInterface.getCurrentPageIndex(), m_oCoreInterface.getCurrentPageIndex());	
				}
				else if (m_bUseSelectPageMode == true && m_oSelectPageCheckBox.isChecked() == true
						&& m_oBeforePageEdit.getText() != null && m_oAfterPageEdit.getText() != null
						&& !m_oBeforePageEdit.getText().toString().trim().equals("")
						&& (!m_oAfterPageEdit.getText().toString().trim().equals("") || m_pageMax == 1))
				{					
					// With m_pageMax 1 the end is forced to 1 whatever the end field holds. For
					// example, a start of 1 gives the request (1, 1).
					final int beforePageIndex = Integer.parseInt(m_oBeforePageEdit.getText().toString());					
					int afterPageIndex;							
					if (m_pageMax == 1)
						afterPageIndex =1;
					else
						afterPageIndex =Integer.parseInt(m_oAfterPageEdit.getText().toString());				

					// A reversed range, such as start 5 and end 3, shows an error notification. It
					// leaves through break before m_oDialog.show(false), so the dialog stays open
					// for correction.
					if (beforePageIndex > afterPageIndex)
					{
						int title = R.string.cm_error_title;
						int content = R.string.cm_error_title;
						int comment = R.string.string_viewer_print_print_range;
						CoNotification.Error(m_oViewerActivity, title, content, comment);
						break;
					}
					else
					{	
						// The print request is posted 600 ms later on a Handler bound to the
						// calling thread's looper, after the dialog has been hidden below.
						new Handler().postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								// The fields are parsed again when the delayed task runs rather
								// than reusing the values captured above. The task returns without
								// printing if that later reading is reversed.
								final int beforePageIndex = Integer.parseInt(m_oBeforePageEdit.getText().toString());					
								int afterPageIndex;							
								if (m_pageMax == 1)
									afterPageIndex =1;
								else
									afterPageIndex =Integer.parseInt(m_oAfterPageEdit.getText().toString());

								if (beforePageIndex > afterPageIndex)
									return;
								
								m_oViewerActivity.getPrintHelper().RequestMultiPrint(beforePageIndex, afterPageIndex);
							 }
						}, 600);
					}
				}
								
				// Reached after an all-pages, current-page or accepted range request, and also
				// when the range fields do not qualify.
				m_oDialog.show(false);
				break;
			}
		}
	}
	
	
	/**
     * set listener
     * @param _oOnCommandListener
     */
	UiUnitView.OnCommandListener	m_oCommandListener;
	/**
	 * Stores the listener for outside callers.
	 */
	public void registerCommandListener(OnCommandListener _oOnCommandListener)
	{
		m_oCommandListener	= _oOnCommandListener;
	}
	
	/**
	 * Reads m_oDialog directly, so this needs createView to have run first.
	 */
	public boolean	isVisiable()
	{
		return	m_oDialog.isVisible();
	}
	
	public	void setTitle(CharSequence _szTitle)
	{
		if(m_oDialog != null) 
			m_oDialog.setTitle(_szTitle);
	}
	
	/**
	 * Resets the title and labels to the current locale's strings. It reapplies the slide wording
	 * when getDocType returns 3, as createView does, and sets the custom-range label only in range
	 * mode.
	 */
	public void onLocale(EUnitStyle _nButtonType)
	{			
		m_oDialog.setTitle(R.string.string_viewer_print_print_range);
		docAllPrintText.setText(R.string.print_all_pages);
		currentPageText.setText(R.string.print_current);
		
		if ( m_oViewerActivity.getDocType() == 3 ) {
			docAllPrintText.setText(R.string.print_all_slides);
			currentPageText.setText(R.string.print_current_slide);
		}
		
		if (m_bUseSelectPageMode == true)
		{
			printPageText.setText(R.string.print_custom_range);
		}
		
		m_oDialog.updateButtonDefaultTitle();
	}

	/**
	 * Decides whether the positive button is enabled from the current choice and the fields'
	 * contents.
	 */
	public void updatePositiveButton() {

		// Both fields are null outside range mode, so this returns early without touching the
		// button.
		if (m_oBeforePageEdit == null || m_oAfterPageEdit == null) return;
		
		if ( m_bUseSelectPageMode && m_oSelectPageCheckBox.isChecked() ) {
			Editable BeforePageEdit = m_oBeforePageEdit.getText();
			Editable AfterPageEdit = m_oAfterPageEdit.getText();
			// Both fields non-empty enables the button. For example, "2" and "" with m_pageMax 5
			// disables it, while "1" and "" with m_pageMax 1 passes the next branch because the
			// end field is disabled.
			if (BeforePageEdit.length() >= 1 && AfterPageEdit.length() >= 1) {
				m_oDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);
			} else if( BeforePageEdit.length() == 1 && m_pageMax == 1) {
				m_oDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);
			} else {
				m_oDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, false);
			}
		} else {
			m_oDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);
		}
	}

	/**
	 * When EditorUtil reports an accessory keyboard, a touch only moves focus to the touched field
	 * and is consumed, so the field's own touch handling does not run. Otherwise returning false
	 * leaves the default behaviour.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// 하드키보드가 동작하는 경우만 동작
		if( !EditorUtil.isAccessoryKeyboardState(m_oViewerActivity) )
			return false;
		
		view.requestFocus();
		return true;
	}
}
