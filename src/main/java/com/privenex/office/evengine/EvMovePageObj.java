package com.privenex.office.evengine;

/**
 * Task that moves to a page through the native engine when it is run.
 */
class EvMovePageObj extends EvTaskObj
{
	private int m_eMoveType;
	private int m_nPage;

	EvMovePageObj(EvNative a_Native, int a_eMoveType, int a_nPage)
	{
		super(a_Native);
		m_eMoveType = a_eMoveType;
		m_nPage = a_nPage;
	}
	@Override
	void doTask()
	{
		Native.IMovePage(m_eMoveType, m_nPage);
	}
}
