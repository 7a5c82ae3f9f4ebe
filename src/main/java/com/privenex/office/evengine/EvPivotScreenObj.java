package com.privenex.office.evengine;

/**
 * Task that turns the screen through the native engine when it is run.
 */
class EvPivotScreenObj extends EvTaskObj
{
	private int m_bLandScape;
	private int m_nWidth;
	private int m_nHeight;

	EvPivotScreenObj(EvNative a_Native, int a_bLandScape, int a_nWidth, int a_nHeight)
	{
		super(a_Native);
		m_bLandScape = a_bLandScape;
		m_nWidth = a_nWidth;
		m_nHeight = a_nHeight;
	}
	@Override
	void doTask()
	{
		Native.IPivotScreen(m_bLandScape, m_nWidth, m_nHeight);
	}
}
