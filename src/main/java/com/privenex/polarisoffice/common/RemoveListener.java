/*
 * Callback that receives the list position of an item being removed.
 */
package com.privenex.polarisoffice.common;

public interface RemoveListener
{
	public void onRemove(int nPosition);
}
