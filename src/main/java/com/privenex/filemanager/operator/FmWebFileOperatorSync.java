/*
 * A web-file operator that rebuilds its list synchronously and skips the rebuild while an async
 * operation is flagged.
 */
package com.privenex.filemanager.operator;

import android.content.Context;

public class FmWebFileOperatorSync extends FmWebFileOperator
{
	public FmWebFileOperatorSync( Context a_oContext, boolean a_bFolderOnly )
	{
		super( a_oContext, a_bFolderOnly );
	}

	@Override
	protected void updateList()
	{
		if ( FmFileOperatorStatus.getAsyncOperation() == true )
			return;

		mFileListData.m_oFileAdapter.clearList();

		int nRet = makeWebFileList();

		if( nRet == 0 )
			nRet = 256;


		// A registered async target operator is refreshed too, and event 256 is sent before this
		// list's own result and event 1.
		FmFileOperator oTargetOperator = FmFileOperatorStatus.getAsyncTargetOperator();

		if( oTargetOperator != null )
		{
			oTargetOperator.updateFileList();

			sendOperationEvent( 256, 0, null );
		}

		if( mFileListData.m_oFileAdapter.getCount() > 0 )
			mFileListData.m_oFileAdapter.sortFileList();

		sendOperationEvent( nRet, 0, null );
		sendOperationEvent( 1, 0, null );
	}
}
