/*
 * Holds one process-wide stack of FragmentSpec scene entries plus a mode, which the messaging
 * container and its Builder read and change. The list's last element is the top, current scene,
 * and index 0 is the bottom. Lookups match entries by status code. The result setters write into
 * the top entry, and the container reads that result back when it pops the entry.
 */
package com.privenex.service.messaging;

import android.os.Bundle;

import java.util.LinkedList;

public class MessageStatus {

	public enum Mode {
		NORMAL,
		SHARE
	}

	private static volatile MessageStatus mInstance = null;
	LinkedList<FragmentSpec> mStatusStack;
	Mode mMode;

	private MessageStatus() {
		super();
		mStatusStack = new LinkedList<FragmentSpec>();
		mMode = Mode.NORMAL;
	}

	public static MessageStatus getInstance() {
		// Created on first call; later calls return the same instance, so every caller shares one
		// stack.
		if (mInstance == null) {
			mInstance = new MessageStatus();
		}

		return mInstance;
	}

	public Mode getMessageMode() {
		return mMode;
	}

	public void clearStack() {
		mStatusStack.clear();
	}

	/**
	 * Returns null on an empty stack; otherwise index must lie within 0..size-1 or the list throws
	 * IndexOutOfBoundsException.
	 */
	public FragmentSpec getStatus(int index) {
		if (!mStatusStack.isEmpty()) {
			return mStatusStack.get(index);
		}
		return null;
	}

	public FragmentSpec getCurrentStatus() {
		if (!mStatusStack.isEmpty()) {
			return mStatusStack.get(mStatusStack.size() - 1);
		}
		return null;
	}

	public LinkedList<FragmentSpec> getStack() {
		return mStatusStack;
	}

	public int getSize() {
		return mStatusStack.size();
	}

	public FragmentSpec removeBackStack() {
		FragmentSpec removed = null;
		if (mStatusStack.size() > 0) {
			removed = mStatusStack.remove(mStatusStack.size() - 1);
		}
		return removed;
	}

	public FragmentSpec findMessageStatus(int messageStatus) {
		for (FragmentSpec spec : mStatusStack) {
			if (spec.getStatus() == messageStatus) {
				return spec;
			}
		}
		return null;
	}

	/**
	 * Replaces the lowest entry whose status matches spec's and keeps its position; if none
	 * matches, the stack is unchanged.
	 */
	public void updateMessageStatus(FragmentSpec spec) {
		int count = mStatusStack.size();
		for (int i = 0; i < count; i++) {
			FragmentSpec stack = mStatusStack.get(i);
			if (stack.getStatus() == spec.getStatus()) {
				mStatusStack.remove(i);
				mStatusStack.add(i, spec);
				break;
			}
		}
	}

	public void addMessageStatus(FragmentSpec spec) {
		mStatusStack.add(spec);
	}

	public void setResultCode(int resultCode) {
		FragmentSpec status = getCurrentStatus();
		if (status != null) {
			status.setResultCode(resultCode);
		}
	}

	public void setResult(int resultCode, Bundle resultData) {
		FragmentSpec status = getCurrentStatus();
		if (status != null) {
			status.setResultCode(resultCode);
			status.setResultData(resultData);
		}
	}
}
