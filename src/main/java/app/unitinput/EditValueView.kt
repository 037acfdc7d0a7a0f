/*
 * Builds a number field with a unit spinner from an edit config, and reports whether the typed
 * value is valid. Each text change and each unit selection runs validateValue. It parses the text,
 * scales it by the unit selector's factor, and checks it against the configured range. It then
 * shows the matching error on the input layout and tells the listener whether the result was OK.
 * At construction, an attribute value containing a decimal point is rewritten with an offered SI
 * prefix, from giga down to pico.
 */
package app.unitinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.binding.TextFieldsBinding
import app.scope.scale.EditConfig
import com.yanme.electricbyroadin.R
import inputfilter.ValidationResult
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import androidx.constraintlayout.widget.ConstraintLayout
import validation.messageId

/**
 * Composes a view offering a number input field with an optional drop-down with units.
 *
 * Newly assigned values are also value-validated, which includes for example a check for
 * out of range violations. [valueValidationListener] is invoked with the outcome of the
 * validation.
 */
class EditValueView(context: Context, data: EditConfig) : ConstraintLayout(context) {
    /**
     * Receives true only when validation returns OK. It is called on every text change and every
     * unit selection.
     */
    var valueValidationListener: Function1<Boolean, Any?>? = null

    private val binding: TextFieldsBinding

    var value: String
        get() = binding.editText.text.toString()
        set(value) = binding.editText.setText(value)

    val selectedUnit get() = binding.spinner.selectedItem as String

    fun setSelectedUnit(index: Int) {
        binding.spinner.setSelection(index)
    }

    /** The text of a value that was typed and not yet applied. */
    @JvmField var pendingValue: String? = null
    /**
     * Assigned in init to the same inflated binding as binding.
     */
    lateinit var bindings: TextFieldsBinding
    @JvmField val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // The watcher is attached before init assigns the initial value, so that assignment is
        // also validated and reported.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val result = validateValue(this@EditValueView)
            valueValidationListener?.invoke(result == ValidationResult.OK)
        }
    }

    /**
     * The selector holds this view, and init reads it back through unitSelector.view.
     */
    @JvmField val unitSelector = UnitSelector(context, data).apply {
        this.view = this@EditValueView
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = TextFieldsBinding.inflate(inflater, this, true)
        bindings = binding

        val filter = UnitInputFilter(this)
        val unitValues = unitSelector.prefixedUnits
        when {
            // With no units, the spinner is hidden and init later skips setting a selection.
            unitValues.isEmpty() -> {
                binding.spinner.visibility = View.GONE
            }
            else -> {
                binding.spinner.adapter = ArrayAdapter(context, R.layout.list_item, unitValues)
                // A unit change re-runs validation, so the error text and the listener follow the
                // new selection.
                binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    /**
                     * Called when a new unit is selected.
                     */
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        val result = validateValue(this@EditValueView)
                        valueValidationListener?.invoke(result == ValidationResult.OK)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        }
        binding.editText.apply {
            addTextChangedListener(textWatcher)
            filters = arrayOf(filter)
        }

        with(unitSelector.view) {
            val labelAttribute = unitSelector.data.attributes
            val l = labelAttribute.value.toString()
            // Only values whose text has a decimal point after the first character are rescaled.
            // For example, "1500" is shown unchanged.
            val decimalPlace = l.indexOf(".")
            if (decimalPlace > 0) {
                val sign = Math.signum(l.toDouble())
                val d = abs(l.toDouble())
                val decimalValue: BigDecimal = BigDecimal.valueOf(d)
                // This is the magnitude of the integer part. For "-2500000.0" it is 2500000.
                val start = abs(l.substring(0, decimalPlace).toDouble())
                val unit = labelAttribute.unit

                val (valuePart, selectedUnit) = when {
                    // Tries giga, then mega, then kilo, and takes the first offered prefix that
                    // keeps the value at least 1. For "2500000.0" with unit V and "MV" offered, t
                    // is 0.0025, so f = 2.5 gives (2.5, "MV").
                    d >= 1 -> {
                        val t = start / 1e9

                        if (unitValues.contains("G$unit") && t >= 1) {
                            Pair(t * sign, "G$unit")
                        } else {
                            val f = start / 1e6

                            if (unitValues.contains("M$unit") && f >= 1) {
                                Pair(f * sign, "M$unit")
                            } else {
                                val m = start / 1e3

                                if (unitValues.contains("k$unit") && m >= 1) {
                                    Pair(m * sign, "k$unit")
                                } else {
                                    // When no larger prefix applies, the original number and the
                                    // base unit are kept.
                                    Pair(l.toDouble(), unit)
                                }
                            }
                        }
                    }
                    else -> {
                        // For magnitudes below 1, tries milli through pico in order. For "-0.0047"
                        // with "mA" offered, 0.0047 × 1000 × -1 rounded to scale 3 gives -4.700
                        // mA.
                        when {
                            unitValues.contains("m$unit") && d * 1e3 >= 1 -> {
                                Pair(
                                    decimalValue.multiply(BigDecimal(1e3)).multiply(BigDecimal(sign))
                                        .setScale(3, RoundingMode.HALF_UP), "m$unit"
                                )
                            }

                            unitValues.contains("\u03bc$unit") && d * 1e6 >= 1 -> {
                                Pair(
                                    decimalValue.multiply(BigDecimal(1e6)).multiply(BigDecimal(sign))
                                        .setScale(3, RoundingMode.HALF_UP), "\u03bc$unit"
                                )
                            }

                            unitValues.contains("n$unit") && d * 1e9 >= 1 -> {
                                Pair(
                                    decimalValue.multiply(BigDecimal(1e9)).multiply(BigDecimal(sign))
                                        .setScale(3, RoundingMode.HALF_UP), "n$unit"
                                )
                            }

                            unitValues.contains("p$unit") && d * 1e12 >= 1 -> {
                                Pair(
                                    decimalValue.multiply(BigDecimal(1e12)).multiply(BigDecimal(sign))
                                        .setScale(3, RoundingMode.HALF_UP), "p$unit"
                                )
                            }

                            else -> {
                                Pair(l.toDouble(), unit)
                            }
                        }
                    }
                }
                // Without units, the spinner is hidden, so no selection is set.
                if (unitValues.isNotEmpty()) {
                    setSelectedUnit(unitValues.indexOf(selectedUnit))
                }
                // This assignment fires the text watcher, which validates the rescaled value.
                value = valuePart.toString()
            } else {
                value = l
            }
        }
    }

    companion object {
        fun validateValue(view: EditValueView): ValidationResult {
            with(view) {
                val resultCode = with(view.unitSelector) {
                    when {
                        view.value.isEmpty() -> ValidationResult.EMPTY
                        else -> {
                            try {
                                val inputValue = (view.value.toDouble() * scaleFactor).toFloat()
                                when {
                                    (inputValue < data.evaluator.rangeSet.baseStartPoint) -> ValidationResult.TOO_LOW
                                    (inputValue.toDouble() > data.evaluator.rangeSet.baseEndPoint) -> ValidationResult.TOO_HIGH
                                    else -> ValidationResult.OK
                                }
                            } catch (e: NumberFormatException) {
                                ValidationResult.NAN
                            }
                        }
                    }
                }
                val errorString = with(resultCode) {
                    // A message id of -1 maps to an empty string.
                    when (messageId()) {
                        -1 -> ""
                        else -> context.getString(messageId())
                    }
                }
                // Every call replaces the error shown on the input layout, so an OK result clears
                // any earlier message.
                binding.inputLayout.error = errorString

                return resultCode
            }
        }
    }

}
