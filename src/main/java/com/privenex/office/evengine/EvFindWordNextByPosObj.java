package com.privenex.office.evengine;

/**
 * Task that finds the word at a point through the native engine when it is run.
 */
class EvFindWordNextByPosObj extends EvTaskObj
{
	private int m_nXPos;
	private int m_nYPos;

	EvFindWordNextByPosObj(EvNative a_Native, int a_nXPos, int a_nYPos)
	{
		super(a_Native);
		m_nXPos = a_nXPos;
		m_nYPos = a_nYPos;
	}
	@Override
	void doTask()
	{
		Native.IFindWordNextByPos(m_nXPos, m_nYPos);
	}
}
