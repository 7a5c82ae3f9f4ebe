/*
 * Builds a pen settings dropdown with a stroke preview, a pen size picker, a color palette with a
 * "more color" entry and pen type buttons, then wires them to abstract hooks that subclasses
 * implement. Size changes go through setSpinValue, and colors picked in the full picker go through
 * setColorPalette. Color changes from the palette itself are kept in mCurrentColor and shown on
 * the preview. The constructor calls initControler, which needs the views that onCreateView stores
 * in fields, so those must already be set when it runs. Size and color changes also record events
 * through DocumentLogManager.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.UDM;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.office.uxcontrol.uicontrol.UiColorPickerDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.UiToolbarDropdown;
import com.privenex.office.uxcontrol.uicontrol.UiViewerDrawingStrokePreView;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

public abstract class UiPenSettingDialog extends UiToolbarDropdown
{
    /**
     * Number of columns passed to the color palette grid.
     */
    private final int COLOR_PALETTE_VIEW_COLUMNS = 6;

    /**
     * Toolbar item id the dropdown was opened for; used only to choose the tablet log label.
     */
    private int mSelectId;

    /**
     * Color picker position computed by setColorPickerPosition; stays -1 until a position is
     * computed.
     */
    public int m_nPosX = -1;
    public int m_nPosY = -1;

    protected UxSurfaceView m_oSurfaceView;
    protected CoCoreFunctionInterface m_oCoreInterface;
    protected Activity m_oActivity;

    /**
     * Last color chosen in the palette, or the initial pen color; it seeds the full color picker.
     */
    private int mCurrentColor;

    protected UiViewerDrawingStrokePreView m_oStrokePreveiw;
    protected UiHorizontalNumberPicker mPenSizeControl;
    protected ImageButton mButtonHighlight;
    protected ImageButton mButtonPencil;
    protected ImageButton mButtonRuler;
    protected View mOtherColorView;
    protected UiColorPaletteView m_oColorPaletteView;
    private View mPriminumDumiView;
    private LinearLayout mPenTypeLayout;
    public static final int CORE_PEN_SIZE_MAX = 500;
    public static final int PEN_SIZE_MIN = 2;
    public static final int PEN_SIZE_LEVEL_1 = 2;
    public static final int PEN_SIZE_LEVEL_2 = 8;
    public static final int PEN_SIZE_LEVEL_3 = 16;
    public static final int PEN_SIZE_LEVEL_4 = 24;
    public static final int PEN_SIZE_LEVEL_5 = 32;
    public static final int PEN_SIZE_LEVEL_6 = 40;
    /**
     * The size picker's upper bound comes from this chain, so the picker tops out at 40.
     */
    public static final int PEN_SIZE_MAX_PROGRESS_VALRUE = PEN_SIZE_LEVEL_6;
    public static final int SPIN_CONTROL_MAX = PEN_SIZE_MAX_PROGRESS_VALRUE;

    public final int PEN_TRANSPARENCY = 255;

    public final int PENCIL_MODE = 2;
    public final int HIGHLIGHT_MODE = 5;
    public final int LINEAR_MODE = 8;
    /**
     * Starts as pencil mode; the phone branch of getLogEventLabel reads it to pick a label.
     */
    public int mPenMode = PENCIL_MODE;

    public UiPenSettingDialog(Activity a_oActivity, UxSurfaceView a_oSurface, int a_nSelectId, int a_nWidth, int initPenSize, int initPenColor)
    {
        super(a_oActivity, a_nSelectId, a_nWidth);
        m_oActivity = a_oActivity;
        m_oSurfaceView = a_oSurface;
        m_oCoreInterface = CoCoreFunctionInterface.getInstance();
        // Converts the pen size into a picker factor by integer division by 12, for example 24
        // gives 2, 30 also gives 2 and 5 gives 0.
        int factor = initPenSize / (PEN_SIZE_LEVEL_2 + 4);
        mSelectId = a_nSelectId;
        initControler(factor, initPenColor);
        setSpinValue(factor);
        setColorPalette(initPenColor);
    }

    public UiPenSettingDialog(Activity a_oActivity, UxSurfaceView a_oSurface, int a_nSelectId, int a_nWidth, int initPenSize, int initPenColor, int initPenMode)
    {
        // Runs the full initialization first, then applies the mode through the subclass hook so
        // the hook sees ready controls.
        this(a_oActivity, a_oSurface, a_nSelectId, a_nWidth, initPenSize, initPenColor);
        setPenMode(initPenMode);
    }

    /**
     * Chooses an event label from the toolbar id on tablets and from mPenMode on phones; returns
     * null when neither branch matches.
     */
    private String getLogEventLabel()
    {
        String strEventLabel = null;

        if (DeviceUtil.isTablet(m_oActivity) == true)   // tablet 인 경우
        {
            if (this.mSelectId == R.id.pad_highlighter)
            {
                strEventLabel = "Pen.Highlighter";
            }
            else if (this.mSelectId == R.id.pad_ruler)
            {
                strEventLabel = "Pen.Ruler";
            }
            else if (this.mSelectId == R.id.pad_ink)
            {
                strEventLabel = "Pen.Color";
            }
        }
        else if (DeviceUtil.isPhone(m_oActivity) == true)   // phone 인 경우
        {
            if (mPenMode == PENCIL_MODE)
                strEventLabel = "Pen.Size";
            else if (mPenMode == 1)
                strEventLabel = "Pen.Color";
            else if (mPenMode == HIGHLIGHT_MODE)        // 형광펜
                strEventLabel = "Pen.Highlighter";
            else if (mPenMode == LINEAR_MODE)
                strEventLabel = "Pen.Ruler";
        }

        return strEventLabel;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected View onCreateView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.frame_viewer_drawing_dialog_layout, null, false);

        m_oColorPaletteView = (UiColorPaletteView) contentView.findViewById(R.id.color_palette_view);

        m_oStrokePreveiw = (UiViewerDrawingStrokePreView) contentView.findViewById(R.id.stroke_preview);


        // Users without a premium or plan subscription get a disabled stroke preview.
        boolean premiumUserYn = PoLinkUserInfo.getInstance().isPremiumServiceUser()
				|| PoLinkUserInfo.getInstance().isLgPlanServiceUser();
        if (premiumUserYn == false) {
        	m_oStrokePreveiw.setEnabled(false);
		}


        mPenSizeControl = (UiHorizontalNumberPicker) contentView.findViewById(R.id.pen_size);
        mOtherColorView = contentView.findViewById(R.id.other_color_item);
        mPenTypeLayout = (LinearLayout) contentView.findViewById(R.id.pen_type);
        mPriminumDumiView = contentView.findViewById(R.id.premium_dummy_view);

        mButtonPencil = (ImageButton) contentView.findViewById(R.id.drawing_pen_type);

        // Each pen type button gets its own background from getCommonBackground, so only the
        // selected state shows a drawable.
        mButtonPencil.setBackground(getCommonBackground());

        mButtonHighlight = (ImageButton) contentView.findViewById(R.id.drawing_highlighter_type);

        mButtonHighlight.setBackground(getCommonBackground());

        mButtonRuler = (ImageButton) contentView.findViewById(R.id.drawing_ruler_type);

        mButtonRuler.setBackground(getCommonBackground());

        UiPremiumFrameLayout premiumFrameLayout = (UiPremiumFrameLayout)contentView.findViewById(R.id.premiumFrameLayout);
        // Sets the premium overlay to the pen message type and turns on its premium check.
        premiumFrameLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen);
        premiumFrameLayout.setPremiumServiceCheckActivate(true);

        return contentView;
    }

    private void initControler(int factor, int initPenColor)
    {
        initPenSizeControl(factor);
        initColorPalette(initPenColor);

        // tablet 인 경우 펜 타입을 제거한다.
        if (DeviceUtil.isTablet(m_oActivity) == true)
        {
            mPenTypeLayout.setVisibility(View.GONE);

            int dumiSize = EditorUtil.dipToPixel(m_oActivity, 247);
            mPriminumDumiView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dumiSize));
        }
    }

    protected void initPenSizeControl(int factor)
    {
        // The picker works with floats; the integer factor is widened before being set as the
        // current value.
        float currentValue = (float) factor;

        m_oStrokePreveiw.updatePreview();
        mPenSizeControl.setCriterionPointValue(2);
        // Limits the picker to whole steps from 1 to 40.
        mPenSizeControl.setMinValue(1);
        mPenSizeControl.setMaxValue(SPIN_CONTROL_MAX);
        mPenSizeControl.setStep(1);
        mPenSizeControl.setVariationValue(1);
        mPenSizeControl.UpdateValues();

        UiHorizontalNumberPicker.Formatter oFormatter = new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value)
            {
                // Displays the value rounded, for example 2.5 shows as 3 and 2.4 as 2.
                return Integer.toString(Math.round(value));
            }
        };
        mPenSizeControl.setFormatter(oFormatter);
        mPenSizeControl.setValue(currentValue);

        mPenSizeControl.setOnValueChangedListener(new UiHorizontalNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(View picker, float oldVal, float newVal) {
                // The cast truncates, so 3.7 reaches setSpinValue as 3 even though the picker
                // would display 4.
                int factor = (int) newVal;

                setSpinValue(factor);

                // 선굵기 크기변경시 로그 남김
                DocumentLogManager.getInstance().recordPaymentEvent("Pen.Size");
            }
        });
    }

    protected void initColorPalette(int initPenColor)
    {
        this.getActivity().getResources().obtainTypedArray(getInitArrayColor());

        // Loads the stored ink color set into the palette.
        m_oColorPaletteView.setPreferenceColors(UDM.preferenceColor.INK_COLORS, true);

        m_oColorPaletteView.setColorColumnCount(COLOR_PALETTE_VIEW_COLUMNS);

        m_oColorPaletteView.setOnColorChangedListener(new UiColorPaletteView.OnColorChangedListener() {
            @Override
            public void OnColorChanged(UiColorPaletteView oView, int nSelColor) {

                // Remembers the color so a later "more color" picker opens on it.
                mCurrentColor = nSelColor;
                m_oStrokePreveiw.setCurColor(nSelColor);

                // 선색상 변경시 로그 남김
                DocumentLogManager.getInstance().recordPaymentEvent("Pen.Color");

            }

        });

        // Sets the initial color without firing the listener, so no color event is logged and the
        // preview is not changed during setup.
        m_oColorPaletteView.setColorWithoutCallBack(initPenColor);

        mOtherColorView.setClickable(true);
        mOtherColorView.setFocusable(true);
        mOtherColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full color picker and logs a color event on every click, even if no
                // color is chosen.
                showColorPickDialog();

                // 선색상 변경시(more) 로그 남김
                DocumentLogManager.getInstance().recordPaymentEvent("Pen.Color");
            }
        });

        ((ImageView) mOtherColorView.findViewById(R.id.image)).setImageResource(R.drawable.p7_rb_ico_colorother);
        ((TextView) mOtherColorView.findViewById(R.id.name)).setText(getActivity().getString(R.string.common_color_more_color));
        ((ImageView) mOtherColorView.findViewById(R.id.option)).setImageResource(R.drawable.p7_pop_ico_listarrow);

        // Assigned after wiring the palette so the picker starts from the initial color.
        mCurrentColor = initPenColor;
    }

    /**
     * Empty inner subclass; being non-static, each instance holds a reference to the enclosing
     * dialog.
     */
    public class UiViewerDrawingColorPickerDialogFragment extends UiColorPickerDialogFragment
    {

    }

    private void showColorPickDialog() {

        final UiColorPickerDialogFragment dialogFragment = UiColorPickerDialogFragment.newInstance(mCurrentColor, 0);

        dialogFragment.setOnColorChangeListener(new ColorPickerListener() {

            @Override
            public boolean isUseAlpha() {
                // Alpha is turned off, so only the RGB choice matters.
                return false;
            }

            @Override
            public void onColorChanged(int color, int alpha) {
                // Routes the picked color through the subclass hook, then closes the picker.
                setColorPalette(color);
                dialogFragment.dismiss();
            }
        });

        // Only document viewer activities are asked to redraw after resuming.
        if( m_oActivity instanceof UxDocViewerBase ) {
            ((UxDocViewerBase)m_oActivity).setPostResumeRedraw();
        }
        dialogFragment.show();
    }

    private void setColorPickerPosition()
    {
        int nColorPickerWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.common_color_picker_popup_width);

        // Positions the picker only when it fits within the surface width; otherwise the previous
        // position stays unchanged.
        if (nColorPickerWidth <= m_oSurfaceView.getWidth()) {
            WindowManager.LayoutParams oLayoutParams = this.getDialogView().getWindow().getAttributes();

            // Places the picker 1 px right of the dialog and 8 px below its top.
            m_nPosX = oLayoutParams.x + oLayoutParams.width + 1;
            m_nPosY = oLayoutParams.y + 8;

            // With a 1000 px surface, a 300 px picker and a dialog at x 500 with width 400, the
            // right side gives 901; 901 + 300 exceeds 1000, so the picker moves left to 200.
            if (m_nPosX + nColorPickerWidth > m_oSurfaceView.getWidth())
                m_nPosX = oLayoutParams.x - nColorPickerWidth;

            // With the dialog at x 100 and width 800, the right side gives 901, which overflows,
            // and the left side gives -200, so it falls back to x 100.
            if (m_nPosX < 0)
                m_nPosX = oLayoutParams.x;
        }
    }

    public void onConfigurationChanged()
    {
        // Recomputes the dropdown position after a configuration change, such as a rotation.
        super.setDialogPosition();
    }

    /**
     * Hooks supplied by subclasses; the constructor calls setSpinValue and setColorPalette, and
     * the picker listener and color dialog call them again.
     */
    abstract protected int getInitArrayColor();
    abstract protected void setSpinValue(int factor);
    abstract protected void setColorPalette(int penColor);
    abstract protected void setTransparency(int penTransparency);
    abstract protected void setPenMode(int nMode);

    private StateListDrawable getCommonBackground() {
        TypedArray a = this.getActivity().getTheme().obtainStyledAttributes(R.styleable.ThemeRibbon);

        StateListDrawable selectableItemBackground = new StateListDrawable();
        // Adds the theme drawable only for the selected state; if the theme lacks it, the list has
        // no states and the button shows no background.
        if (a.getDrawable(10) != null)
            selectableItemBackground.addState(new int[]{android.R.attr.state_selected}, a.getDrawable(10));
        return selectableItemBackground;
    }

}
