/*
 * Builds ribbon toolbar units (IRibbonUnit) for command events. createUnit looks up the event's
 * CommandItem in CommandTableManager and stores it in m_oItem. It picks the unit type, taking the
 * table's type when DEFAULT is passed, and dispatches to a per-type builder that gets the view
 * from CommonControl. Each builder binds a RibbonCommand that getFunctionCommand creates by
 * reflection from the item's class name and caches per class. On phones, and always for the font
 * and review pickers, a dropdown arrow is shown when the command reports a MENU category. m_oItem
 * is shared between steps, so builders read the item's title and image before getFunctionCommand,
 * which clears it.
 */
package com.privenex.office.ribbon.unit;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.akaribbon.R;
import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.UnitDisplayState;
import com.privenex.akaribbon.rule.ui.RibbonUnit;
import com.privenex.office.ribbon.command.CommandItem;
import com.privenex.office.ribbon.command.CommandTableManager;
import com.privenex.util.DeviceUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class UiMakeUnitFactory {

    /**
     * Static, so it is shared by every factory instance; the constructor sets it and
     * finishDocument clears it.
     */
    private static Activity m_oActivity;
    /**
     * The single factory that getInstance hands out until finishDocument drops it.
     */
    private static UiMakeUnitFactory m_oUnitFactory = null;
    /**
     * Maps a command class to the one RibbonCommand built for it. Two events whose table items
     * name the same class therefore get the same command object.
     */
    private HashMap<Class, Object> m_oReuseInstance = new HashMap<Class, Object>();
    /**
     * Item for the event currently being built; createUnit sets it, the builders read it, and
     * getFunctionCommand sets it back to null.
     */
    private CommandItem m_oItem;

    /**
     * Mapped one-to-one onto CommonControl.Mode in createUnit before any builder runs.
     */
    public enum UnitMode {
        ONLY_SMALL,
        ONLY_BIG,
        BOTH
    }

    /**
     * Each constant carries a category number used by getResId; the indented constants share the
     * category of the group above them. Only some types have a case in createUnit's switch.
     */
    public enum UnitType {
        NORMAL                      (0),
            NORMAL_DOCUMENT_BACKGROUND	(0),
            NORMAL_BOTTOM_TEXT          (0),
        DIVIDER                     (0),
        CHECKABLE                   (0),
            CHECKABLE_BOTTOM_TEXT       (0),
        INCREMENT                   (0),
        DUMMY						(0),
        DEFAULT                     (0),
        COLOR                   	(1), 
            GALLERY			       	(1),
            TABLE_BORDER_STYLE      (1), 
            WORD_TABLE_BORDER_STYLE (1),
            TABLE_PEN_THICKNESS     (1),      
        FONT_FACE             		(2),       
            TXT_ENCODING_TYPE       (2),
            REVIEW_TRACE_CHANGE_OPTION  (2),
            CURRENT_SELECTION           (2),
            OUTLINE_LEVEL           (2),
        FONT_SIZE              	    (3),        
            FONT_SIZE_PANEL         (3),
            OUTLINE_SHOW_LEVEL      (3),        
        PAGE_NUMBER                 (4);

        private int mCategory;      // Customizing 에서 Command 그룹핑을 위해 사용.

        UnitType( int _category ){
            mCategory = _category;
        }

        /**
         * Maps the category to an icon resource, with 0 meaning no icon. For example,
         * FONT_SIZE_PANEL has category 3 and yields split_ico_customizing_sort03, while NORMAL has
         * category 0 and yields 0.
         */
        public int getResId() {
            int nResId = 0;
            switch( mCategory ){
            case 0: nResId = 0; break;
            case 1: nResId = R.drawable.split_ico_customizing_sort01; break;
            case 2: nResId = R.drawable.split_ico_customizing_sort02; break;
            case 3: nResId = R.drawable.split_ico_customizing_sort03; break;
            case 4: nResId = R.drawable.split_ico_customizing_sort04; break;
            }

            return nResId;
        }
    }

    private UiMakeUnitFactory(Activity activity) {
        m_oActivity = activity;
    }

    /**
     * Only the first call's activity is used; later calls return the existing instance and ignore
     * their argument until finishDocument clears it.
     */
    public static UiMakeUnitFactory getInstance(Activity activity) {
        if( m_oUnitFactory == null ) {
            m_oUnitFactory = new UiMakeUnitFactory( activity );
        }
        return m_oUnitFactory;
    }

    /**
     * The singleton reference and the static activity field are cleared. The command cache
     * inside the old instance is not reset here; a new instance starts with an empty cache.
     */
    public void finishDocument() {
        // With the reference gone, the next getInstance builds a new factory bound to the activity
        // it is given.
        m_oUnitFactory = null;
        m_oActivity = null;
    }

    /**
     * These overloads fill in defaults: DEFAULT type (use the command table's type), BOTH mode,
     * and reuse enabled unless stated.
     */
    public IRibbonUnit createUnit( RibbonCommandEvent event ) {
        return createUnit( event, UnitType.DEFAULT, UiMakeUnitFactory.UnitMode.BOTH, true );
    }

    public IRibbonUnit createUnit( RibbonCommandEvent event, boolean isReuse ) {
        return createUnit( event, UnitType.DEFAULT, UiMakeUnitFactory.UnitMode.BOTH, isReuse );
    }

    public IRibbonUnit createUnit( RibbonCommandEvent event, UnitType type ) {
        return createUnit( event, type, UiMakeUnitFactory.UnitMode.BOTH, true );
    }

    public IRibbonUnit createUnit( RibbonCommandEvent event, UiMakeUnitFactory.UnitMode mode ) {
        return createUnit( event, UnitType.DEFAULT, mode, true );
    }

    // event : 기능에 대한 이벤트 지정
    // type : default 는 CommandTable에 지정된 type의 형태로 생성. 타입 지정 시 지정한 타입으로 생성
    // mode : big, small, both 에 따라 기능생성
    public IRibbonUnit createUnit( RibbonCommandEvent event, UnitType type, UiMakeUnitFactory.UnitMode mode, boolean isReuse ) {

        try
        {
            IRibbonUnit unit = null;

            // Must run before any builder, because every builder takes its title, image and
            // command class name from m_oItem.
            m_oItem = CommandTableManager.getInstance(m_oActivity).getItem(event);

            
            // For example, passing DEFAULT for an event whose table entry is CHECKABLE produces a
            // checkable button, while passing NORMAL explicitly builds a normal button regardless
            // of the table.
            if( UiMakeUnitFactory.UnitType.DEFAULT==type ) {
                type = m_oItem.getnUnitType();
            }
            
            // Mode(BOTH, Big, Small)에 따라 CommonControl에서 다른 버튼을 생성하도록 한다.
            CommonControl.Mode common_mode = CommonControl.Mode.BOTH;
            switch(mode) {
            case ONLY_BIG: common_mode = CommonControl.Mode.ONLY_BIG; break;
            case ONLY_SMALL: common_mode = CommonControl.Mode.ONLY_SMALL; break;
            case BOTH: common_mode = CommonControl.Mode.BOTH; break;
            }

            // A type with no case here, such as INCREMENT, GALLERY or PAGE_NUMBER, leaves unit
            // null and createUnit returns null. isReuse only reaches the NORMAL,
            // NORMAL_DOCUMENT_BACKGROUND and NORMAL_BOTTOM_TEXT builders.
            switch(type) {
                case NORMAL:                    unit = createNormalButton( event, common_mode, isReuse );                  break;
                case CHECKABLE:                 unit = createCheckableButton( event, common_mode );                break;
                
                // 문서 배경색 영역을 위한 custom button 생성
                case NORMAL_DOCUMENT_BACKGROUND:                    unit = createNormalButtonDocumentBackground( event, common_mode, isReuse );  break;
                
                case NORMAL_BOTTOM_TEXT:        unit = createNormalBTButton( event, common_mode, isReuse );        break;
                case CHECKABLE_BOTTOM_TEXT:     unit = createCheckableBTButton( event, common_mode );     break;
                
                case COLOR:                     unit = createColorButton( event, common_mode );                    break;
                case FONT_FACE:                 unit = createFontFaceButton( event );     		                    break;
                // The encoding picker uses the same font face control; CommonControl receives the
                // event, so it can tell the two apart.
                case TXT_ENCODING_TYPE:         unit = createFontFaceButton( event );                              break;
                case FONT_SIZE:                 unit = createFontSizeButton( event );                              break;
                case FONT_SIZE_PANEL:           unit = createFontSizePanelButton( event );                         break;
                case REVIEW_TRACE_CHANGE_OPTION:unit = createDisplayForReviewButton( event );                       break;
                case DIVIDER:		            unit = createDivider();                                             break;
                case DUMMY:      				unit = createDummyButton( );			                      break;
            }

            return unit;
        }
        catch( Exception e ){
	
		// The event is logged before rethrowing so the failing command can be identified; the
		// caller still receives the exception.
		Log.e("UiMakeUnitFactory", "Exception Command Event : "+event);
		e.printStackTrace();
            throw e;
        }
    }
    
    private IRibbonUnit createDivider() {
        // Inflated without a parent, so the size comes only from setDisplayStateSize below.
        LinearLayout oLayout = (LinearLayout)LayoutInflater.from( m_oActivity ).inflate( R.layout.quick_divider, null );

        IRibbonUnit oUnit = new RibbonUnit(m_oActivity, oLayout);

        int width = m_oActivity.getResources().getDimensionPixelSize( R.dimen.quick_access_toolbar_divider_width );
        // The height comes from the shared ribbon unit height, so the divider stands as tall as
        // the buttons next to it.
        int height = m_oActivity.getResources().getDimensionPixelSize( com.privenex.office.link.R.dimen.ribbon_unit_height );

        oUnit.setDisplayStateSize(UnitDisplayState.FULL, width, height );

        return oUnit;
    }
    
    
    /**
     * The title resource is turned into a string for CommonControl and also passed as an id
     * through setTextWithResId.
     */
    private IRibbonUnit createNormalButton( RibbonCommandEvent event, CommonControl.Mode mode, boolean isReuse ) {
        IRibbonUnit oUnit = CommonControl.createButton( m_oActivity,
                getTitleString(m_oItem.getnResTitle()), 
                m_oItem.getnResImg(), mode, isReuse);
        oUnit.setTextWithResId( m_oItem.getnResTitle() );
        // Must come after every m_oItem read, because getFunctionCommand clears m_oItem once the
        // item names a command class.
        oUnit.setCommand( getFunctionCommand( event ), event );
        // On phones only, the expand arrow is shown or hidden according to the command's category.
        if( DeviceUtil.isPhone( m_oActivity) ) {
            setCheckMenuUnit( oUnit, event);
        }
        return oUnit;
    }

	private IRibbonUnit createNormalButtonDocumentBackground(RibbonCommandEvent event, CommonControl.Mode mode, boolean isReuse) {
        IRibbonUnit oUnit = CommonControl.createButton( m_oActivity,
                getTitleString(m_oItem.getnResTitle()), 
                m_oItem.getnResImg(), mode, isReuse);
        
        // Gives the unit a background color and a negative inset so it can extend into the group's
        // horizontal margin.
        oUnit.getView().setBackgroundColor( m_oActivity.getResources().getColor(R.color.doucment_button_bg_color) );
        
        // The group margin is negated; for example, a margin of 8 px gives -8, which is passed as
        // the second inset argument.
        int horizontalMarginMinus = -m_oActivity.getResources().getDimensionPixelSize( com.privenex.office.link.R.dimen.ribbon_frame_group_horizontal_margin );
        oUnit.setInsets(0, horizontalMarginMinus, 0, 0);
        
        // Custom size lets the width wrap the text while the height matches the base ribbon layout
        // height.
        oUnit.setUseCustomSize(true);
        oUnit.setDisplayStateSize( UnitDisplayState.FULL, LayoutParams.WRAP_CONTENT, m_oActivity.getResources().getDimensionPixelOffset(R.dimen.base_ribbon_layout_height));
        oUnit.setDefaultWidthOption(LayoutParams.WRAP_CONTENT);
        
        ((RelativeLayout)oUnit.getView()).setGravity( android.view.Gravity.CENTER_VERTICAL );
        
        // The icon is hidden, so the button shows text only.
        ImageView iconImageView = (ImageView)oUnit.getView().findViewById(R.id.icon);
        iconImageView.setVisibility(View.GONE);
        
        View titleTextView = oUnit.getView().findViewById(R.id.text);
        // icon 이 있던 곳을 text 가 넓게 차지하도록 padding 제거
        titleTextView.setPadding(0, 0, 0, 0);
                
        oUnit.setTextWithResId( m_oItem.getnResTitle() );
        oUnit.setCommand( getFunctionCommand( event ), event );
        if( DeviceUtil.isPhone( m_oActivity) ) {
            setCheckMenuUnit( oUnit, event);
        }
        return oUnit;
	}

    private IRibbonUnit createCheckableButton( RibbonCommandEvent event, CommonControl.Mode mode ) {
        IRibbonUnit oUnit = CommonControl.createCheckableButton( m_oActivity,
                getTitleString(m_oItem.getnResTitle()), 
                m_oItem.getnResImg(), mode);
        oUnit.setTextWithResId( m_oItem.getnResTitle() );
        oUnit.setCommand( getFunctionCommand( event ), event );
        if( DeviceUtil.isPhone( m_oActivity) ) {
            setCheckMenuUnit( oUnit, event);
        }
        return oUnit;
    }
    
    private IRibbonUnit createColorButton( RibbonCommandEvent event, CommonControl.Mode mode ) {
        IRibbonUnit oUnit = CommonControl.createColorButton( m_oActivity,
                getTitleString(m_oItem.getnResTitle()), 
                m_oItem.getnResImg(), 7, mode);
        oUnit.setTextWithResId( m_oItem.getnResTitle() );
        oUnit.setCommand( getFunctionCommand( event ), event );
        if( DeviceUtil.isPhone( m_oActivity) ) {
            setCheckMenuUnit( oUnit, event );
        }
        return oUnit;
    }

    
    private IRibbonUnit createFontFaceButton( RibbonCommandEvent event ) {
        // The font face control takes no mode or reuse flag, and the dropdown check runs on every
        // device, not only phones.
        IRibbonUnit oUnit = CommonControl.createFontfaceButton( m_oActivity, event );

        oUnit.setCommand( getFunctionCommand( event ), event );
        setCheckMenuUnit( oUnit, event );
        return oUnit;
    }

    
    private IRibbonUnit createFontSizeButton( RibbonCommandEvent event ) {
        IRibbonUnit oUnit = CommonControl.createFontSizeButton( m_oActivity, event );
        oUnit.setCommand( getFunctionCommand( event ), event );
        setCheckMenuUnit( oUnit, event);
        return oUnit;
    }

    
    private IRibbonUnit createFontSizePanelButton( RibbonCommandEvent event ) {
        // setCheckMenuUnit is not called here, so the expand arrow keeps whatever state the
        // CommonControl layout gives it.
        IRibbonUnit oUnit = CommonControl.createFontSizePanelButton( m_oActivity, event );
        oUnit.setCommand( getFunctionCommand( event ), event );
        return oUnit;
    }
	
	
    private IRibbonUnit createDisplayForReviewButton(RibbonCommandEvent event) {
        IRibbonUnit oUnit = CommonControl.createDisplayForReviewButton( m_oActivity, event );
        oUnit.setCommand( getFunctionCommand( event ), event );
        setCheckMenuUnit( oUnit, event);
        return oUnit;
    }
	
    private IRibbonUnit createDummyButton() {
        // No command is bound and m_oItem is left untouched, so the placeholder does nothing when
        // pressed.
        return CommonControl.createDummyButton( m_oActivity );
    }
    

    /**
     * Passes no constructor argument, so only the one-argument (Activity) or no-argument
     * constructor path is tried.
     */
    private RibbonCommand getFunctionCommand( RibbonCommandEvent event ){
        return getFunctionCommand( event, null );
    }

    @SuppressWarnings("rawtypes")
    private RibbonCommand getFunctionCommand( RibbonCommandEvent id, Object object ) {
        RibbonCommand oCommand = null;

        boolean bColor   = false;
        boolean bSpinner = false;
        boolean bOrder   = false;

        // CommandTable 에 있는 Command 클래스 이름으로 Instance 를 생성하고, 생성된 Instance 는 클래스별로 재사용
        if( m_oItem.getStrClassName() == null) {
            oCommand = null;
        } else {
            // Reflection failures, such as an unknown class or a throwing constructor, are caught
            // below without rethrowing, so the method returns whatever oCommand held at that
            // point.
            try {
                Class<?> oFunctionClass = Class.forName( m_oItem.getStrClassName());
                Constructor<?>[] aConstructor = oFunctionClass.getConstructors();

                // The cache is keyed by class, so the extra constructor argument only matters the
                // first time a class is seen.
                if( !m_oReuseInstance.containsKey( oFunctionClass ) ) {
                    // The kind of object selects a two-parameter constructor whose parameters
                    // accept (Activity, IRibbonUnit), (Activity, View) or (Activity, Integer). The
                    // calls in this class pass null, so they go straight to the fallback below.
                    if( object != null ) {
                        if( object instanceof IRibbonUnit ) {
                            bColor = true;
                        } else if( object instanceof View ) {
                            bSpinner = true;
                        } else if( object instanceof Integer ) {
                            bOrder = true;
                        }
                        for(Constructor oFirstFind: aConstructor ) {
                            Class[] paramType = oFirstFind.getParameterTypes();
                            if( bColor && paramType.length == 2 ) {
                                if( paramType[0].isInstance( m_oActivity ) && paramType[1].isInstance( (IRibbonUnit)object ) ) {
                                    oCommand = (RibbonCommand)oFirstFind.newInstance( m_oActivity, (IRibbonUnit)object );
                                    break;
                                }
                            } else if( bSpinner && paramType.length == 2 ) {
                                if( paramType[0].isInstance( m_oActivity ) && paramType[1].isInstance( (View)object ) ) {
                                    oCommand = (RibbonCommand)oFirstFind.newInstance( m_oActivity, (View)object );
                                    break;
                                }
                            } else if( bOrder && paramType.length == 2 ) {
                                if( paramType[0].isInstance( m_oActivity ) && paramType[1].isInstance( (Integer)object ) ) {
                                    oCommand = (RibbonCommand)oFirstFind.newInstance( m_oActivity, object );
                                    break;
                                }
                            } 
                        } // end for each
                    } // end if 

                    // Fallback: takes the first constructor found that has a single parameter
                    // accepting the activity, or no parameters. getConstructors returns
                    // constructors in no particular order.
                    if( oCommand == null ){
                        for(Constructor oFind: aConstructor ) {
                            Class[] paramType = oFind.getParameterTypes();
                            if( paramType.length == 1 ) {
                                if( paramType[0].isInstance( m_oActivity ) ) {
                                    oCommand = (RibbonCommand)oFind.newInstance( m_oActivity );
                                    break;
                                }
                            } else if( paramType.length == 0 ) {
                                oCommand = (RibbonCommand)oFind.newInstance( );
                                break;
                            }
                        } // end for each
                    } // end if
                    
                    // The created instance's runtime class is the class named in the table, so the
                    // next lookup at the containsKey check finds it.
                    m_oReuseInstance.put( oCommand.getClass(), oCommand );

                } else {
                    oCommand = (RibbonCommand)m_oReuseInstance.get(oFunctionClass);
                }       

            } catch( Exception e ) { }
            
            // From here on m_oItem is null, which is why the builders read the title and image
            // before calling this method.
            m_oItem = null;
        }

        return oCommand;
    }
    

    /**
     * A resource id of 0 gives an empty title instead of a resource lookup.
     */
    private String getTitleString( int nResID ) {
        String strResult = "";
        if( nResID != 0 ) {
            strResult = m_oActivity.getResources().getString( nResID );
        }
        return strResult;
    }

    
    /**
     * If the layout has no expand view, nothing changes. Otherwise the view shows the dropdown
     * icon when the bound command reports MENU for this event, and is hidden when the category
     * differs or no command is bound.
     */
    private void setCheckMenuUnit( IRibbonUnit unit, RibbonCommandEvent type ){
        ImageView oImageView = (ImageView)unit.getView().findViewById( com.privenex.office.link.R.id.expand );
        if( oImageView != null && unit.getRibbonCommand() != null && unit.getRibbonCommand().getCommandCategory( type ) == RibbonCommandCategory.MENU ) {
            oImageView.setVisibility( View.VISIBLE );
            oImageView.setImageDrawable( CommonControl.getEnableStateDrawable( m_oActivity, R.drawable.p7_rb_ico_dropdown));
        } else if( oImageView != null ) {
            oImageView.setVisibility( View.GONE );
        }
    }
    
    /**
     * Hands the unit back to CommonControl, which also created its view.
     */
    public void release( IRibbonUnit unit ) {
        CommonControl.releaseView( unit );
    }
	
    private IRibbonUnit createNormalBTButton( RibbonCommandEvent event, CommonControl.Mode mode, boolean isReuse ) {
        // Bottom-text buttons exist only on phones; on other devices this returns null and
        // createUnit returns null with it.
        if( !DeviceUtil.isPhone( m_oActivity) ) {
            return null;
        }
        IRibbonUnit oUnit = CommonControl.createBTButton( m_oActivity,
                getTitleString(m_oItem.getnResTitle()), 
                m_oItem.getnResImg(), mode, isReuse);
        oUnit.setTextWithResId( m_oItem.getnResTitle() );
        // Unlike the other normal and checkable builders, the bottom-text builders do not adjust
        // the expand arrow.
        oUnit.setCommand( getFunctionCommand( event ), event );
        
        return oUnit;
    }

    private IRibbonUnit createCheckableBTButton( RibbonCommandEvent event, CommonControl.Mode mode ) {
        if( !DeviceUtil.isPhone( m_oActivity) ) {
            return null;
        }
        IRibbonUnit oUnit = CommonControl.createCheckableBTButton( m_oActivity,
                getTitleString(m_oItem.getnResTitle()), 
                m_oItem.getnResImg(), mode);
        oUnit.setTextWithResId( m_oItem.getnResTitle() );
        oUnit.setCommand( getFunctionCommand( event ), event );
        
        return oUnit;
    }
    

}
