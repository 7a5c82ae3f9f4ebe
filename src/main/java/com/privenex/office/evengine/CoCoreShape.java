package com.privenex.office.evengine;

/**
 * The selected shape, as the engine reports its graphic attributes.
 */
public class CoCoreShape
{
	private final EV.BWP_GRAP_ATTR_INFO mGrapAttrInfo;

	public CoCoreShape(EV.BWP_GRAP_ATTR_INFO a_oGrapAttrInfo)
	{
		mGrapAttrInfo = a_oGrapAttrInfo;
	}
}
