/*
 * Keeps the eleven arguments of one zoom request and hands them to the native ISetZoom call in the
 * constructor's order when the worker runs the task.
 */
package com.privenex.office.evengine;

/**
 * Task that sets the zoom through the native engine when it is run.
 */
class EvSetZoomObj extends EvTaskObj
{
	private int m_eZoomType;
	private int m_nScale;
	private int m_nSx;
	private int m_nSy;
	private int m_nEx;
	private int m_nEy;
	private int m_eKey;
	private int m_bStep;
	/**
	 * Flags such as this one are kept as int, the type they are passed to the native call with.
	 */
	private int m_bHaveZoomCenter;
	private int m_nZoomCenterX;
	private int m_nZoomCenterY;

	EvSetZoomObj(EvNative a_Native, int a_eZoomType, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy, int a_eKey, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY)
	{
		super(a_Native);
		m_eZoomType = a_eZoomType;
		m_nScale = a_nScale;
		m_nSx = a_nSx;
		m_nSy = a_nSy;
		m_nEx = a_nEx;
		m_nEy = a_nEy;
		m_eKey = a_eKey;
		m_bStep = a_bStep;
		m_bHaveZoomCenter = a_bHaveZoomCenter;
		m_nZoomCenterX = a_nZoomCenterX;
		m_nZoomCenterY = a_nZoomCenterY;
	}
	@Override
	void doTask()
	{
		// The fields are set only in the constructor, so running the task again repeats the same
		// request.
		Native.ISetZoom(m_eZoomType, m_nScale, m_nSx, m_nSy, m_nEx, m_nEy, m_eKey, m_bStep, m_bHaveZoomCenter, m_nZoomCenterX, m_nZoomCenterY);
	}
}
