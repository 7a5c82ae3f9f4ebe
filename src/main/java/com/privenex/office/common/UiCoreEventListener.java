/*
 * Passes engine events on to a viewer: redraw requests go to its surface view, touch events to its
 * handler methods, hyperlinks to an external activity, and message codes to its Handler.
 * getInstance returns the most recently built instance, because each constructor overwrites the
 * static field; before any construction it returns null.
 */
package com.privenex.office.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.MotionEvent;

/**
 * <pre>
 *  EvListener(core)에서 수신한 이벤트를 UI(viewer)에게 전달 하는 역할을 수행
 * </pre>
 */
public class UiCoreEventListener {
    private static final String LOG_CAT_TAG = "UiCoreEventListener";

    private static UiCoreEventListener m_oThis = null;
    private UxDocViewerBase m_oViewerBase = null;

    public UiCoreEventListener(UxDocViewerBase a_oViewerBase) {
        m_oViewerBase = a_oViewerBase;
        m_oThis = this;
    }

    public static UiCoreEventListener getInstance() {
        return m_oThis;
    }

    /**
     * SurfaceView(UxSurfaceView or UxSlideSurfaceView)에 drawAllContents()을 호출한다.
     */
    public void reDrawrect() {
        m_oViewerBase.m_oSurfaceView.drawAllContents();
    }

    /**
     * Sets the caret visibility on the surface view and redraws it.
     *
     * @param a_bDrawCaret whether the caret is drawn
     */
    public void drawCaret(boolean a_bDrawCaret) {
        m_oViewerBase.m_oSurfaceView.setCaret(a_bDrawCaret);
        m_oViewerBase.m_oSurfaceView.drawAllContents();
    }

    public void drawObject(EvObjectProc a_oObject, boolean a_bObjFrame) {
        // The object handler is set on the surface view before the redraw so that this draw uses
        // it.
        m_oViewerBase.m_oSurfaceView.setObjectHandler(a_oObject);
        m_oViewerBase.m_oSurfaceView.drawAllContents();
    }

    public void notifyLongPressProc(int a_nPosX, int a_nPosY) {
        // UxDocViewerBase.onLongPress를 직접 호출한다.
        m_oViewerBase.onLongPress(a_nPosX, a_nPosY);
    }

    public void notifySheetViewTouched(MotionEvent e) {
        m_oViewerBase.onSheetViewTouched(e);
    }

    public void notifyOnHyperLink(String url) {
        // A null or empty URL does nothing.
        if(url != null && url.length() > 0) {
            Intent intent;
            if(url.contains("mailto:") == true) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            } else {
                if(url.indexOf("://") == -1)
                    url = "http://" + url;

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                m_oViewerBase.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; nothing is opened.
            }
        }
    }

    public void notifyMessageToDocViewer(int a_nMsgWhat) {
        // Nothing is sent without a viewer; the message comes from the handler's pool with only
        // what set.
        if(m_oViewerBase != null) {
            Message reloadMsg = m_oViewerBase.m_oHandler.obtainMessage();
            reloadMsg.what = a_nMsgWhat;
            m_oViewerBase.m_oHandler.sendMessage(reloadMsg);
        }
    }
}
