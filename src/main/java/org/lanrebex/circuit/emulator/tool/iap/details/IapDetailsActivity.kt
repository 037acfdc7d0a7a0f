/*
 * Shows one in-app product taken from the launching intent, lets the user buy it, and reports
 * purchase failures in a dialog. onCreate inflates the product's detail layout, wires the toolbar
 * and buy button, attaches this activity and a billing callback to the presenter, and gives it the
 * product; onDestroy removes those links and cancels the presenter's job. The presenter calls back
 * into showItem and showError. ScrollToggleListener slides the buy button in or out as the content
 * scrolls, and its animator listeners set the button's visibility and an isAnimating flag so
 * scrolling cannot start a second animation while one is running.
 */
package org.lanrebex.circuit.emulator.tool.iap.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import analytics.Analytics
import app.billing.IapBuyError
import app.binding.IapDetailsBindingBase
import presentation.BillingCallback
import app.iap.details.IapDetailsPresenter
import app.iap.details.IapDetailsView
import app.iap2.PurchaseState
import items.toDetailsViewInfo
import iap.IapProductItem
import com.afollestad.materialdialogs.MaterialDialog as c_2
import androidx.appcompat.app.AppCompatActivity as e_2
import org.koin.android.ext.android.getKoin
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.Job
import timber.log.Timber
import org.lanrebex.circuit.emulator.tool.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class IapDetailsActivity : e_2(), IapDetailsView {

    /**
     * Resolved from Koin on first use and shared with ScrollToggleListener, which reads
     * selectedProduct from it.
     */
    private val presenter: IapDetailsPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<IapDetailsPresenter>(IapDetailsPresenter::class, null, null)
    }

    private val analytics: Analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Analytics>(Analytics::class, null, null)
    }

    /**
     * Holds this activity from construction, but only reads binding when a scroll or hide/show
     * call happens, which is after onCreate assigns it.
     */
    private val scrollToggleListener = ScrollToggleListener(this)

    /**
     * Must be assigned before hide or show runs, because both read buyButton through it.
     */
    internal lateinit var binding: IapDetailsBindingBase

    override fun showItem(item: IapProductItem) {

        // Looks inside the layout inflated into detailsContainer in onCreate; the !! throws if
        // that layout lacks this view.
        val priceLabel = binding.detailsContainer.findViewById<AppCompatTextView>(R.id.jg)!!

        // A purchased and owned item shows a fixed string, a pending one shows another, and every
        // other case, including purchased but not owned, shows the price.
        priceLabel.text = when (item.state) {
            PurchaseState.PURCHASED -> {
                if (item.isOwned) {
                    getText(R.string.pi)
                } else {
                    item.price
                }
            }
            PurchaseState.PENDING -> {
                getText(R.string.pj)
            }
            else -> {
                item.price
            }
        }

        when {
            // Owned or pending items get the button slid away and the scroll listener detached, so
            // later scrolling cannot bring the button back.
            item.isOwned || item.state == PurchaseState.PENDING -> {
                scrollToggleListener.hide(false)
                binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            }
            else -> {
                scrollToggleListener.show()
            }
        }
    }

    override fun showError(error: IapBuyError) {
        // The event name carries the enum name, e.g. details_buy_error_SERVICE_DISCONNECTED.
        analytics.logEvent("details_buy_error_" + error.name)

        // DEVICE_NOT_SUPPORTED, SERVICE_UNAVAILABLE and any unlisted error all get the same
        // message.
        val errorRes = when (error) {
            IapBuyError.DEVICE_NOT_SUPPORTED, IapBuyError.SERVICE_UNAVAILABLE -> R.string.o4
            IapBuyError.SERVICE_DISCONNECTED -> R.string.o2
            IapBuyError.AN_ACTIVE_SUBSCRIPTION_ALREADY_EXISTS -> R.string.o3
            else -> R.string.o4
        }

        val errorMessage = getString(errorRes)

        // Title, message, OK button and corner radius of the error dialog
        val dialog = c_2(this)
        dialog.title(null, getString(R.string.o5))
        dialog.message(null, errorMessage, null)
        dialog.positiveButton(null, dialog.context.getString(android.R.string.ok), DismissDialogAction)
        dialog.cornerRadius(6.0f, null)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the product there is nothing to show, so the activity closes before
        // setContentView and binding is never assigned.
        val item = intent.getParcelableExtra<IapProductItem>("iap_item_key")

        if (item == null) {
            finish()
            return
        }

        val binding = DataBindingUtil.setContentView<IapDetailsBindingBase>(this, R.layout.activity_iap_details)
        this.binding = binding

        val font = Typeface.createFromAsset(assets, getString(R.string.yl))
        binding.divider.findViewById<TextView>(R.id.bp)?.typeface = font

        val layoutInflater = layoutInflater
        val viewInfo = item.toDetailsViewInfo()
        // Each product type brings its own detail layout, added as a child of detailsContainer.
        layoutInflater.inflate(viewInfo.detailsLayoutId, binding.detailsContainer)

        val toolbar = binding.divider as Toolbar

        delegate.setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(false)

        toolbar.setNavigationOnClickListener { finish() }

        binding.buyButton.setOnClickListener { presenter.performBuy() }

        binding.scrollView.setOnScrollChangeListener(scrollToggleListener)
        // Zero duration puts the button off-screen at once; the hide listener then sets it to GONE
        // until a scroll or showItem shows it.
        scrollToggleListener.hide(true)

        // The view must be set before the showItem call at the end, because
        // presenter.view?.showItem does nothing while view is null.
        presenter.view = this
        presenter.job = Job()
        val listener = BillingCallback(presenter)
        presenter.billingCache.listener = listener
        presenter.billing.listeners.add(presenter)

        Timber.d("On create")

        presenter.selectedProduct = item

        presenter.view?.showItem(item)
    }

    override fun onDestroy() {
        // Undoes the registrations from onCreate so the billing objects stop calling into a
        // destroyed activity.
        presenter.billing.listeners.remove(presenter)
        presenter.billingCache.listener = null
        presenter.view = null
        presenter.job.cancel()
        Timber.d("On destroy")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        Timber.d("On resume")

        // Runs on every resume, including after onCreate.
        presenter.refreshItems()
    }

    override val viewActivity: Activity get() = this

    class ScrollToggleListener(private val activity: IapDetailsActivity) :
        NestedScrollView.OnScrollChangeListener {

        var isAnimating = false

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Positive when scrolling down: scrollY 150 after 160 gives -10, which meets the
            // 10-pixel threshold and hides the button; a 5-pixel change is ignored.
            val diff = scrollY - oldScrollY

            if (abs(diff) >= 10 && !isAnimating) {
                val state = activity.presenter.selectedProduct

                // No selected product, or an owned one, leaves the button as it is.
                if (state != null && !state.isOwned) {

                    when {
                        diff < 0 -> hide(false)
                        else -> show()
                    }
                }
            }
        }

        fun hide(immediately: Boolean) {
            // Moves the button down by twice its height, e.g. 112 pixels for a 56-pixel button, so
            // it ends fully below its place.
            activity.binding.buyButton.animate()
                    .translationY(2f * activity.binding.buyButton.height)
                    .setListener(HideAnimatorListener(this, activity))
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(when (immediately) {
                        true -> 0L
                        else -> 400L
                    })
                    .start()
        }

        fun show() {
            activity.binding.buyButton.animate()
                    .translationY(0.0f)
                    .setListener(ShowAnimatorListener(this, activity))
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(400)
                    .start()
        }

        class HideAnimatorListener(
                private val scrollToggle: ScrollToggleListener,
                private val activity: IapDetailsActivity
        ) : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                scrollToggle.isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // GONE only after the slide finishes, so the button stays drawn while it moves
                // out.
                activity.binding.buyButton.visibility = View.GONE
                scrollToggle.isAnimating = false
            }
        }

        class ShowAnimatorListener(
                private val scrollToggle: ScrollToggleListener,
                private val activity: IapDetailsActivity
        ) : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                // Made visible at the start so the slide-in is seen.
                activity.binding.buyButton.visibility = View.VISIBLE
                scrollToggle.isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                scrollToggle.isAnimating = false
            }
        }
    }

    /**
     * Passed as the dialog's positive-button callback; it only closes the dialog.
     */
    private object DismissDialogAction : (c_2) -> Unit {
        override fun invoke(dialog: c_2) {
            dialog.dismiss()
        }
    }
}
