package app.simulator;

import kotlin.collections.CollectionsKt;

import scope.ScopeSettings;
import config.ViewConfiguration;
import scope.Origin;
import scope.LineSize;
import scope.ScopeAttributeConfiguration;
import scope.ScopeConfiguration;

import app.scope.ScopeUserConfiguration;
import app.scope.ScopeWidget2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.ListUtils;
import util.DrawPart;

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

import math.Point2;

import serialization.Moshi;
import serialization.JsonAdapter;

import base.BaseGame;
import base.BaseScreen;

import resolver.CircuitElement;
import app.resource.ResourceResolver;
import app.resource.ComponentController;

import collection.HashTable;
import collection.ItemSet;

import launcher.LauncherViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.display.CircuitModelFactory;
import app.display.Colors;
import assets.AssetsHolder;
import loader.AssetLoader;
import app.scene.SceneRenderer;
import engine.SimulationEngine;
import graphics.Color2;
import graphics.TextureImage;
import chart.Range;
import chart.series.MultiValueSeries;
import app.ui.helpers.DialogUtils;
import theme.ChartTheme;
import attribute.ScopeAttribute;
import view.CircuitView;

/**
 * Game entry that rebuilds a circuit, its view settings and scope state from three JSON strings,
 * and can serialize them back.
 */
