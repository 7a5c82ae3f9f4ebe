package com.privenex.office.evengine;

/**
 * Task that applies the saved bookmarks through the native engine when it is run.
 */
class EvApplyBookMarkObj extends EvTaskObj
{
	EvApplyBookMarkObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.IApplyBookMark();
	}
}
