/*
 * Hosts a scope panel as a scene2d group that keeps a list of graphs, each a MultiValueSeries of
 * signal histories. Each graph has one ScopeControlPanel at the same index in scopeViews, and
 * while the top widget exists each series also has one readout. addGraph and removeGraph change
 * the series, and setMode regroups them into one graph or one graph per series; each of these ends
 * in sizeChanged, which lays out panels, readouts and the three icon buttons. The user
 * configuration is shared state: updateAttributes rebuilds its attribute list from the models'
 * operands, and applySample pushes it to graphs, cross hairs and axis renderers. Sliding in and
 * out runs as action sequences that wrap a half-second move with state and visibility runnables.
 */
package app.scope;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import assets.AssetsHolder;
import scope.Attribute;
import app.chart.AxisRenderer;
import axis.AxisSide;
import app.resource.ComponentController;
import app.resource.ComponentModel;
import app.resource.ResourceResolver;
import app.resource.ScopeMode;
import scope.ScopeAttributeConfiguration;
import app.overlay.ScopeOverlay;
import chart.Range;
import chart.RangeUtils;
import chart.series.MultiValueSeries;
import chart.series.Series;
import chart.series.SignalHistory;
import app.chart.ChartTheme;

public final class ScopePanel extends Group {
    /**
     * Width given to each control panel; sizeChanged sets it to 95% of the group width.
     */
    public float scopeWidth;
    /**
     * Height shared by all stacked panels; sizeChanged sets it to the mode's upper ratio of the
     * height that the top widget and readouts leave free.
     */
    public float scopeAreaHeight;
    /**
     * Set by sizeChanged to about 5% of the width; panels are placed a quarter of it in from the
     * left edge.
     */
    public float sideMargin;
    /**
     * The mode's lower ratio of the free height; half of it lifts the lowest panel above the
     * readouts.
     */
    public float bottomSpacing;
    public long timestamp;
    /**
     * addGraph copies it into each new series, and setTimeStep copies it into every graph.
     */
    public double timeStep;
    // 0: nothing is dragged, 1: the cross hair, 2: a bound of the origin range
    public int dragTarget;
    public ChartTheme colorScheme = ChartTheme.DARK;
    /**
     * Scratch color that draw uses to remember and restore the batch tint.
     */
    public final com.badlogic.gdx.graphics.Color batchColor = new com.badlogic.gdx.graphics.Color();
    /**
     * One ScopeReadoutWidget per series, filled only while scopeWidget exists; removeGraph indexes
     * it by the series' position counted across all graphs, so its order must follow the series
     * order.
     */
    public final ArrayList readoutWidgets = new ArrayList<>();
    /**
     * MultiValueSeries list; entry i belongs to the panel at index i of scopeViews.
     */
    public final ArrayList graphs = new ArrayList<>();
    /**
     * ScopeControlPanel list kept index-aligned with graphs, because sizeChanged and removeGraph
     * look panels up by graph index.
     */
    public final ArrayList scopeViews = new ArrayList<>();
    /**
     * snapOrigin edits its bounds in place and hands it to every graph; addGraph gives it to each
     * new series.
     */
    public Range scopeOrigin;
    public ScopeMode mode;
    public Function1<? super ScopePanel, Unit> onOpenListener;
    public Function1<? super ScopePanel, Unit> onCloseListener;
    public Function1<? super ScopePanel, Unit> onTabChangeListener;
    public Function1<? super ScopePanel, Unit> onSettingsChangeListener;
    public final ScopeTapHandler tapHandler;
    public final ScopeZoomListener zoomListener;
    public final ComponentController simulator;
    public final AssetsHolder assetsHolder;
    public boolean isFirstSample;
    /**
     * Holds the cross hair position, its visibility and the attribute configurations; applySample
     * replaces the whole object and updateAttributes replaces its attribute list.
     */
    public ScopeUserConfiguration userConfiguration;
    public final com.badlogic.gdx.graphics.g2d.TextureRegion textureBackground;
    /**
     * Null unless the panel was built fully functional; readouts are only added while it exists.
     */
    public ScopeWidget scopeWidget;
    public final Image closeButton;
    public final Image showButton;
    public final Image settingsButton;

