package com.privenex.office.evengine;

/**
 * Task that closes the open document through the native engine when it is run.
 */
class EvCloseObj extends EvTaskObj
{
	EvCloseObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.IClose();
	}
}
