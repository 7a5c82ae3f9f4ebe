/*
 * Enumerates the user interactions a card can report. The value is passed as the first argument to
 * OnCardActionListener, so one callback can branch on each kind.
 */
package com.privenex.service.card.event;

public enum ECardAction {
	None,
	CardBaseViewClicked,
	PositiveBtnClicked,
	NeutralBtnClicked,
	NegativeBtnClicked,
	FileItemClicked,
	FileItemInfoClicked,
	MoveToViewClicked,	//카드의 "~으로 이동" 컨텐츠 클릭
	Action1BtnClicked,
	Action2BtnClicked,
	Action3BtnClicked,
	CardViewExpanded,
	CardViewCollapsed,
	CardViewSwipeDismiss,
	CardViewSwipeDismissed,
	CardViewUndo,
	HeaderSearchClicked,
	HeaderDescriptionClicked
}
