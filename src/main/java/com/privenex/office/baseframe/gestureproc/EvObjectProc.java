/*
 * Tracks the on-screen handles of the selected editor object, draws them and tests touches against
 * them. SetObjCtrlInfo masks the engine's object type and groups it with GetDefObjCtrlType. It
 * then fills the handle record for that group with handle positions, offset by half the handle
 * size, and with drawable ids. The shared OBJCTRL_INFO holds the type, the bounds, the clip corner
 * and the selected handle index. DrawObjCtrlPoint paints from this state. CheckObjCtrlPoint,
 * LongPressObjCtrl and FlingObjCtrl read it on touch events, and CheckObjCtrlPoint also sets the
 * selected index and reports the hit rectangle through the gesture callback.
 */
package com.privenex.office.baseframe.gestureproc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice.R;

public class EvObjectProc implements E.EV_EDIT_OBJECT_TYPE, E.EV_EDIT_OBJECT_POINT_TYPE {
	/**
	 * Shared state for the current selection: the engine type (0 when nothing is selected), the
	 * bounds, the clip corner and the selected handle index. Every other method branches on its
	 * nType.
	 */
	private OBJCTRL_INFO m_sObjCtrlInfo = null;
	/**
	 * Per-group handle records. Only the record matching the current type's group is filled or
	 * reset; the others keep their last values.
	 */
	private TEXTOBJCTPT_INFO m_sTextInfo = null;
	private RECTOBJCTPT_INFO m_sRectInfo = null;
	private LINEOBJCTPT_INFO m_sLineInfo = null;
	private OBJCTPT_INFO m_sObjInfo = null;

	private Paint m_Paint = null;
	private View m_View = null;
	private EvGestureCallback m_Listener = null;
		
	/**
	 * (-1,-1) means no finger is down. CheckObjCtrlPoint sets it on a down and resets it on an up,
	 * and FlingObjCtrl and GetDownPosition read it.
	 */
	private Point m_TouchDown = new Point(-1, -1);
	
	/**
	 * Handle side length in pixels. Half of it is both the offset that centres a handle on its
	 * engine point and the extra touch margin around rectangle and line handles.
	 */
	private int m_nObjSize = 0;
	
	//************************************************************
	// Class
	//************************************************************
	private class OBJCTRL_INFO {
		public int nType;
		/**
		 * -1 means no handle is selected, 0 means the first or only handle, and 1 means the end
		 * handle of a text or line selection.
		 */
		public int nSelIndex;
		public Rect sClipRect;
		public Point sSPos;
		public Point sEPos;
		public Point sObjectSize;
	
		public OBJCTRL_INFO() {
			nType = 0;
			nSelIndex = -1;
			sClipRect = new Rect(0, 0, 0, 0);
			sSPos = new Point(0, 0);
			sEPos = new Point(0, 0);
			sObjectSize = new Point(0, 0);
		}
	
		/**
		 * Resets the existing Point and Rect objects in place instead of replacing them, so Points
		 * already returned by the getters go on tracking this state.
		 */
		public void SetInit() {
			nType = 0;
			nSelIndex = -1;
			sClipRect.set(0, 0, 0, 0);
			sSPos.set(0, 0);
			sEPos.set(0, 0);
			sObjectSize.set(0, 0);
		}
	}
	
	private class TEXTOBJCTPT_INFO {
		public Point sSPos;
		public Point sEPos;
	
		public Point sSBarPos;
		public Point sEBarPos;
		public int nSBarCY;
		public int nEBarCY;
	
		/**
		 * -1 marks a drawable id not yet assigned. SetObjCtrlInfo fills these only when the type
		 * or the handle kind changes.
		 */
		public int nBarImg;
		public int nNormalImg;
		public int nSelectImg;
	
		public TEXTOBJCTPT_INFO() {
			sSPos = new Point(0, 0);
			sEPos = new Point(0, 0);
	
			sSBarPos = new Point(0, 0);
			sEBarPos = new Point(0, 0);
			nSBarCY = 0;
			nEBarCY = 0;
	
			nBarImg = -1;
			nNormalImg = -1;
			nSelectImg = -1;
		}
	
