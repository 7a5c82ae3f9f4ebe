/*
 * Builds and maintains the ordered list of home-screen cards shown in a RecyclerView, deciding for
 * each card type whether the card should exist and filling it with drive, share, recent-document,
 * advertisement, in-app media and user status data. refresh rebuilds everything: it updates
 * existing cards, drops those no longer sustainable, creates missing types, sorts with
 * mCardComparator and copies the result into the adapter list. Narrower public update methods
 * route one card type through updateCard. mCardData is the master list and mAdapterData the copy
 * the adapter reads. Ad load results, product info callbacks and a PoScheduler timer drive further
 * card updates, while onPause, onResume and onDestroy stop and restart that timer and the ad
 * refresh.
 */
package com.privenex.service.controller;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.service.advertisement.PoHomeADViewLoader;
import com.privenex.service.card.data.IPOCardData;
import com.privenex.service.card.data.POCardACDGuideData;
import com.privenex.service.card.data.POCardAdvertisementData;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardDocImportCardData;
import com.privenex.service.card.data.POCardDummyFooterData;
import com.privenex.service.card.data.POCardHeaderData;
import com.privenex.service.card.data.POCardInAppMediaData;
import com.privenex.service.card.data.POCardNetworkOffData;
import com.privenex.service.card.data.POCardRecentDocData;
import com.privenex.service.card.data.POCardShareDocData;
import com.privenex.service.card.data.POCardUserActionData;
import com.privenex.service.card.data.POCardUserStatusData;
import com.privenex.service.card.selector.PoInAppMediaCardSelector;
import com.privenex.service.card.selector.PoUserStatusCardSelector;
import com.privenex.service.schedule.PoScheduler;
import com.privenex.service.search.db.PoLinkSearchManager;
import com.privenex.service.util.CardDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Implements the three listener interfaces so ad load results, product info arrival and account
 * user-action results are delivered straight to this controller.
 */
public class HomeScreenDataController implements POAdvertisementInterface.AdViewLoadResultListener, PoLinkProductInfo.PoLinkProductInfoListener, PoLinkUserAction.PoLinkUserActionListener {
	private final Activity mActivity;
	private final RecyclerView mRecyclerView;
	/**
	 * Master card list, kept sorted by mCardComparator. This class only adds a card after
	 * getCardData found no card of that type, so a lookup by type returns the single card of that
	 * type.
	 */
	private final Vector<POCardData> mCardData;
	/**
	 * List handed to the adapter by getAdapterList; rebuilt from mCardData in updateCardList and
	 * also trimmed directly when a card is removed.
	 */
	private final ArrayList<POCardData> mAdapterData;
	private HomeScreenDataChangeListener mDataChangedListener;
	private PoUserStatusCardSelector mUserStatusCardSelector;
	private PoHomeADViewLoader mAdvertisementCardLoader;
	private PoInAppMediaCardSelector mInAppMediaCardSelector;


	public interface HomeScreenDataChangeListener {
		/**
		 * enableSearch is true when synchronized drive files plus shared search items exceed zero;
		 * hasMoreCards is true when the card list holds more than two cards.
		 */
		void onHomeDataUpdated(boolean enableSearch, boolean hasMoreCards);
	}

	/**
	 * The selectors and ad loader must exist before initialize runs, and registering as the ad
	 * listener is what lets onSuccessLoadAd update cards. No cards are built here; refresh has to
	 * be called for that.
	 */
	public HomeScreenDataController(Activity activity, RecyclerView recyclerView) {
		mActivity = activity;
		mRecyclerView = recyclerView;
		mCardData = new Vector<>();
		mAdapterData = new ArrayList<>();

		mUserStatusCardSelector = new PoUserStatusCardSelector(mActivity);
		mInAppMediaCardSelector = new PoInAppMediaCardSelector(mActivity);
		mAdvertisementCardLoader = new PoHomeADViewLoader(mActivity);
		mAdvertisementCardLoader.setAdViewLoadListener(this);
		initialize();
	}

