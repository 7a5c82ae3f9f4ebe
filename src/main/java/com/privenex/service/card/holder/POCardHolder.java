/*
 * Base RecyclerView holder shared by all home cards. The constructor finds the common card and
 * background views, sizes the card to the device, then calls the subclass's onCreateHolder so it
 * can look up its own views. Subclasses override onBindViewHolder and call super first, so the
 * base applies the background colour, clickability and the base click handler. Actions go out
 * through onCardActionEventPerformed to the single listener set by setOnCardActionListener. The
 * static createPOCardHolder maps a view type number to a layout and a holder class.
 */
package com.privenex.service.card.holder;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.link.R;
import com.privenex.service.card.data.IPOCardData;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.event.ECardAction;
import com.privenex.service.card.event.OnCardActionListener;
import com.privenex.util.DeviceUtil;

/**
 * The holder for base holder.<br>
 * If you want to add new card holder,
 * <ul>
 * <li>create new layout resource file of it.</li>
 * <li>create new POCardHolder class extends POCardHolder.</li>
 * <li>create new POCardData class for the data of the card.</li>
 * <li>create new case new holder on POCardHolder.createPOCardHolder() method.</li>
 * </ul>
 */
public abstract class POCardHolder extends RecyclerView.ViewHolder {

    static public int MAX_CARD_WIDTH_PHONE = 336;
    static public int MAX_CARD_WIDTH_TABLET = 620;

    public View mCard;
    protected View mBackground;

    protected OnCardActionListener mOnActionListener;

    public POCardHolder(View itemView) {
        super(itemView);
        mCard = itemView.findViewById(R.id.card);

        mBackground = itemView.findViewById(R.id.background);

        //카드 너비 설정
        initCardWidth(mCard);

        // onCreateHolder runs inside this constructor, before a subclass's own field initializers
        // run. A subclass view field given an initializer would overwrite what onCreateHolder
        // stored, so such fields are declared without one.
        onCreateHolder(itemView);
    }

    public abstract void onCreateHolder(View parent);

    public void setOnCardActionListener(OnCardActionListener l) {
        mOnActionListener = l;
    }

    /**
     * Does nothing when no listener is set; the extra values reach the listener as the same
     * varargs array.
     */
    public void onCardActionEventPerformed(ECardAction action, POCardData aData, Object... att) {
        if (mOnActionListener != null)
            mOnActionListener.OnCardActionPerformed(action, aData, att);
    }

    public void onBindViewHolder(POCardData pData) {
        if (mCard != null) {
            // A value of -1 keeps the layout's own background. Opaque white is also -1 as an int
            // (0xFFFFFFFF), so it cannot be chosen through cardBgColor.
            if (pData.cardBgColor != -1)
                mCard.setBackgroundColor(pData.cardBgColor);
            mCard.setClickable(pData.cardEnable);
            if (pData.cardEnable) {
                // The click handler is created on each bind so it reports the data of that bind.
                mCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCardActionEventPerformed(ECardAction.CardBaseViewClicked, pData);
                    }
                });
            }
        }
    }


    private void initCardWidth(View view) {
        if (view != null) {
            Point pt = DeviceUtil.getScreenSize(view.getContext(), false);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Phones take the full screen width from getScreenSize, in pixels; tablets use a fixed
            // 620 dp.
            params.width = DeviceUtil.isPhone(view.getContext()) ? pt.x : (int) DeviceUtil.convertDpToPixel(MAX_CARD_WIDTH_TABLET);

            view.setLayoutParams(params);
        }
    }


    /**
     * type is the ordinal of an IPOCardData.CardViewType. A value outside 0 to values().length - 1
     * throws ArrayIndexOutOfBoundsException, and a type with no case below still inflates its
     * layout but returns null.
     */
    static public POCardHolder createPOCardHolder(LayoutInflater pInflater, ViewGroup pParent, int type) {

        IPOCardData.CardViewType[] arTypes = IPOCardData.CardViewType.values();
        IPOCardData.CardViewType createHolderType = arTypes[type];

        // The view is inflated against the parent without attaching, so the root gets layout
        // params from the parent while RecyclerView adds the view itself.
        View holderView = pInflater.inflate(createHolderType.getLayoutId(), pParent, false);
        POCardHolder holder = null;
        switch (createHolderType) {
            case HEADER:
                holder = new POCardHeaderHolder(holderView);
                break;

            case DUMMY_FOOTER:
                holder = new POCardDummyFooterHolder(holderView);
                break;

            case ADVERTISEMENT:
                holder = new POCardAdvertisementHolder(holderView);
                break;

            case INAPP_MEDIA:
                holder = new POCardInAppMediaHolder(holderView);
                break;

            case USER_STATUS:
                holder = new POCardUserStatusHolder(holderView);
                break;

            case NETWORK_OFFLINE:
                holder = new POCardNetworkOffHolder(holderView);
                break;

            case AMAZONCLOUD_GUIDE:
                holder = new PoCardACDHolder(holderView);
                break;

            case RECENT_DOCUMENT:
                holder = new POCardRecentDocHolder(holderView);
                break;

            case SHARE_DOCUMENT:
                holder = new POCardShareDocHolder(holderView);
                break;

            case USER_ACTION_STATUS:
                holder = new POCardUserActionHolder(holderView);
                break;

            case DOC_IMPORT:
                holder = new PoCardDocImportCardHolder(holderView);
                break;
        }
        return holder;
    }
}
