/*
 * Robolectric tests drive the store page's presenter against a real IapRepository whose Room
 * database is encrypted through SQLCipher's SupportFactory. The presenter gets an Analytics object
 * that records each event name. setUp builds the activity, database, repository and presenter,
 * then starts Koin with the presenter and that Analytics object; tearDown stops Koin and closes
 * the database. Each test fills repository.cachedProducts with testProduct, may push purchases
 * through onPurchasesUpdated, and then calls refresh and captures what showItems receives. Results
 * computed on IO threads arrive on the main looper, so waitFor, io and settle run that looper
 * instead of blocking.
 */
package app.iap

import analytics.Analytics
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.room.Room
import app.billing.IapBuyError
import app.binding.DigitalComponentsBinding
import app.binding.IapDigitalGridBinding
import app.binding.IapFragmentBinding2
import app.binding.IapGridAltBinding
import app.binding.IapGridBinding
import app.binding.IapMoreBinding
import app.binding.IapSensorsBinding
import app.billing.IapRepository
import app.billing.ProductType
import app.display.NetworkMonitor
import app.iap2.PurchaseState
import app.prefs.PreferencesWrapper
import app.purchase.list.ProductListItem
import app.sensors.AccelerometerSensor
import app.sensors.AmbientTemperatureSensor
import app.sensors.BatterySensor
import app.sensors.GyroscopeSensor
import app.sensors.HumiditySensor
import app.sensors.LightSensor
import app.sensors.LinearAccelerationSensor
import app.sensors.MagneticSensor
import app.sensors.MicrophoneSensor
import app.sensors.PressureSensor
import app.sensors.ProximitySensor
import app.sensors.SensorRegistry
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.testProduct
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.yanme.electricbyroadin.R
import inappreview.InAppReviewManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The store page (IapShowroomView and its presenter) on the app's billing repository: Play answers
 * unpaid here, so products and purchases are only those the test hands in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorePageTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var database: ProtoDatabaseEncrypted
    private lateinit var repository: IapRepository
    private lateinit var presenter: IapShowroomPresenter
    private lateinit var page: IapShowroomView
    /**
     * Receives every name the recording Analytics logs. JUnit builds a fresh test instance for
     * each test, so each test starts with this list empty.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Builds a plain AppCompatActivity and takes it through its lifecycle. The app theme is
        // then set before any page or dialog is inflated on it.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(org.lanrebex.circuit.emulator.tool.R.style.AppTheme)
        // A file-backed Room database named proto_db_enc, opened through SupportFactory with a
        // fixed passphrase; tearDown closes it.
        database = Room.databaseBuilder(activity, ProtoDatabaseEncrypted::class.java, "proto_db_enc")
            .openHelperFactory(SupportFactory("test".toByteArray())).build()
        // Four product ids, each mapped to its pack type. pack_bundle is mapped here, though no
        // test stocks it.
        repository = IapRepository(activity, mapOf(
            "pack_bundle" to ProductType.BUNDLE_PACK, "pack_digital" to ProductType.DIGITAL_PACK, "pack_scope" to ProductType.SCOPE_PACK,
            "pack_js" to ProductType.JAVA_SCRIPT_PACK
        ), database.getIapDao())
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val analytics = object : Analytics { override fun logEvent(name: String) { events += name } }
        presenter = IapShowroomPresenter(repository, remoteConfig, NetworkMonitor(activity), storeSensors(activity),
            InAppReviewManager(activity, PreferencesWrapper(activity), remoteConfig), analytics)
        // Registers this same presenter and Analytics object as Koin singletons. Calling startKoin
        // a second time without the stopKoin in tearDown throws, because Koin keeps a single
        // started context.
        startKoin { modules(module { single { presenter }; single<Analytics> { analytics } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    /**
     * Advances the main looper's clock by 300 ms and runs everything posted in that span, such as
     * layout of a newly set content view or a dialog being shown.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Builds a Purchase from Play's JSON form with a fixed purchase time and acknowledged set. The
     * order id also forms the token, so purchase("pack_digital", "GPA.1", 0) carries token-GPA.1.
     */
    private fun purchase(product: String, order: String, state: Int) = Purchase(
        """{"orderId":"$order","packageName":"org.lanrebex.circuit.emulator.tool","productId":"$product",""" +
            """"purchaseTime":1700000000000,"purchaseState":$state,"purchaseToken":"token-$order","acknowledged":true}""",
        "signature"
    )

    /** What a refresh hands the page (a page that records it: the rows' layouts need the app's data-binding mapper). */
    private fun shownAfterRefresh(): List<ProductListItem> {
        var shown: List<ProductListItem>? = null
        presenter.job = Job()
        // Passes every ShowroomView call on to a real IapShowroomView, except showItems, which
        // only stores the list for the test.
        presenter.view = object : ShowroomView by IapShowroomView(activity) {
            override fun showItems(list: List<ProductListItem>) { shown = list }
        }
        presenter.refresh()
        // Runs the main looper until showItems has been called, failing after 20 seconds, so the
        // !! below cannot fail.
        waitFor("the products") { shown != null }
        return shown!!
    }

    private fun <T> io(block: suspend () -> T): T {
        // Runs the suspend block on an IO thread. Waiting through waitFor keeps the main looper
        // running meanwhile, and getCompleted returns the value or rethrows the block's exception.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the database") { job.isCompleted }
        @Suppress("DEPRECATION")
        return job.getCompleted()
    }

    @Test
    fun listsTheProductsWithPriceAndOwnedOrPendingState() {
        // Three of the four mapped products, stocked in an order different from the one the page
        // must show.
        repository.cachedProducts += listOf(testProduct("pack_js", "JavaScript", "$1.99"),
            testProduct("pack_scope", "Scope", "$2.99"), testProduct("pack_digital", "Digital", "$3.99"))
        // An OK billing result with two purchases: pack_digital in state 0 and pack_scope in state
        // 4. The assertions below expect the first to read as owned and the second as pending.
        repository.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase("pack_digital", "GPA.1", 0), purchase("pack_scope", "GPA.2", 4)))
        // The repository writes the purchases to the database on its own. The test waits until
        // getStateBySku returns a state for both skus, running each lookup on IO through io.
        waitFor("the purchases") { listOf("pack_scope", "pack_digital").all { io { database.getIapDao().getStateBySku(it) } != null } }

        val items = shownAfterRefresh()
        // Ordered by pack type: JavaScript, digital, scope.
        assertEquals(listOf("pack_js", "pack_digital", "pack_scope"), items.map { it.product.productId })
        assertEquals("$1.99", items[0].product.price)
        assertEquals(false, items[0].product.isOwned)
        assertEquals(true, items[1].product.isOwned)
        // The pending pack is not owned, and it gets the scope details layout that matches its
        // pack type.
        assertEquals(PurchaseState.PENDING, items[2].product.state)
        assertEquals(false, items[2].product.isOwned)
        assertEquals(R.layout.iap_scope_details, items[2].detailsLayoutId)
    }

    /** Each pack's row binds its included buttons in its own pass and leaves nothing to bind. */
    @Test
    fun eachPackRowBindsItsButtonsInOnePass() {
        assertRowBindsItsButtonsInOnePass<IapDigitalGridBinding>(R.layout.iap_misc_product_list_item) { it.iapButtons }
        assertRowBindsItsButtonsInOnePass<IapGridAltBinding>(R.layout.iap_scope_product_list_item) { it.iapButtons }
        assertRowBindsItsButtonsInOnePass<IapFragmentBinding2>(R.layout.iap_ttl_product_list_item) { it.iapButtons }
        assertRowBindsItsButtonsInOnePass<DigitalComponentsBinding>(R.layout.iap_analog_product_list_item) { it.iapButtons }
        assertRowBindsItsButtonsInOnePass<IapGridBinding>(R.layout.iap_javascript_product_list_item) { it.iapButtons }
        assertRowBindsItsButtonsInOnePass<IapSensorsBinding>(R.layout.iap_sensors_product_list_item) { it.iapButtons }
    }

    private fun <T : ViewDataBinding> assertRowBindsItsButtonsInOnePass(layout: Int, buttons: (T) -> Any?) {
        val row = DataBindingUtil.inflate<T>(activity.layoutInflater, layout, null, false)!!
        // the buttons' own change asks for a rebind
        (buttons(row) as IapMoreBinding).requestRebind()
        row.executePendingBindings()
        // The failure message is the layout's entry name, such as iap_misc_product_list_item, so a
        // failure names which of the six rows left bindings pending.
        assertFalse(activity.resources.getResourceEntryName(layout), row.hasPendingBindings())
    }

    @Test
    fun aFailedPurchaseShowsTheStoreError() {
        repository.cachedProducts += testProduct("pack_digital", "Digital", "$3.99")
        val item = shownAfterRefresh().single().product
        page = IapShowroomView(activity)
        // A real page is attached as content and given time to lay out before the buy click.
        activity.setContentView(page)
        settle()
        // The buy fails with SERVICE_UNAVAILABLE in this environment, and the presenter answers
        // with a dialog and an analytics event.
        presenter.onItemBuyClick(activity, item)
        waitFor("the error dialog") { ShadowDialog.getLatestDialog() != null }
        // The dialog exists before it has finished showing. The second settle lets the test check
        // isShowing and read its text views.
        settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        val texts = listOf(com.afollestad.materialdialogs.R.id.md_text_title, com.afollestad.materialdialogs.R.id.md_text_message)
            .map { dialog.view.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf(activity.getString(R.string.iap_error_title), activity.getString(R.string.iap_error_service_unavailable)), texts)
        // The list holds only this name, so neither refresh nor the buy logs any other event on
        // this path.
        assertEquals(listOf("showroom_buy_error_SERVICE_UNAVAILABLE"), events)
    }
}

