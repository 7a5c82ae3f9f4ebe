/*
 * Shows a non-cancelable dialog listing permissions, one row per permission string, each with a
 * localized title and description. The constructor only stores the title and the array. Views are
 * looked up and the adapter built in onCreate, which runs when the dialog is first shown. Each
 * PermissionItem resolves its texts once when built, and PermissionListAdapter binds them into
 * reused row views. The listener given through setDialogListener receives the choice as a positive
 * or negative flag with position -1, and the dialog then dismisses itself.
 */
package com.privenex.office.voicememo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.office.link.R;

import java.util.ArrayList;

public class DlgPermissionList extends Dialog {

    ListView mLvPermissionList;
    PermissionListAdapter mAdapter;
    Button mBtnPositive, mBtnNegative;

    /**
     * The array is stored as given, not copied; null or empty leaves the list with no adapter.
     */
    final String[] mPermissions;
    DialogListener mDialogListener;

    TextView mTvTitle;
    String mDialogTitle;

    public DlgPermissionList( Context context, String title, String[] permissions ) {
        super( context );

        mDialogTitle = title;
        mPermissions = permissions;
        // Back and outside touches do not close it, so the user leaves through the two buttons.
        setCancelable( false );

    }

    public void setDialogListener( DialogListener dialogListener ){
        mDialogListener = dialogListener;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        getWindow().setContentView( R.layout.permission_list_dialog );

        initLayout();
        makePermissionList();
    }

    private void initLayout(){
        mTvTitle = (TextView) findViewById( R.id.tvTitle );
        mLvPermissionList = (ListView)findViewById( R.id.lvPermissionList );
        mBtnPositive = (Button)findViewById( R.id.button1 );
        mBtnNegative = (Button)findViewById( R.id.button2 );

        // A null or empty title keeps whatever text the layout already holds.
        if ( !TextUtils.isEmpty( mDialogTitle ) ) {
            mTvTitle.setText( mDialogTitle );
        }

        mBtnPositive.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // setDialogListener must be called before any click, since the listener is used
                // here without a null check; -1 stands for no list position.
                mDialogListener.onClickDialogItem( true, false, false, -1 );
                dismiss();
            }
        } );

        mBtnNegative.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mDialogListener.onClickDialogItem( false, true, false, -1 );
                dismiss();
            }
        } );
    }

    private void makePermissionList(){

        // Null or empty input skips the adapter entirely, so the list shows no rows.
        if(mPermissions != null && mPermissions.length > 0){
            ArrayList<PermissionItem> permissionItems = new ArrayList<>();

            for( int i = 0; i < mPermissions.length; i++ ){
                permissionItems.add( new PermissionItem( mPermissions[i] ) );
            }

            mAdapter = new PermissionListAdapter( permissionItems );
            mLvPermissionList.setAdapter( mAdapter );
        }
    }

    public class PermissionItem {
        public String mPermissionType;
        public String mTitle;
        public String mDesc;

        public PermissionItem(String type) {
            mPermissionType = type;
            makePermissionItem();
        }

        private void makePermissionItem() {
            // Only three permission strings are recognized; any other string leaves mTitle and
            // mDesc null, and its row shows empty text.
            if (!TextUtils.isEmpty(mPermissionType)) {
                if ( mPermissionType.equals( "android.permission.WRITE_EXTERNAL_STORAGE" ) ) {
                    mTitle = DlgPermissionList.this.getContext().getString( R.string.vm_permission_storage );
                    mDesc = DlgPermissionList.this.getContext().getString( R.string.vm_permission_storage_desc );
                } else if ( mPermissionType.equals("android.permission.RECORD_AUDIO") ){
                    mTitle = DlgPermissionList.this.getContext().getString( R.string.vm_permission_audio );
                    mDesc = DlgPermissionList.this.getContext().getString( R.string.vm_permission_audio_desc );
                } else if ( mPermissionType.equals("android.permission.READ_PHONE_STATE")) {
                    mTitle = DlgPermissionList.this.getContext().getString( R.string.vm_permission_phone );
                    mDesc = DlgPermissionList.this.getContext().getString( R.string.vm_permission_phone_desc );
                }
            }
        }
    }

    public class PermissionListAdapter extends BaseAdapter {

        /**
         * The empty starting list is replaced by the constructor argument, which is stored as is.
         */
        ArrayList<PermissionItem> mPermissionItems = new ArrayList<>();

        public PermissionListAdapter( ArrayList<PermissionItem> PermissionItems ) {
            mPermissionItems = PermissionItems;
        }

        @Override
        public int getCount() {
            return mPermissionItems.size();
        }

        @Override
        public Object getItem( int position ) {
            return mPermissionItems.get( position );
        }

        @Override
        public long getItemId( int position ) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {

            // A reused row is kept as it is, and only a new row is inflated, using the application
            // context's inflater.
            if ( convertView == null ) {
                convertView = ( (LayoutInflater)CommonContext.getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.permission_list_iem, parent, false );
            }

            // The children are looked up on every bind, for new and reused rows alike.
            TextView title = (TextView)convertView.findViewById( R.id.tvTitle );
            TextView desc  = (TextView)convertView.findViewById( R.id.tvDesc );

            final PermissionItem item = mPermissionItems.get( position );

            title.setText( item.mTitle );
            desc.setText( item.mDesc );

            return convertView;
        }
    }
}
