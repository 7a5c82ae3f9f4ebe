package com.privenex.office.evengine;

/**
 * Task that follows a hyperlink at a point through the native engine when it is run.
 */
class EvHyperLinkObj extends EvTaskObj
{
	private int m_eType;
	private int m_nXPos;
	private int m_nYPos;

	EvHyperLinkObj(EvNative a_Native, int a_eType, int a_nXPos, int a_nYPos)
	{
		super(a_Native);
		m_eType = a_eType;
		m_nXPos = a_nXPos;
		m_nYPos = a_nYPos;
	}
	@Override
	void doTask()
	{
		Native.IHyperLink(m_eType, m_nXPos, m_nYPos);
	}
}
