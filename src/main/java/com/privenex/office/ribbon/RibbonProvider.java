/*
 * Builds and runs the document ribbon: it chooses a phone or tablet strategy, registers the tab
 * group sets for the current document type, adds tabs keyed by those sets, and swaps a contextual
 * Format tab as the selected object type changes. The order matters: initialize picks
 * mRibbonStrategy, createRibbonGroup and createContextualRibbon register group sets,
 * putRibbonTabGroupKeyMap fills the object-type lookup, and updateRibbonTab or
 * updateContextualRibbon then add tabs whose keys must match sets already registered. Layout work
 * such as full mode, view-mode changes, keyboard and orientation is passed on to the strategy. The
 * class also handles system bar flags, status and navigation bar heights, document translation
 * animations and show/hide listeners, and release tears down the shared pools and singletons.
 */
package com.privenex.office.ribbon;

import android.animation.Animator;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonExternalInterface;
import com.privenex.akaribbon.rule.RibbonTab;
import com.privenex.akaribbon.rule.RibbonTabGroupManager;
import com.privenex.akaribbon.rule.resize.RibbonResizeRotationRuleSet;
import com.privenex.akaribbon.viewpool.RibbonViewPoolManager;
import com.privenex.common.util.CMLog;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.command.CommandTableManager;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.tab.CommonGroupMaker;
import com.privenex.office.ribbon.tab.CommonPanelGroup;
import com.privenex.office.ribbon.tab.CommonRibbonGroup;
import com.privenex.office.ribbon.tab.DocumentGroupMaker;
import com.privenex.office.ribbon.tab.DocumentPanelGroup;
import com.privenex.office.ribbon.tab.DocumentRibbonGroup;
import com.privenex.office.ribbon.tab.HwpGroupMaker;
import com.privenex.office.ribbon.tab.HwpPanelGroup;
import com.privenex.office.ribbon.tab.HwpRibbonGroup;
import com.privenex.office.ribbon.tab.PDFGroupMaker;
import com.privenex.office.ribbon.tab.PDFPanelGroup;
import com.privenex.office.ribbon.tab.PDFRibbonGroup;
import com.privenex.office.ribbon.tab.SheetGroupMaker;
import com.privenex.office.ribbon.tab.SheetPanelGroup;
import com.privenex.office.ribbon.tab.SheetRibbonGroup;
import com.privenex.office.ribbon.tab.SlideGroupMaker;
import com.privenex.office.ribbon.tab.SlidePanelGroup;
import com.privenex.office.ribbon.tab.SlideRibbonGroup;
import com.privenex.office.ribbon.tab.TextGroupMaker;
import com.privenex.office.ribbon.tab.TextPanelGroup;
import com.privenex.office.ribbon.tab.TextRibbonGroup;
import com.privenex.office.ribbon.tab.VmemoEditorGroupMaker;
import com.privenex.office.ribbon.tab.VmemoEditorPanelGroup;
import com.privenex.office.ribbon.tab.VmemoEditorRibbonGroup;
import com.privenex.office.ribbon.tab.VmemoPlayerGroupMaker;
import com.privenex.office.ribbon.tab.VmemoPlayerPanelGroup;
import com.privenex.office.ribbon.tab.VmemoPlayerRibbonGroup;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.service.anim.ResizeMoveAnimation;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The tab group manager reaches this class through OnRibbonContentListener, so a show/hide of the
 * ribbon content comes in through onRibbonContentShowHide and is passed on to the strategy and to
 * the registered listeners.
 */
public class RibbonProvider implements RibbonTabGroupManager.OnRibbonContentListener {

    enum RIBBON_MODE {
        EDITOR,
        VIEWER
    }

    protected enum UI_VIEW_MODE {
        NORMAL_VIEW,
        FULL_WIDTH,
        TEXT_REFLOW,
        MOBILE_VIEW
    }

    /**
     * While this stays false, every constructor call recomputes FLAG_UI_TYPE_PHONE from the
     * device. Both flags are static, so the most recently built provider sets the phone/tablet
     * choice for all instances and for isUiTypePhone.
     */
    private static boolean TEST_FLAG_UI_TYPE = false;
    private static boolean FLAG_UI_TYPE_PHONE = false;

    /**
     * Set to true when setFullMode hands off to the strategy or when mAnimatorListener sees an
     * animation start. In this class only mAnimatorListener.onAnimationEnd sets it back to false.
     * getDuringModeChange reports it.
     */
    boolean                         mDuringModeChange;
    private RibbonStrategy          mRibbonStrategy;

    /**
     * Read by isRibbonAnimationPlaying. No method of this class writes it.
     */
    boolean                         m_bAnimationPlaying;

    /**
     * Document type code passed to initialize. Every switch in this class branches on it, so it
     * must be set before createRibbonGroup, updateRibbonTab, createContextualRibbon or any
     * view-mode query runs.
     */
    int                             m_nDocType;

    RIBBON_MODE                     m_oCurrentRibbonMode;

    View.OnLayoutChangeListener     m_oOnLayoutChangeListener;

    /**
     * No method of this class assigns this field. Every method except updateContextualRibbon,
     * restructureRibbonInterface and onChangeLocal uses it without a null check, so it must be set
     * before they run.
     */
    protected RibbonExternalInterface   m_oRibbonInterface;
    /**
     * Checked for null only in setFullMode. isRibbonTabHide, setRibbonLayoutVisibility and
     * resetDocY on tablets call it directly. Its GONE state is treated as "ribbon tabs hidden".
     */
    BaseRibbonLayout            m_oRibbonLayout;
    private UxRibbonTabGroupKeyMapConverter m_oRibbonTabGroupKeyMapConverter;
    /**
     * The spelling "Manger" is the field's real name. Only showRibbonContents and
     * isShowRibbonContents check it for null. The navigation-bar button methods cast it to
     * UiRibbonTabNavigationBar, so they need that concrete type.
     */
    RibbonTabGroupManager       m_oRibbonTabGroupManger;
    /**
     * These keys serve as group-set keys in createRibbonGroupBy* and as tab keys in
     * setupRibbonBy*. isEnableRibbonTapKinesisLog also compares the current tab key against them.
     * A tab can only show a set registered under the same string.
     */
    private final String                    RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME = "view_mode_home";
    private final String                    RIBBON_GROUP_SET_KEY_HOME          = "Home";
    private final String                    RIBBON_GROUP_SET_KEY_INSERT        = "Insert";
    private final String                    RIBBON_GROUP_SET_KEY_LAYOUT        = "Layout";
    private final String                    RIBBON_GROUP_SET_KEY_REVIEW        = "Review";
    private final String                    RIBBON_GROUP_SET_KEY_VIEW          = "View";
    private final String                    RIBBON_GROUP_SET_KEY_PEN           = "Pen";
    private final String                    RIBBON_GROUP_SET_KEY_FORMULA       = "Mathematics";
    private final String                    RIBBON_GROUP_SET_KEY_DATA          = "Data";
    private final String                    RIBBON_GROUP_SET_KEY_TRANSITION    = "ViewTransition";
    private final String                    RIBBON_GROUP_SET_KEY_ANIMATION     = "animation";
    private final String                    RIBBON_GROUP_SET_KEY_SLIDE_SHOW    = "SlideShow";
    private final String                    RIBBON_GROUP_SET_KEY_ANNOTATION   = "annotation";
    private final String                    RIBBON_GROUP_SET_KEY_SIGNATURE    = "signature";
    private final String                    RIBBON_GROUP_SET_KEY_HEADER_FOOTER = "header/footer";
    /**
     * Stays null until initialize runs. updateContextualRibbon, onChangeLocal and
     * getRibbonCommandActValue read the current object type or action values from it without a
     * null check. objectTypeChange checks it first.
     */
    private RibbonCommandActivationManager  m_oRibbonCommandActivationManager = null;
    /**
     * Returned by shouldTopMenuClickBePrevented. No method of this class assigns it, so it keeps
     * the default false unless set from elsewhere.
     */
    private boolean                 shouldTopMenuClickBePrevented;

