package app.scope;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.overlay.ScopeOverlay;
import assets.AssetsHolder;
import app.chart2.RangeSeriesRenderer;
import chart.ChartContext;
import chart.ChartRenderer;
import chart.scope.ScopeIndicator;
import chart.series.MultiValueSeries;
import app.chart.ChartTheme;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import java.util.ArrayList;

/**
 * The scope chart controls inside of a panel
 */
public final class ScopeControlPanel extends Actor {

    /** The assets holder handed to the chart elements */
    public final AssetsHolder assetsHolder;

    /** Chart elements drawn in the first pass only */
    public final ArrayList<ChartRenderer> primaryControls;

    /** Chart elements drawn in the first pass and again in the second pass */
    public final ArrayList<ChartRenderer> secondaryControls;

    public final ScopeIndicator xAxis;

    public final ScopeOverlay yAxis;

    /** Called with the clamped x and the y of the listener's e event */
    public Function2<? super Float, ? super Float, Unit> xChangeListener;

    /** Called with the clamped x and the y of the listener's c event */
    public Function2<? super Float, ? super Float, Unit> yChangeListener;

    /** The model used for charting */
    public final MultiValueSeries model;

    /**
     * Both chart lists start empty apart from one ScopeChart added to the primary list, so
     * setModel only reaches a secondary element once something has been added there.
     */
    public ScopeControlPanel(AssetsHolder assetsHolder, MultiValueSeries model) {

        Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");
        this.assetsHolder = assetsHolder;
        this.model = model;

        primaryControls = new ArrayList<>();
        secondaryControls = new ArrayList<>();

        xAxis = new ScopeIndicator(assetsHolder);
        yAxis = new ScopeOverlay(assetsHolder);

        // The default listeners read both floats and return Unit.INSTANCE, so a drag or change does
        // nothing until a caller replaces them.
        xChangeListener = DefaultOnDrag.INSTANCE;
        yChangeListener = DefaultOnChange.INSTANCE;

        RangeSeriesRenderer chart = new RangeSeriesRenderer(assetsHolder);
        chart.series = model;
        primaryControls.add(chart);
        xAxis.multiValueSeries = model;
        yAxis.multiValueSeries = model;

        // x is clamped between a tenth of the width and the full width
        addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // The clamp range follows the current width k; with k = 200, x is held between 20
                // and 200, so x = 5 is passed on as 20.
                yChangeListener.invoke(
                        com.badlogic.gdx.math.MathUtils.clamp(
                                x, getWidth() * 0.1f, getWidth()),
                        y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Same clamp as the c event, but the result goes to xChangeListener instead.
                xChangeListener.invoke(
                        com.badlogic.gdx.math.MathUtils.clamp(
                                x, getWidth() * 0.1f, getWidth()),
                        y);
            }
        });
    }

    /**
     * Modify the chart model
     */
    public void setModel(MultiValueSeries model) {
        ((ChartRenderer) CollectionsKt.first(primaryControls)).setSeries(model);
        if (!secondaryControls.isEmpty()) CollectionsKt.first(secondaryControls).setSeries(model);
        // The axes hold their own series reference and are updated here next to the renderers, so
        // all of them draw the same model.
        xAxis.multiValueSeries = model;
        yAxis.multiValueSeries = model;
    }

    /**
     * Change to a given theme
     */
    public void applyTheme(ChartTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        // Secondary controls and both axes take the theme as well, so no element keeps the old
        // colours.
        for (ChartRenderer item : primaryControls)
            item.setTheme(theme);
        for (ChartRenderer item : secondaryControls)
            item.setTheme(theme);
        xAxis.setTheme(theme);
        yAxis.setTheme(theme);
    }

    /**
     * Copies the panel's position i and j to every chart element and to both axes, so they are
     * drawn at the panel's origin.
     */
    public void refreshLayout() {
        for (ChartRenderer item : primaryControls) {
            item.setX(getX());
            item.setY(getY());
        }
        for (ChartRenderer item : secondaryControls) {
            item.setX(getX());
            item.setY(getY());
        }
        xAxis.offsetX = getX();
        xAxis.baseY = getY();
        yAxis.offsetX = getX();
        yAxis.offsetY = getY();
    }

    @Override
    public void draw(Batch drawBatch, float parentAlpha) {
        SpriteBatch batch = (SpriteBatch) drawBatch;

        // Secondary controls draw their first pass before the primary chart, so the chart and the
        // axes appear over it.
        for (ChartRenderer item : secondaryControls)
            item.draw(batch, ChartContext.FIRST);
        for (ChartRenderer item : primaryControls)
            item.draw(batch, ChartContext.FIRST);

        xAxis.draw(batch, ChartContext.FIRST);
        yAxis.draw(batch, ChartContext.FIRST);

        // Only secondary controls get a second pass, and it comes after the axes, so its output is
        // drawn on top of everything else.
        for (ChartRenderer item : secondaryControls)
            item.draw(batch, ChartContext.SECOND);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        refreshLayout();
    }

    /**
     * Layout is refreshed before y() so position and size both follow the new values in the same
     * call.
     */
    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        refreshLayout();
        sizeChanged();
    }

    @Override
    public final void sizeChanged() {
        // Every element and both axes take the panel's width k and height l.
        for (ChartRenderer item : primaryControls) {
            item.setWidth(getWidth());
            item.setHeight(getHeight());
        }
        for (ChartRenderer item : secondaryControls) {
            item.setWidth(getWidth());
            item.setHeight(getHeight());
        }

        xAxis.width = getWidth();
        xAxis.thickness = getHeight();
        yAxis.plotWidth = getWidth();
        yAxis.markerSize = getHeight();
    }
}
