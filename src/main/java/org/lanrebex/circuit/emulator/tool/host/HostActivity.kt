/*
 * Hosts a bottom-navigation screen whose tabs are pages of a ViewPager2, and keeps the pager, the
 * bottom bar, the toolbar menu and a shared HostViewModel in step. Selecting a page moves menu
 * registration to that page and marks the matching bottom item, while launch intents, new intents,
 * activity results and resume events are forwarded only to pages that implement the matching
 * interface. The view model receives this activity as its host and a fresh Job in onCreate, and
 * both are released in onDestroy. The view model also calls back through HostCallbacks to rebind
 * ready pages, toggle the update menu item and badge the first tab.
 */
package org.lanrebex.circuit.emulator.tool.host

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import analytics.Analytics
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.TextView
import app.billing.ProductType
import app.binding.AbstractMainBinding
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import com.pridelor.libbase.scafflibbase.eventproxy.AppCommonEntryProxy
import com.pridelor.libbase.scafflibbase.ui.about.AboutActivity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import hostpages.HostCallbacks
import hostpages.HostPagerAdapter
import hostpages.HostViewModel
import hostpages.IntentAwarePage
import hostpages.IntentResultReceiver
import hostpages.NavTabs
import hostpages.PageReady
import hostpages.PageSelectable
import hostpages.ResumableView
import hostpages.ResumeCallback
import hostpages.StartupBlock
import org.koin.android.ext.android.getKoin
import androidx.core.view.MenuProvider
import nativelib.NativeLoader
import navigation.NavItemSelectedListener
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.settings.AppSettingsActivity
import app.prefs.PreferencesWrapper
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import workspace.WorkspaceItem

class HostActivity : AppCompatActivity(), HostCallbacks, MenuProvider {

    companion object {
        /**
         * Position of the tab that highlightBottomNavItem badges.
         */
        const val START_INDEX: Int = 0
    }

    lateinit var binding: AbstractMainBinding
    lateinit var hostAdapter: HostPagerAdapter
    /**
     * Resolved from Koin on first access, so onCreate must assign it before anything reads .value.
     */
    lateinit var mainViewModel: Lazy<HostViewModel>
    lateinit var navItemListener: NavItemSelectedListener
    lateinit var analyticsLazy: Lazy<Analytics>
    /**
     * Null until onCreateMenu runs, so setUpdateButtonVisible does nothing to the menu before
     * then.
     */
    var optionsMenu: Menu? = null

    val libb: NativeLoader = NativeLoader()

    fun getAnalytics(): Analytics {
        return analyticsLazy.value
    }

    /**
     * Probes positions 0 to 3 and hands the intent to each page that is an IntentAwarePage; a
     * position whose page is not one is skipped by the type check.
     */
    fun dispatchIntentToPages(intent: Intent) {
        for (i in 0 until 4) {
            val page = hostAdapter.pageAt(i)
            if (page is IntentAwarePage) {
                page.handleIntent(intent)
            }
        }
    }

    /** Hides the badge of the given bottom navigation item and clears its number. */
    fun clearNavBadge(itemId: Int) {
        val badge = binding.bottomNav.getOrCreateBadge(itemId)
        badge.setVisible(false)
        badge.clearNumber()
    }

    // region Lifecycle

