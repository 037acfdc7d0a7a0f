/*
 * A ConstraintLayout page that lists in-app products and passes the user's actions to an injected
 * IapShowroomPresenter. Construction inflates the binding, builds the adapter and wires buy clicks
 * to the presenter. Attaching to a window binds the presenter to this view, gives it a fresh Job
 * and a connection listener, and registers it as a billing observer; detaching undoes all of that.
 * Selecting the page or resuming its host refreshes the list, and purchase errors appear in a
 * dialog.
 */
package app.iap

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater

import com.yanme.electricbyroadin.R

import hostpages.ResumableView

import kotlinx.coroutines.Job

import app.purchase.list.ProductListAdapter
import app.purchase.list.ProductListItem

import app.billing.IapBuyError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import androidx.constraintlayout.widget.ConstraintLayout

import analytics.Analytics
import iap.IapProductItem
import com.afollestad.materialdialogs.MaterialDialog
import timber.log.Timber

import app.binding.AbstractShowroomBinding

class IapShowroomView(context: Context) : ConstraintLayout(context, null, 0), ShowroomView, ResumableView,
    KoinComponent {
    private val presenter by inject<IapShowroomPresenter>()
    private val analytics by inject<Analytics>()

    @JvmField val binding: AbstractShowroomBinding
    private val adapter: ProductListAdapter

    /**
     * Reading presenter.remoteConfig here resolves the lazy Koin injection during construction, so
     * the presenter must be resolvable before this view is built.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = AbstractShowroomBinding.inflate(inflater, this, true)
        adapter = ProductListAdapter(context,
            presenter.remoteConfig.getBoolean("bestseller_label"))
        // Casts the view's context to Activity, so a buy click throws if this view was built from
        // a non-Activity context.
        adapter.onBuyClickListener = { item ->
            analytics.logEvent("click_showroom_buy_button")
            presenter.onItemBuyClick(this.context as Activity, item)
        }
        @Suppress("UNCHECKED_CAST")
        adapter.onMoreClickListener = ItemClickHandler(this) as (IapProductItem) -> Unit
        binding.showroomList.adapter = adapter
    }

    override fun showItems(products: List<ProductListItem>) {
        // toMutableList hands the adapter a new list, never the caller's.
        adapter.submitList(products.toMutableList())
    }

    override fun onSelected() = presenter.refresh()

    override fun showState(error: IapBuyError) {
        analytics.logEvent("showroom_buy_error_${error.name}")
        // For example, ALREADY_OWNED shows iap_error_owned; PRODUCT_NOT_FOUND, UNKNOWN_ERROR and
        // any other value share the service-unavailable text.
        val messageRes = when (error) {
            IapBuyError.ALREADY_OWNED     -> R.string.iap_error_owned
            IapBuyError.ITEM_UNAVAILABLE  -> R.string.iap_error_not_available
            IapBuyError.PRODUCT_NOT_FOUND -> R.string.iap_error_service_unavailable
            IapBuyError.UNKNOWN_ERROR     -> R.string.iap_error_service_unavailable
            else -> R.string.iap_error_service_unavailable
        }
        val message = context.getString(messageRes)

        val local = MaterialDialog(context)
        local.title(null, local.context.getString(R.string.iap_error_title))
        local.message(null, message, null)
        local.positiveButton(null,
            local.context.getString(
                android.R.string.ok), { it.dismiss() })
        local.cornerRadius(6f, null)

        local.show()
    }

    override fun getViewActivity(): Activity? {
            if (context is Activity) {
                return context as Activity
            }
            return null
        }

    override fun onHostResume() = presenter.refresh()

    /**
     * The view is set before the new Job and observer registration comes last, so billing
     * callbacks only arrive once the presenter has both a view and a live scope.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.view = this
        presenter.job = Job()
        @Suppress("UNCHECKED_CAST")
        presenter.listenerHolder.listener = ConnectionResultHandler(presenter) as (Boolean) -> Unit
        presenter.billing.observers.add(presenter)
        Timber.d("On create")
    }

    /**
     * The presenter stops observing before the view is cleared and the job is cancelled, so no new
     * fetch starts while teardown is under way.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.billing.observers.remove(presenter)
        presenter.listenerHolder.listener = null
        presenter.view = null
        presenter.job.cancel()
        Timber.d("On destroy")
    }

    companion object {
        /** The page's analytics, for its click handlers. */
        @JvmStatic
        fun analyticsOf(view: IapShowroomView): Analytics = view.analytics
    }
}
