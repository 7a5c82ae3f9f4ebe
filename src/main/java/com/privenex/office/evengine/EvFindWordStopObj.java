package com.privenex.office.evengine;

/**
 * Task that stops finding words through the native engine when it is run.
 */
class EvFindWordStopObj extends EvTaskObj
{
	EvFindWordStopObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.IFindWordStop();
	}
}
