package hostpages

/** Shows the update menu item when the update check allows it. */
class ResumeCallback(private val viewModel: HostViewModel) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        viewModel.host?.setUpdateButtonVisible(visible)
    }
}
