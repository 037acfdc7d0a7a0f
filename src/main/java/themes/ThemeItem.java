package themes;

import app.chart.ChartTheme;

/** One choice of the settings' theme list: the theme it selects. */
public final class ThemeItem {
    public final ChartTheme theme;

    public ThemeItem(ChartTheme theme) {
        this.theme = theme;
    }
}
