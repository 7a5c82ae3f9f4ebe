/*
 * Binds a document-import card with an expandable action row. The expanded flag on the data picks
 * the row's visibility and which of two descriptions the subhead shows. Two buttons, "detail" and
 * "do not show again", send Action1BtnClicked and Action2BtnClicked, and the third button is
 * hidden. A click on the card body of expandable data toggles the flag, rebinds this holder and
 * reports CardViewExpanded or CardViewCollapsed to the listener instead of the base handler.
 */
package com.privenex.service.card.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardDocImportCardData;
import com.privenex.service.card.event.ECardAction;

public class PoCardDocImportCardHolder extends POCardHolder {

	private ViewGroup mStatus;
    
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvSubhead;
    
    private ProgressBar mPbProgress;
    private ViewGroup mActions;
    private Button mBtn1;
    private Button mBtn2;
    private Button mbtn3;

    private View mDivider, mDivider1, mDivider2;
	
	public PoCardDocImportCardHolder(View itemView) {
		super(itemView);
	}
	
	@Override
	public void onCreateHolder(View itemView) {
		
		mStatus = (ViewGroup)itemView.findViewById(R.id.status);
		
		mIvIcon = (ImageView)itemView.findViewById(R.id.ivIcon);
		mTvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
		mTvSubhead = (TextView)itemView.findViewById(R.id.tvSubhead);
		
		mDivider = itemView.findViewById(R.id.divider);
		mActions = (ViewGroup)itemView.findViewById(R.id.actions);

		mBtn1 = (Button)mActions.findViewById(R.id.btn1);
		mBtn2 = (Button)mActions.findViewById(R.id.btn2);
		mbtn3 = (Button)mActions.findViewById(R.id.btn3);
		
		mDivider1 = itemView.findViewById(R.id.divider1);
		mDivider2 = itemView.findViewById(R.id.divider2);

	}

	@Override
	public void onBindViewHolder(final POCardData data) {
		super.onBindViewHolder(data);

		// The cast assumes this holder only receives POCardDocImportCardData; any other type
		// throws ClassCastException.
		final POCardDocImportCardData importCardData = (POCardDocImportCardData)data;

		final boolean expanded = importCardData.isExpanded();
		// The subhead changes with the state: the expanded form uses the longer description text,
		// and the collapsed form uses the short one.
		if( expanded ) {
			mActions.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
			mTvSubhead.setText(R.string.po_card_doc_import_expend_desc);
		} else {
			mActions.setVisibility(View.GONE);
			mDivider.setVisibility(View.GONE);
			mTvSubhead.setText(R.string.po_card_doc_import_desc);
		}

		mTvTitle.setText(R.string.po_card_doc_import_title);
		
		mBtn1.setText(R.string.po_card_doc_import_detail);
		mBtn2.setText(R.string.doNotShowAgain);
		// Only the third button is hidden; mDivider2 and mDivider1 keep whatever visibility the
		// layout gives them.
		mbtn3.setVisibility(View.GONE);
		
		// Listeners are replaced on every bind and capture the current data, so a recycled holder
		// never reports a card it no longer shows.
		mBtn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCardActionEventPerformed(ECardAction.Action1BtnClicked, data);				
			}
		});
		
		mBtn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCardActionEventPerformed(ECardAction.Action2BtnClicked, data);				
			}
		});
	}
	
	@Override
	public void onCardActionEventPerformed(ECardAction actionType, POCardData data, Object...objects) {

		// Only a body click on expandable data is intercepted; non-expandable data and every other
		// action go to the base class below.
		if (actionType == ECardAction.CardBaseViewClicked) {
			POCardDocImportCardData docImportCardDataData = (POCardDocImportCardData)data;
	        if (docImportCardDataData.isExpandable()) {
	        	docImportCardDataData.toggle();
	        	// Rebinding after toggle() swaps the subhead text and the action row's visibility
	        	// at once, without waiting for the adapter to refresh.
	        	onBindViewHolder(data);

	            // mOnActionListener may be null, in which case the toggle still happens on screen
	            // but nobody is told, and the base handler is skipped anyway because of the return
	            // below.
	            if (mOnActionListener != null)
	            	mOnActionListener.OnCardActionPerformed(
	            			docImportCardDataData.isExpanded() ? ECardAction.CardViewExpanded : ECardAction.CardViewCollapsed, data, objects);

	            return;
	        }
		}
		
		super.onCardActionEventPerformed(actionType, data, objects);
		
	}

}
