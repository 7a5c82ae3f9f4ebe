package com.privenex.office.uxcontrol.fragment.sheet.conditionalformat;

/**
 * One conditional-format rule chosen by the user: its group and type (which preset rule) and the
 * value the rule compares with.
 */
public class CFItem {

	public int nCFRuleTypeGroup;
	public int nCFRuleType;
	private String mRuleValue;

	public CFItem(int ruleTypeGroup, int ruleType, String ruleValue) {
		nCFRuleTypeGroup = ruleTypeGroup;
		nCFRuleType = ruleType;
		mRuleValue = ruleValue;
	}

	public String getRuleValue() {
		return mRuleValue;
	}
}
