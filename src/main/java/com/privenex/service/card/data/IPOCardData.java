/*
 * Defines the home card kinds and ties each one to the layout resource it inflates. Card data
 * classes return these constants, and the constant names also serve as preference keys for cards
 * removed by swipe.
 */
package com.privenex.service.card.data;

import com.privenex.office.link.R;

public interface IPOCardData {

    public enum CardViewType {
        HEADER(R.layout.card_dummy_header),
        ADVERTISEMENT(R.layout.card_advertisement),
        NETWORK_OFFLINE(R.layout.card_network_offline),
        INAPP_MEDIA(R.layout.card_inapp_media),
        USER_STATUS(R.layout.card_user_status),
        DOC_IMPORT(R.layout.card_doc_import),
        AMAZONCLOUD_GUIDE(R.layout.card_amazoncloud_guide),
        RECENT_DOCUMENT(R.layout.card_recent),
        SHARE_DOCUMENT(R.layout.card_share),
        USER_ACTION_STATUS(R.layout.card_user_action),
        DUMMY_FOOTER(R.layout.card_dummy_footer);

        /**
         * Set once by the constructor from the R.layout id given to each constant.
         */
        int mLayoutId;

        CardViewType(int id) {
            mLayoutId = id;
        }

        public int getLayoutId() {
            return mLayoutId;
        }
    }


}
