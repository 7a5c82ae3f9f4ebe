/*
 * String keys that identify ribbon tabs, visible only within com.privenex.office.ribbon. Most of
 * them share their value with a key in RibbonGroupSetDefine.
 */
package com.privenex.office.ribbon;

class RibbonTabKeyDefine {
	public static final String PAGETOOL = "pagetool";
	public static final String HOME = "home";
	public static final String OUTLINE = "outline";
	public static final String PROPERTY = "property";
	public static final String FORMULA = "formula";
	public static final String REFERENCE = "reference";
	public static final String INSERT = "insert";
	public static final String LAYOUT = "layout";
	public static final String VIEW = "view";
	public static final String REVIEW = "review";
	public static final String MEMO = "memo";
	public static final String PEN = "pen";
	public static final String READING = "reading";
	/**
	 * The constant name has a prefix, but the value is plain "sparkline", equal to
	 * RibbonGroupSetDefine.SPARKLINE.
	 */
	public static final String D_SPARKLINE = "sparkline";
	public static final String BLACK_WHITE = "black_white";
	public static final String GRAY = "gray";
	public static final String EFFECT = "effect";
	public static final String ANIMATION = "animation";
	public static final String TRANSITION = "transition";
	public static final String CONTEXTUAL_HEADER = "contextual_header";
	public static final String CONTEXTUAL_FOOTER = "contextual_footer";
	public static final String CONTEXTUAL_SLIDE_MASTER = "contextual_slide_master";
	public static final String PRINTED_MASTER = "printed_master";

	/**
	 * This is the only key here with an upper-case letter, so it will not equal the lower-case
	 * "annotation" group key.
	 */
	public static final String ANNOTATION = "Annotation";
	public static final String VIEWER_REVIEW = "viewer_review";
	public static final String VIEWER_HOME = "viewer_home";
	public static final String VIEWER_PEN = "viewer_pen";

	public static final String ADDTION = "addtion";
}
