/*
 * Maps animation progress to one breathing pulse: output rises from 0 to 1 over the first third of
 * the input, then falls back to 0 over the remaining two thirds, with the fall squared so it drops
 * more steeply.
 */
package com.almelor.cassava.widget.animation;

import android.view.animation.Interpolator;

public class BraetheInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        float valu = 6 * x;
        //first peak is quicker
        if(valu >= 0 && valu < 6 * (1 - 0.6666666f)){
            float offset = 6 * 0.33333334f;
            // With offset 2, valu 0 gives sin(-π/2), so 0; valu 1 gives 0.5; valu 2 gives
            // sin(π/2), so 1.
            return (float) (0.5f* Math.sin(3.1416f / offset * (valu - offset / 2f - 0)) + 0.5f);
        }
        else if (valu >= 6 * (1 - 0.6666666f) && valu < 6 ){
            float offset = 0.6666666f * 6;
            // At valu 2 the phase is -3π/2, so 1 squared is 1; at valu 6 it is -π/2, so 0.
            return (float) Math.pow(0.5f* Math.sin(3.1416f / offset * (valu - 2.6666667f * 6 / 2f - 0)) + 0.5f,2);

        }else {

            return 0;
        }
    }
}
