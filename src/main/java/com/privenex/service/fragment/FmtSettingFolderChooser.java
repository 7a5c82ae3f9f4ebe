/*
 * Provides a dialog for browsing PoLink folders and picking one as the local auto-sync upload
 * path. A file operator in PoLinkFolder mode lists the folder at mCurrentPath, and each tap on a
 * row lets the operator navigate, after which the listing is rebuilt. The Done button saves the
 * chosen path and returns it to the hosting activity. If the path changed, it also clears the
 * stored sync progress and restarts AutoSyncService. mFileData holds the shown items in adapter
 * order, which onItemClick relies on. makeNewFolder and getNewFolderName let a caller create a
 * uniquely named folder in the current directory.
 */
package com.privenex.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FileListSectionListAdapter;
import com.privenex.service.adapter.FolderListAdapter;
import com.privenex.service.util.FileUtil;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.ArrayList;

public class FmtSettingFolderChooser extends DialogFragment implements AdapterView.OnItemClickListener, FmFileOperator.IEventListener {

    public static final String TAG = FmtSettingFolderChooser.class.getSimpleName();

    /**
     * Created in onCreateView; listing, navigation and folder creation all go through this
     * operator, which also keeps its own current path.
     */
    private FmFileOperator mFileOperator;
    View                             mView;
    Toolbar                          mToolbar;
    PinnedSectionListView            mLvList;
    RelativeLayout                   mRlLoading;
    private Spinner                  mStorageSelectSpinner;
    /**
     * Backing list for both adapters; onItemClick indexes it with converted positions, so it must
     * hold the same items in the same order as the adapter.
     */
    ArrayList<FmFileItem>            mFileData;
    Button mBtnDone;
    TextView mTvSelectPath;

    private FileListSectionListAdapter mSectionAdapter;
    private FolderListAdapter mFolderPathListAdapter;
    /**
     * Starts at the drive root and is replaced with a path relative to ROOT_FILE_MANAGER_PATH
     * after each navigation; Done compares it with the saved preference.
     */
    private String mCurrentPath = "PATH://drive/";

    public FmtSettingFolderChooser() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        mView			= inflater.inflate( R.layout.fmt_home_folder_chooser, null );
        mToolbar		 = (Toolbar ) mView.findViewById( R.id.folderChooserToolbar );
        mLvList			= (PinnedSectionListView) mView.findViewById( R.id.lvList );
        mRlLoading		= (RelativeLayout ) mView.findViewById( R.id.rlLoading );
        mTvSelectPath = (TextView ) mView.findViewById( R.id.tvSetPath );
        mBtnDone = (Button ) mView.findViewById( R.id.btnDone );
        mBtnDone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The currently saved upload path, read to decide whether the sync state has to be
                // reset.
                String setUploadPath = AutoSyncPreferenceUtil.getAppPreferencesString( CommonContext.getApplicationContext(), "KeyAutoLocalUploadPath" );

