package com.privenex.service.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The home dialogs waiting to be shown, in the order they were offered. A kind of dialog waits at
 * most once: a newer entry replaces the waiting one's data.
 */
public class UIHomeDialogQueue {

    private final LinkedList<UIHomeDialog> mQueue = new LinkedList<>();

    public synchronized boolean offer(UIHomeDialog dialog) {
        for (int i = 0; i < mQueue.size(); i++) {
            if (mQueue.get(i).mDialogType == dialog.mDialogType) {
                mQueue.set(i, dialog);
                return true;
            }
        }
        return mQueue.offer(dialog);
    }

    public synchronized int size() {
        return mQueue.size();
    }

    /**
     * Hands the waiting dialogs over for showing and empties the queue; a dialog that is still
     * blocked offers itself again from its show method.
     */
    public synchronized Iterator<UIHomeDialog> getCloneIterator() {
        ArrayList<UIHomeDialog> clone = new ArrayList<>(mQueue);
        mQueue.clear();
        return clone.iterator();
    }
}
