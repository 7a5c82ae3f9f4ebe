/*
 * Shows a popup grid of numbering styles for slide paragraphs and a start-number picker, and sends
 * the choice to the core engine through CoCoreFunctionInterface. onCreateView builds the grid and
 * picker and caches the core interface. onStart then reads the current bullet info so updateUI can
 * check the matching cell. A grid click maps the cell position to a NUMBERING_* code, applies it,
 * refreshes the ribbon state and closes the popup, while a picker change sends the new start value
 * at once. isChecked tells the ribbon whether the current paragraph carries any of the seven
 * numbering types.
 */
package com.privenex.office.uxcontrol.fragment.slide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiSlideNumberingFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UiHorizontalNumberPicker.OnValueChangeListener
{
    /**
     * Numbering codes passed to insertSlideNumberring and compared with
     * BULLETITEM_INFO.nBulletItemType; each code equals the grid position of its cell, so position
     * 3 maps to NUMBERING_UPPER_ROMAN (3).
     */
    public static final int NUMBERING_NONE              = 0;
    public static final int NUMBERING_DIGIT_DOT         = 1;
    public static final int NUMBERING_CIRCLE_DIGIT      = 2;
    public static final int NUMBERING_UPPER_ROMAN       = 3;
    public static final int NUMBERING_UPPER_ALPABET     = 4;
    public static final int NUMBERING_DIGIT_PARANETHESIS= 5;
    public static final int NUMBERING_LOWER_ALPABET     = 6;
    public static final int NUMBERING_CHINESE_NUMBER    = 7;

    private GridView m_oGridview;
    private UiHorizontalNumberPicker mStartNumberingValue;

    /**
     * Cached in onCreateView and used by onItemClick, updateUI and onValueChange, so those rely on
     * the view having been created first.
     */
    private CoCoreFunctionInterface mCoreInterface;
    /**
     * Root view inflated in onCreateView; initStartNumberingSpinner looks the picker up inside it,
     * so it must be set before that call.
     */
    private View mView;

    public UiSlideNumberingFragment() {
        super();
    }

    @Override
    public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // 현재 Layout에 대해서 inflater 를 설정
        mView = a_inflater.inflate( R.layout.fragment_slide_numbering, container, false );

        // grid view의 adaptor를 초기화 하고 grid view를 얻어와서 adaptor를 붙여준다.
        NumberingGridAdapter oNumberingeAdapter = new NumberingGridAdapter( getActivity(), R.array.paragraph_numbering_list );
        m_oGridview = ( GridView )mView.findViewById( R.id.numbering_gridview );
        m_oGridview.setAdapter( oNumberingeAdapter );

        // grid view에 click listener를 추가한다.
        m_oGridview.setOnItemClickListener( this );
        initStartNumberingSpinner();

        // The field is still null while initStartNumberingSpinner runs, so that method fetches the
        // instance directly instead of using it.
        mCoreInterface = CoCoreFunctionInterface.getInstance();

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-checks the cell for the current numbering each time the popup starts, not only when
        // the view is first created.
        updateUI();
    }

    /**
     * Sets the start-number picker to whole values from 1 to 50 in steps of 1, then disables it
     * when the current bullet info reports mode 0.
     */
    private void initStartNumberingSpinner() {

        mStartNumberingValue = (UiHorizontalNumberPicker)mView.findViewById(R.id.start_number);
        mStartNumberingValue.setCriterionPointValue(2);
        mStartNumberingValue.setMinValue(1);
        mStartNumberingValue.setMaxValue(50);

        UiHorizontalNumberPicker.Formatter oTransFormatter = new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value) {
                // Rounds the float to the nearest integer for display, e.g. 2.6 shows as 3.
                return Integer.toString(Math.round(value));
            }
        };
        mStartNumberingValue.setFormatter(oTransFormatter);
        mStartNumberingValue.setStep(1);
        mStartNumberingValue.setVariationValue(1);
        mStartNumberingValue.UpdateValues();

        mStartNumberingValue.setUseCustomKeypadDialogForTablet( false );
        // Routes changes to onValueChange, which only acts when the picker passed in is this one.
        mStartNumberingValue.setOnValueChangedListener( this );

        final EV.BULLET_TYPE.BULLETITEM_INFO oInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();

        // Mode 0 disables the picker; any other mode leaves its state as it already is.
        if(oInfo.nBulletItemMode==0){
            mStartNumberingValue.setEnabled(false);
        }

    }


    /** Grid View의 SelectListener */
    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        int nNumberingType = NUMBERING_NONE;

        // Positions 0 to 7 map one to one onto the codes; any other position falls back to
        // NUMBERING_NONE, which is sent to the core like any other code.
        switch( position )
        {
            case 0:
                nNumberingType = NUMBERING_NONE;
                break;
            case 1:
                nNumberingType = NUMBERING_DIGIT_DOT;
                break;
            case 2:
                nNumberingType = NUMBERING_CIRCLE_DIGIT;
                break;
            case 3:
                nNumberingType = NUMBERING_UPPER_ROMAN;
                break;
            case 4:
                nNumberingType = NUMBERING_UPPER_ALPABET;
                break;
            case 5:
                nNumberingType = NUMBERING_DIGIT_PARANETHESIS;
                break;
            case 6:
                nNumberingType = NUMBERING_LOWER_ALPABET;
                break;
            case 7:
                nNumberingType = NUMBERING_CHINESE_NUMBER;
                break;
            default:
                nNumberingType = NUMBERING_NONE;
                break;
        }

        // Applies the style, then asks the ribbon provider to update its unit states, and only
        // after that closes the popup.
        mCoreInterface.insertSlideNumberring( nNumberingType );
        ((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    /**
     * Checks one grid cell from the current bullet info: with mode 1 and a type of 1 to 7 that
     * same cell is checked, e.g. type 4 checks cell 4; any other type, or any other mode, checks
     * cell 0.
     */
    private void updateUI() {
        EV.BULLET_TYPE.BULLETITEM_INFO oInfo = mCoreInterface.getBulletItemInfo();
        int position = oInfo.nBulletItemType;

        if(oInfo.nBulletItemMode==1){
            if(position==1){
                m_oGridview.setItemChecked(1, true);
            }else if(position==2){
                m_oGridview.setItemChecked(2, true);
            }else if(position==3){
                m_oGridview.setItemChecked(3, true);
            }else if(position==4){
                m_oGridview.setItemChecked(4, true);
            }else if(position==5){
                m_oGridview.setItemChecked(5, true);
            }else if(position==6){
                m_oGridview.setItemChecked(6, true);
            }else if(position==7){
                m_oGridview.setItemChecked(7, true);
            }else{
                m_oGridview.setItemChecked(0, true);
            }
        }else{
            m_oGridview.setItemChecked(0, true);
        }
    }

    @Override
    public void onValueChange(View picker, float oldVal, float newVal) {
        // newVal is truncated to int, e.g. 3.0 becomes 3, and sent with three true flags to
        // newNumberingSetValue.
        if(picker == mStartNumberingValue ){
            mCoreInterface.newNumberingSetValue( true, true, true, (int)newVal );
        }
    }

    /** Numbering형태를 보여주는 Grid view Adaptor */
    private class NumberingGridAdapter extends RadioGridImageArrayAdaptor
    {
        public NumberingGridAdapter( Activity a_oActivity, int a_nArrayId )
        {
            super( a_oActivity, a_nArrayId, 3 );
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent )
        {
            // Reuses convertView when the grid supplies one, so the item layout must inflate to a
            // CheckableLinearLayout for the cast to hold.
            CheckableLinearLayout view = ( CheckableLinearLayout )convertView;

            if( view == null )
                view = ( CheckableLinearLayout )LayoutInflater.from( getActivity() ).inflate( R.layout.common_gridview_item, parent, false );

            final ImageView oView = ( ImageView )view.findViewById( com.facebook.R.id.image );
            // Each cell shows the resource id at its position in m_ResIDArray, wrapped by
            // CommonControl into an enable-state drawable.
            oView.setImageDrawable( CommonControl.getEnableStateDrawable( getActivity(), m_ResIDArray.getResourceId( position, 0 ) ) );

            // A checkable background lets the cell show the state that updateUI sets through
            // setItemChecked.
            setViewBackground( view, CommonControl.getCommonCheckBackground() );

            return view;
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return 248;
    }

    @Override
    public String getTitleString(Activity activity)
    {
        return activity.getString( R.string.string_numbering );
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event)
    {
        // True if the current paragraph carries any of the seven numbering codes; NUMBERING_NONE
        // is not tested, so a paragraph without numbering yields false.
        return hasNumbering( NUMBERING_DIGIT_DOT ) || hasNumbering( NUMBERING_CIRCLE_DIGIT ) || hasNumbering( NUMBERING_UPPER_ROMAN )
            || hasNumbering( NUMBERING_UPPER_ALPABET ) || hasNumbering( NUMBERING_DIGIT_PARANETHESIS ) || hasNumbering( NUMBERING_LOWER_ALPABET )
            || hasNumbering( NUMBERING_CHINESE_NUMBER );
    }
    /**
     * Fetches fresh bullet info on each call, so isChecked makes up to seven core queries; returns
     * true only when mode is 1 and the stored type equals nNumbering, e.g. mode 1 with type 5 is
     * true for NUMBERING_DIGIT_PARANETHESIS alone.
     */
    private boolean hasNumbering( int nNumbering )
    {
        EV.BULLET_TYPE.BULLETITEM_INFO info = CoCoreFunctionInterface.getInstance().getBulletItemInfo();

        if( info.nBulletItemMode == 1 )
        {
            switch(nNumbering)
            {
                case NUMBERING_DIGIT_DOT:
                case NUMBERING_CIRCLE_DIGIT:
                case NUMBERING_UPPER_ROMAN:
                case NUMBERING_UPPER_ALPABET:
                case NUMBERING_DIGIT_PARANETHESIS:
                case NUMBERING_LOWER_ALPABET:
                case NUMBERING_CHINESE_NUMBER:
                    return(info.nBulletItemType == nNumbering);
                default:
                    return(info.nBulletItemType == nNumbering);
            }
        }
        else
        {
            return false;
        }
    }
}
