/*
 * Keeps the walk's step count as a float under one KVUtils key; neither method uses its Context.
 */
package com.almelor.cassava.utils.step;

import android.content.Context;

import com.almelor.cassava.utils.KVUtils;

/**
 * Stores the current step count of the running walk.
 */
public class StepSPHelper {

    private static final String CURRENT_STEP = "current_step";

    public static void setCurrentStep(Context context, float steps) {
        KVUtils.INSTANCE.put(CURRENT_STEP, steps);
    }

    public static float getCurrentStep(Context context) {
        Float steps = KVUtils.INSTANCE.getFloat(CURRENT_STEP);
        // A key that was never written reads as 0.
        return steps == null ? 0f : steps;
    }
}
