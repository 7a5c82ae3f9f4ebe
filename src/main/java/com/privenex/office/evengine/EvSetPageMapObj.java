/*
 * Stores a page map command with its drawing, position and event options and its row and column
 * margins. When doTask runs, it forwards all six to the engine's page map call.
 */
package com.privenex.office.evengine;

/**
 * Task that sets the page map through the native engine when it is run.
 */
class EvSetPageMapObj extends EvTaskObj
{
	private int m_ePageMapCommand;
	private int m_bDrawContents;
	private int m_ePageMapPosition;
	private int m_bGenerateDrawEvt;
	private int m_nRowMargin;
	private int m_nColMargin;

	EvSetPageMapObj(EvNative a_Native, int a_ePageMapCommand, int a_bDrawContents, int a_ePageMapPosition, int a_bGenerateDrawEvt, int a_nRowMargin, int a_nColMargin)
	{
		super(a_Native);
		m_ePageMapCommand = a_ePageMapCommand;
		m_bDrawContents = a_bDrawContents;
		m_ePageMapPosition = a_ePageMapPosition;
		m_bGenerateDrawEvt = a_bGenerateDrawEvt;
		m_nRowMargin = a_nRowMargin;
		m_nColMargin = a_nColMargin;
	}
	@Override
	void doTask()
	{
		// All six are ints passed by position, so this order must follow the native ISetPageMap
		// parameters.
		Native.ISetPageMap(m_ePageMapCommand, m_bDrawContents, m_ePageMapPosition, m_bGenerateDrawEvt, m_nRowMargin, m_nColMargin);
	}
}
