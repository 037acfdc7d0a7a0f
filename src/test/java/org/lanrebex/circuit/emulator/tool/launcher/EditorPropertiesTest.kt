package org.lanrebex.circuit.emulator.tool.launcher

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.unitinput.EditValueView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A selected resistor's value, from the edit button through the knob's exact-value dialog, and its name. */
@RunWith(RobolectricTestRunner::class)
class EditorPropertiesTest {
    private val editor = EditorUnderTest()

    @After
    fun tearDown() = editor.close()

    @Test
    fun resistanceWithUnitPrefixItsValidationMessageAndName() {
        editor.viewModel.addComponent(ResistorModel::class.java)
        editor.frame()
        val resistor = editor.screen.components[0]
        val model = resistor.getModel() as ResistorModel
        editor.tap(resistor)

        edit(R.string.edit_resistance)

        // a tap inside the knob's ring asks for the exact value
        val knob = editor.activity.findViewById<ComponentModifierView>(R.id.circuit_component_modifier)!!
        knob.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        knob.layout(0, 0, 300, 300)
        knob.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 150f, 150f, 0))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val valueView = dialog.getCustomView() as EditValueView
        val ok = dialog.getActionButton(WhichButton.POSITIVE)

        valueView.value = "abc"
        assertEquals(editor.activity.getString(R.string.validation_nan), valueView.findViewById<TextInputLayout>(R.id.component_edit_input_layout)!!.error.toString())
        assertFalse(ok.isEnabled)
        assertEquals(1000.0, model.r, 0.0)

        valueView.value = "4.7"
        valueView.setSelectedUnit(valueView.unitSelector.prefixedUnits.indexOfFirst { it.startsWith("k") })
        assertTrue(ok.isEnabled)
        ok.performClick()
        editor.frame()
        assertEquals(4700.0, model.r, 1e-9)

        // the name, from the same list
        edit(R.string.rf)
        val named = ShadowDialog.getLatestDialog() as MaterialDialog
        named.getInputField().setText("R1")
        named.getActionButton(WhichButton.POSITIVE).performClick()
        editor.frame()
        assertEquals("R1", model.name)
    }

    /** The edit button's list of the selected component's properties, and a tap on the row titled [title]. */
    private fun edit(title: Int) {
        editor.click(R.id.circuit_edit)
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_title)!!.text.toString() }
        list.findViewHolderForAdapterPosition(rows.indexOf(editor.activity.getString(title)))!!.itemView.performClick()
        editor.frame()
    }
}
