/*
 * Creates the app's progress and alert dialogs through one lazily made shared instance. Each
 * progress dialog is indeterminate and cannot be cancelled by an outside touch. Each ties its
 * cancel to a different action: the save dialog cancels the engine operation, the search dialog
 * stops the search, and the open dialog finishes its activity. AlertConfirm posts an OK-only
 * message box to the activity's UI thread.
 */
package com.privenex.polarisoffice.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

public class DlgFactory implements EvBaseE.PopupDialogEventType
{	
	protected static DlgFactory		mDlgFactory		= null;
	
	private DlgFactory()
	{
		
	}
	
	public static final DlgFactory getInstance()
	{
		// The instance is made on first use, and every later call returns that same object.
		if( mDlgFactory == null )
		{
			mDlgFactory = new DlgFactory();
		}
		return mDlgFactory;
	}
	
	/*
	 * Create Open Progress
	 */
	public OpenProgressDlg createOpenProgressDlg( Activity activity, String strTitle )
	{
		return new OpenProgressDlg( activity, strTitle );
	}
	
	public SearchProgressDlg createSearchProgressDlg(Activity activity)
	{
		return new SearchProgressDlg(activity);
		
	}
	
	public SaveProgressDlg createSaveProgressDlg(Activity activity)
	{
		return new SaveProgressDlg(activity);
	}
	
	/*
	 * DisMiss Progress Dialog
	 */
	public void dismisProgress(Activity activity, int id)
	{
		try
		{
			// An IllegalArgumentException from the removal is ignored, so this can be called for
			// an id that has no dialog to remove.
			activity.removeDialog( id );
		}
		catch( IllegalArgumentException e )
		{
		}
	}
	
	public class SaveProgressDlg extends ProgressDialog
	{
		SaveProgressDlg(final Activity activity)
		{
			super(activity);
			setMessage(activity.getResources().getString(R.string.dm_progress_saving));
			
			// The vendor check only adds a short toast before the dialog shows.
			if( Utils.isPanasonicVender( activity ) )
				Toast.makeText( activity, activity.getResources().getString(R.string.pn_save_information), Toast.LENGTH_SHORT ).show();
			
			setIndeterminate( true );						// 무한바 
			setCancelable( true );							// 백키유무
			setCanceledOnTouchOutside( false );				// 외부터치로 Cancel 유무
			setOnCancelListener( new OnCancelListener()
			{
				@Override
				public void onCancel( DialogInterface dialog )
				{
					// Runs when the dialog is cancelled and hands the cancel on to the engine.
					EvInterface.getInterface().ICancel();
				}
			} );
			setOnKeyListener( new OnKeyListener()			// 백키 입력 차단
			{
				@Override
				public boolean onKey( DialogInterface arg0 , int keyCode , KeyEvent event )
				{
					boolean bRet = false;
					// Only the back key is consumed. Every other key returns false and gets the
					// dialog's default handling.
					switch( keyCode )
					{
						case KeyEvent.KEYCODE_BACK:
							bRet = true;
							break;
					}
					return bRet;
				}
			} );
		}
	}
	
	public class OpenProgressDlg extends ProgressDialog
	{
		Activity mActivity;
		OpenProgressDlg( Activity activity, String strFileName )
		{
			super(activity);
			
			mActivity = activity;
			
			setMessage( activity.getResources().getString(R.string.dm_progress_loading) );
			// The factory's strTitle arrives here and is shown as the dialog title.
			setTitle( strFileName );
			setIndeterminate( true );						// 무한바 
			setCancelable( true );							// 백키유무
			setCanceledOnTouchOutside( false );				// 외부터치로 Cancel 유무
			setOnCancelListener(new OnCancelListener() 
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					// Cancelling the load closes the activity that showed the dialog.
					mActivity.finish();
				}
			});
		}
	}
	
	public class SearchProgressDlg extends ProgressDialog
	{
		SearchProgressDlg( Activity activity )
		{
			super(activity);
			setMessage( activity.getResources().getString(R.string.dm_progress_searching) );
			setIndeterminate( true );						// 무한바
			setCancelable( true );							// 백키유무
			setCanceledOnTouchOutside( false );				// 외부터치로 Cancel 유무
			setOnCancelListener(new OnCancelListener() 
			{
				@Override
				public void onCancel(DialogInterface dialog) 
				{
					// Cancelling asks the engine to stop the running search.
					EvInterface.getInterface().ISearchStop();
				}
			});
		}
	}
	
	public void AlertConfirm( Activity activity, String aContent )
	{
		final class MyRunnable implements Runnable {
			
			String mContent;
			Context mContext;
			
			MyRunnable( Context context, String aContent)
			{
				mContext = context;
				mContent = aContent;
			}
			
			@Override
			public void run()
			{
				AlertDialog.Builder ab = new AlertDialog.Builder( mContext );
				ab.setMessage( mContent );
				ab.setPositiveButton( mContext.getResources().getString( R.string.cm_btn_ok ) , null);
				AlertDialog dlg = ab.create();
				dlg.setCanceledOnTouchOutside( false );
				dlg.show();
			}
		};
		
		// The dialog is built and shown on the UI thread, so callers can use this from a worker
		// thread. The OK button has no listener, so it only dismisses the dialog.
		activity.runOnUiThread( new MyRunnable( activity, aContent ) );
	}	
}
