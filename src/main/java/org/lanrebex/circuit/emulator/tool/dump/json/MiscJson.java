/*
 * Carries the view and session settings stored alongside a circuit as plain fields, with
 * snake_case JSON keys from @Json. The no-argument constructor keeps every initializer below, so a
 * fresh instance describes a running circuit at zoom 0.7, centred on (0, 0), with every visibility
 * flag set. The full constructor sets all nineteen fields in declaration order, and the getters
 * only read them.
 */
package org.lanrebex.circuit.emulator.tool.dump.json;

import com.squareup.moshi.Json;

import app.chart.ChartTheme;

/** The view settings saved with a circuit (camera, grid, what is shown, theme, times). */
public final class MiscJson {
    @Json(name = "schematic_version")
    private int schematicVersion = 1;
    private boolean running = true;
    @Json(name = "grid_size")
    private int gridSize = 32;
    @Json(name = "camera_zoom")
    private float cameraZoom = 0.7f;
    /**
     * A new PointJson means (0, 0) in grid units.
     */
    @Json(name = "camera_position")
    private PointJson cameraPosition = new PointJson();
    /**
     * powerBrightness defaults to 43, and the class puts no bounds on it.
     */
    @Json(name = "power_brightness")
    private int powerBrightness = 43;
    @Json(name = "voltage_range")
    private float voltageRange = 5.0f;
    @Json(name = "voltage_visible")
    private boolean voltageVisible = true;
    @Json(name = "current_visible")
    private boolean currentVisible = true;
    @Json(name = "labels_visible")
    private boolean labelsVisible = true;
    @Json(name = "values_visible")
    private boolean valuesVisible = true;
    @Json(name = "info_visible")
    private boolean infoVisible = true;
    @Json(name = "power_checked")
    private boolean powerChecked = true;
    @Json(name = "labels_color")
    private boolean labelsColor = true;
    /**
     * Unlike the display flags above it, iecSymbols starts false.
     */
    @Json(name = "iec_symbols")
    private boolean iecSymbols = false;
    private ChartTheme theme = ChartTheme.DARK;
    @Json(name = "wires_resistance")
    private boolean wiresResistance = false;
    /**
     * Both timestamps start at 0L, and nothing in this class changes them after construction.
     */
    @Json(name = "creation_time")
    private long creationTime = 0L;
    @Json(name = "update_time")
    private long updateTime = 0L;

    public MiscJson() {
    }

    /**
     * Takes all nineteen values in field order. The PointJson and ChartTheme are stored as passed,
     * not copied, and no argument is checked, so a null cameraPosition or theme stays null.
     */
    public MiscJson(int schematicVersion, boolean running, int gridSize, float cameraZoom, PointJson cameraPosition, int powerBrightness, float voltageRange, boolean voltageVisible, boolean currentVisible, boolean labelsVisible, boolean valuesVisible, boolean infoVisible, boolean powerChecked, boolean labelsColor, boolean iecSymbols, ChartTheme theme, boolean wiresResistance, long creationTime, long updateTime) {
        this.schematicVersion = schematicVersion;
        this.running = running;
        this.gridSize = gridSize;
        this.cameraZoom = cameraZoom;
        this.cameraPosition = cameraPosition;
        this.powerBrightness = powerBrightness;
        this.voltageRange = voltageRange;
        this.voltageVisible = voltageVisible;
        this.currentVisible = currentVisible;
        this.labelsVisible = labelsVisible;
        this.valuesVisible = valuesVisible;
        this.infoVisible = infoVisible;
        this.powerChecked = powerChecked;
        this.labelsColor = labelsColor;
        this.iecSymbols = iecSymbols;
        this.theme = theme;
        this.wiresResistance = wiresResistance;
        this.creationTime = creationTime;
        this.updateTime = updateTime;
    }

    public int getSchematicVersion() {
        return schematicVersion;
    }

    public boolean getRunning() {
        return running;
    }

    public int getGridSize() {
        return gridSize;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    /**
     * Returns the stored PointJson itself. PointJson has no setters, so the point cannot be
     * changed through this reference.
     */
    public PointJson getCameraPosition() {
        return cameraPosition;
    }

    public int getPowerBrightness() {
        return powerBrightness;
    }

    public float getVoltageRange() {
        return voltageRange;
    }

    public boolean getVoltageVisible() {
        return voltageVisible;
    }

    public boolean getCurrentVisible() {
        return currentVisible;
    }

    public boolean getLabelsVisible() {
        return labelsVisible;
    }

    public boolean getValuesVisible() {
        return valuesVisible;
    }

    public boolean getInfoVisible() {
        return infoVisible;
    }

    public boolean getPowerChecked() {
        return powerChecked;
    }

    public boolean getLabelsColor() {
        return labelsColor;
    }

    public boolean getIecSymbols() {
        return iecSymbols;
    }

    public ChartTheme getTheme() {
        return theme;
    }

    public boolean getWiresResistance() {
        return wiresResistance;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