		public void SetInit() {
			sSPos.set(0, 0);
			sEPos.set(0, 0);
	
			sSBarPos.set(0, 0);
			sEBarPos.set(0, 0);
			nSBarCY = 0;
			nEBarCY = 0;
	
			nBarImg = -1;
			nNormalImg = -1;
			nSelectImg = -1;
		}
	}

	/**
	 * Single handle used by types 1, 2, 11 and 12. nType holds the kind of the engine's first
	 * point, which picks the drawable and decides whether the handle is placed on screen.
	 */
	private class OBJCTPT_INFO {
		public int nType;
		public Point sPos;
		public int nNormalImg;
		public int nSelectImg;
	
		public OBJCTPT_INFO() {
			nType = 0;
			sPos = new Point(0, 0);
			nNormalImg = -1;
			nSelectImg = -1;
		}
	
		public void SetInit() {
			nType = 0;
			sPos.set(0, 0);
			nNormalImg = -1;
			nSelectImg = -1;
		}
	}
	
	/**
	 * Single handle placed at the end corner of types 4 to 8, 10 and 13.
	 */
	private class RECTOBJCTPT_INFO {
		public Point sPos;
		public int nNormalImg;
		public int nSelectImg;
	
		public RECTOBJCTPT_INFO() {
			sPos = new Point(0, 0);
			nNormalImg = -1;
			nSelectImg = -1;
		}
	
		public void SetInit() {
			sPos.set(0, 0);
			nNormalImg = -1;
			nSelectImg = -1;
		}
	}
	
	/**
	 * Start and end handles of type 9.
	 */
	private class LINEOBJCTPT_INFO {
		public Point sSPos;
		public Point sEPos;
		public int nNormalImg;
		public int nSelectImg;
	
		public LINEOBJCTPT_INFO() {
			sSPos = new Point(0, 0);
			sEPos = new Point(0, 0);
			nNormalImg = -1;
			nSelectImg = -1;
		}
	
		public void SetInit() {
			sSPos.set(0, 0);
			sEPos.set(0, 0);
			nNormalImg = -1;
			nSelectImg = -1;
		}
	}
	
