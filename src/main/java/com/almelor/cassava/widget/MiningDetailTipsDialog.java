/*
 * Supplies the tips paragraph on a joined round's yield, power and cumulative figures; layout and
 * closing come from BaseTipsDialog.
 */
package com.almelor.cassava.widget;

/**
 * Explains the figures of a joined harvest round.
 */
public class MiningDetailTipsDialog extends BaseTipsDialog {

    @Override
    protected String getTips() {
        return "Your hourly yield follows your power, your share of the pool's total power, which is set by the CB you invested. "
                + "Cumulative yield is what the round has paid you so far. Add more CB to raise your power.";
    }
}
