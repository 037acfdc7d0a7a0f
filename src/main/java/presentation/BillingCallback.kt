package presentation

import app.iap.details.IapDetailsPresenter

/** The details screen's network listener: once the network is back, the purchases are synchronized again. */
class BillingCallback(private val presenter: IapDetailsPresenter) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) presenter.refreshItems()
    }
}
