/*
 * Scroll listener that runs LauncherActivity.highlightSelectedItem for the dialog's components on
 * each scroll callback.
 */
package org.lanrebex.circuit.emulator.tool.launcher

import attribute.EditResource
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import androidx.recyclerview.widget.RecyclerView

class ScrollRefreshListener(private val components: List<EditResource>, private val dialog: AlertDialogBuilder) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dx and dy are ignored, so calls with zero distance also highlight again.
        LauncherActivity.highlightSelectedItem(components, dialog)
    }
}
