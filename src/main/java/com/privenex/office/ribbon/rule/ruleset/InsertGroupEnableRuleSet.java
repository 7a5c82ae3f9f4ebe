/*
 * Builds the enable rules for the insert-group ribbon commands by pairing each command event with
 * a byte rule table and a condition checker. Each table row starts with a code, followed by the
 * three rule values for that code. Each checker is either one checker from the checker package or
 * a composite built by a private inner class that adds several sub-checkers. Construction runs in
 * a fixed order: the superclass constructor, then the field initializers that create the checkers,
 * then initEnableRuleMap, which puts one CommandEnabler per command into the inherited map.
 * Several commands share a table and the same checker instance.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.CaretEnabledChecker;
import com.privenex.office.ribbon.rule.checker.HeaderFooterModeChecker;
import com.privenex.office.ribbon.rule.checker.ImageObjectHeaderFooterModeChecker;
import com.privenex.office.ribbon.rule.checker.OnlyMainTextMarkChecker;
import com.privenex.office.ribbon.rule.checker.TextCaretHeaderFooterModeChecker;
import com.privenex.office.ribbon.rule.checker.TextFootEndNoteModeChecker;

/**
 * Contains no evaluation logic of its own; its behaviour is what initEnableRuleMap stores in the
 * inherited m_oEnableRuleMap.
 */
public class InsertGroupEnableRuleSet extends RibbonGroupEnableRuleSet
{
	/**
	 * Java runs these instance initializers after super(...) returns and before the constructor
	 * body, so they read m_oManager as the superclass constructor left it. They are therefore
	 * already built when initEnableRuleMap stores them.
	 */
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oChartGroupEnableChecker = new ChartGroupEnableChecker( m_oManager );
	/**
	 * One instance serves INSERT_SHAPE and all three text-box commands.
	 */
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oShapeGroupEnableChecker = new ShapeGroupEnableChecker( m_oManager );
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oPageGroupEnableChecker = new PageGroupEnableChecker( m_oManager );
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oHeaderFooterGroupEnableChecker = new HeaderFooterGroupEnableChecker( m_oManager );
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oFootnoteGroupEnableChecker = new FootnoteGroupEnableChecker( m_oManager );
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oBookmarkGroupEnableChecker = new BookmarkGroupEnableChecker( m_oManager );
	/**
	 * Not a composite: the symbol group uses a single HeaderFooterModeChecker directly, shared by
	 * INSERT_SYMBOL and FORMULA_DATE_AND_TIME.
	 */
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oSymbolGroupEnableChecker = new HeaderFooterModeChecker( m_oManager );
	/**
	 * A plain base SimpleConditionChecker with no sub-checkers, used by the picture, gallery and
	 * video commands.
	 */
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oInsertSlideChecker = new RibbonGroupEnableRuleSet.SimpleConditionChecker( m_oManager );
	/**
	 * Used only by INSERT_HYPERLINK; PageGroupEnableChecker builds its own separate
	 * CaretEnabledChecker instead of reusing this one.
	 */
	RibbonGroupEnableRuleSet.SimpleConditionChecker m_oCaretEnableChecker = new CaretEnabledChecker( m_oManager );
	
