package app.host

/**
 * Only delegates: suspends until the repository's purchase synchronization returns.
 */
suspend fun HostPresenter.synchronizeClientPurchases() {
    iapRepository.synchronizeClientPurchases()
}
