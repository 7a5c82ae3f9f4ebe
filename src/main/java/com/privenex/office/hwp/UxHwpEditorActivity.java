/*
 * Editor activity for HWP documents. It sets doc type 6 before the base onCreate, registers one
 * ICoHwpEditorCB as the core's editor listener and picks a gesture detector for each view status.
 * During loading, the first load-complete step creates the HWP status helper if none exists and
 * the final step shows memo shading. On total completion, an existing non-template document
 * restores its view settings from the DOC_VIEW_SETTING preferences, where saveDocSettingData later
 * writes hwp_zoom_rate back. The ribbon navigation bar gets an undo button in view mode 0, and
 * mobile-view and find buttons otherwise.
 */
package com.privenex.office.hwp;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.office.common.ICoDocViewerCB;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.uicontrol.UiEditorFindCallback;
import com.privenex.office.uxcontrol.uicontrol.UiWordFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiPrintRangeDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInfo;
import com.privenex.office.word.UxWordEditBaseActivity;

public class UxHwpEditorActivity extends UxWordEditBaseActivity {

    private final String    LOG_CAT = "UxHwpEditorActivity";
    
	protected int				mMoreMenu;
    UiPrintRangeDialog	        oPrintRangeDialog;
    UiEditorFindCallback		m_oSeekActionCB;
	
    /**
     * Created in onCreate and also assigned to m_oEditorCB, so the base class and the listener
     * registration share one instance.
     */
    private ICoHwpEditorCB m_oHwpCB = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CoLog.d(LOG_CAT, "onCreate");
        
        // Set before super.onCreate, so the type is already in place while the base setup runs.
        setDocType( 6 );
        super.onCreate(savedInstanceState);
        // Edit symbols stay hidden when this preference has never been saved.
        boolean bShowSymbol = getSharedPreferences( "DOC_VIEW_SETTING", 0 ).getBoolean( "hwp_edit_symbol", false );
        mIsShowEditSymbol = bShowSymbol;
        
        mInlinePopup = new UiInlinePopup(this, mEvObjectProc);
        m_oViewerCB = new ICoDocViewerCB(m_oSurfaceView, mEvViewerObjectProc, this);
        // The callback casts this activity and asks it for its toolbar updater during
        // construction; if none exists yet, it retries later in OnObjectPoints.
        m_oHwpCB = new ICoHwpEditorCB(this, mEvObjectProc, m_oClipBoard);
        m_oEditorCB = m_oHwpCB;
        
