/*
 * Runs the phone-side remote control for a document being cast: it shows the file and the target
 * device, turns button and touch-pad input into cast manager requests, and keeps the receiver on
 * the right file. Cast data must be set through setChromeCastData, or restored from the "castdata"
 * saved-state entry, before onActivityCreated. That method finishes the activity when no cast
 * session is connected; otherwise it queries the receiver, registers a message consumer and builds
 * the UI and toolbar. A "casting_fileid" reply naming a different or unknown file starts a
 * one-time-link request, whose callback builds the target URL and opens the document on the
 * receiver. A receiver disconnect and onClick both end in finishChromeCast.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.gms.cast.CastDevice;
import com.privenex.ServiceMenuUtil;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.operator.FmWebLinkFileAPI;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.PoChromeCastManager;
import com.privenex.googleservice.chromecast.PoDataCastConsumer;
import com.privenex.googleservice.chromecast.UiDataCastConsumer;
import com.privenex.googleservice.chromecast.lockscreen.DocCastLockScreenManager;
import com.privenex.googleservice.chromecast.util.PoChromeCastUtils;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.util.List;

public class UiChromeCastFragment extends DialogFragment implements View.OnClickListener, FmWebLinkFileAPI.OnWebLinkResultListner, RemoteControllerPanel.OnRemotePerformedListener {

    public static final String TAG = "chromecast";
    protected PoChromeCastData mCurrentCastData;
    protected View m_oView;
    protected Toolbar mToolbar;
    private PoDataCastConsumer m_oPoDataCastConsumer;
    /**
     * Document type code derived from the cast data's doctype; it selects the remote function map,
     * the gesture detector, the open request and the toolbar colour.
     */
    private int m_eDocuType;
    private FmWebLinkFileAPI m_oFmWebLinkFileAPI;
    private UiTouchPadView m_oUiTouchPadView;
    private UxTouchPadGestureDetector m_oGestureDetector;
    private RemoteControllerPanel m_oRemoteController;
    private PoChromeCastManager mCastManager;
    /**
     * Set only by onDisConnectProc, so isDisConnected reports a receiver disconnect; finishing
     * through onClick or the toolbar leaves it false.
     */
    private boolean mDisconnected = false;
    private DocCastLockScreenManager mDocCastLockScreenManager;

    public static UiChromeCastFragment newInstance() {
        return new UiChromeCastFragment();
    }

    /**
     * A null argument is ignored and the previous data stays; initUi later dereferences
     * mCurrentCastData, so non-null data must be in place before onActivityCreated runs.
     */
    public void setChromeCastData(PoChromeCastData oCastData) {
        if (oCastData != null) {
            m_eDocuType = EditorUtil.getDocumentType(oCastData.doctype);
            mCurrentCastData = oCastData;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;

        // The view is inflated once and cached in m_oView; on a later call the superclass result
        // is returned instead of inflating a second copy.
        if (m_oView != null)
            view = super.onCreateView(inflater, container, savedInstanceState);
        else {
            m_oView = inflater.inflate(R.layout.frame_dialog_cast_controller, container);
            view = m_oView;
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mCastManager = PoChromeCastManager.getInstance();

        m_oFmWebLinkFileAPI = new FmWebLinkFileAPI(getActivity());
        mDocCastLockScreenManager = new DocCastLockScreenManager(getActivity());

        // A restored "castdata" parcel takes precedence over data passed in earlier, replacing
        // mCurrentCastData and recomputing the document type.
        PoChromeCastData oCastData = null;
        if (savedInstanceState != null)
            oCastData = savedInstanceState.getParcelable("castdata");
        if (oCastData != null)
            setChromeCastData(oCastData);

        // Without a live session there is nothing to control, so the host activity is closed and
        // none of the UI setup below runs.
        if (mCastManager.isConnected() == false) {
            getActivity().finish();
        } else {
            // setCastDataConsumer installs the handler for the receiver's "casting_fileid" and
            // newly-loaded messages; initUi comes after it and reads the file name from
            // mCurrentCastData.
            mCastManager.requestCurrentDocInfo();
            setCastDataConsumer();
            initUi();
            setupToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the decrement in onPause, so the cast manager's UI counter includes this
        // screen only while it is resumed.
        mCastManager.incrementUiCounter();
    }

    @Override
    public void onPause() {
        super.onPause();

        mCastManager.decrementUiCounter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the consumer added in setCastDataConsumer so receiver messages and disconnect
        // events stop reaching this fragment.
        mCastManager.removeDataCastConsumer(m_oPoDataCastConsumer);

        if (mDocCastLockScreenManager != null) {
            mDocCastLockScreenManager.unregisterRemoteControlClient();
        }
        mDocCastLockScreenManager = null;

    }

    private void initUi() {
        mToolbar = (Toolbar)m_oView.findViewById(R.id.toolbar);
        m_oUiTouchPadView = (UiTouchPadView)m_oView.findViewById(R.id.touchpad);
        m_oUiTouchPadView.setVisibility(View.VISIBLE);

        m_oRemoteController = (RemoteControllerPanel)m_oView.findViewById(R.id.remote_panel);
        m_oRemoteController.setOnRemotePerfomedListener(this);
        // The set of remote functions depends on the document type; the panel reports performed
        // functions through the listener set just above, which lands in OnRemoteButtonPerformed.
        RemoteControllerFunction.RemoteFunctionObject[] oRemoteFuntionTypeMap = RemoteControllerFunction.findRemoteFunctionMap(m_eDocuType);
        m_oRemoteController.setRemoteFunctionTypeMap(oRemoteFuntionTypeMap);

        // document type 3 is cast as slides and gets the slide gesture detector
        if (m_eDocuType == 3)
            m_oGestureDetector = new UxSlideTouchPadGestureDetector(getActivity(), m_oUiTouchPadView);
        else
            m_oGestureDetector = new UxTouchPadGestureDetector(getActivity(), m_oUiTouchPadView);

        // Touch-pad directions are handed to the remote panel, so swipes take the same route as
        // panel input.
        m_oGestureDetector.setOnDirectionReceiveListener(m_oRemoteController);

        setDocumentName(FmFileUtil.getFileName(mCurrentCastData.fileName));

    }

    protected void setupToolbar() {
        if (mToolbar != null) {

            MaterialMenuDrawable toolbarNaviIcon = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN,
                    1, 800, 400);

            // Tablets show a close (X) navigation icon and phones a back arrow; either way the
            // click is handled as a back press.
            if (DeviceUtil.isTablet(getActivity())) {
                toolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.X);
            } else {
                toolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
            }

            mToolbar.setNavigationIcon(toolbarNaviIcon);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click can arrive after the fragment is detached, when getActivity()
                    // returns null.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().onBackPressed();

                }
            });
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setTitle(getString(R.string.string_chrome_cast));
            mToolbar.inflateMenu(R.menu.act_chromecast);

            Menu menu = mToolbar.getMenu();

            ServiceMenuUtil.updateMenuItemForMediaRouteByTarget(getActivity(), menu, R.id.media_route_menu_item);
            PoChromeCastReflectionAPI.registMediaRouteButton(menu, R.id.media_route_menu_item);

        }
    }

    protected void setToolbarBroundColor() {
        if (mToolbar != null) {
            int colorId = 0;
            // Types 1 and 6 share blue with every unlisted type; 2 is green, 3 orange and 5 red.
            switch (m_eDocuType) {
            case 1:
                colorId = getResources().getColor(R.color.actionbar_bg_blue_m);
                break;
            case 2:
                colorId = getResources().getColor(R.color.actionbar_bg_green_m);
                break;
            case 3:
                colorId = getResources().getColor(R.color.actionbar_bg_orange_m);
                break;
            case 5:
                colorId = getResources().getColor(R.color.actionbar_bg_red_m);
                break;
            case 6:
                colorId = getResources().getColor(R.color.actionbar_bg_blue_m);
                break;
            default:
                colorId = getResources().getColor(R.color.actionbar_bg_blue_m);
                break;
            }
            mToolbar.setBackgroundColor(colorId);
        }
    }

    public PoChromeCastData getCurrentCastData() {
        return mCurrentCastData;
    }

    private void setDocumentName(String strFileName) {
        TextView titleView = (TextView)m_oView.findViewById(R.id.filename);
        // The format extension is stripped before display; the second text shows the connected
        // device name through a format string.
        titleView.setText(PoLinkConvertUtils.removePoFormatExtension(strFileName));

        String connectDevice = getActivity().getResources().getString(R.string.string_connecting_to_device,
                mCastManager.getDeviceName());
        TextView connectingView = (TextView)m_oView.findViewById(R.id.castto);
        connectingView.setText(connectDevice);

        // Unregistering first keeps a single lock-screen client, rebuilt from mCurrentCastData
        // each time the shown name changes.
        if (mDocCastLockScreenManager != null) {
            mDocCastLockScreenManager.unregisterRemoteControlClient();
            mDocCastLockScreenManager.registerRemoteControlClient(mCurrentCastData);
        }
    }

    private void setCastDataConsumer() {
        m_oPoDataCastConsumer = new UiDataCastConsumer(getActivity(), mCastManager) {

            @Override
            public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
                // Only messages on the app's own cast namespace are handled; all others are
                // ignored.
                if (namespace.equals("urn:x-cast:polarisoffice.com.pochromecast")) {

                    // Example: "iframesetting_newlyloaded_Report.docx" yields "Report.docx", which
                    // becomes the shown and stored file name; the receiver's ready placeholder
                    // name is skipped so it never replaces the real one.
                    if (message.contains("iframesetting_newlyloaded_")) {
                        String docname = message.replace("iframesetting_newlyloaded_", "");
                        if (!docname.equals("Polaris Office Chromecast Ready")) {
                            setDocumentName(docname);
                            mCurrentCastData.fileName = docname;
                        }
                    } else if (message.contains("casting_fileid")) {
                        // Status replies go to onCurrentReceiverInfo, which decides whether this
                        // document must be sent to the receiver again.
                        UiChromeCastFragment.this.onCurrentReceiverInfo(message);
                    }
                }
            }

            @Override
            public void onDisconnected() {
                // The base handling runs first, then onDisConnectProc flags the disconnect and
                // closes the screen.
                super.onDisconnected();
                UiChromeCastFragment.this.onDisConnectProc();
            }

        };

        mCastManager.addDataCastConsumer(m_oPoDataCastConsumer);

    }

    /**
     * The result is delivered to OnOneTimeLinkResult on this fragment, which continues the cast.
     */
    private void createOneTimeLink() {
        m_oFmWebLinkFileAPI.setOnWebLinkResultListner(this);
        m_oFmWebLinkFileAPI.requestOneTimeLink();
    }



    /**
     * Types 1, 5 and 6 use the plain document request, 2 the sheet request and 3 the slide
     * request; any other type sends nothing.
     */
    private void requestDocOpen(String WeblinkUrl, String docName) {
        if (m_eDocuType == 5) {
            mCastManager.requestDocOpen(WeblinkUrl, docName);
        } else if (m_eDocuType == 6) {
            mCastManager.requestDocOpen(WeblinkUrl, docName);
        } else if (m_eDocuType == 1) {
            mCastManager.requestDocOpen(WeblinkUrl, docName);
        } else if (m_eDocuType == 2) {
            mCastManager.requestSheetOpen(WeblinkUrl, docName);
        } else if (m_eDocuType == 3) {
            mCastManager.requestSlideOpen(WeblinkUrl, docName);
        }
    }

    /**
     * Does nothing when detached; otherwise finishes the activity and releases the lock-screen
     * client, nulling the manager so a later call or onDestroy skips it.
     */
    public void finishChromeCast() {
        if (getActivity() != null) {
            getActivity().finish();

            if (mDocCastLockScreenManager != null) {
                mDocCastLockScreenManager.unregisterRemoteControlClient();
            }

            mDocCastLockScreenManager = null;
        }

    }

    private void onDisConnectProc() {
        // The flag is set before finishing, so isDisConnected is true even if the fragment is
        // already detached and finishChromeCast does nothing.
        mDisconnected = true;

        finishChromeCast();
    }

    public boolean isDisConnected() {
        return mDisconnected;
    }

    /**
     * An attached activity is needed both to send the open request and to start the
     * document-change service with the current cast data.
     */
    private void startDocCast(String weblinkUrl) {
        if (getActivity() != null) {
            requestDocOpen(weblinkUrl, FmFileUtil.getFileName(mCurrentCastData.fileName));
            startChangeDocService(getActivity(), mCurrentCastData);
        }
    }

    @Override
    public void onClick(View arg0) {
        // Any view that uses this fragment as its click listener ends casting.
        finishChromeCast();

    }

    private void startChangeDocService(Context context, PoChromeCastData oCastData) {
        // The data travels under the same "castdata" key that onActivityCreated restores, and
        // setPackage limits delivery to a service in this app's package.
        Intent i = new Intent("com.privenex.googleservice.chromecast.action.ACTION_CHANGEDOC");
        i.putExtra("castdata", oCastData);
        i.setPackage(context.getPackageName());
        context.startService(i);
    }

    private void onCurrentReceiverInfo(String datas) {
        // A null parse or an "unknown" file id (compared ignoring case) means the receiver shows
        // nothing usable, and a different id means it shows another file; all three re-send this
        // document through a new one-time link, while a matching id only refreshes the shown name.
        PoChromeCastData data = PoChromeCastUtils.parseCurrentReceiverInfo(datas);
        if (data == null) {
            createOneTimeLink();
        } else if (data.fileId.equalsIgnoreCase("unknown")) {
            createOneTimeLink();
        } else if (mCurrentCastData.fileId.equals(data.fileId)) {
            setDocumentName(FmFileUtil.getFileName(data.fileName));
        } else {
            createOneTimeLink();
        }
    }

    @Override
    public void OnRemoteButtonPerformed(View v, RemoteControllerFunction.RemoteFunctionType remoteFunction) {
        // Scroll buttons move 40 units along one axis, negative for up and left; previous and next
        // send one request each, whether the unit is a sheet, slide or page.
        switch (remoteFunction) {
        case SCROLL_UP:
            mCastManager.requestDynamicScroll(0, -40);
            break;
        case SCROLL_DOWN:
            mCastManager.requestDynamicScroll(0, 40);
            break;
        case SCROLL_LEFT:
            mCastManager.requestDynamicScroll(-40, 0);
            break;
        case SCROLL_RIGHT:
            mCastManager.requestDynamicScroll(40, 0);
            break;
        case PREV_SHEET:
        case PREV_SLIDE:
        case PREV_PAGE:
            mCastManager.requestPrevPage();
            break;
        case NEXT_SHEET:
        case NEXT_SLIDE:
        case NEXT_PAGE:
            mCastManager.requestNextPage();
            break;

        case ZOOM_IN: {
            // Zoom steps by 20 and is capped at 200: from 190 the request is 200, not 210. The
            // detector is updated too, so later gestures start from the same rate.
            int nZoomRate = m_oGestureDetector.getCurrentZoom();
            nZoomRate += 20;
            if (nZoomRate > 200) {
                nZoomRate = 200;
            }
            mCastManager.requestZoomRate(nZoomRate);
            m_oGestureDetector.setCurrentZoom(nZoomRate);
        }
            break;

        case ZOOM_OUT: {
            // The lower bound is 50: from 60 the request is 50, not 40.
            int nZoomRate = m_oGestureDetector.getCurrentZoom();
            nZoomRate -= 20;
            if (nZoomRate < 50) {
                nZoomRate = 50;
            }
            mCastManager.requestZoomRate(nZoomRate);
            m_oGestureDetector.setCurrentZoom(nZoomRate);
        }
            break;
        }

    }

    @Override
    public void OnWebLinkResult(int resultCode, List<String> WebLinkUrl) {
        // Only result code 0 proceeds; the first returned URL, with its leading delimiter removed,
        // is cast and any further entries are ignored.
        if (resultCode == 0) {
            String linkUrl = FmFileUtil.removeStartDelemeter(WebLinkUrl.get(0));
            startDocCast(linkUrl);
        }
    }

    @Override
    public void OnOneTimeLinkResult(int resultCode, String OneTimeLinkUrl) {
        if (resultCode == 0) {
            // Removing the server URL plus "/" leaves the relative part: "<server>/abc" becomes
            // "abc".
            String s = OneTimeLinkUrl
                    .replace(PoLinkHttpInterface.getInstance().getServerUrl() + "/", "");
            // The boolean passed in is whether the document type code equals 8; the cast view URL
            // is built from the current file id.
            String viewUrl = PoLinkFileUtil.getFileWeblinkUrlForChromeCast(
                    (EditorUtil.getDocumentType(mCurrentCastData.doctype) == 8), mCurrentCastData.fileId,
                    false);

            // The view URL becomes the target query parameter, giving "abc?target=<view URL>",
            // which startDocCast sends to the receiver.
            String targetUrl = String.format("%s?target=%s", s, viewUrl);
            startDocCast(targetUrl);
        }

    }

}
