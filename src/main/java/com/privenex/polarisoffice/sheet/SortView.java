/*
 * Dialog-style activity that collects up to three sort keys, an order for each key and a sort
 * direction for the range read from the engine, then passes them to ISheetSort. onCreate reads the
 * range, wires OK and Cancel, and calls checkButtonStatus, which redraws every button label from
 * the state fields. Each On*Dlg handler shows a list popup by id 23 to 29. onCreateListPopup
 * builds that popup, and its click handler stores the picked index in the matching field and
 * redraws the labels.
 */
package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.R;

public class SortView extends BaseActivity implements EvBaseE.PopupDialogEventType {
	
	private TextView primary, secondary, finaly, direction;

	private EvInterface	mEvInterface		= null;
	private Button		mPrimaryKeyBtn 		= null;
	private Button		mPrimaryTypeBtn		= null;
	private Button		mSecondaryKeyBtn	= null;
	private Button		mSecondaryTypeBtn	= null;
	private Button		mFinalKeyBtn		= null;
	private Button		mFinalTypeBtn 		= null;
	private Button		mDirectionBtn 		= null;
	
	private Button		mOkButton 		= null;
	private Button		mCancelButton 	= null;
	
	/**
	 * MakeKeyData reads this range's row and column bounds, so it must be set before
	 * checkButtonStatus runs at the end of onCreate.
	 */
	EV.RANGE mRange = null;
	
	/**
	 * Id of the popup built most recently. The item click handler and onLocaleChange read it to
	 * know which field to set or which popup to reopen.
	 */
	private int			m_nPopupListType  = 0;
	/**
	 * Index into the sort_direction array. Value 0 makes the key list name columns, and any other
	 * value makes it name rows.
	 */
	private int			m_nSortByRows     = 0;
	/**
	 * Indexes into the sort_type array. A value of 1 makes the matching key negative when OK is
	 * pressed.
	 */
	private int			m_nSortAscKey1    = 0;
	private int			m_nSortAscKey2    = 0;
	private int			m_nSortAscKey3    = 0;
	
	/**
	 * Positions in the MakeKeyData list, where 0 means no key. The primary key starts at 1, the
	 * first column or row of the range.
	 */
	private int			m_nKey1    = 1;
	private int			m_nKey2    = 0;
	private int			m_nKey3    = 0;
	
