/*
 * Offers a static Toast(msg) call whose body is empty.
 */
package com.privenex.common.kinsis;

public class LogToast 
{
	@SuppressWarnings("unused")
	public static void Toast(final String msg)
	{
	}

}
