/*
 * Shows the saved versions of one drive file in a dialog and lets the user open or download any of
 * them. The file item comes from the fragment arguments, and the history is requested from the
 * shared PoDriveFileVersionMgr, which reports back through OnFileVersionListUpdate.
 * getHeaderSections then sorts the list into date groups, and updateHistoryList binds it to the
 * pinned-section list view. Tapping an already downloaded version opens it at once. Otherwise a
 * download starts under the shared progress dialog, and OnDownload opens the version that
 * mRequestDownloadData and mTransitionView remember.
 */
package com.privenex.material.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.UiListProgressDialog;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.polink.fileversion.PoDriveFileVersionMgr;
import com.privenex.filemanager.polink.fileversion.PoFileHistoryData;
import com.privenex.material.adapter.HistoryListAdapter;
import com.privenex.material.adapter.HistorySectionListAdapter;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as the row click handler, the version manager's callback and the progress dialog's command
 * listener, so all three flows end up in this one instance.
 */
public class FmtPOMFileVersion extends DialogFragmentBase implements AdapterView.OnItemClickListener, PoDriveFileVersionMgr.FileVersionCallBack, UiUnitView.OnCommandListener {

    public static final String TAG = FmtPOMFileVersion.class.getSimpleName();
    /**
     * Argument key for the parcelable FmFileItem; mFileItem is dereferenced in onActivityCreated
     * and setupCurrentVerInfo, so the arguments must carry it.
     */
    public static final String KEY_FILE_ITEM = "KEY_FILE_ITEM";

    private View mView;
    private RelativeLayout mProgress;

    private Toolbar mToolbar;

    private ImageView mDocIcon;
    private TextView mAccountName;
    private TextView mDeviceName;
    private TextView mCurrentVerDocName;
    private TextView mCurrentVerModifyTime;

    private PinnedSectionListView mLvList;

    private FmFileItem mFileItem;
    private PoDriveFileVersionMgr mFileVersionMgr;

    private HistoryListAdapter mHistoryAdapter;
    private HistorySectionListAdapter mHistorySelectionAdapter;

    /**
     * Set only by OnFileVersionListUpdate; onItemClick reads its fileId and indexes its
     * historyList, which getHeaderSections has already reordered to match the adapter.
     */
    private PoFileHistoryData mHistoryData;
    /**
     * The version whose download is in flight; OnDownload opens it on success and then clears it.
     */
    private PoFileHistoryData.HistoryData mRequestDownloadData;
    /**
     * View inside the most recently tapped row, handed to requestFileExcute when that version is
     * opened.
     */
    private View mTransitionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            mFileItem = args.getParcelable(KEY_FILE_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fmt_po_file_version, null);
        mProgress = (RelativeLayout) mView.findViewById(R.id.rlFileVersionProgressContainer);

        mToolbar = (Toolbar) mView.findViewById(R.id.tbFileVersionMain);

        mDocIcon = (ImageView) mView.findViewById(R.id.ivDocIcon);
        mAccountName = (TextView) mView.findViewById(R.id.tvAccountName);
        mDeviceName = (TextView) mView.findViewById(R.id.tvDeviceName);
        mCurrentVerDocName = (TextView) mView.findViewById(R.id.tvCurrentVerDocName);
        mCurrentVerModifyTime = (TextView) mView.findViewById(R.id.tvCurrentVerModifyTime);

        mLvList = (PinnedSectionListView) mView.findViewById(R.id.lvList);
        // Row taps, header rows included, arrive at onItemClick.
        mLvList.setOnItemClickListener(this);

        setupToolbar();

        return mView;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must run before the dialog gets any content, which is why it is done here
        // rather than after the view is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Since the dialog cannot be cancelled, the back key would not close it on its own; the
        // key listener below routes back presses to onBackPressed instead.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up event is acted on, so one press triggers onBackPressed once;
                // returning true consumes it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mFileVersionMgr = PoDriveFileVersionMgr.getInstance(getActivity());
        // The callback is registered before the request is made, so the history result is
        // delivered to this fragment.
        mFileVersionMgr.registFileVersionCallBack(this);
        mFileVersionMgr.requestFileHistory(mFileItem.m_strFileId);

