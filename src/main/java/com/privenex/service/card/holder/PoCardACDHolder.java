/*
 * Binds a guide card whose action row opens and closes. Title and content come from fixed strings,
 * and the action row and its divider follow the data's expanded flag. The first and third buttons
 * are set GONE on every bind, while the second keeps the visibility its layout gives it. A click
 * on the card body of expandable data toggles that flag, rebinds in place and reports expanded or
 * collapsed to the listener instead of passing the click to the base class.
 */
package com.privenex.service.card.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardACDGuideData;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.event.ECardAction;

/**
 * ACD guide card holder class
 */
public class PoCardACDHolder extends POCardHolder {

	private ImageView mIvIcon;
	private TextView mTvTitle;
	private TextView mTvCotent;
	private ViewGroup mStatus;
	private ViewGroup mActions;
	private Button mBtn1;
	private Button mBtn2;
	private Button mBtn3;

	private View mDivider, mDivider1, mDivider2;

	public PoCardACDHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void onCreateHolder(View itemView) {

		mIvIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
		mStatus = (ViewGroup) itemView.findViewById(R.id.status);
		mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
		mTvCotent = (TextView) itemView.findViewById(R.id.tvSubhead);

		mDivider = itemView.findViewById(R.id.divider);
		mActions = (ViewGroup) itemView.findViewById(R.id.actions);

		mBtn1 = (Button) mActions.findViewById(R.id.btn1);
		mBtn2 = (Button) mActions.findViewById(R.id.btn2);
		mBtn3 = (Button) mActions.findViewById(R.id.btn3);

		mDivider1 = itemView.findViewById(R.id.divider1);
		mDivider2 = itemView.findViewById(R.id.divider2);

	}

	@Override
	public void onBindViewHolder(final POCardData data) {

		super.onBindViewHolder(data);

		POCardACDGuideData acdGuideData = (POCardACDGuideData) data;
		// Marks the data object itself as swipeable on every bind, so the flag is set even if the
		// data was created without it.
		acdGuideData.setIsSwipeable( true );

		mTvTitle.setText(R.string.pop_amazon_titie);
		mTvCotent.setText(R.string.pop_amazon_content);

		// Visibility is set in both branches because holders are recycled; otherwise a row shown
		// for one card would stay visible for the next.
		final boolean expanded = acdGuideData.isExpanded();
		if( expanded ) {
			mActions.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		} else {
			mActions.setVisibility(View.GONE);
			mDivider.setVisibility(View.GONE);
		}
		
		mBtn1.setText(R.string.amazon_regist);
		mBtn2.setText(R.string.amazon_connect);
		
		// The first button gets text and a click listener but is hidden on each bind, so it raises
		// Action1BtnClicked only if something else makes it visible.
		mBtn1.setVisibility(View.GONE);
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
		
		mBtn3.setVisibility(View.GONE);
		// Only the second divider is hidden together with the third button; mDivider1 keeps its
		// layout visibility.
		mDivider2.setVisibility(View.GONE);
	}

	@Override
	public void onCardActionEventPerformed(ECardAction actionType, POCardData data, Object...objects) {

		// Only a body click on expandable data is handled here; every other action, including a
		// body click on non-expandable data, falls through to the base class.
		if (actionType == ECardAction.CardBaseViewClicked) {
	        POCardACDGuideData acdGuideData = (POCardACDGuideData)data;
	        if (acdGuideData.isExpandable()) {
	        	acdGuideData.toggle();
	        	// Rebinding right after toggle() applies the new state at once. For example, a
	        	// collapsed card is clicked, isExpanded() becomes true, and mActions and mDivider
	        	// become VISIBLE in this same call.
	        	onBindViewHolder(data);

	            // The event is chosen after the toggle, so it names the new state: a collapse
	            // reports CardViewCollapsed, not CardBaseViewClicked.
	            if (mOnActionListener != null)
	            	mOnActionListener.OnCardActionPerformed(acdGuideData.isExpanded() ? ECardAction.CardViewExpanded : ECardAction.CardViewCollapsed, data, objects);

	            // Returning here keeps the base class from also handling the body click.
	            return;
	        }
		}

		super.onCardActionEventPerformed(actionType, data, objects);
	}
	
}