    boolean                         m_bActionMode = false;

    /**
     * Starts true and is never changed here, so isShowLayoutAvaliable returns true unless another
     * class changes the field.
     */
    boolean                         m_bShowLayoutAvliable = true;

    boolean                         m_bNextImeAllow = false;

    /**
     * Full-mode state recorded by setFullMode and reported by isFullMode. It is stored after the
     * activity has been told about the change.
     */
    private boolean                 m_bFullMode = false;
    boolean                         misNewFile = false;
    /**
     * Set through setStatusDocFullMode. resetDocY moves the document only while this is true, and
     * setPanelDocumentNormal runs the phone animation only while it is true.
     */
    boolean                         m_bIsModified = false;
    /**
     * True while resetDocY has moved the document holder down. It lets a later resetDocY call
     * animate the holder back to 0 only once, even when full mode is no longer active.
     */
    boolean                         m_bIsDocYModified = false;
    boolean                         mChangedByUser = false;

    /**
     * Set to null by release. After that, add, remove and broadcast all do nothing instead of
     * failing.
     */
    private List<OnRibbonContentShowHideChangeListener> mOnShowHideChangeListenerList = new ArrayList<>();

    /**
     * -1 means "not computed yet". getStatusBarHeight stores 0 or the system dimension here after
     * the first lookup that gets past the view-mode checks.
     */
    private int                     mStatusBarHeight = -1;
    /**
     * The last flags passed to setSystemUiVisibility. onWindowFocusChanged uses them to restore
     * the decor view. It stays 0 until one of the show/hide methods runs.
     */
    private int                     mStatusOption = 0;


    AppCompatActivity               m_oActivity;           // 리본이 부착되는 액티비티
    UxSurfaceView                   m_oDocumentSurfaceView;
    View                            m_oDocumentArea;
    Toolbar                         m_oActionToolbar;

    /**
     * Tracks mode-change animations by toggling mDuringModeChange. It is created in the
     * constructor but not attached to any animator in this class.
     */
    Animator.AnimatorListener       mAnimatorListener;

    /**
     * Stores the activity and document view and looks up the document area and toolbar by id.
     * These lookups need the activity's content view to be inflated already. No ribbon objects are
     * built here; initialize does that.
     */
    public RibbonProvider(AppCompatActivity activity, UxSurfaceView documentView, boolean isNewFile) {
        m_oActivity = activity;
        misNewFile = isNewFile;
        m_oDocumentSurfaceView = documentView;
        m_oDocumentArea = activity.findViewById(R.id.document_area);
        m_oActionToolbar = (Toolbar)activity.findViewById(com.google.android.gms.R.id.toolbar);

        // Tests can force a phone or tablet layout by setting the static flags before
        // construction. Otherwise the device check decides.
        if(!TEST_FLAG_UI_TYPE) {
            FLAG_UI_TYPE_PHONE = DeviceUtil.isPhone(activity);
        }

        // onAnimationCancel leaves mDuringModeChange as it is. It returns to false only through
        // onAnimationEnd, which Android also calls after a cancel.
        mAnimatorListener = new Animator.AnimatorListener() {
        @Override
            public void onAnimationStart(Animator animation) {
                mDuringModeChange = true;
            }

        @Override
            public void onAnimationCancel(Animator animation) {}

        @Override
            public void onAnimationRepeat(Animator animation) {}

        @Override
            public void onAnimationEnd(Animator animation) {
                CMLog.e("FULL_MODE", "RibbonProvider - mAnimatorListener - onAnimationEnd()");
                mDuringModeChange = false;
            }
        };

    }

    /**
     * Static, so it reflects the last constructor that ran. It is false until any provider has
     * been built.
     */
    public static boolean isUiTypePhone() {
        return FLAG_UI_TYPE_PHONE;
    }

    /**
     * Clears all tabs, empties the shared ribbon view pool, command table and unit factory, then
     * detaches listeners. The pools and factories are shared singletons, so calling release on one
     * provider also affects any other live provider.
     */
    public void release()
    {
        m_oRibbonInterface.clearAllRibbonTabs();
        m_oRibbonInterface.getRibbonTabGroupSetManager();
        RibbonViewPoolManager.releaseAllRibbonView();
        CommandTableManager.getInstance(m_oActivity).clearCommandHashMap();
        UiMakeUnitFactory.getInstance(m_oActivity).finishDocument();
        // The content-view layout listener is removed only on phones. On tablets it is left
        // attached, and if m_oOnLayoutChangeListener was never set, a null is passed.
        if(isUiTypePhone()) {
            m_oActivity.findViewById(android.R.id.content).removeOnLayoutChangeListener(m_oOnLayoutChangeListener);
        }
        // Clearing and nulling the list makes any later listener call a no-op. It also means
        // listeners cannot be added back after release.
        if (mOnShowHideChangeListenerList != null) {
            mOnShowHideChangeListenerList.clear();
            mOnShowHideChangeListenerList = null;
        }
    }

    /**
     * The same listener can be added twice, and it is then notified twice. After release the call
     * is ignored.
     */
    public void addOnShowHideChangeListener(OnRibbonContentShowHideChangeListener l) {
        if (mOnShowHideChangeListenerList != null) {
            mOnShowHideChangeListenerList.add(l);
        }
    }

    public void removeOnShowHideChangeListener(OnRibbonContentShowHideChangeListener l) {
        if (mOnShowHideChangeListenerList != null) {
            mOnShowHideChangeListenerList.remove(l);
        }
    }

    /**
     * Listeners run in the order they were added, on the calling thread. The for-each loop fails
     * if a listener adds or removes listeners during the call.
     */
    private void broadcastOnShowHideChangeListener(boolean isShow) {
        if (mOnShowHideChangeListenerList != null) {
            for (OnRibbonContentShowHideChangeListener l : mOnShowHideChangeListenerList) {
                l.onRibbonContentShowHideChange(isShow);
            }
        }
    }

    /**
     * Order matters: the command activation manager is fetched first, then the strategy is built
     * with the doc type and initialized, and initLayoutMargin runs last because it calls into the
     * strategy.
     */
    public void initialize(int docType) {
        m_nDocType = docType;
        // The last argument is a fixed 0 and is passed through to the singleton unchanged.
        m_oRibbonCommandActivationManager = RibbonCommandActivationManager.getInstance(m_oActivity, m_nDocType, 0);

        // The strategy is chosen once, here. Every later layout call goes through it, and
        // showLayout, getTabletRibbonHeight and setPanelDocumentNormal cast it to the concrete
        // type that matches this flag.
        if(FLAG_UI_TYPE_PHONE) {
            mRibbonStrategy = new RibbonPhone(this, m_oActivity, m_nDocType);
        } else {
            mRibbonStrategy = new RibbonTablet(this, m_oActivity, m_nDocType);
        }

        // Holds the class-level lock of RibbonViewPoolManager while the strategy initializes. This
        // serializes the work with any other code that locks the same class object.
        synchronized (RibbonViewPoolManager.class) {
            mRibbonStrategy.initialize();
        }
        initLayoutMargin();
    }

    public void onKeyboardHideUpdate() {
        mRibbonStrategy.onKeyboardHideUpdate();
    }

    public RibbonTabGroupManager getRibbonTabGroupManager() {
        return m_oRibbonTabGroupManger;
    }
    public void onSoftKeyboardLayoutChange(boolean isKeyboardShow) {
        mRibbonStrategy.onSoftKeyboardLayoutChange(isKeyboardShow);
    }

