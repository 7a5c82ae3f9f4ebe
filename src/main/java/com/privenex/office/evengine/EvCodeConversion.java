package com.privenex.office.evengine;

/**
 * The text code conversion the engine is handed when it begins (EvNative.IBeginNative); one
 * instance serves the process.
 */
class EvCodeConversion
{
	private static EvCodeConversion mCodeConversion = null;

	private EvCodeConversion()
	{
	}

	static EvCodeConversion getCodeConversion()
	{
		if (mCodeConversion == null)
			mCodeConversion = new EvCodeConversion();
		return mCodeConversion;
	}
}
