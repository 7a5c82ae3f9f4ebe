/*
 * String keys that name ribbon group sets, grouped by the context they serve: document tabs,
 * object selections, line editing, select mode, contextual header and footer, page view, the
 * viewer and PDF. Many values equal those in RibbonTabKeyDefine, so a group-set key and a tab key
 * can match as strings.
 */
package com.privenex.office.ribbon;

/**
 * Package-private, so these keys are usable only inside com.privenex.office.ribbon.
 */
class RibbonGroupSetDefine {
	public static final String HOME = "home";
	public static final String INSERT = "insert";
	public static final String TABLE = "table";
	public static final String IMAGE = "image";
	public static final String FORMULA = "formula";
	public static final String CHART = "chart";
	public static final String SHAPE = "shape";
	public static final String VIDEO = "video";
	public static final String AUDIO = "audio";
	/**
	 * Its value is lower-case "annotation", but RibbonTabKeyDefine.ANNOTATION is "Annotation", and
	 * String.equals is case-sensitive.
	 */
	public static final String ANNOTATION = "annotation";
	/**
	 * Its value is "refrence", while RibbonTabKeyDefine.REFERENCE is "reference", so the two never
	 * compare equal.
	 */
	public static final String REFRENCE = "refrence";
	public static final String LAYOUT = "layout";
	public static final String REVIEW = "review";
	public static final String VIEW = "view";
	public static final String OUTLINE = "outline";
	public static final String EFFECT = "effect";
	public static final String ANIMATION = "animation";
	public static final String TRANSITION = "transition";
	public static final String SPARKLINE = "sparkline";

	public static final String MEMO = "memo";
	public static final String GROUP = "group";
	public static final String LINE = "line";

	public static final String ADDTION = "addtion";

	// line_editor
	public static final String MULTI_LINE = "multi_line";
	// select mode
	public static final String MULTI_SHAPE = "multi_shape";
	public static final String MULTI_TEXTFRAME = "multi_textframe";
	/**
	 * The value is "multi_selection", not "multi", so compare with the constant rather than a
	 * literal.
	 */
	public static final String MULTI = "multi_selection";
	// contextual tab
	public static final String CONTEXTUAL_HEADER = "contextual_header";
	public static final String CONTEXTUAL_FOOTER = "contextual_footer";
	public static final String CONTEXTUAL_SLIDE_MASTER = "contextual_slide_master";
	// page view tab
	public static final String BLACK_WHITE = "black_white";
	public static final String GRAY = "gray";

	// viewer tab
	public static final String VIEWER_REVIEW = "viewer_review";
	public static final String VIEWER_HOME = "viewer_home";
	public static final String VIEWER_PEN = "viewer_pen";

	// pdf tab
	public static final String PEN = "pen";
	public static final String PRINTED_MASTER = "printed_master";
	public static final String READING = "reading";
	public static final String PAGETOOL = "pagetool";
}