    /**
     * Records a click event only for tab keys that isEnableRibbonTapKinesisLog accepts. For
     * example, "Insert" is logged, while "animation", "annotation" and "view_mode_home" are not.
     */
    void setRibbonTapKinesisLog() {

        String type = m_oRibbonInterface.getCurrentTabKey();

        if(isEnableRibbonTapKinesisLog(type)) {
            DocumentLogManager.getInstance().recordClickEvent(type);
        }
    }

    /**
     * Matches the key against the group-set constants and several literal keys. Any other key,
     * including contextual ones such as "property", returns false.
     */
    private boolean isEnableRibbonTapKinesisLog(String type) {

        // A switch on a String throws NullPointerException for a null key, so the current tab key
        // must not be null here.
        switch(type) {

            case RIBBON_GROUP_SET_KEY_HOME :
            case RIBBON_GROUP_SET_KEY_INSERT :
            case RIBBON_GROUP_SET_KEY_LAYOUT :
            case RIBBON_GROUP_SET_KEY_REVIEW :
            case RIBBON_GROUP_SET_KEY_VIEW :
            case RIBBON_GROUP_SET_KEY_PEN :
            case RIBBON_GROUP_SET_KEY_FORMULA :
            case RIBBON_GROUP_SET_KEY_DATA :
            case "SheetManager" :
            case RIBBON_GROUP_SET_KEY_TRANSITION :
            case RIBBON_GROUP_SET_KEY_SLIDE_SHOW :
            case "Memo" :
            case "ViewSetting" :
            case "Search" :
            case "Read" :
            case "ViewSlide" :
                return true;
            default :
                return false;
        }
    }


