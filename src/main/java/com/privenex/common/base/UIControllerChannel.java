/*
 * Callbacks for fragments binding to and unbinding from a tagged controller.
 */
package com.privenex.common.base;

public interface UIControllerChannel
{
	public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment);

	public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment);
}
