/*
 * Manages a sliding messaging panel that lives in a FrameLayout inside a document editor or viewer
 * activity. openMessageFragment builds a PoMessagingContainerFragment, picks a colour theme from
 * the activity type and replaces it into the frame with a slide-in animation. closeMessageFragment
 * plays a slide-out animation whose end hides the frame and removes the fragment. A lock flag, set
 * when an open or close starts and cleared in that animation's end callback, makes repeated
 * requests during an animation do nothing. The fragment reports back through mMessageChannel,
 * which dims the document, relays list updates to the listener and sends clicked files through
 * checkShareItemEnable to CommunicationHelper downloads.
 */
package com.privenex.office.communication;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.filemanager.polink.message.UISystemMessageData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.messaging.PoMessagingContainerChannel;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.util.FileUtil;
import com.privenex.util.DeviceUtil;

public class CommunicationMessage {

    /**
     * Message codes posted to mHandler; they are compared against msg.what and carry no data.
     */
    final int           FRAGMENT_OPEN           = 0;
    final int           FRAGMENT_CLOSE          = 1;
    final int           FRAGMENT_CHANGE_SCREEN  = 2;
    private FrameLayout mFlMessageFragment = null;
    private FrameLayout mDimLayout = null;
    private FragmentManager mFragmentManager = null;
    private Context mContext = null;
    /**
     * True from the start of an open or close until that animation's end callback, so overlapping
     * taps cannot start a second transaction or animation.
     */
    private boolean mPanelLock;
    /**
     * Read once in the constructor and reused by every padding update, so only the bottom inset is
     * recomputed after a configuration change.
     */
    private int mStatursBarHeight;
    /**
     * Remembers whether insets are applied so updatePadding can refresh them after rotation
     * without turning padding on where it was cleared.
     */
    private boolean misSetPadding;
    private CommunicationMessageListener mListener = null;
    private CommunicationHelper mCommunicationHelper;
    /**
     * A frame whose view tag equals this string is treated as full mode by isFullMode, whatever
     * the device.
     */
    private final static String LAYOUT_TAG_MESSAGE_FULL_MODE = "FULL";

    /**
     * Turns the queued codes into listener calls. With no listener set the message is dropped,
     * including the super call.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mListener != null) {
                if (msg.what == FRAGMENT_OPEN) {
                    mListener.OnOpenedMessageFragment();
                } else if (msg.what == FRAGMENT_CLOSE) {
                    mListener.OnClosedMessageFragment();
                } else if (msg.what == FRAGMENT_CHANGE_SCREEN) {
                    mListener.OnChangedMessageScreen();
                }

                super.handleMessage(msg);
            }
        };
    };

    /**
     * Padding starts on only for a UxDocViewerBase in view mode; every other context starts with
     * no insets.
     */
    public CommunicationMessage(FrameLayout fl, FragmentManager fmtMgr, FrameLayout dimLayout, Context context) {
        mFlMessageFragment = fl;
        mFragmentManager = fmtMgr;
        mContext = context;
        mDimLayout = dimLayout;

        mPanelLock = false;
        mCommunicationHelper = new CommunicationHelper(context, this);

        mStatursBarHeight = DeviceUtil.getStatusBarHeight(context);

        if (context instanceof UxDocViewerBase && ((UxDocViewerBase) mContext).isViewMode()) {
            setPadding(true);
        }
    }