    override fun onCreate(instanceState: Bundle?) {
        // The native library is loaded before super.onCreate, so it is available before any
        // restored state or fragments are set up.
        NativeLoader.loadLibrary("native-lib")
        super.onCreate(instanceState)

        mainViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<HostViewModel>(HostViewModel::class, null, null)
        }
        analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Analytics>(Analytics::class, null, null)
        }
        navItemListener = NavItemSelectedListener(9, this)

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_host)

        // Home acts as the settings button, shown with the settings icon; onMenuItemSelected maps
        // android.R.id.home to AppSettingsActivity.
        delegate.setSupportActionBar(findViewById<Toolbar>(R.id.rn))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_host_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(false)

        // The activity's own menu is registered once here and unregistered in onDestroy.
        addMenuProvider(this)

        hostAdapter = HostPagerAdapter()
        binding.hostPager.setAdapter(hostAdapter)
        // Keeps two pages on each side alive, so pages can exist before they are selected.
        binding.hostPager.setOffscreenPageLimit(2)
        binding.hostPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at 0, so the first selection of page 0 removes nothing and only adds page 0's
            // provider.
            var lastPosition: Int = 0

            override fun onPageSelected(position: Int) {
                // Move the menu registration from the previous page to the selected one
                if (lastPosition != position) {
                    // Only one page's menu is registered at a time: for example, going from 0 to 2
                    // removes page 0's provider before adding page 2's.
                    val oldSlot = hostAdapter.pageAt(lastPosition)
                    if (oldSlot is MenuProvider) removeMenuProvider(oldSlot)
                }
                lastPosition = position
                val newSlot = hostAdapter.pageAt(position)
                if (newSlot is PageSelectable) newSlot.onSelected()
                if (newSlot is MenuProvider) addMenuProvider(newSlot)

                // Update bottomNav without triggering the item listener
                binding.bottomNav.setOnItemSelectedListener(null)
                // Positions with no entry in NavTabs.tabs leave the bottom bar untouched and log
                // no click event.
                val targetItem = NavTabs.tabs.find { p -> p.first == position }
                targetItem?.let {
                    val targetNavItemId = it.second
                    getAnalytics().logEvent("click_bottom_button_${position}")
                    binding.bottomNav.setSelectedItemId(targetNavItemId)
                    clearNavBadge(targetNavItemId)
                }
                binding.bottomNav.setOnItemSelectedListener(navItemListener)
            }
        })
        binding.bottomNav.setOnItemSelectedListener(navItemListener)

        val textFont = Typeface.createFromAsset(
            assets, getString(R.string.yl))
        // The safe call skips the font when the toolbar has no such TextView.
        binding.toolbar.findViewById<TextView>(R.id.bp)?.typeface = textFont

        val maiVV = mainViewModel.value
        // The view model keeps a reference to this activity; onDestroy clears it.
        maiVV.host = this
        // A new Job is assigned on every create before the startup block is launched on the IO
        // dispatcher, and onDestroy cancels this same job.
        maiVV.job = Job()
        maiVV.launch(
            Dispatchers.IO,
            CoroutineStart.DEFAULT,
            StartupBlock(maiVV, null)
        )
        maiVV.inAppReview.prepare()

        val pref = PreferencesWrapper(this)
        // The key defaults to true, so only the first launch opens page 1; the flag is then
        // written as false and later launches keep the pager's default page.
        val firstBootExpert = pref.preferences.getBoolean("auto_two", true)
        if (firstBootExpert) {
            binding.hostPager.currentItem = 1
            pref.preferences.edit().putBoolean("auto_two", false).apply()
        }

        // Deliver the launch intent to the pages once they have been laid out.
        binding.hostPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the launch intent is delivered once, not on
                // every later layout pass.
                binding.hostPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                dispatchIntentToPages(intent)
            }
        })
    }

    override fun onResume() {
        super.onResume()

        val mainVV: HostViewModel = mainViewModel.value
        // Starts an update check on each resume; its result reaches this activity through the
        // ResumeCallback and the view model.
        mainVV.updateChecker.check(ResumeCallback(mainVV))
        for (position in 0 until 4) {
            (hostAdapter.pageAt(position) as? ResumableView)?.onHostResume()
        }
    }

    override fun onBackPressed() {
        // When this returns false, Back is consumed and nothing else happens.
        val shouldPopBack: Boolean = (
                AppCommonEntryProxy.mainBackPressedShowEvaluateDialog(this))
        if (shouldPopBack) {
            // If the user attempts to press the Back button with a
            // lock task active, prompt the user to exit from screen pinning.
            val am: ActivityManager? = (
                    (getSystemService(ACTIVITY_SERVICE) as ActivityManager?))
            if (am != null && am.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE) showLockTaskEscapeMessage()
            else onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        val host = mainViewModel.value
        // Releasing the host reference and cancelling the job stop the view model from calling
        // into a destroyed activity.
        host.host = null
        host.job.cancel(null)
        removeMenuProvider(this)
        // Detaching the listener keeps late bottom bar events from reaching navItemListener.
        binding.bottomNav.setOnItemSelectedListener(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        dispatchIntentToPages(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK ends here; only resultCode 7 shows a dialog, the rest
        // are ignored silently.
        if (resultCode != RESULT_OK) {
            if (resultCode == 7) {
                val dialog = MaterialDialog(this)
                dialog.title(R.string.m2)
                dialog.message(R.string.m1)
                dialog.positiveButton(
                    null,
                    dialog.context.getString(android.R.string.ok),
                    { it: MaterialDialog -> it.dismiss() }
                )
                dialog.cornerRadius(6.0f)
                dialog.show()
            }
            return
        }
        // Only this request code carrying a WorkspaceItem under "circuit_name" is forwarded, and
        // only to the currently shown page when that page is an IntentResultReceiver.
        if (requestCode == 54786 && data != null && data.hasExtra("circuit_name")) {
            val circuit = data.getParcelableExtra<WorkspaceItem>("circuit_name")
            if (circuit != null) {
                val page = hostAdapter.pageAt(binding.hostPager.currentItem)
                if (page is IntentResultReceiver) {
                    page.onItemClicked(circuit)
                }
            }
        }
        val mainVV = mainViewModel.value
        // Every RESULT_OK result reaches this point, whatever the request code.
        val reviewShown = mainVV.inAppReview.tryShow(this, false)
        // The attempt's outcome becomes part of the event name, for example
        // "show_in_app_review_true".
        getAnalytics().logEvent("show_in_app_review_$reviewShown")
    }

    // endregion

    // region Callbacks

    override fun onPageReady(productType: ProductType) {
        // notifyItemChanged makes the adapter rebind each page that is a PageReady; productType
        // does not affect which pages are chosen.
        for (position in 0 until 4) {
            if (hostAdapter.pageAt(position) is PageReady) {
                hostAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun setUpdateButtonVisible(visible: Boolean) {
        val item = this.optionsMenu?.findItem(R.id.ix)
        item?.setVisible(visible)
        // The event is logged whenever visible is true, even if the menu does not exist yet.
        if (visible) getAnalytics().logEvent("show_update_button")
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.c, menu)
        // Stored so setUpdateButtonVisible can find the update item later.
        this.optionsMenu = menu
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}

    /**
     * Returns true only for items handled here, so unhandled ids fall through to the other
     * registered menu providers, such as the selected page's.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        var intent: Intent? = null
        when (item.itemId) {
            android.R.id.home -> intent = Intent(this, AppSettingsActivity::class.java)
            R.id.iw -> intent = Intent(this, AboutActivity::class.java)
            R.id.ix -> {
                getAnalytics().logEvent("click_update_button")
                val appPackageName: String = packageName
                try {
                    // NO_HISTORY with MULTIPLE_TASK opens the store page outside this task and
                    // keeps it out of the back stack.
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                            .addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            )
                    )
                } catch (e: ActivityNotFoundException) {
                    // Reached when no app handles the market scheme; the same package is then
                    // opened as a web page.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                return true
            }
            R.id.iy -> {
                getAnalytics().logEvent("click_whats_new_button")
                val dialog = MaterialDialog(this)
                dialog.title(null, getString(R.string.hl, "1.31.0"))
                dialog.customView(R.layout.e3, null, true, false, false, false)
                dialog.positiveButton(android.R.string.ok)
                dialog.show()
                val mainVV = mainViewModel.value
                // Records that the what's-new dialog was opened, then refresh lets the view model
                // react to the changed preference.
                mainVV.preferences.putBoolean("whats_new_code_73", true)
                mainVV.refresh()
                return true
            }
        }
        intent?.let { startActivity(it) }
        return (intent != null)
    }

    override fun onHostFocusChanged(hasFocus: Boolean) {}

    // endregion

    // region Navigation between tabs

    /**
     * Shows the badge of the first tab's item and increments its number.
     */
    override fun highlightBottomNavItem() {
        val index: Int = START_INDEX
        // A null lookup means START_INDEX has no tab, and nothing is badged.
        val targetNavItemId: Int? = NavTabs.tabs.find { p -> p.first == index }?.second
        targetNavItemId?.let { itemId ->
            with(binding.bottomNav.getOrCreateBadge(itemId)) {
                setVisible(true)
                val backgroundColor = ContextCompat.getColor(this@HostActivity, R.color.`as`)
                setBackgroundColor(backgroundColor)
                val textColor = ContextCompat.getColor(this@HostActivity, R.color.ay)
                badgeTextColor = textColor
                val dpUnit = Resources.getSystem().displayMetrics
                // Converts 4 dp to pixels using the system display metrics, for example 8 px at
                // density 2.0, and uses it for both offsets.
                val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.toFloat(), dpUnit).toInt()
                horizontalOffset = pad
                verticalOffset = pad
                // Each call adds one, so a badge showing 2 shows 3; if the count wraps past
                // Int.MAX_VALUE to a negative value, coerceAtLeast resets it to 0.
                val newNumber = (getNumber() + 1).coerceAtLeast(0)
                number = newNumber
            }
        }
    }

    // endregion

}