        mFindCallback = new UiWordFindCallback(this);
        // UiTableInfo is obtained through getInstance, so each editor creation overwrites any
        // border and line-style values left by an earlier one.
        UiTableInfo oTableInfo = UiTableInfo.getInstance();
        oTableInfo.setBorderColor(0xff000000); //최초 초기 값.
        oTableInfo.setBorderWidth(22); //최초 초기 값.
        oTableInfo.setHwpLineStyle(0); //최초 초기 값.
    }
    
    @Override
    public void setEvListener() {
        // The same HWP callback fills the second and third listener slots, and the last three are
        // null.
        m_oCoreInterface.setListener(m_oViewerCB, m_oHwpCB, m_oHwpCB, null, null, null);
    }

    @Override
    public void setGestureDetector(UxDocViewerBase.GestureStatus eStatus) {
        switch(eStatus) {
            case Viewer:
                m_oGestureDetector = new UxHwpViewerGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
                break;
            case Editor:
                m_oGestureDetector = new UxHwpGestureDetector(this, m_oSurfaceView, m_oCaretHandler, mEvObjectProc, this);
                break;
            case FreeDraw:
                m_oGestureDetector = new UxFreeDrawGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
                break;
            // Other statuses go to the base class and return early, so setGestureHandler below
            // runs only for the three detectors created here.
            default:
                super.setGestureDetector(eStatus);
                return;
        }
        m_oSurfaceView.setGestureHandler(m_oGestureDetector);
    }

    @Override
    public Bitmap OnGetRulerbarBitmap(int nWidth, int nHeight) {
        return super.OnGetRulerbarBitmap(nWidth, nHeight);
    }
    
    @Override
    protected void onLoadCompleteFirstStep() {
        super.onLoadCompleteFirstStep();
        
        if(m_bLoadCompleted == false) {
        }        
        // The helper is created once, on the first pass that finds it null, and refreshed on every
        // pass.
        if(m_oCoreStatusHelper == null) {
        	m_oCoreStatusHelper = new UxHwpCoreStatusHelper(this, m_oClipBoard, mEvObjectProc);
        }
        m_oCoreStatusHelper.update();
    }
    
    @Override
    protected void onLoadCompleteLegacyStep() {
        super.onLoadCompleteLegacyStep();
    }
    
    @Override
    protected void onLoadCompleteFinalStep() {
        super.onLoadCompleteFinalStep();
        m_oCoreInterface.showMemoShade();
    }
    
    @Override
    public void onTotalLoadComplete() {
        super.onTotalLoadComplete();

        // New files skip view restoration entirely; new template files only fit to width, and
        // other files restore saved settings, then refresh ribbon state.
        if(isNewFile() == false) {
        	if(isNewTemplateFile() == true) {
        		fitWidthMode();
        	} else {
                initViewMode();
        		// 로딩 직후 리본상태 업데이트
                mRibbonProvider.updateRibbonUnitState();
        	}
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation and locale are compared with cached values, so the change hooks run only on
        // real changes. The first locale seen is cached without calling onChangeLocale, and the
        // base handler runs last.
        if( m_nOrientation != newConfig.orientation )
        {
            m_nOrientation = newConfig.orientation;
            onChangeOrientation( m_nOrientation );
        }
        if( m_oLocaleType == null )
            m_oLocaleType = newConfig.locale;
        else
        {
            if( !newConfig.locale.equals(m_oLocaleType) )
            {
                m_oLocaleType = newConfig.locale;
                onChangeLocale();
            }
        }
        
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onChangeOrientation(int nOrientation) {
        super.onChangeOrientation(nOrientation);
    }
    
    @Override
    protected void onChangeLocale() {
        super.onChangeLocale();
    }
    
    /**
     * Restores full width, reflow and zoom from DOC_VIEW_SETTING. Each missing key defaults to off
     * or 0, and a zoom of 0 falls back to fit width.
     */
    private void initViewMode() {
        SharedPreferences pref = getSharedPreferences( "DOC_VIEW_SETTING",  0 );
        if( pref.getBoolean( "hwp_full_with_view", false ) == true )
            setFullWidthView(true);
        else
            setFullWidthView(false);
        
        if( pref.getBoolean( "hwp_reflowtext", false ) == true )
        {
            setTextReflow(true);
            
            // The reflow toast appears only on phones and only for existing files.
            if (mIsPhone && isNewFile() == false )
                Toast.makeText(this, R.string.string_reflow_text_opened, Toast.LENGTH_SHORT).show();
        }
        
        
        
        int zoomRate = pref.getInt( "hwp_zoom_rate", 0 );
        if( zoomRate != 0 )
        {
            // Zoom-rate display is suppressed while the saved zoom and scroll are applied, then
            // turned back on.
            setNotShowZoomRate(true);
            m_oCoreInterface.setZoom(zoomRate);
            m_oCoreInterface.setScroll(4, 0 , 0 , 0 , 0);
            setNotShowZoomRate(false);
        }
        else
        {
            fitWidthMode();
        }
    }
    

	@Override
	public void changeEditViewMode(int viewMode, int editType) {
		super.changeEditViewMode(viewMode, editType);
	}
	
	@Override
	public void adaptChangedActionbar() {
		super.adaptChangedActionbar();
		
	    // After the base adaptation, the drawing-mode menu is hidden whenever it exists.
	    if(menuDrawingMode != null) {
	        menuDrawingMode.setVisibility(View.GONE);
	    }
	}
    
    
    @Override
    protected void initRibbonTabNavigationBarEvent() {
        if(getViewMode() == 0) {
            phoneTabNavEventEditMode();
        } else {
	        phoneTabNavEventViewMode();
        }
    }
    
    /**
     * Clears the second navigation button and makes the third one undo. Its enabled state follows
     * canUndo and is left unchanged while the status helper is still null.
     */
    private void phoneTabNavEventEditMode() {

	    // discard navigation button
	    mRibbonProvider.setSecondButton(0, null);

        // undo navigation button
	    mRibbonProvider.setThirdButton (R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                actionUndo();
            }
        }, 
        
        new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            
            @Override
            public void onUpdateNavigationBarStatus(View oUndoView) {
                if(m_oCoreStatusHelper != null) {
                    boolean bCoreUndoFlag = m_oCoreStatusHelper.canUndo();
                    oUndoView.setEnabled(bCoreUndoFlag);
                }
            }
        }, false);
        
    }
    
    /**
     * The second button toggles mobile view and refreshes ribbon state, with its selected state
     * mirroring the current mode; the third button starts find mode and has no status listener.
     */
    private void phoneTabNavEventViewMode() {
        mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_mobileview_selector, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setMobileViewMode(!isMobileViewMode());
                mRibbonProvider.updateRibbonUnitState();
            }
        }, 
        
        new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            
            @Override
            public void onUpdateNavigationBarStatus(View oMobileViewView) {
                oMobileViewView.setSelected(isMobileViewMode());
            }
        }, true);
        
        mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                startFindMode(false);
            }
        }, null, true);
    }
    
    @Override
    public void showMemo() {
        super.showMemo();
    }
    
    @Override
    public void addMemo() {
        super.addMemo();
    }
    
    @Override
    protected void saveDocSettingData( String fileId ) {
            SharedPreferences pref = getSharedPreferences( "DOC_VIEW_SETTING",  0 );
            SharedPreferences.Editor prefEdit = pref.edit();
            
            // In word mobile view with a nonzero mPrevMobileViewModeZoomRate, that value is saved
            // instead of the current ratio; a zero value falls back to the current ratio.
            if(CoCoreFunctionInterface.getInstance().isWordMobileViewMode() && mPrevMobileViewModeZoomRate != 0)
            {
                prefEdit.putInt( "hwp_zoom_rate", mPrevMobileViewModeZoomRate);
            }
            else
            {
                prefEdit.putInt( "hwp_zoom_rate", m_oCoreInterface.getCurrentZoomRatio() );
            }
    
            // commit writes synchronously, and initViewMode reads this key when the next document
            // finishes loading.
            prefEdit.commit();
    }
}
