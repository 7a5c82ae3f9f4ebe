/*
 * Holds the rule tables that the activation manager uses to enable or disable ribbon commands.
 * Each group rule set fills m_oEnableRuleMap with one CommandEnabler per command event. The
 * enabler holds a byte table indexed by object type and document type, plus an optional condition
 * checker. The checkers add a sheet-protection and pivot-table test when the document type is 2,
 * and that test can be switched off through setUnProtedted.
 */
package com.privenex.office.ribbon.rule;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.sheet.UxSheetEditorActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class RibbonGroupEnableRuleSet {

	protected HashMap<RibbonCommandEvent, CommandEnabler> m_oEnableRuleMap = null;
	protected RibbonCommandActivationManager m_oManager = null;

	/**
	 * Values stored in CommandEnabler table cells; a cell value not handled in getActValue, such
	 * as UNIT_ENGINE_STATE_REQUIRED, is left to the enabler's checker.
	 */
	public final static int UNIT_DEACTIVATED = 0;
	public final static int UNIT_ACTIVATED = 1;
	public final static int UNIT_ACTIVATED_AS_OBJECT = 2;
	public final static int UNIT_ACTIVATED_AS_INNER_TEXT = 3;
	public final static int UNIT_ENGINE_STATE_REQUIRED = 5;
	public final static int UNIT_ACTIVATED_OBJECT_INLINE_LINE_TEXT = 6;
	public final static int UNIT_NOT_ACTIVATED_OBJECT_INLINE_LINE_TEXT = 7;

	/**
	 * Passes only if every added checker passes, and then it also applies its own sheet test.
	 */
	public class ComplexConditionChecker extends SimpleConditionChecker {
		private ArrayList<SimpleConditionChecker> m_oCheckerList = new ArrayList<SimpleConditionChecker>();

		public ComplexConditionChecker(RibbonCommandActivationManager oManager) {
			super(oManager);
		}
		
		/**
		 * Passes the flag down to every child added so far, so a checker added later keeps its own
		 * setting.
		 */
		public void setUnProtedted(boolean value ){				
			for(SimpleConditionChecker value_c : m_oCheckerList){
				value_c.setUnProtedted(value);				
			}
			super.setUnProtedted(value);		
		}

		public final void addChecker(SimpleConditionChecker oChecker) {
			m_oCheckerList.add(oChecker);
		}

		@Override
		public final boolean check() {
			
			boolean bReturn = true;
			// Stops at the first failing child, so later children are not evaluated.
			for(SimpleConditionChecker oValue : m_oCheckerList){
				if(!oValue.check()){
					bReturn = false;
					return bReturn;
				}
			}
			
			// sheet document
			if (m_oManager.getDocType() == 2) {			
				boolean isProtedted = mCoreInterface.isSheetProtected(mCoreInterface.getCurrentSheetIndex());
				boolean isPivot = ((UxSheetEditorActivity)m_oManager.getEditor()).IsPivotTableInDoc();									
				// When mIsUnProtected is set, a protected sheet or a pivot table no longer blocks
				// the command; otherwise either one disables it.
				if(!mIsUnProtected){
					bReturn = !(isProtedted || isPivot );
				}									
			} 
			
			return bReturn;
		}
	}

	public static class SimpleConditionChecker {
		protected RibbonCommandActivationManager m_oManager = null;
		protected CoCoreFunctionInterface mCoreInterface = null;
		protected boolean mIsUnProtected = false;
		
		public SimpleConditionChecker(RibbonCommandActivationManager oManager) {
			m_oManager = oManager;
			mCoreInterface = CoCoreFunctionInterface.getInstance();
		}
		
		public void setUnProtedted(boolean value ){			
			mIsUnProtected = value;
		}

		/**
		 * On a type 2 document the editor is cast to UxSheetEditorActivity, so it must be that
		 * activity whenever the document type is 2.
		 */
		public boolean check() {
			
			boolean bReturn = true;

			// sheet document
			if (m_oManager.getDocType() == 2) {			
				boolean isProtedted = mCoreInterface.isSheetProtected(mCoreInterface.getCurrentSheetIndex());
				boolean isPivot = ((UxSheetEditorActivity)m_oManager.getEditor()).IsPivotTableInDoc();									
				if(!mIsUnProtected){
					bReturn = !(isProtedted || isPivot );
				}									
			} else if (m_oManager.getDocType() == 3) {
			}

			return bReturn;
		}
	}

	public RibbonGroupEnableRuleSet(RibbonCommandActivationManager oManager) {
		m_oEnableRuleMap = new HashMap<RibbonCommandEvent, RibbonGroupEnableRuleSet.CommandEnabler>();
		m_oManager = oManager;
	}

	public HashMap<RibbonCommandEvent, CommandEnabler> getEnableRuleMap() {
		return m_oEnableRuleMap;
	}

	public class CommandEnabler {
		private byte[][] mEnableMap = null;
		private SimpleConditionChecker mChecker = null;

		public CommandEnabler(byte[][] oEnableMap, SimpleConditionChecker oChecker) {
			mEnableMap = oEnableMap;
			mChecker = oChecker;
		}

		/**
		 * Returns at the first row whose column 0 equals objType and whose cell holds a handled
		 * value. If no row matches, or a cell is unhandled and there is no checker, the scan
		 * continues and ends in true. For example, with row {4, 1, 0, 2}, objType 4 and docType 3,
		 * the cell is 2 (UNIT_ACTIVATED_AS_OBJECT), so the result is true unless inner text is
		 * being edited.
		 */
		public boolean getActValue(int docType, int objType) {
			UxCoreStatusHelper sh = null;
			if(m_oManager.getEditor() instanceof UxDocEditorBase){
				UxDocEditorBase mBase = (UxDocEditorBase)m_oManager.getEditor();
				sh = mBase.getToolBarUpdater();				
			}
			
			boolean isProtedted = false;
			boolean isPivot = false;
			CoCoreFunctionInterface coreInterface = CoCoreFunctionInterface.getInstance();
			// sheet document
			if( m_oManager.getDocType() == 2 ){
				isProtedted = coreInterface.isSheetProtected(coreInterface.getCurrentSheetIndex());						
				isPivot = ((UxSheetEditorActivity)m_oManager.getEditor()).IsPivotTableInDoc();
			}

			// each row: object type in column 0, activation unit per document type in the other columns
			for (int i = 0; i < mEnableMap.length; i++) {
				if (mEnableMap[i][0] == objType) {					
					// docType is used directly as a column index, so every row needs at least
					// docType + 1 entries.
					int value = mEnableMap[i][docType];
					if (value == UNIT_ACTIVATED) {
						if (m_oManager.getDocType() == 2) {							
							return !(isProtedted || isPivot);
						}						
						return true;												
					} else if (value == UNIT_DEACTIVATED) {
						return false;
					} else if ((docType == 1 || docType == 6) && value == UNIT_ACTIVATED_OBJECT_INLINE_LINE_TEXT) {
						// Enabled only when the selection is an object and the core reports a text
						// wrap type of 1.
						if( sh != null && sh.isObjectType( objType ) ){
							if( coreInterface.getTextWrapType() == 1 ){
								return true;
							}
						}
							return false;
					} else if ((docType == 1 || docType == 6) && value == UNIT_NOT_ACTIVATED_OBJECT_INLINE_LINE_TEXT) {
						if (sh == null || !sh.isObjectType( objType ) || coreInterface.getTextWrapType() != 1 ) {
							return true;
						}
						return false;
					} else if (value == UNIT_ACTIVATED_AS_OBJECT) {
						// With no toolbar updater, the inner-text state is unknown, and both
						// object and inner-text rules treat the command as enabled.
						boolean bEditingInnerText = (sh == null)?true:!sh.isEditingInnerText(objType);		
						if (m_oManager.getDocType() == 2){
							return bEditingInnerText && !isProtedted && !isPivot;
						}						
						return bEditingInnerText; 									
					} else if (value == UNIT_ACTIVATED_AS_INNER_TEXT) {
						boolean bEditingInnerText = (sh == null)?true:sh.isEditingInnerText(objType);
						if (m_oManager.getDocType() == 2){																	
							return bEditingInnerText && !isProtedted && !isPivot;							
						}						
						return  bEditingInnerText; 								
					}
					else if (mChecker != null) {
						return mChecker.check();
					}
				}
			}
			return true;
		}
	}
}
