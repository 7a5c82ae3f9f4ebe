/*
 * Debug logging entry whose body ignores both arguments.
 */
package com.privenex.push;

public class PushLog{
	public static void d(String tag, String log)
	{
	}
}
