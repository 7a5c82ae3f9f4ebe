/*
 * Decides when the object ordering, alignment, rotation, grouping, text-wrap, multi-selection and
 * picture commands are enabled. Each command event is mapped to a CommandEnabler that pairs an
 * object-type table with a condition checker, and several commands share the same table and
 * checker. The constructor first builds the checkers, including two ComplexConditionChecker
 * instances that each wrap two single checkers, and fills the map only after that, because each
 * enabler takes the checker reference at registration time. The tables are static, so every
 * instance of this rule set reads the same arrays.
 */
package com.privenex.office.ribbon.rule.ruleset;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.RibbonCommandActivationManager;
import com.privenex.office.ribbon.rule.RibbonGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.checker.ImageCroppingChecker;
import com.privenex.office.ribbon.rule.checker.ObjectFootEndNoteChecker;
import com.privenex.office.ribbon.rule.checker.ObjectRotationChecker;
import com.privenex.office.ribbon.rule.checker.TextWrapInlineWithLineChecker;
import com.privenex.office.ribbon.rule.checker.TextWrapNotInlineWithLineChecker;

public class CommonObjectGroupEnableRuleSet extends RibbonGroupEnableRuleSet  
{
	// each row: selected object type, followed by its enable rules
	static final byte[][] mLayoutAlignMostOrderTable =
	{		{0, 0, 0, 0},
			{1, 0, 0, 0},
			{2, 0, 0, 0},
			{3, 0, 0, 0},
			{4, 0, 0, 1},
			{5, 5, 1, 1},
			{14, 5, 1, 1},
			{16, 0, 0, 1},
			{6, 5, 1, 1},
			{7, 5, 1, 1},
			{8, 5, 1, 1},
			{9, 5, 1, 1},
			{10, 1, 1, 1},
			{11, 0, 0, 0},
			{12, 0, 0, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 1, 1, 1},
			{113, 0, 0, 0},
			{114, 1, 1, 1},
			{115, 1, 1, 1},
			{116, 1, 1, 1},
			{19, 1, 1, 1}
	};	
	
	/**
	 * This table has 26 rows, one more than most tables here, because it includes a row for type
	 * 117. The rotate list uses it with mObjectRotationChecker, and the five single rotate
	 * commands use it with mRotationCropChecker.
	 */
	static final byte[][] mLayoutAlignRotateTable =
		{		{0, 0, 0, 0},
				{1, 0, 0, 0},
				{2, 0, 0, 0},
				{3, 0, 0, 0},
				{4, 0, 0, 0},
				{5, 5, 5, 5},
				{14, 5, 5, 5},
				{16, 0, 0, 1},
				{6, 5, 1, 2},
				{7, 5, 1, 2},
				{8, 0, 0, 0},
				{9, 0, 1, 1},
				{10, 5, 5, 5},
				{11, 0, 0, 0},
				{12, 0, 0, 0},
				{32, 0, 0, 0},
				{48, 0, 0, 0},
				{64, 0, 0, 0},
				{80, 0, 0, 0},
				{96, 1, 1, 1},
				{113, 5, 5, 5},
				{114, 1, 1, 1},
				{115, 1, 1, 1},
				{117, 0, 0, 0},
				{116, 1, 1, 1},
				{19, 1, 1, 1}
		};	
	
	/**
	 * Only the align command uses this table, paired with mTextWrapCropChecker.
	 */
	static final byte[][] mLayoutAlignAlignTable =
	{		{0, 0, 0, 0},
			{1, 0, 0, 0},
			{2, 0, 0, 0},
			{3, 0, 0, 0},
			{4, 0, 0, 1},
			{5, 5, 0, 5},
			{14, 5, 0, 5},
			{16, 0, 0, 5},
			{6, 5, 0, 5},
			{7, 5, 0, 5},
			{8, 5, 0, 5},
			{9, 5, 0, 5},
			{10, 1, 1, 1},
			{11, 0, 0, 0},
			{12, 0, 0, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 0, 0, 0},
			{113, 1, 1, 1},
			{114, 1, 1, 1},
			{115, 1, 1, 1},
			{116, 1, 1, 1},
			{19, 1, 1, 1}
	};	
	
	/**
	 * Only the wrap-text command uses this table, paired with mObjectFootEndChecker.
	 */
	static final byte[][] mImageReflownTable =
	{		{0, 0, 0, 0},
			{1, 0, 0, 0},
			{2, 0, 0, 0},
			{3, 0, 0, 0},
			{4, 0, 0, 0},
			{5, 5, 0, 1},
			{14, 5, 0, 1},
			{16, 0, 0, 1},
			{6, 5, 0, 1},
			{7, 5, 0, 1},
			{8, 5, 0, 1},
			{9, 5, 0, 1},
			{10, 5, 0, 1},
			{11, 0, 0, 0},
			{12, 0, 0, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 1, 1, 1},
			{113, 0, 0, 0},
			{114, 0, 0, 0},
			{115, 0, 0, 0},
			{116, 0, 0, 0},
			{19, 1, 1, 1}
	};	
	
