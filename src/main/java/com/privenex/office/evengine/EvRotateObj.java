/*
 * Holds a rotation type and angle given at construction and hands both to Native.IRotate when its
 * task runs.
 */
package com.privenex.office.evengine;

class EvRotateObj extends EvTaskObj
{
	private int m_eRotateType;
	private int m_nAngle;

	EvRotateObj(EvNative a_Native, int a_eRotateType, int a_nAngle)
	{
		super(a_Native);
		m_eRotateType = a_eRotateType;
		m_nAngle = a_nAngle;
	}
	@Override
	void doTask()
	{
		Native.IRotate(m_eRotateType, m_nAngle);
	}
}
