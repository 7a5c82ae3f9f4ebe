package com.privenex.httpmodule.client;

import java.io.IOException;

/**
 * Thrown out of a transfer that the user cancelled; the operators report it as result code 768.
 */
public class PoLinkCancelException extends IOException {

	public PoLinkCancelException() {
		super("canceled by user");
	}
}