	static final byte[][] mObjectGroupTable =
	{		{0, 0, 0, 0},
			{1, 0, 0, 0},
			{2, 0, 0, 0},
			{3, 0, 0, 0},
			{4, 0, 0, 0},
			{5, 0, 0, 0},
			{14, 0, 0, 0},
			{16, 0, 0, 1},
			{6, 0, 0, 0},
			{7, 0, 0, 0},
			{8, 0, 0, 1},
			{9, 0, 0, 0},
			{10, 1, 1, 1},
			{11, 0, 0, 0},
			{12, 0, 0, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 1, 1, 1},
			{113, 1, 1, 1},
			{114, 1, 1, 1},
			{115, 1, 1, 1},
			{116, 1, 1, 0},
			{19, 1, 1, 1}
	};	
	
	/**
	 * Only the row for type 10 has non-zero values, and unlike the other tables in this file, the
	 * row for 19 is all 0.
	 */
	static final byte[][] mObjectUnGroupTable =
	{		{0, 0, 0, 0},
			{1, 0, 0, 0},
			{2, 0, 0, 0},
			{3, 0, 0, 0},
			{4, 0, 0, 0},
			{5, 0, 0, 0},
			{14, 0, 0, 0},
			{16, 0, 0, 0},
			{6, 0, 0, 0},
			{7, 0, 0, 0},
			{8, 0, 0, 0},
			{9, 0, 0, 0},
			{10, 5, 1, 1},
			{11, 0, 0, 0},
			{12, 0, 0, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 0, 0, 0},
			{113, 0, 0, 0},
			{114, 0, 0, 0},
			{115, 0, 0, 0},
			{116, 0, 0, 0},
			{19, 0, 0, 0}
	};	
	
	/**
	 * Only the multi-selection command uses this table. It is the only table here with a 7 in the
	 * second column, which appears for types 4 and 6 to 10.
	 */
	static final byte[][] mMultiSelectionGroupTable =
	{		{0, 0, 0, 0},
			{1, 0, 0, 0},
			{2, 0, 0, 0},
			{3, 0, 0, 0},
			{4, 7, 1, 1},
			{5, 5, 5, 5},
			{14, 5, 5, 5},
			{16, 0, 0, 1},
			{6, 7, 1, 1},
			{7, 7, 1, 1},
			{8, 7, 1, 1},
			{9, 7, 1, 1},
			{10, 7, 1, 1},
			{11, 0, 0, 0},
			{12, 0, 0, 0},
			{32, 0, 0, 0},
			{48, 0, 0, 0},
			{64, 0, 0, 0},
			{80, 0, 0, 0},
			{96, 1, 1, 1},
			{113, 1, 1, 1},
			{114, 1, 1, 1},
			{115, 1, 1, 1},
			{116, 1, 1, 1},
			{19, 1, 1, 1}
	};	
	
	
	// image adjust rule
	static final byte[][] mImageAdjustGroupTable =
	{
		{0, 0, 0, 0},
		{1, 0, 0, 0},
		{2, 0, 0, 0},
		{3, 0, 0, 0},
		{4, 0, 0, 0},
		{5, 5, 5, 5},
		{14, 5, 5, 5},
		{16, 0, 0, 5},
		{6, 0, 0, 0},
		{7, 0, 0, 0},
		{8, 0, 0, 0},
		{9, 0, 0, 0},
		{10, 0, 0, 0},
		{11, 0, 0, 0},
		{12, 0, 0, 0},
		{32, 0, 0, 0},
		{48, 0, 0, 0},
		{64, 0, 0, 0},
		{80, 0, 0, 0},
		{96, 0, 0, 0},
		{113, 0, 0, 0},
		{114, 0, 0, 0},
		{115, 0, 0, 0},
		{116, 0, 0, 0},
		{120, 0, 0, 0},
		{19, 1, 1, 1}
	};	
	
	/**
	 * This table holds rows only for types 5 and 120. When CROP is evaluated, any other object
	 * type is handled by CommandEnabler's own lookup.
	 */
	static final byte[][] mImageCropTable = 
	{
	    { 5, 1, 1, 1 },
	    { 120, 0, 0, 0 },
	};
	
	static final byte[][] mShapeStyleTable = 
	{	
		{ 96, 0, 0, 0 },
	};
	
