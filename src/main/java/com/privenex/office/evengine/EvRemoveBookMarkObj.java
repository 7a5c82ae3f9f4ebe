package com.privenex.office.evengine;

/**
 * Task that removes the bookmarks of a file through the native engine when it is run.
 */
class EvRemoveBookMarkObj extends EvTaskObj
{
	private String m_sFilePath;

	EvRemoveBookMarkObj(EvNative a_Native, String a_sFilePath)
	{
		super(a_Native);
		m_sFilePath = a_sFilePath;
	}
	@Override
	void doTask()
	{
		Native.IRemoveBookMark(m_sFilePath);
	}
}
