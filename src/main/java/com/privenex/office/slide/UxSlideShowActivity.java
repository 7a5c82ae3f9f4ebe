package com.privenex.office.slide;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.TargetScreenDpi;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.webstorage.CloudFileUtil;
import com.privenex.googleservice.chromecast.poMediaRouteButton;
import com.privenex.office.banner.internal.usage.UsageDialog;
import com.privenex.office.common.UxOfficeLogBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.PaintBoardView;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiFreeDrawingConfigFragment;
import com.privenex.office.uxcontrol.uicontrol.slide.SlideShowGLRenderer;
import com.privenex.office.uxcontrol.uicontrol.slide.SlideShowGLSurfaceView;
import com.privenex.office.uxcontrol.uicontrol.slide.SlideShowSurfaceView;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideShowModeConfigDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideShowModePopupWindow;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideShowPopupMenuWindow;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.statistics.chromecast.PoChromeCastChannel;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.usage.IPoUsageManager;
import com.privenex.usage.data.PoUsageEnum;
import com.privenex.usage.data.PoUsageInputParam;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.wearable.office.slide.SlideShowControlSkeleton;
import com.privenex.wearable.office.slide.WearableService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the engine listener interfaces so the engine can call back into the show. Many of the
 * editor, thumbnail and PPT editing callbacks further down do nothing or return null; the ones
 * that drive the show are the draw, load, page-move, effect-end, core-notify and video callbacks.
 */
