package com.privenex.office.evengine;

/**
 * Task that saves the bookmarks through the native engine when it is run.
 */
class EvSaveBookMarkObj extends EvTaskObj
{
	EvSaveBookMarkObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.ISaveBookMark();
	}
}
