/*
 * Binds the account status card from POCardUserStatusData. getStatusResources turns the status
 * into a title, a detail and up to two button labels. The expanded state decides whether the
 * detail and the buttons show. The expand arrow toggles the data, reports the new state as a card
 * action, and then updates the holder. The view references found once in onCreateHolder are reused
 * on every bind.
 */
package com.privenex.service.card.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardUserStatusData;
import com.privenex.service.card.event.ECardAction;

/**
 * The holder for the account status card: a title for the status, a detail shown while the card
 * is expanded, and up to two action buttons whose clicks go to the home screen's card handler.
 */
public class POCardUserStatusHolder extends POCardHolder {

    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvSubhead;
    private ImageView mIvExpand;
    private ProgressBar mProgress;
    private Button mBtnAction1;
    private Button mBtnAction2;

    public POCardUserStatusHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateHolder(View parent) {
        mIvIcon = (ImageView) parent.findViewById(R.id.ivIcon);
        mTvTitle = (TextView) parent.findViewById(R.id.tvTitle);
        mTvSubhead = (TextView) parent.findViewById(R.id.tvSubhead);
        mIvExpand = (ImageView) parent.findViewById(R.id.ivExpand);
        mProgress = (ProgressBar) parent.findViewById(R.id.pbProgress);
        mBtnAction1 = (Button) parent.findViewById(R.id.btnAction1);
        mBtnAction2 = (Button) parent.findViewById(R.id.btnAction2);
    }

