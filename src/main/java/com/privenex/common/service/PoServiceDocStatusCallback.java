/*
 * Declares three document status callbacks: finished, load complete and save complete.
 */
package com.privenex.common.service;

public interface PoServiceDocStatusCallback {
	void onDocumentFinished();
	void onDocumentLoadComplete();
	void onDocumentSaveComplete();
}