public class UxSlideShowActivity extends UxOfficeLogBase implements  View.OnClickListener,
                                                                    View.OnFocusChangeListener,
                                                                    View.OnLongClickListener,
                                                                    com.privenex.office.evengine.E.EV_SLIDESHOW_ANIMATION_TYPE,
                                                                    com.privenex.office.evengine.E.EV_SLIDESHOW_PLAY_TYPE,
                                                                    EvListener.EditorListener,
                                                                    EvListener.PptEditorListener,
                                                                    EvListener.VideoListener,
                                                                    EvListener.ViewerListener,
                                                                    PaintBoardView.OnPaintBoardDrawListener,
                                                                    PaintBoardView.OnPaintBoardSurfaceViewChangedListener,
                                                                    SlideShowControlSkeleton.RemoteListener{
    /**
     * Playback states kept in mStatus. NONE means no video button is placed, START means a button
     * is placed and the next video tap starts it, and PLAYING and PAUSE follow the VideoView.
     * OnPPTSlideVideoInfo moves between them.
     */
    public static final int VIDEO_NONE = 0;
    public static final int VIDEO_START = 1;
    public static final int VIDEO_PLAYING = 2;
    public static final int VIDEO_PAUSE = 3;

    /**
     * Maps a pen mode to the engine pen code handed to setPenMode; VIEW, POINTER and NONE share
     * code 0. Because the map is static, a MARKER entry rewritten by the settings dialog's
     * onChangedMode (2 or 5) stays changed for later show instances in the same process.
     */
    public static final Map<PenMode, Integer> MODE_UI_TO_CORE_MAP = new HashMap<>();
    /**
     * Mode button icons. Only VIEW, POINTER and MARKER have entries, and refreshModeButtonState
     * looks up the current mode here.
     */
    public static final Map<PenMode, Integer> MODE_ICON_MAP = new HashMap<>();
    // pointer color -> pointer button icon
    public static final Map<Integer, Integer> MODE_POINT_COLOR_MAP = new HashMap<>();

    static {
        MODE_ICON_MAP.put(PenMode.VIEW, R.drawable.slide_btn_slide);
        MODE_ICON_MAP.put(PenMode.POINTER, R.drawable.slide_btn_pointer);
        MODE_ICON_MAP.put(PenMode.MARKER, R.drawable.slide_btn_pen);
        MODE_UI_TO_CORE_MAP.put(PenMode.VIEW, 0);
        MODE_UI_TO_CORE_MAP.put(PenMode.POINTER, 0);
        MODE_UI_TO_CORE_MAP.put(PenMode.MARKER, 2);
        MODE_UI_TO_CORE_MAP.put(PenMode.ERASER, 10);
        MODE_UI_TO_CORE_MAP.put(PenMode.NONE, 0);
        // Keyed by the exact int colour that the settings dialog reports through onColorChanged
        // and that is kept in mPointColor. onColorChanged and refreshModeButtonState use the value
        // as the mode button image while in pointer mode.
        MODE_POINT_COLOR_MAP.put(-1700081, R.drawable.slide_btn_pointer_red_selector);
        MODE_POINT_COLOR_MAP.put(-13312, R.drawable.slide_btn_pointer_yellow_selector);
        MODE_POINT_COLOR_MAP.put(-12279808, R.drawable.slide_btn_pointer_green_selector);
        MODE_POINT_COLOR_MAP.put(-16753199, R.drawable.slide_btn_pointer_blue_selector);
        MODE_POINT_COLOR_MAP.put(-5963557, R.drawable.slide_btn_pointer_violet_selector);
    }

    // View
    protected FrameLayout mEndSlideLayout;
    /**
     * Page count from the engine. OnPageMove refreshes it, and so does OnTotalLoadComplete for PPS
     * files; it goes to the wearable controller with every page info update.
     */
    protected int mTotalPage;
    protected GestureDetector m_oGestureDetector;
    /**
     * Static, so it is shared by every instance. It is set while nextSlide or previousSlide runs
     * under mClickingSync, so a second request arriving in the meantime is dropped; onCreate and
     * slideShowFinish reset it.
     */
    protected static boolean mIsClicking = false;
    protected static Object mClickingSync = new Object();

    protected ImageButton mIbMode;
    protected PaintBoardView mPaintBoard;
    protected ImageButton mIbNextPage;
    protected ImageButton mIbPrePage;
    protected RelativeLayout mDuringSlideLayout;
    protected ImageView mIvClose;
    protected ImageButton mIbErase;
    protected ImageButton mIbEraseAll;
    protected ImageButton mIbSettingMode;
    /**
     * Minimum horizontal travel in pixels for a fling to change slides and for a swipe on the end
     * screen to count; a 150 px fling, for example, is ignored.
     */
    private final int FLING_DISTANCE_THRESHOLD = 200;

    protected RelativeLayout m_oSeekbarLayoutHolder;
    protected TextView mEndSlideText;
    /**
     * Engine singleton. finish sets it to null, and so does onDestroy for document types 39 and
     * 40, which is why several callbacks test it first.
     */
    protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
    protected SlideShowGLSurfaceView mSlideGLImage = null;

    // Data
    protected LinearLayout m_oSlideMenuPanel;
    /**
     * Ordinal of SlideShowDocType taken from the SLIDESHOW_DOCTYPE extra, defaulting to
     * PowerPointPresentation. onBackPressed offers to keep pen drawings only for that value.
     */
    private int mSlideShowDocType = 0;
    private Locale m_oLocaleType = null;
    /**
     * Reused by showToast so that repeated messages replace each other instead of queueing.
     */
    Toast m_oToast = null;
    protected boolean m_bPasswordDoc  = false;
    protected boolean m_bExternalDisplayConnected = false;
    /**
     * The active surface: true for the GL view, false for the paint board. OnDrawBitmap redraws
     * whichever is active, and setViewMode acts only when the requested value differs from this
     * one.
     */
    private boolean m_bIsUseGLES = true;
    private AlertDialog m_oAlertDialog               = null;
    protected int m_nExternalViewWidth = 0;
    protected int m_nExternalViewHeight = 0;
    /**
     * Set once a surface exists. Until then GetBitmap returns null and OnDrawBitmap ignores the
     * engine.
     */
    protected boolean mIsSlideShow = false;
    protected String mFilePath = null;
    protected UiSlideShowPopupMenuWindow mPopup = null;
    /**
     * True when the activity opens the file itself, from the key_pps extra. It decides who opens
     * and closes the engine, whether the erase buttons can be enabled, how a back press saves, and
     * whether usage events are sent.
     */
    protected boolean mbPPSFile = false;
    /**
     * Page number in the engine's numbering, starting from the start_page extra and updated by
     * OnPageMove. Wearable messages send mCurrentPage - 1, so page 4 goes out as index 3.
     */
    private int mCurrentPage = 1;
    private int mCurrentPageIndex = 0;

    // Video Info.
    private RelativeLayout m_VideoFrame = null;
    private ImageView mVideobtn  = null;
    private VideoView mVideo = null;
    /**
     * Current video playback state, one of the VIDEO_ constants. Hiding the video views resets it
     * to VIDEO_NONE.
     */
    public int mStatus = VIDEO_NONE;
    /**
     * These six fields hold the current page's transition info copied by getSlideTransitionInfo.
     * mAdvClick == 1 lets a tap advance the slide, and mEffectType with mbAdvTime decide whether
     * the timer reveals the GL view.
     */
    private int mEffectType = 0;
    private int mOptionType = 0;
    private int mDuration = 0;
    private int mAdvClick = 0;
    private int mbAdvTime = 0;
    private int mAdvTime = 0;
    private final int isback = 0x00;

    /**
     * Last known orientation. onConfigurationChanged calls onChangeScreen only when the new
     * orientation differs from it.
     */
    private int m_nOrientation = 0;
    /**
     * Raised whenever a surface is resized. changeScreenForSlideShow consumes it once to resync GL
     * and re-apply the pen mode, then clears it.
     */
    private boolean m_bChangeScreenForSlideShow = false;
    /**
     * Progress of a screen change. onSurfaceChanged compares ordinals, so the Screen constants
     * must keep their declared order.
     */
    private Screen mScreenChanged = Screen.NOT_CREATED;
    protected ProgressDialog m_oProgressDialog = null;
    protected String m_szSavePath = null;
    protected boolean m_bSaveAfterClose = false;
    /** 숫자키 저장 버퍼 */
    private String m_szNumberBuf = "";
    /**
     * Focus target for key input, so that typed digits and ESC leave the toolbar buttons
     * unfocused; onCreate looks it up from R.id.focus_dummy.
     */
    protected FrameLayout m_oDummyFocus = null;
    /**
     * True while in view mode with the arrow buttons hidden, false while the arrows are shown and
     * the hide countdown runs; setModeChange keeps the two in step.
     */
    protected boolean misNomalMode = true;
    protected UiMessageDialog m_oSaveConfirmDialog = null;
    protected int m_nDocExtensionType;
    private boolean m_bAllSlideHide = false;
    /**
     * While true, onAttachedToWindow opens the mode popup as soon as the window is attached.
     */
    protected boolean m_bSlideMenuPriview = true;
    protected int mSlideActionBarHeight;
    /**
     * Makes the first setMode call switch on viewer drawing in the engine exactly once.
     */
    private boolean mFirstCallPenMode = false;

    /**
     * Gate for touches, clicks and back presses. onCreate sets it at once for non-PPS files,
     * OnTotalLoadComplete sets it for PPS files, and OnLoadFail clears it.
     */
    protected boolean mTotalLoadCompleted = false;
    /**
     * Makes releaseSlideGL call slideShowEnd at most once, even when it is queued twice.
     */
    protected boolean mReleaseSlideGL = false;
    /**
     * slideShowFinish does nothing until this is true, that is, until the engine has reported its
     * first effect end. OnLoadFail sets it so that a failed load can still close.
     */
    boolean mFirstSlideShowEffretEnd = false;
    /**
     * Records that a finish was asked for, so OnPptSlideShowEffectEnd can call slideShowFinish
     * again once the effect end arrives.
     */
    private boolean mCallSlideShowFinish = false;
    private boolean mIsPoFormat = false;

    /**
     * Engine index of the video most recently reported by OnPPTSlideVideoInfo; onPlayVideo
     * compares against it.
     */
    private int mLastAccessIndex = -1;

    /**
     * Page saved by onSaveInstanceState, or -1 when nothing was restored. PPS shows jump to it
     * after loading, and both permission paths return it to the caller.
     */
    private int mSavedCurrentPage = -1;
    private AppCompatProgressDialog mProgressDialog = null;

    /**
     * Current pen mode. It is null until the first setMode, so the first setMode(VIEW) passes its
     * equality check.
     */
    protected PenMode mMode;
    protected UiSlideShowModePopupWindow mModePopup;

    /**
     * Last pointer colour chosen in the settings dialog. 0 means no colour was chosen yet, so the
     * plain pointer icon stays.
     */
    private int mPointColor;

    /**
     * Declared in the order a screen change advances; onSurfaceChanged relies on CHANGED being the
     * last constant.
     */
    private enum Screen {
        NOT_CREATED,
        CREATED,
        CHANGE_CALLED,
        CHANGED,
    }

    public enum SlideShowDocType {
        PowerPointPresentation,
        PowerPointShow
    }

    /**
     * UI-side pen modes. Only some have entries in MODE_UI_TO_CORE_MAP and MODE_ICON_MAP, and
     * setMode stores SHOW_END_MODE without telling the engine.
     */
    public enum PenMode {
        NONE,
        VIEW,
        POINTER,
        POINTER_OPTION,
        MARKER,
        MARKER_OPTION,
        ERASER,
        SELECT_MODE,
        SHOW_END_MODE,
    }

    /**
     * Message codes for mSlideShowHandler. Engine callbacks, the hide timer and the GL queue post
     * these so that the view changes run in handleMessage.
     */
    public interface SlideShowMsg {
        int SHOW_NORMAL_VIEW = 1;
        int SHOW_GL_VIEW = 2;
        int NORMAL_VIEW_MODE = 3;
        int GL_VIEW_MODE = 4;
        int UPDATE_SEEKBAR_POS = 5;
        int PLAY_TARGET_PAGE = 6;
        int SLIDESHOW_END = 7;
        int SLIDESHOW_VIEMODE_CHANGE = 8;
        int SLIDESHOW_FINISH = 17;
        int SLIDESHOW_EFFECT_END = 16;
    }

    public interface SlideShowType {
        int NONE = -1;
        int PRIMARY_DISPLAY = 0;
        int DUAL_MONITOR = 1;
        int CONTROLLER_AND_NOTE = 2;
        int MAX = 3;
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. Every message
     * is ignored once the activity is finishing, because views and the engine may already be
     * released.
     */
    protected Handler mSlideShowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(isFinishing()) return;
            switch (msg.what) {
                case SlideShowMsg.SHOW_NORMAL_VIEW:
                    mPaintBoard.setVisibility(View.VISIBLE);
                    break;
                case SlideShowMsg.SHOW_GL_VIEW:
                    mSlideGLImage.setVisibility(View.VISIBLE);
                    break;
                case SlideShowMsg.NORMAL_VIEW_MODE:
                    // Returns to the paint board after a transition. The erase buttons are
                    // refreshed because the new page's pen data may differ.
                    setViewMode(false);
                    refreshEraseButtonState();
                    break;
                case SlideShowMsg.GL_VIEW_MODE:
                    setViewMode(true);
                    break;
                case SlideShowMsg.PLAY_TARGET_PAGE:
                    // arg1 carries the page number for targetPlayPage.
                    targetPlayPage(msg.arg1);
                    break;
                case SlideShowMsg.SLIDESHOW_END:
                    showEndSlide(true);
                    break;
                // Sent when the hide countdown expires in view mode.
                case SlideShowMsg.SLIDESHOW_VIEMODE_CHANGE:
                    // only go back to view mode when no navigation button holds the focus
                    if ((!(mIbPrePage.hasFocus()) && !(mIbNextPage.hasFocus())&&!(mIvClose.hasFocus())))
                    {
                        // Hides the arrows and closes both the mode popup and the settings dialog,
                        // so nothing stays open over the slide.
                        setModeChange(true);
                        if (mModePopup != null)
                            mModePopup.onDismiss();
                        hideSettingDialogFragment();
                    }

                    break;
                case SlideShowMsg.SLIDESHOW_FINISH :
                    // Posted by releaseSlideGL after the engine has ended the show.
                    closeDocument();
                    break;
                case SlideShowMsg.SLIDESHOW_EFFECT_END :
                    // Sent for core notify code 16; any video overlay still present is cleared.
                    if(mVideo != null) {
                        removeVideoView();
                    }
                    break;
            }
        }
    };

    public ImageButton getPrePageButton()
    {
        return mIbPrePage;
    }

    public ImageView getCloseButton()
    {
        return mIvClose;
    }

    /**
     * Set by onScroll while a pen or pointer drag is in progress. On finger up the touch listener
     * clears it and refreshes the erase buttons, since the stroke may have added pen data.
     */
    protected boolean mScrolling = false;

    /**
     * Listener for the GL surface; the engine learns the surface size here before the renderer
     * starts the show.
     */
    private final SlideShowGLSurfaceView.SlideShowGLSurfaceViewListener mSlideShowGLSurfaceViewListener = new SlideShowGLSurfaceView.SlideShowGLSurfaceViewListener() {
        @Override
        public void onSurfaceCreated(int nWidth, int nHeight) {
            if(mCoreInterface != null) {
                // Marked CREATED first, so a later onSurfaceChanged sees that the screen change
                // has not completed.
                mScreenChanged = Screen.CREATED;
                mCoreInterface.changeScreen(1, nWidth, nHeight);
                // Starts the renderer at the same size and asks for a first frame.
                mSlideGLImage.myRenderer.onStartSlideShow(nWidth, nHeight);
                mSlideGLImage.requestRender();
            }
        }

        @Override
        public void onSurfaceChanged(int nWidth, int nHeight) {
            if(mCoreInterface != null) {
                CMLog.e("SlideShowDbg", "[NPC-8894] UxSlideShowActivity - SlideShowGLSurfaceViewListener - onSurfaceChanged() - mScreenChanged : [" + mScreenChanged + "]");

                // Any state before CHANGED means the resize was not announced through
                // onChangeScreen, so a running effect is stopped with -3 before the engine changes
                // size. A rotation sets CHANGE_CALLED and then CHANGED in onConfigurationChanged,
                // so nothing is stopped here; a resize right after creation (CREATED) stops the
                // effect first.
                if(mScreenChanged.ordinal() < Screen.CHANGED.ordinal()) {
                    mCoreInterface.stopSlideEffect(-3);
                }
                // Makes the next changeScreenForSlideShow resync GL and re-apply the pen mode.
                m_bChangeScreenForSlideShow = true;
                mCoreInterface.changeScreen(1, nWidth, nHeight);
                mScreenChanged = Screen.CHANGED;
            }
        }

        @Override
        public void onSurfaceDestroyed() {
        }
    };

    /**
     * Listener for the paint board's surface.
     */
    private final SlideShowSurfaceView.SlideShowSurfaceViewListener mSlideShowSurfaceViewListener = new SlideShowSurfaceView.SlideShowSurfaceViewListener() {
        @Override
        public void onSurfaceCreated(int width, int height) {
            // Once the paint board's surface is available, the show state is set and the view
            // switches to the paint board through NORMAL_VIEW_MODE.
            mIsSlideShow = true;
            mSlideShowHandler.sendEmptyMessage(SlideShowMsg.NORMAL_VIEW_MODE);
        }
        @Override
        public void onSurfaceChanged(int width, int height) {
            if(!isFinishing()) {
                m_bChangeScreenForSlideShow = true;

                // The paint board resizes the engine only when the GL view is hidden or no engine
                // show is active; otherwise the GL path sizes the engine.
                if(mSlideGLImage.getVisibility() != View.VISIBLE || mCoreInterface.isSlideShow() == false) {
                    mCoreInterface.changeScreenForSlideShow(1, width, height);
                }
            }
        }
        @Override
        public void onSurfaceDestroy() {
            // When the paint board's surface goes away, the renderer is told to sync through
            // setbGLSync(true).
            mSlideGLImage.myRenderer.setbGLSync(true);
        }
    };

    /**
     * Called by the GL renderer to start, step and continue the show in the engine.
     */
    protected SlideShowGLRenderer.SlideShowGLRendererListener mSlideShowGLRendererListener = new SlideShowGLRenderer.SlideShowGLRendererListener() {
        @Override
        public void onStart(int width, int height) {
            // Nothing starts while storage permission is denied. PermissionHelper.checkPermission
            // in onCreate asks for it, and the permission result handlers take over from there.
            if (ActivityCompat.checkSelfPermission(UxSlideShowActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
            {
                mIsSlideShow = true;
                // Starts at mCurrentPage, which comes from the start_page extra or the latest
                // OnPageMove.
                mCoreInterface.slideShowStart(width, height, mCurrentPage, 0, 0, 0);
            }
        }

        @Override
        public void onPlay(int nPlayType, int nTargetPage) {
            if (ActivityCompat.checkSelfPermission(UxSlideShowActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
            {
                // Play types as this class uses them: 1 is previous, 2 is next and 5 is a target
                // page; firstSlide and lastSlide use 3 and 4.
                if (nPlayType == 1) {
                    changeScreenForSlideShow(true);
                    mCoreInterface.slideShowPlay(1);
                } else if (nPlayType == 2) {
                    changeScreenForSlideShow(true);
                    mCoreInterface.slideShowPlay(2);
                } else if (nPlayType == 5) {
                    // A target equal to the engine's current page index is skipped, so the page is
                    // not replayed.
                    int currentPageNum = mCoreInterface.getCurrentPageIndex();
                    if (currentPageNum != nTargetPage) {
                        changeScreenForSlideShow(true);
                        mCoreInterface.slideShowPlay(5, nTargetPage, -1);
                    }
                }
            }
        }

        @Override
        public void onContinue() {
            mCoreInterface.slideShowContinue();
        }

        @Override
        public void onUpdateSeekBar() {
        }
    };

    // hdmi plug event
	public static final String ACTION_HDMI_PLUGGED 	= "android.intent.action.HDMI_PLUGGED";
	public static final String ACTION_WIFI_DISPLAY 	= "android.intent.action.WIFI_DISPLAY";

	/**
	 * Leaves the show through onBackPressed when an HDMI or wireless display reports it was
	 * unplugged; other states and actions are ignored.
	 */
	private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_HDMI_PLUGGED.equals(action)) {
				if (!intent.getBooleanExtra("state", false)) // false : plugged out. true : plugged in
					onBackPressed();
			} else if (ACTION_WIFI_DISPLAY.equals(action)) {
				if (intent.getIntExtra("state", -1) == 0) // 0 : plugged out. 1 : plugged in
					onBackPressed();
			}
		}
	};

    protected void checkBroadcastClientCount(){}

    /**
     * Shared by the paint board and the GL view, so every touch on either view reaches the paint
     * board first and the gesture detector after it.
     */
    private final View.OnTouchListener mPaintBoardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View a_view, MotionEvent a_event) {
            // Before loading completes the touch is not consumed, so neither drawing nor gestures
            // happen.
            if ( mTotalLoadCompleted )
            {
                boolean ret = false;
                mPaintBoard.onTouchEvent(a_event);

                if (mScrolling && (a_event.getAction() == MotionEvent.ACTION_UP || a_event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mScrolling = false;
                    refreshEraseButtonState();
                }

                // timer for hiding buttons!!

                if(a_event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    if(timer != null)
                        timer.cancel();
                }
                else if(a_event.getAction() == MotionEvent.ACTION_UP
                        || a_event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if(timer != null)
                        timer.start();
                }

                // The detector is created in onCreate or in OnLoadComplete. slideShowFinish sets
                // it to null, but it also removes this listener from both views.
                m_oGestureDetector.onTouchEvent( a_event );
                ret = true;

                return ret;
            }
            return false;
        }
    };


    /**
     * Builds the detector used for slide navigation. Taps handle hyperlinks, videos and
     * tap-to-advance, flings change slides, and any touch-down while the arrows show restarts
     * their hide countdown.
     */
    private void initializeGestureDetector() {

        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);

                // A long press stops the hide countdown; it restarts when the finger lifts.
                if(timer != null)
                    timer.cancel();
            }
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean consumed = true;
                if(mMode == PenMode.VIEW) {
                    consumed = false;
                } else {
                    if(mScrolling == false) {
                        mScrolling = true;
                    }
                }
                return consumed;
            }
            @Override
            public boolean onDown(MotionEvent e)
            {
                if(!misNomalMode)
                    setModeChange(false);
                return true;
            }

            // Only view mode navigates. A hyperlink under the finger opens the popup, a video
            // under the finger asks the engine for its info, and otherwise a tap advances when the
            // slide allows it; other modes just refresh the erase buttons.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {


                    boolean consumed = false;

                    if(mMode == PenMode.VIEW)
                    {
                        EV.HYPER_LINK_EDITOR hyperlink;
                        hyperlink = mCoreInterface.getHyperLinkInfo((int)e.getX(), (int)e.getY());

                        // bUse marks a usable link, and the popup is placed at the tap point.
                        if(hyperlink != null && hyperlink.bUse)
                        {
                            mPopup.setPosition((int)e.getX(), (int)e.getY());
                            mPopup.setHyperlink(hyperlink);
                            mPopup.show();
                            consumed = true;
                        }

                        else
                        {
                            int nX = (int) e.getX();
                            int nY = (int) e.getY();

                            // The engine confirms a video at this point. A loading dialog is shown
                            // unless the point lies inside a video already recorded in mVideoList,
                            // and OnPPTSlideVideoInfo dismisses the dialog later.
                            if(mCoreInterface.isSlideVideo(nX, nY) > 0 && mVideoList != null)
                            {
                                if(!mVideoList.isEmpty())
                                {
                                    int size = mVideoList.size();
                                    boolean vaildTouch = false;
                                    for(int i=0; i<size; i++)
                                    {
                                        if(mVideoList.get(i).getVideoRect().contains(nX, nY))
                                        {
                                            vaildTouch = true;
                                            break;
                                        }
                                    }

                                    if(!vaildTouch )
                                    {
                                        showLoadingProgress();
                                    }
                                }
                                else
                                {
                                    showLoadingProgress();
                                }

                                // The reply arrives in OnPPTSlideVideoInfo, which places, starts,
                                // pauses or resumes the video.
                                mCoreInterface.getSlideVideoInfo(nX, nY);
                                consumed = true;
                            }
                            else
                            {
                                // Reloads the current page's transition info, so mAdvClick matches
                                // the slide on screen.
                                getSlideTransitionInfo();
                                if(mAdvClick == 1)
                                {	// tapping the right half moves forward, the left half back
                                    // With a GL view 1080 px wide, a tap at x = 700 (more than
                                    // 540) goes forward and a tap at x = 300 goes back.
                                    if(mSlideGLImage.getWidth()/2 < nX)
                                    {
                                        nextSlide();
                                    }
                                    else
                                    {
                                        previousSlide();
                                    }
                                }
                                consumed = true;
                            }
                        }
                    }
                    else
                    {
                        refreshEraseButtonState();
                    }
                    return consumed;


            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                return true;
            }

            @Override
            public boolean onFling( MotionEvent a_oStartEvent, MotionEvent a_oEndEvent, float velocityX, float velocityY ) {
                if(!misNomalMode)
                    setModeChange(false);
                if(mMode == PenMode.VIEW)
                {
                    float  dx = a_oEndEvent.getX() - a_oStartEvent.getX();

                    if ( Math.abs( dx ) < FLING_DISTANCE_THRESHOLD ) return true;

                    if ( dx < 0 ) {
                        nextSlide();
                    }
                    else {
                        previousSlide();
                    }
                }
                return true;
            }
        };

        // Registering the same listener for double taps makes onSingleTapConfirmed and onDoubleTap
        // consume those events.
        m_oGestureDetector = new GestureDetector( this, gestureListener );
        m_oGestureDetector.setOnDoubleTapListener( gestureListener );
    }

    /**
     * Inflates the paint board stub the first time, while the stub can still be found, and
     * connects both surfaces to the shared touch listener and to their surface listeners. It must
     * run before initializeUi, which passes mPaintBoard to the popup.
     */
    protected void initializeSurfaceView() {
        ViewStub stub = (ViewStub)findViewById(R.id.stub_paint_board);
        if(stub != null)
            stub.inflate();
        mPaintBoard = (PaintBoardView)findViewById(R.id.paintboard);
        mPaintBoard.setOnTouchListener(mPaintBoardTouchListener);
        mPaintBoard.setSlideShowSurfaceViewListener(mSlideShowSurfaceViewListener);
        mPaintBoard.setOnPaintBoardDrawListener(this);
        mSlideGLImage = (SlideShowGLSurfaceView)findViewById(R.id.slide_preview_gl_image);
        // Puts the GL view's surface over the paint board's. The paint board starts invisible
        // until SHOW_NORMAL_VIEW or setViewMode(false) shows it.
        mSlideGLImage.setZOrderMediaOverlay(true);
        mSlideGLImage.setOnTouchListener(mPaintBoardTouchListener);
        mSlideGLImage.setSlideShowSurfaceViewListener(mSlideShowGLSurfaceViewListener);
        mSlideGLImage.myRenderer.setSlideShowGLRendererListener(mSlideShowGLRendererListener);
        mPaintBoard.setVisibility(View.INVISIBLE);

    }


    private void initializeEngine() {
        // Registers this activity as the engine's listener before the document type extra and the
        // page count are read.
        mCoreInterface.setListener(this, this, null, this, null, null);
        int nSlideWidth = getWindowManager().getDefaultDisplay().getWidth();
        int nSlideHeight = getWindowManager().getDefaultDisplay().getHeight();

        Intent intent = getIntent();

        // 슬라이드 쇼가 PPS에서 왔는지 아닌지 체크!!

        mSlideShowDocType = getIntent().getIntExtra("SLIDESHOW_DOCTYPE", SlideShowDocType.PowerPointPresentation.ordinal());

        mTotalPage = mCoreInterface.getPageCount();
    }



    /**
     * For PPS files the erase buttons stay disabled whatever enable is.
     */
    protected void setButtonEnable( boolean enable )
    {
        mIbMode.setEnabled( enable );
        mIbSettingMode.setEnabled( enable );
        mIbPrePage.setEnabled( enable );
        mIbNextPage.setEnabled( enable );
        mIvClose.setEnabled( enable );

        if(!mbPPSFile) {
            mIbErase.setEnabled( enable );
            mIbEraseAll.setEnabled( enable );
        } else {
            mIbErase.setEnabled( false );
            mIbEraseAll.setEnabled( false );
        }
    }

    /**
     * Finds and connects the toolbar, the popup, the video views and the end screen.
     * initializeSurfaceView must have run first so that mPaintBoard exists.
     */
    protected void initializeUi() {
        m_oSlideMenuPanel = (LinearLayout)findViewById(R.id.slide_menu_panel);

        mIbMode = (ImageButton)findViewById(R.id.mode_button);
        mIbMode.setOnClickListener(this);
        mIbMode.setOnLongClickListener(this);

        mIbErase = (ImageButton)findViewById(R.id.erase_button);
        mIbErase.setOnClickListener(this);
        mIbErase.setOnLongClickListener(this);
        mIbEraseAll = (ImageButton)findViewById(R.id.erase_all_button);
        mIbEraseAll.setOnClickListener(this);
        mIbEraseAll.setOnLongClickListener(this);

        // A touch on erase-all while eraser is selected first returns to marker mode. Returning
        // false lets the click still reach onClick, which erases everything.
        mIbEraseAll.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if(mIbErase.isSelected() == true && arg0.getId() == R.id.erase_all_button){
                    mIbErase.setSelected(false);
                    setMode(PenMode.MARKER);
                }
                return false;
            }

        });

        mIbSettingMode = (ImageButton)findViewById(R.id.setting_button);
        mIbSettingMode.setOnClickListener(this);
        mIbSettingMode.setOnLongClickListener(this);

        mIbPrePage = (ImageButton)findViewById(R.id.previous_slide_button);
        mIbPrePage.setImageDrawable(CommonControl.getEnableStateDrawable(this, R.drawable.slide_previous_page_n));
        mIbPrePage.setOnClickListener(this);
        mIbPrePage.setOnLongClickListener(this);
        mIbPrePage.setOnFocusChangeListener(this);
        mIbNextPage = (ImageButton)findViewById(R.id.next_slide_button);
        mIbNextPage.setImageDrawable(CommonControl.getEnableStateDrawable(this, R.drawable.slide_next_page_n));
        mIbNextPage.setOnClickListener(this);
        mIbNextPage.setOnLongClickListener(this);
        mIbNextPage.setOnFocusChangeListener(this);
        m_oSeekbarLayoutHolder = (RelativeLayout)findViewById(R.id.slide_show_page_move_layout);

        mPopup = new UiSlideShowPopupMenuWindow(this, mPaintBoard);

        mIvClose = (ImageView)findViewById(R.id.slide_show_close);
        mIvClose.setImageDrawable(CommonControl.getEnableStateDrawable(this, R.drawable.slide_show_close_btn_n));
        mIvClose.setOnClickListener(this);
        mIvClose.setOnLongClickListener(this);
        mIvClose.setOnFocusChangeListener(this);

        // The video stub is inflated once, and setZOrderMediaOverlay keeps the VideoView over the
        // slide surfaces.
        ViewStub stub = (ViewStub)findViewById(R.id.stub_video_frame);
        if(stub != null)
            stub.inflate();
        m_VideoFrame = (RelativeLayout) findViewById(R.id.videoframelayout);
        mVideobtn = (ImageView) findViewById(R.id.slide_video_btn);
        mVideo = (VideoView) findViewById(R.id.videoview);
        mVideo.setZOrderMediaOverlay(true);
        // Returning true marks the error as handled by the toast.
        mVideo.setOnErrorListener( new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                showToast(R.string.string_slide_media_player_error, Toast.LENGTH_SHORT);
                return true;
            }
        });

        // Landscape stacks the menu panel vertically and portrait stacks it horizontally;
        // onConfigurationChanged repeats this choice.
        if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
            m_oSlideMenuPanel.setOrientation( LinearLayout.VERTICAL );
        else
            m_oSlideMenuPanel.setOrientation( LinearLayout.HORIZONTAL );

        mDuringSlideLayout = (RelativeLayout) findViewById(R.id.during_slideshow);
        mEndSlideLayout = (FrameLayout) findViewById(R.id.end_slideshow);
        mEndSlideText = (TextView) findViewById(R.id.end_slideshow_text);


        mEndSlideLayout.setClickable(true);
        // On the end screen the x position at touch-down is kept and compared at lift. A rightward
        // swipe over 200 px returns to the last slide and so does a short touch on the left half;
        // anything else ends the show unless the engine is waiting in GL mode.
        mEndSlideLayout.setOnTouchListener(new View.OnTouchListener() {
            private float x;
            private float direction;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mCoreInterface != null) {
                    switch(event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            x = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            direction = event.getX() - x;
                            if(direction > FLING_DISTANCE_THRESHOLD)
                            {
                                if (!m_bAllSlideHide) {
                                    if(!mCoreInterface.isWaiting() || !m_bIsUseGLES)
                                        showEndSlide(false);
                                    m_bAllSlideHide = false;
                                }
                            } else if(direction < FLING_DISTANCE_THRESHOLD){
                                float tmp = Math.abs(direction);
                                if(tmp < 200 && mEndSlideLayout.getWidth()/2 > event.getX())
                                {
                                    showEndSlide(false);
                                } else {
                                    if(!(mCoreInterface.isWaiting() && mCurrentPage != -1 && m_bIsUseGLES)) {
                                        onBackPressed();
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Returning false leaves the event to the clickable layout.
                return false;
            }
        });

        // Starts in view mode with the arrows hidden, and enables the buttons only when loading
        // has already completed.
        setModeChange(true);

        setButtonEnable( mTotalLoadCompleted );
    }

    /**
     * true selects view mode with the arrows hidden; false shows the arrows and starts the hide
     * countdown. Passing false while already false just restarts the countdown.
     */
    public void setModeChange(boolean viemode)
    {
        if(viemode == true)
        {
            // Besides setMode(VIEW), the mode icon is refreshed here.
            misNomalMode = true;
            setMode(PenMode.VIEW);
            refreshModeButtonState();
            mIbPrePage.setVisibility(View.GONE);
            mIbNextPage.setVisibility(View.GONE);


        }
        else
            if(viemode == false)
            {
                misNomalMode = false;
                // timer is null only after finish.
                if(timer != null)
                {
                    timer.start();
                }
                mIbPrePage.setVisibility(View.VISIBLE);
                mIbNextPage.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Opens a PPS file in the engine that this activity owns. It attaches a native handle if none
     * exists, prepares the temp and bookmark folders, picks a DPI and opens mFilePath at display
     * size. The GL view stays hidden until OnTotalLoadComplete posts SHOW_GL_VIEW.
     */
    protected void initializePPS() {
        // A handle of 0 means none is attached yet, so one is created and registered.
        if(mCoreInterface.getNativeInterfaceHandle() ==0)
        {
            mCoreInterface.setNativeInterfaceHandle(mCoreInterface.initInterfaceHandleAddress());
            mCoreInterface.setInterfaceHandleAddress(mCoreInterface.getNativeInterfaceHandle(),"");
        }

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Resources resources = getResources();
        mSlideGLImage.setVisibility(View.GONE);

        int locale = EditorUtil.getCurrentLocaleType(resources);

        String tempPath = this.getFilesDir() + "/.polaris_temp/";
        String bookmarkPath = this.getFilesDir() + "/bookmark/";

        // A folder that cannot be created falls back to DEFAULT_PATH.
        if(!makeDirectory(tempPath)) {
            tempPath = DEFAULT_PATH;
        }

        if(!makeDirectory(bookmarkPath)) {
            bookmarkPath = DEFAULT_PATH;
        }

        int nDpi = 0;
        // MDPI passes 200 and XHDPI passes 400; every other density passes 0.
        if(TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.MDPI) {
            nDpi = 200;
        } else if(TargetScreenDpi.getDensityDpi() == TargetScreenDpi.DPI_MODE.XHDPI) {
            nDpi = 400;
        }

        mCoreInterface.initializeEngine(display.getWidth(), display.getHeight(), tempPath, bookmarkPath, nDpi);
        // The load results arrive through OnLoadComplete, OnTotalLoadComplete or OnLoadFail.
        mCoreInterface.open(mFilePath, display.getWidth(), display.getHeight(), 32, locale, 1, 0);
    }

    /**
     * Instance initializers run before onCreate, so this fallback is already set when
     * initializePPS reads it, even though it is declared after that method.
     */
    private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/";


    /**
     * Applies a pen mode only when it differs from mMode; changeScreenForSlideShow relies on this
     * by setting mMode to NONE first. SHOW_END_MODE is stored without any engine call.
     */
    protected void setMode(PenMode mode) {
        if(mode != mMode) {
            mMode = mode;
            if(mMode != PenMode.SHOW_END_MODE)
            {
                // A running GL transition is stopped first, so the mode applies to a settled
                // slide.
                if(mSlideGLImage.getVisibility() == View.VISIBLE && mCoreInterface.isSlideShow() == true) {
                    mCoreInterface.stopSlideEffect(-3);
                }

                if (mFirstCallPenMode == false) {
                    mFirstCallPenMode = true;
                    mCoreInterface.setViewerDrawingShow(true);
                }

                // The engine gets the code from MODE_UI_TO_CORE_MAP and then the paint board's
                // colour and width, which keeps all three in step with the paint board.
                mCoreInterface.setPenMode(MODE_UI_TO_CORE_MAP.get(mode), true);
                mPaintBoard.setMode(mode);

                mCoreInterface.setSlideShowPenColor(mPaintBoard.getPenColor());
                mCoreInterface.setSlideShowPenSize(mPaintBoard.getPenWidth());

                // refreshEraseButtonState can call setMode(MARKER) back; once mMode is MARKER,
                // that nested call stops at the equality check.
                refreshEraseButtonState();
            }

        }
    }

    /**
     * Dismisses the settings dialog only while it is visible, then pops its back stack entry.
     */
    protected void hideSettingDialogFragment() {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag("SlideShowModeConfig");
        if(fragment != null && fragment.isVisible()) {
            ((UiSlideShowModeConfigDialogFragment)fragment).dismiss();
            fm.popBackStack();
        }
    }

    /**
     * Opens the settings dialog unless it is already visible or the mode is ERASER. The paint
     * board width is divided by 7 for the dialog and multiplied back in onWidthChanged: a width of
     * 21 shows as 3, and picking 4 sets 28.
     */
    protected void showSettingDialogFragment() {
        Fragment freedrawingFragment = getFragmentManager().findFragmentByTag("SlideShowModeConfig");
        if(freedrawingFragment == null || !freedrawingFragment.isVisible()) {
            if(mMode == PenMode.ERASER)
                return;

            final UiSlideShowModeConfigDialogFragment fragment = UiSlideShowModeConfigDialogFragment.newInstance(mMode, mIbSettingMode.getId(), mPaintBoard.getPenColor(), mPaintBoard.getPenWidth()/7);
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    // Restores immersive mode, unselects the setting button and restarts the hide
                    // countdown.
                    hideNavagtionbar();
                    mIbSettingMode.setSelected(false);
                    if(timer != null)
                        timer.start();
                }
            });

            fragment.setOnConfigurationChangeListener(new UiFreeDrawingConfigFragment.OnConfigurationChangeListener() {
                @Override
                public void onWidthChanged(int width) {
                    mPaintBoard.setPenWidth(width * 7);
                }

                @Override
                public void onColorChanged(int color) {
                    // In pointer mode a new colour also changes the mode icon and is stored in
                    // mPointColor.
                    if(mPaintBoard.getMode() == PenMode.POINTER) {
                        mIbMode.setImageResource(MODE_POINT_COLOR_MAP.get(color).intValue());
                        mPointColor = color;
                    }
                    mPaintBoard.setPenColor(color);
                }

                @Override
                public void onChangedMode(int freeDrawingMode) {
                    if(freeDrawingMode == 2 || freeDrawingMode == 5) {         //펜 형식을 선택했을 때
                        // The new code reaches the engine at the next setMode call that changes
                        // the mode, such as the one made by changeScreenForSlideShow.
                        MODE_UI_TO_CORE_MAP.put(PenMode.MARKER, freeDrawingMode);
                        fragment.setPenSize(mPaintBoard.getPenWidth());
                    }
                }
            });
            fragment.show(getFragmentManager(), "SlideShowModeConfig");
        }
    }

    /**
     * Advances one step under mClickingSync. A GL transition that is still running is cut short
     * with stopSlideEffect(-1) instead of advancing. Otherwise, when isNoneEffect reports no
     * effect, the engine plays next (type 2) straight on the paint board; if there is an effect,
     * the renderer plays it with the GL view shown.
     */
    protected void nextSlide() {
        synchronized (mClickingSync) {
            if(!mIsClicking) {

                mIsClicking = true;
                // A playing video is stopped and hidden before the slide changes.
                videoStop();

                if(mSlideGLImage.getVisibility() == View.VISIBLE && mCoreInterface.isSlideShow() == true) {
                    mCoreInterface.stopSlideEffect(-1);
                    mIsClicking = false;
                } else {
                    if(mCoreInterface.isNoneEffect(2, 0) == true) {
                        changeScreenForSlideShow(false);
                        mCoreInterface.slideShowPlay(2);
                    } else {
                        mSlideGLImage.myRenderer.onPlaySlideShow(2, 0);
                        setViewMode(true);
                        mSlideGLImage.requestRender();
                    }
                    // mIsClicking is cleared on both paths, so the next request is accepted.
                    mIsClicking = false;
                    refreshEraseButtonState();
                }
            }
        }
    }

    /**
     * Works like nextSlide but backwards, with type 1 and stopSlideEffect(-2). It acts only when
     * the engine's current page index is at least 2, so the first slide ignores it.
     */
    protected void previousSlide() {
        synchronized (mClickingSync) {
            if(!mIsClicking && mCoreInterface.getCurrentPageIndex() >= 2) {
                mIsClicking = true;
                videoStop();
                if(mSlideGLImage.getVisibility() == View.VISIBLE && mCoreInterface.isSlideShow() == true) {
                    mCoreInterface.stopSlideEffect(-2);
                    mIsClicking = false;
                } else {
                    if(mCoreInterface.isNoneEffect(1, 0) == true) {
                        changeScreenForSlideShow(false);
                        mCoreInterface.slideShowPlay(1);
                    } else {
                        mSlideGLImage.myRenderer.onPlaySlideShow(1, 0);
                        setViewMode(true);
                        mSlideGLImage.requestRender();
                    }
                    mIsClicking = false;
                    refreshEraseButtonState();
                }
            }
        }
    }

    /**
     * Jumps to page, which is passed on unchanged; the keys 1, 2 and ENTER give page 12. Video is
     * stopped, any stroke in progress is cancelled and the end screen is left first. Type 5 goes
     * straight to the paint board when no effect applies, otherwise through the renderer.
     */
    protected void targetPlayPage(int page) {
        videoStop();
        if(mPaintBoard != null) {
            mPaintBoard.cancelDrawing();
        }

        if(isEndSlide() == true) {
            showEndSlide(false);
        }

        if(mCoreInterface.isNoneEffect(5, 0) == true) {
            changeScreenForSlideShow(false);
            mCoreInterface.slideShowPlay(5, page, -1);
        } else {
            mSlideGLImage.myRenderer.onPlaySlideShow(5, page);
            setViewMode(true);
            mSlideGLImage.requestRender();
        }
    }

    protected void firstSlide() {
        // On the first slide (index 1) Home exits through onBackPressed; on any other slide it
        // plays type 3.
        if(mCoreInterface.getCurrentPageIndex() == 1) {
            onBackPressed();
        } else {
            changeScreenForSlideShow(false);
            mCoreInterface.slideShowPlay(3);
        }
    }

    protected void lastSlide() {
        changeScreenForSlideShow(false);
        // On the last slide End exits through onBackPressed; on any other slide it plays type 4.
        if(mCoreInterface.IsLastSlideShow()) {
            onBackPressed();
        } else {
            mCoreInterface.slideShowPlay(4);
        }
    }


    /**
     * Serves the erase-all button through removeAllViewerDrawing. EraseallSlide below instead
     * calls removeSlideshowPen when the user declines to keep the drawings.
     */
    protected void Eraseall() {
        mCoreInterface.removeAllViewerDrawing();
        refreshEraseButtonState();
    }

    protected void EraseallSlide() {
        mCoreInterface.removeSlideshowPen();
        refreshEraseButtonState();
    }

    /**
     * Swaps the visible surface only on a real change. Going back to the paint board resyncs the
     * engine and draws the paint board's content before the GL view is hidden.
     */
    protected void setViewMode(boolean isUseGLES) {
        if(m_bIsUseGLES != isUseGLES) {
            m_bIsUseGLES = isUseGLES;
            if(m_bIsUseGLES) {
                mSlideGLImage.setVisibility(View.VISIBLE);
            } else {
                mPaintBoard.setVisibility(View.VISIBLE);
                changeScreenForSlideShow(false);
                mPaintBoard.drawAllContents();
                mSlideGLImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * In marker or eraser mode both erase buttons are shown, and they are enabled only when the
     * engine reports pen data on the page; without data the mode falls back to marker. Other modes
     * hide both buttons.
     */
    protected void refreshEraseButtonState() {
        if(mMode == PenMode.MARKER || mMode == PenMode.ERASER) {
            mIbErase.setVisibility(View.VISIBLE);
            mIbEraseAll.setVisibility(View.VISIBLE);

            if(mCoreInterface.getSlideShowPagePenDataAvailable() == true) {
                mIbErase.setEnabled(true);
                mIbErase.setFocusable(true);
                mIbEraseAll.setEnabled(true);
                mIbEraseAll.setFocusable(true);
            } else {
                mIbErase.setEnabled(false);
                mIbErase.setFocusable(false);
                mIbEraseAll.setEnabled(false);
                mIbEraseAll.setFocusable(false);
                setMode(PenMode.MARKER);
            }

            if(mMode == PenMode.MARKER) {
                mIbErase.setSelected(false);
            }

        } else {
            mIbErase.setVisibility(View.GONE);
            mIbEraseAll.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only after a surface resize has raised m_bChangeScreenForSlideShow. It passes blGLInit
     * to the engine's GL sync and clears the flag, so later calls do nothing until the next
     * resize.
     */
    protected void changeScreenForSlideShow(boolean blGLInit) {
        if(!isFinishing()) {
            if(m_bChangeScreenForSlideShow) {
                mCoreInterface.setPPTSlideGLSync(blGLInit);
                // force setMode to re-apply the current mode
                PenMode mode = mMode;
                mMode = PenMode.NONE;
                setMode(mode);
                m_bChangeScreenForSlideShow = false;
            }
        }
    }
    /**
     * Called on an orientation change: it flags the resize, stops any effect with -3 and marks the
     * screen change as done.
     */
    public void onChangeScreen(int nType) {
        m_bChangeScreenForSlideShow = true;
        mCoreInterface.stopSlideEffect(-3);
        mScreenChanged = Screen.CHANGED;
    }

    private void initPlayback() {
    }

    /**
     * Starts the VideoView and tells the wearable controller, with a zero-based page index and the
     * video's list index.
     */
    private void startPlaybackIfAvailable() {
        if(mVideo != null) {
            mStatus = VIDEO_PLAYING;
            mVideo.start();

            if(showControlSkeleton != null) {
                showControlSkeleton.notifyPlayingState(true, mCurrentPage - 1, recentIndexOfVideoList);
            }
        }
    }

    /**
     * Stops playback if it is running and reports the video as not playing; the video views stay
     * visible.
     */
    private void stopPlaybackIfAvailable(){
        if(mVideo != null) {
            if(mVideo.isPlaying()) {
                mVideo.stopPlayback();
            }

            if(showControlSkeleton != null) {
                showControlSkeleton.notifyPlayingState(false, mCurrentPage - 1, recentIndexOfVideoList);
            }
        }
    }

    /**
     * Hiding with INVISIBLE or GONE also resets mStatus, so the next video tap starts over from
     * VIDEO_NONE.
     */
    private void setVisibleAllVideoResources(int visible) {
        if(visible == View.INVISIBLE || visible == View.GONE)
            mStatus = VIDEO_NONE;
        m_VideoFrame.setVisibility(visible);
        mVideobtn.setVisibility(visible);
        mVideo.setVisibility(visible);
    }

    /**
     * Stops playback and hides the video and its button. It runs before every slide change and on
     * each configuration change.
     */
    public void videoStop()
    {
        if(mVideo != null)
        {
            stopPlaybackIfAvailable();
            if(mVideobtn.getVisibility() == View.VISIBLE)
                mVideobtn.setVisibility(View.GONE);
            if(mVideo.getVisibility() == View.VISIBLE)
            {
                setVisibleAllVideoResources(View.GONE);
            }
        }
    }

    /**
     * A playing video that can pause is paused and its button shown. A video that cannot pause, or
     * is not playing, is removed instead.
     */
    private void pauseVideoView() {
        if(mVideo != null) {
            if(mVideo.isPlaying()) {
                if (mVideo.canPause()) {
                    mVideo.pause();
                    mVideobtn.setVisibility(View.VISIBLE);
                    mStatus = VIDEO_PAUSE;
                }
                else {
                    removeVideoView();
                    mStatus = VIDEO_START;
                }
            } else {
                // 변경 상태는 재생을 위해 start 상태로 바꾼다
                removeVideoView();
                mStatus = VIDEO_START;
            }
            if(showControlSkeleton != null) {
                showControlSkeleton.notifyPlayingState(false, mCurrentPage - 1, recentIndexOfVideoList);
            }
        }
    }

    /**
     * Hides the play button and continues from the paused position.
     */
    private void resumeVideo() {
        if (mVideo != null) {
            mVideobtn.setVisibility(View.INVISIBLE);
            mVideo.start();
            mStatus = VIDEO_PLAYING;
            if(showControlSkeleton != null) {
                showControlSkeleton.notifyPlayingState(true, mCurrentPage - 1, recentIndexOfVideoList);
            }
        }
    }

    /**
     * Sets the mode icon and which tool buttons show. View mode hides all three and marker mode
     * shows all three. Pointer mode shows only settings and uses the colour icon when mPointColor
     * is set. Other modes leave visibility as it is.
     */
    protected void refreshModeButtonState() {
        mIbMode.setImageResource(MODE_ICON_MAP.get(mMode));

        if(mMode == PenMode.VIEW) {
            mIbErase.setVisibility(View.GONE);
            mIbEraseAll.setVisibility(View.GONE);
            mIbSettingMode.setVisibility(View.GONE);
        } else if(mMode == PenMode.MARKER) {
            mIbErase.setVisibility(View.VISIBLE);
            mIbEraseAll.setVisibility(View.VISIBLE);
            mIbSettingMode.setVisibility(View.VISIBLE);
        }  else if(mMode == PenMode.POINTER) {
            if(mPointColor != 0)
                mIbMode.setImageResource(MODE_POINT_COLOR_MAP.get(mPointColor));
            mIbErase.setVisibility(View.GONE);
            mIbEraseAll.setVisibility(View.GONE);
            mIbSettingMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when erase, erase-all or settings is shown on screen. onClick uses it to choose between
     * opening the mode popup and returning to view mode.
     */
    private boolean isShowModeButton() {
        boolean isShow=false;
        if(mIbErase.isShown())
            isShow = true;
        else if(mIbEraseAll.isShown())
            isShow = true;
        else if(mIbSettingMode.isShown())
            isShow = true;
        return isShow;
    }
    /**
     * Asks whether to keep the pen drawings. No removes them; Yes returns result 1 with "penshow",
     * unless a pending cast launch has already set result 92. Both answers then finish the show.
     */
    private void askMarkerDrawingSave() {
        m_oAlertDialog = (AlertDialog) DlgFactory.createDefaultDialog(this,
                getString(R.string.string_slide_subtoolbar_slideshow_title),
                0,
                getString(R.string.string_slide_subtoolbar_slideshow_content),
                getString(R.string.cm_btn_yes),
                getString(R.string.cm_btn_no),
                null,
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        if(bNegative) {
                            EraseallSlide();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("penshow", true);
                            if(!mWillLaunchChromeCast)
                                setResult(1, intent);
                        }
                        slideShowFinish();
                    }
                } );
        m_oAlertDialog.show();
    }

    /**
     * Ignored before loading completes or while finishing. Every click first stops and hides a
     * video, then acts on the view id, and finally restarts the 3 second hide countdown.
     */
    @Override
    public void onClick(View v) {
        if(mTotalLoadCompleted && !isFinishing())
        {
            stopPlaybackIfAvailable();

            if(mVideo != null && mVideo.getVisibility() == View.VISIBLE) {
                setVisibleAllVideoResources(View.INVISIBLE);
            }

            if(v.getId() == R.id.mode_button) {
                // In view mode, or while tool buttons are visible, the mode popup opens; otherwise
                // the click returns to view mode.
                if(misNomalMode == true || isShowModeButton()==true)
                {

                    // Eraser mode is left before the popup opens, so the popup starts from marker.
                    if(mIbErase.isSelected())
                    {
                        mIbErase.setSelected(false);
                        setMode(PenMode.MARKER);
                        showSlideShowModePopup(v);
                    }
                    else
                    {
                        showSlideShowModePopup(v);
                    }
                }
                else setModeChange(true);
            } else if(v.getId() == R.id.erase_button) {
                // The erase button toggles between eraser and marker mode.
                if(!mIbErase.isSelected())
                {
                    mIbErase.setSelected(true);
                    setMode(PenMode.ERASER);
                }
                else{
                    mIbErase.setSelected(false);
                    setMode(PenMode.MARKER);
                }
            } else if(v.getId() == R.id.previous_slide_button) {
                previousSlide();
            } else if(v.getId() == R.id.next_slide_button) {
                nextSlide();
            } else if(v.getId() == R.id.erase_all_button) {
                Eraseall();
            } else if(v.getId() == R.id.slide_show_close) {
                onClickClose(v);
            } else if(v.getId() == R.id.setting_button) {
                // The settings dialog refuses eraser mode, so marker is restored first.
                if(mMode == PenMode.ERASER) {
                    mIbErase.setSelected(false);
                    setMode(PenMode.MARKER);
                }
                v.setSelected(true);
                showSettingDialogFragment();
            }

            if(timer != null)
            {
                timer.cancel();
                timer.start();
            }
        }
    }

    @Override
    public void onBackPressed() {

        if(mTotalLoadCompleted && !isFinishing())
        {
            if(mCoreInterface != null)
            {
                if(mSlideGLImage.getVisibility() == View.VISIBLE && mCoreInterface.isSlideShow() == true)
                {
                    mCoreInterface.stopSlideEffect(-3);
                }
                if(mSlideShowDocType == UxSlideShowActivity.SlideShowDocType.PowerPointPresentation.ordinal()
                        && mCoreInterface.getSlideShowPenDataAvailable())
                {
                    if(!mbPPSFile)
                    {
                        askMarkerDrawingSave();
                        return;
                    }
                    else
                    {
                        showSaveConfirmPopup();
                        return;
                    }
                }
                else
                {
                    if(!mbPPSFile)
                    {
                        mCoreInterface.deleteSlideShowPenData();
                    }
                }
            }

            slideShowFinish();
        }
    }
    /**
     * Tears the show down once the first effect end has been reported. Before that it only sets
     * mCallSlideShowFinish, so that OnPptSlideShowEffectEnd calls it again. It detaches touch
     * handling, stops video, drops the video list and puts the paint board in end mode. It then
     * releases GL, or finishes directly when there is no handler.
     */
    public void slideShowFinish() {
        CMLog.i("LC", "UxSlideShowActivity - slideShowFinish()");
        mCallSlideShowFinish = true;
        if(mFirstSlideShowEffretEnd == true && !isFinishing())
        {

            setMode(PenMode.VIEW);
            if(m_oGestureDetector != null)
            {
                m_oGestureDetector.setOnDoubleTapListener(null);
                m_oGestureDetector = null;
            }

            if(mPaintBoard != null) {
                mPaintBoard.setOnTouchListener(null);
            }
            if(mSlideGLImage != null) {
                mSlideGLImage.setOnTouchListener(null);
            }

            if(mEndSlideLayout != null) {
                mEndSlideLayout.setOnTouchListener(null);
            }

            stopPlaybackIfAvailable();

            mVideo=null;

            mIsClicking = false;

            if(mVideoList != null) {
                mVideoList.clear();
                mVideoList = null;
            }

            mPaintBoard.EnableEndMode();

            if (mSlideShowHandler == null) {
                finish();
            } else {
                releaseSlideGL();
            }
        }
    }

    /**
     * Queues the engine's slideShowEnd on the GL surface's event queue, at most once thanks to
     * mReleaseSlideGL, then posts SLIDESHOW_FINISH so that closeDocument runs from handleMessage.
     */
    public void releaseSlideGL() {
        if(mSlideGLImage != null) {
            mSlideGLImage.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if(!mReleaseSlideGL) {
                        mReleaseSlideGL = true;
                        mCoreInterface.slideShowEnd(mSlideGLImage.getWidth(), mSlideGLImage.getHeight(), mCurrentPage, 0, 0, 0);
                    }
                    if(mSlideShowHandler != null) {
                        mSlideShowHandler.sendEmptyMessage(SlideShowMsg.SLIDESHOW_FINISH);
                    }
                }
            });
        }
    }
    /**
     * For PPS files this activity opened the engine, so it removes the file from the open list,
     * closes the engine and sends the close usage event, without calling finish here; OnCloseDoc
     * is what calls finish. Other files finish at once.
     */
    public void closeDocument() {
        CMLog.i("LC", "UxSlideShowActivity - closeDocument()");
        if(mbPPSFile && mCoreInterface != null) {
            mCoreInterface.deleteOpenedFileList(mFilePath);
            mCoreInterface.closeEngine();
            sendUsageClosePPS();

        } else
            finish();
    }
    /**
     * Unregisters the cast channel, drops the engine reference and tells the wearable controller
     * to finalize. It then finishes through the base class with the PPS flag, and finally cancels
     * the timer and sets it to null.
     */
    @Override
    public void finish() {
        CMLog.i("LC", "UxSlideShowActivity - finish()");
        PoChromeCastReflectionAPI.unregistChromeCastChannel(mChromeCastChannel);

        if (mCoreInterface != null) {
            mCoreInterface = null;
        }
        if(showControlSkeleton != null) {
            showControlSkeleton.sendFinalization();
        }
        super.finish(mbPPSFile);
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Digits collect in m_szNumberBuf and move focus to the dummy view, and ENTER jumps to the
     * parsed page. Page Up and Page Down step through slides, Home and End go to the first and
     * last slide, and ESC leaves a focused tool button for view mode.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            m_szNumberBuf += Integer.toString(keyCode - KeyEvent.KEYCODE_0);//키 값을 문자열로 바꿔서 누적
            m_oDummyFocus.requestFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            int targetPage=0;
            try{
                targetPage = Integer.parseInt(m_szNumberBuf);
            }catch (NumberFormatException e) {
                // An empty buffer, or digits too long for an int, fail to parse. The key is still
                // consumed, and the buffer keeps its content until a non-digit key clears it.
                return true;
            }

            targetPlayPage(targetPage);
            m_szNumberBuf = "";
            return true;
        }

        // Any non-digit key drops digits that were only partly typed.
        m_szNumberBuf = "";
        switch(keyCode) {
            case KeyEvent.KEYCODE_PAGE_UP:
                previousSlide();
                return true;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                nextSlide();
                return true;
            case KeyEvent.KEYCODE_ESCAPE:
                // ESC is consumed only when a tool button has focus; otherwise the base class
                // handles it.
                if(mIbMode.hasFocus() || mIbSettingMode.hasFocus() || mIbErase.hasFocus() || mIbEraseAll.hasFocus())
                {
                    setMode(PenMode.VIEW);
                    refreshModeButtonState();
                    m_oDummyFocus.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MOVE_HOME:
                firstSlide();
                return true;
            case KeyEvent.KEYCODE_MOVE_END:
                lastSlide();
                return true;
            default :
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onLongClick(View v) {
        // Shows the view's content description as a tooltip, and consumes the long press only when
        // a description exists.
        CharSequence description = v.getContentDescription();
        String strDescription = description != null ? description.toString() : null;
        boolean isRet = false;
        if (strDescription != null && strDescription.length() > 0) {
            EditorUtil.showToolTip(this, v, strDescription);
            isRet = true;
        }
        return isRet;
    }

    /**
     * One video seen on the current page: the engine's index, its path and its on-screen
     * rectangle. OnPPTSlideVideoInfo adds entries without repeating an index, onSingleTapUp
     * hit-tests the rectangles, and OnPageMove clears the list.
     */
    class VideoList
    {
        private int mVideoIndex;
        private String mVideoPath;
        private Rect mVideoRect;
        private int mStatus = VIDEO_NONE;

        public void setIndex(int nIndx)
        {
            mVideoIndex = nIndx;
        }

        public void setPath(String path)
        {
            mVideoPath = path;
        }

        public void setRect(Rect rect)
        {
            mVideoRect = rect;
        }

        public void setStatus(int status)
        {
            mStatus = status;
        }

        public int getIndex()
        {
            return mVideoIndex;
        }

        public String getVideoPath()
        {
            return mVideoPath;
        }
        public Rect getVideoRect()
        {
            return mVideoRect;
        }
        public int getStatus()
        {
            return mStatus;
        }

        VideoList(int index, String path, Rect rect)
        {
            mVideoIndex = index;
            mVideoPath = path;
            mVideoRect = rect;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // When storage permission is not denied and the preview flag is set, the mode popup opens
        // right after attach, and the mode button hidden in onCreate reappears 300 ms later.
        super.onAttachedToWindow();
        int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(UxSlideShowActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_DENIED && m_bSlideMenuPriview) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(!isFinishing()) {
                        showSlideShowModePopup(mIbMode);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIbMode.setVisibility(View.VISIBLE);
                            }
                        }, 300);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and the fullscreen and immersive flags are set before super.onCreate and
        // setContentView, since requestWindowFeature must come before any content. After that the
        // extras are read, the layout is chosen by mIsPhone, saved state is restored and the
        // initializers run in dependency order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        hideNavagtionbar();
        super.onCreate( savedInstanceState );
        Intent oIntent = getIntent();
        mFilePath = oIntent.getStringExtra( "key_filename" );
        mSlideActionBarHeight = oIntent.getIntExtra("actionbar_height", 0);
        m_bPasswordDoc = oIntent.getBooleanExtra( "PasswordDoc", false );
        mbPPSFile = oIntent.getBooleanExtra( "key_pps", false );

        m_nDocExtensionType = oIntent.getIntExtra("file_type", 0);

        // Start page for slideShowStart; 0 when the extra is missing.
        mCurrentPage = oIntent.getIntExtra( "start_page", 0 );

        mIsPoFormat = oIntent.getBooleanExtra("isPoFormatFile", false);

        mFileId = oIntent.getStringExtra("file_id");
        fileName = oIntent.getStringExtra("file_name");
        int type = oIntent.getIntExtra("openCategoryType", 0);
        // The extra is used as an ordinal of FmStorageType, and the default 0 picks its first
        // constant.
        mOpenStorageType = FmStorageType.values()[type];
        mIsExcuteByOtherApp = oIntent.getBooleanExtra("by_other_app", false);

        if(mIsPhone)
        {
            setContentView(R.layout.phone_slide_show);
        }
        else
        {
            setContentView(R.layout.slide_show);
        }
        this.setTitle(getString(R.string.string_slide_subtoolbar_slideshow_title));
        mVideoList = new ArrayList<VideoList>();

        // Restored state overrides the key_pps extra and supplies the page to return to.
        if(savedInstanceState != null) {
            mSavedCurrentPage = savedInstanceState.getInt("slide_show_current_page");
            mbPPSFile = savedInstanceState.getBoolean("is_pps_type");
        }
        CMLog.i("LC", "UxSlideShowActivity - onCreate() - mbPPSFile : [" + mbPPSFile + "]");
        // Non-PPS documents count as loaded at once, so gestures are ready now; PPS files get
        // their detector in OnLoadComplete.
        if (mbPPSFile == false)
            mTotalLoadCompleted = true;
        if (mTotalLoadCompleted)
            initializeGestureDetector();

        // Surfaces come first, then engine registration, then the UI, which needs mPaintBoard.
        initializeSurfaceView();

        initializeEngine();

        initializeUi();

        // PPS files are opened now and set up their markers in OnLoadComplete; other files set up
        // their markers immediately.
        if(mbPPSFile) {
            initializePPS();
        } else {
            mPaintBoard.initMarkerSetting();
            mPaintBoard.setExtentionDoctype(m_nDocExtensionType);
        }

        initializeChromeCast();

        setMode(PenMode.VIEW);
        refreshModeButtonState();
        m_nOrientation = getResources().getConfiguration().orientation;
        m_oDummyFocus = (FrameLayout)this.findViewById(R.id.focus_dummy);
        int[] nGroups = {R.id.slide_menu_panel};
        setCtrlTabGroups(nGroups);

        mIsClicking = false;
        // Stays hidden until onAttachedToWindow shows it.
        mIbMode.setVisibility(View.INVISIBLE);

        // Reads the start page's transition info before any tap can use it.
        getSlideTransitionInfo();
        mCoreInterface.setVideoListener(this);

        // The wearable controller connects in onStart and disconnects in onStop.
        showControlSkeleton = WearableService.createSlideShowSkeletonInstance(this, this);
        // Permission results come back through onRequestPermissionsResult or onActivityResult.
        PermissionHelper.checkPermission(this);
    }

    /**
     * @param requestCode       권한 확인용 code
     * @param permissions       권한 요청 Name 확인용
     * @param grantResults      권한 값
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionHelper.REQ_STORAGE_PERMISSION:
                CMLog.d("PERMISSION", "UxSlideShowActivity - onRequestPermissionsResult() - grantResults.length : [" + grantResults.length + "]");
                // When storage permission is refused, a non-PPS show explains why and a PPS show
                // closes. When it is granted, a non-PPS show returns the saved page with result
                // 10482 so the caller can restart it. An empty result array (a cancelled request)
                // counts as refused.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if(!mbPPSFile){
                        PermissionHelper.showPermissionDialog(this);
                    }else{
                        finish();
                    }
                } else {
                    if(!mbPPSFile) {
                        Intent oIntent = new Intent();
                        oIntent.putExtra("slide_show_current_page", mSavedCurrentPage);
                        setResult(10482, oIntent);
                        CMLog.w("PERMISSION", "UxSlideShowrActivity - onRequestPermissionsResult() - mSavedCurrentPage : [" + mSavedCurrentPage + "]");
                        finish();
                    } else {
                        CMLog.w("PERMISSION", "UxSlideShowrActivity - onRequestPermissionsResult() - mbPPSFile!!!!!!!");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // CHANGE_CALLED is set before super, so surface callbacks during the change can see it.
        // Video is stopped, and a real orientation change calls onChangeScreen. A new locale, or
        // the first call when none is stored yet, updates the engine locale and rebuilds the
        // keep-drawings dialog if one was ever built, so its text follows the language.
        mScreenChanged = Screen.CHANGE_CALLED;
        super.onConfigurationChanged(newConfig);
        videoStop();
        if(m_nOrientation != newConfig.orientation) {

            this.m_nOrientation = newConfig.orientation;
            onChangeScreen(m_nOrientation);
        }

        if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE )
            m_oSlideMenuPanel.setOrientation( LinearLayout.VERTICAL );
        else
            m_oSlideMenuPanel.setOrientation( LinearLayout.HORIZONTAL );

        if(m_oLocaleType == null || !m_oLocaleType.equals(newConfig.locale)) {
            m_oLocaleType = newConfig.locale;
            mCoreInterface.setLocale(EditorUtil.getLocaleType(m_oLocaleType));
            if(m_oAlertDialog != null){
                m_oAlertDialog.dismiss();

                askMarkerDrawingSave();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Finalizes the popup. For document types 39 and 40 that are destroyed without finishing,
        // the engine is closed here. The wearable listener is cleared before super.onDestroy.
        CMLog.i("LC", "UxSlideShowActivity - onDestroy()");

        if(mPopup!=null)
        {
            mPopup.PopupMenuFinalize();
        }
        if((m_nDocExtensionType == 39 || m_nDocExtensionType == 40)
                && !isFinishing() && mCoreInterface != null) {
            mCoreInterface.closeEngine();
            mCoreInterface = null;
        }
        if(showControlSkeleton != null) {
            showControlSkeleton.setRemoteSlideShowStubListener(null);
            showControlSkeleton = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resumes the GL view before super and registers this activity as the engine's listener
        // again on every resume. For PPS files with a native handle it reattaches the handle and
        // ignores any exception.
        CMLog.i("LC", "UxSlideShowActivity - onResume()");
        if(mSlideGLImage != null) {
            mSlideGLImage.onResume();
        }
        super.onResume();
        if(mCoreInterface != null) {
            mCoreInterface.setListener(this, this, null, this, null, null);

            if(mbPPSFile ==true &&mCoreInterface.getNativeInterfaceHandle() !=0)
            {
                try {
                    mCoreInterface.setInterfaceHandleAddress(mCoreInterface.getNativeInterfaceHandle(), "");
                }catch (Exception e){

                }
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the engine's current page and the PPS flag for onCreate to restore.
        CMLog.i("PERMISSION", "UxSlideShowrActivity - onSaveInstanceState() - mCoreInterface.getCurrentPageIndex() : [" + mCoreInterface.getCurrentPageIndex() + "]");
        outState.putInt("slide_show_current_page", mCoreInterface.getCurrentPageIndex());
        outState.putBoolean("is_pps_type", mbPPSFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {

        // Dismisses the keep-drawings dialog and pauses the GL view before super.
        if(null != m_oAlertDialog)
            m_oAlertDialog.dismiss();

        if(mSlideGLImage != null) {
            mSlideGLImage.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (null != showControlSkeleton) {
            showControlSkeleton.connect();
        }
    }

    @Override
    protected void onStop() {
        if(null != showControlSkeleton) {
            showControlSkeleton.diconnect();
        }

        super.onStop();
    }

    protected void initializeExternalDisplayUI( int a_nDisplayType ) {

    }

    protected void changeDiaplayMode( int a_nDisplayType ) {

    }

    public void showToast( int a_nToastInt, int a_nToastDuration ) {
        // Reuses one Toast, cancelling it first when its view is showing or missing, then sets the
        // new text and duration.
        if ( m_oToast == null ) {
            m_oToast = Toast.makeText( this, a_nToastInt, a_nToastDuration );
        } else {
            if ( m_oToast.getView() == null || m_oToast.getView().isShown() ) {
                m_oToast.cancel();
            }
            m_oToast.setText( a_nToastInt );
            m_oToast.setDuration( a_nToastDuration );
        }
        m_oToast.show();
    }

    public void onClickClose(View v) {
        onBackPressed();
    }

    /**
     * 지정한 경로에 디렉토리를 생성한다.
     *
     * @param a_strPath
     * @return 실패시 fasle를 리턴한다.
     */
    protected boolean makeDirectory( String a_strPath ) {
        File f = new File( a_strPath );
        f.mkdirs();
        // mkdirs reports false for a folder that already exists, so success is judged by exists
        // and isDirectory instead; an existing folder counts as success.
        return f.exists() && f.isDirectory();
    }

    public void doSave() {

        // Shows a non-cancelable saving dialog and saves through saveDocumentAs with mFilePath.
        // OnSaveDoc finishes the show when m_bSaveAfterClose is set.
        if (m_oProgressDialog == null) {
            CharSequence titleText = getText( R.string.string_progress_app_name_version );
            m_oProgressDialog = new ProgressDialog( this );
            m_oProgressDialog.setTitle(titleText);
            CharSequence contentText = getResources().getString( R.string.string_progress_saving );
            m_oProgressDialog.setMessage( contentText );
        }
        m_oProgressDialog.setCancelable( false );
        m_oProgressDialog.show();

        String szPath = mCoreInterface.saveDocumentAs( this, mFilePath );
        setSavePath( szPath );
    }

    public void setSavePath( String a_strNewPath ) {
        m_szSavePath = a_strNewPath;
    }

    protected void showSaveConfirmPopup(){
        // Builds the three-button dialog once and re-labels it on later calls. Save runs doSave,
        // save as runs doSaveAs and cancel finishes without saving; the first two set
        // m_bSaveAfterClose so that OnSaveDoc ends the show.
        if ( m_oSaveConfirmDialog == null ) {

            m_oSaveConfirmDialog = new UiMessageDialog( UxSlideShowActivity.this, getResources().getString( R.string.string_filesave_save ),
                    getResources().getString(R.string.string_slide_subtoolbar_slideshow_content_save), UiEnum.EUnitStyle.eUS_Dialog3Button );
            m_oSaveConfirmDialog.createView();
        }
        else {
            m_oSaveConfirmDialog.setTitle(getResources().getString(
                    R.string.string_doc_close_save_confirm_Title));
            m_oSaveConfirmDialog.setTextMessage(getResources().getString(R.string.string_slide_subtoolbar_slideshow_content_save));
        }
        m_oSaveConfirmDialog.setPositiveText( R.string.string_filesave_save );
        m_oSaveConfirmDialog.setNeutralText( R.string.string_common_button_cancel );
        m_oSaveConfirmDialog.setNegativeText( R.string.string_wordeditor_mainmenu_saveas );
        m_oSaveConfirmDialog.setPositiveDismissCommand( UiEnum.EUnitCommand.eUC_Doc_Close_Save_Confirm, 0 );
        m_oSaveConfirmDialog.setNeutralDismissCommand( UiEnum.EUnitCommand.eUC_Doc_Close_Save_Cancel, 0 );
        m_oSaveConfirmDialog.setNegativeDismissCommand( UiEnum.EUnitCommand.eUC_File_SaveAs, 0 );
        m_oSaveConfirmDialog.registerCommandListener( new UiUnitView.OnCommandListener() {

            @Override
            public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs ) {

                switch (a_eCommand) {
                    case eUC_Doc_Close_Save_Confirm:
                        m_bSaveAfterClose = true;
                        doSave();
                        break;
                    case eUC_File_SaveAs:
                        m_bSaveAfterClose = true;
                        doSaveAs();
                        break;
                    case eUC_Doc_Close_Save_Cancel:
                        slideShowFinish();
                        break;
                    default:
                        break;
                }
            }
        });
        m_oSaveConfirmDialog.show( true );
    }

    public void doSaveAs() {
        if ( m_oProgressDialog == null ) {
            CharSequence titleText = getText( R.string.string_progress_app_name_version );
            m_oProgressDialog = new ProgressDialog( this );
            m_oProgressDialog.setTitle(titleText);
            CharSequence contentText = getResources().getString( R.string.string_progress_saving );
            m_oProgressDialog.setMessage( contentText );
        }
    }

    /**
     * The PPT editing callbacks from here down do nothing or return null in the show.
     */
    @Override
    public void OnPptSlideexInsert(int[] nPageList) {

    }
    @Override
    public void OnPptSlideMovePrev() {

    }
    @Override
    public void OnPptSlideMoveNext() {

    }
    @Override
    public void OnPptSlideDelete() {

    }
    @Override
    public Bitmap OnPptGetSlidesBitmap(int bBitmapImage, int nPageNum, int w, int h, final boolean isHideSlide, final String strSlideTitle) {
        return null;
    }
    @Override
    public Bitmap OnPptGetSlidenoteBitmap(int w, int h) {
        return null;
    }
    @Override
    public Bitmap OnPptSlideShowGetBitmap(int w, int h) {
        return null;
    }
    @Override
    public void OnPptSlideShowDrawBitmap() {

    }
    @Override
    public void OnPptOnDrawSlidenote(int bBitmapImage) {

    }
    @Override
    public void OnInitComplete(int EEV_ERROR_CODE) {
        CMLog.e("SlideShowDbg", "UxSlideShowActivity - onInitComplete() - EEV_ERROR_CODE : [" + EEV_ERROR_CODE + "]");
        // Error codes -80 and -1 show the code in a toast and finish; any other code lets the show
        // continue.
        switch(EEV_ERROR_CODE) {
            case -80:
            case -1:
                String message = getString(R.string.string_errmsg_title_error)+"error code : ["+EEV_ERROR_CODE+"]";
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }


    @Override
    public void OnLoadComplete(boolean bookmarkExist) {

        // For PPS files this finishes marker setup, enables the buttons and sends the open usage
        // event. It creates the gesture detector if onCreate did not, and logs the load for PPS
        // files.
        if(mbPPSFile) {
            mPaintBoard.initMarkerSetting();
            mPaintBoard.setExtentionDoctype(m_nDocExtensionType);
            setButtonEnable(true);
            sendUsageOpenPPS();
        }

        if(m_oGestureDetector == null)
            initializeGestureDetector();

        if(mbPPSFile)
        {
            FmFileItem FM = FmFileUtil.makeFileItem(new File(mFilePath), mFileId, null);
            DocumentLogManager.getInstance().recordLoadCompleteLog("FileView", FM.m_strExt, "View", mFileId);
        }

    }
    @Override
    public void OnTotalLoadComplete() {
        // For PPS files the GL view is revealed after 200 ms and the page count refreshed. Loading
        // is then marked complete, which unlocks touch, clicks and back, and a PPS show moves to a
        // restored page when one was saved.
        if(!isFinishing()) {
            CMLog.e("PERMISSION", "UxSlideShowActivity - OnTotalLoadComplete() - mbPPSFile : [" + mbPPSFile + "]");
            if(mbPPSFile) {
                mSlideShowHandler.sendEmptyMessageDelayed(SlideShowMsg.SHOW_GL_VIEW, 200);
                mTotalPage = mCoreInterface.getPageCount();
            }
            mPaintBoard.initMarkerSetting();
            mTotalLoadCompleted = true;
            if(mbPPSFile == true && mSavedCurrentPage != -1) {
                mCoreInterface.movePage(6, mSavedCurrentPage);
            }
        }
    }
    @Override
    public void OnLoadFail(int EEV_ERROR_CODE) {
        CMLog.e("PERMISSION", "UxSlideShowActivity - OnLoadFail() - mbPPSFile : [" + mbPPSFile + "]");
        // mFirstSlideShowEffretEnd is set so that slideShowFinish proceeds without waiting for an
        // effect end.
        mTotalLoadCompleted = false;
        mFirstSlideShowEffretEnd = true;
        slideShowFinish();
    }
    @Override
    public void OnCloseDoc() {
        finish();

    }
    @Override
    public void OnPageMove(int nCurrentPage, int nTotalPage, int nErrorCode) {

        // A page change resets the last video index and the video list, then sends the new page's
        // video thumbnails to the wearable controller.
        recentIndexOfVideoList= -1;
        mTotalPage = nTotalPage;
        mCurrentPage = nCurrentPage;

        if(mVideoList != null) {
            mVideoList.clear();
        }

        makeVideoThumbListAndSend();
    }
    @Override
    public void OnProgressStart(int EV_PROGRESS_TYPE) {
    }
    @Override
    public void OnProgress(int EV_PROGRESS_TYPE, int nProgressValue) {
    }
    @Override
    public void OnTerminate() {
        // When the engine terminates, an error toast is shown and the show ends.
        Toast.makeText(this, getString(R.string.string_errmsg_title_error), Toast.LENGTH_SHORT).show();
        finish();
    }
    @Override
    public void OnSearchMode(int EEV_SEARCH_TYPE, int nCurrentPage, int nTotalPage, int nReplaceAllCount) {

    }
    @Override
    public Bitmap GetThumbnailBitmap(int nPageNum, int w, int h) {
        return null;
    }
    @Override
    public void OnDrawThumbnailBitmap(int nRet) {

    }
    @Override
    public Bitmap GetPageThumbnailBitmap(int nPageNum, int w, int h) {
        return null;
    }
    @Override
    public void OnDrawGetPageThumbnail(int nRet) {

    }
    @Override
    public Bitmap GetBitmap(int w, int h) {
        // Once the show has started, the engine draws into a bitmap supplied by the paint board.
        return mIsSlideShow ? mPaintBoard.getBitmap(w, h) : null;
    }

    @Override
    public void OnDrawBitmap(int nCallId, int bShowAutomap, int a_nUpdateActionType, int RectFlag, int[] RectArray) {
        // Marks the GL view ready and redraws the active surface; before the show starts the call
        // is ignored.
        if(mIsSlideShow) {
            mSlideGLImage.setSlideShowReadyFromEngine();
            if(m_bIsUseGLES) {
                mSlideGLImage.drawAllContents();
            } else {
                mPaintBoard.drawAllContents();
            }
        }
    }
    @Override
    public void OnPptSlideShowEffectEnd(int nCallId) {

        // Records the first effect end. A pending finish runs now. Otherwise, for callId 0, the
        // show returns to the paint board: at once if it is visible, or else it is made visible
        // after 150 ms and its surface listener posts NORMAL_VIEW_MODE when the surface is
        // created.
        mFirstSlideShowEffretEnd = true;

        if(mCallSlideShowFinish == true) {
            slideShowFinish();
        } else {
            if(nCallId == 0) {
                if(mPaintBoard.getVisibility() == View.VISIBLE) {
                    mSlideShowHandler.sendEmptyMessage(SlideShowMsg.NORMAL_VIEW_MODE);
                } else {
                    mSlideShowHandler.sendEmptyMessageDelayed(SlideShowMsg.SHOW_NORMAL_VIEW, 150);
                }
            }
        }
    }
    @Override
    public void OnPrintMode(String szPath) {

    }
    @Override
    public void OnPrintedCount(int nCurrentPage) {

    }
    @Override
    public void OnTextToSpeachString(String szNextString) {

    }
    @Override
    public String OnGetResID(int nStrID) {
        return "";
    }

    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY setValue) {

    }

    @Override
    public void OnEditCopyCut(int caller, int nType, int nResult, String text, String data, int nMode, String imgPath) {

    }

    @Override
    public void OnPptDrawSlidesBitmap(int nRet) {

    }

    @Override
    public void OnSaveDoc(int nResult) {
        // When the save was started from the close dialog, the finish is posted to a Handler; the
        // result code is not checked.
        if(m_bSaveAfterClose) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    slideShowFinish();
                }
            });
        }
    }
    @Override
    public void OnModifiedDoc(){
    }

    @Override
    public void OnBookMarkEditorMode() {
    }

    @Override
    public void OnEditOrViewMode(int nType, int nMode){

    }

    @Override
    public void OnNewDoc(int EEV_STORAGE_TYPE) {

    }

    @Override
    public void OnHidAction(int EEV_HID_ACTION) {

    }

    @Override
    public void OnInsertTableMode() {

    }

    @Override
    public void OnIMEInsertMode() {

    }

    @Override
    public void OnUndoOrRedo(boolean bUndo, int nAction, int nPage1, int nPage2) {

    }

    @Override
    public void OnCoreNotify(int nCoreNotifyCode) {

        // Code 16 clears the video overlay through SLIDESHOW_EFFECT_END; every other code shows
        // the end screen.
        if (nCoreNotifyCode == 16)
        {
            mSlideShowHandler.sendEmptyMessage(SlideShowMsg.SLIDESHOW_EFFECT_END);
        }
        else
            mSlideShowHandler.sendEmptyMessage(SlideShowMsg.SLIDESHOW_END);
    }

    @Override
    public void OnSpellCheck(String pWordStr, int nLen, int bClass, int nPageNum, int nObjectID, int nNoteNum, int nParaIndex, int nColIndex, int nDicCount) {
    }

    @Override
    public void OnSheetGoToCell(int nStatus) {
    }

    @Override
    public Bitmap GetChartThumbnailBitmap(int nPageNum, int w, int h) {
        return null;
    }

    @Override
    public void OnDrawGetChartThumbnail(int nRet) {

    }


    @Override
    public void OnInsertFreeformShapes() {
    }

    /**
     * Path of the video whose button or player is currently placed. OnPPTSlideVideoInfo compares
     * it with the reported path to decide between toggling and replacing, and removeVideoView
     * clears it.
     */
    private String mCurrentVideoPath;

    private void setVideobtn(Rect oRect)
    {
        // Places the video frame over the engine's rectangle: (100, 200, 500, 425) gives a 400 x
        // 225 frame at x 100, y 200. Setting VIDEO_START lets the same OnPPTSlideVideoInfo call go
        // on to start playback.
        m_VideoFrame = (RelativeLayout) findViewById(R.id.videoframelayout);
        mVideobtn = (ImageView) findViewById(R.id.slide_video_btn);
        m_VideoFrame.setVisibility(View.VISIBLE);
        mVideobtn.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams oHolderParam	= (RelativeLayout.LayoutParams)m_VideoFrame.getLayoutParams();
        oHolderParam.width = oRect.width();
        oHolderParam.height = oRect.height();
        m_VideoFrame.setX(oRect.left);
        m_VideoFrame.setY(oRect.top);
        m_VideoFrame.requestLayout();

        mStatus = VIDEO_START;
    }



    private void prepareVideoResources(Rect rc, final String rcPath)
    {

        // Sizes the VideoView to the rectangle over a black frame and sets the path. On completion
        // the view is removed and the wearable controller is told playback stopped.
        mVideobtn.setVisibility(View.INVISIBLE);
        mVideo = (VideoView) findViewById(R.id.videoview);
        mVideo.setVisibility(View.VISIBLE);
        mVideo.setVideoPath(rcPath);
        ViewGroup.LayoutParams params = mVideo.getLayoutParams();
        params.width = rc.width();
        params.height = rc.height();

        m_VideoFrame.setBackgroundColor(0xFF000000);
        m_VideoFrame.requestLayout();

        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                removeVideoView();
                if(showControlSkeleton != null) {
                    showControlSkeleton.notifyPlayingState(false, mCurrentPage - 1, recentIndexOfVideoList);
                }
            }
        });
    }

    public void removeVideoView() {
        // Stops playback, shrinks the VideoView to 1 x 1, clears the frame background and the
        // completion listener, and hides everything, which also resets mStatus to VIDEO_NONE.
        stopPlaybackIfAvailable();
        ViewGroup.LayoutParams params = mVideo.getLayoutParams();
        params.width = 1;
        params.height = 1;
        m_VideoFrame.setBackgroundColor(0x00000000);
        mVideo.setOnCompletionListener(null);
        setVisibleAllVideoResources(View.INVISIBLE);
        mCurrentVideoPath="";

    }

    @Override
    public void OnFlickingEnd() {
    }

    public void getSlideTransitionInfo() {
        // Copies the engine's transition info for the current page into the six fields that
        // tap-to-advance and the timer read.
        EV.SLIDE_TRANSITION_INFO data = mCoreInterface.getSlideShowEffect(mCoreInterface.getCurrentPageIndex());
        mEffectType = data.nEffectType;
        mOptionType = data.nOptionType;
        mAdvClick = data.bAdvClick;
        mDuration = data.nDuration;
        mbAdvTime = data.bAdvTime;
        mAdvTime = data.nAdvTime;
    }
    @Override
    public void OnDrawStart() {

    }

    @Override
    public void OnDrawStop() {

    }

    // hides the navigation buttons after 3 seconds without interaction
    public CountDownTimer timer = new CountDownTimer(3000,3000) {

        @Override
        public void onTick(long millisUntilFinished) {


        }

        @Override
        public void onFinish() {
            // When the countdown ends in view mode, SLIDESHOW_VIEMODE_CHANGE hides the arrows and
            // popups if no navigation button has focus. In marker mode the GL view is shown when
            // the slide has an effect, advances on time and GL is active.
            if (mMode == PenMode.VIEW) {

                mSlideShowHandler.sendEmptyMessage(SlideShowMsg.SLIDESHOW_VIEMODE_CHANGE);
            } else if (mMode == PenMode.MARKER) {
                if (mEffectType != 0 && mbAdvTime > 0 && m_bIsUseGLES)
                    mSlideShowHandler.sendEmptyMessage(SlideShowMsg.SHOW_GL_VIEW);
            }

        }
    };


    protected void showEndSlide(boolean show) {
        // Shows or leaves the end screen. Showing it hides the arrows and tells the wearable
        // controller page -1 with no videos. Leaving it resends the page's videos and brings back
        // the arrows when both were hidden.
        if(mDuringSlideLayout != null)
            mDuringSlideLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        if(mEndSlideLayout != null)
            mEndSlideLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if(show == true) {
            if (showControlSkeleton != null) {
                showControlSkeleton.sendVideoInfo(mTotalPage, -1, null);
            }
            mIbPrePage.setVisibility(View.GONE);
            mIbNextPage.setVisibility(View.GONE);
            mEndSlideText.setVisibility(View.VISIBLE);
        } else {
            makeVideoThumbListAndSend();
            if(mIbPrePage.getVisibility() == View.GONE && mIbNextPage.getVisibility()==View.GONE)
            {
                mIbPrePage.setVisibility(View.VISIBLE);
                mIbNextPage.setVisibility(View.VISIBLE);
            }
            mEndSlideText.setVisibility(View.GONE);
        }
    }

    protected boolean isEndSlide() {
        // True while the end screen layout is visible.
        boolean endPage = false;
        if(mEndSlideLayout != null && mEndSlideLayout.getVisibility() == View.VISIBLE) {
            endPage = true;
        }
        return endPage;
    }

    @Override
    public void OnChangeScreenEnd() {

    }

    public CountDownTimer getTimer()
    {
        return timer;
    }

    @Override
    public void OnPaintBoardSurfaceViewChanged(int w, int h) {

    }

    @Override
    public void OnCoreNotify2(int nNotifyCode, int nReserved1) {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // When focus leaves a view and no navigation button holds it, the hide countdown restarts;
        // the SLIDESHOW_VIEMODE_CHANGE handler checks the same three buttons.
        if(hasFocus == false) {
            if(!(mIbPrePage.hasFocus()) && !(mIbNextPage.hasFocus()) && !(mIvClose.hasFocus())) {
                if(timer != null) {
                    timer.start();
                }
            }
        }
    }

    public void showSlideShowModePopup(View v) {
        // Replaces any open mode popup with a new one anchored at v and shows the arrows
        // meanwhile. Choosing marker is refused with the usage dialog when content usage is
        // exceeded for user levels 1, 3, 6 and 8. Otherwise the mode is applied, choosing view
        // hides the arrows, and the icon is refreshed.
        if (mModePopup != null) {
            mModePopup.onDismiss();
        }

        setModeChange(false);

        mModePopup = new UiSlideShowModePopupWindow(UxSlideShowActivity.this, v, m_nDocExtensionType, mIsPoFormat);
        mModePopup.initailize();
        mModePopup.setColor(mPointColor);
        mModePopup.setOnSlideModeSelectListener(new UiSlideShowModePopupWindow.OnSlideModeSelectListener() {
            @Override
            public void OnSlideModeSelect(PenMode ePenMode) {
                if (ePenMode == PenMode.MARKER && PoLinkUserInfo.getInstance().isContentUsageExceed()) {
                    int level = PoLinkUserInfo.getInstance().getUserData().level;
                    if(level == 1
                            || level == 3
                            || level == 8
                            || level == 6){
                        UsageDialog.show(UxSlideShowActivity.this, false);
                        return;
                    }
                }
                setMode(ePenMode);

                if(ePenMode ==PenMode.VIEW)
                    setModeChange(true);

                refreshModeButtonState();
            }
        });

    }

    // 슬라이드 쇼의 컨트롤러 스킨 관련 커넥션
    @Override
    public void onConnected() {
        // Sends a fixed title and the file name as a notification to the connected controller,
        // with a fixed name instead when fileName is null.
        String title = "슬라이드 쇼 시작";
        String content = "Sample Presentation.pptx";
        if (fileName != null) {
            content = fileName;
        }
        if (null != showControlSkeleton) {
            showControlSkeleton.sendNotification(title, content);
        }
    }

    @Override
    public void onReuestedPageListInfo(String time) {
        // Both page requests from the controller are answered with the current page's video
        // thumbnails.
        makeVideoThumbListAndSend();
    }

    @Override
    public void onAction(String actionType) {
        // Remote actions are compared case-insensitively. PREV on the end screen leaves it instead
        // of stepping back, END exits like a back press, and unknown actions are ignored.
        if (actionType.equalsIgnoreCase("ACTION_TYPE_PREV")) {
            boolean isEndSlide = isEndSlide();
            if (isEndSlide) {
                showEndSlide(false);
            } else {
                previousSlide();
            }
        } else if (actionType.equalsIgnoreCase("ACTION_TYPE_NEXT")) {
            nextSlide();
        } else if (actionType.equalsIgnoreCase("ACTION_TYPE_END")) {
            onBackPressed();
        }
    }

    @Override
    public void onCurrentPageInfoReuest(String time) {
        makeVideoThumbListAndSend();
    }

    @Override
    public void onPlayVideo(int pageIndex, boolean play,final int indexOfVideoList) {
        // Remembers the requested video, then for a valid position asks the engine for the file
        // path and frame of that video's ID. Positions at or beyond the end of the thumbnail list
        // are ignored.
        recentIndexOfVideoList= indexOfVideoList;
        if(indexOfVideoList < videoThumbnailList.size()) {
            if(mLastAccessIndex != indexOfVideoList) {
                final int videoID = videoIDList.get(indexOfVideoList);
                CoCoreFunctionInterface.getInstance().getVideoFilePathAndFrame(videoID);
            } else {
                final int videoID = videoIDList.get(indexOfVideoList);
                CoCoreFunctionInterface.getInstance().getVideoFilePathAndFrame(videoID);
            }
        }
    }

    @Override
    public void onUpdatedSomething(String anything) {
    }

    @Override
    public void onMessageR(String partnerMessage) {
    }

    /**
     * Parallel lists filled by makeVideoThumbListAndSend: entry i in each belongs to the same
     * video.
     */
    ArrayList<Bitmap> videoThumbnailList = new ArrayList<Bitmap>();
    ArrayList<Integer> videoIDList = new ArrayList<Integer>();

    private void makeVideoThumbListAndSend() {
        // Rebuilds the current page's video thumbnails and IDs and sends them, with the total page
        // count and the zero-based page, to the wearable controller. mVideoThumbnail and videoID
        // are read right after each getVideoThumbnailInCurrentPage call, so the thumbnail
        // callbacks must have filled them by the time that call returns.
        int nCurrentPage = mCurrentPage;
        int videoCount = CoCoreFunctionInterface.getInstance().getNumberOfVideosInCurrentPage();
        CMLog.d("SlideShowDbg", "makeVideoThumbListAndSend() - videoCount : [" + videoCount + "]" + "nCurrentPage:" + nCurrentPage + " nTotalPage:" + mTotalPage);
        if (videoThumbnailList.size() > 0) {
            videoThumbnailList.clear();
        }

        if (videoIDList.size() > 0) {
            videoIDList.clear();
        }

        // Zero-based page for the controller: mCurrentPage 4 sends 3, and the end screen sends -1.
        nCurrentPage -= 1;
        if(isEndSlide() == true) {
            nCurrentPage = -1;
        }
        if (videoCount != 0) {
            for (int i = 0; i < videoCount; i++) {
                // the engine hands the thumbnail back through OnPptSlideGetVideoThumbnailBitmap
                CoCoreFunctionInterface.getInstance().getVideoThumbnailInCurrentPage(i, 100, 100);
                CMLog.d("SlideShowDbg", "getVideoThumbnailInCurrentPage() -  [i] : " + i);
                if(mVideoThumbnail != null && !mVideoThumbnail.isRecycled()) {

                    // Copied because the next callback recycles mVideoThumbnail.
                    videoThumbnailList.add(mVideoThumbnail.copy(mVideoThumbnail.getConfig(), true));

                    videoIDList.add(videoID);

                } else {
                    // A missing thumbnail sends page info without videos and stops collecting; the
                    // thumbnails gathered so far are still sent after the loop.
                    if (showControlSkeleton != null) {
                        showControlSkeleton.sendVideoInfo(mTotalPage, nCurrentPage, null);
                    }

                    CMLog.d("SlideShowDbg", "OnPptSlideGetVideoThumbnailBitmap may not be called or have some problems" + "() -  [i] : " + i);
                    break;
                }
            }

            if (showControlSkeleton != null) {
                showControlSkeleton.sendVideoInfo(mTotalPage, nCurrentPage, videoThumbnailList);
            }
        } else {
            if (showControlSkeleton != null) {
                showControlSkeleton.sendVideoInfo(mTotalPage, nCurrentPage, null);
            }
        }
    }

    @Override
    public void OnPptDrawMasterLayoutBitmap(int bBitmapImage, int nPageNum) {
    }

    @Override
    public Bitmap OnPptGetMasterLayoutBitmap(boolean bBitmapImage, int nWidth, int nHeight, int nPageType, int nMasterIndex, int nIdxColorSchemeList, boolean nHideMasterShapes, String szSavePath) {
        return null;
    }

    @Override
    public void OnPPTSlideHideCheck(boolean bHideEnable) {
    }

    @Override
    public void OnUndoRedoInfo(int nType, int nAbleUndo, int nAbleRedo) {

    }

    @Override
    public void OnGetThumbnailPreview() {

    }

    @Override
    public Bitmap OnGetThumbnailPreviewBitmap(int nIsPreview, int nPageNum, int w, int h) {
        return null;
    }

    private void showLoadingProgress() {
        // Creates and shows a non-cancelable loading dialog once. OnPPTSlideVideoInfo dismisses it
        // and sets it to null, so a later tap can show a new one.
        if(mProgressDialog == null) {
            mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
            mProgressDialog.setTitle("");
            mProgressDialog.setMessage(getString(R.string.string_progress_loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    @Override
    public void OnPPTSlideVideoInfo(int left, int top, int right, int bottom, String path, int idx) {
        // Engine reply to getSlideVideoInfo and getVideoFilePathAndFrame. It closes the loading
        // dialog, and for a non-empty path it records the video and steps the playback state for
        // that path.
        CMLog.e("SlideShowDbg", "OnPPTSlideVideoInfo() - filePath : [" + path + "], nLeft : [" + left + "]," + " nTop : [" + top + "]," + " nRight : [" + right + "]," + " nBottom : [" + bottom + "],"+" nMgrIdx : ["+idx+"]");

        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        Rect rcVideo = new Rect(left, top,right, bottom);
        String rcVideoPath = path;

        if(rcVideoPath != null && !rcVideoPath.isEmpty()) {

            recentIndexOfVideoList = idx;
            mLastAccessIndex = idx;

            // A new index is added with its rectangle; a known index keeps the entry it was first
            // recorded with.
            if(mVideoList != null) {
                if(!mVideoList.isEmpty()) {
                    int size = mVideoList.size();
                    boolean chkSame = false;
                    for (int i = 0; i < size; i++) {

                        if (mVideoList.get(i).getIndex() == idx) {
                            chkSame = true;
                            break;
                        }
                    }

                    if (!chkSame) {
                        mVideoList.add(new VideoList(idx, path, rcVideo));
                    }
                } else {
                    mVideoList.add(new VideoList(idx, path, rcVideo));
                }
            }

            // From VIDEO_NONE the button is placed and setVideobtn sets VIDEO_START, so the next
            // check starts playback within this same call; the first tap both places and plays the
            // video.
            if (mStatus == VIDEO_NONE) {
                setVideobtn(rcVideo);
                mCurrentVideoPath = rcVideoPath;
                mVideobtn.invalidate();

            }
            // For the same path the prepared video starts; a different path replaces the old video
            // first.
            if (mStatus == VIDEO_START){
                if (mCurrentVideoPath.equals(rcVideoPath)) {
                    prepareVideoResources(rcVideo, rcVideoPath);
                    startPlaybackIfAvailable();

                } else{
                    removeVideoView();
                    setVideobtn(rcVideo);
                    mCurrentVideoPath = rcVideoPath;
                    prepareVideoResources(rcVideo, rcVideoPath);
                    startPlaybackIfAvailable();
                }

            }
            else if (mStatus == VIDEO_PLAYING){
                // 동영상 재생시 클릭
                if (mCurrentVideoPath.equals(rcVideoPath)) {
                    pauseVideoView();
                    // After pausing, the button is brought in front of the video.
                    mVideobtn.bringToFront();

                } else {
                    removeVideoView();
                    setVideobtn(rcVideo);

                    mCurrentVideoPath = rcVideoPath;
                    prepareVideoResources(rcVideo, rcVideoPath);
                    startPlaybackIfAvailable();
                }


            }
            else if (mStatus == VIDEO_PAUSE){
                // 일시정지 중 클릭
                if (mCurrentVideoPath.equals(rcVideoPath)) {
                    resumeVideo();

                } else {
                    removeVideoView();
                    setVideobtn(rcVideo);

                    mCurrentVideoPath = rcVideoPath;
                    prepareVideoResources(rcVideo, rcVideoPath);
                    startPlaybackIfAvailable();
                }


            }
            // 예외 처리
            // 비디오가 이미 생성된 상황에서 비디어 재생 버튼의 이미지가 다른 오브젝트에 의해 가려져 있을 때 상태를 리셋하기위함.
            else
            {
                if(mVideo != null)
                {
                    removeVideoView();
                }
            }
        }
    }

    /**
     * Bitmap the engine draws a video thumbnail into; it is recycled and replaced on every
     * request.
     */
    private Bitmap mVideoThumbnail;
    /**
     * Video ID from OnPptSlideVideoThumbnail for the latest thumbnail.
     */
    private int videoID;
    /**
     * Position of the current video in the controller's list; -1 after a page change.
     */
    private int recentIndexOfVideoList;
    /**
     * Videos recorded on the current page; null after slideShowFinish.
     */
    private ArrayList<VideoList> mVideoList;


    @Override
    public Bitmap OnPptSlideGetVideoThumbnailBitmap(int w, int h) {

        // Recycles the previous bitmap and hands the engine a new w x h RGB_565 bitmap to draw
        // into, e.g. 100 x 100 from makeVideoThumbListAndSend. A non-positive size or an
        // OutOfMemoryError returns null, which the caller treats as a missing thumbnail.
        Bitmap retBitmap = null;
        CMLog.e("SlideShowDbg", "OnPptSlideGetVideoThumbnailBitmap() - width : [" + w + "], height : [" + h + "]");

        if(mVideoThumbnail != null && !mVideoThumbnail.isRecycled()) {
            mVideoThumbnail.recycle();
        }

        mVideoThumbnail = null;

        if(w > 0 && h > 0) {
            try {
                mVideoThumbnail = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } catch(OutOfMemoryError e) {
                mVideoThumbnail =null;
            }
            retBitmap = mVideoThumbnail;
        }
        return retBitmap;
    }

    @Override
    public void OnPptSlideVideoThumbnail(int idx,int nMgrIdx) {
        CMLog.e("SlideShowDbg","OnPptSlideVideoThumbnail() - videoID : ["+ idx+ "], nMgrIdx : ["+ nMgrIdx+ "]");
        videoID = idx;
    }

    private void initializeChromeCast() {
        // Registers a cast channel and the media route button. When a device connects and the file
        // id is positive, PPS files are handed to the cast launch, result 92 is set and the show
        // leaves through onBackPressed. PPS files opened by another app also get a toast.
        mChromeCastChannel = new PoChromeCastChannel() {

            public void excuteFileItem(final Object driveObject, FmFileItem itemInfo) {}

            public void onCastDeviceDisConnected(final String fileId, final String filePath) {}
            public void onCastDeviceConnected() {
                if (!TextUtils.isEmpty(mFileId) && PoLinkConvertUtils.convertStringToLong(mFileId) > 0) {
                    if(mbPPSFile) {
                        FmFileItem fmFileItem = FmFileUtil.makeFileItem(new File(mFilePath), mFileId, null);
                        PoChromeCastReflectionAPI.setWillLaunchCastItem(fmFileItem);
                    }
                    // Tells askMarkerDrawingSave not to overwrite result 92.
                    mWillLaunchChromeCast = true;
                    setResult(92);
                    onBackPressed();
                }

                if(mbPPSFile && getIntent().getBooleanExtra("by_other_app", false)){
                    Toast.makeText(UxSlideShowActivity.this,
                            R.string.only_use_luanch_po_app, Toast.LENGTH_SHORT).show();
                }

            }
            public void onCastAvailabilityChanged(boolean available) {}
            public void onClickChromCast() {}
        };
        poMediaRouteButton mediaRouteMenuItem = (poMediaRouteButton)findViewById(R.id.media_route_menu_item);
        PoChromeCastReflectionAPI.initMediaRouterObject(this);
        PoChromeCastReflectionAPI.registMediaRouteButton(mediaRouteMenuItem);
        PoChromeCastReflectionAPI.registChromeCastChannel(null, mChromeCastChannel);
    }

    private PoChromeCastChannel mChromeCastChannel;
    private boolean mWillLaunchChromeCast;
    private String mFileId;
    private String fileName;
    private FmStorageType mOpenStorageType;
    private boolean mIsExcuteByOtherApp;
    /**
     * Wearable controller created in onCreate; every use checks for null because onDestroy clears
     * it.
     */
    SlideShowControlSkeleton showControlSkeleton;

    private void sendUsageOpenPPS() {
        // Sends the open usage event for PPS files. The storage position is chosen in this order:
        // another app, the drive type, a cloud type mapped from key_sync_service_type, then local
        // storage; sendUsageClosePPS repeats the same choice.
        if (mbPPSFile) {
            PoUsageEnum.DocumentPosition documentPosition;
            PoServiceStorageType poStorageType;
            int type = getIntent().getIntExtra("key_sync_service_type", -1);
            if (mIsExcuteByOtherApp) {
                documentPosition = PoUsageEnum.DocumentPosition.OTHERAPP;
                poStorageType = PoServiceStorageType.Other;
            } else if (mOpenStorageType.isPoDriveType()) {
                documentPosition = PoUsageEnum.DocumentPosition.MYPOLARISDRIVE;
                poStorageType = PoServiceStorageType.PoLink;
            } else if (mOpenStorageType.isCloudType()) {
                documentPosition = PoUsageEnum.DocumentPosition.OTHERCLOUD;
                poStorageType = CloudFileUtil.convertPoServiceStorageType(type);
            } else {
                documentPosition = PoUsageEnum.DocumentPosition.LOCALSTORAGE;
                poStorageType = PoServiceStorageType.LocalStorage;
            }
            boolean networkException = !DeviceUtil.isNetworkEnable(this);
            String userId = PoLinkUserInfo.getInstance().getUserData().userId;
            PoUsageInputParam poUsageInputParam = new PoUsageInputParam(documentPosition,
                    mFileId, FmFileUtil
                    .getFileExtString(mFilePath),
                    FmFileUtil.getFileSize(mFilePath),
                    FmFileUtil.getFileNameFromPath(mFilePath), poStorageType,
                    System.currentTimeMillis(), networkException, userId);
            IPoUsageManager.getInstance().sendDocOpened(mEditorId, poUsageInputParam);
        }
    }

    private void sendUsageClosePPS() {
        // Close counterpart of sendUsageOpenPPS, called from closeDocument.
        if (mbPPSFile) {
            PoUsageEnum.DocumentPosition documentPosition;
            PoServiceStorageType poStorageType;
            int type = getIntent().getIntExtra("key_sync_service_type", -1);
            if (mIsExcuteByOtherApp) {
                documentPosition = PoUsageEnum.DocumentPosition.OTHERAPP;
                poStorageType = PoServiceStorageType.Other;
            } else if (mOpenStorageType.isPoDriveType()) {
                documentPosition = PoUsageEnum.DocumentPosition.MYPOLARISDRIVE;
                poStorageType = PoServiceStorageType.PoLink;
            } else if (mOpenStorageType.isCloudType()) {
                documentPosition = PoUsageEnum.DocumentPosition.OTHERCLOUD;
                poStorageType = CloudFileUtil.convertPoServiceStorageType(type);
            } else {
                documentPosition = PoUsageEnum.DocumentPosition.LOCALSTORAGE;
                poStorageType = PoServiceStorageType.LocalStorage;
            }
            boolean networkException = !DeviceUtil.isNetworkEnable(this);
            String userId = PoLinkUserInfo.getInstance().getUserData().userId;
            PoUsageInputParam poUsageInputParam = new PoUsageInputParam(documentPosition,
                    mFileId, FmFileUtil
                    .getFileExtString(mFilePath),
                    FmFileUtil.getFileSize(mFilePath),
                    FmFileUtil.getFileNameFromPath(mFilePath), poStorageType,
                    System.currentTimeMillis(), networkException, userId);
            IPoUsageManager.getInstance().sendDocClosed(poUsageInputParam);
        }
    }

    private void hideNavagtionbar() {


        // ORs immersive flags into the current ones by API level: hide navigation when the system
        // reports a navigation bar (14 and up), fullscreen (16 and up) and sticky immersive (18
        // and up). On API 19 with a navigation bar all three are added.
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = (id > 0 && getResources().getBoolean(id));
        if (Build.VERSION.SDK_INT >= 14 && hasNavBar) {
            flag = flag | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            flag = flag | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Storage permission returning from settings: if granted, the show finishes with result
        // 10482 and the saved page; if not, the permission dialog appears again. Request 60
        // delivers a colour to the settings dialog when it is visible.
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case PermissionHelper.REQ_STORAGE_PERMISSION:
                CMLog.e("PERMISSION", "UxSlideShowActivity - onActivityResult()");
                int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                CMLog.i("PERMISSION", "UxSlideShowActivity - onActivityResult() - permissionCheck : ["+hasWriteContactsPermission+"]");
                if(hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                    Intent oIntent = new Intent();
                    oIntent.putExtra("slide_show_current_page", mSavedCurrentPage);
                    setResult(10482, oIntent);
                    CMLog.w("PERMISSION", "UxSlideShowrActivity - onActivityResult() - mSavedCurrentPage : [" + mSavedCurrentPage + "]");
                    finish();
                } else {
                    PermissionHelper.showPermissionDialog(this);
                }
                break;
            case 60 :
                final Fragment fragment = getFragmentManager().findFragmentByTag(
                    "SlideShowModeConfig");
                if (fragment != null && fragment.isVisible()) {
                  ((UiSlideShowModeConfigDialogFragment) fragment).setColor(data.getIntExtra("color", 0));
                }
                break;
        }
    }
}
