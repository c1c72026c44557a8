package com.almelor.cassava.ui.commondialog.diamanager;

/**
 * Told when a dialog ends (over). The app shows each dialog at once through its Builder, so no
 * dialog waits here to be shown next.
 */
public class BYDialogsManager {

    private static final BYDialogsManager INSTANCE = new BYDialogsManager();

    public static BYDialogsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called when a dialog is destroyed.
     */
    public void over() {
    }
}
