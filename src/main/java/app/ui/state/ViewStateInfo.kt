package app.ui.state

/**
 * A color for one view state. color 0 means unset; stateKind 0 = none, 1 = pressed, 2 = selected,
 * 3 = checked.
 */
data class ViewStateInfo(val color: Int, val stateKind: Int)
