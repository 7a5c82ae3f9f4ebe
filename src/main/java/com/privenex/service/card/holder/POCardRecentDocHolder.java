/*
 * Binds the recent-documents card: a title, a row that moves to the full view, and a file list
 * drawn into llFileList by a FileListLayoutManager created once per holder for the RECENT_DOCUMENT
 * type. Each bind passes the card's file list to that manager and rewires the callbacks. Taps on
 * the row, on a file and on a file's info control are then reported through the base listener as
 * MoveToViewClicked, FileItemClicked and FileItemInfoClicked.
 */
package com.privenex.service.card.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.FmFileItem;
import com.privenex.office.link.R;
import com.privenex.service.card.data.IPOCardData;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardRecentDocData;
import com.privenex.service.card.etc.FileListLayoutManager;
import com.privenex.service.card.event.ECardAction;

/**
 * The holder for recent file list card.
 */
public class POCardRecentDocHolder extends POCardHolder {

    private TextView mTvContentTitle;
    private RelativeLayout mRlMoveTo;
    private TextView mTvMoveTo;

    private LinearLayout mLlFileList;
    private FileListLayoutManager mFileListLayoutManager;

    public POCardRecentDocHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateHolder(View parent) {
        mTvContentTitle = (TextView) parent.findViewById(R.id.tvContentTitle);
        mRlMoveTo = (RelativeLayout) parent.findViewById(R.id.rlMoveTo);
        mTvMoveTo = (TextView) parent.findViewById(R.id.tvMoveTo);
        mLlFileList = (LinearLayout) parent.findViewById(R.id.llFileList);

        // The manager is tied to this holder's list container and reused for every card bound
        // here.
        mFileListLayoutManager = new FileListLayoutManager(mLlFileList, IPOCardData.CardViewType.RECENT_DOCUMENT);

        mRlMoveTo = (RelativeLayout) parent.findViewById(R.id.rlMoveTo);
    }

    @Override
    public void onBindViewHolder(POCardData pData) {
        super.onBindViewHolder(pData);

        final POCardRecentDocData recentDocData = (POCardRecentDocData) pData;

        mTvContentTitle.setText(R.string.recent);
        mTvMoveTo.setText(R.string.home_card_recent_move_to);

        mFileListLayoutManager.updateFileList(pData, recentDocData.getFileList());

        mRlMoveTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardActionEventPerformed(ECardAction.MoveToViewClicked, pData);
            }
        });

        // Listeners are replaced on each bind so the callbacks carry the card bound now.
        mFileListLayoutManager.setOnFileListLayoutListener(new FileListLayoutManager.OnFileListLayoutListener() {
            @Override
            public void onClickFileItem(FmFileItem item) {
                onCardActionEventPerformed(ECardAction.FileItemClicked, pData, item);
            }

            // Attachments arrive in order: attach[0] is the file item and attach[1] is the tapped
            // view. A plain file tap sends only the item, as attach[0].
            @Override
            public void onClickFileItemInfo(View view, FmFileItem item) { onCardActionEventPerformed(ECardAction.FileItemInfoClicked, pData, item, view); }
        });
    }
}
