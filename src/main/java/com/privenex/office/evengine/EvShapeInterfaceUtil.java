package com.privenex.office.evengine;

import java.util.Hashtable;

/**
 * Reads and writes the properties of the selected shape in groups. A selector is a set of group
 * bits; the table passed around holds one structure a bit, under the bit: 1 quick style, 2 fill,
 * 4 line color, 8 line style, 16 shadow, 32 reflection, 64 glow, 256 3D format, 512 3D rotation,
 * 1024 picture correction, 16384 size, 131072 shape edit.
 */
class EvShapeInterfaceUtil
{
	private EvShapeInterfaceUtil() {
	}

	private static Object newShapeInfo(int a_nBit) {
		switch (a_nBit) {
		case 1:			return new EV.SHAPE_QUICK_STYLE();
		case 2:			return new EV.SHAPE_FILL();
		case 4:			return new EV.SHAPE_LINE_COLOR();
		case 8:			return new EV.SHAPE_LINE_STYLE();
		case 16:		return new EV.SHAPE_SHADOW();
		case 32:		return new EV.SHAPE_REFLECTION();
		case 64:		return new EV.SHAPE_GLOW();
		case 256:		return new EV.SHAPE_3D_FORMAT();
		case 512:		return new EV.SHAPE_3D_ROTATION();
		case 1024:		return new EV.SHAPE_PICTURE_CORRECTION();
		case 16384:		return new EV.SHAPE_SIZE();
		case 131072:	return new EV.SHAPE_EDIT();
		}
		return null;
	}

	/** The groups of the selector, as the engine reports them for the selected shape. */
	static Hashtable<Integer, Object> getShapeInfo(EvInterface a_oInterface, int a_nSelector) {
		Hashtable<Integer, Object> oInfo = new Hashtable<Integer, Object>();
		for (int nBit = 1; nBit != 0 && nBit <= a_nSelector; nBit <<= 1) {
			Object oGroup = (a_nSelector & nBit) != 0 ? newShapeInfo(nBit) : null;
			if (oGroup != null)
				oInfo.put(nBit, oGroup);
		}
		a_oInterface.IGetShapeProperty(a_nSelector, oInfo);
		return oInfo;
	}

	/** Applies every group of the table to the selected shape, as one step of the undo list. */
	static void setShapeInfo(EvInterface a_oInterface, Hashtable<Integer, Object> a_oInfo, boolean a_bUndo) {
		int nSelector = 0;
		for (Integer nBit : a_oInfo.keySet())
			nSelector |= nBit;
		a_oInterface.ISetShapeProperty(nSelector, a_oInfo, a_bUndo);
	}

	/** Takes the shadow preset; the engine draws the preset's shadow. */
	static EV.SHAPE_SHADOW getShadowInfo(EV.SHAPE_SHADOW a_oShadow, int a_nPreset) {
		a_oShadow.nPreset = a_nPreset;
		return a_oShadow;
	}

	/** A bevel type starts with the default bevel size, 6 pt wide and high. */
	static void getDefault3DFormat(EV.SHAPE_3D_FORMAT a_o3DFormat, int a_nBevelType) {
		a_o3DFormat.nBevelTopType = a_nBevelType;
		a_o3DFormat.nBevelTopWidth = 6;
		a_o3DFormat.nBevelTopHeight = 6;
	}

	/**
	 * Takes the rotation preset; the engine turns the shape by the preset's angles and reports
	 * them back.
	 */
	static EV.SHAPE_3D_ROTATION getDefault3DRotation(EV.SHAPE_3D_ROTATION a_o3DRotation, int a_nPreset) {
		a_o3DRotation.nPreset = a_nPreset;
		return a_o3DRotation;
	}

	/** The preset of a rotation: none (0) when the shape is not turned. */
	static int getDefault3DRotationPreset(EV.SHAPE_3D_ROTATION a_o3DRotation) {
		if (a_o3DRotation.nXRotation == 0 && a_o3DRotation.nYRotation == 0 && a_o3DRotation.nZRotation == 0)
			return 0;
		return a_o3DRotation.nPreset;
	}
}
