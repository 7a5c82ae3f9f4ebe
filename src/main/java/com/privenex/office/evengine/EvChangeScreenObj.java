package com.privenex.office.evengine;

/**
 * Task that resizes the screen; the two trailing native arguments are 0, as in EvCompInterfaceMsg through the native engine when it is run.
 */
class EvChangeScreenObj extends EvTaskObj
{
	private int m_bLandScape;
	private int m_nWidth;
	private int m_nHeight;

	EvChangeScreenObj(EvNative a_Native, int a_bLandScape, int a_nWidth, int a_nHeight)
	{
		super(a_Native);
		m_bLandScape = a_bLandScape;
		m_nWidth = a_nWidth;
		m_nHeight = a_nHeight;
	}
	@Override
	void doTask()
	{
		Native.IChangeScreen(m_bLandScape, m_nWidth, m_nHeight, 0, 0);
	}
}
