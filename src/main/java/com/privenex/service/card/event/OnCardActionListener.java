/*
 * A single callback that receives a card action, the card's data and optional extra values.
 */
package com.privenex.service.card.event;

import com.privenex.service.card.data.POCardData;

public interface OnCardActionListener {
	public void OnCardActionPerformed(ECardAction actionType, POCardData pData, Object... attach);
}