                // With an empty path, Done does nothing and the dialog stays open.
                if ( !TextUtils.isEmpty( mCurrentPath ) ) {
                    // Picking the already saved folder skips the reset and restart but still
                    // returns the result below.
                    if ( !mCurrentPath.equals( setUploadPath ) ) {
                        AutoSyncPreferenceUtil.setAppPreferencesString( CommonContext.getApplicationContext(), "KeyAutoLocalUploadPath", mCurrentPath );

                        // 폴더 변경 시, 자동동기에서 마지막으로 동기화된 문서에 대한 정보를 삭제한다.
                        AutoSyncPreferenceUtil.removePreferences( CommonContext.getApplicationContext(), "KeyFirstAllSyncPath" );
                        // The stored first-sync path and count are cleared so that the next sync
                        // starts over for the new folder.
                        AutoSyncPreferenceUtil.removePreferences( CommonContext.getApplicationContext(), "KeySyncAllCount" );
                        // The completed count is kept while a direct upload is pending a reminder
                        // or in progress.
                        if ( !PoLinkDriveUtil.isDirectUploadRemind( CommonContext.getApplicationContext() ) && !PoLinkDriveUtil.isProcessingDirectUpload( CommonContext.getApplicationContext() ) ) {
                            AutoSyncPreferenceUtil.removePreferences( CommonContext.getApplicationContext(), "KeySyncCompleteCount" );
                        }
                        PoLinkDriveUtil.cancelDirectUploadEvent( getActivity() );

                        // AutoSync 새로 실행
                        Intent intent = new Intent( CommonContext.getApplicationContext(), AutoSyncService.class );
                        // The extra tells the service that this start follows a folder change.
                        intent.putExtra( "FOLDER_CHANGED", true );
                        getActivity().startService( intent );
                    }

                    // The activity's own launching intent is reused as the result data, and
                    // FOLDER_PATH carries the PoLink form of the path rather than raw
                    // mCurrentPath.
                    Intent intent = getActivity().getIntent();
                    intent.putExtra( "FOLDER_PATH", PoLinkConvertUtils.convertToPoLinkPath( getActivity(), mCurrentPath ) );
                    getActivity().setResult( FragmentActivity.RESULT_OK, intent );
                    getActivity().finish();
                }
            }
        } );

        mStorageSelectSpinner = (Spinner) mView.findViewById( R.id.SpSelectStorage );

        mFileOperator = getFileOperator();

        mLvList.setOnItemClickListener( this );
        // Operator events arrive in onEvent, which only redraws the current section adapter.
        mFileOperator.setEventListener( this );
        mToolbar.setVisibility( View.GONE );

        return mView;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );

        // The loading view stays up until updateFileList calls hideLoading at its end.
        showLoading();

        // The first listing is built directly from the operator, and refresh then asks it to
        // reload, with any change reported through onEvent.
        ArrayList<FmFileItem> fileList = makeFileList( mFileOperator,mCurrentPath );
        setFileList( fileList );
        mTvSelectPath.setText( PoLinkConvertUtils.convertToPoLinkPath( getActivity(), mCurrentPath ) );

        mFileOperator.refresh();

    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        FileListSectionListAdapter sectionAdapter = (FileListSectionListAdapter) mLvList.getAdapter();
        // List positions include the section header rows, so the position is mapped back to an
        // index into mFileData before the item is selected.
        int covPosition = sectionAdapter.sectionedPositionToPosition(position);
        // Only an onSelect result of 0 rebuilds the listing; any other result leaves cFileList
        // empty, so the list is shown cleared.
        int nOperationResult = mFileOperator.onSelect( mFileData.get( covPosition ) );
        FmFileListData oFmFileListData = mFileOperator.getFileListData();
        if ( oFmFileListData == null ) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.string_common_filesave_errmsg_create_folder), Toast.LENGTH_SHORT).show();
        } else {
            // The path shown and saved comes from the operator after navigation, made relative to
            // ROOT_FILE_MANAGER_PATH.
            mCurrentPath = FmFileUtil.getReleativePath( FmFileDefine.ROOT_FILE_MANAGER_PATH, mFileOperator.getCurrentPath() );
            ArrayList<FmFileItem> cFileList = new ArrayList<FmFileItem>();
            if ( nOperationResult == 0 ) {
                cFileList = makeFileList( mFileOperator, mCurrentPath );
            }
            mTvSelectPath.setText( PoLinkConvertUtils.convertToPoLinkPath( getActivity(), mCurrentPath ) );
            setFileList( cFileList );
        }
    }

    @Override
    public void onEvent( FmOperationMode opMode, int operation, int nFunctionType, Object object ) {
        // Redraws the existing adapter only; mFileData is not rebuilt here.
        mSectionAdapter.notifyDataSetChanged();
    }

    private void showLoading() {
        mLvList.setVisibility( View.GONE );
        mRlLoading.setVisibility( View.VISIBLE );
    }

    private void hideLoading() {
        mLvList.setVisibility( View.VISIBLE );
        mRlLoading.setVisibility( View.GONE );
    }

    private FmFileOperator getFileOperator() {
        return FmFileDomain.instance().createOperator( getActivity(), FmOperationMode.PoLinkFolder );
    }

    private void setFileList( ArrayList<FmFileItem> fileList ) {

        // Headers are computed from the new list for the LinkFolderChooser storage type.
        FileListSectionListAdapter.HeaderSection[] section = FileUtil.getHeaderSections( fileList, EStorageType.LinkFolderChooser, true );

        updateFileList( fileList, section );
    }

    public void updateFileList( ArrayList<FmFileItem> fileList, FileListSectionListAdapter.HeaderSection[] section ) {
        if ( mFileData == null )
            mFileData = new ArrayList<FmFileItem>();

        mFileData.clear();
        mFileData.addAll( fileList );

        // New adapters are built on every update, and both wrap mFileData, so later changes to
        // that list show up after a notify.
        mFolderPathListAdapter  = new FolderListAdapter( getActivity(), R.layout.list_item_folder, mFileData );
        mFolderPathListAdapter.setStorageType( EStorageType.LinkFolderChooser );
        mSectionAdapter	 = new FileListSectionListAdapter( getActivity(), mFolderPathListAdapter);
        mLvList.setAdapter( mSectionAdapter );

        hideLoading();
    }

    private ArrayList<FmFileItem> makeFileList( FmFileOperator mFileOperator, String path )
    {
        // Returns null when there is no operator and an empty list when there is no list data;
        // setFileList does not check for null.
        if ( mFileOperator == null )
            return null;

        ArrayList<FmFileItem> cFileList = new ArrayList<FmFileItem>();

        // The operator's list is cleared first so that items from the previous folder do not
        // remain.
        mFileOperator.clearFileList();
        // A null or empty path leaves the list data's current path unchanged, but makeFileList is
        // still called with it.
        if ( path != null && path.length() > 0 )
            mFileOperator.getFileListData().setCurrentPath( path );

        mFileOperator.makeFileList( path );
        FmFileListData oFmFileListData = mFileOperator.getFileListData();
        if ( oFmFileListData == null )
        {
            Toast.makeText( getActivity(), getResources().getString(R.string.string_common_filesave_errmsg_create_folder), Toast.LENGTH_SHORT).show();
            return cFileList;
        }
        cFileList.clear();
        ArrayList<FmFileItem> listItemList = oFmFileListData.m_oFileAdapter.getFileList();
        for( FmFileItem listItem : listItemList )
        {
            // Items for which isInBoxFolder is true go to the front in reverse order of discovery:
            // inbox folders A then B followed by other items X, Y end up as B, A, X, Y.
            if( listItem.isInBoxFolder() )
                cFileList.add( 0, listItem );
            else
                cFileList.add( listItem );
        }

        return cFileList;
    }

    /**
     * Returns 0 when creation was attempted and the listing rebuilt, and 1 for a duplicate name or
     * a finishing activity; the operator's own result does not change the return value.
     */
    public int makeNewFolder(String folderName){

        FmFileListData oFmFileList = mFileOperator.getFileListData();
        boolean bDup = oFmFileList.existFolderName( folderName );
        int result = 1;
        if( bDup )
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.string_filemanager_file_errmsg_duplication), Toast.LENGTH_SHORT).show();
        }
        else
        {
            if( !getActivity().isFinishing() )
            {
                // nResult only decides the extra redraw; the listing is rebuilt whatever it is.
                int nResult = mFileOperator.makeNewFolder( mFileOperator.getCurrentPath(), folderName );
                if( nResult == 0 )
                {
                    mSectionAdapter.notifyDataSetChanged();
                }

                ArrayList<FmFileItem> fileList = makeFileList( mFileOperator, mFileOperator.getCurrentPath() );
                setFileList( fileList );
                result = 0;
            }
        }

        return result;
    }

    private void errorResult( int rect ) {
    }

    /**
     * Builds the default folder name with a numeric suffix until no folder in mFileData matches,
     * restarting the scan after each change. With base name N and folders N and N(1): the first
     * pass gives N(1), the second gives N(2), and the third finds no match. Files with a matching
     * name are ignored, and an empty or null list returns N.
     */
    public String getNewFolderName() {
        int index = 1;
        String newFolderName = getString( R.string.newFolder );

        if( mFileData != null && mFileData.size() > 0 ) {
            boolean bFind = true;

            do {
                bFind = false;
                for( FmFileItem data : mFileData ) {
                    if( data.isFolder() && data.getFileName().equals(newFolderName) ) {
                        bFind = true;
                        newFolderName = getString( R.string.newFolder ) + "(" + index++ + ")" ;
                        break;
                    }
                }
            } while(bFind);
        }

        return newFolderName;
    }
}
