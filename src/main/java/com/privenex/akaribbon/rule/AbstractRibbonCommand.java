/*
 * Keeps the list of execute-status listeners for a ribbon command. Registration ignores null and
 * any listener already in the list by equals, so each is held at most once. Removing a listener
 * that is absent has no effect.
 */
package com.privenex.akaribbon.rule;

import java.util.ArrayList;

/**
 * Base of the commands: keeps the execute status listeners.
 */
public abstract class AbstractRibbonCommand implements RibbonCommand {

	private final ArrayList<RibbonExecuteStatusListener> mStatusListeners = new ArrayList<RibbonExecuteStatusListener>();

	@Override
	public void registerExecuteStatusListener(RibbonExecuteStatusListener listener) {
		if (listener != null && !mStatusListeners.contains(listener))
			mStatusListeners.add(listener);
	}

	@Override
	public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener) {
		mStatusListeners.remove(listener);
	}
}
