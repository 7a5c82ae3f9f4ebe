/*
 * Describes one ribbon command: the event it answers to, a visibility value, a class name string,
 * a unit type, image and title resource ids, and an optional width. The TAB_ constants are int
 * values that are either 0, -1 or a single bit, and some of them share the same bit. Instances are
 * read only through getters, and the constructors are package-private, so items can only be built
 * by code in this package.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

public class CommandItem {
	
	/**
	 * -1 has every bit set in two's complement, unlike the other TAB_ values, which are zero or a
	 * single bit.
	 */
	public static final int TAB_INVISIBLE =
			-1;
	public static final int TAB_VISIBLE = 
			0x00;
	/**
	 * Several constants share a bit: TAB_PRINTED_MASTER and TAB_HOME are both 0x1, TAB_SLIDE_SHOW
	 * and TAB_PEN are both 0x2, and TAB_SIGNATURE and TAB_READING are both 0x4, so a test on one
	 * of these bits cannot tell the pair apart.
	 */
	public static final int TAB_PRINTED_MASTER = 
			0x00000001;
	public static final int TAB_ANNOTATION =
			0x00010000;
	public static final int TAB_SLIDE_SHOW =
			0x00000002;
	public static final int TAB_SIGNATURE =
			0x00000004;
	public static final int TAB_MEMO =
			0x00004000;
	public static final int TAB_VIEW =
			0x00008000;
	public static final int TAB_REFERENCE =
			0x00000010;
	public static final int TAB_REVIEW =
			0x00000020;
	public static final int TAB_PAGETOOL =
			0x00000040;
	public static final int TAB_OUTLINE = 
			0x00000080;
	public static final int TAB_EFFECT = 
			0x00020000;
	public static final int TAB_IMAGE = 
			0x00040000;
	public static final int TAB_LINE = 
			0x00100000;
	public static final int TAB_SHAPE = 
			0x00080000;
	public static final int TAB_TABLE = 
			0x00400000;
	public static final int TAB_CHART = 
			0x00200000;
	public static final int TAB_AUDIO = 
			0x40000000;
	public static final int TAB_VIDEO = 
			0x20000000;
	public static final int TAB_TRANSITION = 
			0x00001000;
	public static final int TAB_ANIMATION = 
			0x00002000;
	public static final int TAB_MULTI = 
			0x00800000;
	/**
	 * 0x80000000 is the sign bit, so this int constant is negative (Integer.MIN_VALUE), and a
	 * check such as value > 0 treats it differently from every other bit.
	 */
	public static final int TAB_SLIDE_MASTER = 
			0x80000000;	
	public static final int TAB_MULTI_TEXT_FRAME = 
			0x04000000;
	
	public static final int TAB_MULTI_SHAPE = 
			0x02000000;
	
	public static final int TAB_HOME = 
			0x00000001;
	
	public static final int TAB_PEN = 
			0x00000002;
	
	public static final int TAB_MULTI_LINE = 
			0x08000000;
	
	public static final int TAB_DATA = 
			0x00000800;
	public static final int TAB_ADDITION = 
			0x00000008;
	
	public static final int TAB_SPARKLINE =
			0x10000000;
	
	public static final int TAB_GROUP = 0x01000000;
	
	
	public static final int TAB_INSERT =
			0x00000100;
	public static final int TAB_LAYOUT =
			0x00000200;
	public static final int TAB_FORMULA = 
			0x00000400;
		
	public static final int TAB_READING = 
			0x00000004;
	private RibbonCommandEvent oEvent;
	
	private int nVisibility;
	
	private String strClassName;
	
	private int nResImg;
	
	private int nResTitle;
	
	private UiMakeUnitFactory.UnitType eUnitType;
	
	/**
	 * -1 means no custom width is set; both shorter constructors pass -1.
	 */
	private int nCustomWidth = -1;
	
	
	/**
	 * Stores each argument as given, with no check for a null event, class name or unit type.
	 */
	CommandItem(RibbonCommandEvent oEvent, int visibility, String strClassName, UiMakeUnitFactory.UnitType eUnitType, int resImg, int resTitle, int width) {
		this.nVisibility = visibility;
		this.strClassName = strClassName;
		this.oEvent = oEvent;
		this.eUnitType = eUnitType;
		this.nResImg = resImg;
		this.nResTitle = resTitle;
		this.nCustomWidth = width;
	}
	
	/**
	 * Fills in TAB_VISIBLE (0) for visibility and -1 for width.
	 */
	CommandItem(RibbonCommandEvent oEvent, String strClassName, UiMakeUnitFactory.UnitType eUnitType, int resImg, int resTitle) {
		this(oEvent, TAB_VISIBLE,  strClassName, eUnitType, resImg, resTitle, -1);
	}
	
	/**
	 * Keeps the caller's visibility and fills in -1 for width.
	 */
	CommandItem(RibbonCommandEvent oEvent, int visibility, String strClassName, UiMakeUnitFactory.UnitType eUnitType, int resImg, int resTitle) {
		this(oEvent, visibility,  strClassName, eUnitType, resImg, resTitle, -1);
	}
	
	public RibbonCommandEvent getoEvent() {
		return oEvent;
	}

	public int getnVisibility() {
		return nVisibility;
	}

	public String getStrClassName() {
		return strClassName;
	}



	public UiMakeUnitFactory.UnitType getnUnitType() {
		return eUnitType;
	}



	public int getnResImg() {
		return nResImg;
	}



	public int getnResTitle() {
		return nResTitle;
	}
	
	public int getCustomWidth() {
		return nCustomWidth;
	}
}
