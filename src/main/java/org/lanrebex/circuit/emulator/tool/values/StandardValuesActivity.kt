package org.lanrebex.circuit.emulator.tool.values

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import constants.CommentManager

import app.binding.StandardValuesBindingBase

import app.selsarix.SelsaRixTable
import app.selsarix.EditListener
import selsarix.StandardValuesModel
import app.selsarix.UnitAdapter

import fk.a0_2

import h.e_2


import ui.listeners.GridSpacingDecoration

import org.lanrebex.circuit.emulator.tool.R
import org.lanrebex.circuit.emulator.tool.edit.EditAttribute

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import touch.ItemTouchListener

class StandardValuesActivity : e_2(), EditListener {
    private lateinit var binding: StandardValuesBindingBase
    private lateinit var adapter: UnitAdapter
    private val viewModel: StandardValuesModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a0_2.o(this).a(
            {
                dn.a_2(
                    arrayOf<Any?>(intent.getSerializableExtra("extra_input_attr") as EditAttribute).toMutableList(),
                    2
                )
            },
            StandardValuesModel::class,
            null
        )
    }

    /**
     * The caller reads the chosen attribute back under "extra_out_attr", so this key must match on
     * both sides.
     */
    override fun onEditAttribute(attribute: EditAttribute) {
        val data = Intent().putExtra("extra_out_attr", attribute)
        setResult(RESULT_OK, data)
        finish()
    }

    //设置所属系列
    fun setSeriesTitle(titleId: Int) {
        // The title view is looked up inside the toolbar; -1 is passed when the unit has no
        // standard series.
        binding.emptyView.findViewById<TextView>(R.id.fb).setText(titleId)
    }

    //更新列表
    fun updateItems(values: ArrayList<Any>) {
        with(adapter.items) {
            clear()
            addAll(values)
        }
        adapter.e()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = y3.c_2.c(this, R.layout.a8)

        //设置app bar返回键
        val toolbar = binding.emptyView as Toolbar
        // The toolbar must be installed as the action bar before the a0() calls below, which act
        // on it.
        Z().B(toolbar)
        a0()?.m(true)
        a0()?.n()
        a0()?.o()
        toolbar.setNavigationOnClickListener { finish() }

        //初始化recycler view
        adapter = UnitAdapter(this)
        binding.recyclerView.adapter = adapter

        //设置网格布局，每行6个
        binding.recyclerView.layoutManager = GridLayoutManager(6)
        binding.recyclerView.setHasFixedSize(true)

        //添加网格间距
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
        ).toInt()
        binding.recyclerView.i(GridSpacingDecoration().apply {
            spanCount = 6
            spacing = px
            reverse = true
        })

        //设置标准值点击监听
        binding.recyclerView.S.add(
            ItemTouchListener(this) { view, _ -> view.callOnClick() }
        )

        viewModel.apply {
            job = CommentManager.createJob()
            // Only Ω, F and H have tables; any other unit shows an empty list.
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
                    setSeriesTitle(-1)
                    updateItems(arrayListOf())
                    // The callback is still set before the early return, which also skips the rest
                    // of onCreate.
                    callback = this@StandardValuesActivity
                    return
                }
            }
            //按列顺序展开表格
            val unitValues = ArrayList<Any>().apply {
                // The column count comes from values.W1(), and every row must have at least that
                // many entries or indexing throws.
                val rows = values.size
                val columns = values.first().size
                // The table is flattened column by column, so each grid row holds one table
                // column. Example: 3 rows by 2 columns gives [0][0], [1][0], [2][0], [0][1],
                // [1][1], [2][1].
                for (columnIndex in 0 until columns) {
                    for (rowIndex in 0 until rows) {
                        add(values[rowIndex][columnIndex])
                    }
                }
            }
            //更新列表并接收用户标准值选择
            updateItems(unitValues)
            // The callback is set only after the list is filled.
            callback = this@StandardValuesActivity
        }
    }
}
