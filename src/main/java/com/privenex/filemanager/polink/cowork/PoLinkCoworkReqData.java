package com.privenex.filemanager.polink.cowork;

import com.privenex.filemanager.polink.message.PoLinkMessageReqData;

/**
 * A cowork API request: a category pair with named parameters, held the same way as a messaging
 * request.
 */
public class PoLinkCoworkReqData extends PoLinkMessageReqData {

	public PoLinkCoworkReqData(int apiCategory, int apiSubCategory) {
		super(apiCategory, apiSubCategory);
	}
}