public final class CircuitScreen extends BaseGame {
    public AssetsHolder assetsHolder;
    public CircuitView screen;
    public final ComponentController simulatorResolver;
    public final ResourceResolver resResolver;
    public final String miscJson;
    public final String scopesJson;
    public final boolean running;
    public final Moshi moshi;
    public final SceneRenderer simulation;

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
        // The component adapter must be registered before the circuit JSON is parsed below, since
        // parsing uses this instance.
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new ComponentAdapter());
        moshi = new Moshi(builder);
        CircuitSetupJson setup = this.parseCircuitSetup(circuitJson);
        // These defaults are overwritten at once by the parsed setup, so they only survive if the
        // setup getters return them.
        ScopeSettings settings = new ScopeSettings();
        settings.timeStep = 5.0E-6;
        settings.simulationSpeed = 160;
        settings.currentSpeed = 50;
        settings.currentSpeed = setup.getConfiguration().getCurrentSpeed();
        settings.simulationSpeed = setup.getConfiguration().getSimulationSpeed();
        settings.timeStep = setup.getConfiguration().getTimeStep();
        settings.wiresResistance = setup.getConfiguration().getWiresResistance();
        simulation = new SceneRenderer(this.createModels(setup), settings, resResolver, sensorResolver);
    }

    /**
     * Order matters here: assets must be fully loaded before the view is built, and the view must
     * be initialized before its configuration is handed to the resolver.
     */
    @Override
    public final void create() {
        ResourceResolver resResolver = this.resResolver;
        resResolver.reset();
        Colors.active = false;
        AssetLoader manager = new AssetLoader();
        assetsHolder = new AssetsHolder(resResolver, manager);

        // Blocks until all assets are loaded
        while (true) {
            AssetsHolder assetsHolder = this.assetsHolder;
            if (assetsHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("assetsHolder");
                throw null;
            }

            AssetLoader loader = assetsHolder.loader;
            boolean loaded = loader.update();

            if (loaded) {
                Object atlas = loader.get(TextureAtlas.class, "ui/pack.atlas");
                Intrinsics.checkNotNullExpressionValue(atlas, "get(...)");
                TextureAtlas uiAtlas;
                assetsHolder.uiAtlas = uiAtlas = (TextureAtlas) atlas;
                ItemSet<TextureImage> textures = uiAtlas.textures;
                Intrinsics.checkNotNullExpressionValue(textures, "getTextures(...)");
                ItemSet.ItemIterator<TextureImage> iterator = textures.iterator();

                while (iterator.hasNext()) {
                    // Filter values are applied to every atlas page and to every loose texture
                    // alike, so both sets render the same way.
                    iterator.next().setFilter(2, 2);
                }

                HashTable.EntryIterator entries = assetsHolder.textures.entries();
                while (entries.hasNext()) {
                    ((TextureImage) ((HashTable.Entry) entries.next()).value).setFilter(2, 2);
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
        JsonAdapter adapter = moshi.adapter(MiscJson.class);
        Object misc;
        try {
            // Parsing failure or a null result both fall back to a default MiscJson, so an
            // unreadable or empty string never stops startup.
            misc = adapter.fromJson(miscJson);
        } catch (IOException e) {
            e.printStackTrace();
            misc = new MiscJson(0, false,
                    0, 0f, null,
                    0, 0f,
                    false, false,
                    false, false,
                    false, false, false,
                    false, null, false,
                    0L, 0L, 0x7ffff, null);
        }

        if (misc == null) {
            misc = new MiscJson(0, false,
                    0, 0f, null, 0, 0f,
                    false, false, false,
                    false, false, false, false, false,
                    null, false, 0L, 0L, 0x7ffff,
                    null);
        }
        MiscJson misc1 = (MiscJson) misc;

        // Defaults below are replaced by the parsed misc values; they document the intended
        // baseline but do not survive when parsing succeeds.
        ViewConfiguration configuration = new ViewConfiguration();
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
        // A new point is built so the view does not share the JSON object's position.
        configuration.cameraPosition = new Point2(misc1.getCameraPosition().getX(), misc1.getCameraPosition().getY());
        configuration.powerChecked = misc1.getPowerChecked();
        configuration.labelsColor = misc1.getLabelsColor();
        configuration.iecSymbols = misc1.getIecSymbols();
        ChartTheme theme = misc1.getTheme();
        configuration.theme = theme;
        configuration.wiresResistance = misc1.getWiresResistance();
        configuration.creationTime = misc1.getCreationTime();
        // The update time is read but not carried into the view configuration.
        misc1.getUpdateTime();
        String scopesText = this.scopesJson;
        adapter = moshi.adapter(ScopeConfigurationJson.class);
        Object scopesJson;
        try {
            // Same fallback rule as the misc JSON: an exception or null yields an empty default
            // configuration.
            scopesJson = adapter.fromJson(scopesText);
        } catch (IOException e) {
            e.printStackTrace();
            scopesJson = new ScopeConfigurationJson(null, null,
                    null, null, 0,
                    false, 0.0F,
                    127, null);
        }

        if (scopesJson == null) {
            scopesJson = new ScopeConfigurationJson(null, null, null, null,
                    0, false, 0.0F, 127, null);
        }

        ScopeConfigurationJson scopesJson1 = (ScopeConfigurationJson) scopesJson;
        List<CircuitElement> models = renderer.getModels();
        LinkedHashMap<CircuitElement, Color2> modelColors = new LinkedHashMap<>();

        // Scope colors are matched to models by position. A stored location of (3, 4) is scaled by
        // 32 to (96, 128) and compared with each model center. Entries with no model at that spot
        // are dropped, and if two models share a center only the first in list order gets the
        // color.
        for (ScopeData data : scopesJson1.getModelsData()) {
            // Stored locations are in grid units, model centers in pixels
            CircuitElement found = null;
            for (CircuitElement it : models) {
                Point2 center = it.getCenter();
                Point2 location = new Point2(data.getLocation().getX(), data.getLocation().getY());
                if (Intrinsics.areEqual(center, DialogUtils.scale(location, 32.0F))) {
                    found = it;
                    break;
                }
            }

            if (found != null) {
                modelColors.put(found, new Color2(data.getColor()));
            }
        }

        List<ScopeAttributeConfiguration> attributes;
        // The plain attribute list takes priority over the detailed attribute data. Only the first
        // plain attribute starts active and analyzed, and each gets the fixed value 120.
        if (!((Collection) scopesJson1.getScopeAttributes()).isEmpty()) {
            Iterable scopeAttributes = (Iterable) scopesJson1.getScopeAttributes();
            attributes = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(scopeAttributes, 10)));
            boolean first = true;

            for (ScopeAttribute attribute : (Iterable<ScopeAttribute>) scopeAttributes) {
                attributes.add(new ScopeAttributeConfiguration(attribute, first, first, 120));
                first = false;
            }
        } else if (!((Collection) scopesJson1.getScopeAttributesData()).isEmpty()) {
            Iterable scopeAttributesData = (Iterable) scopesJson1.getScopeAttributesData();
            attributes = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(scopeAttributesData, 10)));

            for (ScopeAttributeData attributeData : (Iterable<ScopeAttributeData>) scopeAttributesData) {
                ScopeAttribute attribute = attributeData.getAttribute();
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
            // With neither list present the scope starts with no attributes.
            attributes = DrawPart.EMPTY;
        }

        Range range = new Range(scopesJson1.getRange().getFirstPoint(),
                scopesJson1.getRange().getSecondPoint());
        ScopeConfiguration state = new ScopeConfiguration(modelColors, attributes, range,
                scopesJson1.getDataSize(),
                scopesJson1.getShowCrossHair(),
                scopesJson1.getCrossHairPosition());

        CircuitView screen;
        this.screen = screen = new CircuitView(this, assetsHolder, renderer,
                configuration, state, running);
        // The new view becomes the current screen before initialize(), so the base game already
        // routes to it while it sets itself up.
        this.currentScreen = screen;
        screen.initialize();
        ScopeSettings settings = renderer.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configuration");
            throw null;
        } else {
            screen = this.screen;
            Intrinsics.checkNotNull(screen);
            ViewConfiguration viewConfiguration = screen.viewConfiguration;
            simulatorResolver.onConnect(settings, viewConfiguration);
        }
    }

    /**
     * The current screen is hidden before it is disposed, and assets are released last because the
     * screen may still reference them while disposing.
     */
    @Override
    public final void dispose() {
        BaseScreen current = this.currentScreen;
        if (current != null) {
            current.hide();
        }

        currentScreen.dispose();
        AssetsHolder assetsHolder = this.assetsHolder;
        if (assetsHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assetsHolder");
            throw null;
        } else {
            assetsHolder.dispose();
        }
    }

    /**
     * Builds one model per stored component, keeping the input order. Centers outside 0..3200 by
     * 0..2560 pixels, edges included, become UnknownModel. Models the resolver rejects are wrapped
     * as ForbiddenModel, so every component still occupies a slot.
     */
    public final ArrayList createModels(CircuitSetupJson setupJson) {
        ArrayList models = new ArrayList<>();

        for (ModelJson json : setupJson.getComponents()) {
            BaseCircuitModel model = CircuitModelFactory.createModel(json);
            Point2 center = model.center;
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
            } else if (!this.resResolver.isAllowed(model)) {
                model = new ForbiddenModel(model);
            }

            models.add(model);
        }

        return models;
    }

    public final String circuitToJson() {
        Moshi moshi = this.moshi;
        Intrinsics.checkNotNullExpressionValue(moshi, "moshi");
        SceneRenderer renderer = simulation;
        JsonAdapter adapter = moshi.adapter(CircuitSetupJson.class);
        SimulationEngine engine = renderer.engine;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("engine");
            throw null;
        }
        if (renderer.settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configuration");
            throw null;
        }
        // Each engine model is cast to BaseCircuitModel, so any other CircuitElement type here
        // throws ClassCastException.
        ArrayList<ModelJson> components = new ArrayList<>(engine.models.size());
        for (CircuitElement element : engine.models) {
            components.add(((BaseCircuitModel) element).toModelJson());
        }
        CircuitConfigurationJson configuration = new CircuitConfigurationJson(engine.timeStep,
                engine.simulationSpeed, engine.currentSpeed, engine.wiresResistance);
        // Saved configuration comes from the engine's live values, not from the settings captured
        // at construction.
        String text = adapter.toJson(new CircuitSetupJson(configuration, components, Collections.emptyList()));
        Intrinsics.checkNotNullExpressionValue(text, "toJson(...)");
        return text;
    }

    /**
     * Returns an empty string when no scope widget exists yet, for example before create() has
     * run.
     */
    public final String scopeConfigToJson() {
        CircuitView screen = this.screen;
        ScopeWidget2 widget = screen != null ? screen.scopeWidget : null;
        if (widget != null) {
            Moshi moshi = this.moshi;
            Intrinsics.checkNotNullExpressionValue(moshi, "moshi");
            HashMap map = widget.collectModels();
            ArrayList<ScopeData> modelsData = new ArrayList<>(map.size());

            for (Map.Entry element : (Set<Map.Entry>) map.entrySet()) {
                CircuitElement model = (CircuitElement) element.getValue();
                Point2 point = model.getCenter();
                Intrinsics.checkNotNullExpressionValue(point, "getCenter(...)");
                // Inverse of the load step: a center of (96, 128) is stored as (3, 4), so scopes
                // reattach on reload only if models stay on the same grid points.
                PointJson location = new PointJson(DialogUtils.divide(point, 32.0F));
                int color = Color2.toIntBits((Color2) element.getKey());
                modelsData.add(new ScopeData(location, color));
            }

            ScopeUserConfiguration userConfiguration = widget.userConfiguration;
            DrawPart empty = DrawPart.EMPTY;
            List<ScopeAttributeConfiguration> attributes;
            List scopeAttributesData;
            if (userConfiguration != null && (attributes = userConfiguration.attributes) != null) {
                ArrayList converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attributes, 10));
                for (ScopeAttributeConfiguration it : attributes) {
                    converted.add(new ScopeAttributeData(it.attribute, it.active, it.analyze, it.yUpperLimit,
                            it.yLowerLimit, it.lineSize, it.lineOpacity));
                }
                scopeAttributesData = converted;
            } else {
                scopeAttributesData = empty;
            }

            // The plain attribute list is always written empty and the detail list carries the
            // data, so a reload takes the detailed branch. Data size defaults to 500 with no
            // series, and otherwise uses the last series. Cross-hair settings default to off at
            // 0.5.
            ScopeConfigurationJson json = new ScopeConfigurationJson(modelsData, empty, scopeAttributesData,
                    new DataRange(widget.range.first, widget.range.second), widget.series.isEmpty() ? 500 :
                    ((MultiValueSeries) ListUtils.lastItem(widget.series)).getDataSize(),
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
     * Never returns null: bad or empty JSON yields a setup built from nulls and the value 7.
     */
    public final CircuitSetupJson parseCircuitSetup(String json) {
        JsonAdapter adapter = moshi.adapter(CircuitSetupJson.class);
        Object setup;
        try {
            setup = adapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
            setup = new CircuitSetupJson(null, null,
                    null, 7, null);
        }

        if (setup == null) {
            setup = new CircuitSetupJson(null, null, null, 7, null);
        }

        return (CircuitSetupJson) setup;
    }

    /**
     * Does nothing before the view exists. Once it does, the renderer's run state and settings are
     * updated before the engine is reconfigured and re-enabled, and the scope's time step is kept
     * in step with the new settings.
     */
    public final void applySettings(ScopeSettings settings, ViewConfiguration configuration) {
        CircuitView view = screen;
        if (view != null) {
            view.applyConfiguration(configuration);
            boolean running = configuration.running;
            SceneRenderer renderer = view.simulation;
            renderer.enabled = running;
            renderer.settings = settings;
            SimulationEngine engine = renderer.engine;
            if (engine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("engine");
                throw null;
            }
            engine.configure(settings);
            renderer.enableEngine();
            ScopeWidget2 widget = view.scopeWidget;
            if (widget != null) {
                widget.setTimeStep(settings.timeStep);
            }

        }
    }
}
