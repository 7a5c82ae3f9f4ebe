package com.privenex.office.evengine;

/**
 * Task that sets the view mode through the native engine when it is run.
 */
class EvSetViewModeObj extends EvTaskObj
{
	private int m_eViewMode;

	EvSetViewModeObj(EvNative a_Native, int a_eViewMode)
	{
		super(a_Native);
		m_eViewMode = a_eViewMode;
	}
	@Override
	void doTask()
	{
		Native.ISetViewMode(m_eViewMode);
	}
}
