/*
 * Shows a fixed premium-tip card. onCreateHolder looks up an icon view and two text views. After
 * the base class binds, onBindViewHolder fills them with the same drawable and strings for every
 * card.
 */
package com.privenex.service.card.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;

public class POCardUserActionHolder extends POCardHolder {

	private ViewGroup mBigStatus;
	private ImageView mIvBIcon;
	private TextView mTvBTitle;
	private TextView mTvBSubhead;

	public POCardUserActionHolder(View itemView) {
		super(itemView);
	}


	@Override
	public void onCreateHolder(View itemView) {
		mBigStatus = (ViewGroup)itemView.findViewById(R.id.big_picture_status);

		mIvBIcon = (ImageView)itemView.findViewById(R.id.ivBigIcon);
		mTvBTitle = (TextView)itemView.findViewById(R.id.tvBtitle);
		mTvBSubhead = (TextView)itemView.findViewById(R.id.tvBsubhead);
	}

	@Override
	public void onBindViewHolder(POCardData data) {

		super.onBindViewHolder(data);

		// Apart from the base-class bind, the content shown never depends on the passed data.
		mIvBIcon.setImageResource(R.drawable.home_card_ico_premium);
		mTvBTitle.setText(R.string.home_card_premium_tip_title);
		mTvBSubhead.setText(R.string.home_card_premium_tip_detail);

	}

}