	//************************************************************
	// Constructor, Finalize
	//************************************************************
	EvObjectProc(View sView, EvGestureCallback listener) {
		m_sObjCtrlInfo = new OBJCTRL_INFO();
		m_sTextInfo = new TEXTOBJCTPT_INFO();
		m_sRectInfo = new RECTOBJCTPT_INFO();
		m_sLineInfo = new LINEOBJCTPT_INFO();
		m_sObjInfo = new OBJCTPT_INFO();
		m_Paint = new Paint();
		m_View = sView;
		m_Listener = listener;
		
		// Converts 34.67 dp to pixels and truncates. At a density of 2.0 this gives 69.34, stored
		// as 69, so the half size used elsewhere is 34.
		m_nObjSize = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 34.67f, m_View.getResources().getDisplayMetrics());
	}

	/**
	 * Drops every reference. Later calls dereference these fields without checks and throw
	 * NullPointerException.
	 */
	public void EvObjectProcfinalize() {
		m_sObjCtrlInfo = null;
		m_sTextInfo = null;
		m_sRectInfo = null;
		m_sLineInfo = null;
		m_sObjInfo = null;
		m_View = null;
		m_Listener = null;
	}

	//************************************************************
	// public
	//************************************************************
	public void UnSetObjCtrlInfo() {
		// Only the record of the current type's group is cleared. The shared info is cleared last
		// because the switch reads its nType.
		switch (m_sObjCtrlInfo.nType) {
		case 1:
		case 2:
		case 11:
		case 12:
			m_sObjInfo.SetInit();
			break;
		case 3:
			m_sTextInfo.SetInit();
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 10:
		case 13:
			m_sRectInfo.SetInit();
			break;
		case 9:
			m_sLineInfo.SetInit();
			break;
		default:
			break;
		}
		m_sObjCtrlInfo.SetInit();
	}

	public void SetObjCtrlInfo(EV.EDITOR_OBJECT_POINTARRAY sObjectInfo) {
		// A null array or a zero type means nothing is selected, so all handle state is cleared.
		if( sObjectInfo == null || sObjectInfo.ptObjRange.nObjectType == 0) {
			UnSetObjCtrlInfo();
			return;
		}
		
		int nObjType, nRegType, nDefType;
		Boolean bUpdate = false;

		// Group of the type shown until now, compared below with the incoming group.
		nRegType = GetDefObjCtrlType(m_sObjCtrlInfo.nType);
		// Strip the property flag bits from the object type
		nObjType = sObjectInfo.ptObjRange.nObjectType & 0x7fff & ~0x1000;
		// Example: 0x1003 becomes 3, since 0x7fff clears bit 15 and ~0x1000 clears bit 12.
		nDefType = GetDefObjCtrlType(nObjType);

		int nObjSize = m_nObjSize / 2;
		// Switching to another group clears the old record and sets nType to 0. The type test
		// below then sees a change and reloads the drawables.
		if (nRegType != nDefType) {
			UnSetObjCtrlInfo();
		}

		// Object Control Point Set 시작
		m_sObjCtrlInfo.sSPos.set(sObjectInfo.ptObjRange.startPoint.x, sObjectInfo.ptObjRange.startPoint.y);
		m_sObjCtrlInfo.sEPos.set(sObjectInfo.ptObjRange.endPoint.x, sObjectInfo.ptObjRange.endPoint.y);
		m_sObjCtrlInfo.sObjectSize.set(sObjectInfo.ptObjRange.sObjectSize.x, sObjectInfo.ptObjRange.sObjectSize.y);

		// bUpdate stays false, so the drawable ids are reassigned, when the type changed, or for
		// types 1, 11 and 12 when the first point's kind changed. Otherwise the stored ids are
		// kept and only the positions move.
		if (m_sObjCtrlInfo.nType != nObjType) {
			m_sObjCtrlInfo.nType = nObjType;
		} else if ((m_sObjCtrlInfo.nType == 1 && nObjType == 1) ||
					(m_sObjCtrlInfo.nType == 11 && nObjType == 11) ||
					(m_sObjCtrlInfo.nType == 12 && nObjType == 12)) {
			if (m_sObjInfo.nType == sObjectInfo.ptObjPoint[0].nObjectType) {
				bUpdate = true;
			}
		} else {
			bUpdate = true;
		}

		switch (nDefType) {
		case 1:
			int nIndex = 0;
			// When the first point is one of these kinds, it becomes the handle at its point minus
			// the half size, and the clip corner is taken from the next point instead.
			if (sObjectInfo.ptObjPoint[0].nObjectType == 1 ||
				sObjectInfo.ptObjPoint[0].nObjectType == 4 ||
				sObjectInfo.ptObjPoint[0].nObjectType == 2 ||
				sObjectInfo.ptObjPoint[0].nObjectType == 6 ||
				sObjectInfo.ptObjPoint[0].nObjectType == 7) {
				// Inline Object Size
				m_sObjInfo.nType = sObjectInfo.ptObjPoint[0].nObjectType;
				m_sObjInfo.sPos.set(sObjectInfo.ptObjPoint[0].point.x - nObjSize,
									sObjectInfo.ptObjPoint[0].point.y - nObjSize);
				nIndex = 1;
			} else {
				m_sObjInfo.nType = 0;
				// Parks the handle at minus the view size. DrawObjCtrlPoint shows it only while x
				// is greater than -m_nObjSize, so in any view at least that wide the handle is
				// hidden and its hit box lies off-screen.
				m_sObjInfo.sPos.set(-m_View.getWidth(), -m_View.getHeight());
			}

			// Table Size
			if (m_sObjCtrlInfo.nType != 2) {
				m_sObjCtrlInfo.sClipRect.left = sObjectInfo.ptObjPoint[nIndex].point.x;
				m_sObjCtrlInfo.sClipRect.top = sObjectInfo.ptObjPoint[nIndex].point.y;
			}

			if (!bUpdate) {
				// The drawable pair depends on the type and on whether the first point is kind 7;
				// in the last branch it depends on kind 6 instead.
				if (m_sObjCtrlInfo.nType == 11) {
					if (sObjectInfo.ptObjPoint[0].nObjectType == 7) {
						m_sObjInfo.nNormalImg = R.drawable.touch_showrows_normal;
						m_sObjInfo.nSelectImg = R.drawable.touch_showrows_pressed;
					} else {
						m_sObjInfo.nNormalImg = R.drawable.touch_button_02_n;
						m_sObjInfo.nSelectImg = R.drawable.touch_button_02_s;
					}
				} else if (m_sObjCtrlInfo.nType == 12 || m_sObjCtrlInfo.nType == 2) {
					if (sObjectInfo.ptObjPoint[0].nObjectType == 7) {
						m_sObjInfo.nNormalImg = R.drawable.touch_showcolumns_normal;
						m_sObjInfo.nSelectImg = R.drawable.touch_showcolumns_pressed;
					} else {
						m_sObjInfo.nNormalImg = R.drawable.touch_button_05_n;
						m_sObjInfo.nSelectImg = R.drawable.touch_button_05_s;
					}
				} else {
					if (sObjectInfo.ptObjPoint[0].nObjectType == 6) {
						m_sObjInfo.nNormalImg = R.drawable.touch_button_01_n;
						m_sObjInfo.nSelectImg = R.drawable.touch_button_01_s;
					} else {
						m_sObjInfo.nNormalImg = R.drawable.touch_button_04_n;
						m_sObjInfo.nSelectImg = R.drawable.touch_button_04_s;
					}
				}
			}
			break;

		case 3:
			// Bar offsets from the handle's top-left: 15.34 dp across and 30.67 dp down, each
			// truncated to pixels.
			int nBarX = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 15.34f, m_View.getResources().getDisplayMetrics());
			int nBarY = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 30.67f, m_View.getResources().getDisplayMetrics());

			m_sTextInfo.sSPos.set(m_sObjCtrlInfo.sSPos.x - nObjSize, m_sObjCtrlInfo.sSPos.y - nObjSize);
			m_sTextInfo.sEPos.set(m_sObjCtrlInfo.sEPos.x - nObjSize, m_sObjCtrlInfo.sEPos.y - nObjSize);

			m_sTextInfo.sSBarPos.set(m_sTextInfo.sSPos.x + nBarX, m_sTextInfo.sSPos.y + nBarY);
			m_sTextInfo.sEBarPos.set(m_sTextInfo.sEPos.x + nBarX, m_sTextInfo.sEPos.y + nBarY);
			// The start bar runs down from sSBarPos.y to the first point's y, so nSBarCY is that
			// distance.
			m_sTextInfo.nSBarCY = sObjectInfo.ptObjPoint[0].point.y - m_sTextInfo.sSBarPos.y;
			// Example: if the end bar starts at y 530 and the second point is at y 500, nEBarCY is
			// 30. The next line moves the bar up to 500, so it spans 500 to 530.
			m_sTextInfo.nEBarCY = m_sTextInfo.sEBarPos.y - sObjectInfo.ptObjPoint[1].point.y;
			m_sTextInfo.sEBarPos.y = m_sTextInfo.sEBarPos.y - m_sTextInfo.nEBarCY;

			if (!bUpdate) {
				m_sTextInfo.nBarImg = R.drawable.touch_button_row;
				m_sTextInfo.nNormalImg = R.drawable.touch_button_01_n;
				m_sTextInfo.nSelectImg = R.drawable.touch_button_01_s;
			}
			break;

		case 6:
			// One handle at the end corner, its top-left offset by the half size.
			m_sRectInfo.sPos.set(m_sObjCtrlInfo.sEPos.x - nObjSize,	m_sObjCtrlInfo.sEPos.y - nObjSize);

			// The clip corner is updated only when the first point is kind 5; otherwise the
			// previous corner stays.
			if (sObjectInfo.ptObjPoint[0].nObjectType == 5) {
				m_sObjCtrlInfo.sClipRect.left = sObjectInfo.ptObjPoint[0].point.x;
				m_sObjCtrlInfo.sClipRect.top = sObjectInfo.ptObjPoint[0].point.y;
			}

			if (!bUpdate) {
				m_sRectInfo.nNormalImg = R.drawable.touch_button_03_n;
				m_sRectInfo.nSelectImg = R.drawable.touch_button_03_s;
			}
			break;

		case 9:
			// Both ends get a handle, each centred on its engine point.
			m_sLineInfo.sSPos.set(m_sObjCtrlInfo.sSPos.x - nObjSize, m_sObjCtrlInfo.sSPos.y - nObjSize);
			m_sLineInfo.sEPos.set(m_sObjCtrlInfo.sEPos.x - nObjSize, m_sObjCtrlInfo.sEPos.y - nObjSize);

			if (sObjectInfo.ptObjPoint[0].nObjectType == 5) {
				m_sObjCtrlInfo.sClipRect.left = sObjectInfo.ptObjPoint[0].point.x;
				m_sObjCtrlInfo.sClipRect.top = sObjectInfo.ptObjPoint[0].point.y;
			}

			if (!bUpdate) {
				m_sLineInfo.nNormalImg = R.drawable.touch_button_03_n;
				m_sLineInfo.nSelectImg = R.drawable.touch_button_03_s;
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * bObjFrame also fills and outlines the object bounds for the single-handle rectangle group.
	 * Each handle uses its select image while nSelIndex equals its index.
	 */
	public void DrawObjCtrlPoint(Canvas canvas, Boolean bObjFrame) {
		Resources resource = m_View.getResources();
		switch (m_sObjCtrlInfo.nType) {
		case 1:
		case 2:
		case 11:
		case 12:
			// Inline Object
			if (m_sObjInfo.sPos.x > -m_nObjSize) {
				Bitmap sBitmap = null;
				if (m_sObjCtrlInfo.nSelIndex == 0) {
					sBitmap = BitmapFactory.decodeResource(resource, m_sObjInfo.nSelectImg);
				} else {
					sBitmap = BitmapFactory.decodeResource(resource, m_sObjInfo.nNormalImg);
				}
				canvas.drawBitmap(sBitmap, m_sObjInfo.sPos.x, m_sObjInfo.sPos.y, null);
			}
			break;

		case 3:
			// The bar image is stretched to each bar's height. The source is the whole bitmap, and
			// the destination keeps its width but uses nSBarCY or nEBarCY as height.
			Bitmap sBarBitmap = BitmapFactory.decodeResource(resource, m_sTextInfo.nBarImg);
			Rect sSrcRect = new Rect(0, 0, sBarBitmap.getWidth(), sBarBitmap.getHeight());

			// Draw Text Bar
			Rect sSDstRect = new Rect(m_sTextInfo.sSBarPos.x, m_sTextInfo.sSBarPos.y, m_sTextInfo.sSBarPos.x + sBarBitmap.getWidth(), m_sTextInfo.sSBarPos.y + m_sTextInfo.nSBarCY);
			Rect sEDstRect = new Rect(m_sTextInfo.sEBarPos.x, m_sTextInfo.sEBarPos.y, m_sTextInfo.sEBarPos.x + sBarBitmap.getWidth(), m_sTextInfo.sEBarPos.y + m_sTextInfo.nEBarCY);

			canvas.drawBitmap(sBarBitmap, sSrcRect, sSDstRect, null);
			canvas.drawBitmap(sBarBitmap, sSrcRect, sEDstRect, null);

			// Every draw call decodes fresh bitmaps, and in this branch each one is recycled as
			// soon as it has been drawn.
			sBarBitmap.recycle();

			// Draw Start and End Point
			Bitmap sNormalBitmap = BitmapFactory.decodeResource(resource, m_sTextInfo.nNormalImg);
			Bitmap sSelectBitmap = BitmapFactory.decodeResource(resource, m_sTextInfo.nSelectImg);

			if (m_sObjCtrlInfo.nSelIndex == 0) {
				canvas.drawBitmap(sSelectBitmap, m_sTextInfo.sSPos.x, m_sTextInfo.sSPos.y, null);
			} else {
				canvas.drawBitmap(sNormalBitmap, m_sTextInfo.sSPos.x, m_sTextInfo.sSPos.y, null);
			}

			if (m_sObjCtrlInfo.nSelIndex == 1) {
				canvas.drawBitmap(sSelectBitmap, m_sTextInfo.sEPos.x, m_sTextInfo.sEPos.y, null);
			} else {
				canvas.drawBitmap(sNormalBitmap, m_sTextInfo.sEPos.x, m_sTextInfo.sEPos.y, null);
			}

			sNormalBitmap.recycle();
			sSelectBitmap.recycle();
			break;

		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 10:
		case 13:
			// Draw Rect
			if (bObjFrame) {
				// Narrows the current clip to the area right of and below the clip corner, so the
				// frame is never painted above or left of it.
				Rect clip = canvas.getClipBounds();
				// Nothing is drawn, not even the point, when the clip area is empty
				if (!clip.intersect(m_sObjCtrlInfo.sClipRect.left, m_sObjCtrlInfo.sClipRect.top, clip.right, clip.bottom)) {
					break;
				}
				canvas.clipRect(clip);

				Rect rt = new Rect(m_sObjCtrlInfo.sSPos.x, m_sObjCtrlInfo.sSPos.y, m_sObjCtrlInfo.sSPos.x + (m_sObjCtrlInfo.sEPos.x - m_sObjCtrlInfo.sSPos.x), m_sObjCtrlInfo.sSPos.y + (m_sObjCtrlInfo.sEPos.y - m_sObjCtrlInfo.sSPos.y));

				// The fill uses alpha 205 of 255, so the content stays visible, and the same Rect
				// is then stroked opaque, 4 pixels wide, on top.
				m_Paint.setStyle(Paint.Style.FILL);
				m_Paint.setARGB(205, 210, 235, 237);
				canvas.drawRect(rt, m_Paint);

				m_Paint.setStyle(Paint.Style.STROKE);
				m_Paint.setARGB(255, 20, 67, 132);
				m_Paint.setStrokeWidth(4.0f);
				canvas.drawRect(rt, m_Paint);

				canvas.clipRect(clip);
			}

			// Draw Point
			Bitmap sBitmap = null;
			if (m_sObjCtrlInfo.nSelIndex == 0) {
				sBitmap = BitmapFactory.decodeResource(resource, m_sRectInfo.nSelectImg);
			} else {
				sBitmap = BitmapFactory.decodeResource(resource, m_sRectInfo.nNormalImg);
			}
			canvas.drawBitmap(sBitmap, m_sRectInfo.sPos.x, m_sRectInfo.sPos.y, null);
			break;

		case 9:
			// Draw Point
			Bitmap sNorBitmap = BitmapFactory.decodeResource(resource, m_sLineInfo.nNormalImg);
			Bitmap sSelecBitmap = BitmapFactory.decodeResource(resource, m_sLineInfo.nSelectImg);

			// Index 0 is the start handle and index 1 the end handle.
			if (m_sObjCtrlInfo.nSelIndex == 0) {
				canvas.drawBitmap(sSelecBitmap, m_sLineInfo.sSPos.x, m_sLineInfo.sSPos.y, null);
			} else {
				canvas.drawBitmap(sNorBitmap, m_sLineInfo.sSPos.x, m_sLineInfo.sSPos.y, null);
			}

			if (m_sObjCtrlInfo.nSelIndex == 1) {
				canvas.drawBitmap(sSelecBitmap, m_sLineInfo.sEPos.x, m_sLineInfo.sEPos.y, null);
			} else {
				canvas.drawBitmap(sNorBitmap, m_sLineInfo.sEPos.x, m_sLineInfo.sEPos.y, null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called with bDown true on a touch down, where it tests the handles and selects one, and with
	 * bDown false on an up, where it clears the selection. Message 2 carries the hit rectangle, or
	 * an empty rect on an up that ends a selection; nothing is sent for a down that misses or an
	 * up with nothing selected.
	 */
	public void CheckObjCtrlPoint(int nX, int nY, Boolean bDown) {
		if (bDown) {
			m_TouchDown.set(nX, nY);
		} else {
			m_TouchDown.set(-1, -1);
		}

		Rect sDrawRect = new Rect(0, 0, 0, 0);
		// Extra touch margin around rectangle and line handles.
		int nSensitivity = m_nObjSize / 2;
		Boolean bDraw = true;

		if ((m_sObjCtrlInfo.nSelIndex == -1) && (!bDown)) {
			bDraw = false;
		}

		switch (m_sObjCtrlInfo.nType) {
		case 1:
		case 2:
		case 11:
		case 12:
			if (bDown) {
				// Exact handle box with no margin: an m_nObjSize square from the handle's
				// top-left.
				Rect sRect = new Rect(m_sObjInfo.sPos.x, m_sObjInfo.sPos.y,
						m_sObjInfo.sPos.x + m_nObjSize, m_sObjInfo.sPos.y
								+ m_nObjSize);
				if (sRect.contains(nX, nY)) {
					m_sObjCtrlInfo.nSelIndex = 0;
					sDrawRect.set(sRect);
				} else {
					bDraw = false;
				}
			} else {
				m_sObjCtrlInfo.nSelIndex = -1;
			}
			break;

		case 3:
			if (bDown) {
				Rect sSRect = new Rect(m_sTextInfo.sSPos.x, m_sTextInfo.sSPos.y,
						m_sTextInfo.sSPos.x + m_nObjSize, m_sTextInfo.sSPos.y
								+ m_nObjSize);
				Rect sERect = new Rect(m_sTextInfo.sEPos.x, m_sTextInfo.sEPos.y,
						m_sTextInfo.sEPos.x + m_nObjSize, m_sTextInfo.sEPos.y
								+ m_nObjSize);

				// The start box is checked first, so a touch inside both boxes picks the start
				// handle.
				if (sSRect.contains(nX, nY)) {
					m_sObjCtrlInfo.nSelIndex = 0;
					sDrawRect.set(sSRect);
				} else if (sERect.contains(nX, nY)) {
					m_sObjCtrlInfo.nSelIndex = 1;
					sDrawRect.set(sERect);
				} else {
					bDraw = false;
				}
			} else {
				m_sObjCtrlInfo.nSelIndex = -1;
			}
			break;

		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 10:
		case 13:
			if (bDown) {
				// Margin on the left, right and bottom, but not the top. Example: size 69, margin
				// 34 and a handle at (100,200) give the box (66,200)-(203,303).
				Rect sRect = new Rect(m_sRectInfo.sPos.x - nSensitivity,
						m_sRectInfo.sPos.y, m_sRectInfo.sPos.x + m_nObjSize
								+ nSensitivity, m_sRectInfo.sPos.y + m_nObjSize
								+ nSensitivity);
				if (sRect.contains(nX, nY)) {
					m_sObjCtrlInfo.nSelIndex = 0;
					sDrawRect.set(sRect);
				} else {
					bDraw = false;
				}

			} else {
				m_sObjCtrlInfo.nSelIndex = -1;
			}
			break;

		case 9:
			if (bDown) {
				// The start box is widened left, right and up, and the end box left, right and
				// down. Start is tested first where they overlap.
				Rect sSRect = new Rect(m_sLineInfo.sSPos.x - nSensitivity,
						m_sLineInfo.sSPos.y - nSensitivity, m_sLineInfo.sSPos.x
								+ m_nObjSize + nSensitivity,
						m_sLineInfo.sSPos.y + m_nObjSize);
				Rect sERect = new Rect(m_sLineInfo.sEPos.x - nSensitivity,
						m_sLineInfo.sEPos.y, m_sLineInfo.sEPos.x + m_nObjSize
								+ nSensitivity, m_sLineInfo.sEPos.y
								+ m_nObjSize + nSensitivity);
				if (sSRect.contains(nX, nY)) {
					m_sObjCtrlInfo.nSelIndex = 0;
					sDrawRect.set(sSRect);
				} else if (sERect.contains(nX, nY)) {
					m_sObjCtrlInfo.nSelIndex = 1;
					sDrawRect.set(sERect);
				} else {
					bDraw = false;
				}
			} else {
				m_sObjCtrlInfo.nSelIndex = -1;
			}
			break;

		default:
			break;
		}

		if (bDraw) {
			m_Listener.ActivityMsgProc(2, 0, 0, 0, 0, sDrawRect);
		}
	}

	/**
	 * A long press inside the bounds of any selected type except 1, 2, 11 and 12 triggers the
	 * view's long click and returns true. Anything else returns false.
	 */
	public Boolean LongPressObjCtrl(int nX, int nY) {
		Boolean bRet = false;
		switch (m_sObjCtrlInfo.nType) {
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 13:
			// Android's Rect.contains is false for an empty or inverted rect, so nothing matches
			// when the end lies above or left of the start.
			Rect rect = new Rect(m_sObjCtrlInfo.sSPos.x, m_sObjCtrlInfo.sSPos.y,
									m_sObjCtrlInfo.sSPos.x + (m_sObjCtrlInfo.sEPos.x - m_sObjCtrlInfo.sSPos.x),
									m_sObjCtrlInfo.sSPos.y + (m_sObjCtrlInfo.sEPos.y - m_sObjCtrlInfo.sSPos.y));
			if (rect.contains(nX, nY) == true) {
				m_View.performLongClick();
				bRet = true;
			}			
			break;
		}
		return bRet;
	}

	/**
	 * Returns true when an object is selected and either the last down point lay inside its bounds
	 * or a handle is selected.
	 */
	public Boolean FlingObjCtrl() {
		Boolean bRet = false;
		if (m_sObjCtrlInfo.nType != 0) {
			Rect rect = new Rect(m_sObjCtrlInfo.sSPos.x, m_sObjCtrlInfo.sSPos.y,
			           m_sObjCtrlInfo.sSPos.x + (m_sObjCtrlInfo.sEPos.x - m_sObjCtrlInfo.sSPos.x),
			           m_sObjCtrlInfo.sSPos.y + (m_sObjCtrlInfo.sEPos.y - m_sObjCtrlInfo.sSPos.y));
			// After an up, m_TouchDown is (-1,-1), which falls inside only if the bounds reach
			// negative coordinates.
			if (rect.contains(m_TouchDown.x, m_TouchDown.y)) {
				bRet = true;
			} else if (m_sObjCtrlInfo.nSelIndex != -1) {
				bRet = true;
			}
		}
		return bRet;
	}

	//************************************************************
	// private
	//************************************************************
	private int GetDefObjCtrlType(int nType) {
		// Collapses types into the groups the switches use: 1, 2, 11 and 12 become 1, and 4 to 8,
		// 10 and 13 become 6. All other values, including 3 and 9, pass through unchanged.
		int nDefType = nType;
		// Size를 표시하는 Object
		switch (nType) {
		case 1:
		case 2:
		case 11:
		case 12:
			nDefType = 1;
			break;

		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 10:
		case 13:
			nDefType = 6;
			break;

		default:
			break;
		}

		return nDefType;
	}

	//************************************************************
	// Setter/Getter
	//************************************************************
	public int GetObjCtrlType() {
		// 0 when nothing is selected.
		return m_sObjCtrlInfo.nType;
	}

	public Point GetObjCtrlSize() {
		// Returns the live Point, not a copy, so changes by the caller write into this object's
		// state.
		return m_sObjCtrlInfo.sObjectSize;
	}

	public int GetObjCtrlSelIndex() {
		return m_sObjCtrlInfo.nSelIndex;
	}

	/**
	 * Live Point, (-1,-1) when no finger is down.
	 */
	public Point GetDownPosition() {
		return m_TouchDown;
	}

	public Point GetObjCtrlSPosition() {
		// Live engine start point of the object, not a handle position.
		return m_sObjCtrlInfo.sSPos;
	}

	public Point GetObjCtrlEPosition() {
		return m_sObjCtrlInfo.sEPos;
	}

	public Point GetTextSPosition() {
		// Top-left of the start handle, that is, the start point minus the half handle size.
		return m_sTextInfo.sSPos;
	}

	public Point GetTextEPosition() {
		return m_sTextInfo.sEPos;
	}
	
	public int GetObjectPickerSize() {
		// Full handle size in pixels, before halving.
		return m_nObjSize;
	}

	/**
	 * True only for the single-handle group, when the point lies inside the m_nObjSize square with
	 * no margin; this is the same test CheckObjCtrlPoint makes on a down.
	 */
	public boolean isCellObjMarkArea(int nX, int nY) {
		boolean bRet = false;
		switch (m_sObjCtrlInfo.nType) {
		case 1:
		case 2:
		case 11:
		case 12:
			Rect sRect = new Rect(m_sObjInfo.sPos.x, m_sObjInfo.sPos.y, m_sObjInfo.sPos.x + m_nObjSize, m_sObjInfo.sPos.y + m_nObjSize);
			if (sRect.contains(nX,nY) ) {
				bRet = true;
			}
		}
		return bRet;
	}
}
