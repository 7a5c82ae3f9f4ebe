package com.privenex.office.evengine;

/**
 * Task that asks for page thumbnails through the native engine when it is run.
 */
class EvThumbnailObj extends EvTaskObj
{
	private int m_eMode;
	private int m_nPages;
	private int m_nWidth;
	private int m_nHeight;
	private int m_nStartPage;

	EvThumbnailObj(EvNative a_Native, int a_eMode, int a_nPages, int a_nWidth, int a_nHeight, int a_nStartPage)
	{
		super(a_Native);
		m_eMode = a_eMode;
		m_nPages = a_nPages;
		m_nWidth = a_nWidth;
		m_nHeight = a_nHeight;
		m_nStartPage = a_nStartPage;
	}
	@Override
	void doTask()
	{
		Native.IThumbnail(m_eMode, m_nPages, m_nWidth, m_nHeight, m_nStartPage);
	}
}
