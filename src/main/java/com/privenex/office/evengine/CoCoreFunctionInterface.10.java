package com.privenex.office.evengine;

import android.graphics.Bitmap;
import com.privenex.office.uxcontrol.customwidget.ShapeFillGradientInfo;
import com.privenex.office.uxcontrol.customwidget.ShapeFillGradientStopInfo;
import java.util.Hashtable;

public class CoCoreFunctionInterface implements E, E.EV_BORDER_STYLE,
		E.EV_BORDER_TYPE, E.EV_BULLET_NUMBERING, E.EV_CARET_MARK, E.EV_CELL_DELETE_MODE,
		E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CHART_EFFECT,
		E.EV_CLIPBOARD_MODE, E.EV_DOCEXTENSION_TYPE, E.EV_EDITOR_TYPE,
		E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE, E.EV_ERROR_CODE,
		E.EV_INDENTATION, E.EV_KEY_TYPE, E.EV_LINETYPE_UI, E.EV_MASK_ATT,
		E.EV_MOVE_TYPE, E.EV_PAGELAYOUT_SCOPE, E.EV_PARAGRAPH_ALIGN,
		E.EV_REDO_UNDO, E.EV_REPLACE_TYPE, E.EV_SHAPE_3DROTATION_PRESET,
		E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE,
		E.EV_SHEET_EDIT, E.EV_SHEET_FIND_REPLACE, E.EV_SHEET_FORMAT,
		E.EV_SHEET_INSERT_CELL, E.EV_SHEET_SHOW_ROWCOL, E.EV_STATUS,
		E.EV_WORD_CELL_MERGE_SEP, E.EV_ZOOM_TYPE {

	private boolean			m_isLassoMode;

	private final EvInterface	mEngineInterface;


	/* Shape */
	/**
	 * replace shape
	 * 
	 * @param nValue
	 *        : AutoShape = shape Type , TextBox = TextboxType
	 */
	public void replaceShape( int nValue, boolean bUndo)
	{
		// The selector requested here is also the key used to read and write the entry in the
		// returned table; these three must stay the same value.
		int nSelector = 131072;
		Hashtable<Integer, Object> nShapeEdit = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_EDIT pShapeEdit = (EV.SHAPE_EDIT) nShapeEdit.get(131072);
		if ( pShapeEdit == null )
			throw new NullPointerException("ShapeEditing Info is NULL, request Selector = " + nSelector);
		// change replace type
		pShapeEdit.nEditShapeSelector = 1;
		pShapeEdit.nShapeID = nValue; // shape ID입력

		nShapeEdit.put(131072, pShapeEdit);

		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nShapeEdit, bUndo);
	}

	/**
	 * Line모양 설정
	 * 
	 * @param nColor
	 *        : 라인컬러
	 * @param nWidth
	 *        : 라인두께(twip단위)
	 * @param nDash
	 *        : 라인타입
	 */
	public void setLineStyle( int nColor, int nWidth, int nDash )
	{
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		// Selector 12 is expected to return both the line colour (key 4) and the line style (key
		// 8). Unlike the fill and effect methods there is no null check, so a missing entry causes
		// a NullPointerException on first field access.
		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR)nQuickStyleInfo.get(4);
		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nQuickStyleInfo.get(8);

		pLineColor.nSolidColor.nColor = nColor;
		pLineStyle.nWidth = nWidth;
		pLineStyle.nDashType = nDash;
		// The line is forced to solid colour (selector 1) and the theme palette index is cleared,
		// so the RGB value just set is used.
		pLineColor.nLineColorSelector = 1;
		pLineColor.nSolidColor.nThemePaletteIndex = 0x00000000;

		// This is always recorded with undo, unlike the other setters that take a bUndo flag.
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nQuickStyleInfo, true);
	}

	/**
	 * Get Line Color
	 */
	public long getLineColor()
	{
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_LINE_COLOR pLineColor = (EV.SHAPE_LINE_COLOR)nQuickStyleInfo.get(4);

		return pLineColor.nSolidColor.nColor;
	}

	/**
	 * Get Line Width
	 */
	public int getLineWidth()
	{
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nQuickStyleInfo.get(8);

		// Line width is stored in twips (per setLineStyle's own doc) and returned divided by 20,
		// i.e. in points with the remainder dropped: 30 twips becomes 1, 40 becomes 2. Callers of
		// setLineStyle must pass twips, not the value this getter returns.
		return pLineStyle.nWidth / 20;
	}

	/**
	 * Get Line Dash Type
	 */
	public int getLineDashType()
	{
		int nSelector = 12;
		Hashtable<Integer, Object> nQuickStyleInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_LINE_STYLE pLineStyle = (EV.SHAPE_LINE_STYLE)nQuickStyleInfo.get(8);

		return pLineStyle.nDashType;
	}

	/**
	 * setTableStyle
	 * 
	 * @param a_mask
	 *        : setMask
	 * @param a_value
	 *        : getValue
	 * @param a_option
	 *        : get option
	 */
	public void setTableStyle( int a_mask, int a_value, int a_option )
	{
		// 테이블 스타일 설정.
		mEngineInterface.ISetTableStyleInfo(a_mask, a_value, a_option);
	}
	/**
	 * getTableStyle
	 * 
	 * @return : TABLE_STYLE_INFO table Style Info
	 */
	public EV.TABLE_STYLE_INFO getTableStyle( )
	{
		return mEngineInterface.IGetTableStyleInfo();
	}

	public void setLassoMode( boolean isLassoOn )
	{
		if ( isLassoOn )
			setPenMode(9, true);
		else
			setPenMode(0, true);
		// The flag is updated only after setPenMode returns, so if that call throws, isLassoMode
		// keeps reporting the previous state. Mode 9 is used for lasso and 0 for off.
		m_isLassoMode = isLassoOn;
	}

	public boolean isLassoMode()
	{
		return m_isLassoMode;
	}

	/**
	 * shapingFill을 위한 ShapeFill 정보 관련
	 * 
	 */

	public EV.SHAPE_FILL getShapeFillInfo()
	{
		// Selector 2 and key 2 must match; a missing entry throws a NullPointerException carrying
		// the selector in its message instead of returning null.
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, 2);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(2);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = 2");

		return pFill;
	}
	public void setShapeFillColor( int nColor, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		// A colour of 0 is treated as "no fill" and sets selector 0, otherwise solid fill 1; so a
		// colour whose int value is 0 cannot be applied as a solid fill through this method. The
		// colour is still written into nSolidColor either way.
		if (nColor == 0){
			pFill.nFillSelector = 0;
		}else{
			pFill.nFillSelector = 1;
		}
		pFill.nSolidColor.nColor = nColor;

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}
	public EV.DRAW_GRADIENTCOLOR_INFO getGradientDrawInfo()
	{
		return mEngineInterface.EV().getGradientDrawInfo();
	}
	public EV.DRAW_GRADIENTCOLOR_INFO getGradientDrawColorInfo(
			EV.DRAW_GRADIENTCOLOR_INFO oGradientCtrlInfo )
	{
		return mEngineInterface.IGetGradientDrawColorInfo(oGradientCtrlInfo);
	}

	public void setShapeFillGradient( long nGradientStartColor, long nGradientEndColor, int nGradientType, int nGradientDirection, int nGradientAngle, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		pFill.nFillSelector = 2;
		// Exactly two stops are written, at locations 0 and 100, for start and end. Any stops
		// beyond index 1 keep their old values, but the count of 2 means the engine should use
		// only the first two.
		pFill.stGradientFill.nGradientStopNumbers = 2;
		pFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor = nGradientStartColor;
		pFill.stGradientFill.stGradientStop[0].nGradientStopLocation = 0;
		pFill.stGradientFill.stGradientStop[1].nGradientStopColor.nColor = nGradientEndColor;
		pFill.stGradientFill.stGradientStop[1].nGradientStopLocation = 100;
		pFill.stGradientFill.nGradientType = nGradientType;
		pFill.stGradientFill.nGradientDirection = nGradientDirection;
		// For 2003-format documents the angle argument is ignored and the engine's current angle
		// is kept; type and direction are still written.
		if(!isDocType2003()){
		    pFill.stGradientFill.nGradientAngle = nGradientAngle;
		}
		// Rotate-with-shape is always on for these fixed two-stop gradients, whatever the shape's
		// previous setting.
		pFill.stGradientFill.bGradientRotateWithShape = true;

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	public void setHWPShapeFillGradient( long nGradientStartColor, long nGradientEndColor, int nGradientType, int nGradientDirection, int nGradientAngle, int nXOffset, int nYOffset, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		pFill.nFillSelector = 2;
		pFill.stGradientFill.nGradientStopNumbers = 2;
		pFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor = nGradientStartColor;
		pFill.stGradientFill.stGradientStop[0].nGradientStopLocation = 0;
		pFill.stGradientFill.stGradientStop[1].nGradientStopColor.nColor = nGradientEndColor;
		pFill.stGradientFill.stGradientStop[1].nGradientStopLocation = 100;
		pFill.stGradientFill.nGradientType = nGradientType;
		pFill.stGradientFill.nGradientDirection = nGradientDirection;
		pFill.stGradientFill.nGradientAngle = nGradientAngle;
		pFill.stGradientFill.bGradientRotateWithShape = true;
		// The HWP variant always applies the angle regardless of document type and also sets the X
		// and Y offsets.
		pFill.stGradientFill.nXOffset = (int)nXOffset;
		pFill.stGradientFill.nYOffset = (int)nYOffset;

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	public void setShapeFillGradient( ShapeFillGradientInfo oShapeGradient, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		pFill.nFillSelector = 2;
		pFill.stGradientFill.nGradientStopNumbers = oShapeGradient.getnGradientStopNumbers();
		pFill.stGradientFill.nPreset = 0;
		// Stops are copied by index up to the caller's count, so that count must not exceed the
		// length of the engine's stGradientStop array or this throws
		// ArrayIndexOutOfBoundsException. nPreset is cleared just above so the engine uses these
		// explicit stops rather than a preset.
		for(int i = 0; i < oShapeGradient.getnGradientStopNumbers(); i++) {
			pFill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor = oShapeGradient.getStGradientStop(i).getnGradientStopColor();
			pFill.stGradientFill.stGradientStop[i].nGradientStopTranparency = oShapeGradient.getStGradientStop(i).getnGradientStopTranparency();
			pFill.stGradientFill.stGradientStop[i].nGradientStopBright = oShapeGradient.getStGradientStop(i).getnGradientStopBright();
			pFill.stGradientFill.stGradientStop[i].nGradientStopLocation = oShapeGradient.getStGradientStop(i).getnGradientStopLocation();
		}
		pFill.stGradientFill.nGradientType = oShapeGradient.getnGradientType();
		pFill.stGradientFill.nGradientDirection = oShapeGradient.getnGradientDirection();
		pFill.stGradientFill.nGradientAngle = oShapeGradient.getnGradientAngle();
		pFill.stGradientFill.bGradientRotateWithShape = oShapeGradient.isGradientRotateWithShape();

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	public ShapeFillGradientInfo getTextLineFillGradient()
	{
		int nSelector = 4;
		EV.TEXT_EFFECT_DATA pData = mEngineInterface.IGetTextEffectInfo(nSelector);

		EV.SHAPE_LINE_COLOR pFill = pData.shapeLineColorInfo;
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		// This getter writes the line selector 2 into the returned engine structure before reading
		// it. The gradient values are read as they are without being sent back to the engine.
		pFill.nLineColorSelector = 2;

		int nPreset = pFill.stGradientLine.nPreset;
		int nGradientStopNumbers = pFill.stGradientLine.nGradientStopNumbers;
		int nGradientType = pFill.stGradientLine.nGradientType;
		int nGradientDirection = pFill.stGradientLine.nGradientDirection;
		int nGradientAngle = pFill.stGradientLine.nGradientAngle;

		ShapeFillGradientInfo oShapeGradient = new ShapeFillGradientInfo(nGradientType, nGradientDirection, nGradientAngle, nGradientStopNumbers, nPreset);

		// The loop runs to the stop count given to the constructor, read from the engine
		// structure; the stop array must hold at least that many entries.
		for(int i = 0; i < oShapeGradient.getnGradientStopNumbers(); i++) {
			// The stop colour is narrowed from long to int here, so only its low 32 bits are kept.
			int nColor = (int) pFill.stGradientLine.stGradientStop[i].nGradientStopColor.nColor;
			int nLocation = pFill.stGradientLine.stGradientStop[i].nGradientStopLocation;
			int nTransparency = pFill.stGradientLine.stGradientStop[i].nGradientStopTranparency;
			int nBrightness = pFill.stGradientLine.stGradientStop[i].nGradientStopBright;

			oShapeGradient.addGradientStop(new ShapeFillGradientStopInfo(nColor, nLocation, nBrightness, nTransparency));
		}
		return oShapeGradient;
	}

	public void setShapeFillTexture( int nPictureTextureType, Bitmap pPattern, boolean bUndo )
	{
		int nSelector = 2;
		Hashtable<Integer, Object> nFillInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_FILL pFill = (EV.SHAPE_FILL) nFillInfo.get(nSelector);
		if ( pFill == null )
			throw new NullPointerException("Fill Info is NULL, request Selector = " + nSelector);

		pFill.nFillSelector = 3;

		// If the texture detail is null the fill is still switched to selector 3 and written back,
		// but without the type or bitmap.
		if(pFill.stPictureFill.stPictureTextureDetail!=null) {
		    pFill.stPictureFill.stPictureTextureDetail.nPictureTextureType = nPictureTextureType;
		    pFill.stPictureFill.stPictureTextureDetail.pBitmapData = pPattern;
		}

		nFillInfo.put(nSelector, pFill);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nFillInfo, bUndo);
	}

	/**
	 * shapingFill을 위한 Shadow관련 정보 관련
	 * 
	 */
	public EV.SHAPE_SHADOW getShapeEffectShadow()
	{
		int nSelector = 16;
		Hashtable<Integer, Object> nShadowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_SHADOW pShadow = (EV.SHAPE_SHADOW) nShadowInfo.get(16);
		if ( pShadow == null )
			throw new NullPointerException("Shadow Info is NULL, request Selector = " + nSelector);

		return pShadow;
	}

    /**<pre>
     *  shapingFill을 위한 Shadow관련 정보 관련
     *   (현재정보를 가져와서 프리셋에 맞는 값으로 바꾼다)
     *</pre>
     *  @param nPreset 그림자 프리셋
     */
	public void setShapeEffectShadow( int nPreset, boolean bUndo )
	{
		int nSelector = 16;
		Hashtable<Integer, Object> nShadowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_SHADOW pShadow = (EV.SHAPE_SHADOW) nShadowInfo.get(16);
		if ( pShadow == null )
			throw new NullPointerException("Shadow Info is NULL, request Selector = " + nSelector);

		// The preset is applied through getShadowInfo, and the object it returns is the one stored
		// under key 16; it may be a different instance than the one read.
		pShadow = EvShapeInterfaceUtil.getShadowInfo(pShadow, nPreset);

		nShadowInfo.put(16, pShadow);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nShadowInfo, bUndo);
	}

	/*
	 * Reflection
	 */

	public EV.SHAPE_REFLECTION getShapeEffectReflection()
	{
		int nSelector = 32;
		Hashtable<Integer, Object> nReflectionInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_REFLECTION pReflection = (EV.SHAPE_REFLECTION) nReflectionInfo.get(32);
		if ( pReflection == null )
			throw new NullPointerException("Reflection Info is NULL, request Selector = " + nSelector);

		return pReflection;
	}


    /**<pre>
     *  shapingFill을 위한 Reflection관련 정보 관련
     *   (값을 바꾸려면 현재정보를 가져와서 1. 그 정보를 바꾸던가...2. 그정보중 그값만 바꾸던가.....)
     *</pre>
     *  @param 1. 변경 타입 2.현재의 타입의 값
     */
	public void setShapeEffectReflection( int nCMD, int nValue, boolean bUndo )
	{
		int nSelector = 32;
		Hashtable<Integer, Object> nReflectionInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_REFLECTION pReflection = (EV.SHAPE_REFLECTION) nReflectionInfo.get(32);
		if ( pReflection == null )
			throw new NullPointerException("Reflection Info is NULL, request Selector = " + nSelector);

		// The preset is forced to 1 before the switch, so commands 102, 103 and any unlisted value
		// also move the reflection onto preset 1 while keeping the other fields from the current
		// state. Only 101 sets preset 0.
		pReflection.nPreset = 1;

		switch ( nCMD )
		{
			case 101:
				pReflection.nPreset = 0;
				break;

			case 102:
				pReflection.nTransparency = nValue;
				break;

			case 103:
				pReflection.nSize = nValue;
				break;

			case 104:
				pReflection.nPreset = 1;
				pReflection.nTransparency = 0;
				// Sizes here are percentages and distance and blur are in points, as the inline
				// notes state; transparency is a percentage as well.
				pReflection.nSize = 65.0f;					// 65%
				pReflection.nDistance = 4.0f;				// 4pt
				pReflection.nBlur = 0.0f;					// 0pt
				break;

			case 113:
				pReflection.nPreset = 2;
				pReflection.nTransparency = 48;
				pReflection.nSize = 35.0f;			// 35%
				pReflection.nDistance = 0.0f;		// 0pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 114:
				pReflection.nPreset = 3;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 55.0f;			// 55%
				pReflection.nDistance = 0.0f;		// 0pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 115:
				pReflection.nPreset = 4;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 90.0f;			// 90%
				pReflection.nDistance = 0.0f;		// 0pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 116:
				pReflection.nPreset = 5;
				pReflection.nTransparency = 48;
				pReflection.nSize = 38.5f;			// 38.5%
				pReflection.nDistance = 4.0f;		// 4pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 117:
				pReflection.nPreset = 6;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 55.5f;			// 55.5%
				pReflection.nDistance = 4.0f;		// 4pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 118:
				pReflection.nPreset = 7;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 90.0f;			// 90%
				pReflection.nDistance = 4.0f;		// 4pt
				pReflection.nBlur = 0.0f;			// 0pt
				break;

			case 119:
				pReflection.nPreset = 8;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 40.0f;			// 40%
				pReflection.nDistance = 8.0f;		// 8pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 120:
				pReflection.nPreset = 9;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 55.5f;			// 55.5%
				pReflection.nDistance = 8.0f;		// 8pt
				pReflection.nBlur = 0.5f;			// 0.5pt
				break;

			case 121:
				pReflection.nPreset = 10;
				pReflection.nTransparency = 50;		// 50%
				pReflection.nSize = 90.0f;			// 90%
				pReflection.nDistance = 8.0f;		// 8pt
				pReflection.nBlur = 0.0f;			// 0pt
				break;

			default:
				break;
		}

		nReflectionInfo.put(32, pReflection);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nReflectionInfo, bUndo);
	}

	/*
	 * Glow
	 */
	public EV.SHAPE_GLOW getShapeEffectGlow()
	{
		int nSelector = 64;
		Hashtable<Integer, Object> nGlowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_GLOW pGlow = (EV.SHAPE_GLOW) nGlowInfo.get(64);
		if ( pGlow == null )
			throw new NullPointerException("Glow Info is NULL, request Selector = " + nSelector);

		return pGlow;
	}

	/**<pre>
	 *  shapingFill을 위한 Glow관련 정보 관련
	 *   (현재정보를 가져와서 프리셋만 바꾼다)
	 *</pre>
	 *  @param nCMD Glow 프리셋
	 */
	public void setShapeEffectGlow( int nCMD, boolean bUndo )
	{
		int nSelector = 64;
		Hashtable<Integer, Object> nGlowInfo = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_GLOW pGlow = (EV.SHAPE_GLOW) nGlowInfo.get(64);
		if ( pGlow == null )
			throw new NullPointerException("Glow Info is NULL, request Selector = " + nSelector);

		// Only the preset number is changed; other glow fields are written back unchanged.
		pGlow.nPreset = nCMD;

		nGlowInfo.put(64, pGlow);
		EvShapeInterfaceUtil.setShapeInfo(mEngineInterface, nGlowInfo, bUndo);
	}

	/*
	 * 3D Format :: TopBevel, BottomBevel, Contour, Surface Effect
	 */
	public EV.SHAPE_3D_FORMAT getShapeEffect3DFormat()
	{
		int nSelector = 256;
		Hashtable<Integer, Object> n3DFormat = EvShapeInterfaceUtil.getShapeInfo(mEngineInterface, nSelector);

		EV.SHAPE_3D_FORMAT p3DFormat = (EV.SHAPE_3D_FORMAT) n3DFormat.get(256);
		if (p3DFormat == null)
			throw new NullPointerException("3DFormat Info is NULL, request Selector = " + nSelector);

		return p3DFormat;
	}

}