    @Override
    public void onBindViewHolder(POCardData pData) {
        // The base bind runs first, before this card's own views are filled.
        super.onBindViewHolder(pData);
        final POCardUserStatusData data = (POCardUserStatusData) pData;
        // res holds title, detail, label of button 1 and label of button 2; a label of 0 means
        // that button stays hidden.
        int[] res = getStatusResources(data.getUserStatus());

        mIvIcon.setImageResource(R.drawable.home_card_ico_alert);
        mTvTitle.setText(res[0]);
        mTvSubhead.setText(res[1]);
        boolean expandable = data.isExpandable();
        // A card that cannot expand always shows its detail.
        boolean expanded = !expandable || data.isExpanded();
        mTvSubhead.setVisibility(expanded ? View.VISIBLE : View.GONE);
        mIvExpand.setVisibility(expandable ? View.VISIBLE : View.GONE);
        // The arrow points the other way while expanded (180 degrees) and back at 0 when
        // collapsed.
        mIvExpand.setRotation(expanded ? 180 : 0);
        // The listener is replaced on every bind, so a recycled holder acts on the card it
        // currently shows.
        mIvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle comes first, so the reported event names the new state. For example,
                // a collapsed card reports CardViewExpanded.
                data.toggle();
                onCardActionEventPerformed(data.isExpanded() ? ECardAction.CardViewExpanded : ECardAction.CardViewCollapsed, data);
                data.updateViewHolder();
            }
        });
        mProgress.setVisibility(data.isProgress() ? View.VISIBLE : View.GONE);
        // Each button action is reported with this card's data, so the handler knows which status
        // it came from.
        bindButton(mBtnAction1, res[2], expanded, ECardAction.Action1BtnClicked, data);
        bindButton(mBtnAction2, res[3], expanded, ECardAction.Action2BtnClicked, data);
    }

    private void bindButton(Button button, int label, boolean expanded, final ECardAction action, final POCardUserStatusData data) {
        // Visibility is set on every path because holders are recycled. A button hidden for an
        // earlier card would otherwise stay hidden, or stay shown.
        if (label == 0 || !expanded) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardActionEventPerformed(action, data);
            }
        });
    }

    /**
     * Title, detail and the labels of action buttons 1 and 2 (0: no button) of a status, matching
     * the actions the home screen handles for it.
     */
    static int[] getStatusResources(POCardUserStatusData.PoLinkUserStatus status) {
        // A null status throws a NullPointerException here, since Java switches on an enum
        // reference.
        switch (status) {
            case USERSTATUS_USAGE_LOWCAPACITY_FREE:
                // Among the low capacity states, only this one offers a button, the add capacity
                // one.
                return new int[] { R.string.card_status_low_capacity, R.string.card_status_low_capacity_desc, R.string.card_status_add_capacity, 0 };
            case USERSTATUS_USAGE_LOWCAPACITY_PREMIUM:
            case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_FREE:
            case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_PREMIUM:
            case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE:
                // These low capacity states show only text, with no button.
                return new int[] { R.string.card_status_low_capacity, R.string.card_status_low_capacity_desc, 0, 0 };
            case USERSTATUS_USAGE_OVERCAPACITY:
            case USERSTATUS_USAGE_OVERCAPACITY_FREE:
            case USERSTATUS_USAGE_OVERCAPACITY_PREMIUM:
                // Over capacity in these states offers two buttons: add capacity first and
                // organize second.
                return new int[] { R.string.card_status_over_capacity, R.string.card_status_over_capacity_desc, R.string.card_status_add_capacity, R.string.card_status_organize };
            case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_FREE:
            case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_PREMIUM:
            case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE:
                // These states offer organize as the single button, without add capacity.
                return new int[] { R.string.card_status_over_capacity, R.string.card_status_over_capacity_desc, R.string.card_status_organize, 0 };
            case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC:
            case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART:
            case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN:
                // The over-reset-time offline states offer only a connect button.
                return new int[] { R.string.card_status_offline_over, R.string.card_status_offline_over_desc, R.string.card_status_connect, 0 };
            case USERSTATUS_USAGE_OVERCAPACITY_BASIC:
            case USERSTATUS_USAGE_OVERCAPACITY_LG:
            case USERSTATUS_USAGE_OVERCAPACITY_SMART:
            case USERSTATUS_USAGE_OVERCAPACITY_TEAM:
                // These states share the over capacity text but offer upgrade instead of add
                // capacity.
                return new int[] { R.string.card_status_over_capacity, R.string.card_status_over_capacity_desc, R.string.card_status_upgrade, 0 };
            case USERSTATUS_USAGE_PAID_SERVICE_ENDED:
            case USERSTATUS_USAGE_PAID_TEAM_SERVICE_ENDED:
                return new int[] { R.string.card_status_paid_ended, R.string.card_status_paid_ended_desc, R.string.card_status_upgrade, 0 };
            case USERSTATUS_EXPIRED_PREMIUM:
                // This is the only expired state with two buttons: upgrade, then remove data.
                return new int[] { R.string.card_status_expired, R.string.card_status_expired_desc, R.string.card_status_upgrade, R.string.card_status_remove_data };
            case USERSTATUS_EXPIRED_TEAM:
                // Here remove data is the single button, in the first slot.
                return new int[] { R.string.card_status_expired, R.string.card_status_expired_desc, R.string.card_status_remove_data, 0 };
            case USERSTATUS_EXPIRED_COUPON:
            case USERSTATUS_EXPIRED_SMART:
            case USERSTATUS_EXPIRED_PRO:
            case USERSTATUS_EXPIRED_LGPLAN:
                return new int[] { R.string.card_status_expired, R.string.card_status_expired_desc, R.string.card_status_upgrade, 0 };
            case USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED:
            case USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED:
            case USERSTATUS_USAGE_BUSINESS_SERVICE_TRIAL_VERSION_BEFORE_ENDED:
            case USERSTATUS_USAGE_BUSINESS_SERVICE_BEFORE_ENDED:
                return new int[] { R.string.card_status_before_ended, R.string.card_status_before_ended_desc, R.string.card_status_upgrade, 0 };
            case USERSTATUS_ACCOUNT_NOT_VERIFIED:
            case USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED:
                // Both unverified states offer a button to open the mailbox.
                return new int[] { R.string.card_status_not_verified, R.string.card_status_not_verified_desc, R.string.card_status_open_mailbox, 0 };
            case USERSTATUS_ACCOUNT_TEMPORARY:
                // The temporary account, no password and upgraded states that follow show text
                // only.
                return new int[] { R.string.card_status_temporary, R.string.card_status_temporary_desc, 0, 0 };
            case USERSTATUS_HAS_NO_PASSWORD:
                return new int[] { R.string.card_status_no_password, R.string.card_status_no_password_desc, 0, 0 };
            case USERSTATUS_COUPON_APPLIED:
            case USERSTATUS_UPGRADED_ACCOUNT_SMART:
            case USERSTATUS_UPGRADED_ACCOUNT_PRO:
                return new int[] { R.string.card_status_upgraded, R.string.card_status_upgraded_desc, 0, 0 };
            case USERSTATUS_UPGRADE_ACCOUNT:
                // The title and the button label use the same upgrade string.
                return new int[] { R.string.card_status_upgrade, R.string.card_status_upgrade_desc, R.string.card_status_upgrade, 0 };
            default:
                // Any other status shows the normal string as both title and detail, with no
                // buttons.
                return new int[] { R.string.card_status_normal, R.string.card_status_normal, 0, 0 };
        }
    }
}