    public ScopePanel(ComponentController simulator, AssetsHolder assets, boolean isFullyFunctional) {
        super();
        // A new Range is built from the default's bounds, so snapOrigin, which mutates min and
        // max, changes only this panel's origin.
        Range defaultRange = RangeUtils.DEFAULT_RANGE;
        this.scopeOrigin = new Range(defaultRange.min, defaultRange.max);
        ScopeMode defaultMode = ScopeMode.DEFAULT;
        this.mode = defaultMode;

        onOpenListener = ScopeIgnoreAction.INSTANCE;
        onCloseListener = ScopeIgnoreCloseAction.INSTANCE;
        onTabChangeListener = ScopeIgnoreTabChangeAction.INSTANCE;
        onSettingsChangeListener = ScopeIgnoreSettingsChangeAction.INSTANCE;
        // sizeChanged hands both handlers to each control panel as its y and x change listeners.
        this.tapHandler = new ScopeTapHandler(this);
        this.zoomListener = new ScopeZoomListener(this);

        this.simulator = simulator;
        this.assetsHolder = assets;
        this.isFirstSample = isFullyFunctional;
        // Starts with Kotlin's immutable empty list; updateAttributes replaces the list rather
        // than adding to it.
        ScopeUserConfiguration newScopeUserConfiguration = new ScopeUserConfiguration(0.5f, EmptyList.INSTANCE, false);
        this.userConfiguration = newScopeUserConfiguration;
        this.textureBackground = assets.getTexture("scope_background");
        // Without the top widget, no readout widgets are ever created and pinches are ignored.
        if (isFullyFunctional) {
            this.scopeWidget = new ScopeWidget(assets);
            addActor(this.scopeWidget);
        }

        com.badlogic.gdx.graphics.g2d.TextureRegion scopeCloseTex = assets.getTexture("scopeClose");
        ResourceResolver assetsResolver = assets.resolver;
        // createButton also adds each icon as a child and sizes it to 64 times the resolver scale.
        this.closeButton = createButton(scopeCloseTex, assetsResolver.getScale());
        this.showButton = createButton(assets.getTexture("scopeShow"), assetsResolver.getScale());
        this.settingsButton = createButton(assets.getTexture("scopeSettings"), assetsResolver.getScale());
        addListener(new ActorGestureListener() {

            @Override
            public final void fling(InputEvent event, float velocityX, float value, int button) {
                ScopePanel scope = ScopePanel.this;
                // Only in the default mode does a fling with vertical velocity above 500 slide the
                // panel up by its own height, the same move the show button makes.
                if (scope.mode == ScopeMode.DEFAULT && value > 500f) {
                    scope.slideTo(scope.getX(), scope.getY() + scope.getHeight());
                }
            }

            @Override
            public final void pinch(InputEvent event, Vector2 p1, Vector2 p2, Vector2 c, Vector2 p4) {
                // The first two points are the initial touch positions and the last two are the
                // current ones; only horizontal spread is compared. Spreading from 100 to 150
                // pixels apart resets every graph, while holding or narrowing the spread refreshes
                // them.
                if (isFullyFunctional) {
                    float distA = Math.abs(p2.x - p1.x);
                    float distB = Math.abs(p4.x - c.x);
                    if (distB > distA) {
                        Iterator<MultiValueSeries> graphIterator = ScopePanel.this.graphs.iterator();
                        while (graphIterator.hasNext()) {
                            MultiValueSeries graph = graphIterator.next();
                            graph.reset();
                        }
                    } else {
                        Iterator<MultiValueSeries> graphIterator = ScopePanel.this.graphs.iterator();
                        while (graphIterator.hasNext()) {
                            MultiValueSeries graph = graphIterator.next();
                            graph.refresh();
                        }
                    }
                }

            }
        });
        closeButton.addListener(new InputListener() {
            @Override
            public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so scene2d later delivers touchUp to this
                // listener; the other two buttons do the same.
                return true;
            }

            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ScopePanel scope = ScopePanel.this;
                // The close listener is told first. The panel then moves up by its height plus the
                // button height, so the buttons hanging below it leave the screen too: a panel at
                // y 540 with height 540 and 64 pixel buttons ends at y 1144, with its buttons at
                // 1080.
                scope.onCloseListener.invoke(scope);
                SequenceAction sequence = new SequenceAction();
                sequence.addAction(pointAction(scope.getX(), scope.getY() + scope.getHeight() + scope.closeButton.getHeight()));
                RunnableAction stateAction = new RunnableAction();
                // SequenceAction runs its actions one after another, so the state and visibility
                // runnables with code 0 fire only after the move finishes.
                stateAction.setRunnable(new ScopeStateRunnable(scope, 0));
                sequence.addAction(stateAction);
                RunnableAction visibilityAction = new RunnableAction();
                visibilityAction.setRunnable(new ScopeVisibilityRunnable(scope, 0));
                sequence.addAction(visibilityAction);
                scope.addAction(sequence);
            }
        });
        this.showButton.addListener(new InputListener() {
            @Override
            public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ScopePanel scope = ScopePanel.this;
                // In the default mode the panel slides up by its height; in any other mode it
                // slides back down by its height.
                if (scope.mode == ScopeMode.DEFAULT) {
                    scope.slideTo(scope.getX(), scope.getY() + scope.getHeight());
                } else {
                    scope.slideBack(scope.getX(), scope.getY() - scope.getHeight());
                }
            }
        });
        this.settingsButton.addListener(new InputListener() {
            @Override
            public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ScopePanel scope = ScopePanel.this;
                // Attribute configurations are rebuilt from the current models before the whole
                // configuration is passed to the controller.
                scope.updateAttributes();
                ScopeUserConfiguration configuration = scope.userConfiguration;
                simulator.onInput(configuration);
            }
        });
        // mode was set to defaultMode above, so this always holds here and the show button starts
        // with the hide icon.
        if (this.mode == defaultMode) {
            this.showButton.setDrawable(new TextureRegionDrawable(assets.getTexture("scopeHide")));
        }

    }

    /**
     * Decides whether a touch at p grabs the cross hair: the cross hair must be shown and p must
     * lie within 0.1 of its position. With the cross hair at 0.5, p = 0.58 moves it to 0.58 and
     * sets dragTarget to 1, while p = 0.65 leaves it alone and sets dragTarget to 0.
     */
    public static final void moveSlider(ScopePanel scope, float p) {
        ScopeUserConfiguration configuration = scope.userConfiguration;
        if (configuration != null && configuration.showCrossHair) {
            float lowerBound = configuration.crossHairPosition - 0.1f;
            float upperBound = configuration.crossHairPosition + 0.1f;
            if (p <= upperBound && lowerBound <= p) {
                ScopeUserConfiguration current = scope.userConfiguration;
                if (current != null) {
                    current.crossHairPosition = p;
                }

                // The new position and visibility go to the overlay of every panel, so all stacked
                // graphs show the same cross hair.
                Iterator<ScopeControlPanel> panelIterator = scope.scopeViews.iterator();

                while (panelIterator.hasNext()) {
                    ScopeControlPanel panel = panelIterator.next();
                    ScopeOverlay crossHair = panel.yAxis;
                    crossHair.scale = p;
                    crossHair.visible = true;
                }

                scope.dragTarget = 1;
                return;
            }
        }
        scope.dragTarget = 0;
    }


    /**
     * Hit-tests position against the origin bounds with a 0.1 margin and moves the grabbed bound
     * to it, setting dragTarget to 2, or to 0 when no bound is hit. Unless the range is valid
     * nothing happens, and dragTarget does not change either.
     */
    public static final void snapOrigin(ScopePanel scope, float position) {
        Range origin = scope.scopeOrigin;
        if (RangeUtils.isValid(origin)) {
            // For an incomplete range, each bound is tested on its own, min first, and a bound at
            // zero or below is never grabbed.
            if (RangeUtils.isComplete(origin)) {
                float originMargin = 0.1f;
                float lowerSingleBound = origin.min - originMargin;
                float upperSingleBound = origin.min + originMargin;
                // When position is near min and max is also within reach, the closer bound wins
                // and a tie goes to max. With min 0.30, max 0.35 and position 0.34 the distances
                // are 0.04 and 0.01, so max becomes 0.34.
                if (position <= upperSingleBound && lowerSingleBound <= position) {
                    float maxLowerBound = origin.max - originMargin;
                    float maxUpperBound = origin.max + originMargin;
                    if (position <= maxUpperBound && maxLowerBound <= position) {
                        float diff1 = Math.abs(origin.min - position);
                        float diff2 = Math.abs(origin.max - position);
                        if (diff1 < diff2) {
                            origin.min = position;
                            scope.dragTarget = 2;
                        } else {
                            origin.max = position;
                            scope.dragTarget = 2;
                        }
                    } else if (origin.min > 0) {
                        origin.min = position;
                        scope.dragTarget = 2;
                    } else {
                        scope.dragTarget = 0;
                    }
                } else {
                    // Reaching here means position is outside min ± 0.1, so only max, when above
                    // zero and within 0.1, can end up grabbed.
                    if (origin.min > 0 && position <= upperSingleBound && lowerSingleBound <= position) {
                        origin.min = position;
                        scope.dragTarget = 2;
                    } else {
                        if (origin.max > 0 && position <= origin.max + originMargin && origin.max - originMargin <= position) {
                            origin.max = position;
                            scope.dragTarget = 2;
                        } else scope.dragTarget = 0;
                    }

                }
            } else if (origin.min > 0 && position <= origin.min + 0.1f && origin.min - 0.1f <= position) {
                origin.min = position;
                scope.dragTarget = 2;
            } else {
                if (origin.max > 0 && position <= origin.max + 0.1f && origin.max - 0.1f <= position) {
                    origin.max = position;
                    scope.dragTarget = 2;
                } else scope.dragTarget = 0;
            }

            // Every graph receives the origin again after each test, whether or not a bound moved.
            Iterator<MultiValueSeries> graphIterator = scope.graphs.iterator();

            while (graphIterator.hasNext()) {
                MultiValueSeries g = graphIterator.next();
                g.setRange(origin);
            }
        }
    }


    /**
     * Builds a new linear move to the given point lasting half a second; callers add it to a
     * SequenceAction.
     */
    public static MoveToAction pointAction(float fromX, float fromY) {
        MoveToAction action = new MoveToAction();
        action.setInterpolation(Interpolation.linear);
        action.setX(fromX);
        action.setY(fromY);
        action.setDuration(0.5f);
        return action;
    }

    /**
     * Adds a series for model to the first graph, creating that graph when none exists, and
     * returns the color the series ended up with.
     */
    public final com.badlogic.gdx.graphics.Color addGraph(ComponentModel model, com.badlogic.gdx.graphics.Color color) {
        ArrayList graphs = this.graphs;
        if (color == null) {
            // take the first palette color that the first graph does not use yet
            com.badlogic.gdx.graphics.Color freeColor = null;
            boolean found = false;
            paletteLoop:
            for (Object candidate : SeriesColors.colors) {
                MultiValueSeries firstGraph = (MultiValueSeries) CollectionsKt.firstOrNull(graphs);
                if (firstGraph != null) {
                    int count = firstGraph.seriesList.size;
                    for (int i = 0; i < count; i++) {
                        if (Intrinsics.areEqual(firstGraph.getSeries(i).getColor(), candidate)) {
                            continue paletteLoop;
                        }
                    }
                }
                freeColor = (com.badlogic.gdx.graphics.Color) candidate;
                found = true;
                break;
            }
            // With a palette of A, B and C where A and C are taken, B is chosen; once every
            // palette color is in use, the call fails with NoSuchElementException.
            if (!found) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            color = freeColor;
        }
        SignalHistory series = new SignalHistory(model, new graphics.Color2(color));
        series.setRange(this.scopeOrigin);
        // A new series gets capacity 500 when no graph exists yet, and otherwise the first graph's
        // capacity.
        series.setMaxSize(graphs.isEmpty() ? 500 : ((MultiValueSeries) CollectionsKt.first(graphs)).getCapacity());
        series.timeStep = this.timeStep;
        if (graphs.isEmpty()) {
            graphs.add(new MultiValueSeries());
        }
        // Series are always appended to graph 0, whatever the number of graphs.
        MultiValueSeries lastGraph = (MultiValueSeries) CollectionsKt.first(graphs);
        lastGraph.seriesList.add(series);
        // updateAttributes runs before the filter so the new model's operands already have
        // configurations; only the active ones reach the graph.
        updateAttributes();
        List<ScopeAttributeConfiguration> configurations = this.userConfiguration != null ? this.userConfiguration.attributeConfigurations : null;
        ArrayList activeAttributes = new ArrayList<>();
        for (ScopeAttributeConfiguration configuration : configurations) {
            if (configuration.active) {
                activeAttributes.add(configuration);
            }
        }
        lastGraph.setAttributes(activeAttributes);
        // In this path only one panel exists: it is created for the first graph or rebound to it.
        if (this.scopeViews.isEmpty()) {
            ScopeControlPanel panel = new ScopeControlPanel(this.assetsHolder, lastGraph);
            panel.applyTheme(this.colorScheme);
            addActor(panel);
            this.scopeViews.add(panel);
        } else {
            ((ScopeControlPanel) CollectionsKt.first(this.scopeViews)).setModel(lastGraph);
        }
        // Readouts are appended in the same order as the series, which removeGraph relies on.
        if (this.scopeWidget != null) {
            ScopeReadoutWidget readout = new ScopeReadoutWidget(series, this.assetsHolder);
            addActor(readout);
            this.readoutWidgets.add(readout);
        }
        // sizeChanged then places the new panel and readout.
        updateAttributes();
        sizeChanged();
        return color;
    }

    /**
     * Regrouping runs only when neither the old nor the new mode is HIDDEN. Ordinal 2 gives every
     * series its own graph and panel, and ordinal 0 merges them all into one; other ordinals
     * change only the mode and the buttons.
     */
    public final void setMode(ScopeMode newMode) {
        // Computed from the old mode before it is overwritten.
        boolean stateChanged = this.mode == ScopeMode.HIDDEN || newMode == ScopeMode.HIDDEN;
        this.mode = newMode;
        if (!stateChanged) {
            int ordinal = newMode.ordinal();
            if (ordinal == 2) {
                // one graph and panel per series
                int panelCount = this.scopeViews.size();
                // Old panels are removed from the group first; their series survive in list and
                // are redistributed.
                for (int i = 0; i < panelCount; i++) {
                    removeActor((ScopeControlPanel) this.scopeViews.get(i), true);
                }
                this.scopeViews.clear();
                ArrayList<Series> list = new ArrayList<Series>();
                for (MultiValueSeries g : (ArrayList<MultiValueSeries>) this.graphs)
                    CollectionsKt.addAll(list, g.seriesList);
                this.graphs.clear();
                for (Series seriesModel : list) {
                    // Each new graph starts with its series' own attributes and time step, though
                    // applySample then overwrites the attributes with the configuration's active
                    // ones; applySample and sizeChanged run once per series.
                    List<ScopeAttributeConfiguration> attributes = seriesModel.getAttributeValues();
                    MultiValueSeries newGraph = new MultiValueSeries();
                    newGraph.seriesList.add(seriesModel);
                    newGraph.setTimeStep(seriesModel.getTimeStep());
                    newGraph.setAttributes(attributes);
                    this.graphs.add(newGraph);
                    ScopeControlPanel r = new ScopeControlPanel(assetsHolder, newGraph);
                    addActor(r);
                    this.scopeViews.add(r);
                    if (this.userConfiguration != null) this.applySample(this.userConfiguration);
                    sizeChanged();
                }
            } else if (ordinal == 0) {
                // all series in one graph and panel
                ArrayList<Series> list = new ArrayList<Series>();
                for (MultiValueSeries g : (ArrayList<MultiValueSeries>) this.graphs)
                    CollectionsKt.addAll(list, g.seriesList);
                ArrayList<List<ScopeAttributeConfiguration>> attributes = new ArrayList<List<ScopeAttributeConfiguration>>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Series m : list) {
                    attributes.add(m.getAttributeValues());
                }
                List allAttributes = CollectionsKt.flatten(attributes);
                HashSet seen = new HashSet();

                ArrayList newAttributes = new ArrayList();
                for (Object it : allAttributes) {
                    ScopeAttributeConfiguration configuration = (ScopeAttributeConfiguration) it;

                    // Attributes are deduplicated by attribute, keeping the first configuration
                    // seen in series order.
                    boolean added = seen.add(configuration.attribute);
                    if (added) {
                        newAttributes.add(it);
                    }

                }
                // Takes the time step from the first series, or keeps the scope's time step when no
                // series exist.
                Series seriesModel = CollectionsKt.firstOrNull(list);
                double step = seriesModel != null ? seriesModel.getTimeStep() : this.timeStep;
                this.graphs.clear();
                MultiValueSeries newGraph = new MultiValueSeries();
                Iterator<Series> seriesIterator = list.iterator();
                while (seriesIterator.hasNext()) {
                    Series m = seriesIterator.next();
                    newGraph.seriesList.add(m);
                }
                newGraph.setAttributes(newAttributes);
                newGraph.setTimeStep(step);
                this.graphs.add(newGraph);
                // The old panels are removed only after the merged graph is built, and a single
                // panel for that graph replaces them.
                int panelCount = this.scopeViews.size();
                for (int i = 0; i < panelCount; i++) {
                    removeActor((ScopeControlPanel) this.scopeViews.get(i), true);
                }
                this.scopeViews.clear();
                ScopeControlPanel r = new ScopeControlPanel(assetsHolder, newGraph);
                addActor(r);
                this.scopeViews.add(r);
                if (this.userConfiguration != null) this.applySample(this.userConfiguration);
                sizeChanged();
            }

        }
        // Each button is shown when the mode lies between DEFAULT and HIDDEN in enum order, both
        // ends included.
        boolean showVisible = newMode.compareTo(ScopeMode.HIDDEN) <= 0 && newMode.compareTo(ScopeMode.DEFAULT) >= 0;
        this.showButton.setVisible(showVisible);
        boolean closeVisible = newMode.compareTo(ScopeMode.HIDDEN) <= 0 && newMode.compareTo(ScopeMode.DEFAULT) >= 0;
        this.closeButton.setVisible(closeVisible);
        boolean settingsVisible = newMode.compareTo(ScopeMode.HIDDEN) <= 0 && newMode.compareTo(ScopeMode.DEFAULT) >= 0;
        this.settingsButton.setVisible(settingsVisible);
        // The controller is told about every mode change, including ones that skip regrouping.
        simulator.onAdd(newMode);
    }

    /**
     * Maps each series' color to its model across all graphs; when series have equal colors, only
     * the model found last is kept.
     */
    public final HashMap collectModels() {
        HashMap result = new HashMap();
        Iterator graphIterator = this.graphs.iterator();

        while (graphIterator.hasNext()) {
            MultiValueSeries g = (MultiValueSeries) graphIterator.next();
            int count = g.seriesList.size;
            for (int i = 0; i < count; i++) {
                result.put(g.seriesList.get(i).getColor(), g.seriesList.get(i).getModel());
            }

        }

        return result;
    }


    /**
     * Runs state code 2, then a half-second move to (x, y), then visibility code 2, in that order.
     */
    public final void slideTo(float x, float y) {
        SequenceAction sequence = new SequenceAction();
        RunnableAction stateAction = new RunnableAction();
        stateAction.setRunnable(new ScopeStateRunnable(this, 2));
        sequence.addAction(stateAction);
        sequence.addAction(pointAction(x, y));
        RunnableAction visibilityAction = new RunnableAction();
        visibilityAction.setRunnable(new ScopeVisibilityRunnable(this, 2));
        sequence.addAction(visibilityAction);
        addAction(sequence);
    }

    /**
     * Returns true when any graph holds a series for model, stopping at the first match.
     */
    public final boolean containsGraph(ComponentModel model) {
        for (MultiValueSeries g : (ArrayList<MultiValueSeries>) this.graphs) {
            if (g.hasModel(model)) return true;
        }
        return false;
    }

    /**
     * Rebuilds the attribute configuration list with one entry per distinct operand of the current
     * models, keeping existing entries and creating new ones for unseen operands. Entries for
     * operands that no model has any more are dropped.
     */
    public final void updateAttributes() {
        List attributeConfigs = this.userConfiguration != null && this.userConfiguration.attributeConfigurations != null ? this.userConfiguration.attributeConfigurations : EmptyList.INSTANCE;
        ArrayList<ScopeAttributeConfiguration> updatedAttributes = new ArrayList();
        HashMap graphModels = this.collectModels();
        ArrayList attributes = new ArrayList(graphModels.size());
        // Operand order follows the HashMap's iteration over colors, so the order of the resulting
        // list is not tied to the order in which graphs were added.
        Iterator entryIterator = graphModels.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry comp = (Map.Entry) entryIterator.next();
            attributes.add(((ComponentModel) comp.getValue()).getOperands());
        }
        // Flattens the operand lists of all models before iterating; duplicates are dropped from the result.
        List sortedAttributes = CollectionsKt.distinct(CollectionsKt.flatten(attributes));
        for (Attribute a : (List<Attribute>) sortedAttributes) {

            ScopeAttributeConfiguration existing = null;
            for (ScopeAttributeConfiguration config : (List<ScopeAttributeConfiguration>) attributeConfigs) {
                // Existing entries are matched by reference to the attribute.
                if (config.attribute == a) {
                    existing = config;
                    break;
                }
            }
            if (existing == null) {
                // An operand without an entry gets a fresh configuration.
                ScopeAttributeConfiguration newConfig = new ScopeAttributeConfiguration(a, false, false, 126);
                updatedAttributes.add(newConfig);
            } else {
                updatedAttributes.add(existing);
            }
        }

        boolean hasActiveAttributes = false;
        for (ScopeAttributeConfiguration a : updatedAttributes) {
            if (a.active) {
                hasActiveAttributes = true;
                break;
            }
        }
        // When nothing is active, the first entry is made both active and analyzed, so a non-empty
        // list always has at least one active attribute.
        if (!hasActiveAttributes) {
            ScopeAttributeConfiguration firstAttribute = (ScopeAttributeConfiguration) CollectionsKt.firstOrNull(updatedAttributes);
            if (firstAttribute != null) firstAttribute.active = true;
            firstAttribute = (ScopeAttributeConfiguration) CollectionsKt.firstOrNull(updatedAttributes);
            if (firstAttribute != null) firstAttribute.analyze = true;
        }

        // Without a user configuration, the rebuilt list is discarded.
        if (this.userConfiguration != null) this.userConfiguration.attributeConfigurations = updatedAttributes;
    }

    /**
     * Detaches the buttons and top widget, removes the group from the stage's root actors and
     * drops all graphs. Panels and readouts stay children, and onCloseListener keeps its current
     * value while the other three listeners get reset actions.
     */
    public final void removeFromStage(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        this.removeActor(this.closeButton, true);
        this.removeActor(this.showButton, true);
        this.removeActor(this.settingsButton, true);
        this.removeActor(this.scopeWidget, true);
        stage.getActors().removeValue(this, false);

        this.graphs.clear();
        onOpenListener = ScopeResetAction.INSTANCE;
        onTabChangeListener = ScopeResetTabChangeAction.INSTANCE;
        onSettingsChangeListener = ScopeResetSettingsChangeAction.INSTANCE;
    }

    public final void removeGraph(ComponentModel model) {
        ArrayList graphs = this.graphs;
        // Searches every graph in order; offset counts the series of the graphs before the match.
        MultiValueSeries graph = null;
        int graphIndex = 0;
        int offset = 0;
        int i = -1;
        // i stays -1 until a match is found, so the search ends at the first graph that holds
        // model and later graphs are not checked.
        while (i < 0 && graphIndex < graphs.size()) {
            graph = (MultiValueSeries) graphs.get(graphIndex);
            int count = graph.seriesList.size;
            for (int j = 0; j < count; j++) {
                if (graph.getSeries(j).hasModel(model)) {
                    i = j;
                    break;
                }
            }
            if (i < 0) {
                offset += count;
                graphIndex++;
            }
        }

        // For example, graphs holding 2 and 3 series with the model at index 1 of the second give
        // graphIndex 1, offset 2 and readout index 3.
        if (i >= 0) {
            if (this.scopeWidget != null) {
                // Readout widgets are removed by series index across all graphs, which assumes they
                // were added in the same order as the series.
                removeActor((ScopeReadoutWidget) this.readoutWidgets.remove(offset + i), true);
            }
            Array<Series> seriesList = graph.seriesList;
            seriesList.removeIndex(i);
            // Bounds are recomputed from the remaining series.
            graph.recalculateBounds();

            int total = seriesList.size;
            // When the last series is gone the graph's panel is dropped together with the graph.
            if (total == 0) {
                removeActor((ScopeControlPanel) this.scopeViews.remove(graphIndex), true);
                graphs.remove(graphIndex);
            } else {
                ScopeControlPanel x = (ScopeControlPanel) this.scopeViews.get(graphIndex);
                x.setModel(graph);
            }
            updateAttributes();
        }
        // Runs even when no series matched.
        sizeChanged();
    }

    /**
     * Sizes and places the panel on its stage by mode ordinal, so it needs a stage. Ordinals 0 and
     * 1 give the full stage width and half the stage height in landscape or a third in portrait; 0
     * rests on the top edge and 1 sits just above it. On a 1920 by 1080 stage that is 1920 by 540
     * at y 540 or y 1080. Ordinal 2 fills the stage, and other ordinals leave size and position
     * untouched.
     */
    public final void adjustPosition() {
        int ordinal = this.mode.ordinal();
        float x;
        float y;
        if (ordinal == 0 || ordinal == 1) {
            float width = getStage().getWidth();
            float height = getStage().getHeight();
            setSize(width, width > height ? height / 2.0F : height / 3.0F);
            x = getStage().getWidth() - getWidth();
            y = ordinal == 0 ? getStage().getHeight() - getHeight() : getStage().getHeight();
        } else if (ordinal == 2) {
            setSize(getStage().getWidth(), getStage().getHeight());
            x = getStage().getWidth() - getWidth();
            y = getStage().getHeight() - getHeight();
        } else {
            return;
        }
        setPosition(x, y);
    }

    /**
     * Makes s the user configuration and pushes it out. The unit labels follow the first attribute
     * that is both active and analyzed, every graph gets the active attributes, and every panel
     * gets the cross hair and a rebuilt set of axis renderers.
     */
    public final void applySample(ScopeUserConfiguration s) {

        this.userConfiguration = s;

        Iterator<ScopeAttributeConfiguration> configIterator = s.attributeConfigurations.iterator();
        ScopeAttributeConfiguration active = null;
        while (configIterator.hasNext()) {
            ScopeAttributeConfiguration a = configIterator.next();
            if (a.active && a.analyze) {
                active = a;
                break;
            }
        }


        if (active != null) {
            if (scopeWidget != null) {
                scopeWidget.updateUnitLabels(active.attribute.getUnit());
            }
        }

        ArrayList activeAttributes = new ArrayList();
        for (ScopeAttributeConfiguration a : s.attributeConfigurations) {
            if (a.active) {
                activeAttributes.add(a);
            }
        }

        Iterator graphIterator = this.graphs.iterator();

        while (graphIterator.hasNext()) {
            MultiValueSeries g = (MultiValueSeries) graphIterator.next();
            g.setAttributes((List) activeAttributes);
        }

        Iterator panelIterator = this.scopeViews.iterator();

        while (panelIterator.hasNext()) {
            ScopeControlPanel r = (ScopeControlPanel) panelIterator.next();
            boolean showCrosshair = s.showCrossHair;
            // userConfiguration was set to s above, so this reads the cross hair position of s.
            float crossHairValue = this.userConfiguration != null ? this.userConfiguration.crossHairPosition : 0.5f;
            ScopeOverlay crossHair = r.yAxis;
            crossHair.scale = crossHairValue;
            crossHair.visible = showCrosshair;
            List attributes = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeAttributes, 10));

            for (ScopeAttributeConfiguration ac : (List<ScopeAttributeConfiguration>) activeAttributes) {
                attributes.add(ac.attribute);
            }

            // There is one renderer per active attribute: the first goes on the left axis and all
            // further ones on the right, so three active attributes give one left and two right.
            ArrayList axisRenderers = r.secondaryControls;
            axisRenderers.clear();
            int i = 0;
            for (int count = attributes.size(); i < count; i++) {
                AxisSide axisSide = i > 0 ? AxisSide.RIGHT : AxisSide.LEFT;
                AxisRenderer axisRenderer = new AxisRenderer(r.assetsHolder, axisSide);
                axisRenderer.setSeries(r.model);
                axisRenderers.add(axisRenderer);
            }

            // The layout is refreshed only when at least one renderer exists; the theme is
            // reapplied in either case.
            if (!axisRenderers.isEmpty()) {
                r.refreshLayout();
                r.sizeChanged();
            }
            r.applyTheme(colorScheme);
        }

    }

    /**
     * Stores the theme and applies it to the top widget, the tint of the three icon buttons and
     * every panel; panels created later get it through addGraph or applySample.
     */
    public final void setColorScheme(ChartTheme value) {
        this.colorScheme = value;
        if (scopeWidget != null) {
            scopeWidget.theme = value;

        }
        com.badlogic.gdx.graphics.Color showColor = value.getIconScopeColor();
        this.showButton.getColor().set(showColor);
        com.badlogic.gdx.graphics.Color closeColor = value.getIconScopeColor();
        this.closeButton.getColor().set(closeColor);
        com.badlogic.gdx.graphics.Color settingsColor = value.getIconScopeColor();
        this.settingsButton.getColor().set(settingsColor);
        Iterator panelIterator = this.scopeViews.iterator();

        while (panelIterator.hasNext()) {
            ScopeControlPanel p = (ScopeControlPanel) panelIterator.next();
            p.applyTheme(value);
        }
    }

    /**
     * Stores the step for series added later and applies it to every existing graph.
     */
    public final void setTimeStep(double value) {
        this.timeStep = value;
        Iterator graphIterator = this.graphs.iterator();

        while (graphIterator.hasNext()) {
            MultiValueSeries g = (MultiValueSeries) graphIterator.next();
            g.setTimeStep(value);
        }

    }

    /**
     * Same sequence as slideTo, with code 1 for both runnables.
     */
    public final void slideBack(float x, float y) {
        SequenceAction sequence = new SequenceAction();
        RunnableAction stateAction = new RunnableAction();
        stateAction.setRunnable(new ScopeStateRunnable(this, 1));
        sequence.addAction(stateAction);
        sequence.addAction(pointAction(x, y));
        RunnableAction visibilityAction = new RunnableAction();
        visibilityAction.setRunnable(new ScopeVisibilityRunnable(this, 1));
        sequence.addAction(visibilityAction);
        addAction(sequence);
    }

    /**
     * Builds a centered, fit-scaled icon image, adds it as a child and returns it. Its preferred
     * size is replaced by a square of 64 times scale, so scale 1.5 gives 96 by 96.
     */
    public final Image createButton(com.badlogic.gdx.graphics.g2d.TextureRegion icon, float scale) {
        TextureRegionDrawable image = new TextureRegionDrawable(icon);
        Scaling scaling = Scaling.fit;
        Image result = new Image();
        result.setAlign(Align.center);
        result.setDrawable(image);
        result.setScaling(scaling);
        result.setAlign(Align.center);
        result.setSize(result.getPrefWidth(), result.getPrefHeight());
        float size = scale * 64.0F;
        result.setSize(size, size);
        addActor(result);
        return result;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The themed background is drawn only in DEFAULT and FULLSCREEN. The batch tint is saved
        // before and restored after, so children are not drawn with the background color; children
        // are drawn afterwards and so appear on top.
        ScopeMode mode = this.mode;
        if (mode == ScopeMode.DEFAULT || mode == ScopeMode.FULLSCREEN) {
            com.badlogic.gdx.graphics.Color batchColor = this.batchColor;

            batchColor.set(batch.getColor());
            batch.setColor(this.colorScheme.getBackgroundScopeColor());
            batch.draw(this.textureBackground, getX(), getY(), getWidth(), getHeight());
            batch.setColor(batchColor);
        }

        super.draw(batch, parentAlpha);
    }

    @Override
    public final void sizeChanged() {
        // Lays out children from the bottom up: the readouts first, then the top widget above
        // them, then the panels, with the icon buttons hanging below the group.
        Actor widget = this.scopeWidget;
        if (widget != null) {
            widget.setSize(getWidth(), widget.getHeight());
        }
        ArrayList pointers = this.readoutWidgets;

        if (widget != null) {
            // The top widget sits above all readouts: with 40 pixel rows and two readouts it goes
            // to y 20 + 80 = 100.
            widget.setPosition(getX(), widget.getHeight() / 2 + widget.getHeight() * pointers.size());
        }
        float keysHeight = widget != null ? widget.getHeight() : 0.0F;

        float totalWidth = getWidth();
        ScopeMode mr = this.mode;
        mr.prepareLayout();
        this.scopeWidth = 0.95F * totalWidth;

        float pr = getHeight();
        // This is the height left after the top widget and one row per readout; with height 600,
        // 40 pixel rows and two readouts, that is 480.
        float availableUpperHeight = pr - keysHeight - (float) pointers.size() * keysHeight;
        this.scopeAreaHeight = this.mode.getUpperRatio() * availableUpperHeight;
        float tr = getWidth();
        this.mode.prepareSpacing();
        // About 5% of the width; panels are inset by a quarter of it.
        this.sideMargin = 0.050000012F * tr;

        float availableLowerHeight = pr - keysHeight - (float) pointers.size() * keysHeight;
        this.bottomSpacing = this.mode.getLowerRatio() * availableLowerHeight;
        float currentY = this.scopeAreaHeight;
        // Panels share the area with gaps of 5% of the height between them: an area of 400, height
        // 600 and two graphs give (400 - 30) / 2 = 185 each. With no graphs the quotient is never
        // used, since the loop below does not run.
        float scopeHeight = (currentY - pr * 0.05F * (float) (this.graphs.size() - 1)) / (float) this.graphs.size();


        int i = 0;
        for (int count = this.graphs.size(); i < count; ++i) {
            // There is no gap below the first panel; panel i starts at the bottom offset plus i
            // times one panel height and one gap.
            float topMargin = i > 0 && i < this.graphs.size() ? pr * 0.05F : 0.0F;
            float bottomOffset = (float) pointers.size() * keysHeight + (this.bottomSpacing / 2 + keysHeight);
            // Panels are fetched by graph index, so scopeViews must hold at least as many entries
            // as graphs.
            ScopeControlPanel p = (ScopeControlPanel) this.scopeViews.get(i);

            p.setPosition(this.sideMargin / 4, topMargin * i + (scopeHeight * i + bottomOffset));
            p.setSize(this.scopeWidth, scopeHeight);

            // Listeners are reassigned on every layout, which also covers panels created since the
            // last one.
            p.yChangeListener = this.tapHandler;
            p.xChangeListener = this.zoomListener;
        }

        Actor close = this.closeButton;
        // The buttons form a right-aligned row below the group's bottom edge: close sits at the
        // corner, then show and settings each sit one close-button width further left.
        close.setPosition(getWidth() - close.getWidth(), -close.getHeight());
        showButton.setPosition(getWidth() - close.getWidth() * 2, -close.getHeight());
        settingsButton.setPosition(getWidth() - 3 * close.getWidth(), -close.getHeight());

        i = 0;
        // Readouts span the full width and stack upward from half a row, so readout i sits at y =
        // h/2 + i times h.
        for (int count = pointers.size(); i < count; ++i) {
            ((ScopeReadoutWidget) pointers.get(i)).setSize(getWidth(), ((ScopeReadoutWidget) pointers.get(i)).getHeight());
            Actor p = (ScopeReadoutWidget) pointers.get(i);
            float offset = i * ((ScopeReadoutWidget) pointers.get(i)).getHeight();
            p.setPosition(0.0F, ((ScopeReadoutWidget) pointers.get(i)).getHeight() / 2 + offset);
        }

    }

}
