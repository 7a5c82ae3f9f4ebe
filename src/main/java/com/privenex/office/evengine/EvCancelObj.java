package com.privenex.office.evengine;

/**
 * Task that cancels the engine's current work through the native engine when it is run.
 */
class EvCancelObj extends EvTaskObj
{
	EvCancelObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.ICancel();
	}
}
