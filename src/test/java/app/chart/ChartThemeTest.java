package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class ChartThemeTest {

    @Test
    public void voltageColourRunsFromNegativeThroughNeutralToPositive() {
        ChartTheme theme = ChartTheme.DARK;
        Color neutral = theme.getVoltageColor(0, 5);
        Color positive = theme.getVoltageColor(5, 5);
        Color negative = theme.getVoltageColor(-5, 5);
        assertNotEquals(neutral, positive);
        assertNotEquals(neutral, negative);
        assertNotEquals(positive, negative);
        // beyond the full scale the colour stays at the end of the scale
        assertEquals(positive, theme.getVoltageColor(50, 5));
        assertEquals(negative, theme.getVoltageColor(-50, 5));
        // half way is half way between neutral and the end colour
        Color half = theme.getVoltageColor(2.5, 5);
        assertEquals((neutral.g + positive.g) / 2, half.g, 1e-6);
        // a zero range draws everything neutral
        assertEquals(neutral, theme.getVoltageColor(3, 0));
    }

    @Test
    public void eachCallGivesItsOwnColour() {
        // graphics hold two voltage colours at once (one per terminal)
        Color first = ChartTheme.LIGHT.getVoltageColor(1, 5);
        ChartTheme.LIGHT.getVoltageColor(-1, 5);
        assertEquals(ChartTheme.LIGHT.getVoltageColor(1, 5), first);
    }

    @Test
    public void themesAreStoredByNameAndLookDifferent() {
        for (ChartTheme theme : ChartTheme.values()) {
            assertEquals(theme, ChartTheme.valueOf(theme.name()));
        }
        assertNotEquals(ChartTheme.LIGHT.getBackgroundColor(), ChartTheme.DARK.getBackgroundColor());
        assertNotEquals(ChartTheme.SOLARIZED.getBackgroundColor(), ChartTheme.OCEAN.getBackgroundColor());
        assertNotEquals(ChartTheme.LIGHT.getFontColor(), ChartTheme.LIGHT.getBackgroundColor());
    }
}
