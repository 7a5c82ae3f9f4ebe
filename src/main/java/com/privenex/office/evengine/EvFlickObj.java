package com.privenex.office.evengine;

/**
 * Task that flicks the view with a velocity through the native engine when it is run.
 */
class EvFlickObj extends EvTaskObj
{
	private int m_nVelocityX;
	private int m_nVelocityY;

	EvFlickObj(EvNative a_Native, int a_nVelocityX, int a_nVelocityY)
	{
		super(a_Native);
		m_nVelocityX = a_nVelocityX;
		m_nVelocityY = a_nVelocityY;
	}
	@Override
	void doTask()
	{
		Native.IFlick(m_nVelocityX, m_nVelocityY);
	}
}
