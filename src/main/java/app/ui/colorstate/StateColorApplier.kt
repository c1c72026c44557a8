package app.ui.colorstate

import android.view.View
import app.ui.state.ViewStateInfo

/**
 * Applies the colors for a view's normal state and for its stated (pressed, selected or checked)
 * state.
 */
interface StateColorApplier {
    fun applyStateColors(view: View, normalInfo: ViewStateInfo, statedInfo: ViewStateInfo)
}
