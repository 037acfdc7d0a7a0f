package hostpages

import app.billing.ProductType
import app.host.synchronizeClientPurchases
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Startup work of the host: purchases are restored from Play, then the pages with locks are rebuilt. */
class StartupBlock(private val viewModel: HostViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.synchronizeClientPurchases()
        withContext(Dispatchers.Main) { viewModel.host?.onPageReady(ProductType.BUNDLE_PACK) }
    }
}
