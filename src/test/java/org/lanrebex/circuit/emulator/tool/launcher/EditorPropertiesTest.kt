package org.lanrebex.circuit.emulator.tool.launcher

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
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
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.model.circuit.AudioInputModel
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel
import org.lanrebex.circuit.emulator.tool.model.circuit.VCCSModel
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc1Model
import org.lanrebex.circuit.emulator.tool.model.mask.TextModel
import org.lanrebex.circuit.emulator.tool.util.CodeEditorActivity
import org.lanrebex.circuit.emulator.tool.values.StandardValuesActivity
import app.resource.ComponentModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.lanrebex.circuit.emulator.tool.widget.modifier.ComponentModifierView
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A selected component's properties, each from the edit button's list as the editor opens it. */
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
        enter("R1") { it.getInputField() }
        assertEquals("R1", model.name)
    }

    /** The colour chooser: the chosen preset colour becomes the text item's colour. */
    @Test
    fun colourOfATextItem() {
        val model = add(TextModel::class.java) as TextModel
        val chosen = chooseThirdPresetColour()
        assertEquals(android.graphics.Color.red(chosen) / 255f, model.color.r, 1e-3f)
        assertEquals(android.graphics.Color.green(chosen) / 255f, model.color.g, 1e-3f)
        assertEquals(android.graphics.Color.blue(chosen) / 255f, model.color.b, 1e-3f)
        // a colour has no standard values
        assertEquals(View.GONE, editor.activity.findViewById<View>(R.id.circuit_standard_value)!!.visibility)
    }

    /** Opens the colour chooser of the selected item, takes the third preset and gives its colour. */
    private fun chooseThirdPresetColour(): Int {
        edit(R.string.edit_color)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val grid = dialog.getCustomView().findViewById<RecyclerView>(com.afollestad.materialdialogs.color.R.id.colorPresetGrid)!!
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 600, grid.measuredHeight)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        editor.frame()
        return editor.activity.resources.getIntArray(R.array.f)[2]
    }

    /** A copied text item takes a new colour alone: the original keeps its own. */
    @Test
    fun colourOfACopiedTextItem() {
        val original = add(TextModel::class.java) as TextModel
        val before = original.color.toString()
        editor.click(R.id.circuit_copy)
        val copy = editor.screen.components.last()
        editor.tap(copy)
        val chosen = chooseThirdPresetColour()
        assertEquals(android.graphics.Color.red(chosen) / 255f, (copy.getModel() as TextModel).color.r, 1e-3f)
        assertEquals(before, original.color.toString())
    }

    /** The text of a text item: a number stays its text ("42"), and the item's box follows each text's width. */
    @Test
    fun textOfATextItem() {
        val model = add(TextModel::class.java) as TextModel
        val label = editor.screen.components.last() as app.labels.TextLabel
        val widths = arrayListOf(label.width)
        for (text in listOf("42", "Hello")) {
            edit(R.string.edit_text)
            enter(text) { it.getInputField() }
            assertEquals(text, model.text)
            widths.add(label.width)
        }
        // "SAMPLE TEXT", "42", "Hello"
        assertTrue(widths.toString(), widths[1] < widths[2] && widths[2] < widths[0])
    }

    /** The expression dialog: a function chip goes in at the cursor, help leaves the dialog open, the expression reaches the source (a plain number too). */
    @Test
    fun expressionOfAControlledSource() {
        val model = add(VCCSModel::class.java) as VCCSModel
        edit(R.string.edit_expression)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val field = dialog.getCustomView().findViewById<TextInputLayout>(R.id.hr)!!.editText!!
        assertEquals(model.expression, field.text.toString())
        field.setText("")
        dialog.getCustomView().findViewById<ChipGroup>(R.id.hq)!!.children.map { it as Chip }.first { it.text == "abs()" }.performClick()
        field.text.insert(field.selectionStart, "a-b")
        dialog.getActionButton(WhichButton.NEUTRAL).performClick()
        val help = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && help !== dialog)
        help.dismiss()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        editor.frame()
        assertFalse(dialog.isShowing)
        assertEquals("abs(a-b)", model.expression)
        model.context!!.table[0] = 1.0
        model.context!!.table[1] = 4.0
        assertEquals(3.0, model.evaluator!!.evaluate(model.context!!), 1e-12)

        edit(R.string.edit_expression)
        enter("3") { it.getCustomView().findViewById<TextInputLayout>(R.id.hr)!!.editText!! }
        assertEquals("3", model.expression)
    }

    /** The standard-value button beside the knob opens the E-series list; the value tapped there reaches the resistor. */
    @Test
    fun standardValueReachesTheResistor() {
        val model = add(ResistorModel::class.java) as ResistorModel
        edit(R.string.edit_resistance)
        editor.click(R.id.circuit_standard_value)
        val started = shadowOf(editor.activity).nextStartedActivityForResult
        val values = Robolectric.buildActivity(StandardValuesActivity::class.java, started.intent).setup().get()
        val list = values.findViewById<RecyclerView>(R.id.standard_values_recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        val cell = list.findViewHolderForAdapterPosition(1)!!.itemView
        val (x, y) = Pair(cell.left + cell.width / 2f, cell.top + cell.height / 2f)
        list.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0L, 50L, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue(values.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(values).resultCode)
        shadowOf(editor.activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(values).resultIntent)
        editor.frame()
        // the grid lists the table column by column: the second cell is the second row's first value
        assertEquals(app.selsarix.SelsaRixTable.resistorValues[1][0].value, model.r, 1e-9)
    }

    /** The script chip's JavaScript goes to the code editor and the edited script comes back to the chip. */
    @Test
    fun scriptOfAScriptChip() {
        val model = add(ScriptIc1Model::class.java) as ScriptIc1Model
        edit(R.string.edit_script)
        val started = shadowOf(editor.activity).nextStartedActivityForResult
        // (a Java class that carries Kotlin metadata: Kotlin sees it only through Java's names)
        @Suppress("UNCHECKED_CAST")
        val code = Robolectric.buildActivity(Class.forName(CodeEditorActivity::class.java.name) as Class<Activity>, started.intent).setup().get()
        val source = code.findViewById<com.amrdeveloper.codeview.CodeView>(R.id.code_editor_view)!!
        assertEquals(model.scriptSource, source.text.toString())
        source.setText("out0.setState(in0.getVoltage() > 2);")
        code.findViewById<View>(R.id.code_editor_done)!!.performClick()
        shadowOf(editor.activity).receiveResult(started.intent, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        editor.frame()
        assertEquals("out0.setState(in0.getVoltage() > 2);", model.scriptSource)
    }

    /** The audio input's file: a document that is not audio is refused with its message; a WAV document is copied and loaded. */
    @Test
    fun audioFileOfAnAudioInput() {
        val model = add(AudioInputModel::class.java) as AudioInputModel
        Robolectric.buildContentProvider(Documents::class.java).create("documents")
        edit(R.string.edit_audio_file)
        val started = shadowOf(editor.activity).nextStartedActivityForResult
        assertEquals("audio/*", started.intent.type)

        shadowOf(editor.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/notes.txt")))
        waitFor { editor.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(editor.activity.getString(R.string.ks), editor.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())

        val wav = Uri.parse("content://documents/tone.wav")
        shadowOf(editor.activity.contentResolver).registerInputStream(wav, java.io.ByteArrayInputStream(Documents.wav()))
        shadowOf(editor.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(wav))
        waitFor { model.audioData != null }
        assertEquals("tone.wav", model.audioName)
        assertEquals(4, model.audioData!!.length)
        assertTrue(File(editor.activity.filesDir, "audio/tone.wav").exists())
    }

    /** The documents the user picks, as their provider describes them: a tiny WAV and a text note. */
    class Documents : ContentProvider() {
        companion object {
            // 8-bit mono PCM at 8 kHz, four samples
            fun wav(): ByteArray {
                val data = byteArrayOf(0x80.toByte(), 0xC0.toByte(), 0x80.toByte(), 0x40)
                val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                header.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
                header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                header.put("data".toByteArray()).putInt(data.size)
                return header.array() + data
            }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.path!!.endsWith(".wav")) "audio/wav" else "text/plain"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, 48)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Runs the editor's frames and the main thread until [done] (a background copy or load). */
    private fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            Thread.sleep(10)
            editor.frame()
        }
        assertTrue(done())
    }

    /** The latest dialog's [field] takes [text], and its OK button is pressed. */
    private fun enter(text: String, field: (MaterialDialog) -> android.widget.EditText) {
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        field(dialog).setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        editor.frame()
    }

    /** A component of [type] added from the editor and selected. */
    private fun add(type: Class<out ComponentModel>): ComponentModel {
        editor.viewModel.addComponent(type)
        editor.frame()
        val view = editor.screen.components.last()
        editor.tap(view)
        return view.getModel()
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
