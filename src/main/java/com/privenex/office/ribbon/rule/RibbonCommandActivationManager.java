/*
 * Decides whether a ribbon command is enabled for the current document and selected object. The
 * single instance is created when the class loads, and its constructor merges the rule maps of
 * every group rule set into mEnableRuleMap. Callers go through getInstance, which stores the
 * editor, document type and object type in static fields shared by all callers. getActValue looks
 * up the command's CommandEnabler and asks it with the stored document type and the adjusted
 * object type. Commands with no rule are always enabled.
 */
package com.privenex.office.ribbon.rule;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.rule.ruleset.AnimationGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.CommonObjectGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.DataGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.FormulaGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.HeaderFooterGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.HomeGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.InsertGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.LayoutGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.PenGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.ReviewGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.ShapeGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.TableGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.TransitionGroupEnableRuleSet;
import com.privenex.office.ribbon.rule.ruleset.ViewGroupEnableRuleSet;

import java.util.HashMap;

public class RibbonCommandActivationManager {

	/**
	 * Built eagerly, so the constructor and every group rule set run the first time the class is
	 * touched.
	 */
	private static RibbonCommandActivationManager mRibbonCommandActivationManager = new RibbonCommandActivationManager();
	private HashMap<RibbonCommandEvent, RibbonGroupEnableRuleSet.CommandEnabler> mEnableRuleMap = new HashMap<RibbonCommandEvent, RibbonGroupEnableRuleSet.CommandEnabler>();

	/**
	 * These are static, so each getInstance call replaces the values seen by earlier callers of
	 * the shared instance.
	 */
	private static Activity mEditor;
	private static int mObjType;
	private static int mDocType;

	private RibbonCommandActivationManager() {
			initHomeTabEnableRuleSet();
	}
	
	/**
	 * Stores the object type as given, while setObjType runs it through convertBlankObjectType.
	 * For example, getInstance(editor, 5, 0) leaves doc type 1 and object type 0.
	 */
	public static RibbonCommandActivationManager getInstance(Activity oEditor, int docType, int objType) {
		mEditor = oEditor;
		mObjType = objType;
		mDocType = docType;

		// document types 5 and 6 share the rules of type 1
		if (mDocType == 6 || mDocType == 5) {
			mDocType = 1;
		}
		return mRibbonCommandActivationManager;
	}
	
	public static void init(){
	}
	
	public boolean isRuleSetEmpty(){
		return (mEnableRuleMap == null || mEnableRuleMap.isEmpty());
	}
	
	public static boolean isNeededToInit(){
		return mRibbonCommandActivationManager.isRuleSetEmpty();
	}
	
	/**
	 * putAll replaces existing keys, so when two rule sets define the same command event, the one
	 * merged later wins.
	 */
	private void initHomeTabEnableRuleSet() {
		mEnableRuleMap.putAll(new HomeGroupEnableRuleSet(this).getEnableRuleMap());
		mEnableRuleMap.putAll(new InsertGroupEnableRuleSet(this).getEnableRuleMap());
		mEnableRuleMap.putAll(new LayoutGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new ReviewGroupEnableRuleSet(this).getEnableRuleMap());
	
		mEnableRuleMap.putAll(new ViewGroupEnableRuleSet(this).getEnableRuleMap());	
		
		mEnableRuleMap.putAll(new HeaderFooterGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new FormulaGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new DataGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new AnimationGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new CommonObjectGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new ShapeGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new TableGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new TransitionGroupEnableRuleSet(this).getEnableRuleMap());
		
		mEnableRuleMap.putAll(new PenGroupEnableRuleSet(this).getEnableRuleMap());
		
	}

	public int getObjType() {
		return mObjType;
	}

	public void setObjType(int objType) {
		mObjType = convertBlankObjectType(objType);
	}

	/**
	 * Object type 0 becomes 1 only when the stored document type is 2, so getInstance must set the
	 * document type before setObjType is called. For example, setObjType(0) gives 1 on a sheet and
	 * stays 0 otherwise, and 27 always becomes 4.
	 */
	private int convertBlankObjectType(int objType) {
		int returnObjectType = objType;

		switch (objType) {
		case 0:
			// sheet document
			if (mDocType == 2) {
				returnObjectType = 1;
			}
			break;
		case 27:
			returnObjectType = 4;
			break;
		default:
			break;
		}

		return returnObjectType;
	}

	public int getDocType() {
		return mDocType;
	}

	public Activity getEditor() {
		return mEditor;
	}

	/**
	 * A command with no rule entry returns true. Otherwise the object type is adjusted by
	 * convertCheckObjType, and the enabler picks the table cell for that object and document type.
	 */
	public boolean getActValue(RibbonCommandEvent oUxCtrlEvent) {
		boolean isAct = false;
		if (mEnableRuleMap.containsKey(oUxCtrlEvent)) {
			RibbonGroupEnableRuleSet.CommandEnabler oCommandEnabler = mEnableRuleMap.get(oUxCtrlEvent);
			int nCheckObjType = this.convertCheckObjType(mObjType);
			isAct = oCommandEnabler.getActValue(mDocType, nCheckObjType);
		} else {
			isAct = true;
		}
		return isAct;
	}

	/**
	 * Only 196 is rewritten, to 9; every other object type passes through unchanged.
	 */
	private int convertCheckObjType(int ObjType) {

		int nObjType = ObjType;

		switch (ObjType) {
		case 196:
			nObjType = 9;
			break;
		default:
			break;
		}

		return nObjType;
	}
}
