/*
 * Chooses which in-app media status a card shows by rotating through a list picked by user level
 * and locale. The constructor loads the last index shown from preferences, defaulting to 0.
 * selectInAppMediaCardData steps forward from that index until isVisibleCardData accepts the card
 * or every attempt is used up. It then saves the chosen index, so the next call, even from a new
 * instance, continues the rotation.
 */
package com.privenex.service.card.selector;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.service.card.data.POCardInAppMediaData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

public class PoInAppMediaCardSelector {
    private Context mContext;
    /**
     * Index into the list from getInappMediaAvailableCard, mirrored to the
     * KEY_LAST_SHOW_CARD_INDEX preference.
     */
    private int mPreInAppCardIndex;

    public PoInAppMediaCardSelector( Context context ) {
        mContext = context;
        mPreInAppCardIndex = PreferencesUtil.getAppPreferencesInt(mContext, "PO_HOME_CARD_REMOVE_PREF", "KEY_LAST_SHOW_CARD_INDEX", 0);
    }

    public POCardInAppMediaData selectInAppMediaCardData( POCardInAppMediaData cardData ){
        POCardInAppMediaData.PoInAppMediaStatus[] inAppCardList = getInappMediaAvailableCard(PoLinkUserInfo.getInstance().getUserLevel());

        int nextIndex = mPreInAppCardIndex;

        // Limits the loop to one attempt per list entry, so it ends even if no status passes the
        // visibility check.
        int remindRoofCount = inAppCardList.length;
        // The list length depends on user level and locale, so a saved index can fall outside a
        // shorter list; it then restarts at 0.
        if(inAppCardList.length <= nextIndex){
            nextIndex = 0;
        }

        boolean bPromotion = false;
        while(!bPromotion){

            // A one-entry list, as for user levels outside the switch cases, always yields index 0
            // without any visibility check.
            if( inAppCardList.length == 1 ){
                nextIndex =0;
                cardData.setStatus(inAppCardList[nextIndex]);
                break;
            }

            // When attempts run out, index 0 is used. With 4 entries and a saved index of 3, the
            // loop tries 1, 2, 3 and 1, then falls to 0 if none is visible.
            if( remindRoofCount == 0 ){
                nextIndex =0;
                cardData.setStatus(inAppCardList[nextIndex]);
                break;
            }else{
                // Wrapping goes to 1, not 0, so index 0 is only reached through the fallback above
                // or the first-entry rules.
                if( nextIndex == inAppCardList.length - 1 ){
                    nextIndex =1;
                }else{ //.다음 카드.
                    nextIndex += 1;
                }
            }

            final POCardInAppMediaData.PoInAppMediaStatus status = inAppCardList[nextIndex];
            cardData.setStatus(status);
            // The status is set on cardData before the check, so a rejected status stays set until
            // the next pass overwrites it.
            if( isVisibleCardData(cardData)){
                break;
            }

            --remindRoofCount;
            continue;
        }
        // The card is made swipeable whichever branch chose the status.
        cardData.setIsSwipeable( true );
        mPreInAppCardIndex = nextIndex;
        PreferencesUtil.setAppPreferencesInt(mContext, "PO_HOME_CARD_REMOVE_PREF", "KEY_LAST_SHOW_CARD_INDEX", mPreInAppCardIndex);
        return cardData;
    }

    private boolean isVisibleCardData( POCardInAppMediaData cardData ){
        // Rejects the card if it was swiped away or if pcDeviceCount is positive or exactly -1;
        // only zero or other negative counts let it through.
        if( cardData.isCardRemovedBySwipe() ) {
            return false;
        }else if( PoLinkUserInfo.getInstance().getUserData().pcDeviceCount > 0 || PoLinkUserInfo.getInstance().getUserData().pcDeviceCount == -1 ) {
            return false;
        }
        return true;
    }

    private POCardInAppMediaData.PoInAppMediaStatus[] getInappMediaAvailableCard(int userLevel){
        POCardInAppMediaData.PoInAppMediaStatus[] availableCardTypeList;

        // Levels 0 to 4, 8 and 9 get the longer lists; every other level gets a single NONE entry.
        // Index 0 is NONE in every list.
        switch (userLevel) {
	        case 0:
	        case 1:
	        case 2:
	        case 3:
	        case 4:
	        case 8:
	        case 9:

	        		// When DeviceUtil.isLocaleKorea is true the list has 6 entries, otherwise 4,
	        		// so the saved index may need the reset in selectInAppMediaCardData.
	        		if(DeviceUtil.isLocaleKorea( mContext )){
	        			availableCardTypeList = new POCardInAppMediaData.PoInAppMediaStatus[]{
	        					POCardInAppMediaData.PoInAppMediaStatus.NONE,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_NAVER,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_HWP_FREE,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_40MGLOBAL_USERS,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_PC_EDIT,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_COWORK_EDIT
	        			};
	        		}else{
	        			availableCardTypeList = new POCardInAppMediaData.PoInAppMediaStatus[]{
	        					POCardInAppMediaData.PoInAppMediaStatus.NONE,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_40MGLOBAL_USERS,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_PC_EDIT,
	        					POCardInAppMediaData.PoInAppMediaStatus.INSTALL_COWORK_EDIT
	        			};
	        		}

	            break;

	        default:
	            availableCardTypeList = new POCardInAppMediaData.PoInAppMediaStatus[]{
	                    POCardInAppMediaData.PoInAppMediaStatus.NONE
	            };
	        	break;
        }

        return availableCardTypeList;
    }
}
