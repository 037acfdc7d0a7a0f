package navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

import hostpages.NavTabs;

import kotlin.Pair;

import org.lanrebex.circuit.emulator.tool.host.HostActivity;

/**
 * A listener that several screens create with the number of the job it does and the screen it
 * works on (its target). Job 9: the host's bottom navigation shows the page of the tapped tab.
 * Job 21: the code editor's caret position is shown (CursorPositionAnnouncer reads the target), as
 * its CursorPositionAnnouncer.PositionListener.
 */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener,
        app.editor.CursorPositionAnnouncer.PositionListener {
    public final int id;
    public final Object target;

    public NavItemSelectedListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (id != 9) return false;
        for (Pair<Integer, Integer> tab : NavTabs.tabs) {
            if (tab.getSecond() == item.getItemId()) {
                ((HostActivity) target).binding.hostPager.setCurrentItem(tab.getFirst());
                return true;
            }
        }
        return false;
    }
}