	// 각 표의 행: 첫 값은 구분 코드, 뒤의 세 값은 해당 코드의 활성화 규칙
	static final byte[][] mLinkHyperlinkTable = { // 그룹(하이퍼링크)
		{ 0, 1, 1, 0 },
		{ 1, 0, 2, 0 },
		{ 2, 0, 2, 0 },
		{ 3, 1, 2, 1 },
		{ 4, 0, 2, 0 },
		{ 5, 1, 2, 1 },
		{ 14, 0, 0, 0 },
		{ 16, 0, 0, 0 },
		{ 6, 1, 2, 1 },
		{ 7, 1, 2, 1 },
		{ 8, 0, 2, 1 },
		{ 9, 1, 2, 1 },
		{ 10, 1, 2, 0 },
		{ 11, 1, 2, 0 },
		{ 12, 1, 2, 0 },
		{ 32, 1, 2, 0 },
		{ 48, 1, 2, 0 },
		{ 64, 1, 2, 0 },
		{ 80, 1, 2, 0 },
		{ 96, 1, 2, 1 },
		{ 113, 0, 0, 0 },
		{ 114, 0, 0, 0 },
		{ 115, 0, 0, 0 },
		{ 116, 0, 0, 0 },
		{ 19, 0, 0, 0 },
	};
	/**
	 * Composite with a single sub-checker, OnlyMainTextMarkChecker; the base
	 * ComplexConditionChecker decides how added checkers combine.
	 */
	private class BookmarkGroupEnableChecker extends RibbonGroupEnableRuleSet.ComplexConditionChecker
	{
		public BookmarkGroupEnableChecker(RibbonCommandActivationManager a_oManager)
		{
			super(a_oManager);
			addChecker(new OnlyMainTextMarkChecker(a_oManager));
		}
	}

	/**
	 * Registers the same three sub-checkers as ChartGroupEnableChecker, but as a separate class
	 * and instance.
	 */
	private class FootnoteGroupEnableChecker extends RibbonGroupEnableRuleSet.ComplexConditionChecker
	{
		public FootnoteGroupEnableChecker(RibbonCommandActivationManager a_oManager)
		{
			super(a_oManager);
			addChecker( new TextCaretHeaderFooterModeChecker( a_oManager ) );
			addChecker( new ImageObjectHeaderFooterModeChecker( a_oManager ) );
			addChecker( new HeaderFooterModeChecker( a_oManager ) );
		}
	}

	/**
	 * Has only the text-caret and image-object header/footer checks, without the
	 * HeaderFooterModeChecker that the chart, footnote, page and shape composites add.
	 */
	private class HeaderFooterGroupEnableChecker extends RibbonGroupEnableRuleSet.ComplexConditionChecker
	{
		public HeaderFooterGroupEnableChecker(RibbonCommandActivationManager a_oManager)
		{
			super(a_oManager);
			addChecker( new TextCaretHeaderFooterModeChecker( a_oManager ) );
			addChecker( new ImageObjectHeaderFooterModeChecker( a_oManager ) );
		}
	}

	/**
	 * Has the most sub-checkers of the composites here, four: a caret check followed by the three
	 * header/footer-mode checks.
	 */
	private class PageGroupEnableChecker extends RibbonGroupEnableRuleSet.ComplexConditionChecker
	{
		public PageGroupEnableChecker(RibbonCommandActivationManager a_oManager)
		{
			super(a_oManager);
			addChecker(new CaretEnabledChecker(a_oManager));
			addChecker( new TextCaretHeaderFooterModeChecker( a_oManager ) );
			addChecker( new ImageObjectHeaderFooterModeChecker( a_oManager ) );
			addChecker( new HeaderFooterModeChecker( a_oManager ) );
		}
	}

	/**
	 * Adds TextFootEndNoteModeChecker after the three header/footer-mode checks; it is the only
	 * composite here that uses it.
	 */
	private class ShapeGroupEnableChecker extends RibbonGroupEnableRuleSet.ComplexConditionChecker
	{
		public ShapeGroupEnableChecker(RibbonCommandActivationManager a_oManager)
		{
			super(a_oManager);
			addChecker( new TextCaretHeaderFooterModeChecker( a_oManager ) );
			addChecker( new ImageObjectHeaderFooterModeChecker( a_oManager ) );
			addChecker( new HeaderFooterModeChecker( a_oManager ) );
			addChecker(new TextFootEndNoteModeChecker(a_oManager));
		}
	}

