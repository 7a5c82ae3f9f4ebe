/*
 * Stores everything needed to open a document: the file path, view size, load type, start and
 * dialog positions, text options, locale, orientation, and three extra paths. When doTask runs, it
 * passes all sixteen values to the engine's open call.
 */
package com.privenex.office.evengine;

/**
 * Task that opens a document through the native engine when it is run.
 */
class EvOpenObj extends EvTaskObj
{
	private String m_sFilePath;
	private int m_nWidth;
	private int m_nHeight;
	private int m_eLoadType;
	private int m_nStartX;
	private int m_nStartY;
	private int m_nDlgX;
	private int m_nDlgY;
	private int m_nRomaji;
	private int m_nOptionEnc;
	private int m_nOptionTab;
	private int m_nLocale;
	/**
	 * Kept as an int flag, because that is the type the native call takes.
	 */
	private int m_bLandScape;
	private String m_sTempPath;
	private String m_sBookMarkPath;
	private String m_sBookClipPath;

	EvOpenObj(EvNative a_Native, String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_nStartX, int a_nStartY, int a_nDlgX, int a_nDlgY, int a_nRomaji, int a_nOptionEnc, int a_nOptionTab, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath)
	{
		super(a_Native);
		m_sFilePath = a_sFilePath;
		m_nWidth = a_nWidth;
		m_nHeight = a_nHeight;
		m_eLoadType = a_eLoadType;
		m_nStartX = a_nStartX;
		m_nStartY = a_nStartY;
		m_nDlgX = a_nDlgX;
		m_nDlgY = a_nDlgY;
		m_nRomaji = a_nRomaji;
		m_nOptionEnc = a_nOptionEnc;
		m_nOptionTab = a_nOptionTab;
		m_nLocale = a_nLocale;
		m_bLandScape = a_bLandScape;
		m_sTempPath = a_sTempPath;
		m_sBookMarkPath = a_sBookMarkPath;
		m_sBookClipPath = a_sBookClipPath;
	}
	@Override
	void doTask()
	{
		// Thirteen int arguments sit between the path and the three trailing strings, so two
		// swapped values of the same type would still compile. Keep this order matched to the
		// constructor and to the native IOpen parameters.
		Native.IOpen(m_sFilePath, m_nWidth, m_nHeight, m_eLoadType, m_nStartX, m_nStartY, m_nDlgX, m_nDlgY, m_nRomaji, m_nOptionEnc, m_nOptionTab, m_nLocale, m_bLandScape, m_sTempPath, m_sBookMarkPath, m_sBookClipPath);
	}
}
