/*
 * Binds a card that lists shared documents. It fills a title and a "move to" label from string
 * resources and hands the card's file list to a FileListLayoutManager, which draws the items into
 * the llFileList layout. Clicks on the move-to row, on a file item or on an item's info control go
 * to onCardActionEventPerformed, each with its own ECardAction. onCreateHolder must run before
 * onBindViewHolder, because binding uses the views and the manager created there.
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
import com.privenex.service.card.data.POCardShareDocData;
import com.privenex.service.card.etc.FileListLayoutManager;
import com.privenex.service.card.event.ECardAction;

public class POCardShareDocHolder extends POCardHolder {

	private TextView mTvContentTitle;
	private RelativeLayout mRlMoveTo;
	private TextView mTvMoveTo;
	
	private LinearLayout mLlFileList;
	private FileListLayoutManager mFileListLayoutManager;
	
	public POCardShareDocHolder(View itemView) {
		super(itemView);
	}
	
	@Override
	public void onCreateHolder(View itemView) {
		
		mTvContentTitle = (TextView)itemView.findViewById(R.id.tvContentTitle);
		mRlMoveTo = (RelativeLayout)itemView.findViewById(R.id.rlMoveTo);
		mTvMoveTo = (TextView)itemView.findViewById(R.id.tvMoveTo);
		mLlFileList = (LinearLayout)itemView.findViewById(R.id.llFileList);
		
		// One manager is built per holder and reused across binds; only its file list and listener
		// change per card.
		mFileListLayoutManager = new FileListLayoutManager(mLlFileList, IPOCardData.CardViewType.SHARE_DOCUMENT);		
		mRlMoveTo = (RelativeLayout)itemView.findViewById(R.id.rlMoveTo);
	}

	@Override
	public void onBindViewHolder(final POCardData data) {

		super.onBindViewHolder(data);
		// The cast assumes this holder is only bound to POCardShareDocData; any other POCardData
		// subtype throws ClassCastException here.
		final POCardShareDocData shareData = (POCardShareDocData)data;
		
		mTvContentTitle.setText(R.string.shareList);
		mTvMoveTo.setText(R.string.home_card_share_move_to);
		
		mFileListLayoutManager.updateFileList(data, shareData.getFileList());
		
		// A new listener is attached on every bind and captures the final data, so a recycled
		// holder reports the card it currently shows rather than an earlier one.
		mRlMoveTo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCardActionEventPerformed(ECardAction.MoveToViewClicked, data);
				
			}
		});
		
		mFileListLayoutManager.setOnFileListLayoutListener(new FileListLayoutManager.OnFileListLayoutListener() {
			
			@Override
			public void onClickFileItemInfo(View v, FmFileItem item) {
				// Info clicks also pass the file item and the clicked view as extra objects, so a
				// handler can place UI relative to that view.
				onCardActionEventPerformed(ECardAction.FileItemInfoClicked, data, item , v);
			}
			
			@Override
			public void onClickFileItem(FmFileItem item) {				
				onCardActionEventPerformed(ECardAction.FileItemClicked, data, item);
			}
		});
	}
}