    /**
     * Registers the group sets for the document type. Types not listed (for example 4 or 7)
     * register nothing, so the later updateRibbonTab adds tabs whose sets are missing.
     */
    void createRibbonGroup() {

        switch(m_nDocType) {

            case 1 :           createRibbonGroupByWord();      break;
            case 3 :           createRibbonGroupBySlide();     break;
            case 2 :           createRibbonGroupBySheet();     break;
            case 6 :           createRibbonGroupByHwp();       break;
            // For these four types, the view-mode layout is applied right after registration. The
            // other types do not do this here.
            case 5 :
                createRibbonGroupByPdf();
                onChangeViewMode();
                break;
            case 8 :
                createRibbonGroupByText();
                onChangeViewMode();
                break;
            case 32:
                createRibbonGroupByVmemoPlayer();
                onChangeViewMode();
                break;
            case 33:
                createRibbonGroupByVmemoEditor();
                onChangeViewMode();
                break;
        }
    }
    /**
     * The phone builder yields panel groups and the tablet builder yields ribbon groups. The Pen
     * set is registered only on tablets, which matches setupRibbonByWord adding the Pen tab only
     * on tablets.
     */
    private void createRibbonGroupByWord() {
        DocumentGroupMaker oRibbonGroup;
        if(isUiTypePhone()) {
            oRibbonGroup = new DocumentPanelGroup(m_oActivity);
        }else {
            oRibbonGroup = new DocumentRibbonGroup(m_oActivity);

            CommonGroupMaker oRibbonGroupPenMode = new CommonRibbonGroup(m_oActivity);
            m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_PEN, oRibbonGroupPenMode.getPenTabGroupSet());

        }
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME, oRibbonGroup.getViewModeHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_INSERT, oRibbonGroup.getInsertTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_LAYOUT, oRibbonGroup.getLayoutTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_REVIEW, oRibbonGroup.getReviewTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW, oRibbonGroup.getViewTabGroupSet());
        // Registers the "contextual_header" set that showModalTab later attaches to the
        // header/footer modal tab.
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("contextual_header", oRibbonGroup.getModalTabGroupSet());
    }

    /**
     * Like the Word builder, but without a Pen set. It also registers its own contextual sets
     * here, because createContextualRibbon returns early for type 6.
     */
    private void createRibbonGroupByHwp() {
        HwpGroupMaker oRibbonGroup;
        if(isUiTypePhone()) {
            oRibbonGroup = new HwpPanelGroup(m_oActivity);
        }
        else {
            oRibbonGroup = new HwpRibbonGroup(m_oActivity);
        }
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME, oRibbonGroup.getViewModeHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_INSERT, oRibbonGroup.getInsertTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_LAYOUT, oRibbonGroup.getLayoutTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_REVIEW, oRibbonGroup.getReviewTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW, oRibbonGroup.getViewTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("contextual_header", oRibbonGroup.getModalTabGroupSet());

        Resources res = m_oActivity.getResources();
        // The third argument is a string resource for the set's display name. Unlike the
        // createContextualRibbon sets, this list has no chart or video set, so those object types
        // find no matching group set for this document type.
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("image", oRibbonGroup.getImageTabGroupSet(), R.string.string_ribbon_tab_name_image);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("shape", oRibbonGroup.getShapeTabGroupSet(), R.string.string_panel_style_shape);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("multi_selection", oRibbonGroup.getMultiObjectGroupSet(), R.string.string_object_multi_select);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("group", oRibbonGroup.getGroupObjectGroupSet(), R.string.string_contextmenu_object_group);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("table", oRibbonGroup.getTableTabGroupSet(), R.string.string_panel_style_table);
    }

    /**
     * Registers the formula and data sets instead of Layout. The Pen set is registered on tablets
     * only, matching setupRibbonBySheet.
     */
    private void createRibbonGroupBySheet() {
        SheetGroupMaker oRibbonGroup;
        if(isUiTypePhone()) {
            oRibbonGroup = new SheetPanelGroup(m_oActivity);
        }else {
            oRibbonGroup = new SheetRibbonGroup(m_oActivity);

            CommonGroupMaker oRibbonGroupPenmode = new CommonRibbonGroup(m_oActivity);
            m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_PEN, oRibbonGroupPenmode.getPenTabGroupSet());
        }
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME, oRibbonGroup.getViewModeHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_INSERT, oRibbonGroup.getInsertTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_FORMULA, oRibbonGroup.getFormulaTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_DATA, oRibbonGroup.getDataTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_REVIEW, oRibbonGroup.getReviewTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW, oRibbonGroup.getViewTabGroupSet());
    }

    /**
     * Registers the transition, animation and slideshow sets. The "animation" set gets no tab in
     * setupRibbonBySlide.
     */
    private void createRibbonGroupBySlide() {
        SlideGroupMaker oRibbonGroup;
        if(isUiTypePhone()) {
            oRibbonGroup = new SlidePanelGroup(m_oActivity);
        }else {
            oRibbonGroup = new SlideRibbonGroup(m_oActivity);
            CommonGroupMaker oRibbonGroupPenMode = new CommonRibbonGroup(m_oActivity);
            m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_PEN, oRibbonGroupPenMode.getPenTabGroupSet());
        }
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME, oRibbonGroup.getViewModeHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_INSERT, oRibbonGroup.getInsertTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_TRANSITION, oRibbonGroup.getTransitionTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_ANIMATION, oRibbonGroup.getAnimationTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_SLIDE_SHOW, oRibbonGroup.getSlideShowTabGroupSet());
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_VIEW, oRibbonGroup.getViewTabGroupSet());
    }

    /**
     * Only the home set is registered on both device types. The annotation set is registered on
     * tablets only, matching the tablet-only Annotation tab in setupRibbonByPdf.
     */
    private void createRibbonGroupByPdf() {
        PDFGroupMaker oRibbonGroup;

        if(isUiTypePhone()) {
            oRibbonGroup = new PDFPanelGroup(m_oActivity);
        } else {
            oRibbonGroup = new PDFRibbonGroup(m_oActivity);

            m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_ANNOTATION, oRibbonGroup.getAnnotationTabGroupSet());

        }

        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());

    }

    /**
     * Registers only the home set, for either device type.
     */
    private void createRibbonGroupByText() {
        TextGroupMaker oRibbonGroup;

        if(isUiTypePhone()) {
            oRibbonGroup = new TextPanelGroup(m_oActivity);
        } else {
            oRibbonGroup = new TextRibbonGroup(m_oActivity);
        }

        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());

    }

    /**
     * Registers only the home set. The panel or ribbon variant depends on the device type.
     */
    private void createRibbonGroupByVmemoPlayer() {
        VmemoPlayerGroupMaker oRibbonGroup;

        if(isUiTypePhone()) {
            oRibbonGroup = new VmemoPlayerPanelGroup(m_oActivity);
        } else {
            oRibbonGroup = new VmemoPlayerRibbonGroup(m_oActivity);
        }

        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());
    }

    /**
     * Same shape as the player builder, using the editor makers.
     */
    private void createRibbonGroupByVmemoEditor() {
        VmemoEditorGroupMaker oRibbonGroup;

        if(isUiTypePhone()) {
            oRibbonGroup = new VmemoEditorPanelGroup(m_oActivity);
        } else {
            oRibbonGroup = new VmemoEditorRibbonGroup(m_oActivity);
        }

        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet(RIBBON_GROUP_SET_KEY_HOME, oRibbonGroup.getHomeTabGroupSet());
    }

    /**
     * Clears all tabs first, so calling it again rebuilds the tab row instead of adding
     * duplicates. An unlisted doc type leaves the ribbon with no tabs.
     */
    void updateRibbonTab() {

        m_oRibbonInterface.clearAllRibbonTabs();

        switch(m_nDocType) {

            case 1  :           setupRibbonByWord();    break;
            case 3  :           setupRibbonBySlide();   break;
            case 2  :           setupRibbonBySheet();   break;
            case 6  :           setupRibbonByHwp();     break;
            case 5  :           setupRibbonByPdf();     break;
            case 8  :           setupRibbonByText();     break;
            case 32 :           setupRibbonByVmemoPlayer();     break;
            case 33 :           setupRibbonByVmemoEditor();     break;
        }
    }

    /**
     * In view mode 1, only one Home tab is added, showing the "view_mode_home" set. Any other mode
     * gets the full set of edit tabs, each keyed by the group set it shows.
     */
    private void setupRibbonByWord() {

        Resources res = m_oActivity.getResources();

        if(getViewMode() == 1) {

            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);

            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);
        } else {

            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);

            RibbonTab tInsert = new RibbonTab.Builder(R.string.string_common_toolbar_insert).build();
            tInsert.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_INSERT);
            m_oRibbonInterface.addRibbonTab(tInsert, RIBBON_GROUP_SET_KEY_INSERT);

            RibbonTab tLayout = new RibbonTab.Builder(R.string.string_doc_layout).build();
            tLayout.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_LAYOUT);
            m_oRibbonInterface.addRibbonTab(tLayout, RIBBON_GROUP_SET_KEY_LAYOUT);

            RibbonTab tReview = new RibbonTab.Builder(R.string.string_ribbon_tab_name_review).build();
            tReview.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_REVIEW);
            m_oRibbonInterface.addRibbonTab(tReview, RIBBON_GROUP_SET_KEY_REVIEW);

            RibbonTab tView = new RibbonTab.Builder(R.string.string_ribbon_tab_name_view).build();
            tView.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW);
            m_oRibbonInterface.addRibbonTab(tView, RIBBON_GROUP_SET_KEY_VIEW);


            // The Pen tab is added on tablets only, because createRibbonGroupByWord registers the
            // Pen set only there.
            if(!isUiTypePhone()) {
                RibbonTab tPenDraw = new RibbonTab.Builder(R.string.cm_action_bar_pendraw_pen).isContextual(false).build();
                tPenDraw.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_PEN);


                m_oRibbonInterface.addRibbonTab(tPenDraw, RIBBON_GROUP_SET_KEY_PEN);

            }
        }
    }

    /**
     * Same tabs as Word, but with no Pen tab in any mode.
     */
    private void setupRibbonByHwp() {

        Resources res = m_oActivity.getResources();

        if(getViewMode() == 1) {

            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);

            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);
        } else {

            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);

            RibbonTab tInsert = new RibbonTab.Builder(R.string.string_common_toolbar_insert).build();
            tInsert.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_INSERT);
            m_oRibbonInterface.addRibbonTab(tInsert, RIBBON_GROUP_SET_KEY_INSERT);

            RibbonTab tLayout = new RibbonTab.Builder(R.string.string_doc_layout).build();
            tLayout.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_LAYOUT);
            m_oRibbonInterface.addRibbonTab(tLayout, RIBBON_GROUP_SET_KEY_LAYOUT);

            RibbonTab tReview = new RibbonTab.Builder(R.string.string_ribbon_tab_name_review).build();
            tReview.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_REVIEW);
            m_oRibbonInterface.addRibbonTab(tReview, RIBBON_GROUP_SET_KEY_REVIEW);

            RibbonTab tView = new RibbonTab.Builder(R.string.string_ribbon_tab_name_view).build();
            tView.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW);
            m_oRibbonInterface.addRibbonTab(tView, RIBBON_GROUP_SET_KEY_VIEW);
        }
    }

    /**
     * Replaces Layout with Formula and Data tabs. Data uses the chart-data string as its label.
     */
    private void setupRibbonBySheet() {

        Resources res = m_oActivity.getResources();

        if(getViewMode() == 1) {

            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);

            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);
        } else {
            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);

            RibbonTab tInsert = new RibbonTab.Builder(R.string.string_common_toolbar_insert).build();
            tInsert.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_INSERT);
            m_oRibbonInterface.addRibbonTab(tInsert, RIBBON_GROUP_SET_KEY_INSERT);

            RibbonTab tFormula = new RibbonTab.Builder(R.string.string_ribbon_tab_name_formula).build();
            tFormula.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_FORMULA);
            m_oRibbonInterface.addRibbonTab(tFormula, RIBBON_GROUP_SET_KEY_FORMULA);

            RibbonTab tData = new RibbonTab.Builder(R.string.string_panel_chart_data).build();
            tData.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_DATA);
            m_oRibbonInterface.addRibbonTab(tData, RIBBON_GROUP_SET_KEY_DATA);

            RibbonTab tReview = new RibbonTab.Builder(R.string.string_ribbon_tab_name_review).build();
            tReview.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_REVIEW);
            m_oRibbonInterface.addRibbonTab(tReview, RIBBON_GROUP_SET_KEY_REVIEW);

            RibbonTab tView = new RibbonTab.Builder(R.string.string_ribbon_tab_name_view).build();
            tView.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW);
            m_oRibbonInterface.addRibbonTab(tView, RIBBON_GROUP_SET_KEY_VIEW);

            // Unlike Word and Slide, this Pen tab is built without isContextual(false). It keeps
            // the builder's default for that setting.
            if(!isUiTypePhone()) {
                RibbonTab tPenDraw = new RibbonTab.Builder(R.string.cm_action_bar_pendraw_pen).build();
                tPenDraw.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_PEN);
                m_oRibbonInterface.addRibbonTab(tPenDraw, RIBBON_GROUP_SET_KEY_PEN);
            }
        }
    }

    /**
     * Every edit tab here gets a SequencingAfterPriority resize rotation rule bound to that tab.
     * The other document types use the builder's default rule.
     */
    private void setupRibbonBySlide() {

        Resources res = m_oActivity.getResources();

        if(getViewMode() == 1) {

            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);
            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_VIEW_MODE_HOME);
        } else {
            RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
            tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
            // The rule is constructed with the tab it belongs to, so each tab needs its own rule
            // instance.
            tHome.setResizeRotationRule(new RibbonResizeRotationRuleSet.SequencingAfterPriority(tHome));
            m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);

            RibbonTab tInsert = new RibbonTab.Builder(R.string.string_common_toolbar_insert).isContextual(false).build();
            tInsert.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_INSERT);
            tInsert.setResizeRotationRule(new RibbonResizeRotationRuleSet.SequencingAfterPriority(tInsert));
            m_oRibbonInterface.addRibbonTab(tInsert, RIBBON_GROUP_SET_KEY_INSERT);

            RibbonTab tTransition = new RibbonTab.Builder(R.string.string_slideeditor_mainmenu_page_animation).isContextual(false).build();
            tTransition.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_TRANSITION);
            tTransition.setResizeRotationRule(new RibbonResizeRotationRuleSet.SequencingAfterPriority(tTransition));
            m_oRibbonInterface.addRibbonTab(tTransition, RIBBON_GROUP_SET_KEY_TRANSITION);

            RibbonTab tSlideShow = new RibbonTab.Builder(R.string.string_slide_subtoolbar_slideshow_title).isContextual(false).build();
            tSlideShow.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_SLIDE_SHOW);
            tSlideShow.setResizeRotationRule(new RibbonResizeRotationRuleSet.SequencingAfterPriority(tSlideShow));
            m_oRibbonInterface.addRibbonTab(tSlideShow, RIBBON_GROUP_SET_KEY_SLIDE_SHOW);

            RibbonTab tView = new RibbonTab.Builder(R.string.string_ribbon_tab_name_view).isContextual(false).build();
            tView.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_VIEW);
            tView.setResizeRotationRule(new RibbonResizeRotationRuleSet.SequencingAfterPriority(tView));
            m_oRibbonInterface.addRibbonTab(tView, RIBBON_GROUP_SET_KEY_VIEW);


            if(!isUiTypePhone()) {
                RibbonTab tPenDraw = new RibbonTab.Builder(R.string.cm_action_bar_pendraw_pen).isContextual(false).build();
                tPenDraw.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_PEN);

                tPenDraw.setResizeRotationRule(new RibbonResizeRotationRuleSet.SequencingAfterPriority(tPenDraw));
                m_oRibbonInterface.addRibbonTab(tPenDraw, RIBBON_GROUP_SET_KEY_PEN);
            }
        }
    }

    /**
     * Does not check getViewMode, which already returns 0 for type 5. Home is always added, and
     * Annotation is added only on tablets.
     */
    private void setupRibbonByPdf() {

        Resources res = m_oActivity.getResources();

        // Built without isContextual(false), unlike the Home tabs of the other document types.
        RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).build();
        tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
        m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);


        if(!isUiTypePhone()) {
            RibbonTab tAnnotation = new RibbonTab.Builder(R.string.string_ribbon_tab_name_anntation).build();
            tAnnotation.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_ANNOTATION);

            m_oRibbonInterface.addRibbonTab(tAnnotation, RIBBON_GROUP_SET_KEY_ANNOTATION);

        }

    }


    /**
     * A single Home tab. Text, player and editor types never get more tabs from this class.
     */
    private void setupRibbonByText() {
        Resources res = m_oActivity.getResources();

        RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
        tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
        m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);

    }

    private void setupRibbonByVmemoPlayer() {
        Resources res = m_oActivity.getResources();

        RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
        tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
        m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);
    }

    private void setupRibbonByVmemoEditor() {
        Resources res = m_oActivity.getResources();

        RibbonTab tHome = new RibbonTab.Builder(R.string.string_ribbon_tab_name_home).isContextual(false).build();
        tHome.setDefaultGroupSet(RIBBON_GROUP_SET_KEY_HOME);
        m_oRibbonInterface.addRibbonTab(tHome, RIBBON_GROUP_SET_KEY_HOME);
    }

    /**
     * Registers the sets the Format tab can switch to when an object is selected. Only doc types
     * 1, 2 and 3 reach the registration, since Hwp registers its own sets and the other types have
     * none.
     */
    void createContextualRibbon() {

        if(m_nDocType == 5 ||
        m_nDocType == 6 ||
                m_nDocType == 8 ||
                m_nDocType == 32 ||
                m_nDocType == 33)

        {
            return;
        }

        CommonGroupMaker oRibbonGroup;
        if(isUiTypePhone()) {

            oRibbonGroup = new CommonPanelGroup(m_oActivity);

        }else {
            oRibbonGroup = new CommonRibbonGroup(m_oActivity);

        }
        Resources res = m_oActivity.getResources();
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("image", oRibbonGroup.getImageTabGroupSet(), R.string.string_ribbon_tab_name_image);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("shape", oRibbonGroup.getShapeTabGroupSet(), R.string.string_panel_style_shape);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("chart", oRibbonGroup.getChartTabGroupSet(), R.string.string_panel_format_chart);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("multi_selection", oRibbonGroup.getMultiObjectGroupSet(), R.string.string_object_multi_select);
        m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("group", oRibbonGroup.getGroupObjectGroupSet(), R.string.string_contextmenu_object_group);
        // Doc type 2 gets no "table" set, and only doc type 3 gets "video". For example, selecting
        // a video object in type 1 maps to the "video" key, but no set is registered under that
        // key.
        if ( m_nDocType != 2 )
            m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("table", oRibbonGroup.getTableTabGroupSet(), R.string.string_panel_style_table);
        if (m_nDocType == 3)
            m_oRibbonInterface.getRibbonTabGroupSetManager().addGroupSet("video", oRibbonGroup.getVideoTabGroupSet(), R.string.string_ribbon_tab_name_video);
    }

    // 객체 타입 -> 컨텍스트 탭 그룹 키
    void putRibbonTabGroupKeyMap() {
        // A new converter is created on each call, which replaces any earlier map. Several object
        // type codes share one key: 7, 6, 18 and seven others map to "textframe", and unlisted
        // codes give null, which removes the Format tab.
        m_oRibbonTabGroupKeyMapConverter = new UxRibbonTabGroupKeyMapConverter();
        m_oRibbonTabGroupKeyMapConverter.put(7, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(6, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(18, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(17, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(9, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(196, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(114, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(116, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(115, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(96, "textframe");
        m_oRibbonTabGroupKeyMapConverter.put(5, "image");
        m_oRibbonTabGroupKeyMapConverter.put(25, "image");
        m_oRibbonTabGroupKeyMapConverter.put(4, "table");
        m_oRibbonTabGroupKeyMapConverter.put(2, "table");
        m_oRibbonTabGroupKeyMapConverter.put(8, "chart");
        m_oRibbonTabGroupKeyMapConverter.put(16, "video");
        // Codes 113, 117 and 118 map to "multi". The Format tab translates that key to the
        // "multi_selection" group set.
        m_oRibbonTabGroupKeyMapConverter.put(113, "multi");
        m_oRibbonTabGroupKeyMapConverter.put(120, "image");
        m_oRibbonTabGroupKeyMapConverter.put(117, "multi");
        m_oRibbonTabGroupKeyMapConverter.put(118, "multi");
        m_oRibbonTabGroupKeyMapConverter.put(119, "table");
        m_oRibbonTabGroupKeyMapConverter.put(129, "video");
        m_oRibbonTabGroupKeyMapConverter.put(10, "group");

    }

    /**
     * Adds, refreshes or removes the contextual Format tab (key "property") based on the current
     * object type. It needs putRibbonTabGroupKeyMap to have run and initialize to have set the
     * activation manager.
     */
    public void updateContextualRibbon() {

        if(m_oRibbonInterface == null) {
            return;
        }

        // Only view mode 0 gets contextual tabs. In other modes the Format tab is neither added
        // nor removed.
        if(getViewMode() != 0) {
            return;
        }

        // Example: object type 5 gives "image", and the tab's acceptable map then shows the
        // "image" set. Object type 7 gives "textframe", which maps to the "shape" set.
        String strKey = m_oRibbonTabGroupKeyMapConverter.get(m_oRibbonCommandActivationManager.getObjType());
        if(strKey != null ){

            // The tab is built only once. Later object changes reuse it and only update which
            // group set it shows.
            if(!m_oRibbonInterface.hasRibbonTab("property")) {
                RibbonTab tProperty = new RibbonTab.Builder(R.string.string_ribbon_tab_name_format).isContextual(true).build();
                tProperty.setAcceptableGroupSet("image", "image");
                tProperty.setAcceptableGroupSet("textframe", "shape");
                tProperty.setAcceptableGroupSet("chart", "chart");
                tProperty.setAcceptableGroupSet("table", "table");
                tProperty.setAcceptableGroupSet("video", "video");
                tProperty.setAcceptableGroupSet("multi", "multi_selection");
                tProperty.setAcceptableGroupSet("group", "group");
                tProperty.setAcceptableGroupSet("shape_group", "shape");
                tProperty.setAcceptableGroupSet("textframe_group", "shape");
                tProperty.setAcceptableGroupSet("line_group", "shape");

                // The tab must be added before updateRibbonGroupStatus picks its group set.
                // Otherwise the status update would find no "property" tab.
                m_oRibbonInterface.addRibbonTabContextual(tProperty, "property", "JD");
                // Passes the converter key, such as "textframe", and not the resolved group-set
                // key.
                m_oRibbonInterface.updateRibbonGroupStatus(strKey);

                // 펜 탭이 선택된 상태에서는 서식 탭으로 전환하지 않음
                String tabKey = m_oRibbonInterface.getCurrentTabKey();
                // A null current tab key also leaves the selection where it is.
                if (tabKey != null) {
                    if (!tabKey.equals("pen")) {
                        m_oRibbonInterface.selectRibbonTabByTabKey("property");
                    }
                }
            } else {
                // Same update and selection steps as the first-time branch, without rebuilding the
                // tab.
                m_oRibbonInterface.updateRibbonGroupStatus(strKey);

                String tabKey = m_oRibbonInterface.getCurrentTabKey();
                if (tabKey != null) {
                    if (!tabKey.equals("pen")) {
                        m_oRibbonInterface.selectRibbonTabByTabKey("property");
                    }
                }

            }
        } else {
            // A null key means the object type has no contextual tab, so any Format tab still
            // present is removed.
            if(m_oRibbonInterface.hasRibbonTab("property")) {
                m_oRibbonInterface.removeRibbonTab("property");
            }
        }

        // When the ribbon layout is GONE, no tab is left checked, so the hidden ribbon does not
        // keep a checked tab.
        if(isRibbonTabHide()) {
            m_oRibbonInterface.uncheckedRibbonTab();
        }
    }

    /**
     * With no activation manager yet, nothing is stored and the Format tab is not updated.
     */
    public void objectTypeChange(int nObjType)
    {
        // Only the new type is stored; the previous value read here is not used. The Format tab
        // then follows the new type.
        if ( m_oRibbonCommandActivationManager != null )
        {
            int nCurrent = m_oRibbonCommandActivationManager.getObjType();
            if ( m_oRibbonCommandActivationManager != null )
                m_oRibbonCommandActivationManager.setObjType(nObjType);
            updateContextualRibbon();
        }
    }

    /**
     * Sets the visibility only when it differs from the current one, which avoids extra layout
     * requests.
     */
    void setRibbonLayoutVisibility(int visibility) {
        if (m_oRibbonLayout.getVisibility() != visibility) {
            m_oRibbonLayout.setVisibility(visibility);
        }
    }

    /**
     * The strategy reacts first, then the listeners are notified with the same flag.
     */
    @Override
    public void onRibbonContentShowHide(boolean isShow) {
        mRibbonStrategy.onRibbonContentShowHide(isShow);

        broadcastOnShowHideChangeListener(isShow);
    }

    /**
     * The flag is set before the strategy is notified, so the strategy already sees m_bActionMode
     * as true.
     */
    public void onActionModeStart() {
        m_bActionMode = true;
        mRibbonStrategy.onActionModeStart();
    }

    public void onActionModeFinish() {
        m_bActionMode = false;
        mRibbonStrategy.onActionModeFinish();
    }

    public boolean isShowLayoutAvaliable() {
        return m_bShowLayoutAvliable;
    }

    /**
     * Returns false without doing anything on tablets. On phones it casts the strategy to
     * RibbonPhone, which initialize creates whenever the phone flag is set.
     */
    public boolean showLayout(boolean isShow) {
        if (!isUiTypePhone()) {
            return false;
        }

        ((RibbonPhone)mRibbonStrategy).showLayout(isShow);

        return true;
    }

    public void onOrientationChanged(int orientation) {
        mRibbonStrategy.onOrientationChanged(orientation);
    }

    /**
     * Depends on mRibbonStrategy, so it can only run after initialize has created the strategy.
     */
    public void initLayoutMargin() {
        CMLog.i("FULL_MODE", "RibbonProvider - initLayoutMargin()");

        mRibbonStrategy.initLayoutMargin();
    }

    /**
     * Doc type 2 is always in fit mode. Doc type 3 is in fit mode only while the core reports
     * single-slide mode, and every other type returns false.
     */
    public boolean isFitMode() {
        return m_nDocType == 2
                || (m_nDocType == 3
                    && CoCoreFunctionInterface.getInstance().isSingleSlideMode());
    }

    /**
     * Doc type 5 always reports 0. Other types use the viewer activity's own mode, and any
     * activity that is not a UxDocViewerBase reports 1.
     */
    int getViewMode() {
        return m_nDocType == 5 ?
                0 :
                m_oActivity instanceof UxDocViewerBase ?
                        ((UxDocViewerBase)m_oActivity).getViewMode() :
                        1;
    }

    /**
     * Stores the user flag, then recomputes margins, then resets the banner, then lets the
     * strategy relayout. The strategy can read mChangedByUser during its own call.
     */
    public void onChangeViewMode(boolean changedByUser) {
        CMLog.d("FULL_MODE", "RibbonProvider - onChangeViewMode() - changedByUser : [" + changedByUser + "]");
        mChangedByUser = changedByUser;
        initLayoutMargin();
        // In view mode 0, an active banner is animated back to translation 0, undoing any offset
        // it had.
        if(getViewMode() == 0 && getBanner() != null) {
            getBanner().animate().translationY(0).start();
        }
        mRibbonStrategy.onChangeViewMode(changedByUser);
    }

    /**
     * Used for programmatic changes, such as the calls in createRibbonGroup. It passes false as
     * the user flag.
     */
    public void onChangeViewMode() {
        onChangeViewMode(false);
    }

    /**
     * Tells the activity about the change even when the ribbon layout does not exist yet. For
     * normal mode, the activity is told whether the doc type is 5.
     */
    public void setFullMode(boolean isFullMode) {
        CMLog.d("LJW", "setFullMode()" + isFullMode);
        if(m_oActivity instanceof UxOfficeBaseActivity) {
            if(isFullMode) {
                ((UxOfficeBaseActivity)m_oActivity).onFullMode();
            }else {
                ((UxOfficeBaseActivity)m_oActivity).onNormalMode(m_nDocType == 5);
            }
        }
        m_bFullMode = isFullMode;
        // Without a ribbon layout, only the flag is stored. mDuringModeChange is not raised and
        // the strategy is not called.
        if (m_oRibbonLayout != null) {
            CMLog.d("FULL_MODE", "RibbonProvider - setFullMode() - isFullMode : [" + isFullMode + "]");
            mDuringModeChange = true;
            mRibbonStrategy.setFullMode(isFullMode);

        }
    }

    /**
     * Slides the document holder below the toolbar or ribbon when full mode applies, and slides it
     * back when it had been moved. Both directions use a 600 ms decelerating animation.
     */
    public void resetDocY(boolean isFullMode){
        CMLog.d("LJW", "DocumentY()" + isFullMode);
        View surfaceViewArea = m_oActivity.findViewById(R.id.holder_layout_word_document_view);

        // m_bIsModified (set through setStatusDocFullMode) must also be true. A full-mode request
        // alone does not move the document.
        if (isFullMode && m_bIsModified) {
            int transY;
            // Phones offset the document by the toolbar's bottom edge, and tablets by the ribbon
            // layout's bottom edge.
            if (isUiTypePhone()) {
                transY = m_oActionToolbar.getBottom();
            } else {
                transY = m_oRibbonLayout.getBottom();
                // A GONE ribbon takes no space, so its height is taken off. Example: bottom 300
                // and height 120 give an offset of 180.
                if (m_oRibbonLayout.getVisibility() == View.GONE) {
                    transY -= m_oRibbonLayout.getHeight();
                }
            }

            if(getBanner() != null) {
                getBanner().animate().translationY(0).start();
            }
            // DecelerateInterpolator with factor 2 slows the motion more sharply toward the end
            // than the default factor of 1.
            surfaceViewArea.animate().setDuration(600).translationY(transY).setInterpolator(new DecelerateInterpolator(2)).start();
            m_bIsDocYModified = true;

        } else if (m_bIsDocYModified) {
            // Runs only when the document was moved before. Repeated calls outside full mode do
            // not start new animations.
            surfaceViewArea.animate().setDuration(600).translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2)).start();
            m_bIsDocYModified = false;
        }
    }

    /**
     * Doc type 8 ignores fit-view requests. All other types pass them to the strategy.
     */
    public void setFitViewMode() {
        if (m_nDocType != 8) {
            mRibbonStrategy.setFitViewMode();
        }
    }

    public boolean isFullMode() {
        return m_bFullMode;
    }

    public boolean getStatusDocFullMode(){
        return m_bIsModified;
    }

    public boolean isResetDoc() {
        return m_bIsDocYModified;
    }

    /**
     * Returns 0 on phones. On tablets it casts the strategy to RibbonTablet, which initialize
     * creates whenever the phone flag is false.
     */
    public int getTabletRibbonHeight() {
        return isUiTypePhone() ? 0 : ((RibbonTablet)mRibbonStrategy).getTabletRibbonHeight();
    }

    /**
     * Only stores the flag. resetDocY and setPanelDocumentNormal read it later.
     */
    public void setStatusDocFullMode(boolean isFull){
        m_bIsModified = isFull;
    }

    /**
     * 전체화면에서 상태바 제거
     */
    public void hideSystemUI() {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape phones hide only the
        // status bar, using immersive mode so it stays hidden across touches.
        if(isUiTypePhone() && m_oActivity.getResources().getConfiguration().orientation == 2) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
             | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
             | View.SYSTEM_UI_FLAG_FULLSCREEN
             | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }else if(hasNavBar()){
            // When the device reports a navigation bar, HIDE_NAVIGATION hides it as well, and the
            // layout flags let content draw under both bars.
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }else{
            // Without a navigation bar, the layout still extends under where it would be, but no
            // hide-navigation request is made.
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * Mirrors hideSystemUI with the hide flags removed. The layout-stable and fullscreen-layout
     * flags stay, so content does not jump when the bars come back.
     */
    void showSystemUI() {
        if(isUiTypePhone() && m_oActivity.getResources().getConfiguration().orientation == 2) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else if(hasNavBar()){
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else{
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Returns 0 without caching in view mode 0 (except doc type 5) and in the text editor.
     * Otherwise the first lookup is cached in mStatusBarHeight.
     */
    int getStatusBarHeight() {

        int result = 0;

        if((getViewMode() == 0 && m_nDocType != 5) || m_oActivity instanceof UxTextEditorActivity) {
            return result;
        }

        // A cached 0 from a bottom status bar also returns here, so the bottom-bar check runs only
        // once.
        if(mStatusBarHeight > -1) {
            return mStatusBarHeight;
        }

        // A status bar at the bottom takes no space at the top, so 0 is cached.
        if(DeviceUtil.isStatusBarAtBottom(m_oActivity)) {
            mStatusBarHeight = result;
            return result;
        }

        // Looks up the platform's "status_bar_height" dimension by name. If it is not found (id
        // 0), the result is 0 and is not cached, so the lookup runs again on the next call.
        int resourceId = m_oActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = m_oActivity.getResources().getDimensionPixelSize(resourceId);
            mStatusBarHeight = result;
        }

        return result;
    }

    /**
     * Non-zero only outside view mode 0 (or for doc type 5), not in the text editor, not on a
     * landscape phone, and only when the device reports a navigation bar.
     */
    int getNavigationBarHeight() {
        int result = 0;
        if(((getViewMode() != 0) || (m_nDocType == 5)) && !(m_oActivity instanceof UxTextEditorActivity)) {

            // A landscape phone returns 0 here, even before the navigation bar check.
            if(isUiTypePhone() && m_oActivity.getResources().getConfiguration().orientation == 2) {
                return result;
            }

            Resources resources = m_oActivity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0 && hasNavBar()) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * The platform navigation bar height without the view-mode, activity or orientation checks of
     * getNavigationBarHeight. It returns 0 when no navigation bar is reported.
     */
    int getNativeNaviBarHeight() {
        Resources resources = m_oActivity.getResources();
        int result = 0;
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && hasNavBar()) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }



    /**
     * Reads the platform's "config_showNavigationBar" boolean by name. A missing resource (id 0)
     * counts as no navigation bar.
     */
    public boolean hasNavBar() {
        int id = m_oActivity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && m_oActivity.getResources().getBoolean(id);
    }

    /**
     * The only modal tab type handled by showModalTab and hideModalTab.
     */
    public enum MODAL_TYPE {
        WORD_HEADERFOOTER,
    }
    public void updateModalTab(MODAL_TYPE e, boolean bShow) {
        if(bShow) {
            showModalTab(e);
        }else {
            hideModalTab(e);
        }
    }

    /**
     * Adds the header/footer modal tab, points it at the "contextual_header" set, and selects it.
     * A second show while the tab exists does nothing, and the current tab selection stays as it
     * is.
     */
    private void showModalTab(MODAL_TYPE e) {

        switch (e) {
            case WORD_HEADERFOOTER:
                // The "contextual_header" set is registered only by the Word and Hwp builders, so
                // other document types get a tab with no registered set.
                if(m_oRibbonInterface.hasRibbonTab("contextual_header") == false) {
                    RibbonTab tProperty = new RibbonTab.Builder(R.string.string_ribbon_tab_name_header_footer).isContextual(true).isModal(true).build();
                    tProperty.setAcceptableGroupSet("header", "contextual_header");
                    m_oRibbonInterface.addRibbonTab(tProperty, "contextual_header", "JH");
                    m_oRibbonInterface.updateRibbonGroupStatus("header");
                    m_oRibbonInterface.selectRibbonTabByTabKey("contextual_header");
                }
                break;
            default :
                break;
        }
    }


    /**
     * Removes the tab only if it exists, so repeated hide calls are harmless.
     */
    private void hideModalTab(MODAL_TYPE e) {
        switch (e) {
            case WORD_HEADERFOOTER: {
                if(m_oRibbonInterface.hasRibbonTab("contextual_header") == true) {
                    m_oRibbonInterface.removeRibbonTab("contextual_header");
                }
                break;
            }
            default :
                break;
        }
    }

    public void updateRibbonUnitState() {
        updateRibbonUnitState(false);
    }

    /**
     * On tablets the ribbon status is always refreshed. On phones it is refreshed only while the
     * ribbon view is shown or when forced. The tab status refresh runs in both cases.
     */
    public void updateRibbonUnitState(boolean isForce) {
        if(isUiTypePhone()) {
            // Casts the ribbon interface to View, so on phones the interface object must also be a
            // View.
            if( ((View)m_oRibbonInterface).isShown() || isForce == true ) {
                m_oRibbonInterface.updateRibbonStatus();
            }
        }else {
            m_oRibbonInterface.updateRibbonStatus();
        }

        // Runs even when the phone skipped the ribbon refresh, so the tab row stays current while
        // the panel is hidden.
        m_oRibbonTabGroupManger.updateRibbonTabStatus();
    }

    /**
     * Only GONE counts as hidden. INVISIBLE returns false.
     */
    public boolean isRibbonTabHide() {
        return m_oRibbonLayout.getVisibility() == View.GONE;
    }

    public boolean getRibbonCommandActValue(RibbonCommandEvent e) {
        return m_oRibbonCommandActivationManager.getActValue(e);
    }

    public boolean isRibbonAnimationPlaying() {
        return m_bAnimationPlaying;
    }

    public boolean shouldTopMenuClickBePrevented() {
        return shouldTopMenuClickBePrevented;
    }

    public boolean onBackPressCheck() {
        return mRibbonStrategy.onBackPressCheck();
    }

    public boolean isNextImeAllow() {

        return m_bNextImeAllow;
    }

    public void setNextImeAllow(boolean bAllow) {
        m_bNextImeAllow = bAllow;
    }

    /**
     * Ignored while the tab group manager is not set.
     */
    public void showRibbonContents(boolean bShow) {
        if(m_oRibbonTabGroupManger != null) {
            m_oRibbonTabGroupManger.setRibbonContentShow(bShow);
        }
    }



    /**
     * Returns false while the tab group manager is not set.
     */
    public boolean isShowRibbonContents() {
        return m_oRibbonTabGroupManger != null ? m_oRibbonTabGroupManger.isRibbonContentShow() : false;
    }

    public void restructureRibbonInterface() {
        if(m_oRibbonInterface != null) {
            m_oRibbonInterface.restructure();
        }
    }

    /**
     * Passes the Format tab's current key so it can be rebuilt in the new language. Outside view
     * mode 0 the key stays null. The tab group manager is then notified without a null check.
     */
    public void onChangeLocal(Locale oLocale) {
        if(m_oRibbonInterface != null) {
            String contextualGroupSetKey = null;
            // Like updateContextualRibbon, this needs putRibbonTabGroupKeyMap to have run first.
            if(getViewMode() == 0) {
                contextualGroupSetKey = m_oRibbonTabGroupKeyMapConverter.get(m_oRibbonCommandActivationManager.getObjType());
            }
            m_oRibbonInterface.notifyLocaleChanged(oLocale, contextualGroupSetKey);
        }
        m_oRibbonTabGroupManger.onChangeLocal();
    }

    /**
     * This and the navigation-bar button methods below cast the tab group manager to
     * UiRibbonTabNavigationBar, so they work only when that field holds that type.
     */
    public void updateRibbonTabStatus() {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).updateRibbonTabStatus();
    }

    public void setPlayButton(int res, View.OnClickListener listener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setPlayButton(res, listener);
    }

    public void setPlayEditorButton(int res, View.OnClickListener listener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setPlayEditorButton(res, listener);
    }

    public CheckBox getPlayButton() {
        return ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).getPlayButton();
    }

    public CheckBox getPlayEditorButton() {
        return ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).getPlayEditorButton();
    }

    public void setOneButton(int res, View.OnClickListener listener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setOneButton(res, listener);
    }

    public void setOneButton(int res, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setOneButton(res, listener, statusListener);
    }

    public void setOneButton(int res, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean isMultiImage) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setOneButton(res, listener, statusListener, isMultiImage);
    }

    public void setSecondButton(int res, View.OnClickListener listener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setSecondButton(res, listener);
    }

    public void setSecondButton(int res, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setSecondButton(res, listener, statusListener);
    }

    public void setSecondButton(int res, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean isMultiImage) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setSecondButton(res, listener, statusListener, isMultiImage);
    }

    public void setThirdButton(int res, View.OnClickListener listener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setThirdButton(res, listener);
    }

    public void setThirdButton(int res, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setThirdButton(res, listener, statusListener);
    }

    public void setThirdButton(int res, View.OnClickListener listener, OnUpdateNavigationBarStatusListener statusListener, boolean isMultiImage) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).setThirdButton(res, listener, statusListener, isMultiImage);
    }

    public void enableNavigationTabView(boolean enable) {
        ((UiRibbonTabNavigationBar)m_oRibbonTabGroupManger).enableNavigationTabView(enable);
    }

    /**
     * Returns null while the banner is inactive, so every caller checks for null before animating
     * it.
     */
    View getBanner() {
        if(!BannerManager.getIntance().isBannerActive()) {
            return null;
        }
        return BannerManager.getIntance().getBannerView();
    }

    /**
     * Starts a ResizeMoveAnimation on the document area. The vertical value is one action bar
     * height, or two when show is true, and the navigation bar height is passed as the last
     * argument.
     */
    public void showReplace(boolean show){

            int dy = AppCompatUtils.getActionbarSize(m_oActivity);

            if(show) {
                // Example: an action bar size of 56 px gives dy 56 when hiding and 112 when
                // showing.
                dy *= 2;
            }

            ResizeMoveAnimation resizeAnimation = new ResizeMoveAnimation(m_oDocumentArea, m_oDocumentSurfaceView, 0, dy, 0, getNavigationBarHeight());
            m_oDocumentArea.startAnimation(resizeAnimation);
    }

    /**
     * Lets callers of the navigation-bar button setters get the button view back when its status
     * is refreshed.
     */
    public interface OnUpdateNavigationBarStatusListener {
        void onUpdateNavigationBarStatus(View view);
    }

    /**
     * Receives the same show flag that onRibbonContentShowHide gets, after the strategy has
     * handled it.
     */
    public interface OnRibbonContentShowHideChangeListener {
        void onRibbonContentShowHideChange(boolean isShow);
    }

    public boolean getDuringModeChange() {
        return mDuringModeChange;
    }

    /**
     * Does nothing unless m_bIsModified is true. When it is, it casts the strategy to RibbonPhone,
     * so it must only be called on phones in that state.
     */
    public void setPanelDocumentNormal() {
        if(m_bIsModified) {
            ((RibbonPhone)mRibbonStrategy).panelDocumentNormalAnimation();
        }
    }

    /**
     * Every system UI change here goes through this method, so mStatusOption always holds the
     * flags most recently requested by this class.
     */
    void setSystemUiVisibility(int visibility)
    {

            mStatusOption = visibility;
            m_oActivity.getWindow().getDecorView().setSystemUiVisibility(visibility);


    }

    /**
     * If the reported visibility no longer matches the stored flags, the stored flags are applied
     * again to the decor view.
     */
    public void onWindowFocusChanged(int visibility)
    {
        if(mStatusOption != visibility)
        {
            m_oActivity.getWindow().getDecorView().setSystemUiVisibility(mStatusOption);
        }
    }

    // 툴바가 화면 위로 밀려나 있지 않고(y >= 0) 액션바가 보이는 상태인지 확인
    public boolean isActionBarShow()
    {
        if(m_oActionToolbar.getY() < 0)
            return false;
        return m_oActivity.getSupportActionBar().isShowing();
    }
}
