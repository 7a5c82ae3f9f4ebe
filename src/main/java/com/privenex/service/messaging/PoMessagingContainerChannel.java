/*
 * Every callback but onSwapGuestLogin passes the PoMessagingContainerFragment that raised it, so
 * one host can serve more than one panel and tell them apart. The calls fall into three groups:
 * scene and mode changes, updates of the group and notice lists, and clicks on group, chat, share
 * and notice items. Each click carries that item's UI data.
 */
package com.privenex.service.messaging;

import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.filemanager.polink.message.UIShareData;

/**
 * The host of the message panel: told of the panel's scenes and modes, and of the items the user
 * opens from it.
 */
public interface PoMessagingContainerChannel {
	void onMessageInitialized(PoMessagingContainerFragment fragment);

	void onMessageSceneChanged(PoMessagingContainerFragment fragment, boolean isAdded);

	void onMessageSceneUpdated(PoMessagingContainerFragment fragment);

	void onMessageModeChanged(PoMessagingContainerFragment fragment);

	void onMessageGroupItemClick(PoMessagingContainerFragment fragment, UIGroupData groupData);

	void onMessageChatItemClick(PoMessagingContainerFragment fragment, UIMessageData messageData);

	void onMessageShareItemClick(PoMessagingContainerFragment fragment, UIShareData shareData);

	void onMessageGroupListUpdated(PoMessagingContainerFragment fragment);

	void onMessageNoticeListUpdated(PoMessagingContainerFragment fragment);

	void onNoticeItemClick(PoMessagingContainerFragment fragment, UIHistory history);

	void onSwapGuestLogin();
}
