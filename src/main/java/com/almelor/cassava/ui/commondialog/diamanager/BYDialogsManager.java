package com.almelor.cassava.ui.commondialog.diamanager;

import com.almelor.cassava.ui.commondialog.BYBaseDialog;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows queued dialogs one at a time: a dialog's end (over) shows the next waiting one.
 */
public class BYDialogsManager {

    private static final BYDialogsManager INSTANCE = new BYDialogsManager();

    private final Queue<BYBaseDialog.BaseBuilder> queue = new ArrayDeque<>();
    private boolean showing;

    public static BYDialogsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the dialog now if none is showing through the queue, else when the current one ends.
     */
    public synchronized void requestShow(BYBaseDialog.BaseBuilder builder) {
        queue.offer(builder);
        if (!showing) {
            showNext();
        }
    }

    /**
     * Called when a dialog is destroyed.
     */
    public synchronized void over() {
        showing = false;
        showNext();
    }

    private void showNext() {
        BYBaseDialog.BaseBuilder next = queue.poll();
        if (next != null) {
            showing = true;
            next.show();
        }
    }
}
