package inputfilter

import android.app.Activity
import android.app.Application
import android.view.ContextThemeWrapper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogLengthInputFilterTest {

    private fun dialog(): MaterialDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        return MaterialDialog(context).input(allowEmpty = true).positiveButton(text = "OK")
    }

    @Test
    fun nameLongerThanFifteenCharactersIsCutWithAnErrorAndNoConfirm() {
        val dialog = dialog()
        val field = dialog.getInputField()
        field.filters = arrayOf(DialogLengthInputFilter(dialog))

        field.setText("Resistor divider 1")

        assertEquals("Resistor divide", field.text.toString())
        assertEquals(
            dialog.windowContext.getString(com.yanme.electricbyroadin.R.string.dialog_input_too_long, 15),
            dialog.getInputLayout().error.toString()
        )
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)

        field.setText("Divider")

        assertEquals("Divider", field.text.toString())
        assertNull(dialog.getInputLayout().error)
        assertTrue(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
    }
}
