/*
 * Stores the screen size, font, module, file type, margin, colour type and dpi when it is built,
 * and passes them unchanged, in the same order, to the engine's initialise call when doTask runs.
 */
package com.privenex.office.evengine;

/**
 * Task that initialises the engine through the native engine when it is run.
 */
class EvInitializeObj extends EvTaskObj
{
	private int m_nWidth;
	private int m_nHeight;
	private int m_nLogFont;
	private int m_nModule;
	private int m_nFileType;
	private int m_nMargin;
	private int m_nColorType;
	private int m_nDpi;

	EvInitializeObj(EvNative a_Native, int a_nWidth, int a_nHeight, int a_nLogFont, int a_nModule, int a_nFileType, int a_nMargin, int a_nColorType, int a_nDpi)
	{
		super(a_Native);
		m_nWidth = a_nWidth;
		m_nHeight = a_nHeight;
		m_nLogFont = a_nLogFont;
		m_nModule = a_nModule;
		m_nFileType = a_nFileType;
		m_nMargin = a_nMargin;
		m_nColorType = a_nColorType;
		m_nDpi = a_nDpi;
	}
	@Override
	void doTask()
	{
		// All eight arguments are ints matched by position, so two swapped values would still
		// compile; keep this order in step with the native IInitialize parameters.
		Native.IInitialize(m_nWidth, m_nHeight, m_nLogFont, m_nModule, m_nFileType, m_nMargin, m_nColorType, m_nDpi);
	}
}
