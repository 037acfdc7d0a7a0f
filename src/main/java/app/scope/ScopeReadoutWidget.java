/*
 * On each draw, the widget keeps only the data source's attribute configurations flagged analyze
 * and takes the first one's attribute. For that attribute it refills the reused values list with
 * last, sum, average, median and default value, in that order. It then draws a circle tinted with
 * the data source's color and one centered label per value. The color field serves as scratch
 * storage, so the batch color and the font color are each restored after tinting. The widget's
 * height is fixed once in the constructor from the font's glyph height.
 */
package app.scope;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.display.NumberFormats;
import assets.AssetsHolder;
import scope.Attribute;
import chart.series.Series;
import chart.series.SignalHistory;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import scope.ScopeAttributeConfiguration;
import java.util.ArrayList;

/**
 * A widget that shows five readout values of the analyzed attribute
 */
public final class ScopeReadoutWidget extends com.badlogic.gdx.scenes.scene2d.Actor {

    /** Some data source */
    public final Series dataSource;

    /**
     * Scratch copy of the batch color, and later of the font color, so each can be restored after
     * the data color is applied.
     */
    public final com.badlogic.gdx.graphics.Color color;

    /** The circle region for drawing the data color's indicator */
    public final com.badlogic.gdx.graphics.g2d.TextureRegion circleRegion;

    /**
     * Shared measuring layout; the constructor measures "A" to size the widget, and draw measures
     * each label to center it.
     */
    public final GlyphLayout layout;

    /** The readout font */
    public final com.badlogic.gdx.graphics.g2d.BitmapFont font;

    /**
     * Cleared and refilled on every draw rather than reallocated.
     */
    public final ArrayList<Double> values;

    public ScopeReadoutWidget(SignalHistory dataSource, AssetsHolder assetsHolder) {

        Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");

        this.dataSource = dataSource;

        layout = new GlyphLayout();

        font = assetsHolder.getFont("scope_font.otf");

        values = new ArrayList<>();

        color = new com.badlogic.gdx.graphics.Color();

        circleRegion = assetsHolder.getRegion("scopeDataCircle");

        layout.setText(font, "A");

        // The height follows the font, for example a 12-unit-high "A" gives a height of 30.
        setHeight(layout.height * 2.5f);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {

        Series dataSource = this.dataSource;

        Iterable<ScopeAttributeConfiguration> configurations =
                (Iterable) dataSource.getAttributeValues();
        ArrayList<ScopeAttributeConfiguration> data = new ArrayList<>();
        for (ScopeAttributeConfiguration item : configurations) {
            if (item.analyze) {
                data.add(item);
            }
        }
        // Only configurations flagged analyze are kept, and the readout shows the attribute given
        // by CollectionsKt.Y1 on their list.
        ArrayList<Attribute> config = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (ScopeAttributeConfiguration item : data) {
            config.add(item.attribute);
        }

        Attribute source = (Attribute) CollectionsKt.firstOrNull(config);
        // With no analyzed attribute, draw returns before anything is drawn, not even the circle.
        if (source == null) return;

        ArrayList<Double> values = this.values;
        values.clear();
        values.add(dataSource.getLast(source));
        values.add(dataSource.getSum(source));
        values.add(dataSource.getAverage(source));
        values.add(dataSource.getMedian(source));
        values.add(dataSource.getDefaultValue(source));

        // The width is split into one more step than there are values, so with five values and
        // width 600 the indent is 100 and labels center at x+100 through x+500. The first step
        // holds the circle.
        float indent = getWidth() / (values.size() + 1);

        color.set(batch.getColor());
        batch.setColor(dataSource.getColor());
        // The circle is 0.7 of the height square and starts half a height below y.
        batch.draw(
                circleRegion,
                getX(),
                getY() - 0.5f * getHeight(),
                getHeight() * 0.7f,
                getHeight() * 0.7f);
        batch.setColor(color);

        com.badlogic.gdx.graphics.g2d.BitmapFont font = this.font;

        color.set(font.getColor());
        font.setColor(dataSource.getColor());
        for (int index = 0, size = values.size(); index < size; index++) {
            // NaN values show as "--" instead of a formatted number.
            String value = Double.isNaN(values.get(index).doubleValue()) ?
                    "--" :
                    NumberFormats.formatAuto("", values.get(index).doubleValue());
            GlyphLayout layout = this.layout;

            layout.setText(font, value);

            // Subtracting half the measured width centers each label on its step.
            font.draw(batch, value,
                    (index + 1) * indent + getX() - layout.width * 0.5f,
                    getY());
        }
        // The saved color is written into the font's own color object to restore it.
        font.getColor().set(color);
    }
}
