/*
 * Builds a libGDX application around a circuit simulation that is read from JSON strings and
 * written back to them. The constructor parses the circuit with a shared Moshi instance and builds
 * the SceneRenderer at once. create() blocks until assets load, then reads the misc and scope
 * JSON, falling back to defaults, and installs the inner screen and notifies simulatorResolver.
 * circuitToJson, scopeConfigToJson and miscToJson serialize current state, and applySettings
 * pushes new solver and view settings into the running screen and engine. Methods that need the
 * inner screen return an empty string, do nothing, or use stored values until create() has run.
 */
package app.simulator;

import kotlin.collections.CollectionsKt;

import scope.ScopeSettings;
import scope.ScopeMiscSettings;
import scope.Origin;
import scope.LineSize;
import scope.ScopeAttributeConfiguration;
import scope.ScopeConfiguration;

import app.scope.ScopeUserConfiguration;
import app.scope.ScopePanel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import org.lanrebex.circuit.emulator.tool.dump.json.CircuitConfigurationJson;
import org.lanrebex.circuit.emulator.tool.dump.json.CircuitSetupJson;
import org.lanrebex.circuit.emulator.tool.dump.json.DataRange;
import org.lanrebex.circuit.emulator.tool.dump.json.MiscJson;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.PointJson;
import org.lanrebex.circuit.emulator.tool.dump.json.ScopeAttributeData;
import org.lanrebex.circuit.emulator.tool.dump.json.ScopeConfigurationJson;
import org.lanrebex.circuit.emulator.tool.dump.json.ScopeData;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentAdapter;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.UnknownModel;
import org.lanrebex.circuit.emulator.tool.model.mask.ForbiddenModel;

import geometry.Point2;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;


import app.resource.ComponentModel;
import app.resource.ResourceResolver;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import launcher.LauncherViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.display.CircuitModelFactory;
import app.display.Colors;
import assets.AssetsHolder;
import com.badlogic.gdx.assets.AssetManager;
import app.scene.SceneRenderer;
import solver.engine.SolverEngine;
import graphics.Color2;
import com.badlogic.gdx.graphics.Texture;
import chart.Range;
import chart.series.MultiValueSeries;
import app.chart.ChartTheme;
import scope.Attribute;

/**
 * Holds one Moshi instance used by every parse and write method, and a SceneRenderer built once in
 * the constructor; screen and assetsHolder stay null until create() assigns them.
 */
public final class CircuitScreen extends Game {
    public AssetsHolder assetsHolder;
    /**
     * Assigned in create(); while null, scopeConfigToJson returns an empty string and
     * applySettings does nothing.
     */
    public app.circuit.CircuitScreen screen;
    public final LauncherViewModel simulatorResolver;
    public final ResourceResolver resResolver;
    /**
     * Both JSON strings are kept unparsed until create(), where each falls back to a default
     * object if it cannot be read.
     */
    public final String miscJson;
    public final String scopesJson;
    public final boolean running;
    public final Moshi moshi;
    public final SceneRenderer simulation;

