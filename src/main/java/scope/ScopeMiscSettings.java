package scope;

import app.chart.ChartTheme;

import geometry.Point2;

/**
 * The editor's view settings of a circuit (grid, camera, what is shown, theme), saved as the
 * circuit's MiscJson; defaults are MiscJson's.
 */
public final class ScopeMiscSettings {
    public int schematicVersion = 1;
    public boolean running = true;
    public int gridSize = 32;
    public float cameraZoom = 0.7f;
    public Point2 cameraPosition = new Point2();
    public int powerBrightness = 43;
    public float voltageRange = 5.0f;
    public boolean voltageVisible = true;
    public boolean currentVisible = true;
    public boolean labelsVisible = true;
    public boolean valuesVisible = true;
    public boolean infoVisible = true;
    public boolean powerChecked = true;
    public boolean labelsColor = true;
    public boolean iecSymbols;
    public ChartTheme theme = ChartTheme.DARK;
    public boolean wiresResistance;
    public long creationTime;
}
