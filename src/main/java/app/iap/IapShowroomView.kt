package app.iap

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater

import com.yanme.electricbyroadin.R

import jf.ResumableView

import kotlinx.coroutines.Job

import app.purchase.list.ProductListAdapter
import app.purchase.list.ProductListItem

import app.billing.IapBuyError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import androidx.constraintlayout.widget.ConstraintLayout

import analytics.Analytics

import app.binding.AbstractShowroomBinding

class IapShowroomView(context: Context) : ConstraintLayout(context, null, 0), ShowroomView, ResumableView,
    KoinComponent {
    private val presenter by inject<IapShowroomPresenter>()
    private val analytics by inject<Analytics>()

    private val binding: AbstractShowroomBinding
    private val adapter: ProductListAdapter

    init {
        val inflater = LayoutInflater.from(context)
        binding = AbstractShowroomBinding.inflate(inflater, this, true)
        // The bestseller label flag is read from remote config once, at construction.
        adapter = ProductListAdapter(context,
            presenter.remoteConfig.c("bestseller_label"))
        adapter.header.onClick = HeaderClickCallback(this)
        adapter.onBuyClickListener = { item ->
            analytics.logEvent("click_showroom_buy_button")
            presenter.onItemBuyClick(this.context as Activity, item)
        }
        adapter.onMoreClickListener = MoreClickCallback(this)
        binding.rootLayout.setAdapter(adapter)
    }

    override fun showItems(products: List<ProductListItem>) {
        adapter.submitList(products.toMutableList())
    }

    override fun refresh() = presenter.refresh()

    override fun showState(error: IapBuyError) {
        analytics.logEvent("showroom_buy_error_${error.name}")
        // The `when` is exhaustive over IapBuyError, so a new error value fails to compile until
        // it is mapped; two errors share one message.
        val messageRes = when (error) {
            IapBuyError.ALREADY_OWNED     -> R.string.iap_error_owned
            IapBuyError.ITEM_UNAVAILABLE  -> R.string.iap_error_not_available
            IapBuyError.PRODUCT_NOT_FOUND -> R.string.iap_error_service_unavailable
            IapBuyError.UNKNOWN_ERROR     -> R.string.iap_error_service_unavailable
        }
        val message = context.getString(messageRes)

        val local = g6.c_2(context)
        g6.c_2.i(local, null, local.context.getString(R.string.iap_error_title), 1)
        g6.c_2.e(local, null, message, 5)
        g6.c_2.h(local, null,
            local.context.getString(
                android.R.string.ok), { it.dismiss() }, 1)
        // Each builder call passes `null` as its first argument with a trailing number; these are
        // passed to g6.c_2 as given.
        g6.c_2.a(local, 6f)

        local.show()
    }

    override val viewActivity: Activity?
        get() {
            if (context is Activity) {
                return context as Activity
            }
            return null
        }

    override fun onResumed() = presenter.refresh()

    /**
     * Attach and detach mirror each other: the presenter gets a fresh Job per attachment, so
     * coroutines launched after a detach belong to a cancelled job.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.view = this
        presenter.job = Job()
        presenter.listenerHolder.listener = PurchaseStateCallback(presenter)
        presenter.billing.observers.add(presenter)
        ln.a_2.a.b("On create")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Observers and listeners are removed before the job is cancelled, so no new callbacks
        // start work on the dead job.
        presenter.billing.observers.remove(presenter)
        presenter.listenerHolder.listener = null
        presenter.view = null
        presenter.job.cancel()
        ln.a_2.a.b("On destroy")
    }
}
