/*
 * Dialog for resizing the selected objects and, when the object handler's hasUnrotableObject
 * reports true, rotating them. initLayout sets up a keypad, a resize view and a rotate view, and
 * prefills each value only where all selected objects agree. Both views report validity through
 * the listener callbacks, which together control the OK button. The OK handler applies the changed
 * size first, then the rotation, and then dismisses the dialog.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiResizeView;
import com.privenex.office.uxcontrol.uicontrol.common.UiRotateView;

public class UiResizeRotateFragment extends UiCommonBaseDialogFragment implements UiResizeView.ResizeConfirmListener, UiRotateView.RotateConfirmListener {
	public static final String Tag = "UiResizeRotateFragment";
	protected UiResizeView mResizeView;
    protected UiRotateView mRotateView;
	protected View mMarginView;
	private UiKeyPadView mKeyPadView;
	protected UxDocEditorBase m_oEditorBase;
	
	private CoCoreFunctionInterface m_oCoreInterface;
	/**
	 * Both flags start false, so the callbacks call setPositiveButtonEnable(true) only after both
	 * views have reported a valid state.
	 */
	private boolean mIsSizeValid = false;
	private boolean mIsAngleValid = false;
	
	public static UiResizeRotateFragment newInstance() {
        return new UiResizeRotateFragment();
    }
	
	@Override
	protected int getDialogWidth() {
		return 360;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_resize;
	}

	@Override
	protected void onOKButtonClick() {
		// A negative width or height from the resize view means that dimension was left out. For
		// example, width 5 with height -1 calls only changeShapeWidth(5), and if both are negative
		// no size call is made.
		if (mResizeView.isModified()) {
			float width = mResizeView.getResizeWidth();
			float height = mResizeView.getResizeHeight();
			
			boolean isWidthExist = width >= 0 ? true : false;
			boolean isHeightExist = height >= 0 ? true : false;
			try {
				if (isWidthExist && isHeightExist)
					m_oCoreInterface.changeShapeSize(width, height, true);
				if (isWidthExist && !isHeightExist)
					m_oCoreInterface.changeShapeWidth(width, true);
				if (!isWidthExist && isHeightExist)
					m_oCoreInterface.changeShapeHeight(height, true);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		if (mRotateView.isModified()) {
			// Rotation is applied after the size change, using the editor's document type.
			mRotateView.execute(m_oEditorBase.getDocType());
		}
		
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected String getTitleString(Context context) {
	    // m_oEditorBase is assigned only here, and initLayout and its helpers dereference it, so
	    // this must run before initLayout.
	    if (m_oEditorBase == null)
	        m_oEditorBase = (UxDocEditorBase)UiNavigationController.getInstance().getActivity();
	    
	    if (m_oEditorBase.getObjectHandler().hasUnrotableObject())
	        return context.getString(R.string.string_contextmenu_object_resize_rotate);
	    else
	        return context.getString(R.string.string_contextmenu_object_resize);
	}

	@Override
	protected void initLayout(Dialog dialog) {
	    // Must be set before initResizeView, which reads shape sizes through it.
	    m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	    
	    mMarginView = mView.findViewById(R.id.rotate_top_margin);
	    mMarginView.setVisibility(View.VISIBLE);
	    
		initKeyPadView();
		initResizeView();
		initRotateView();
		
		// The rotate section and its top margin stay visible only when hasUnrotableObject is true,
		// which matches the title chosen in getTitleString.
		if (!m_oEditorBase.getObjectHandler().hasUnrotableObject()) {
		        mRotateView.setVisibility(View.GONE);
		        mMarginView.setVisibility(View.GONE);
		    }
	}

	private void initResizeView() {
		mResizeView = (UiResizeView)mView.findViewById(R.id.uiresize_view);
        mResizeView.setResizeConfirmListener(this);
        boolean widthEqual = m_oEditorBase.getObjectHandler().isEveryObjectsWidthEqual();  
        boolean heightEqual = m_oEditorBase.getObjectHandler().isEveryObjectsHeightEqual();
        
        // Keep-ratio is offered only when all selected objects share both width and height. An
        // origin value is filled in only for a dimension they all share.
        if(widthEqual && heightEqual) {
            mResizeView.setEnableKeepRatio(true);
        } else {
            mResizeView.setEnableKeepRatio(false);
        } 
                                       
        if(widthEqual)
            mResizeView.setOriginWidth(m_oCoreInterface.getShapeSize().nWidth);
        
        if(heightEqual)
            mResizeView.setOriginHeight(m_oCoreInterface.getShapeSize().nHeight);
        
        // Phones use the system keyboard and hide the keypad view; other UIs use the custom keypad
        // with the Point button type.
        if (RibbonProvider.isUiTypePhone())
        	mResizeView.setUseCustomKeypad(false);
        else
        	mResizeView.setUseCustomKeypad(true);
	}
	
	private void initRotateView() {
		mRotateView = (UiRotateView)mView.findViewById(R.id.uirotate_view);
		mRotateView.setVisibility(View.VISIBLE);
		mRotateView.setRotateConfirmListener(this);
        
        // The current angle is prefilled only when all selected objects have the same angle.
        if(m_oEditorBase.getObjectHandler().isEveryObjectsAngleEqual()) {        
        	mRotateView.setOriAngle(m_oEditorBase.getObjectHandler().getRotateAngle());
        }
		
        if (RibbonProvider.isUiTypePhone())
            mRotateView.setUseCustomKeypad(false);
        else
            mRotateView.setUseCustomKeypad(true);
	}

	private void initKeyPadView() {
		mKeyPadView = (UiKeyPadView)mView.findViewById(R.id.ui_keypad_view);
		if (RibbonProvider.isUiTypePhone())
			mKeyPadView.setVisibility(View.GONE);
		else
			mKeyPadView.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
	}

	@Override
	public void OnResizeConfirmStateChanged(boolean bPossible) {
		mIsSizeValid = bPossible;
		setPositiveButtonEnable(mIsSizeValid && mIsAngleValid);
	}
	
	@Override
	public void OnResizeHasFocus(EditText editText) {
		mKeyPadView.setEditText(editText);
	}

	@Override
	public void OnRotateConfirmStateChanged(boolean bPossible) {
		mIsAngleValid = bPossible;
		setPositiveButtonEnable(mIsSizeValid && mIsAngleValid);
	}

	@Override
	public void OnRotateHasFocus(EditText editText) {
		// Rotate fields use the same keypad as the resize fields.
		OnResizeHasFocus(editText);
	}
	
	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}
	
}
