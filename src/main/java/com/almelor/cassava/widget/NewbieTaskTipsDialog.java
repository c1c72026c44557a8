package com.almelor.cassava.widget;

/**
 * Explains how the welcome gift is earned.
 */
public class NewbieTaskTipsDialog extends BaseTipsDialog {

    @Override
    protected String getTips() {
        return "Complete every newbie task, then connect a wallet and claim your welcome gift.";
    }
}