        setupCurrentVerInfo();
        createProgressDialog();

        // The loading overlay stays visible until OnFileVersionListUpdate hides it.
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // On tablets, closing the dialog also finishes the host activity; on phones this method
        // does nothing and returns false.
        if (DeviceUtil.isTablet(getActivity())) {
            dismiss();
            getActivity().finish();
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("KEY_RECREATE", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbar() {
        MaterialMenuDrawable toolbarNaviIcon = new MaterialMenuDrawable(getActivity(), 0xffffffff, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);

        // The X icon matches the tablet case, where going back closes the dialog; phones show a
        // back arrow.
        if ( DeviceUtil.isTablet(getActivity())) {
            toolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.X);
        } else {
            toolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }

        mToolbar.setNavigationIcon(toolbarNaviIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Goes through the activity's back handling; the null check covers a click that
                // arrives after the fragment has been detached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mToolbar.setTitle(getString(R.string.file_version_show_version));
    }

    private void setupCurrentVerInfo() {
        // A resource id of zero or less means there is no icon, so the layout's default image is
        // kept.
        if (mFileItem.getFileResID() > 0) {
            mDocIcon.setImageResource(mFileItem.getFileResID());
        }

        mAccountName.setText(PoLinkUserInfo.getInstance().getUserEmail());
        mDeviceName.setText(Build.MODEL);
        mCurrentVerDocName.setText(mFileItem.getFullFileName());
        mCurrentVerModifyTime.setText(mFileItem.getDateString(getActivity()));
    }

    /**
     * Returns the full content height, for example 5 versions in 2 sections with 60px rows and
     * 30px headers gives 5*60 + 2*30 = 360px.
     */
    private int calculateListviewHeight(int listCount, int sectionCount){
        int fileVersionListHeight = (int)getActivity().getResources().getDimension(R.dimen.file_version_list_height);
        int fileVersionHeaderListHeight = (int)getActivity().getResources().getDimension(R.dimen.file_version_list_header_height);

        return (listCount * fileVersionListHeight)  + (sectionCount * fileVersionHeaderListHeight);
    }

    /**
     * Builds the transfer progress dialog and installs it in FmFileProgress, and registers this
     * fragment so a cancel reaches onCommand.
     */
    protected void createProgressDialog() {
        UiListProgressDialog transferProgressDialog = new UiListProgressDialog(getActivity());
        transferProgressDialog.createView("");
        transferProgressDialog.setCanceledOnTouchOutside(true);
        FmFileProgress.setTransferProgress(transferProgressDialog);
        FmFileProgress.registerCommandListener(this);
    }

    /**
     * Shows the shared progress dialog with the downloading title and seeds its counts and byte
     * progress from FmFileOperatorStatus.
     */
    private void showProgress(FmFileItem fileItem) {
        FmFileProgress.showTransferProgress(R.string.string_filemanager_web_downloading_files);
        FmFileProgress.addTransfer(fileItem);
        FmFileProgress.setCurrentProgressCount(FmFileOperatorStatus.getSuccessCount(), FmFileOperatorStatus.getTotalCount());
        FmFileProgress.setTransferProgress((int) FmFileOperatorStatus.getProgressSize());
        FmFileProgress.registerCommandListener(this);
    }

    /**
     * Both adapters are built on the first call only; later calls just resize the list, notify the
     * row adapter and replace the sections.
     */
    private void updateHistoryList(ArrayList<PoFileHistoryData.HistoryData> historyDatas, HistorySectionListAdapter.HeaderSection[] section) {

        if (mHistoryAdapter == null) {
            mHistoryAdapter = new HistoryListAdapter(getActivity(), R.layout.list_item_file_history, historyDatas);
        }

        if (mHistorySelectionAdapter == null) {
            mHistorySelectionAdapter = new HistorySectionListAdapter(getActivity(), mHistoryAdapter);
            mLvList.setAdapter(mHistorySelectionAdapter);
        }

        // The list height is set from the row and header counts, so every version and header is
        // laid out at full height.
        mLvList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calculateListviewHeight(historyDatas.size(), section.length)));
        mHistoryAdapter.notifyDataSetChanged();
        mHistorySelectionAdapter.setSections(section);
    }

