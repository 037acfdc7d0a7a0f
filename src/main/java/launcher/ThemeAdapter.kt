/*
 * Lists chart themes in a RecyclerView. setItems replaces the whole list and redraws every row,
 * and each bind paints one row from its theme. checkedTheme and onThemeClick are read only when a
 * row is bound or tapped, so a new checkedTheme shows only after the rows are bound again.
 */
package launcher

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeBaseBinding
import app.chart.ChartTheme
import com.badlogic.gdx.graphics.Color
import org.lanrebex.circuit.emulator.tool.R

/**
 * The rows of the theme dialog: each theme in its own background and text colours, the checked one
 * framed. A tap hands the theme to [onThemeClick].
 */
class ThemeAdapter(val context: Context) : RecyclerView.Adapter<ThemeAdapter.ThemeHolder>() {
    var checkedTheme: ChartTheme? = null
    var onThemeClick: ((ChartTheme) -> Unit)? = null
    private val items = ArrayList<ChartTheme>()

    fun setItems(themes: List<ChartTheme>) {
        items.clear()
        items.addAll(themes)
        // Rebinds every row, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeHolder =
        ThemeHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_list_item, parent, false))

    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        val theme = items[position]
        val binding = holder.binding
        binding.title.setText(titleOf(theme))
        // argb8888 packs the libGDX colour as an ARGB int, the layout Android's colour setters
        // take.
        binding.title.setTextColor(Color.argb8888(theme.fontColor))
        binding.background.setImageDrawable(GradientDrawable().apply { setColor(Color.argb8888(theme.backgroundColor)) })
        // Rows other than the checked one get a null drawable, which clears any frame a recycled
        // holder kept from an earlier theme.
        binding.border.setImageDrawable(if (theme == checkedTheme) GradientDrawable().apply {
            setStroke(4, Color.argb8888(theme.selectionColor))
        } else null)
        // The listener captures this row's theme, so each bind replaces the listener a recycled
        // holder had.
        binding.root.setOnClickListener { onThemeClick?.invoke(theme) }
    }

    class ThemeHolder(val binding: ThemeBaseBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The when has no else, so a new ChartTheme value must get a title here before the code
         * compiles.
         */
        fun titleOf(theme: ChartTheme) = when (theme) {
            ChartTheme.LIGHT -> R.string.editor_theme_light
            ChartTheme.DARK -> R.string.editor_theme_dark
            ChartTheme.SOLARIZED -> R.string.editor_theme_solarized
            ChartTheme.OCEAN -> R.string.editor_theme_ocean
        }

    }
}
