/*
 * The list is built once in init: the layout is inflated into this view and wrapped in a binding,
 * then given an adapter whose two row actions are built around this view, a sticky section header
 * and a scroll-driven visibility listener. The presenter is paired with the view only while it is
 * in the window: attaching sets the view and a fresh job and starts a refresh, and detaching
 * clears both. The presenter answers through the ExamplesView methods: it hands over the items,
 * opens an example or its copy, or names the pack a locked example needs.
 */
package app.examples

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import app.billing.ProductType
import app.binding.RecyclerBaseBinding
import app.binding.RecyclerBinding
import app.examples.list.ExampleListAdapter
import app.examples.list.SectionHeaderDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.yanme.electricbyroadin.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.pack.NamedPack
import model.pack.ResourcePack
import org.koin.core.component.KoinComponent
import ui.listeners.ViewVisibilityListener
import util.PathUtils
import workspace.WorkspaceItem

/**
 * The examples page: example circuits by category (sticky headers), each locked or not by its
 * pack; a tap opens one read-only, the copy button copies it into the workspace and opens the copy.
 */
class ExamplesFragment(context: Context) : FrameLayout(context), ExamplesView, MenuProvider, KoinComponent {
    /**
     * Created on first use under a lock; the provider is handed this view and its result is cast,
     * so anything but an ExamplesPresenter makes the cast throw.
     */
    private val presenter: ExamplesPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExamplesPresenterProvider(this).invoke() as ExamplesPresenter }
    /**
     * Resolved the same way through ExampleRepositoryProvider; showError is where it is first
     * read.
     */
    private val analytics: Analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExampleRepositoryProvider(this).invoke() as Analytics }

    lateinit var binding: RecyclerBaseBinding
    lateinit var adapter: ExampleListAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_circuit_examples, this, true)
        // With attachToRoot true the inflated views become direct children of this layout, so the
        // binding gets all of them, in child order.
        binding = RecyclerBinding(null, Array(childCount) { getChildAt(it) })
        adapter = ExampleListAdapter(context)
        // The unchecked casts let the action objects be stored as callbacks that take a
        // ResourcePack; the primary one copies, the secondary one shows.
        @Suppress("UNCHECKED_CAST")
        adapter.primaryAction = CopyExampleItemAction(this) as (ResourcePack) -> Unit
        @Suppress("UNCHECKED_CAST")
        adapter.secondaryAction = ShowExampleItemAction(this) as (ResourcePack) -> Unit
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SectionHeaderDecoration(resources.getDimensionPixelSize(R.dimen.example_header_height), ExampleSectionCallbackImpl(this))
        )
        binding.recyclerView.addOnScrollListener(ViewVisibilityListener(BindingVisibilityAnimator(this)))
        // The icon scrolls the list back to its first row.
        binding.iconView.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.view = this
        // A new job on each attach, because detaching cancels the previous one.
        presenter.job = Job()
        presenter.launch { presenter.refresh() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the view and cancelling the job undo what onAttachedToWindow set up.
        presenter.view = null
        presenter.job.cancel()
    }

    override fun showExampleItems(items: List<ResourcePack>) {
        // The adapter keeps a copy of the full list in items, while updateItems gets it without
        // NamedPack entries; for example three packs, one of them a NamedPack, leave three in
        // items and pass two on.
        adapter.items = ArrayList(items)
        adapter.updateItems(items.filterNot { it is NamedPack })
    }

    /** Opens the example read-only in the editor (it is never saved). */
    override fun showExample(examplePack: ResourcePack) {
        (context as? Activity)?.let { PathUtils.openItem(it, examplePack, false, 54786) }
    }

    /** Opens the workspace copy of an example. */
    override fun openExample(examplePack: ResourcePack, newCircuit: WorkspaceItem) {
        (context as? Activity)?.let { PathUtils.openItem(it, newCircuit, false, 54786) }
    }

    /** The purchase prompt of a locked example: which pack it needs. */
    override fun showError(product: ProductType) {
        // The event name carries the enum name, for example show_example_locked_SCOPE_PACK.
        analytics.logEvent("show_example_locked_${product.name}")
        val dialog = MaterialDialog(context)
        dialog.title(R.string.example_locked_title)
        // The pack's display name from packName fills the format argument of the locked message.
        dialog.message(text = context.getString(R.string.example_locked_message, context.getString(packName(product))))
        dialog.positiveButton(android.R.string.ok)
        dialog.show()
    }

    /**
     * The when covers every ProductType, so adding a new product type stops this from compiling
     * until it is mapped; BUNDLE_PACK and EXTRAS_PACK share the bundle name.
     */
    private fun packName(product: ProductType): Int = when (product) {
        ProductType.DIGITAL_PACK -> R.string.pack_digital
        ProductType.MISC_PACK -> R.string.pack_misc
        ProductType.ANALOG_PACK -> R.string.pack_analog
        ProductType.SCOPE_PACK -> R.string.pack_scope
        ProductType.JAVA_SCRIPT_PACK -> R.string.pack_java_script
        ProductType.SENSORS_PACK -> R.string.pack_sensors
        ProductType.TTL_7400_PACK -> R.string.pack_ttl_7400
        ProductType.CMOS_4000_PACK -> R.string.pack_cmos_4000
        ProductType.BUNDLE_PACK, ProductType.EXTRAS_PACK -> R.string.pack_bundle
    }

    /**
     * Locks are checked again each time the page is shown (a pack may have been bought); a page the
     * host selects before it is in the window loads them as it comes in.
     */
    override fun onSelected() {
        // Only refreshes when attached, since onAttachedToWindow starts its own refresh once the
        // view comes in.
        if (isAttachedToWindow) presenter.launch { with(RefreshOnSelectCoroutine(presenter)) { refreshOnSelect() } }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.examples_menu, menu)
        val searchView = menu.findItem(R.id.examples_search).actionView as SearchView
        // Query text changes go to a listener that holds both the search view and this fragment.
        searchView.setOnQueryTextListener(SearchQueryListener(searchView, this))
    }

    /**
     * Returning false leaves every menu item to other handlers; search works through its action
     * view instead.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    /**
     * Static accessors to the private lazy presenter and analytics, for code outside the class.
     */
    companion object {
        @JvmStatic
        fun getPresenter(fragment: ExamplesFragment): ExamplesPresenter = fragment.presenter

        @JvmStatic
        fun getAnalytics(fragment: ExamplesFragment): Analytics = fragment.analytics
    }
}
