/*
 * Exercises IapRepository against Play Billing with purchase states kept in an encrypted Room
 * database. setUp builds a fresh database and repository for each test and registers a listener
 * that counts refreshes and collects buy errors. buy feeds purchases in through onPurchasesUpdated
 * and waits for a refresh. io runs suspend calls on Dispatchers.IO while pumping the main looper.
 * Each test then reads the stored state, what the repository reports per ProductType and what the
 * checkers return.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.check.CheckResult
import app.check.ExtrasChecker
import app.check.PermissionChecker
import app.check.ScopeChecker
import app.iap2.PurchaseState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import iap.IapProductItem
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pack locks: Play Billing answers unpaid here (no Play Store), so every pack is locked until the
 * test itself hands the repository a purchase; purchase states live in Room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackPurchaseTest {
    private lateinit var database: ProtoDatabaseEncrypted
    private lateinit var repository: IapRepository
    /**
     * Filled by register in arrival order; the failure test compares it as a whole list and reads
     * its last entry.
     */
    private val errors = mutableListOf<IapBuyError>()
    /**
     * Bumped by onPurchasesRefresh; buy compares it with its value from before an update to tell
     * that the repository has processed it.
     */
    private var refreshes = 0

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // SupportFactory routes Room through SQLCipher; the database is closed in tearDown.
        database = Room.databaseBuilder(context, ProtoDatabaseEncrypted::class.java, "proto_db_enc")
            .openHelperFactory(SupportFactory("test".toByteArray())).build()
        // Maps each product id to its ProductType, so a purchase made with the id pack_digital
        // counts toward DIGITAL_PACK and pack_bundle toward BUNDLE_PACK.
        repository = IapRepository(context, mapOf(
            "pack_bundle" to ProductType.BUNDLE_PACK, "pack_digital" to ProductType.DIGITAL_PACK,
            "pack_scope" to ProductType.SCOPE_PACK, "pack_js" to ProductType.JAVA_SCRIPT_PACK
        ), database.getIapDao())
        repository.listeners += object : IapListener {
            override fun onPurchasesRefresh() { refreshes++ }
            override fun onStop() {}
            override fun register(iapBuyError: IapBuyError) { errors += iapBuyError }
        }
    }

    @After
    fun tearDown() = database.close()

    /** Runs a suspend call off the main thread while the main looper keeps turning. */
    private fun <T> io(block: suspend () -> T): T {
        // async on IO keeps the suspend work off the test thread, which must stay free to idle the
        // main looper below.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // A 20 s deadline: once it passes, check throws IllegalStateException with the message
        // timed out, so a hung call fails the test instead of blocking it.
        val end = System.currentTimeMillis() + 20_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs main-looper tasks due within the next 20 ms, so any work the repository posts
            // to the main thread can complete and let the job finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // Read only after the loop saw isCompleted; if the block failed, getCompleted rethrows its
        // exception into the test.
        @Suppress("DEPRECATION")
        return job.getCompleted()
    }

    /**
     * Builds a Purchase from the JSON that Play Billing parses. The tests pass state 0 and expect
     * PURCHASED, and pass 4 and expect PENDING. The token is derived from the order id, so each
     * order gets its own.
     */
    private fun purchase(product: String, order: String, state: Int, acknowledged: Boolean) = Purchase(
        """{"orderId":"$order","packageName":"org.lanrebex.circuit.emulator.tool","productId":"$product",""" +
            """"purchaseTime":1700000000000,"purchaseState":$state,"purchaseToken":"token-$order","acknowledged":$acknowledged}""",
        "signature"
    )

    private fun buy(vararg purchases: Purchase) {
        val before = refreshes
        // Delivers the purchases with an OK result, as the billing client would after a purchase.
        repository.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), purchases.toMutableList())
        // Waits, within io's deadline, for at least one refresh, so the assertions that follow see
        // the stored states.
        io { while (refreshes == before) kotlinx.coroutines.delay(10) }
    }

    @Test
    fun everyPackIsLockedWithoutAPurchase() {
        assertFalse(io { repository.fetchProductsOfType(ProductType.DIGITAL_PACK) })
        // A circuit named alu needs the digital pack, while simple circuit below needs none.
        assertEquals(CheckResult.MISSING_DIGITAL, io { PermissionChecker(repository).checkPermission("alu") })
        assertEquals(CheckResult.MISSING_SCOPE, io { ScopeChecker(repository).checkScope() })
        assertEquals(CheckResult.MISSING_EXTRAS, io { ExtrasChecker(repository).checkExtras() })
        assertEquals(CheckResult.OK, io { PermissionChecker(repository).checkPermission("simple circuit") })
        // With nothing bought, the repository lists no products.
        assertTrue(io { repository.fetchProducts() }.isEmpty())
    }

    @Test
    fun aPurchasedAcknowledgedPackUnlocksOnlyItsPack() {
        buy(purchase("pack_digital", "GPA.1", 0, true))
        // The purchase is stored under its product id with the PURCHASED state.
        assertEquals(PurchaseState.PURCHASED, io { database.getIapDao().getStateBySku("pack_digital") }!!.state)
        assertTrue(io { repository.fetchProductsOfType(ProductType.DIGITAL_PACK) })
        assertEquals(CheckResult.OK, io { PermissionChecker(repository).checkPermission("alu") })
        // The digital pack unlocks alu and the extras but not the scope.
        assertEquals(CheckResult.MISSING_SCOPE, io { ScopeChecker(repository).checkScope() })
        assertEquals(CheckResult.OK, io { ExtrasChecker(repository).checkExtras() })
    }

    @Test
    fun theBundleUnlocksEveryPack() {
        buy(purchase("pack_bundle", "GPA.2", 0, true))
        // Only the bundle was bought, yet SCOPE_PACK reports true and comparator passes, so owning
        // BUNDLE_PACK covers the other pack types.
        assertTrue(io { repository.fetchProductsOfType(ProductType.SCOPE_PACK) })
        assertEquals(CheckResult.OK, io { PermissionChecker(repository).checkPermission("comparator") })
    }

    @Test
    fun pendingOrUnacknowledgedPurchasesStayLocked() {
        buy(purchase("pack_digital", "GPA.3", 4, false), purchase("pack_scope", "GPA.4", 0, false))
        // Order GPA.3 with state 4 is stored as PENDING; GPA.4 is purchased but not acknowledged.
        assertEquals(PurchaseState.PENDING, io { database.getIapDao().getStateBySku("pack_digital") }!!.state)
        assertFalse(io { repository.fetchProductsOfType(ProductType.DIGITAL_PACK) })
        // Acknowledging needs the Play Store, which answers nothing here.
        assertFalse(io { repository.fetchProductsOfType(ProductType.SCOPE_PACK) })
    }

    @Test
    fun aFailedPurchaseIsReportedToTheStoreScreens() {
        // launchBillingFlow takes an Activity, so a real one is built and set up by Robolectric.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        io { repository.launchBillingFlow(activity, IapProductItem("pack_digital", "Digital", "", "", ProductType.DIGITAL_PACK, PurchaseState.NEW, false)) }
        // Lets pending main-looper work run before errors is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(IapBuyError.SERVICE_UNAVAILABLE), errors)

        // A failed update comes with a null purchase list and the ITEM_UNAVAILABLE code, which the
        // repository must pass on as its own error.
        repository.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build(), null)
        // The update's error reaches the listener asynchronously, so this waits until a second
        // error is collected.
        io { while (errors.size < 2) kotlinx.coroutines.delay(10) }
        assertEquals(IapBuyError.ITEM_UNAVAILABLE, errors.last())
        // The failure leaves the digital pack locked.
        assertFalse(io { repository.fetchProductsOfType(ProductType.DIGITAL_PACK) })
    }
}
