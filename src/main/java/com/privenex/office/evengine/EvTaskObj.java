package com.privenex.office.evengine;

/**
 * One engine command for EvCompInterfaceThread's worker: it keeps the arguments of the call, and
 * doTask makes the native call on the worker thread.
 */
abstract class EvTaskObj
{
	protected EvNative Native;

	EvTaskObj(EvNative a_Native)
	{
		Native = a_Native;
	}

	abstract void doTask();
}
