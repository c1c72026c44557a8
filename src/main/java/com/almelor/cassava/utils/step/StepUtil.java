package com.almelor.cassava.utils.step;

import android.content.Context;

/**
 * Reads the step count that StepService keeps.
 */
public class StepUtil {

    /**
     * Steps counted since the walk was started today.
     */
    public static int getTodayStep(Context context) {
        return (int) StepSPHelper.getCurrentStep(context);
    }
}