    @Override
    public void OnFileVersionListUpdate(PoFileHistoryData historyData) {
        mProgress.setVisibility(View.GONE);

        // getHeaderSections reorders historyData.historyList in place, so the list passed on next
        // is already in section order.
        HistorySectionListAdapter.HeaderSection[] section = getHeaderSections(historyData.historyList);
        updateHistoryList(historyData.historyList, section);

        // Stored after the update, so taps index the same reordered list the adapter shows.
        mHistoryData = historyData;
    }

    @Override
    public void OnDownload(boolean isSuccess, String downloadPath) {
        // Opens the version only if the download succeeded; either way the pending request is
        // cleared and the progress dialog is stopped.
        if (isSuccess) {
            mFileVersionMgr.requestFileExcute(mHistoryData.fileId, mRequestDownloadData, mTransitionView);
        }
        mRequestDownloadData = null;
        FmFileProgress.stopTransferProgress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position, which counts header rows, into an index in historyList; -1
        // means a header was tapped, and that tap is ignored.
        int covPosition = ((HistorySectionListAdapter) mLvList.getAdapter()).sectionedPositionToPosition(position);
        if (covPosition != -1) {
            PoFileHistoryData.HistoryData historyData = mHistoryData.historyList.get(covPosition);

            mTransitionView = view.findViewById(R.id.rlTransition);

            if (!historyData.isDownload) {
                // The drive file record is looked up by id only so the progress dialog has an item
                // to show for the download.
                FmFileItem fileItem = PoLinkDBManager.getInstance(getActivity()).getPoDriveFile(mHistoryData.fileId);
                showProgress(fileItem);
                mFileVersionMgr.requestFileDownload(mHistoryData.fileId, historyData);
                // Remembered so that OnDownload knows which version to open when the download
                // finishes.
                mRequestDownloadData = historyData;

            } else {
                //exe download file
                mFileVersionMgr.requestFileExcute(mHistoryData.fileId, historyData, mTransitionView);
            }
        }
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        // Only the progress dialog's cancel command is handled; it asks the manager to stop the
        // running download.
        switch (a_eCommand) {
            case eUC_ProgressCancel:
                mFileVersionMgr.requestFileDownloadCancel();
                break;
        }
    }