	/**
	 * Asks the recent and share operators to update their file lists, then logs an ad page view
	 * with whether a home ad group exists and which group it is.
	 */
	private void initialize() {
        getPORecentOperator().updateFileList();
        getPOShareOperator().updateFileList();
        PoHomeLogMgr.getInstance().recordADPageViewLog(POAdvertisementGroupUtil.hasADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.HOME)
                , POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.HOME));
	}

	public void setDataChangedListener(HomeScreenDataChangeListener listener) {
		mDataChangedListener = listener;
	}

	public ArrayList<POCardData> getAdapterList() {
		return mAdapterData;
	}

	/**
	 * Linear search returning the first card of the given type, or null when that card was never
	 * created or was removed for not being sustainable.
	 */
	public POCardData getCardData(IPOCardData.CardViewType cardType) {
		POCardData childData = null;
		for (POCardData card : mCardData) {
			if (card.getCardViewType() == cardType) {
				childData = card;
				break;
			}
		}
		return childData;
	}

	/**
	 * Full rebuild of the card list. With bNeedToLoad true it additionally starts a drive sync,
	 * registers for user actions, requests user info and refreshes the recent and share operators,
	 * whose results come back later through the update methods.
	 */
	public void refresh(boolean bNeedToLoad) {
		ArrayList<POCardData> removeCardData = new ArrayList<>();
		for (POCardData cardData : mCardData) {
			// In-app media cards are not updated or removed in this loop; they go through
			// requestPaymentProductInfo instead, and onPaymentProductInfo updates them.
			if(cardData.getCardViewType() == IPOCardData.CardViewType.INAPP_MEDIA){
				requestPaymentProductInfo();
			}
			else {

				updateCardData(cardData);
				if (cardData.isCardSustainable() == false) {
					removeCardData.add(cardData);
				}
			}
		}

		// Removal is done after the loop because removing from the Vector while iterating it with
		// for-each would throw ConcurrentModificationException.
		for (POCardData cardData : removeCardData) {
			mCardData.remove(cardData);
		}

		// Types created when missing. This order is not the display order; the sort below decides
		// that. DUMMY_FOOTER comes last so its card count sees every card added earlier in this
		// pass.
		IPOCardData.CardViewType[] createViewType = {IPOCardData.CardViewType.HEADER,
				IPOCardData.CardViewType.ADVERTISEMENT,
				IPOCardData.CardViewType.INAPP_MEDIA,
				IPOCardData.CardViewType.USER_STATUS,
				IPOCardData.CardViewType.DOC_IMPORT,
				IPOCardData.CardViewType.NETWORK_OFFLINE,
				IPOCardData.CardViewType.AMAZONCLOUD_GUIDE,
				IPOCardData.CardViewType.RECENT_DOCUMENT,
				IPOCardData.CardViewType.SHARE_DOCUMENT,
				IPOCardData.CardViewType.DUMMY_FOOTER};

		for(IPOCardData.CardViewType type : createViewType)
		{
			POCardData newCardData = getCardData(type);
			if (newCardData == null) {
				// A new card is kept only if its updated data makes it sustainable; otherwise it
				// is discarded and retried on the next refresh or updateCard.
				newCardData = POCardData.createCardData(mRecyclerView, type);
				updateCardData(newCardData);
				if (newCardData.isCardSustainable()) {
					mCardData.add(newCardData);
				}
			}
		}



		// Sorting must precede updateCardList, which copies mCardData in its current order into
		// the adapter list.
		Collections.sort(mCardData, mCardComparator);
		updateCardList();

		if (bNeedToLoad) {
			PoLinkDriveUtil.synchronizePoDrive(mActivity);
			PoLinkUserAction.getInstance().addLinkUserActionListener(this);
			PoLinkUserInfo.getInstance().requestUserInfo();
			getPORecentOperator().refresh();    // 내부에서 알아서 업데이트 IF
			getPOShareOperator().refresh();     // 내부에서 알아서 업데이트 IF
		}


		// Ads are only requested when a home ad group exists; the outcome arrives in
		// onSuccessLoadAd or onFailLoadAd.
		if(POAdvertisementGroupUtil.hasADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.HOME)){
            PoHomeLogMgr.getInstance().recordADRequestLog(bNeedToLoad);
			mAdvertisementCardLoader.initScheduler();
			mAdvertisementCardLoader.requestADView();
		}

		sendLayoutUpdate();

		 recordHomeCardLog();

	}


    /**
     * User status and in-app media cards are passed to the logger even when getCardData returns
     * null, while the cloud guide and network-off cards are logged only when present and
     * sustainable.
     */
    private void recordHomeCardLog() {
        // userstatus card
        POCardUserStatusData userStatusData = (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS);
        PoHomeLogMgr.getInstance().recordHomeCardLog(userStatusData);

        //inAppMedia Card
        POCardInAppMediaData inAppMedia = (POCardInAppMediaData) getCardData(IPOCardData.CardViewType.INAPP_MEDIA);
        PoHomeLogMgr.getInstance().recordInAppMediaHomeCardLog(inAppMedia);

        POCardACDGuideData amazontipCard = (POCardACDGuideData) getCardData(IPOCardData.CardViewType.AMAZONCLOUD_GUIDE);
        if(amazontipCard != null && amazontipCard.isCardSustainable()){
            PoHomeLogMgr.getInstance().recordAmazonTipCard();
        }

        POCardNetworkOffData netoffCard = (POCardNetworkOffData) getCardData(IPOCardData.CardViewType.NETWORK_OFFLINE);
        if(netoffCard != null && netoffCard.isCardSustainable()){
            PoHomeLogMgr.getInstance().recordNetOffCard();
        }

    }

    /**
     * Only the header is refreshed, since its document count and search flag depend on the file
     * lists.
     */
    public void fileListUpdated() {
		updateCard(IPOCardData.CardViewType.HEADER);
		sendLayoutUpdate();
	}

	public void updateUserInfoCard() {
		updateCard(IPOCardData.CardViewType.USER_STATUS);
		updateDocImportCard();
	}

	public void updateInAppMediaCard() {
		updateCard(POCardData.CardViewType.INAPP_MEDIA);
        POCardInAppMediaData inAppMedia = (POCardInAppMediaData) getCardData(IPOCardData.CardViewType.INAPP_MEDIA);
        PoHomeLogMgr.getInstance().recordInAppMediaHomeCardLog(inAppMedia);
	}

	public void updateDocImportCard() {
		updateCard(POCardData.CardViewType.DOC_IMPORT);
	}

	public void updateACDGuideCard() {
		updateCard(IPOCardData.CardViewType.AMAZONCLOUD_GUIDE);
	}

	public void updateNetworkCard() {
		updateCard(IPOCardData.CardViewType.NETWORK_OFFLINE);
	}

	/**
	 * The header is updated first because its search flag counts recent files.
	 */
	public void updateRecentCard() {
		updateCard(IPOCardData.CardViewType.HEADER);
		updateCard(IPOCardData.CardViewType.RECENT_DOCUMENT);
	}

	public void updateShareCard() {
		updateCard(IPOCardData.CardViewType.HEADER);
		updateCard(POCardData.CardViewType.SHARE_DOCUMENT);
	}

	/**
	 * Creates the card if missing, updates it, then either removes, adds or refreshes it in place.
	 * Removal and addition also send a layout update; an in-place update only rebinds the card's
	 * view holder.
	 */
	private void updateCard(IPOCardData.CardViewType cardViewType) {
		boolean bUpdateRemoved = false;
		boolean bUpdateAdded = false;

		// 카드 생성 또는 정보 갱신
		// 카드 정보 변경시 엔트리 삭제 필요시 스태이터스로 카드를 삭제 해야함
		POCardData cardData = getCardData(cardViewType);
		if (cardData == null) {
			cardData = POCardData.createCardData(mRecyclerView, cardViewType);
		}

		// The card's own isCardSustainable, evaluated after this update, decides whether it stays
		// in the list.
		updateCardData(cardData);

		// 카드 엔트리 삭제 및 추가
		if (cardData.isCardSustainable() && mCardData.contains(cardData) == false) {
			// Added only when sustainable and not yet listed; a freshly created card that is not
			// sustainable is never added, remove then returns false and control falls to the last
			// branch.
			bUpdateAdded = mCardData.add(cardData);
		} else if (cardData.isCardSustainable() == false) {
			bUpdateRemoved = mCardData.remove(cardData);
			mAdapterData.remove(cardData);
		}

		if (bUpdateRemoved) {
			cardData.removeViewHolder();

			// Cards after the removed one shift up by one: removing position 3 rebinds cards at 4
			// and 5 to 3 and 4.
			int removedPosition = cardData.getCardPosition();
			for (POCardData remainCard : mCardData) {
				if (remainCard.getCardPosition() > removedPosition) {
					remainCard.cardHolderBinded(remainCard.getCardPosition() - 1);
				}
			}

			// change card layout
			sendLayoutUpdate();
		} else if (bUpdateAdded) {
			// A new card must be sorted into place before the adapter list is rebuilt.
			Collections.sort(mCardData, mCardComparator);
			updateCardList();

			// change card layout
			sendLayoutUpdate();
		} else {
			// 같은 엔트리 카드 업데이트
			Collections.sort(mCardData, mCardComparator);
			updateCardList();
			cardData.updateViewHolder();
		}
	}

	/**
	 * Fills a card's fields from current sources according to its type. Types without a case here,
	 * such as NETWORK_OFFLINE and AMAZONCLOUD_GUIDE, are left to the card itself.
	 */
	private void updateCardData(POCardData cardData) {
		int editableFileCount = 0;
		// The synchronized file count is only queried for the two types that use it.
		if (cardData.getCardViewType() == IPOCardData.CardViewType.HEADER || cardData.getCardViewType() == IPOCardData.CardViewType.INAPP_MEDIA) {
			editableFileCount = PoLinkDriveUtil.getSynchronizedFileCount(mActivity);
		}

		switch (cardData.getCardViewType()) {
			case HEADER: {
				POCardHeaderData driveData = (POCardHeaderData) cardData;

				int shareCount = PoLinkCoworkManager.getInstance().getSharedFileCount(mActivity);
				int recentCount = getPORecentOperator().getRefreshedFileCount();
				// set status data
				driveData.setDocCount(editableFileCount);
				// Search is enabled if any source has files: 0 synchronized, 0 shared and 2 recent
				// gives 2 > 0, so true.
				driveData.setSearchEnable(editableFileCount + shareCount + recentCount > 0);
				driveData.setIsDriveLoaded(PoLinkDriveUtil.isDriveFileLoaded(mActivity));
			}
			break;
			case ADVERTISEMENT: {
				PoAdvertisementGroupInfo info = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.HOME);
				if (info != null) {
					POCardAdvertisementData data = (POCardAdvertisementData) cardData;
					data.setADView(mAdvertisementCardLoader.getAdView());

					// A bottom scenario marks the ad as below, which makes the comparator place it
					// after all other cards except the footer.
					data.setIsBelowPosition(info.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Home_Card_BOTTOM);
				}
			}
			break;
			case INAPP_MEDIA: {
				POCardInAppMediaData data = (POCardInAppMediaData) cardData;
				data.setDocCount(editableFileCount);
				mInAppMediaCardSelector.selectInAppMediaCardData(data);
				POCardData adCardData = getCardData(IPOCardData.CardViewType.ADVERTISEMENT);
				// Any status other than NONE or PROMOTION arms the timer for CARD_CHANGE_TIME;
				// each tick runs this case again, so the timer keeps re-arming while such a status
				// remains.
				if(((POCardInAppMediaData) cardData).getStatus() != POCardInAppMediaData.PoInAppMediaStatus.NONE && ((POCardInAppMediaData) cardData).getStatus() != POCardInAppMediaData.PoInAppMediaStatus.PROMOTION) {
					startCardSchedule(CARD_CHANGE_TIME);
				}
				// After the selector has chosen, a loaded ad shown in the upper position forces
				// the in-app media status to NONE.
				if(adCardData != null){
					POCardAdvertisementData adData = (POCardAdvertisementData)adCardData;
					if(!adData.isBelowPosition() && adData.getADView() != null){
						data.setStatus(POCardInAppMediaData.PoInAppMediaStatus.NONE);
					}
				}

			}
			break;
			case USER_STATUS: {
				POCardUserStatusData data = (POCardUserStatusData) cardData;
				mUserStatusCardSelector.selectUserStatusCardData(data);
			}
			break;

			case USER_ACTION_STATUS: {
				POCardUserActionData data = (POCardUserActionData) cardData;
				CardDataUtil.updatePremiumTipData(mActivity, data, (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS));
			}
			break;
			case DOC_IMPORT: {
				POCardDocImportCardData data = (POCardDocImportCardData) cardData;
				CardDataUtil.updateDocImportData(mActivity, data);
			}
			break;
            case DUMMY_FOOTER:{
                POCardDummyFooterData data = (POCardDummyFooterData) cardData;
                // Counts every listed card except the header and footer: header, user status,
                // recent and footer give 2.
                int CardCount = 0;

                for (POCardData cc:mCardData){
                    if(cc.getCardViewType() != IPOCardData.CardViewType.HEADER && cc.getCardViewType() != IPOCardData.CardViewType.DUMMY_FOOTER)
                        CardCount++;
                }

                data.setCurrentCardCount(CardCount);
            }
			break;
			case SHARE_DOCUMENT:
			case RECENT_DOCUMENT: {
				// guest users get no shared document list
				if (!PoLinkUserInfo.getInstance().isGuestUser() || cardData.getCardViewType() == IPOCardData.CardViewType.RECENT_DOCUMENT) {
					// The card type picks the operator whose file list is copied into the card.
					FmFileOperator recentOper = (cardData.getCardViewType() == IPOCardData.CardViewType.RECENT_DOCUMENT ? getPORecentOperator() : getPOShareOperator());
					ArrayList<FmFileItem> list = recentOper.getFileList();

					if (cardData.getCardViewType() == IPOCardData.CardViewType.RECENT_DOCUMENT) {
						POCardRecentDocData data = (POCardRecentDocData) cardData;
						data.setFileList(list);
					} else {
						POCardShareDocData data = (POCardShareDocData) cardData;
						data.setFileList(list);
					}
				}
			}
			break;
		}
	}

	/**
	 * Synchronized on this controller. Copies a snapshot of mCardData into the adapter list and
	 * rebinds everything with notifyDataSetChanged, which requires the RecyclerView to already
	 * have an adapter.
	 */
	private synchronized void updateCardList() {
		mAdapterData.clear();

		Object[] tempCardList = mCardData.toArray();
		for (Object data : tempCardList) {
			mAdapterData.add((POCardData) data);
		}
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}

	private void sendLayoutUpdate() {
		if (mDataChangedListener != null) {
			// Example: 3 synchronized files and no shared items with 3 cards gives enableSearch
			// true and hasMoreCards true, since 3 - 2 = 1 > 0.
			int editableFileCount = PoLinkDriveUtil.getSynchronizedFileCount(mActivity) + PoLinkSearchManager.getInstance().getSharedFileItemCount();
			mDataChangedListener.onHomeDataUpdated(editableFileCount > 0, mCardData.size() - 2 > 0); // 항상 홈카드, 추가 카드 있으므로
		}
	}

	/**
	 * Only acts while the user status card shows an unverified account: stops the progress state
	 * and expands the card.
	 */
	public void sendUnverifyEmailSuccesss() {
		POCardUserStatusData data = (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS);
		if (data != null && (data.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED || data.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED)) {
			data.setProgress(false);
			data.setExpanded(true);
			data.updateViewHolder();
		}
	}

	/**
	 * Same status check as the success path, but collapses the card instead.
	 */
	public void sendUnverifyEmailFail() {
		POCardUserStatusData data = (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS);
		if (data != null && (data.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED || data.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED)) {
			data.setProgress(false);
			data.setExpanded(false);
			data.updateViewHolder();
		}
	}

	/**
	 * The operator is obtained from FmFileDomain on each call rather than held in a field.
	 */
	protected FmFileOperator getPORecentOperator() {
		FmFileDomain domain = FmFileDomain.instance();
		return domain.createOperator(mActivity, FmOperationMode.Recent);
	}

	protected FmFileOperator getPOShareOperator() {
		FmFileDomain domain = FmFileDomain.instance();
		return domain.createOperator(mActivity, FmOperationMode.CoworkShare);
	}

	/**
	 * Public removal with the same position shift as updateCard, but it neither notifies the
	 * adapter nor sends a layout update.
	 */
	public void removeCardData(POCardData removedData) {
		if (mCardData.contains(removedData)) {
			removedData.removeViewHolder();
			mCardData.remove(removedData);
			mAdapterData.remove(removedData);

			int removedPosition = removedData.getCardPosition();
			for (POCardData remainCard : mCardData) {
				if (remainCard.getCardPosition() > removedPosition) {
					remainCard.cardHolderBinded(remainCard.getCardPosition() - 1);
				}
			}
		}
	}

	/**
	 * Header sorts first and footer last; a below-position ad goes after everything except the
	 * footer; other cards follow their enum ordinal. Header against footer hits the first check
	 * and returns -1. It never returns 0, so equal ordinals return 1.
	 */
	Comparator<POCardData> mCardComparator = new Comparator<POCardData>() {
		@Override
		public int compare(POCardData lhs, POCardData rhs) {

			if (lhs.getCardViewType() == IPOCardData.CardViewType.HEADER) {
				return -1;
			} else if (rhs.getCardViewType() == IPOCardData.CardViewType.HEADER) {
				return 1;
			}else if (lhs.getCardViewType() == IPOCardData.CardViewType.DUMMY_FOOTER) {
				return 1;
			}else if (rhs.getCardViewType() == IPOCardData.CardViewType.DUMMY_FOOTER) {
				return -1;
			}else if(lhs.getCardViewType() == IPOCardData.CardViewType.ADVERTISEMENT && ((POCardAdvertisementData)lhs).isBelowPosition()){
				return 1;
			}
			else if(rhs.getCardViewType() == IPOCardData.CardViewType.ADVERTISEMENT && ((POCardAdvertisementData)rhs).isBelowPosition()){
				return -1;
			}
			else {
				int lCardViewIndex = lhs.getCardViewType().ordinal();
				int rCardViewIndex = rhs.getCardViewType().ordinal();
				return lCardViewIndex < rCardViewIndex ? -1 : 1;
			}
		}
	};

    private PoScheduler mScheduler;
    /**
     * Delay in milliseconds used when arming the in-app media card timer.
     */
    private final int CARD_CHANGE_TIME = 3500;
    private PoScheduler.PoScheduleListener mScheduleListener;

	/**
	 * An expired-premium status resets the stored level before leaving. The listener registered in
	 * refresh is removed, ad refresh stops, and the card timer is cancelled with a flag so
	 * onResume can restart it.
	 */
	public void onPause(){
        POCardData data = getCardData(IPOCardData.CardViewType.USER_STATUS);
        if (data != null) {
            POCardUserStatusData userStatus = (POCardUserStatusData)data;
            POCardUserStatusData.PoLinkUserStatus curUserStatus = userStatus.getUserStatus();
            if (curUserStatus == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PREMIUM) {
                PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
            }
        }

        PoLinkUserAction.getInstance().removeLinkUserActionListener(this);
		cancelAdvertisementRefresh();
        mIsPauseScheluer = true;
        cancelCardSchedule();
    }

    /**
     * Set by every onPause and cleared once onResume restarts the timer.
     */
    private boolean mIsPauseScheluer = false;

	/**
	 * Restarts the timer after any pause, even if no timer was running before it.
	 */
	public void onResume(){
	    if(mIsPauseScheluer){
	        startCardSchedule(CARD_CHANGE_TIME);
	        mIsPauseScheluer = false;
        }
	}

	private void requestPaymentProductInfo() {
	}

	@Override
	public void onPaymentProductInfo() {
		updateInAppMediaCard();
	}

	@Override
	public void OnAccountResultUserAction(PoAccountResultUserActionData oAccountResultUserActionData) {

	}

	@Override
	public void onSuccessLoadAd(View view) {
        PoHomeLogMgr.getInstance().recordADReponseLog(true,null);
		updateCard(POCardData.CardViewType.ADVERTISEMENT);
		updateCard(POCardData.CardViewType.INAPP_MEDIA);
	}

	@Override
	public void onFailLoadAd(View view, POAdvertisementDefine.AdErrorResult errorResult) {
        PoHomeLogMgr.getInstance().recordADReponseLog(false,errorResult);
	}

	@Override
	public void onAdClicked() {

	}

	@Override
	public void onAdClosed() {

	}
	
	/**
	 * The scheduler and listener are created once and reused until cancelCardSchedule clears them.
	 * On each tick the in-app media card is reselected and rebound; a card created in the tick is
	 * not added to mCardData, so the log call then receives null.
	 */
	public void startCardSchedule(int scheduleMSec) {
		if (mScheduler == null) {
			mScheduler = new PoScheduler();
			mScheduleListener = new PoScheduler.PoScheduleListener() {
				@Override
				public void OnTick() {
					POCardData data = getCardData(POCardData.CardViewType.INAPP_MEDIA);
					if (data == null) {
						data = POCardData.createCardData(mRecyclerView, IPOCardData.CardViewType.INAPP_MEDIA);
					}
					updateCardData(data);
					mRecyclerView.getAdapter().notifyDataSetChanged();
					data.updateViewHolder();

                    POCardInAppMediaData inAppMedia = (POCardInAppMediaData) getCardData(POCardData.CardViewType.INAPP_MEDIA);
                    PoHomeLogMgr.getInstance().recordInAppMediaHomeCardLog(inAppMedia);
				}
			};
			mScheduler.setListener(mScheduleListener);
		}
		mScheduler.startSchedule(scheduleMSec, false);
	}

	/**
	 * Tears the scheduler down completely, so the next startCardSchedule creates a fresh one.
	 */
	public void cancelCardSchedule() {
		if (mScheduler != null) {
			mScheduler.cancel();
			mScheduler.removeListener();
			mScheduleListener = null;
			mScheduler = null;
		}
	}


	public void cancelAdvertisementRefresh(){
		if(mAdvertisementCardLoader != null){
			mAdvertisementCardLoader.cancelRefresh();
		}
	}

	/**
	 * Only the card timer is stopped here; ad refresh is cancelled in onPause.
	 */
	public void onDestroy() {
		cancelCardSchedule();
	}
}
