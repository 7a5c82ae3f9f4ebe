/*
 * A fragment that lets the user pick a destination folder for a move, copy or zip-extract command.
 * Once the activity exists it binds to the UI controller and builds a storage spinner from the
 * controller's status. Either the spinner chooses a storage or, when only one storage is
 * available, that storage is selected directly. Selecting a storage shows the loading view and
 * asks the controller to build a folder list. A listing passed to updateFileList rebuilds the list
 * adapters, hides the loading view, refreshes the path label and decides again whether Done is
 * allowed, while row taps, Done and the add-folder menu item are forwarded to the registered
 * listener.
 */
package com.privenex.service.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FileListSectionListAdapter;
import com.privenex.service.adapter.FmtFolderStorageSelectAdapter;
import com.privenex.service.adapter.FolderListAdapter;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.service.util.DriveUtil;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class FmtHomeFolderChooser extends FmtPoCloudLogBase implements AdapterView.OnItemSelectedListener, FmtFolderStorageSelectAdapter.OnStorageSelectListener{
    /**
     * Argument key whose value is compared against the EFileCommand names in setupToolbar to pick
     * the toolbar title.
     */
    public static final String KEY_FOLDER_CHOOSER_MODE = "KEY_FOLDER_CHOOSER_MODE";
    public static final String TAG = FmtHomeFolderChooser.class.getSimpleName();
    
    /**
     * Command name read from the arguments; setupToolbar calls equals on it, so the arguments are
     * expected to carry KEY_FOLDER_CHOOSER_MODE.
     */
    String mMode;
    
    /**
     * Callbacks to the host; every forwarding site checks for null, so taps with no listener set
     * do nothing.
     */
    public interface FmtHomeFolderChooserListener{
        public void onClickFolderChooserItem(FmFileItem fileInfo);
        public void onClickFolderChooserDone();
        public void onClickFolderChooserAddFolder();
    }
    
    FmtHomeFolderChooserListener mListener;
    View mView;
    
    Toolbar mToolbar;
    PinnedSectionListView mLvList;
    RelativeLayout mRlLoading;
    TextView mTvSelectPath;
    Button mBtnDone;
    /**
     * Backing list for the current listing, created on the first updateFileList and then cleared
     * and refilled; row clicks index into it after converting sectioned positions.
     */
    ArrayList<FmFileItem> mFileData;
    private Spinner mStorageSelectSpinner;
    private FmtFolderStorageSelectAdapter mStorageSelectAdapter;

    public void setFmtHomeFolderChooserListener(FmtHomeFolderChooserListener listener) {
        mListener = listener;
    }
    
    /**
     * Shown path before any listing arrives; updateFileList replaces it with its path argument,
     * and then with the first item's path if there is one.
     */
    private String mCurrentPath = "PATH://drive/";
    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMode = bundle.getString(KEY_FOLDER_CHOOSER_MODE);
        }
        
        // The page-create log and page event are recorded only when the arguments do not mark this
        // as a recreation.
        mRecreate = (getArguments() != null) && getArguments().getBoolean( "KEY_RECREATE" );
        if(mRecreate == false) {
            updatePageCreateLog("MoveCopy", null);
            recordPageEvent();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fmt_home_folder_chooser, null);

        mToolbar = (Toolbar)mView.findViewById(R.id.folderChooserToolbar);

        mLvList = (PinnedSectionListView)mView.findViewById(R.id.lvList);
        mRlLoading = (RelativeLayout)mView.findViewById(R.id.rlLoading);
        mTvSelectPath = (TextView)mView.findViewById(R.id.tvSetPath);
        mBtnDone = (Button) mView.findViewById(R.id.btnDone);
        // Starts disabled; updateDoneButton sets the real state once the first listing has
        // arrived.
        mBtnDone.setEnabled(false);
        mStorageSelectSpinner = (Spinner)mView.findViewById(R.id.SpSelectStorage);
        mLvList.setOnItemClickListener(mItemClickListener);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onClickFolderChooserDone();
                }
            }
        });
        
        setupToolbar();
        
        return mView;
    }
    
    @Override
    public void onActivityCreated ( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // Binding must come before any getUIStatus call below, since those cast mUIController to
        // UIHomeControllerChannel.
        mUIController = onFragmentBinded( TAG, this );
        
        // The loading view stays up until updateFileList hides it, or until no storage is
        // available and nothing is requested.
        showLoading();
        
        final UIHomeStatus uiHomeStatus = ((UIHomeControllerChannel)mUIController).getUIStatus();
        mStorageSelectAdapter = new FmtFolderStorageSelectAdapter ( uiHomeStatus.getStorageType (), uiHomeStatus.getCmdType (), uiHomeStatus.getSelectedFileList () );
        mStorageSelectSpinner.setAdapter ( mStorageSelectAdapter );
        mStorageSelectSpinner.setOnItemSelectedListener ( this );
        
        ArrayList<PoServiceInterface.PoServiceStorageData> storageDatas = mStorageSelectAdapter.getAvailableStorageTypes ();

        // With several storages the spinner is shown and given a selection, and its item-selected
        // callback (this fragment) starts the listing. With exactly one storage onStorageSelect is
        // called directly, and with none no listing is requested.
        if ( storageDatas.size () > 1 ) {
            mStorageSelectSpinner.setVisibility ( View.VISIBLE );
            selectStorageSpinner ();
        } else if ( storageDatas.size () > 0 ) {
            final PoServiceInterface.PoServiceStorageData storageData = storageDatas.get ( 0 );
            onStorageSelect ( storageData );
        }
    }
    
    @Override
    public void onSaveInstanceState ( Bundle outState) {
        super.onSaveInstanceState( outState );
    }
    
    @Override
    public void onDestroy () {
        onFragmentUnbinded ( TAG, this );
        super.onDestroy();
    }
    
    private void setupToolbar() {
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(mActivity, Color.WHITE, MaterialMenuDrawable.Stroke.REGULAR, 1, 800, 400);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        mToolbar.setNavigationIcon(materialMenu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });
        
        mToolbar.setTitleTextColor(Color.WHITE);
        
        // Move is the default title, so a mode matching none of the three commands still shows the
        // move title.
        int titleRes = R.string.chooseFolderToMove;
        
        if (mMode.equals(EFileCommand.MOVE.toString())) {
            titleRes = R.string.chooseFolderToMove;
        } else if (mMode.equals(EFileCommand.COPY.toString())) {
            titleRes = R.string.chooseFolderToCopy;
        } else if (mMode.equals(EFileCommand.ZIPEXTRACT.toString())) {
            titleRes = R.string.zip_file_extract;
        }
            
        mToolbar.setTitle(titleRes);
        mToolbar.inflateMenu(R.menu.action_mode_copy);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.addFolder) {
                    if (mListener != null) {
                        mListener.onClickFolderChooserAddFolder();
                    }
                }
                // Returning false reports the menu click as not consumed, even after the
                // add-folder callback has run.
                return false;
            }
        });
    }

    /**
     * Scans the available storages for the first one whose converted EStorageType equals the
     * status storage type and selects its index. For example, a match on the third entry selects
     * 2. If nothing matches, index 0 is selected.
     */
    private void selectStorageSpinner () {
        ArrayList<PoServiceInterface.PoServiceStorageData> storageDatas = mStorageSelectAdapter.getAvailableStorageTypes ();
        for ( int i = 0; i < storageDatas.size (); i++ ) {
            final PoServiceInterface.PoServiceStorageData storageData = storageDatas.get ( i );
            final EStorageType eStorageType = DriveUtil.convertStorageDataToEstorageType ( storageData );
            final UIHomeStatus uiHomeStatus = ((UIHomeControllerChannel)mUIController).getUIStatus();
            if ( uiHomeStatus.getStorageType ().equals ( eStorageType ) ) {
                mStorageSelectSpinner.setSelection ( i );
                return;
            }
        }
        mStorageSelectSpinner.setSelection ( 0 );
    }
    
    private void showLoading() {
        mLvList.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
    }
    
    private void hideLoading() {
        mLvList.setVisibility(View.VISIBLE);
        mRlLoading.setVisibility(View.GONE);
    }
    /**
     * Done is enabled when nothing is selected, when the command is not MOVE, or when either the
     * first selected item or the target is missing. For a move it is disabled when the target
     * equals the first selected item's parent, and only that first item is checked.
     */
    private void updateDoneButton() {
        final UIHomeStatus homeStatus = ((UIHomeControllerChannel)mUIController).getUIStatus();
        final List<FmFileItem> selectFileList = homeStatus.getSelectedFileList();
        if (selectFileList == null || selectFileList.size() <= 0) {
            mBtnDone.setEnabled(true);
            return;
        }
        
        final FmFileItem currentFileItem = selectFileList.get(0);
        final FmFileItem targetFileItem = homeStatus.getCurrentTargetStorage();
        
        if (homeStatus.getCmdType() != EFileCommand.MOVE||currentFileItem == null || targetFileItem == null) {
            mBtnDone.setEnabled(true);
            return;
        }
        
        //Destination Path Check
        if(homeStatus.getTargetStorageType().isPoDriveType()) {
            // Drive storage compares ids: the selected item's parent id against the target's
            // referenceId, falling back to the target's file id when referenceId is empty. With
            // parent id "A", an empty referenceId and a file id "A", Done becomes disabled.
            final String selectFileParent = currentFileItem.m_strParentFileId;
            final String targetFileParent = TextUtils.isEmpty(targetFileItem.referenceId) ? targetFileItem.m_strFileId : targetFileItem.referenceId;
            mBtnDone.setEnabled(!selectFileParent.equals(targetFileParent));
        } else {
            // Other storage compares paths: the selected item's path, with its trailing separator
            // removed, against the target's absolute path. Equal strings disable Done.
            final String selectFileParent = FmFileUtil.getRidOfLastPathSeperator(currentFileItem.m_strPath);
            final String targetFileParent = targetFileItem.getAbsolutePath();
            mBtnDone.setEnabled(!selectFileParent.equals(targetFileParent));
        }
    }
    /**
     * The list shows section headers, so a tapped position is first mapped to an index in
     * mFileData. A result of -1 (a non-data row) is ignored. Loading is shown before the callback
     * and stays until the next updateFileList.
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
            if(mListener != null){
                int covPosition = ((FileListSectionListAdapter)mLvList.getAdapter()).sectionedPositionToPosition(position);
                if ( covPosition == -1 ) {
                    return;
                }
                
                showLoading();
                final FmFileItem fileItemInfo = mFileData.get(covPosition);  
                mListener.onClickFolderChooserItem(fileItemInfo);
                
                
            }
        }
    };
    
    
    /**
     * A non-null first item overrides mCurrentPath with its own path. The path is then converted
     * for display by PoLinkConvertUtils.
     */
    private void updatePathArea() {
        if(mFileData != null && mFileData.size() > 0 && mFileData.get(0) != null){
            mCurrentPath = mFileData.get(0).getPath();
        }
        mTvSelectPath.setText(PoLinkConvertUtils.convertToPoLinkPath(getActivity(), mCurrentPath));
    }
    
    /**
     * Fresh FolderListAdapter and section adapters are built on every call, tagged with the
     * status's target storage type. mCurrentPath is set before updatePathArea, which may still
     * override it from the first item.
     */
    public void updateFileList(ArrayList<FmFileItem> fileList, String path){
        if(mFileData == null){
            mFileData = new ArrayList<FmFileItem>();
        }
        mFileData.clear();
        mFileData.addAll(fileList);
        FolderListAdapter adapter = new FolderListAdapter(mActivity, R.layout.list_item_folder, mFileData);
        adapter.setStorageType(((UIHomeControllerChannel)mUIController).getUIStatus().getTargetStorageType());
        FileListSectionListAdapter sectionAdapter = new FileListSectionListAdapter(mActivity, adapter);
        mLvList.setAdapter(sectionAdapter);
        
        hideLoading();
        
        mCurrentPath = path;
        updateDoneButton();
        updatePathArea();
    }
    
    /**
     * Returns the base new-folder name, or the base plus "(n)" if a folder in the listing already
     * uses it. Each pass rescans the whole list for the current candidate. With folders "base" and
     * "base(1)", the first pass yields "base(1)", the second "base(2)", and the third finds no
     * clash and returns it. Only folders count as clashes, and a null or empty listing returns the
     * base name.
     */
    public String getNewFolderName() {
        String strNewFolderDefName = getString(R.string.newFolder);
        if (mFileData != null && 0 < mFileData.size()) {
            int nNum = 1;
            boolean bFind = true;
            while(true == bFind) {
                bFind = false;
                int nMax = mFileData.size();
                FmFileItem tempItem;
                for (int i = 0; i < nMax; i++) {
                    tempItem = mFileData.get(i);
                    if(tempItem.isFolder() && tempItem.getFileName().equals(strNewFolderDefName)) {
                        bFind = true;
                        strNewFolderDefName =  getString(R.string.newFolder) + "(" + nNum++ +")";
                        break;
                    }
                }
            }
        }
        return strNewFolderDefName;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the spinner position to its storage entry through the same adapter that built the
        // spinner.
        PoServiceInterface.PoServiceStorageData storageData = mStorageSelectAdapter.getItem(position);
        onStorageSelect(storageData);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Shared entry for spinner selections and the single-storage case. It converts the entry to a
     * folder storage type, shows loading and asks the controller for that storage's folder list.
     */
    @Override
    public void onStorageSelect(PoServiceInterface.PoServiceStorageData storageType) {
        
        EStorageType eStorageType = DriveUtil.convertStorageDataToFolderEstorageType(storageType);
        showLoading();
        
        ((UIHomeControllerChannel)mUIController).makeFolderChooserList( eStorageType);
    }

}
