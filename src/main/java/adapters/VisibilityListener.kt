package adapters

/** Told whether a list shows its empty state. */
interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
