package hostpages

import org.lanrebex.circuit.emulator.tool.R

/** Host pages and their bottom navigation items: workspace, examples, store, tutorials. */
object NavTabs {
    @JvmField
    val tabs: List<Pair<Int, Int>> = listOf(
        0 to R.id.nav_workspace,
        1 to R.id.nav_examples,
        2 to R.id.nav_store,
        3 to R.id.nav_tutorials,
    )
}
