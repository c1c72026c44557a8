package com.almelor.cassava.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class BuildAvatarBannerPageTransformer(private val minTransX: Int) : ViewPager2.PageTransformer {
    // transParent 透明度
    private val alphaStepPerPage = 0.3
    /**
     * Alpha drops by 0.3 per page of distance. With minTransX = 100, position -0.5 gives
     * translationX 50 and alpha 0.85, and position 1 gives 100 and 0.7.
     */
    override fun transformPage(view: View, position: Float) {
        if (position < -1) { // [-infinity, -1)
            // This page is way off-screen to the left.
            view.translationX = minTransX * Math.abs(position)
            view.alpha = (1 - alphaStepPerPage * Math.abs(position)).toFloat()
        } else if (position <= 1) { // [-1, 1]
            if (position < 0) {
                // [-1, 0] 中心 到 左
                view.translationX = (minTransX * Math.abs(position))
                view.alpha = (1 - alphaStepPerPage * Math.abs(position)).toFloat()
            } else {
                // [0, 1] 中心 到 右
                view.translationX = minTransX * position
                view.alpha = (1 - alphaStepPerPage * Math.abs(position)).toFloat()
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.translationX = minTransX * position
            view.alpha = (1 - alphaStepPerPage * Math.abs(position)).toFloat()
        }
    }
}
