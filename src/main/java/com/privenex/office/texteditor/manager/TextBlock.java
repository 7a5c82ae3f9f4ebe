package com.privenex.office.texteditor.manager;

/**
 * One block of a text file in TextBufferManager: where it starts in the file and how many chars
 * it holds.
 */
public class TextBlock {
	public int m_nOffset = 0;
	public int m_nCharCount = 0;
}
