/*
 * Shows the navigation drawer's sync area, a title and an icon that reflect being offline, a
 * pending-sync reminder, a sync in progress, or a finished sync. The fragment is the view for a
 * presenter made in onCreate. Public entry points such as checkSyncStatusArea,
 * startSyncProgressArea and StopSyncProgressArea forward to that presenter. The presenter asks
 * isNetworkEnabled and isSyncEventRemind back on this fragment and then calls one onSetStatus
 * method. Those methods write to the views bound in onCreateView, so they must run only after it.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

/*******************************************************
 * 
 * 내비게이션 동기화 영역 레이아웃 View
 * 
 ******************************************************/

public class FmtHomeNavigatorSync extends FmtPoCloudLogBase implements FmtHomeNavigatorSyncPresenter.FmtHomeNavigatorSyncView
{
	private RelativeLayout mRlSync;
	private TextView mTvTitle;
	private ImageView mSyncIcon;
	private FmtHomeNavigatorSyncPresenter mPresenter;
	/**
	 * Optional and null until setListener is called; clicks check for null before notifying.
	 */
	private FmtHomeNavigatorSyncListener mListener;
	/**
	 * Loaded once in onCreate and reused by every start. onSetStatusComplete checks whether it is
	 * still attached to the icon to tell a finished sync from an idle one.
	 */
	private Animation mRotateAnim = null;
	
	private static final String TAG = FmtHomeNavigatorSync.class.getSimpleName();
	
	public interface FmtHomeNavigatorSyncListener
	{
		void onClickSynchronize();
	}
	
	public void setListener( FmtHomeNavigatorSyncListener listener )
	{
		mListener = listener;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		mRotateAnim = AnimationUtils.loadAnimation( getActivity(), R.anim.rotation );
		// The presenter keeps this fragment as its view, so every status callback below is driven
		// from it.
		mPresenter = new FmtHomeNavigatorSyncPresenterImpl( this );
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		mUIController = onFragmentBinded( TAG, this );
	}
	
	@SuppressWarnings( "deprecation" )
	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.fmt_home_navigator_sync, null );

		mRlSync = (RelativeLayout)view.findViewById( R.id.rlSync );
		mTvTitle = (TextView)view.findViewById( R.id.tvSyncTitle );
		mSyncIcon = (ImageView)view.findViewById( R.id.ivSyncIcon );
		
		mRlSync.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick( View v )
			{
				onClickSync( v );
			}
		} );
		
		// Only the icon starts a sync; see onClickSyncIcon.
		mSyncIcon.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick( View v )
			{
				onClickSyncIcon( v );
			}
		} );
		
		return view;
	}
	
	public void onClickSync( View v )
	{
		
	}
	
	public void onClickSyncIcon( View v )
	{
		// When offline the tap is ignored: no spinner starts and the listener is not told. The
		// spinner starts first so the progress state is already shown when the listener runs.
		if( DeviceUtil.isNetworkEnable( getActivity() ) )
		{
			startSyncProgressArea();
			if( mListener != null )
			{
				mListener.onClickSynchronize();
			}
		}
	}
	
	public void checkSyncStatusArea()
	{
		mPresenter.checkSyncStatusArea();
	}
	
	public void startSyncProgressArea()
	{
		mPresenter.startSyncProgressArea();
	}
	
	@Override
	public void onSetStatusStart()
	{
		mSyncIcon.setImageResource( R.drawable.ico_sync_selector );
		// Starting the rotation attaches mRotateAnim to the icon, and onSetStatusComplete later
		// relies on that.
		mSyncIcon.startAnimation( mRotateAnim );
		mTvTitle.setText( R.string.message_sync_process );
		mTvTitle.setTextColor( getResources().getColor( R.color.navi_menu_text_sync ) );
	}

	@Override
	public void onSetStatusDisconnected()
	{
		mSyncIcon.setImageResource( R.drawable.navi_ico_disconnected );
		mSyncIcon.setVisibility( View.VISIBLE );
		// Stops any spin left running by an earlier start.
		mSyncIcon.clearAnimation();
		mTvTitle.setText( R.string.cm_err_network_connect );
		mTvTitle.setTextColor( getResources().getColor( R.color.navi_menu_text_sync_disconnected ) );
	}

	@Override
	public void onSetStatusEventRemind()
	{
		mSyncIcon.setImageResource( R.drawable.navi_ico_required );
		mSyncIcon.setVisibility( View.VISIBLE );
		mSyncIcon.clearAnimation();
		mTvTitle.setText( R.string.need_to_synchronize );
		mTvTitle.setTextColor( getResources().getColor( R.color.navi_menu_text_sync_disconnected ) );
	}

	@Override
	public void onSetStatusNormal()
	{
		mSyncIcon.setPressed( false );
		mSyncIcon.setImageResource( R.drawable.ico_sync_selector );
		mSyncIcon.clearAnimation();
		mTvTitle.setTextColor( getResources().getColor( R.color.navi_menu_text_sync ) );
		mTvTitle.setText( R.string.synchronize );
	}

	@Override
	public void onSetStatusComplete()
	{
		// getAnimation is non-null only while a rotation started by onSetStatusStart is still
		// attached. The completion text therefore appears only after a started sync; otherwise
		// icon and text stay as they were and only the animation is cleared.
		if( mSyncIcon.getAnimation() != null )
		{
			mSyncIcon.setPressed( false );
			mSyncIcon.setImageResource( R.drawable.ico_sync_selector );
			mTvTitle.setText( R.string.message_sync_complete );
			mTvTitle.setTextColor( getResources().getColor( R.color.navi_menu_text_sync ) );
		}
		mSyncIcon.clearAnimation();
	}
	
	public void StopSyncProgressArea()
	{
		// mRlSync is set in onCreateView, so nothing is scheduled before the views exist. The
		// presenter call runs 500 ms later on a Handler bound to the calling thread's Looper.
		if( mRlSync != null )
		{
			new Handler().postDelayed( new Runnable()
			{

				@Override
				public void run()
				{
					// Skips the update if the fragment lost its activity during the delay.
					if( getActivity() != null && mSyncIcon != null )
					{
						mPresenter.stopSyncProgressArea();
					}
				}
			}, 500 );
		}
	}
	
	public void setSyncInfo()
	{
		// Guest users get no sync area at all; GONE also removes the space it took.
		if( PoLinkUserInfo.getInstance().isGuestUser() )
		{
			mRlSync.setVisibility( View.GONE );
		}
		else
		{
			mRlSync.setVisibility( View.VISIBLE );
		}
	}

	@Override
	public boolean isNetworkEnabled()
	{
		return DeviceUtil.isNetworkEnable( getActivity() );
	}

	@Override
	public boolean isSyncEventRemind()
	{
		// Delegates the reminder check to the drive utility using the host activity.
		return PoLinkDriveUtil.isSyncEventRemind( mActivity);
	}
}
