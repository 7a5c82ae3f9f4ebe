/*
 * Keeps one shared cache of per-level limits and refreshes it from the server. requestBMInfoData
 * registers this object as the HTTP listener and then sends the request. A result with code 0
 * replaces the matching cached entries and persists them, while failures leave whatever was loaded
 * from preferences in place.
 */
package com.privenex.common.polink;

import android.util.SparseArray;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.policy.PoResultBMInfoData;

public class PoLinkBMInfo implements PoLinkHttpInterface.OnHttpBMInfoListener
{
    private static PoLinkBMInfo mPoLinkBMInfo = null;
    private PoLinkBMInfoData mBmInfoData = new PoLinkBMInfoData();

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * from each building one.
     */
    public static PoLinkBMInfo getInstance()
    {
        if (mPoLinkBMInfo == null )
        {
            synchronized (PoLinkBMInfo.class) {
                if ( mPoLinkBMInfo== null ) {
                    mPoLinkBMInfo = new PoLinkBMInfo();
                }
            }
        }
        return mPoLinkBMInfo;
    }

    private PoLinkBMInfo()
    {
    }

    /**
     * Returns null when no entry exists for the level.
     */
    public PoLinkBMInfoData.BMInfo getBMInfo(int userLevel)
    {
    	return mBmInfoData.getBMInfoData(userLevel);
    }

    public SparseArray<PoLinkBMInfoData.BMInfo> getBMInfoList()
    {
    	return mBmInfoData.getBMInfoArray();
    }

    public void requestBMInfoData()
    {
    	PoLinkHttpInterface.getInstance().setOnHttpBMInfoListener(this);
    	PoLinkHttpInterface.getInstance().IHttpGetBMInfo();
    }

	@Override
	public void OnHttpBMInfoResult(PoResultBMInfoData bmInfoData) {

		if (bmInfoData.resultCode == 0)
		{
			mBmInfoData.updateBMInfoData(bmInfoData.businessModelDTOList);
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult)
	{
	}
}
