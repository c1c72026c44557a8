/*
 * Builds a two-entry ColorStateList for a TextView's text, one entry for the state chosen by
 * normalInfo.stateKind and one for its negation. A zero color counts as "not given" and is
 * replaced by the view's current text color. Nothing changes when both colors are zero or
 * stateKind is 0.
 */
package app.ui.colorstate

import app.ui.state.ViewStateInfo
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

class TextViewStateColorizer<T : TextView> : StateColorApplier {
    override fun applyStateColors(
        view: View,
        normalInfo: ViewStateInfo,
        statedInfo: ViewStateInfo
    ) {
        val textView = view as T
        // If both colors are zero, the text color is left untouched; one non-zero color is enough
        // to build the list.
        if (statedInfo.color != 0 || normalInfo.color != 0) {
            when (normalInfo.stateKind) {
                0 -> {
                    // nothing to apply
                }
                else -> {
                    val stateSet: IntArray?
                    val unStateSet: IntArray?
                    // 1 = pressed, 2 = selected, 3 = checked
                    when (normalInfo.stateKind) {
                        1 -> {
                            stateSet = intArrayOf(android.R.attr.state_pressed)
                            unStateSet = intArrayOf(-android.R.attr.state_pressed)
                        }
                        2 -> {
                            stateSet = intArrayOf(android.R.attr.state_selected)
                            unStateSet = intArrayOf(-android.R.attr.state_selected)
                        }
                        3 -> {
                            stateSet = intArrayOf(android.R.attr.state_checked)
                            unStateSet = intArrayOf(-android.R.attr.state_checked)
                        }
                        else -> {
                            stateSet = null
                            unStateSet = null
                        }
                    }
                    // ColorStateList picks the first entry whose state set matches, so the stated
                    // color must come first; the negated set matches whenever that state is off.
                    val states = arrayOf(
                        stateSet,
                        unStateSet
                    )
                    // Example: stated 0 and normal red give the current text color while the state
                    // is on and red otherwise.
                    val statedColor = if (statedInfo.color != 0) statedInfo.color else textView.currentTextColor
                    val color = if (normalInfo.color != 0) normalInfo.color else textView.currentTextColor
                    val colorList = intArrayOf(
                        statedColor,
                        color
                    )
                    val colorStateList = ColorStateList(states, colorList)
                    textView.setTextColor(colorStateList)
                }
            }
        }
    }
}