    /**
     * Sorts the versions newest first, puts each into a day bucket measured from the current date,
     * rewrites the list in bucket order and returns one header per non-empty bucket, each holding
     * its starting index.
     */
    private HistorySectionListAdapter.HeaderSection[] getHeaderSections(ArrayList<PoFileHistoryData.HistoryData> historyDatas) {
        ArrayList<HistorySectionListAdapter.HeaderSection> sections = new ArrayList<>();
        Resources res = getActivity().getResources();

        Comparator<PoFileHistoryData.HistoryData> dateComparator = new Comparator<PoFileHistoryData.HistoryData>() {
            @Override
            public int compare(PoFileHistoryData.HistoryData lhs, PoFileHistoryData.HistoryData rhs) {
                // This comparator sorts newest first. Equal timestamps compare as 0.
                return lhs.lastModifiedTime < rhs.lastModifiedTime ? 1 : (lhs.lastModifiedTime > rhs.lastModifiedTime ? -1 : 0);
            }
        };
        Collections.sort(historyDatas, dateComparator);

        ArrayList<PoFileHistoryData.HistoryData> today = new ArrayList<>();
        ArrayList<PoFileHistoryData.HistoryData> yesterday = new ArrayList<>();
        ArrayList<PoFileHistoryData.HistoryData> weekAgo = new ArrayList<>();
        ArrayList<PoFileHistoryData.HistoryData> monthAgo = new ArrayList<>();
        ArrayList<PoFileHistoryData.HistoryData> longTimeAgo = new ArrayList<>();

        int fileSize = historyDatas.size();
        for (int i = 0; i < fileSize; i++) {
            PoFileHistoryData.HistoryData itemInfo = historyDatas.get(i);
            // lastModifiedTime is treated as seconds; the long literal keeps the multiplication to
            // milliseconds from overflowing int.
            long dateTime = itemInfo.lastModifiedTime * 1000L;
            Calendar calendar = Calendar.getInstance();
            Calendar targetcalendar = Calendar.getInstance();
            targetcalendar.setTimeInMillis(dateTime);

            int year = calendar.get(Calendar.YEAR);
            int targetyear = targetcalendar.get(Calendar.YEAR);
            // The value is the day of the year, and every bucket test also requires the same year,
            // so a version from any earlier year, even Dec 31 seen on Jan 1, lands in longTimeAgo.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_YEAR);
            int targetdayOfMonth = targetcalendar.get(Calendar.DAY_OF_YEAR);

            if (year == targetyear && dayOfMonth == targetdayOfMonth) {
                today.add(itemInfo);
            } else if (year == targetyear && dayOfMonth - 1 == targetdayOfMonth) {
                yesterday.add(itemInfo);
            } else if (year == targetyear && dayOfMonth - 7 <= targetdayOfMonth) {
                weekAgo.add(itemInfo);
            } else if (year == targetyear && dayOfMonth - 30 <= targetdayOfMonth) {
                monthAgo.add(itemInfo);
            } else {
                longTimeAgo.add(itemInfo);
            }
        }

        Collections.sort(today, dateComparator);
        Collections.sort(yesterday, dateComparator);
        Collections.sort(weekAgo, dateComparator);
        Collections.sort(monthAgo, dateComparator);
        Collections.sort(longTimeAgo, dateComparator);

        // offset is the index where each section starts in the rebuilt list, and empty buckets get
        // no header; for 2 today, 0 yesterday and 3 weekAgo the headers are today at 0 and weekAgo
        // at 2.
        int offset = 0;
        if (today.size() > 0) {
            sections.add(new HistorySectionListAdapter.HeaderSection(offset, res.getString(R.string.today), 0));
            offset += today.size();
        }

        if (yesterday.size() > 0) {
            sections.add(new HistorySectionListAdapter.HeaderSection(offset, res.getString(R.string.yesterday), 0));
            offset += yesterday.size();
        }

        if (weekAgo.size() > 0) {
            sections.add(new HistorySectionListAdapter.HeaderSection(offset, res.getString(R.string.weekAgo), 0));
            offset += weekAgo.size();
        }

        if (monthAgo.size() > 0) {
            sections.add(new HistorySectionListAdapter.HeaderSection(offset, res.getString(R.string.monthAgo), 0));
            offset += monthAgo.size();
        }

        if (longTimeAgo.size() > 0) {
            sections.add(new HistorySectionListAdapter.HeaderSection(offset, res.getString(R.string.longTimeAgo), 0));
            offset += longTimeAgo.size();
        }

        // The caller's list is cleared and refilled in bucket order, so the offsets above index it
        // correctly and the adapter, which was given this list, shows the same order.
        historyDatas.clear();
        historyDatas.addAll(today);
        historyDatas.addAll(yesterday);
        historyDatas.addAll(weekAgo);
        historyDatas.addAll(monthAgo);
        historyDatas.addAll(longTimeAgo);

        int sectionSize = sections.size();
        // The headers are copied into an array in bucket order, which is also ascending order of
        // their offsets.
        HistorySectionListAdapter.HeaderSection[] section = new HistorySectionListAdapter.HeaderSection[sectionSize];

        for (int i = 0; i < sectionSize; i++) {
            section[i] = sections.get(i);
        }

        return section;
    }

}
