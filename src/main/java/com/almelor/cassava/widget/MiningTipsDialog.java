/*
 * Supplies the tips paragraph on joining a round by burning CB; layout and closing come from
 * BaseTipsDialog.
 */
package com.almelor.cassava.widget;

/**
 * Explains how joining a harvest round works.
 */
public class MiningTipsDialog extends BaseTipsDialog {

    @Override
    protected String getTips() {
        return "Burn CB to join a round. The amount must be at least the round's minimum and at most your balance. "
                + "Your power is your share of the pool, and your hourly earnings follow that share until the round ends.";
    }
}
