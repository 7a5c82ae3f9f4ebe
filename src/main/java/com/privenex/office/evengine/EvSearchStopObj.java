package com.privenex.office.evengine;

/**
 * Task that stops the search through the native engine when it is run.
 */
class EvSearchStopObj extends EvTaskObj
{
	EvSearchStopObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.ISearchStop();
	}
}