    /**
     * Rejects null arguments, keeps the misc and scope strings for create(), and builds the
     * simulation immediately from circuitJson; sensorResolver is only handed to the SceneRenderer.
     */
    public CircuitScreen(LauncherViewModel simulatorResolver, LauncherViewModel resResolver,
                         LauncherViewModel sensorResolver, String miscJson,
                         String scopesJson, boolean running, String circuitJson) {
        super();
        Intrinsics.checkNotNullParameter(simulatorResolver, "simulatorResolver");
        Intrinsics.checkNotNullParameter(resResolver, "resResolver");
        Intrinsics.checkNotNullParameter(sensorResolver, "sensorResolver");
        Intrinsics.checkNotNullParameter(miscJson, "miscJson");
        Intrinsics.checkNotNullParameter(scopesJson, "scopesJson");
        Intrinsics.checkNotNullParameter(circuitJson, "circuitJson");
        this.simulatorResolver = simulatorResolver;
        this.resResolver = resResolver;
        this.miscJson = miscJson;
        this.scopesJson = scopesJson;
        this.running = running;
        // ComponentAdapter is registered before build(), so every adapter taken from this
        // instance, for circuit, misc or scope JSON, has it available.
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new ComponentAdapter());
        moshi = builder.build();
        CircuitSetupJson setup = this.parseCircuitSetup(circuitJson);
        // The three literals set first are all overwritten from the circuit configuration a few
        // lines down.
        ScopeSettings settings = new ScopeSettings();
        settings.threshold = 5.0E-6;
        settings.index = 160;
        settings.length = 50;
        // Field mapping: length takes the current speed, index the simulation speed, threshold the
        // time step, and enabled the wire resistance; circuitToJson writes the same four values
        // back from the engine.
        settings.length = setup.getConfiguration().getCurrentSpeed();
        settings.index = setup.getConfiguration().getSimulationSpeed();
        settings.threshold = setup.getConfiguration().getTimeStep();
        settings.enabled = setup.getConfiguration().getWiresResistance();
        // createModels swaps off-board or unsupported components for placeholder models, so the
        // renderer gets exactly one model per component entry in the setup.
        simulation = new SceneRenderer(this.createModels(setup), settings, resResolver, sensorResolver);
    }

    @Override
    public final void create() {
        ResourceResolver resResolver = this.resResolver;
        // The resolver is reset before the new AssetsHolder is built from it.
        resResolver.reset();
        Colors.active = false;
        AssetManager manager = new AssetManager();
        assetsHolder = new AssetsHolder(resResolver, manager);

        // Blocks until all assets are loaded
        while (true) {
            AssetsHolder assetsHolder = this.assetsHolder;
            if (assetsHolder == null) {
                // The helper throws on its own; the following throw null only ends the branch for
                // flow analysis.
                Intrinsics.throwUninitializedPropertyAccessException("assetsHolder");
                throw null;
            }

            AssetManager loader = assetsHolder.loader;
            // update() advances loading and returns true only once the whole queue is done, so the
            // loop spins until then with no time limit.
            boolean loaded = loader.update();

            if (loaded) {
                // The UI atlas is fetched only after loading completes, because get() needs the
                // asset already loaded.
                Object atlas = loader.get("ui/pack.atlas", TextureAtlas.class);
                Intrinsics.checkNotNullExpressionValue(atlas, "get(...)");
                TextureAtlas uiAtlas;
                assetsHolder.uiAtlas = uiAtlas = (TextureAtlas) atlas;
                ObjectSet<Texture> textures = uiAtlas.getTextures();
                Intrinsics.checkNotNullExpressionValue(textures, "getTextures(...)");
                ObjectSet.ObjectSetIterator<Texture> iterator = textures.iterator();

                // Linear filtering is set on every page of the UI atlas and on every texture in
                // assetsHolder.textures, so scaled drawing is smoothed.
                while (iterator.hasNext()) {
                    iterator.next().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                }

                ObjectMap.Entries<String, Texture> entries = assetsHolder.textures.entries();
                while (entries.hasNext()) {
                    entries.next().value.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                }
                break;
            }
        }

        AssetsHolder assetsHolder = this.assetsHolder;
        if (assetsHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assetsHolder");
            throw null;
        }
        SceneRenderer renderer = simulation;
        Moshi moshi = this.moshi;
        String miscJson = this.miscJson;
        // A misc string that throws IOException while parsing, or parses to null, is replaced by a
        // default MiscJson, so create() keeps going with default view settings.
        JsonAdapter adapter = moshi.adapter(MiscJson.class);
        Object misc;
        try {
            misc = adapter.fromJson(miscJson);
        } catch (IOException e) {
            e.printStackTrace();
            misc = new MiscJson();
        }

        if (misc == null) {
            misc = new MiscJson();
        }
        MiscJson misc1 = (MiscJson) misc;

        // Every literal assigned here is overwritten from misc1 below, so the values that reach
        // the screen are MiscJson's own, even when misc1 is a fresh default.
        ScopeMiscSettings configuration = new ScopeMiscSettings();
        configuration.schematicVersion = 1;
        configuration.running = true;
        configuration.gridSize = 32;
        configuration.cameraZoom = 0.7f;
        Point2 origin = Origin.origin;
        configuration.cameraPosition = new Point2(origin.x, origin.y);
        configuration.powerBrightness = 43;
        configuration.voltageRange = 5.0f;
        configuration.voltageVisible = true;
        configuration.currentVisible = true;
        configuration.labelsVisible = true;
        configuration.valuesVisible = true;
        configuration.infoVisible = true;
        configuration.powerChecked = true;
        configuration.labelsColor = true;
        configuration.theme = ChartTheme.DARK;
        configuration.cameraZoom = misc1.getCameraZoom();
        configuration.currentVisible = misc1.getCurrentVisible();
        configuration.voltageVisible = misc1.getVoltageVisible();
        configuration.gridSize = misc1.getGridSize();
        configuration.valuesVisible = misc1.getValuesVisible();
        configuration.powerBrightness = misc1.getPowerBrightness();
        configuration.schematicVersion = misc1.getSchematicVersion();
        configuration.running = misc1.getRunning();
        configuration.voltageRange = misc1.getVoltageRange();
        configuration.labelsVisible = misc1.getLabelsVisible();
        configuration.infoVisible = misc1.getInfoVisible();
        // The parsed camera position is copied into a new Point2 instead of sharing the JSON point
        // object.
        configuration.cameraPosition = new Point2(misc1.getCameraPosition().getX(), misc1.getCameraPosition().getY());
        configuration.powerChecked = misc1.getPowerChecked();
        configuration.labelsColor = misc1.getLabelsColor();
        configuration.iecSymbols = misc1.getIecSymbols();
        ChartTheme theme = misc1.getTheme();
        configuration.theme = theme;
        configuration.wiresResistance = misc1.getWiresResistance();
        configuration.creationTime = misc1.getCreationTime();
        misc1.getUpdateTime();
        String scopesText = this.scopesJson;
        // Scope JSON gets the same fallback as misc: an IOException or a null result gives an
        // empty ScopeConfigurationJson.
        adapter = moshi.adapter(ScopeConfigurationJson.class);
        Object scopesJson;
        try {
            scopesJson = adapter.fromJson(scopesText);
        } catch (IOException e) {
            e.printStackTrace();
            scopesJson = new ScopeConfigurationJson();
        }

        if (scopesJson == null) {
            scopesJson = new ScopeConfigurationJson();
        }

        ScopeConfigurationJson scopesJson1 = (ScopeConfigurationJson) scopesJson;
        List<ComponentModel> models = renderer.getModels();
        LinkedHashMap<ComponentModel, Color2> modelColors = new LinkedHashMap<>();

        // Each stored entry is matched to the first model whose center equals its location times
        // 32: a stored (3, 2) matches a model centered at (96, 64). Entries with no match are
        // dropped, and a later entry for the same model replaces its color.
        for (ScopeData data : scopesJson1.getModelsData()) {
            // Stored locations are in grid units, model centers in pixels
            ComponentModel found = null;
            for (ComponentModel it : models) {
                Point2 center = it.getBounds();
                Point2 location = new Point2(data.getLocation().getX(), data.getLocation().getY());
                if (Intrinsics.areEqual(center, location.scl(32.0F))) {
                    found = it;
                    break;
                }
            }

            if (found != null) {
                // Color(int) reads the stored int as RGBA8888, the same packing Color.rgba8888
                // produces in scopeConfigToJson.
                modelColors.put(found, new Color2(new Color(data.getColor())));
            }
        }

        List<ScopeAttributeConfiguration> attributes;
        // The plain attribute list wins over the detailed attribute data; the detailed list is
        // read only when the plain one is empty.
        if (!((Collection) scopesJson1.getScopeAttributes()).isEmpty()) {
            Iterable scopeAttributes = (Iterable) scopesJson1.getScopeAttributes();
            attributes = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(scopeAttributes, 10)));
            boolean first = true;

            for (Attribute attribute : (Iterable<Attribute>) scopeAttributes) {
                // From a plain list only the first attribute is built with both flags true, and
                // every attribute gets 120 as its last argument.
                attributes.add(new ScopeAttributeConfiguration(attribute, first, first, 120));
                first = false;
            }
        } else if (!((Collection) scopesJson1.getScopeAttributesData()).isEmpty()) {
            Iterable scopeAttributesData = (Iterable) scopesJson1.getScopeAttributesData();
            attributes = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(scopeAttributesData, 10)));

            // Detailed entries bring their own flags, y limits, line size and opacity, copied
            // field by field.
            for (ScopeAttributeData attributeData : (Iterable<ScopeAttributeData>) scopeAttributesData) {
                Attribute attribute = attributeData.getAttribute();
                boolean active = attributeData.getActive();
                boolean analyze = attributeData.getAnalyze();
                double yUpperLimit = attributeData.getYUpperLimit();
                double yLowerLimit = attributeData.getYLowerLimit();
                LineSize lineSize = attributeData.getLineSize();
                float lineOpacity = attributeData.getLineOpacity();
                attributes.add(new ScopeAttributeConfiguration(attribute, active, analyze, yUpperLimit, yLowerLimit,
                        lineSize, lineOpacity));
            }
        } else {
            // With neither list present no attributes are configured, and the empty list is
            // immutable.
            attributes = Collections.emptyList();
        }

        // modelColors is a LinkedHashMap, so the scope keeps the matched models in the order the
        // file listed them.
        Range range = new Range(scopesJson1.getRange().getFirstPoint(),
                scopesJson1.getRange().getSecondPoint());
        ScopeConfiguration state = new ScopeConfiguration(modelColors, attributes, range,
                scopesJson1.getDataSize(),
                scopesJson1.getShowCrossHair(),
                scopesJson1.getCrossHairPosition());

        app.circuit.CircuitScreen screen;
        // The inner screen is written straight into Game.screen instead of through setScreen, so
        // Game calls no show() for it here, and initialize() is called explicitly right after.
        this.screen = screen = new app.circuit.CircuitScreen(this, assetsHolder, renderer,
                configuration, state, running);
        super.screen = screen;
        screen.initialize();
        // onConnect runs only after initialize(), passing the renderer's solver settings and the
        // screen's own view settings.
        ScopeSettings settings = renderer.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configuration");
            throw null;
        } else {
            screen = this.screen;
            Intrinsics.checkNotNull(screen);
            ScopeMiscSettings viewConfiguration = screen.settings;
            simulatorResolver.onConnect(settings, viewConfiguration);
        }
    }

    /**
     * Relies on create() having run: it reads the screen and assetsHolder that create() sets,
     * hiding the screen before disposing it and then the assets.
     */
    @Override
    public final void dispose() {
        Screen current = super.screen;
        if (current != null) {
            current.hide();
        }

        super.screen.dispose();
        AssetsHolder assetsHolder = this.assetsHolder;
        if (assetsHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assetsHolder");
            throw null;
        } else {
            assetsHolder.dispose();
        }
    }

    /**
     * Builds one model per component entry, in file order. A model whose center lies outside 0 to
     * 3200 by 0 to 2560, edges included, becomes an UnknownModel made from the raw JSON: a center
     * of (3200, 100) is kept, (3201, 100) is not. A model inside the board that the resolver does
     * not support is wrapped in a ForbiddenModel.
     */
    public final ArrayList createModels(CircuitSetupJson setupJson) {
        ArrayList models = new ArrayList<>();

        for (ModelJson json : setupJson.getComponents()) {
            BaseCircuitModel model = CircuitModelFactory.createModel(json);
            Point2 center = model.position;
            Intrinsics.checkNotNullExpressionValue(center, "getCenter(...)");
            // Models outside the board area cannot be restored
            boolean inside;
            float x = center.x;
            if (0.0F <= x && x <= 3200.0F) {
                float y = center.y;
                inside = 0.0F <= y && y <= 2560.0F;
            } else {
                inside = false;
            }

            if (!inside) {
                model = new UnknownModel(json);
            } else if (!this.resResolver.isSupported(model)) {
                model = new ForbiddenModel(model);
            }

            models.add(model);
        }

        return models;
    }

    /**
     * Writes the engine's current models and its time step, simulation speed, current speed and
     * wire resistance, not the setup read at construction, with an empty list as the third setup
     * argument.
     */
    public final String circuitToJson() {
        Moshi moshi = this.moshi;
        Intrinsics.checkNotNullExpressionValue(moshi, "moshi");
        SceneRenderer renderer = simulation;
        JsonAdapter adapter = moshi.adapter(CircuitSetupJson.class);
        SolverEngine engine = renderer.engine;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("engine");
            throw null;
        }
        // The renderer must have settings even though they are not written here; without them this
        // throws.
        if (renderer.settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configuration");
            throw null;
        }
        ArrayList<ModelJson> components = new ArrayList<>(engine.models.size());
        for (ComponentModel element : engine.models) {
            // Each engine model is cast to BaseCircuitModel for toJson, so any other
            // ComponentModel type would throw ClassCastException.
            components.add(((BaseCircuitModel) element).toJson());
        }
        CircuitConfigurationJson configuration = new CircuitConfigurationJson(engine.timeStep,
                engine.simulationSpeed, engine.currentSpeed, engine.wiresResistance);
        String text = adapter.toJson(new CircuitSetupJson(configuration, components, Collections.emptyList()));
        Intrinsics.checkNotNullExpressionValue(text, "toJson(...)");
        return text;
    }

    /**
     * Returns an empty string when there is no screen or no scope panel; otherwise writes the
     * panel's models, attributes, range, data size and crosshair state.
     */
    public final String scopeConfigToJson() {
        app.circuit.CircuitScreen screen = this.screen;
        ScopePanel widget = screen != null ? screen.bg : null;
        if (widget != null) {
            Moshi moshi = this.moshi;
            Intrinsics.checkNotNullExpressionValue(moshi, "moshi");
            HashMap map = widget.collectModels();
            ArrayList<ScopeData> modelsData = new ArrayList<>(map.size());

            // Keys are the scope colors and values the models. Each center is copied before
            // dividing by 32, so the model's own point stays unchanged, and the result is in grid
            // units: a center at (96, 64) is saved as (3, 2), which create() multiplies back.
            for (Map.Entry element : (Set<Map.Entry>) map.entrySet()) {
                ComponentModel model = (ComponentModel) element.getValue();
                Point2 point = model.getBounds();
                Intrinsics.checkNotNullExpressionValue(point, "getCenter(...)");
                PointJson location = new PointJson(point.cpy().scl(1 / 32.0F));
                int color = Color.rgba8888((Color) element.getKey());
                modelsData.add(new ScopeData(location, color));
            }

            ScopeUserConfiguration userConfiguration = widget.userConfiguration;
            // The plain attribute list is always written empty, so on reload create() takes the
            // detailed attribute data path.
            List empty = Collections.emptyList();
            List<ScopeAttributeConfiguration> attributes;
            List scopeAttributesData;
            if (userConfiguration != null && (attributes = userConfiguration.attributeConfigurations) != null) {
                ArrayList converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attributes, 10));
                for (ScopeAttributeConfiguration it : attributes) {
                    converted.add(new ScopeAttributeData(it.attribute, it.active, it.analyze, it.yUpperLimit,
                            it.yLowerLimit, it.lineSize, it.lineOpacity));
                }
                scopeAttributesData = converted;
            } else {
                scopeAttributesData = empty;
            }

            // The data size is the capacity of the last graph series, or 500 with no graphs;
            // without a user configuration the crosshair is written as off at position 0.5.
            ScopeConfigurationJson json = new ScopeConfigurationJson(modelsData, empty, scopeAttributesData,
                    new DataRange(widget.scopeOrigin.min, widget.scopeOrigin.max), widget.graphs.isEmpty() ? 500 :
                    ((MultiValueSeries) CollectionsKt.last(widget.graphs)).getCapacity(),
                    widget.userConfiguration != null ? widget.userConfiguration.showCrossHair : false,
                    widget.userConfiguration != null ? widget.userConfiguration.crossHairPosition : 0.5F);
            JsonAdapter adapter = moshi.adapter(ScopeConfigurationJson.class);
            String text = adapter.toJson(json);
            Intrinsics.checkNotNullExpressionValue(text, "toJson(...)");
            return text;
        } else {
            return "";
        }
    }

    /**
     * Never returns null: a Moshi IOException is printed and, like a null result, replaced by an
     * empty CircuitSetupJson.
     */
    public final CircuitSetupJson parseCircuitSetup(String json) {
        JsonAdapter adapter = moshi.adapter(CircuitSetupJson.class);
        Object setup;
        try {
            setup = adapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
            setup = new CircuitSetupJson();
        }

        if (setup == null) {
            setup = new CircuitSetupJson();
        }

        return (CircuitSetupJson) setup;
    }

    /**
     * Does nothing before create() has built the screen. Otherwise it applies the view settings to
     * the screen, then sets the running flag and solver settings on the renderer that the screen
     * returns. It then reconfigures and re-enables the engine and passes the threshold, the time
     * step, to the scope panel if there is one.
     */
    public final void applySettings(ScopeSettings settings, ScopeMiscSettings configuration) {
        app.circuit.CircuitScreen view = screen;
        if (view != null) {
            view.applySettings(configuration);
            boolean running = configuration.running;
            SceneRenderer renderer = view.getCircuit();
            renderer.running = running;
            renderer.settings = settings;
            SolverEngine engine = renderer.engine;
            if (engine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("engine");
                throw null;
            }
            // configure runs before enableEngine, so the engine is enabled with the new settings
            // already in place.
            engine.configure(settings);
            renderer.enableEngine();
            ScopePanel widget = view.bg;
            if (widget != null) {
                widget.setTimeStep(settings.threshold);
            }

        }
    }

    /** The view settings as the circuit's misc file keeps them, with the camera where it is now. */
    public final String miscToJson(ScopeMiscSettings misc) {
        app.circuit.CircuitScreen view = screen;
        // Without a screen, the zoom and camera position come from the stored misc values; the
        // update time is always the current clock time in milliseconds.
        float zoom = view != null ? view.getCamera().zoom : misc.cameraZoom;
        PointJson position = view != null
                ? new PointJson(view.getCamera().position.x, view.getCamera().position.y) : new PointJson(misc.cameraPosition);
        MiscJson json = new MiscJson(misc.schematicVersion, misc.running, misc.gridSize, zoom, position,
                misc.powerBrightness, misc.voltageRange, misc.voltageVisible, misc.currentVisible, misc.labelsVisible,
                misc.valuesVisible, misc.infoVisible, misc.powerChecked, misc.labelsColor, misc.iecSymbols, misc.theme,
                misc.wiresResistance, misc.creationTime, System.currentTimeMillis());
        return moshi.adapter(MiscJson.class).toJson(json);
    }
}
