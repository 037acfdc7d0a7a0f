package app.iap

/**
 * Refresh the showroom items
 */
class RefreshItemsTask(private val presenter: IapShowroomPresenter) {
    /**
     * Only the client purchase sync runs here; nothing in this task touches the view.
     */
    suspend fun run() {
        presenter.billing.synchronizeClientPurchases()
    }
}
