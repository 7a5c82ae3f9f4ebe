package com.privenex.httpmodule.resultdata.polarisdocument;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * A downloaded PO-format document: where it was saved, and for its download by document and
 * seed (IHttpPODocumentDownload) the document and seed it was taken from.
 */
public class PoPODocumentDownloadResult extends IPoResultData {
	public String downloadPath;
	public String polarisDocumentId;
	public String seedId;
}