	private AlertDialog mListPopup = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sort);
        
        setTitle( R.string.dm_sort );
        mEvInterface = EvInterface.getInterface();
        
        mRange = mEvInterface.EV().getRange();
        
        mEvInterface.IGetSortRange( mRange, 0 );
        
        mOkButton = (Button)findViewById( R.id.sort_ok );
        mOkButton.setText( R.string.cm_btn_ok );
        
        mCancelButton = (Button)findViewById( R.id.sort_cancel );
        mCancelButton.setText( R.string.cm_btn_cancel );
        
        mOkButton.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v){
        		
        		// The sign carries the order. For example, key 2 with type index 1 is sent as -2,
        		// while key 0 stays 0 whatever its type.
        		if( m_nSortAscKey1 == 1 )
        		{
        			m_nKey1 = -m_nKey1; 
        		}
        		if( m_nSortAscKey2 == 1 )
        		{
        			m_nKey2 = -m_nKey2;
        		}
        		if( m_nSortAscKey3 == 1 )
        		{
        			m_nKey3 = -m_nKey3;
        		}
        		
        		// 0: sort by rows, 1: sort by columns
        		mEvInterface.ISheetSort( m_nSortByRows > 0 ? 0 : 1, m_nKey1, m_nKey2, m_nKey3 );
        		finish();
        	}
        });
        
        mCancelButton.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v){
        		finish();
        	}
        });
        
        primary = ((TextView) findViewById( R.id.dm_sort_primary_key_text ));
        secondary = ((TextView) findViewById( R.id.dm_sort_secondary_key_text ));
        finaly = ((TextView) findViewById( R.id.dm_sort_final_key_text ));
        direction = ((TextView) findViewById( R.id.dm_sort_direction_text ));
        
        mPrimaryTypeBtn = (Button)findViewById( R.id.primary_type );
        mSecondaryTypeBtn = (Button)findViewById( R.id.secondary_type );
        mFinalTypeBtn = (Button)findViewById( R.id.final_type );
        
        mPrimaryKeyBtn = (Button)findViewById( R.id.primary_key );
        mSecondaryKeyBtn = (Button)findViewById( R.id.secondary_key );
        mFinalKeyBtn = (Button)findViewById( R.id.final_key );
        mDirectionBtn = (Button)findViewById( R.id.direction );
        
        // Fills every button label from the default field values before the user opens any popup.
        checkButtonStatus();
	}
	
	/**
	 * Builds the item list for a key popup: slot 0 is the no-key entry, and slot i names the i-th
	 * column or row of mRange. A key field's value is therefore a position in this array.
	 */
	public String[] MakeKeyData(){
		
		String arKeyData[] = null;
		char strC1[] = new char[10];
		
		int nStart = 0, nEnd = 0, nIndex = 0, nCount = 0, nRC=0;//nRow, nCol
		
		if( m_nSortByRows == 0 )
		{
			// For example, columns 2 to 4 give nCount 3 and a four-slot array.
			nCount = mRange.nCol2 - mRange.nCol1 + 1;
			nStart = mRange.nCol1;
			nEnd = mRange.nCol2;
		}
		else
		{
			nCount = mRange.nRow2 - mRange.nRow1 + 1;
			// Row labels are shown one-based, so range row 0 is listed as row 1.
			nStart = mRange.nRow1 + 1;
			nEnd = mRange.nRow2 + 1;
		}
		arKeyData = new String[nCount > 0 ? nCount + 1 : 1];
		if( nCount > 0 )
		{
			nIndex=0;
			arKeyData[nIndex] = getString( R.string.dm_sort_key_none );
			for( nRC=nStart;nRC<=nEnd;nRC++)
			{
				nIndex++;				
				if( m_nSortByRows == 0 )
				{
					int nColId = nRC;
					// Converts the zero-based column index to letters. For 27, slot 0 becomes 'B',
					// then 27/26-1 = 0 adds 'A' in front, and the next pass gives -1 and stops, so
					// the result is "AB".
					strC1[0] = (char) ( 65 + ( nColId % 26 ) );
					int k = 0;
					while( true )
					{	    			
						nColId /= 26;						
						nColId-=1;						
						if( nColId < 0 )
						{
							// trim drops the unused '\0' slots at the end of the buffer.
							arKeyData[nIndex] = getString( R.string.dm_column) + " " + (new String( strC1 ).trim());
							break;
						}						
						// shift the letters built so far one place right
						for( int j = k + 1; j > 0; j-- )
						{
							strC1[j] = strC1[j - 1];
						}
						strC1[0] = (char) ( 65 + ( nColId % 26 ) );
						k++;
					}
				}
				else
				{
					arKeyData[nIndex] = getString( R.string.dm_row )+ " " +nRC;
				}
			}
		}
		else
		{
			// With an empty range only slot 0 is filled; every key falls back to none so
			// checkButtonStatus reads in-range slots.
			arKeyData[0] = getString( R.string.dm_sort_key_none );
			m_nKey1 = 0;
			m_nKey2 = 0;
			m_nKey3 = 0;
		}
		
		return arKeyData;
		
	}
	//==============================================================================//
	//	List Popup Dialog
	//==============================================================================//
	
	// Dialog ids: 23-25 sort type, 26-28 sort key, 29 sort direction
	@Override
	protected Dialog onCreateDialog(int iDialogID, Bundle bundle)
	{
		Dialog dialog = null;
		switch ( iDialogID )
		{
		case 23:case 24:
		case 25:case 26:
		case 27:case 28:
		case 29:
			dialog = onCreateListPopup( iDialogID );
			break;
		}
		return dialog;
	}
	
	private AlertDialog onCreateListPopup( int nType )
	{
		String[] strArgs;
		int nTitle = 0;
		AlertDialog dialog	= null;
		
		strArgs = null;
		
		// Saved so the shared click listener below knows which field the chosen row belongs to.
		m_nPopupListType = nType;
		
		switch ( m_nPopupListType )
		{
		case 23:case 24:
		case 25:
			strArgs = getResources().getStringArray( R.array.sort_type );
			nTitle = R.string.dm_select_type;
			break;
		case 26:case 27:
		case 28:
			strArgs = MakeKeyData();
			nTitle = R.string.dm_select_row;
			// The title follows the same test as MakeKeyData, so it names columns whenever the
			// list holds columns.
			if( m_nSortByRows <= 0 )
			{
				nTitle = R.string.dm_select_column;
			}
			
			break;
		case 29:
			strArgs = getResources().getStringArray( R.array.sort_direction );
			nTitle = R.string.dm_select_direction;
			break;
		}
		
		if( nTitle != 0 && strArgs != null )
		{

			mListPopup = dialog = new AlertDialog.Builder( this )
			.setTitle( nTitle )
			.setItems( strArgs, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which)
				{
					switch ( m_nPopupListType )
					{
					   case 23:
						   m_nSortAscKey1 = which;
 						   break;
					   case 24:
						   m_nSortAscKey2 = which;
						   break;
					   case 25:
						   m_nSortAscKey3 = which;					   					   
						   break;
					   case 26:
						   m_nKey1 = which;						 
						   break;
					   case 27:
						   m_nKey2 = which;
						   break;
					   case 28:
						   m_nKey3 = which;						  
						   break;
					   case 29:
						   // Switching direction swaps the key list between columns and rows, so
						   // the old key positions no longer mean the same thing. The keys are
						   // therefore reset to the first entry plus two empty keys.
						   if( m_nSortByRows != which )
						   {
							   m_nSortByRows = which;
							   m_nKey1 = 1;
							   m_nKey2 = 0;
							   m_nKey3 = 0;
						   }
						   break;
					   default:
						   break;
					}
					// Redraws the labels after every pick, including a pick that changes nothing.
					checkButtonStatus();
				}
			}
			).create();
			
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int iDialogID, Dialog dialog)
	{
		super.onPrepareDialog(iDialogID, dialog);
		
		switch(iDialogID)
		{
		case 23:case 24:
		case 25:case 26:
		case 27:case 28:
		case 29:

			// Removing the dialog from the activity's managed set makes the next showDialog for
			// this id call onCreateDialog again. The items are then rebuilt from the current
			// direction, range and locale instead of being reused.
			removeDialog(iDialogID);
			break;
			
		default:
			break;
		}
	}
	
	public void checkButtonStatus()
	{	
		String[] strDirectionArgs = getResources().getStringArray( R.array.sort_direction );
		String[] strTypeArgs = getResources().getStringArray( R.array.sort_type );
		// MakeKeyData can reset the key fields to 0 on an empty range, so it runs before those
		// fields are used as indexes below.
		String[] strKeyArgs = MakeKeyData();
		
		// Each field is used directly as an array index, so its value must stay within the array
		// it points into.
		mDirectionBtn.setText( strDirectionArgs[m_nSortByRows].toString() );
		mPrimaryTypeBtn.setText( strTypeArgs[m_nSortAscKey1].toString() );
		mSecondaryTypeBtn.setText( strTypeArgs[m_nSortAscKey2].toString() );
		mFinalTypeBtn.setText( strTypeArgs[m_nSortAscKey3].toString() );
		
		mPrimaryKeyBtn.setText( strKeyArgs[m_nKey1].toString() );
		mSecondaryKeyBtn.setText( strKeyArgs[m_nKey2].toString() );
		mFinalKeyBtn.setText( strKeyArgs[m_nKey3].toString() );
	}
	
	/**
	 * View click handlers: each one opens the popup whose id matches the field it edits.
	 */
	public void OnKeyDlg_1( View v )
	{
		showDialog( 26 );
	}
	
	public void OnKeyDlg_2( View v )
	{
		showDialog( 27 );
	}
	
	public void OnKeyDlg_3( View v )
	{
		showDialog( 28 );
	}
	
	public void OnTypeDlg_1( View v )
	{
		showDialog( 23 );
	}
	
	public void OnTypeDlg_2( View v )
	{
		showDialog( 24 );
	}
	
	public void OnTypeDlg_3( View v )
	{
		showDialog( 25 );
	}
	
	public void OnDirectionDlg( View v )
	{
		showDialog( 29 );
	}

	@Override
	public void onLocaleChange( int nLocaleID )
	{
		setTitle( R.string.dm_sort );
		
		primary.setText( R.string.dm_sort_primary_key );
	    secondary.setText( R.string.dm_sort_secondary_key );
	    finaly.setText( R.string.dm_sort_final_key );
	    direction.setText( R.string.dm_sort_direction );
	    checkButtonStatus();
	    
        mOkButton.setText( R.string.cm_btn_ok );
        mCancelButton.setText( R.string.cm_btn_cancel);
        
        // An open popup still shows strings from the old locale. It is closed and shown again by
        // id, and because onPrepareDialog removed it, the popup is rebuilt with the new locale's
        // strings.
        if( null != mListPopup && mListPopup.isShowing() )
        {
        	mListPopup.dismiss();
        	showDialog( m_nPopupListType );
        }
	}
}
