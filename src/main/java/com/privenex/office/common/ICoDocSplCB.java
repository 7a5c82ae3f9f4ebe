/*
 * Connects the engine's rendering callbacks to a UxSurfaceView. It hands out an extended zoom
 * bitmap or a block bitmap, and redraws the view when the engine signals that a frame is ready.
 * Getting either bitmap releases the other one and sets the view's flags to match, so only one of
 * the two modes is active at a time. Every draw callback stores its callback id on the view before
 * it draws.
 */
package com.privenex.office.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;

/**
 * <pre>
 * SplCB - Callback doc SplCB
 * </pre>
 */
public class ICoDocSplCB implements E.EV_GUI_EVENT, EvListener.SplListener {

    protected UxSurfaceView m_oCoreView = null;
    protected UxDocViewerBase m_oViewer = null;

    public ICoDocSplCB(UxSurfaceView a_oView, Context a_oViewer) {
        m_oCoreView = a_oView;
        // The Context is cast to UxDocViewerBase, so it must be such a viewer.
        m_oViewer = (UxDocViewerBase) a_oViewer;
    }

    @Override
    public Bitmap getExtBitmap(int left, int top, int zoomLevel) {
        Bitmap bitmap = null;
        // A width or height of zero or less returns null and leaves the current bitmaps untouched.
        if (left > 0 && top > 0) {
            releaseScreenBitBlock();
            // The source and destination zoom rects both span from 0,0 to left,top.
            m_oCoreView.setExtZoomRect(new Rect(0, 0, left, top), new Rect(0, 0, left, top), zoomLevel);
            m_oCoreView.setExtBitmapFlag(true);
            bitmap = m_oCoreView.getExtBitmap(left, top, zoomLevel);
        }

        return bitmap;
    }


    @Override
    public void releaseExtBitmap() {
        m_oCoreView.ReleaseExtBitmap();
        m_oCoreView.setExtBitmapFlag(false);
    }

    @Override
    public Bitmap getBlockBitmap(int eventId, int left, int top) {
        Bitmap bitmap = null;

        // Switches the view to block-frame mode: the ext bitmap is released and its flag cleared
        // before the block bitmap is fetched.
        if (left > 0 && top > 0) {
            releaseExtBitmap();
            m_oCoreView.setBlockFrameFlag(true);
            m_oCoreView.setExtBitmapFlag(false);
            bitmap = m_oCoreView.getBlockBitmap(eventId, left, top);
        }

        return bitmap;

    }

    @Override
    public void releaseScreenBitBlock() {
        m_oCoreView.freeBlockBitmaps();
        m_oCoreView.setBlockFrameFlag(false);
    }

    @Override
    public boolean updateBlockBitmap(int eventId, Point start, Point end, Rect clipRect, Rect offset) {
        return m_oCoreView.UpdateBlockOffset(eventId, start, end, clipRect, offset);
    }

    /// spl callback ---
    @Override
    public void onDrawBlockBitmap(int callBackId) {
        m_oCoreView.m_nCallBackID = callBackId;
        m_oCoreView.drawAllContents();

        if (callBackId == 262) {
            synchronized (m_oCoreView.mSyncObject) {
                Bitmap bitmapTmp = null;

                try {
                    bitmapTmp = m_oCoreView.getBitmap(m_oCoreView.m_nWidth, m_oCoreView.m_nHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmapTmp != null && m_oCoreView.getWidth() == bitmapTmp.getWidth() && m_oCoreView.getHeight() != bitmapTmp.getHeight()) {
                }

            }
        }
    }

    @Override
    public void onDrawRectBitmap(int callBackId, int event, Rect r1, Rect r2) {
        m_oCoreView.m_nCallBackID = callBackId;

        // The callback id is stored for any event, but only event 1280 updates the zoom rects and
        // redraws.
        if (event == 1280) {
            m_oCoreView.setZoomRect(r1, r2);
            m_oCoreView.drawAllContents();
        }
    }

    @Override
    public void onDrawExtBitmap(int callBackId, int event, Rect r1, Rect r2, int zoomLevel) {
        m_oCoreView.m_nCallBackID = callBackId;

        // Only event 1281 applies the ext zoom rects and zoom level before redrawing.
        if (event == 1281) {
            m_oCoreView.setExtZoomRect(r1, r2, zoomLevel);
            m_oCoreView.drawAllContents();
        }
    }

}
