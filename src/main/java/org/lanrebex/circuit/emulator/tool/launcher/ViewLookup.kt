package org.lanrebex.circuit.emulator.tool.launcher

import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView as customViewOf
import com.afollestad.materialdialogs.callbacks.onDismiss as onDismissCallback

/** A dialog's custom view (or an inflated row) whose views are looked up by the ids its layout holds. */
class ViewLookup(val view: View) {
    fun <T : View> findViewById(id: Int): T = view.findViewById<T>(id)!!
}

/** The custom view of the editor's dialogs. */
fun MaterialDialog.getCustomView() = ViewLookup(customViewOf())

fun ViewGroup.addView(row: ViewLookup) = addView(row.view)

/** The editor's dialog callbacks written as plain functions of one argument. */
fun MaterialDialog.onDismiss(callback: Function1<Any?, Any?>) = onDismissCallback { callback.invoke(it) }

fun MaterialDialog.positiveButton(res: Int? = null, text: CharSequence? = null, click: Function1<Any?, Any?>) =
    positiveButton(res, text) { callback -> click.invoke(callback) }
