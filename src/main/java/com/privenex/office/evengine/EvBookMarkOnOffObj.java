package com.privenex.office.evengine;

/**
 * Task that turns the bookmarks on or off through the native engine when it is run.
 */
class EvBookMarkOnOffObj extends EvTaskObj
{
	private int m_bOn;

	EvBookMarkOnOffObj(EvNative a_Native, int a_bOn)
	{
		super(a_Native);
		m_bOn = a_bOn;
	}
	@Override
	void doTask()
	{
		Native.IBookMarkOnOff(m_bOn);
	}
}
