/*
 * Chooses which sync state the view shows by asking the view itself for network and reminder
 * status and then calling one of its onSetStatus methods. It holds no state besides the view
 * reference.
 */
package com.privenex.service.fragment;

public class FmtHomeNavigatorSyncPresenterImpl implements FmtHomeNavigatorSyncPresenter
{
	private FmtHomeNavigatorSyncView mFmtHomeNavigatorSyncView;
	
	public FmtHomeNavigatorSyncPresenterImpl(FmtHomeNavigatorSyncView fmtHomeNavigatorSyncView)
	{
		mFmtHomeNavigatorSyncView = fmtHomeNavigatorSyncView;
	}

	@Override
	public void checkSyncStatusArea()
	{
		// Network is checked first, so being offline with a pending reminder still shows the
		// disconnected state.
		if( !mFmtHomeNavigatorSyncView.isNetworkEnabled() )
		{
			mFmtHomeNavigatorSyncView.onSetStatusDisconnected();
		}
		else if( mFmtHomeNavigatorSyncView.isSyncEventRemind() )
		{
			mFmtHomeNavigatorSyncView.onSetStatusEventRemind();
		}
		else
		{
			mFmtHomeNavigatorSyncView.onSetStatusNormal();
		}
	}

	@Override
	public void startSyncProgressArea() 
	{
		mFmtHomeNavigatorSyncView.onSetStatusStart();
	}

	@Override
	public void stopSyncProgressArea()
	{
		// After a sync, a pending reminder wins over the completion message; the network is not
		// checked again here.
		if( mFmtHomeNavigatorSyncView.isSyncEventRemind() )
		{
			mFmtHomeNavigatorSyncView.onSetStatusEventRemind();
		}
		else
		{
			mFmtHomeNavigatorSyncView.onSetStatusComplete();
		}
	}
}