    /**
     * After a 600 ms delay, insets are applied only when the ribbon is not full and the activity
     * is in view mode; every other combination clears them.
     */
    public void setRibbonFullMode(final boolean isFullMode) {
        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            public void run() {
                if (!isFullMode && ((UxDocViewerBase) mContext).isViewMode()) {
                    setPadding(true);
                }else {
                    setPadding(false);
                }

            }
        }, 600);
    }

    /**
     * View mode keeps the panel clear of the status and navigation bars; edit mode uses the full
     * frame.
     */
    public void changeViewMode(boolean isViewMode) {
        if (!isViewMode){
            setPadding(false);
        }
        else {
            setPadding(true);
        }
    }

    /**
     * Returns 0 when DeviceUtil reports portrait but the activity's own configuration says
     * landscape; in every other case the navigation bar height from DeviceUtil is used.
     */
    private int getNaviBarHeight() {
        if (mContext instanceof UxDocViewerBase) {
            UxDocViewerBase act = (UxDocViewerBase) mContext;
            if (DeviceUtil.isPortrait(mContext) && act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                return 0;
        }
        return DeviceUtil.getNavigationBarHeight(mContext);
    }

    /**
     * The top inset is the status bar height and the bottom inset is the navigation bar height;
     * the flag mirrors the choice for updatePadding.
     */
    private void setPadding(boolean padding) {
        if (padding) {
            mFlMessageFragment.setPadding(0, mStatursBarHeight, 0, getNaviBarHeight());
            misSetPadding = true;
        } else {
            mFlMessageFragment.setPadding(0, 0, 0, 0);
            misSetPadding = false;
        }
    }

    /**
     * Recomputes only the bottom inset source, because getNaviBarHeight may change with
     * orientation while the cached status bar height does not.
     */
    private void updatePadding() {
        if (misSetPadding) {
            mFlMessageFragment.setPadding(0, mStatursBarHeight, 0, getNaviBarHeight());
        }
    }

    public void setListener(CommunicationMessageListener l) {
        mListener = l;
    }

    public void setCurrentFileItem(FmFileItem fileItem) {
        mCommunicationHelper.setCurrentFileItem(fileItem);
    }

    /**
     * Ignored while the lock is held; the lock taken here is released at the end of the open
     * animation started inside addMessageFragment.
     */
    public void openMessageFragment(boolean isViewMode) {
        if (getMessagePanelLock() == false) {
            setMessagePanelLock(true);
            PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
            builder.setOption(1000);
            PoMessagingContainerFragment fragment = builder.create();
            Bundle bundle = new Bundle();

            // The first matching activity class picks the theme string passed in the fragment
            // arguments; any other context gets EDITOR_DEFAULT.
            if (mContext instanceof UxSheetEditorActivity) {
                bundle.putString("color_theme", "SHEET");
            } else if(mContext instanceof UxSlideEditorActivity) {
                bundle.putString("color_theme", "SLIDE");
            } else if(mContext instanceof UxPdfViewerActivity) {
                bundle.putString("color_theme", "PDF");
            } else {
                bundle.putString("color_theme", "EDITOR_DEFAULT");
            }
            fragment.setArguments(bundle);
            addMessageFragment(fragment);


            // In full mode the text editor's action bar is hidden and, on tablets, the frame is
            // widened to MATCH_PARENT; clearFragment shows the action bar again.
            boolean isFullMode = isFullMode();

            if (isFullMode) {
                if (mContext instanceof UxTextEditorActivity) {
                    ActionBar actionbar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (actionbar != null) {
                        actionbar.hide();
                    }
                }
                resizeMessageFragment(isFullMode);
            }

            // Runs after the fragment is added so the inset choice follows the caller's view mode.
            changeViewMode(isViewMode);
        }
    }

    /**
     * The channel is attached before the transaction so the fragment's callbacks reach
     * mMessageChannel. The animation starts before commit, and replace swaps out whatever fragment
     * the frame held.
     */
    private void addMessageFragment(PoMessagingContainerFragment messageFragment) {
        messageFragment.setMessageContainerChannel(mMessageChannel);

        showOpenAnimation();

        FragmentManager fmtMgr = mFragmentManager;
        FragmentTransaction ft = fmtMgr.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.replace(mFlMessageFragment.getId(), messageFragment, PoMessagingContainerFragment.TAG);
        ft.commit();

        // On a landscape tablet the panel is set to the fixed panel width from resources rather
        // than spanning the screen.
        if (DeviceUtil.isTablet(mContext)  && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mFlMessageFragment.getWidth() != ViewGroup.LayoutParams.MATCH_PARENT) {
            resizeMessageFragment(false);
        }
    }

    /**
     * Sends FRAGMENT_CHANGE_SCREEN only for XLARGE screens, or LARGE screens in landscape; for
     * example a LARGE screen in portrait sends nothing.
     */
    private void decideChangeScreen() {
        boolean bRet = false;
        int screenSize = DeviceUtil.getScreenSize(mContext);
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                if (DeviceUtil.isPortrait(mContext) == false) {
                    bRet = true;
                }
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                bRet = true;
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                break;
        }
        if (bRet) {
            mHandler.sendEmptyMessage(FRAGMENT_CHANGE_SCREEN);
        }
    }

    /**
     * Lets the fragment pop its own back stack first; when it has nothing to pop a close is
     * started. Returns false both then and when no fragment exists.
     */
    public boolean backStackMessageFragment() {
        boolean bRet = false;

        if (mFlMessageFragment != null) {
            PoMessagingContainerFragment fragment = findMessagingContainerFragment();
            if (fragment != null) {
                bRet = fragment.popBackStack();

                if (bRet == false) {
                    closeMessageFragment();
                }
            }
        }

        return bRet;
    }

    /**
     * Does nothing while locked or when no panel fragment is attached; the lock is released by the
     * close animation's end callback.
     */
    public void closeMessageFragment() {
        if (getMessagePanelLock() == false && findMessagingContainerFragment() != null) {
            setMessagePanelLock(true);
            showCloseAnimation();
        }
    }

    /**
     * Removes the tagged fragment, then shows the text editor's action bar again if full mode
     * holds now, undoing the hide from openMessageFragment.
     */
    private void clearFragment() {
        PoMessagingContainerFragment fragment = (PoMessagingContainerFragment) mFragmentManager.findFragmentByTag(PoMessagingContainerFragment.TAG);
        if (fragment != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.remove(fragment);
            ft.commit();

            if (isFullMode()) {
                if (mContext instanceof UxTextEditorActivity) {
                    ActionBar actionbar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (actionbar != null) {
                        actionbar.show();
                    }
                }
            }
        }
    }

    private PoMessagingContainerFragment findMessagingContainerFragment() {
        return (PoMessagingContainerFragment) mFragmentManager.findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    /**
     * False when no panel fragment is attached.
     */
    public boolean isVisible() {
        return findMessagingContainerFragment() != null ? findMessagingContainerFragment().isVisible() : false;
    }

    /**
     * A frame tag decides when present, and is full only if it equals FULL. Without a tag, a LARGE
     * screen in portrait is full, otherwise only phones are; for example a LARGE tablet in
     * landscape gets the side panel.
     */
    public boolean isFullMode() {
        return (mFlMessageFragment.getTag() != null) ? mFlMessageFragment.getTag().toString().equals(LAYOUT_TAG_MESSAGE_FULL_MODE) : ((DeviceUtil.getScreenSize(mContext) == Configuration.SCREENLAYOUT_SIZE_LARGE && DeviceUtil.isPortrait(mContext)) ? true : DeviceUtil.isPhone(mContext));
    }

    /**
     * The frame is made visible before the animation so the slide-in is drawn. In the end callback
     * FRAGMENT_OPEN is queued through mHandler while the finish notification below is a direct
     * call.
     */
    private void showOpenAnimation() {
        if (mListener != null) {
            mListener.OnShowOpenAnimationStart();
        }
        mFlMessageFragment.setVisibility(View.VISIBLE);
        AnimationSet openAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.message_enter_slide_left);

        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.sendEmptyMessage(FRAGMENT_OPEN);
                decideChangeScreen();
                setMessagePanelLock(false);
                if (mListener != null) {
                    mListener.OnShowOpenAnimationFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        mFlMessageFragment.startAnimation(openAnimation);
    }

    /**
     * The end callback hides the frame and queues FRAGMENT_CLOSE, then removes the fragment and
     * releases the lock. The release comes last, so a new open cannot begin before the old
     * fragment is gone.
     */
    private void showCloseAnimation() {
        if (findMessagingContainerFragment() != null) {
            AnimationSet closeAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.message_close_slide_right);
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    mFlMessageFragment.setVisibility(View.GONE);
                    mHandler.sendEmptyMessage(FRAGMENT_CLOSE);
                    decideChangeScreen();
                    clearFragment();
                    setMessagePanelLock(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            mFlMessageFragment.startAnimation(closeAnimation);
        }
    }

    /**
     * Callbacks to the host activity: animation start and finish, panel opened, closed or resized,
     * message button refresh, and guest login swap.
     */
    public interface CommunicationMessageListener {
        public void OnShowOpenAnimationStart();
        public void OnShowOpenAnimationFinish();
        public void OnOpenedMessageFragment();
        public void OnClosedMessageFragment();
        public void OnChangedMessageScreen();
        public void OnUpdateMessageBtn();
        public void onSwapGuestLogin();
    }

    /**
     * Receives events from the panel fragment; initialization and scene callbacks are deliberately
     * left empty.
     */
    private final PoMessagingContainerChannel mMessageChannel = new PoMessagingContainerChannel() {

        @Override
        public void onMessageInitialized(PoMessagingContainerFragment fragment) {
        }

        @Override
        public void onMessageSceneChanged(PoMessagingContainerFragment fragment, boolean isAdded) {
        }

        @Override
        public void onMessageSceneUpdated(PoMessagingContainerFragment fragment) {
        }

        // The NORMAL mode clears the dim; any other mode asks for it, and dimDocumnet applies it
        // only outside full mode.
        @Override
        public void onMessageModeChanged(PoMessagingContainerFragment fragment) {
            if (fragment.getCurrentMode() == MessageStatus.Mode.NORMAL) {
                dimDocumnet(false);
            } else {
                dimDocumnet(true);
            }
        }

        @Override
        public void onMessageGroupItemClick(PoMessagingContainerFragment fragment, UIGroupData groupData) {
            if (mListener != null) {
                mListener.OnUpdateMessageBtn();
            }
        }

        @Override
        public void onMessageChatItemClick(PoMessagingContainerFragment fragment, UIMessageData messageData) {
            // type 2: system message
            if (messageData.getType() == 2) {
                // The cast relies on type 2 always arriving as UISystemMessageData.
                UISystemMessageData systemMessageData = (UISystemMessageData) messageData;

                int systemMessageType = systemMessageData.getSystemMessageType();

                switch(systemMessageType) {
                    // system message carrying a downloadable file
                    case 3:
                        // The file is downloaded only if checkShareItemEnable accepts it;
                        // otherwise that check has already shown any message.
                        FmFileItem fileItem = mCommunicationHelper.convertSystemMessageDataToFileItem(systemMessageData);
                        if (checkShareItemEnable(fileItem)) {
                            mCommunicationHelper.fileDownload(fileItem);
                        }
                        break;
                    default :
                        break;
                }
            }
        }

        @Override
        public void onMessageShareItemClick(PoMessagingContainerFragment fragment, UIShareData shareData) {
            // A clicked share entry is converted to a file item and downloaded only when
            // checkShareItemEnable passes.
            FmFileItem fileItem = mCommunicationHelper.convertShareDataToFileItem(shareData);
            if (checkShareItemEnable(fileItem)) {
                mCommunicationHelper.fileDownload(fileItem);
            }
        }

        @Override
        public void onMessageGroupListUpdated(PoMessagingContainerFragment fragment) {
            // List changes can alter unread counts, so the host refreshes its message button.
            if (mListener != null) {
                mListener.OnUpdateMessageBtn();
            }
        }

        @Override
        public void onMessageNoticeListUpdated(PoMessagingContainerFragment fragment) {
            if (mListener != null) {
                mListener.OnUpdateMessageBtn();
            }
        }

        @Override
        public void onNoticeItemClick(PoMessagingContainerFragment fragment, UIHistory history) {
            // The history entry itself must pass checkShareItemEnable, even for PDF conversion
            // notices that then download a different item.
            FmFileItem fileItem = FileUtil.convertShareDataToFileItem(history);
            if(checkShareItemEnable(fileItem)) {
                // For a finished PDF conversion, the drive item with the converted file id is
                // looked up first and built from the convert data only if absent; a hidden item
                // shows the already-deleted popup instead of downloading.
                if(history.getType().equals("ENDPDFCONVERT")) {
                    FmFileItem item = PoLinkDriveUtil.getPoLFileItemByFileId(mContext, history.getPdfConvertInfo().getFileId());
                    if(item == null) {
                        item = FileUtil.convertPdfConvertDataToFileItem(history);
                    }
                    if (item.hide) {
                        mCommunicationHelper.showAlreadyDeletedPopup();
                    } else {
                        mCommunicationHelper.coWorkFileDownload(item);
                    }
                } else {
                    // Other notices mark the item as a validated share file before the co-work
                    // download.
                    fileItem.isValidatedShareFile = true;
                    mCommunicationHelper.coWorkFileDownload(fileItem);
                }
            }
        }

        @Override
        public void onSwapGuestLogin() {
            if (mListener != null) {
                mListener.onSwapGuestLogin();
            }
        }
    };

    /**
     * Checks run in order and the first failure decides, so at most one message is shown. A null
     * item or a folder is rejected silently; extension type 23, an unshown file type, or a
     * non-downloaded file while the HTTP layer reports management status each give their own
     * notice.
     */
    private boolean checkShareItemEnable(FmFileItem fileItem) {
        boolean bEnable = true;
        if (fileItem == null) {
            bEnable = false;
        } else if (fileItem.isFolder()) {
            bEnable = false;
        } else if(fileItem.getFileExtType() ==  23) {
            // zip archives cannot be opened
            Toast.makeText(mContext, mContext.getString(R.string.notSupportZipFile), Toast.LENGTH_SHORT).show();
            bEnable = false;
        } else if(!FmFileUtil.isShownFileType(fileItem.m_nExtType)) {
            DlgFactory.createCustomDialog(mContext, mContext.getString(R.string.notSupportFormat), R.drawable.popup_ico_warning, mContext.getString(R.string.notSupportSelectFormat_noti), mContext.getString(R.string.cm_btn_ok), null, null, true, null).show();
            bEnable = false;
        } else if (!fileItem.isFolder() && !fileItem.isDownload && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == true){
            Toast.makeText(mContext, mContext.getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            bEnable = false;
        }
        return bEnable;
    }

    /**
     * Only tablets are resized; on phones the layout width is left unchanged. The width comparison
     * skips needless layout passes.
     */
    private void resizeMessageFragment(boolean isFullMode) {
        if (DeviceUtil.isTablet(mContext)) {
            int width;
            if (isFullMode) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                width = mContext.getResources().getDimensionPixelSize(R.dimen.common_messaging_panel_width);
            }
            if (mFlMessageFragment.getWidth() != width) {
                mFlMessageFragment.getLayoutParams().width = width;
                mFlMessageFragment.requestLayout();
            }
        }
    }

    /**
     * Acts only while the panel is visible. Full mode is recomputed for the new configuration, the
     * dim applies immediately, and the resize and action bar change follow 110 ms later.
     */
    public void onConfigurationChanged(Configuration newConfig) {

        if (isVisible()) {
            final boolean isFullMode = isFullMode();
            dimDocumnet(!isFullMode);
            Handler hd = new Handler();
            hd.postDelayed(new Runnable() {
                public void run() {
                    resizeMessageFragment(isFullMode);

                    if (mContext instanceof UxTextEditorActivity) {
                        ActionBar actionbar = ((AppCompatActivity)mContext).getSupportActionBar();
                        if (actionbar != null) {
                            if (isFullMode) {
                                actionbar.hide();
                            } else {
                                actionbar.show();
                            }
                        }
                    }
                }
            }, 110);
            // Refreshes the bottom inset, since the navigation bar height can differ after
            // rotation.
            updatePadding();
        }
    }

    /**
     * Dimming needs a non-full panel whose fragment is in a mode other than NORMAL. The dim covers
     * the screen width minus the panel width, for example 1280 - 400 = 880 pixels, leaving the
     * panel itself undimmed.
     */
    public void dimDocumnet(boolean bDim) {
        if (mDimLayout != null) {
            if (bDim) {
                PoMessagingContainerFragment fragment = findMessagingContainerFragment();
                if (!isFullMode() && fragment != null && (fragment == null || fragment.getCurrentMode() != MessageStatus.Mode.NORMAL)) {
                    int nMessageWidth = mContext.getResources().getDimensionPixelSize(R.dimen.common_messaging_panel_width);

                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    int nScreenWidth = metrics.widthPixels;
                    int nDimWidth = nScreenWidth - nMessageWidth;

                    mDimLayout.setVisibility(View.VISIBLE);
                    mDimLayout.setLayoutParams(new FrameLayout.LayoutParams(nDimWidth,  ViewGroup.LayoutParams.MATCH_PARENT));
                    // swallow touches so the dimmed document underneath stays inactive
                    mDimLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            } else {
                // Hiding the layer and dropping its click listener lets touches reach the document
                // again.
                mDimLayout.setVisibility(View.GONE);
                mDimLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Accessors for the panel lock; it is only set here and read by the open and close entry
     * points.
     */
    private void setMessagePanelLock(boolean isLock) {
        mPanelLock = isLock;
    }

    private boolean getMessagePanelLock() {
        return mPanelLock;
    }

}
