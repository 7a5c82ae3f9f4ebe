package com.privenex.office.evengine;

/**
 * Task that zooms one step in or out through the native engine when it is run.
 */
class EvZoomInOutObj extends EvTaskObj
{
	private int m_bIn;
	private int m_eKey;

	EvZoomInOutObj(EvNative a_Native, int a_bIn, int a_eKey)
	{
		super(a_Native);
		m_bIn = a_bIn;
		m_eKey = a_eKey;
	}
	@Override
	void doTask()
	{
		Native.IZoomInOut(m_bIn, m_eKey);
	}
}
