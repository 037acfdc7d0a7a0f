/*
 * Shows a six-column grid of standard values for the attribute received under "extra_input_attr"
 * and returns the value the user taps. onCreate sets up the toolbar, adapter, layout, spacing and
 * tap listener. It then picks a table and title by the attribute's unit (Ω, F or H), flattens the
 * table column by column, and registers the activity as the view model's callback. A tap copies
 * editAttribute with the tapped value and passes it to that callback.
 */
package org.lanrebex.circuit.emulator.tool.values

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import kotlinx.coroutines.Job

import app.binding.StandardValuesBindingBase

import app.selsarix.SelsaRixTable
import app.selsarix.EditListener
import app.selsarix.EditScope as StandardValuesModel
import app.selsarix.UnitValue
import app.selsarix.UnitAdapter

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil


import ui.listeners.GridSpacingDecoration

import org.lanrebex.circuit.emulator.tool.R
import attribute.LabelAttribute as EditAttribute

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import circuit.ui.TapItemTouchListener

class StandardValuesActivity : AppCompatActivity(), EditListener {
    private lateinit var binding: StandardValuesBindingBase
    private lateinit var adapter: UnitAdapter
    /**
     * Resolved from Koin on first use, which here is in onCreate, with the attribute from the
     * launching intent as its parameter.
     */
    private val viewModel: StandardValuesModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<StandardValuesModel> {
            parametersOf(intent.getSerializableExtra("extra_input_attr") as EditAttribute)
        }
    }

    /**
     * Reached through viewModel.callback after a tap, and the edited attribute goes back to the
     * caller with RESULT_OK.
     */
    override fun onEditAttribute(attribute: EditAttribute) {
        val data = Intent().putExtra("extra_out_attr", attribute)
        setResult(RESULT_OK, data)
        finish()
    }

    //设置所属系列
    fun setSeriesTitle(titleId: Int) {
        // A titleId of -1 means no series and blanks the text; if no view with that id exists,
        // nothing happens.
        binding.emptyView.findViewById<TextView>(R.id.fb)?.let {
            if (titleId == -1) it.text = "" else it.setText(titleId)
        }
    }

    //更新列表
    fun updateItems(values: ArrayList<Any>) {
        // Replaces the whole list, and each entry is cast to UnitValue, so any other type throws
        // ClassCastException.
        with(adapter.items) {
            clear()
            addAll(values.map { it as UnitValue })
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_standard_values)

        //设置app bar返回键
        val toolbar = binding.emptyView as Toolbar
        delegate.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(false)
        // Leaving through the navigation button sets no result, so the caller sees
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener { finish() }

        //初始化recycler view
        adapter = UnitAdapter(this)
        binding.recyclerView.adapter = adapter

        //设置网格布局，每行6个
        binding.recyclerView.layoutManager = GridLayoutManager(this, 6)
        binding.recyclerView.setHasFixedSize(true)

        //添加网格间距
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
        ).toInt()
        // Spacing is 10 dp converted with the system display metrics, for example 20 px at density
        // 2.0, and spanCount must match the layout manager's 6.
        binding.recyclerView.addItemDecoration(GridSpacingDecoration().apply {
            spanCount = 6
            spacing = px
            reverse = true
        })

        //设置标准值点击监听
        binding.recyclerView.addOnItemTouchListener(
            TapItemTouchListener(this) { adapter.items.getOrNull(it)?.let { unit -> viewModel.callback?.onEditAttribute(viewModel.editAttribute.copy().apply { value = unit.value }) } }
        )

        viewModel.apply {
            job = Job()
            val values = when (editAttribute.unit) {
                "Ω" -> {
                    setSeriesTitle(R.string.yb)
                    SelsaRixTable.resistorValues
                }
                "F" -> {
                    setSeriesTitle(R.string.y_)
                    SelsaRixTable.capacitorValues
                }
                "H" -> {
                    setSeriesTitle(R.string.ya)
                    SelsaRixTable.inductorValues
                }
                else -> {
                    // Any other unit shows an empty grid with a blank title and returns from
                    // onCreate early, while still registering the callback.
                    setSeriesTitle(-1)
                    updateItems(arrayListOf())
                    callback = this@StandardValuesActivity
                    return
                }
            }
            //按列顺序展开表格
            val unitValues = ArrayList<Any>().apply {
                // Values are read column by column, so a table [[a, b], [c, d]] becomes a, c, b,
                // d. The column count comes from the first row, so an empty table throws.
                val rows = values.size
                val columns = values.first().size
                for (columnIndex in 0 until columns) {
                    for (rowIndex in 0 until rows) {
                        add(values[rowIndex][columnIndex])
                    }
                }
            }
            //更新列表并接收用户标准值选择
            updateItems(unitValues)
            callback = this@StandardValuesActivity
        }
    }
}
