package com.privenex.office.evengine;

/**
 * Task that removes all bookmarks through the native engine when it is run.
 */
class EvRemoveAllBookMarkObj extends EvTaskObj
{
	EvRemoveAllBookMarkObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.IRemoveAllBookMark();
	}
}