	/**
	 * Has the same sub-checker set as FootnoteGroupEnableChecker.
	 */
	private class ChartGroupEnableChecker extends RibbonGroupEnableRuleSet.ComplexConditionChecker
	{
		public ChartGroupEnableChecker(RibbonCommandActivationManager a_oManager)
		{
			super(a_oManager);
			addChecker( new TextCaretHeaderFooterModeChecker( a_oManager ) );
			addChecker( new ImageObjectHeaderFooterModeChecker( a_oManager ) );
			addChecker( new HeaderFooterModeChecker( a_oManager ) );
		}
	}
	/**
	 * Shared by INSERT_PICTURE, INSERT_GALLERY and INSERT_VIDEO. Like every full table here, it
	 * lists the same 25 codes in the same non-ascending order, with 14 and 16 between 5 and 6 and
	 * 19 last, so keep new rows aligned across tables.
	 */
	static final byte[][] mMultimediaTable = { // 그룹(멀티미디어)
		{ 0, 1, 0, 1 },
		{ 1, 0, 2, 0 },
		{ 2, 1, 0, 1 },
		{ 3, 1, 0, 1 },
		{ 4, 1, 0, 1 },
		{ 5, 1, 1, 1 },
		{ 14, 1, 1, 1 },
		{ 16, 0, 0, 1 },
		{ 6, 1, 1, 1 },
		{ 7, 1, 1, 1 },
		{ 8, 1, 1, 1 },
		{ 9, 1, 1, 1 },
		{ 10, 1, 1, 1 },
		{ 11, 0, 2, 0 },
		{ 12, 0, 2, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 1, 1, 1 },
		{ 113, 1, 1, 1 },
		{ 114, 1, 1, 1 },
		{ 115, 1, 1, 1 },
		{ 116, 1, 1, 1 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * The only table with the rule value 3, in the rows for codes 0, 6 and 7. Unlike most tables,
	 * its code-19 row is all zeros.
	 */
	static final byte[][] mSymbolTable = { // 그룹(기호)
		{ 0, 1, 0, 3 },
		{ 1, 0, 2, 0 },
		{ 2, 0, 0, 0 },
		{ 3, 1, 0, 1 },
		{ 4, 0, 0, 0 },
		{ 5, 0, 0, 0 },
		{ 14, 0, 0, 0 },
		{ 16, 0, 0, 0 },
		{ 6, 3, 1, 3 },
		{ 7, 3, 0, 3 },
		{ 8, 0, 0, 0 },
		{ 9, 0, 0, 0 },
		{ 10, 0, 0, 0 },
		{ 11, 0, 2, 0 },
		{ 12, 0, 2, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 0, 0, 0 },
		{ 113, 0, 0, 0 },
		{ 114, 0, 0, 0 },
		{ 115, 0, 0, 0 },
		{ 116, 0, 0, 0 },
		{ 19, 0, 0, 0 },
	};
	/**
	 * Differs from mShapeTable in the first rule value for codes 0 and 3, and in the second rule
	 * value for codes 2, 3, 4, 11 and 12.
	 */
	static final byte[][] mChartTable = { // 그룹(차트)
		{ 0, 1, 0, 1 },
		{ 1, 0, 2, 0 },
		{ 2, 5, 1, 1 },
		{ 3, 1, 1, 1 },
		{ 4, 5, 1, 1 },
		{ 5, 5, 1, 1 },
		{ 14, 5, 1, 1 },
		{ 16, 0, 0, 1 },
		{ 6, 5, 1, 1 },
		{ 7, 5, 1, 1 },
		{ 8, 5, 1, 1 },
		{ 9, 5, 1, 1 },
		{ 10, 5, 1, 1 },
		{ 11, 0, 1, 0 },
		{ 12, 0, 1, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 1, 1, 1 },
		{ 113, 5, 1, 1 },
		{ 114, 5, 1, 1 },
		{ 115, 5, 1, 1 },
		{ 116, 5, 1, 1 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * Used only by INSERT_SHAPE; the text-box commands pair the same checker with mTextBoxTable
	 * instead.
	 */
	static final byte[][] mShapeTable = { // 그룹(도형)
		{ 0, 5, 0, 1 },
		{ 1, 0, 2, 0 },
		{ 2, 5, 0, 1 },
		{ 3, 5, 0, 1 },
		{ 4, 5, 0, 1 },
		{ 5, 5, 1, 1 },
		{ 14, 5, 1, 1 },
		{ 16, 0, 0, 1 },
		{ 6, 5, 1, 1 },
		{ 7, 5, 1, 1 },
		{ 8, 5, 1, 1 },
		{ 9, 5, 1, 1 },
		{ 10, 5, 1, 1 },
		{ 11, 0, 2, 0 },
		{ 12, 0, 2, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 1, 1, 1 },
		{ 113, 5, 1, 1 },
		{ 114, 5, 1, 1 },
		{ 115, 5, 1, 1 },
		{ 116, 5, 1, 1 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * Identical to mShapeTable except for codes 0 and 3, where the first rule value is 1 instead
	 * of 5. It serves INSERT_TEXTBOX and both horizontal and vertical text-box commands.
	 */
	private static final byte mTextBoxTable[][] = { // 그룹(글상자)
			{ 0		,1,0,1 },
			{ 1		,0,2,0 },
			{ 2		,5,0,1 },
			{ 3		,1,0,1 },
			{ 4		,5,0,1 },
			{ 5		,5,1,1 },
			{ 14	,5,1,1 },
			{ 16	,0,0,1 },
			{ 6		,5,1,1 },
			{ 7		,5,1,1 },
			{ 8		,5,1,1 },
			{ 9		,5,1,1 },
			{ 10	,5,1,1 },
			{ 11	,0,2,0 },
			{ 12	,0,2,0 },
			{ 32	,0,0,0 },
			{ 48	,0,0,0 },
			{ 64	,0,0,0 },
			{ 80	,0,0,0 },
			{ 96	,1,1,1 },
			{ 113	,5,1,1 },
			{ 114	,5,1,1 },
			{ 115	,5,1,1 },
			{ 116	,5,1,1 },
			{ 19	,1,1,1 },
		};
	/**
	 * The only table with the rule value 6, for codes 5, 14, 7 and 8. Apart from code 19, its
	 * second and third rule values are zero in every row.
	 */
	static final byte[][] mPageTable = { // 그룹(페이지)
		{ 0, 5, 0, 0 },
		{ 1, 0, 0, 0 },
		{ 2, 1, 0, 0 },
		{ 3, 5, 0, 0 },
		{ 4, 1, 0, 0 },
		{ 5, 6, 0, 0 },
		{ 14, 6, 0, 0 },
		{ 16, 0, 0, 0 },
		{ 6, 0, 0, 0 },
		{ 7, 6, 0, 0 },
		{ 8, 6, 0, 0 },
		{ 9, 0, 0, 0 },
		{ 10, 0, 0, 0 },
		{ 11, 0, 0, 0 },
		{ 12, 0, 0, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 0, 0, 0 },
		{ 113, 0, 0, 0 },
		{ 114, 0, 0, 0 },
		{ 115, 0, 0, 0 },
		{ 116, 0, 0, 0 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * Shared by INSERT_HEADER and INSERT_FOOTER.
	 */
	static final byte[][] mHeaderFooterTable = { // 그룹(머리말/꼬리말)
		{ 0, 5, 0, 0 },
		{ 1, 0, 0, 0 },
		{ 2, 5, 0, 0 },
		{ 3, 5, 0, 0 },
		{ 4, 5, 0, 0 },
		{ 5, 5, 0, 0 },
		{ 14, 5, 0, 0 },
		{ 16, 0, 0, 0 },
		{ 6, 5, 0, 0 },
		{ 7, 5, 0, 0 },
		{ 8, 5, 0, 0 },
		{ 9, 5, 0, 0 },
		{ 10, 5, 0, 0 },
		{ 11, 0, 0, 0 },
		{ 12, 0, 0, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 5, 0, 0 },
		{ 113, 5, 0, 0 },
		{ 114, 5, 0, 0 },
		{ 115, 5, 0, 0 },
		{ 116, 5, 0, 0 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * Currently holds exactly the same rows as mHeaderFooterTable. Because it is a separate array,
	 * editing one table leaves the other unchanged.
	 */
	static final byte[][] mHeaderFooterPageNumberTable = { // 그룹(머리말/꼬리말 페이지 번호)
		{ 0, 5, 0, 0 },
		{ 1, 0, 0, 0 },
		{ 2, 5, 0, 0 },
		{ 3, 5, 0, 0 },
		{ 4, 5, 0, 0 },
		{ 5, 5, 0, 0 },
		{ 14, 5, 0, 0 },
		{ 16, 0, 0, 0 },
		{ 6, 5, 0, 0 },
		{ 7, 5, 0, 0 },
		{ 8, 5, 0, 0 },
		{ 9, 5, 0, 0 },
		{ 10, 5, 0, 0 },
		{ 11, 0, 0, 0 },
		{ 12, 0, 0, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 5, 0, 0 },
		{ 113, 5, 0, 0 },
		{ 114, 5, 0, 0 },
		{ 115, 5, 0, 0 },
		{ 116, 5, 0, 0 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * Nonzero only for codes 0 and 3 (5,0,0) and code 19 (1,1,1). Shared by the footnote and
	 * endnote commands.
	 */
	static final byte[][] mFootnoteTable = { // 그룹(미주/각주)
		{ 0, 5, 0, 0 },
		{ 1, 0, 0, 0 },
		{ 2, 0, 0, 0 },
		{ 3, 5, 0, 0 },
		{ 4, 0, 0, 0 },
		{ 5, 0, 0, 0 },
		{ 14, 0, 0, 0 },
		{ 16, 0, 0, 0 },
		{ 6, 0, 0, 0 },
		{ 7, 0, 0, 0 },
		{ 8, 0, 0, 0 },
		{ 9, 0, 0, 0 },
		{ 10, 0, 0, 0 },
		{ 11, 0, 0, 0 },
		{ 12, 0, 0, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 0, 0, 0 },
		{ 113, 0, 0, 0 },
		{ 114, 0, 0, 0 },
		{ 115, 0, 0, 0 },
		{ 116, 0, 0, 0 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * Holds one row, for code 0 only, unlike the 25-row tables.
	 */
	static final byte[][] mBookmarkTable = { // 그룹(책갈피)
		{ 0, 5, 0, 0 },
	};
	/**
	 * All rule values are zero except the code-19 row, which is 1,1,1.
	 */
	static final byte[][] mTypeTable = {
		{ 0, 0, 0, 0 },
		{ 1, 0, 0, 0 },
		{ 2, 0, 0, 0 },
		{ 3, 0, 0, 0 },
		{ 4, 0, 0, 0 },
		{ 5, 0, 0, 0 },
		{ 14, 0, 0, 0 },
		{ 16, 0, 0, 0 },
		{ 6, 0, 0, 0 },
		{ 7, 0, 0, 0 },
		{ 8, 0, 0, 0 },
		{ 9, 0, 0, 0 },
		{ 10, 0, 0, 0 },
		{ 11, 0, 0, 0 },
		{ 12, 0, 0, 0 },
		{ 32, 0, 0, 0 },
		{ 48, 0, 0, 0 },
		{ 64, 0, 0, 0 },
		{ 80, 0, 0, 0 },
		{ 96, 0, 0, 0 },
		{ 113, 0, 0, 0 },
		{ 114, 0, 0, 0 },
		{ 115, 0, 0, 0 },
		{ 116, 0, 0, 0 },
		{ 19, 1, 1, 1 },
	};
	/**
	 * The manager is passed straight to the superclass; the checker fields above then see it
	 * through m_oManager.
	 */
	public InsertGroupEnableRuleSet( RibbonCommandActivationManager p_oRibbonCommandManager )
	{
		super( p_oRibbonCommandManager );
		// Must follow super(...) and the field initializers, because every CommandEnabler it
		// creates captures one of the checker fields.
		initEnableRuleMap();
	}
	/**
	 * Stores one CommandEnabler per command event, pairing a rule table with a checker. Entries
	 * reuse table arrays and checker instances instead of copying them.
	 */
	private void initEnableRuleMap( )
	{
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_CHART, new RibbonGroupEnableRuleSet.CommandEnabler( mChartTable, m_oChartGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_SHAPE, new RibbonGroupEnableRuleSet.CommandEnabler( mShapeTable, m_oShapeGroupEnableChecker ));
		// Both horizontal and vertical text-box commands below share this exact table and checker
		// pairing with INSERT_TEXTBOX.
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_TEXTBOX, new RibbonGroupEnableRuleSet.CommandEnabler( mTextBoxTable, m_oShapeGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX, new RibbonGroupEnableRuleSet.CommandEnabler( mTextBoxTable, m_oShapeGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_INSERT_VERTI_TEXTBOX, new RibbonGroupEnableRuleSet.CommandEnabler( mTextBoxTable, m_oShapeGroupEnableChecker ));
		// NEW_PAGE and DIVIDE_PAGE get identical rules from the same table and checker.
		m_oEnableRuleMap.put( RibbonCommandEvent.NEW_PAGE, new RibbonGroupEnableRuleSet.CommandEnabler( mPageTable, m_oPageGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.DIVIDE_PAGE, new RibbonGroupEnableRuleSet.CommandEnabler( mPageTable, m_oPageGroupEnableChecker ));
		
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_HEADER, new RibbonGroupEnableRuleSet.CommandEnabler( mHeaderFooterTable, m_oHeaderFooterGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_FOOTER, new RibbonGroupEnableRuleSet.CommandEnabler( mHeaderFooterTable, m_oHeaderFooterGroupEnableChecker ));
		// Has its own table but reuses the header/footer checker, so only the table can give this
		// command different rules from header and footer.
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_PAGE_NUMBER, new RibbonGroupEnableRuleSet.CommandEnabler( mHeaderFooterPageNumberTable, m_oHeaderFooterGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_FOOTNOTE, new RibbonGroupEnableRuleSet.CommandEnabler( mFootnoteTable, m_oFootnoteGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_ENDNOTE, new RibbonGroupEnableRuleSet.CommandEnabler( mFootnoteTable, m_oFootnoteGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_BOOKMARK, new RibbonGroupEnableRuleSet.CommandEnabler( mBookmarkTable, m_oBookmarkGroupEnableChecker ));
		
		// Symbol and date-and-time insertion share one table and the single
		// HeaderFooterModeChecker.
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_SYMBOL, new RibbonGroupEnableRuleSet.CommandEnabler( mSymbolTable, m_oSymbolGroupEnableChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.FORMULA_DATE_AND_TIME, new RibbonGroupEnableRuleSet.CommandEnabler( mSymbolTable, m_oSymbolGroupEnableChecker ));
		
		// All three multimedia commands pair mMultimediaTable with the plain base checker.
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_PICTURE, new RibbonGroupEnableRuleSet.CommandEnabler( mMultimediaTable, m_oInsertSlideChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_GALLERY, new RibbonGroupEnableRuleSet.CommandEnabler( mMultimediaTable, m_oInsertSlideChecker ));
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_VIDEO, new RibbonGroupEnableRuleSet.CommandEnabler( mMultimediaTable, m_oInsertSlideChecker ));
		
		// The hyperlink command alone uses mLinkHyperlinkTable, together with the standalone caret
		// checker.
		m_oEnableRuleMap.put( RibbonCommandEvent.INSERT_HYPERLINK, new RibbonGroupEnableRuleSet.CommandEnabler( mLinkHyperlinkTable, m_oCaretEnableChecker ));
	}
}
