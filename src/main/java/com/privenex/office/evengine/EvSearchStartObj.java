package com.privenex.office.evengine;

/**
 * Task that starts a search through the native engine when it is run.
 */
class EvSearchStartObj extends EvTaskObj
{
	private String m_sFind;
	private int m_bMatchWord;
	private int m_bCase;
	private int m_bDirUp;
	private int m_bFixedZoom;

	EvSearchStartObj(EvNative a_Native, String a_sFind, int a_bMatchWord, int a_bCase, int a_bDirUp, int a_bFixedZoom)
	{
		super(a_Native);
		m_sFind = a_sFind;
		m_bMatchWord = a_bMatchWord;
		m_bCase = a_bCase;
		m_bDirUp = a_bDirUp;
		m_bFixedZoom = a_bFixedZoom;
	}
	@Override
	void doTask()
	{
		Native.ISearchStart(m_sFind, m_bMatchWord, m_bCase, m_bDirUp, m_bFixedZoom);
	}
}
