package com.privenex.office.evengine;

/**
 * Task that ends hyperlink mode through the native engine when it is run.
 */
class EvHyperLinkEndObj extends EvTaskObj
{
	EvHyperLinkEndObj(EvNative a_Native)
	{
		super(a_Native);
	}
	@Override
	void doTask()
	{
		Native.IHyperLinkEnd();
	}
}
