package com.privenex.office.evengine;

/**
 * Task that changes the view mode through the native engine when it is run.
 */
class EvChangeViewMode extends EvTaskObj
{
	private int m_eViewMode;
	private int m_nWidth;
	private int m_nHeight;
	private int m_bDraw;

	EvChangeViewMode(EvNative a_Native, int a_eViewMode, int a_nWidth, int a_nHeight, int a_bDraw)
	{
		super(a_Native);
		m_eViewMode = a_eViewMode;
		m_nWidth = a_nWidth;
		m_nHeight = a_nHeight;
		m_bDraw = a_bDraw;
	}
	@Override
	void doTask()
	{
		Native.IChangeViewMode(m_eViewMode, m_nWidth, m_nHeight, m_bDraw);
	}
}
