/*
 * Builds a drawing-property popup with a point-size picker and two colour palettes, and takes
 * every value from subclasses through abstract hooks. onCreateView inflates the layout and stores
 * the widgets. onCreate then fills them in a fixed order and only afterwards sets m_bInitialized,
 * which both listener callbacks check before passing changes on to setSizeUI or setColorUI. A size
 * or colour hook that returns VIEW_GONE hides its widget instead of initialising it.
 */
package com.privenex.office.uxcontrol.uicontrol.viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.common.UDM;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.uicontrol.UiPropertyEditPage;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;

public abstract class UiPanelDrawingProperty extends UiPropertyEditPage implements UiHorizontalNumberPicker.OnValueChangeListener, UiColorPaletteView.OnColorChangedListener {
    
    protected boolean isPriminum;
    private TextView m_oTitle;
    private UiColorPaletteView m_oPalatteColor;
    private UiColorPaletteView m_oPalatteColorFill;
    private UiHorizontalNumberPicker mSizePicker;

    /**
     * Sentinel that getInitSize, getInitColor or getInitColorFill return to hide the matching
     * picker; getTitleText hides the title by returning null instead.
     */
    public static final int VIEW_GONE = -2;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        
        View view = inflater.inflate(R.layout.frame_pdf_drawing_property_popup, container, false);
        
        m_oTitle = (TextView) view.findViewById(R.id.title);
        mSizePicker = (UiHorizontalNumberPicker) view.findViewById(R.id.size_picker);
        mSizePicker.setUnit("pt");
        
        // Bounds are set here, and the starting value is applied later in onCreate by
        // initSizePicker.
        mSizePicker.setMinValue(this.getMinValue());
        mSizePicker.setMaxValue(this.getMaxValue());
        mSizePicker.UpdateValues();
        
        // Shows sizes as whole numbers: Math.round turns 12.4 into "12" and 2.5 into "3".
        UiHorizontalNumberPicker.Formatter oFormatter = new UiHorizontalNumberPicker.Formatter() {
            public String format(float arg0) {
                return Integer.toString(Math.round(arg0));
            }           
        };
        mSizePicker.setFormatter(oFormatter);
        
        m_oPalatteColor = (UiColorPaletteView) view.findViewById(R.id.paletteview);
        m_oPalatteColorFill = (UiColorPaletteView) view.findViewById(R.id.paletteview_fill);
        
        return view;
    }
    
    @Override
    public void onCreate() {
        // Relies on onCreateView having assigned every widget field. initColorPalatteType runs
        // before the two colour initialisers, so their setSelectIfPossible calls come after both
        // palettes have received their preference colours.
        this.initTitle();
        this.initSizePicker();
        this.initColorPalatteType();
        this.initColorPicker();
        this.initColorFillPicker();
        
        // Set last, so any listener callback that arrives before this point is ignored.
        m_bInitialized = true;
    }
    
    private void initTitle() {
        String szTitle = getTitleText();
        if (szTitle != null) {
            m_oTitle.setText("" + szTitle);
        } else {
            m_oTitle.setVisibility(View.GONE);
        }
    }
    
    private void initSizePicker() {
        int nInitSize = this.getInitSize();
        if (nInitSize != UiPanelDrawingProperty.VIEW_GONE) {
            // The value is set before the listener is attached, so the starting size never reaches
            // setSizeUI.
            mSizePicker.setValue(nInitSize);
            mSizePicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
            mSizePicker.setOnValueChangedListener(this);
        } else {
            mSizePicker.setVisibility(View.GONE);
        }
    }
    
    private void initColorPicker() {
        int nInitColor = this.getInitColor();
        if (nInitColor != UiPanelDrawingProperty.VIEW_GONE) {
            // The selection is made before this fragment listens, so the starting colour is not
            // sent to setColorUI.
            m_oPalatteColor.setSelectIfPossible(nInitColor);
            m_oPalatteColor.setOnColorChangedListener(this);
        } else {
            m_oPalatteColor.setVisibility(View.GONE);
        }
    }
    
    private void initColorFillPicker() {
        int nInitColor = this.getInitColorFill();
        if (nInitColor != UiPanelDrawingProperty.VIEW_GONE) {
            // Visibility is set both ways here, so whether the fill palette shows depends only on
            // getInitColorFill.
            m_oPalatteColorFill.setVisibility(View.VISIBLE);
            m_oPalatteColorFill.setSelectIfPossible(nInitColor);
            m_oPalatteColorFill.setOnColorChangedListener(this);
        } else {
            m_oPalatteColorFill.setVisibility(View.GONE);
        }
    }
    
    private void initColorPalatteType() {
        UDM.preferenceColor nInitPalatteType = this.getInitColorPalatteType();
        
        // The first setup passes true; OnColorChanged later passes false when it refreshes a
        // palette.
        m_oPalatteColor.setPreferenceColors(nInitPalatteType, true);
        m_oPalatteColorFill.setPreferenceColors(nInitPalatteType, true);
    }

    // OnColorChangedListener override
    public void OnColorChanged(UiColorPaletteView oView, int nSelColor) {
        // Both palettes register this listener and oView is not examined, so a pick in either
        // palette reaches setColorUI. Afterwards only m_oPalatteColor has its preference colours
        // set again, this time with false.
        if (m_bInitialized) {
            this.setColorUI(nSelColor);
            
            UDM.preferenceColor nInitPalatteType = this.getInitColorPalatteType();
            m_oPalatteColor.setPreferenceColors(nInitPalatteType, false);
        }
    }
    
    // OnValueChangeListener override
    @Override
    public void onValueChange(View picker, float oldVal, float newVal) {
        // Both values are passed through unchanged, so a subclass can work with the step as well
        // as the new size.
        if (m_bInitialized) {
            this.setSizeUI(oldVal, newVal);
        }
    }
    
    /**
     * Toggles all four widgets together, including any hidden through VIEW_GONE.
     */
    protected void setEnable(boolean bEnable) {
        m_oTitle.setEnabled(bEnable);
        mSizePicker.setEnabled(bEnable);
        m_oPalatteColor.setEnabled(bEnable);
        m_oPalatteColorFill.setEnabled(bEnable);
    }
    
    
    /**
     * Returning null hides the title view.
     */
    protected abstract String getTitleText();
    
    protected abstract int getMinValue();
    protected abstract int getMaxValue();
    /**
     * Returning VIEW_GONE hides the size picker.
     */
    protected abstract int getInitSize();
    
    /**
     * Returning VIEW_GONE hides m_oPalatteColor.
     */
    protected abstract int getInitColor();
    
    /**
     * Returning VIEW_GONE hides m_oPalatteColorFill; any other value shows it.
     */
    protected abstract int getInitColorFill();
    
    /**
     * Called only once m_bInitialized is set, with the picker's previous and new values.
     */
    protected abstract void setSizeUI(float fOldVal, float fNewVal);
    
    protected abstract void setColorUI(int nSelColor);
    
    /**
     * Read once during setup in initColorPalatteType and again on every colour change.
     */
    protected abstract UDM.preferenceColor getInitColorPalatteType();
}
