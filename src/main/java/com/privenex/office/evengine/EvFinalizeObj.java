package com.privenex.office.evengine;

/**
 * Task that shuts the engine down; it is the last task the worker runs through the native engine when it is run.
 */
class EvFinalizeObj extends EvTaskObj
{
	EvFinalizeObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.IFinalize();
	}
}
