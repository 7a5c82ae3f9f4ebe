/*
 * Declares how a fragment sends back a result code with an optional Bundle and receives results,
 * with every code zero or negative.
 */
package com.privenex.service.fragment;

import android.os.Bundle;

public interface IMsgFragmentDataDeliver
{
	class FragmentResultCode
	{
		public static final int RESULT_NONE = -2;
		public static final int RESULT_CANCELED = 0;
		public static final int RESULT_OK = -1;
		/**
		 * Evaluates to -100, and the share codes below give -101 and -102, apart from -2, -1 and
		 * 0.
		 */
		public static final int RESULT_GROUP_LEAVE = RESULT_OK - 99;

		public static final int RESULT_OK_SHARE_SELECT_GROUP = RESULT_OK - 100;
        public static final int RESULT_OK_SHARE_CREATE_GROUP = RESULT_OK - 101;
	}

	public void setResult(int nResultCode);
	
	public void setResult(int nResultCode, Bundle bundle);
	
	public void OnFragmentResult(int nRequestCode, int nResultCode, Bundle bundle);
}
