package com.privenex.office.evengine;

/**
 * Task that finds the next word through the native engine when it is run.
 */
class EvFindWordNextObj extends EvTaskObj
{
	private int m_bDirUp;

	EvFindWordNextObj(EvNative a_Native, int a_bDirUp)
	{
		super(a_Native);
		m_bDirUp = a_bDirUp;
	}
	@Override
	void doTask()
	{
		Native.IFindWordNext(m_bDirUp);
	}
}
