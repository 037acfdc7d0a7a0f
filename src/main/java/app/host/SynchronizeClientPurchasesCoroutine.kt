/*
 * Suspends while the repository synchronizes the client's purchases.
 */
package app.host

import hostpages.HostViewModel as HostPresenter

suspend fun HostPresenter.synchronizeClientPurchases() {
    iapRepository.synchronizeClientPurchases()
}
