package com.privenex.filemanager.driveapi.poforamt;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

/**
 * Receives the PO format document answers that PoFormatHttpAPI forwards, and the progress of a
 * seed file download.
 */
public interface PoFormatAPICallback extends PoLinkHttpInterface.OnHttpPODocumentResultListener {
	void OnPoDocumentDownloadProgress(String a_strPath, long a_lFileSize);
}
