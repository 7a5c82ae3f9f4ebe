package com.privenex.office.evengine;

/**
 * Task that suspends or resumes the engine through the native engine when it is run.
 */
class EvThreadSuspendObj extends EvTaskObj
{
	private int m_bSuspend;

	EvThreadSuspendObj(EvNative a_Native, int a_bSuspend)
	{
		super(a_Native);
		m_bSuspend = a_bSuspend;
	}
	@Override
	void doTask()
	{
		Native.IThreadSuspend(m_bSuspend);
	}
}
