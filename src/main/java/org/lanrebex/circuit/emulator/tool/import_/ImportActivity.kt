/*
 * Lists workspace items so the user can pick one to import, and returns the pick to the caller.
 * The scope, injected with the incoming parcelable, loads workspaces on a fresh job, and
 * showAttributes passes the list to the adapter. An adapter observer reports whether the list is
 * empty, and the activity fades the empty-state view in or out. onOpen sends the chosen item back
 * and closes the screen.
 */
package org.lanrebex.circuit.emulator.tool.import_

import adapters.VisibilityListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.binding.ImportWorkspaceBindingBase
import app.items.ItemListener
import app.items.ItemScope
import app.items.fetchEachWorkspace
import kotlinx.coroutines.Job as newJob
import kotlinx.coroutines.launch
import timber.log.Timber as ErrorLog
import workspace.WorkspaceItem
import org.lanrebex.circuit.emulator.tool.R
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import app.workspace.WorkspaceListAdapter

class ImportActivity : AppCompatActivity(), ItemListener, KoinComponent {

  lateinit var binding: ImportWorkspaceBindingBase
  lateinit var adapter: WorkspaceListAdapter

  /**
   * Built lazily on first use, with the launching intent's parcelable extra as its parameter; if
   * that extra is absent, the non-null assertion throws.
   */
  private val viewModel: ItemScope by inject {
    parametersOf(intent.getParcelableExtra<Parcelable>("extra_input_import_attr")!!)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(
      this, R.layout.activity_import
    )

    // The toolbar is the binding's divider view, so it is cast to Toolbar before it becomes the
    // action bar.
    val toolbar = binding.divider as Toolbar

    setSupportActionBar(toolbar)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    supportActionBar?.n()

    supportActionBar?.o()

    toolbar.setNavigationOnClickListener { _ ->
      finish()
    }

    adapter = WorkspaceListAdapter(this, true)
    adapter.apply {
      listener = this@ImportActivity

      // The callback gets true when the adapter holds no items: an empty list fades the container
      // to alpha 1 over 300 ms, and a non-empty one fades it to 0.
      visibilityHolder.listener = object : VisibilityListener {
        override fun onVisibilityChanged(visible: Boolean) {
          val animator = if (visible) {
            binding.emptyContainer
              .animate().alpha(1f).setListener(ShowAlphaListener(this@ImportActivity))
          } else {
            binding.emptyContainer
              .animate().alpha(0f).setListener(HideVisibilityListener(this@ImportActivity))
          }

          animator.setDuration(300L)
            .start()
        }
      }
    }.also { binding.recycler.adapter = it }.also { binding.recycler.setHasFixedSize(true) }

    binding.divider.findViewById<TextView>(R.id.fb)!!
      .setText(R.string.r8)

    viewModel.job = newJob()

    ErrorLog.debug("On create")

    // The load runs as a coroutine in the scope and gets this activity as its item listener.
    viewModel.launch {
      viewModel.fetchEachWorkspace(this@ImportActivity)
    }
  }

  override fun showAttributes(list: List<WorkspaceItem>) = adapter.setItems(list)

  /**
   * The item goes back under the output extra with RESULT_OK before the activity finishes.
   */
  override fun onOpen(item: WorkspaceItem) {
    Intent().apply {
      putExtra(
        "extra_out_import_attr",
        item
      )
    }.let {
      setResult(
        Activity.RESULT_OK,
        it
      )
    }

    finish()
  }

  override fun onRename(item: WorkspaceItem) {

  }

  override fun onDuplicate(item: WorkspaceItem) {

  }

  override fun onDelete(item: WorkspaceItem) {

  }

  override fun onShare(item: WorkspaceItem) {

  }

  /**
   * Sets GONE only when the fade-out ends, so the container stays in the layout while it fades.
   */
  class HideVisibilityListener(val activity: ImportActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
      activity.binding.emptyContainer.visibility = View.GONE
    }
  }

  /**
   * Resets alpha to 0 and shows the container when the fade-in starts, so a container that was
   * GONE fades in from fully transparent.
   */
  class ShowAlphaListener(val activity: ImportActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
      activity.binding.emptyContainer.alpha = 0F
      activity.binding.emptyContainer.visibility = View.VISIBLE
    }
  }
}

private val ImportWorkspaceBindingBase.recycler get() = workspaceList
private fun WorkspaceListAdapter.setItems(list: List<WorkspaceItem>) = updateItems(list)
private fun androidx.appcompat.app.ActionBar.n() = setDisplayShowHomeEnabled(true)
private fun androidx.appcompat.app.ActionBar.o() = setDisplayShowTitleEnabled(false)
private fun timber.log.Timber.Forest.debug(message: String) = d(message)

/** Tells the listener whether the list is empty, each time the adapter's items change. */
private class VisibilityHolder(val adapter: WorkspaceListAdapter) {
    // Each assignment registers another observer on the adapter. Only onChanged notifications
    // reach the listener; ranged insert or remove notifications do not.
    var listener: VisibilityListener? = null
        set(value) {
            field = value
            adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    listener?.onVisibilityChanged(adapter.itemCount == 0)
                }
            })
        }
}

/**
 * Each access builds a new holder, so its only lasting effect is the observer it registers.
 */
private val WorkspaceListAdapter.visibilityHolder get() = VisibilityHolder(this)
