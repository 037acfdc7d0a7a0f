package app.chart2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import assets.HeadlessGdx;
import chart.ChartContext;
import chart.series.MultiValueSeries;
import chart.series.SignalHistory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import graphics.Color2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import scope.Attribute;
import scope.LineSize;
import scope.ScopeAttributeConfiguration;

public class RangeSeriesRendererTest {

    /** Keeps what the renderer hands the batch: the trace's quads and the marker's place. */
    static final class RecordingBatch extends SpriteBatch {
        final List<float[]> quads = new ArrayList<>();
        final List<float[]> regions = new ArrayList<>();

        @Override
        public void draw(Texture texture, float[] vertices, int offset, int count) {
            float[] quad = new float[count];
            System.arraycopy(vertices, offset, quad, 0, count);
            quads.add(quad);
        }

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            regions.add(new float[]{x, y, width, height});
        }
    }

    /** The graph drawn in a band 100 wide and 40 high at (10, 20). */
    private static RecordingBatch draw(MultiValueSeries graph) {
        RangeSeriesRenderer renderer = new RangeSeriesRenderer(HeadlessGdx.assets());
        renderer.setSeries(graph);
        renderer.setX(10);
        renderer.setWidth(100);
        renderer.setY(20);
        renderer.setHeight(40);
        RecordingBatch batch = new RecordingBatch();
        renderer.draw(batch, ChartContext.FIRST);
        return batch;
    }

    @Test
    public void theScopeDrawsTheTraceOfAVoltageFromTheNewestSampleLeftwards() {
        ResistorModel model = new ResistorModel(0, 0, 0, false);
        SignalHistory history = new SignalHistory(model, Color2.RED.copy());
        MultiValueSeries graph = new MultiValueSeries();
        graph.seriesList.add(history);
        // the first sample (0 V) is taken when the attributes are set
        graph.setAttributes(Collections.singletonList(
                new ScopeAttributeConfiguration(Attribute.VOLTAGE, true, false, 0, 0, LineSize.SMALL, 1f)));
        for (int volts = 1; volts <= 4; volts++) {
            model.getTerminalNodes()[0].voltage = volts;
            graph.recalculateBounds();
        }
        RecordingBatch batch = draw(graph);

        // five samples give four segments, one quad each, tinted with the series' colour
        assertEquals(4, batch.quads.size());
        float red = Color.RED.toFloatBits();
        for (float[] quad : batch.quads) {
            assertEquals(20, quad.length);
            assertEquals(red, quad[2], 0f);
        }
        // the newest sample (the maximum, 4 V) is at the right edge on top of the band,
        // the oldest (the minimum, 0 V) 4 steps (of 100 / 5) to the left at its bottom
        float[] newest = batch.quads.get(0);
        assertEquals(110, (newest[0] + newest[5]) / 2, 1e-3);
        assertEquals(60, (newest[1] + newest[6]) / 2, 1e-3);
        float[] oldest = batch.quads.get(3);
        assertEquals(30, (oldest[10] + oldest[15]) / 2, 1e-3);
        assertEquals(20, (oldest[11] + oldest[16]) / 2, 1e-3);
        // each quad is as wide as the line size across the segment
        float across = (float) Math.hypot(newest[0] - newest[5], newest[1] - newest[6]);
        assertEquals(2 * LineSize.SMALL.getWidth(), across, 1e-3);
        // the marker circle sits on the newest sample
        assertEquals(1, batch.regions.size());
        assertTrue(batch.regions.get(0)[0] == 102 && batch.regions.get(0)[1] == 52);
        // the batch gets its colour (white as made) back
        assertEquals(Color.WHITE, batch.getColor());
    }

    @Test
    public void aSteadyValueIsOneLevelLineAcrossTheBand() {
        ResistorModel model = new ResistorModel(0, 0, 0, false);
        model.getTerminalNodes()[0].voltage = 3;
        MultiValueSeries graph = new MultiValueSeries();
        graph.seriesList.add(new SignalHistory(model, Color2.BLUE.copy()));
        graph.setAttributes(Collections.singletonList(
                new ScopeAttributeConfiguration(Attribute.VOLTAGE, true, false, 0, 0, LineSize.SMALL, 1f)));
        graph.recalculateBounds();
        RecordingBatch batch = draw(graph);

        // no polyline: one line region the whole width, at the value's own level (3 / 3 -> top)
        // and the marker on it
        assertEquals(0, batch.quads.size());
        assertEquals(2, batch.regions.size());
        float[] line = batch.regions.get(0);
        assertEquals(10, line[0], 0f);
        assertEquals(100, line[2], 0f);
        assertEquals(60 - LineSize.SMALL.getWidth() / 2, line[1], 1e-3);
    }

    @Test
    public void aSteadyVoltageKeepsItsLevelWhileTheCurrentVaries() {
        ResistorModel model = new ResistorModel(0, 0, 0, false);
        model.getTerminalNodes()[0].voltage = 3;
        MultiValueSeries graph = new MultiValueSeries();
        graph.seriesList.add(new SignalHistory(model, Color2.BLUE.copy()));
        graph.setAttributes(Arrays.asList(
                new ScopeAttributeConfiguration(Attribute.VOLTAGE, true, false, 0, 0, LineSize.SMALL, 1f),
                new ScopeAttributeConfiguration(Attribute.CURRENT, true, false, 0, 0, LineSize.SMALL, 1f)));
        model.getTerminalNodes()[0].current = 1;
        graph.recalculateBounds();
        RecordingBatch batch = draw(graph);

        // the voltage's level line is drawn first, at its own level (3 / 3 -> top)
        assertEquals(60 - LineSize.SMALL.getWidth() / 2, batch.regions.get(0)[1], 1e-3);
    }

    @Test
    public void aConfiguredRangeSetsTheScale() {
        ResistorModel model = new ResistorModel(0, 0, 0, false);
        model.getTerminalNodes()[0].voltage = 3;
        MultiValueSeries graph = new MultiValueSeries();
        graph.seriesList.add(new SignalHistory(model, Color2.BLUE.copy()));
        graph.setAttributes(Collections.singletonList(
                new ScopeAttributeConfiguration(Attribute.VOLTAGE, true, false, 5, -5, LineSize.SMALL, 1f)));
        graph.recalculateBounds();
        RecordingBatch batch = draw(graph);

        // 3 V in -5..5 V is 0.6 of the half band above the middle: 40 + 0.6 * 20
        assertEquals(52 - LineSize.SMALL.getWidth() / 2, batch.regions.get(0)[1], 1e-3);
    }
}
