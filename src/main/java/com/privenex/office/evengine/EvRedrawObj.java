package com.privenex.office.evengine;

/**
 * Task that redraws the view through the native engine when it is run.
 */
class EvRedrawObj extends EvTaskObj
{
	EvRedrawObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.IReDraw();
	}
}
