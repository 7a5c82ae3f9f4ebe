/*
 * Shows a two-row list of cloud storage services and, when a row is tapped while the network is
 * up, opens AddAccountEdit for that service and waits for its result. setAccountList fills an
 * AccountAdapter with AccountListItem rows once in onCreate, and the row's text decides which
 * account type and request code go to the edit screen. An OK result from either request sets an OK
 * result here and closes the screen. A CloseReceiver, registered in onCreate and unregistered in
 * onDestroy, closes the screen on a broadcast, while onConfigurationChanged reapplies orientation
 * and relabels texts when the locale changes.
 */
package com.privenex.common.account;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;

public class AddAccount extends ListActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, where
     * both lead to the same handling.
     */
    private static final int DIALOG_ADD_GOOGLE = 100;
    private static final int DIALOG_ADD_BOXNET = 200;

    private LinearLayout mButtonBar = null;
    private CloseReceiver mCloseReceiver;
    private AlertDialog mPopupDialog = null;
    private AlertDialog mAddAccountDialog = null;
	
    /**
     * Last applied orientation and locale type; onConfigurationChanged compares against them so it
     * redoes work only when one actually changes.
     */
    private int m_nOrientation 	= 0;
	private int m_nLocaleCode 	= 0;
	
	/**
	 * One toast kept for reuse, created on first use so later messages replace its text instead of
	 * stacking new toasts.
	 */
	private Toast	m_oToastMsg = null;
	private TextView m_oTitle 	= null;
	
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        
        setContentView(R.layout.cm_account_button);
        m_oTitle = (TextView) findViewById(R.id.tv_account_button);
        m_oTitle.setText(R.string.cm_account_select_service);

		// Registered here and unregistered in onDestroy; the pair must stay balanced, since
		// unregistering a receiver that was never registered throws.
		IntentFilter closeFilter = new IntentFilter();
		closeFilter.addAction("com.privenex.polarisoffice.CLOSE");
		mCloseReceiver = new CloseReceiver();
		registerReceiver(mCloseReceiver, closeFilter);
        
        setAccountList();
        
        // The button bar from the shared layout is hidden, so this screen acts only through list
        // taps.
        mButtonBar 	= (LinearLayout)findViewById(R.id.layout_button_bar);
        mButtonBar.setVisibility(View.GONE);   
        
        // Starting locale type and orientation are stored so onConfigurationChanged can detect
        // changes against them.
        m_nLocaleCode 	= Utils.getCurrentLocaleType(getResources());
        m_nOrientation	= RuntimeConfig.getInstance().getOrientation(this);
        RuntimeConfig.getInstance().onChangeOrientation(this);
        Utils.onChangeScreen(getWindow(), m_nOrientation);
    }
    
    /**
     * Builds a fixed list in order: Google docs at position 0, Box.net at position 1. The display
     * text is also the key onListItemClick compares, so renaming it here changes which branch a
     * tap takes.
     */
    private void setAccountList()
    {
        
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                
        ArrayList<AccountListItem> SrcListItem = new ArrayList<AccountListItem>();
                        
        // Google Docs
        AccountInfo oGoogleInfo = new AccountInfo(0, 1, "Google docs", "");
        AccountPreference info = new AccountPreference(this, oGoogleInfo);
        AccountListItem item = new AccountListItem("Google docs", R.drawable.ico_file_google);
        SrcListItem.add(item);
    
        // Box net
    	AccountInfo oBoxnetInfo = new AccountInfo(1, 2, "Box.net", "");
    	info = new AccountPreference(this, oBoxnetInfo);
    	AccountListItem boxnetItem = new AccountListItem("Box.net", R.drawable.ico_file_box);
    	SrcListItem.add(boxnetItem);	
    		
        AccountAdapter adapter = new AccountAdapter(this, SrcListItem);
        setListAdapter(adapter);  
    }
    
    /**
     * Adapter over a list owned by the caller; it keeps the same ArrayList reference, so
     * removeItem and InsertItem change the list the activity passed in, and notifyDataSetChanged
     * must follow for the ListView to redraw.
     */
    public class AccountAdapter extends BaseAdapter
	{
        LayoutInflater  		mInflater;
        ArrayList<AccountListItem> 	arSrcItem;  

        public AccountAdapter(Context context, ArrayList<AccountListItem> arItem )
        {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);          
            arSrcItem = arItem;
        }
        
        @Override
        public int getCount()
        {
            return arSrcItem.size();
        }
 
        @Override
        public AccountListItem getItem(int position)
        {
            return arSrcItem.get(position);
        }
 
        @Override
        public long getItemId(int position)
        {
            // The position is used as the id, so ids shift when items are removed or inserted.
            return position;
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row is reused when the ListView supplies one; the icon and text are reset
            // below either way, so no values from the previous row remain.
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.listitem_account, null, false);
            }
 
            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.ListItemIcon1);
            if(imgIcon !=null){
                // The icon is applied as a background resource, so it is stretched to the view's
                // bounds.
                imgIcon.setBackgroundResource(arSrcItem.get(position).mIconResID);
            }
 
            TextView text = (TextView) convertView.findViewById(R.id.ListItemText1);
            if(text !=null){
                text.setText(arSrcItem.get(position).mText);
            }
			return convertView;
        }
        public void removeItem(int location)
        {
        	arSrcItem.remove(location);
        }
        /**
         * Bounds-checked removal: an index below zero or at or past the size is ignored instead of
         * throwing, unlike removeItem, which hands it straight to ArrayList.remove.
         */
        public void onRemove(int which)
        {
            if (which < 0 || which >= arSrcItem.size()) return;
            removeItem(which);
        }        
        /**
         * ArrayList.add at an index accepts 0 through size inclusive; any other index throws
         * IndexOutOfBoundsException.
         */
        public void InsertItem(int location, AccountListItem oItem)
        {
        	arSrcItem.add(location, oItem);
        }    
    }  
 
    public class AccountListItem
    {
        String mText;
        int    mIconResID;
        public AccountListItem(String aText, int aIconRes)
        {
            mText = aText;
            mIconResID = aIconRes;
        }
        public String getText()
        {
        	return mText;
        }
    }    
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// Without a network connection only a toast is shown and the tap goes no further, not even
		// to the superclass handler.
		if( Utils.isNetworkConnected(this) == false )
		{
			onToastMessage( getString(R.string.cm_err_network_connect) );
		}
		else
		{
			AccountListItem  item = (AccountListItem)l.getItemAtPosition(position);
	        // Any row whose text is not exactly Google docs takes the Box.net branch; with the
	        // rows from setAccountList, position 0 sends account type 1 with request 100 and
	        // position 1 sends type 2 with request 200.
	        if(item.getText().equals("Google docs")){
	        	Intent oEditActivity = new Intent(this, AddAccountEdit.class);
	        	oEditActivity.putExtra("key_account_type", 1);
	        	startActivityForResult(oEditActivity, DIALOG_ADD_GOOGLE);        	
	        }
	        else{// Box 설정
	        	Intent oEditActivity = new Intent(this, AddAccountEdit.class);
	        	oEditActivity.putExtra("key_account_type", 2);
	        	startActivityForResult(oEditActivity, DIALOG_ADD_BOXNET); 
	        }
	        
			super.onListItemClick(l, v, position, id);
		}
	}
    
    // A successful account edit closes this screen with an OK result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	switch(requestCode)
    	{
    		case DIALOG_ADD_GOOGLE:
    		case DIALOG_ADD_BOXNET:
    			// A cancelled or failed edit leaves this screen open so another service can be
    			// chosen.
    			if(resultCode == RESULT_OK)
    			{
    	            // The returned intent carries only the action string result and no extras.
    	            Intent result = new Intent("result");
    	            setResult(RESULT_OK, result);
    				finish();
    			}
    			break;
    		default:
    			break;
    	}
    }
    
	/**
	 * Inner class so it can reach the enclosing activity's dialog fields and finish it; each
	 * dialog is cancelled first when it exists and is showing.
	 */
	public class CloseReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();			
			// A null action is checked first so the string comparison cannot throw a
			// NullPointerException.
			if ( action != null && action.equals("com.privenex.polarisoffice.CLOSE") )
			{
				if( mPopupDialog != null && mPopupDialog.isShowing())
					mPopupDialog.cancel();
				if( mAddAccountDialog != null && mAddAccountDialog.isShowing() )
					mAddAccountDialog.cancel();
				
				finish();
			}
		}
	}
    
    @Override
    public void onDestroy()
    {
    	unregisterReceiver(mCloseReceiver);
    	super.onDestroy();
    }
    
	@Override
	public void onConfigurationChanged(Configuration _newConfig) {
		
		// Window settings are reapplied only on a real orientation change; a stored value equal to
		// the new one skips the call.
		if(m_nOrientation != _newConfig.orientation)
		{
			m_nOrientation = _newConfig.orientation;
			Utils.onChangeScreen(getWindow(),  m_nOrientation);
		}
		
        // A locale change resets each visible string from resources, since texts set earlier stay
        // in the old language; the dialog's texts are refreshed only while it is showing.
        int nlocale = Utils.getLocaleType(_newConfig.locale);
        if(m_nLocaleCode != nlocale)
        {
        	m_nLocaleCode = nlocale;
            
            setTitle(R.string.cm_account_setting_title);
            m_oTitle.setText(R.string.cm_account_select_service);
            
            if(mAddAccountDialog != null && mAddAccountDialog.isShowing()) {
            	mAddAccountDialog.setTitle(R.string.cm_account_no_title);
            	mAddAccountDialog.setMessage(getString(R.string.cm_msg_regist_account));
            	mAddAccountDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
            	mAddAccountDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
            }
            
        }
        super.onConfigurationChanged(_newConfig);
	}
	
    /**
     * Shows the text as a short toast, reusing one toast object so a quick second message updates
     * the visible one.
     */
    public void onToastMessage(String toString)
	{
		if(m_oToastMsg == null)
			m_oToastMsg = Toast.makeText(this, toString, Toast.LENGTH_SHORT);
		else
		{
			m_oToastMsg.setText(toString);
		}
		m_oToastMsg.show();
	}
}