	/**
	 * Combines a TextWrapInlineWithLineChecker with an ImageCroppingChecker.
	 * ComplexConditionChecker defines how their two results are merged.
	 */
	ComplexConditionChecker mTextWrapCropChecker;
	/**
	 * Combines an ObjectRotationChecker with its own ImageCroppingChecker, which is a different
	 * instance from mImageCroppingChecker.
	 */
	ComplexConditionChecker mRotationCropChecker;
	SimpleConditionChecker mImageArrangeTextWrapNoChecker;
	ImageCroppingChecker mImageCroppingChecker;
	ObjectRotationChecker mObjectRotationChecker;
	ObjectFootEndNoteChecker mObjectFootEndChecker;
	

	
	public CommonObjectGroupEnableRuleSet( RibbonCommandActivationManager a_oManager  )
	{
		// This must come first, so that m_oManager is set before it is handed to any of the
		// checkers below.
		super( a_oManager );

		mTextWrapCropChecker = new ComplexConditionChecker(m_oManager);
		mTextWrapCropChecker.addChecker(new TextWrapInlineWithLineChecker(m_oManager) );
		mTextWrapCropChecker.addChecker(new ImageCroppingChecker(m_oManager) );
		
		mRotationCropChecker = new ComplexConditionChecker(m_oManager);
		mRotationCropChecker.addChecker(new ObjectRotationChecker(m_oManager) );
		mRotationCropChecker.addChecker(new ImageCroppingChecker(m_oManager) );

		mImageArrangeTextWrapNoChecker = new TextWrapNotInlineWithLineChecker(m_oManager);
		mImageCroppingChecker = new ImageCroppingChecker(m_oManager); 
		

		mObjectRotationChecker = new ObjectRotationChecker(m_oManager); 
		mObjectFootEndChecker = new ObjectFootEndNoteChecker(m_oManager);
		
		// This runs last because each CommandEnabler stores the current value of a checker field
		// when it is added. Calling it earlier would register null checkers.
		initEnableRuleMap();
	}
	
	private void	initEnableRuleMap()
	{
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_WRAP_TEXT, 		new CommandEnabler( mImageReflownTable,  mObjectFootEndChecker) );
		// The group command is checked with mImageCroppingChecker alone, while ungroup below uses
		// the combined text-wrap and crop checker.
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_GROUP, 		new CommandEnabler( mObjectGroupTable,  mImageCroppingChecker) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_UNGROUP,   new CommandEnabler( mObjectUnGroupTable, mTextWrapCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_ALIGN,   	new CommandEnabler( mLayoutAlignAlignTable, mTextWrapCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST,   		new CommandEnabler( mLayoutAlignMostOrderTable, 	mTextWrapCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST,   		new CommandEnabler( mLayoutAlignMostOrderTable,  	mTextWrapCropChecker  ) );
		// The rotate list is checked with mObjectRotationChecker alone. The five single rotate
		// commands below add the cropping check through mRotationCropChecker.
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_ROTATE_LIST,   		new CommandEnabler( mLayoutAlignRotateTable, 		mObjectRotationChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90,   		new CommandEnabler( mLayoutAlignRotateTable, 		mRotationCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_ROTATE_LEFT_90,   			new CommandEnabler( mLayoutAlignRotateTable, 		mRotationCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_ROTATE_TB_SYMMETRY,   		new CommandEnabler( mLayoutAlignRotateTable,  		mRotationCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_ROTATE_BI_SYMMETRY,   		new CommandEnabler( mLayoutAlignRotateTable,  		mRotationCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_ROTATE_OTHER,   		new CommandEnabler( mLayoutAlignRotateTable,  		mRotationCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_MULTI_SELECTION,   		new CommandEnabler( mMultiSelectionGroupTable,  	mTextWrapCropChecker  ) );
		// These five picture commands share mImageAdjustGroupTable, which has an extra row for
		// type 120, and they also share mImageCroppingChecker.
		m_oEnableRuleMap.put( RibbonCommandEvent.BRIGHTNESS_AND_CONSTRAST,   		new CommandEnabler( mImageAdjustGroupTable,  			mImageCroppingChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.RESET_PICUTRE,   		new CommandEnabler( mImageAdjustGroupTable,  			mImageCroppingChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.PICTURE_STYLES,   		new CommandEnabler( mImageAdjustGroupTable,  	mImageCroppingChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.PICTURE_BORDER,			new CommandEnabler( mImageAdjustGroupTable,  	mImageCroppingChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.PICTURE_EFFECTS,   		new CommandEnabler( mImageAdjustGroupTable,  	mImageCroppingChecker  ) );
		// CROP is the only command in this file given null instead of a checker, so its result
		// depends on mImageCropTable and on how CommandEnabler treats a null checker.
		m_oEnableRuleMap.put( RibbonCommandEvent.CROP,   		new CommandEnabler( mImageCropTable,  null  ) );
		
		// These four single ordering commands reuse the same table and checker as the two list
		// commands above. Every event key is distinct, so no put replaces an earlier entry.
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_BRING_VERY_FRONT,   		new CommandEnabler( mLayoutAlignMostOrderTable, 	mTextWrapCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_BRING_FORWARD,   		new CommandEnabler( mLayoutAlignMostOrderTable, 	mTextWrapCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_SEND_BACKWARD,   		new CommandEnabler( mLayoutAlignMostOrderTable,  	mTextWrapCropChecker  ) );
		m_oEnableRuleMap.put( RibbonCommandEvent.OBJECT_SEND_VERY_LAST,   		new CommandEnabler( mLayoutAlignMostOrderTable,  	mTextWrapCropChecker  ) );
		
	} 
}