/** Runs the main looper until the condition holds (what the pages load on IO comes back there). */
fun waitFor(what: String, condition: () -> Boolean) {
    // A wall-clock deadline of 20 s. check then throws IllegalStateException naming what was
    // awaited, for example "timed out waiting for the products".
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Each turn runs 20 ms of main-looper time, then sleeps 5 ms so IO threads can post their
        // results. A condition that already holds returns before any looper time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

/** The sensors of the app's store page, as its DI module lists them. */
fun storeSensors(context: Context) = SensorRegistry(
    AccelerometerSensor(context, "android.hardware.sensor.accelerometer", 1, 20f),
    AmbientTemperatureSensor(context, "android.hardware.sensor.ambient_temperature", 13, 100f),
    HumiditySensor(context, "android.hardware.sensor.relative_humidity", 12, 100f),
    LightSensor(context, "android.hardware.sensor.light", 5, 1000f),
    MagneticSensor(context, "android.hardware.sensor.compass", 2, 100f),
    PressureSensor(context, "android.hardware.sensor.barometer", 6, 1100f),
    ProximitySensor(context, "android.hardware.sensor.proximity", 8, 5f),
    LinearAccelerationSensor(context, "android.hardware.sensor.accelerometer", 10, 20f),
    GyroscopeSensor(context, "android.hardware.sensor.gyroscope", 4, 10f),
    MicrophoneSensor(context), BatterySensor(context))
