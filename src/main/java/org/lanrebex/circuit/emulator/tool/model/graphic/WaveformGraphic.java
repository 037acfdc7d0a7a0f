/*
 * Base drawing for voltage sources: it lays out two leads on the vertical line through the center,
 * draws a wire from each terminal to its lead in that terminal's voltage color, and leaves the
 * symbol between them to drawWaveform in subclasses. getInfo assembles a multi-line readout in the
 * shared string builder, with fields that depend on the source's WaveType. initPoints must fill
 * leads before getModifiablePoints or pipelineDrawOutline read it.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import attribute.AmplitudeProperty;
import attribute.LabelAttribute;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import geometry.Point2;
import shapes.ShapeRenderer;
import app.resource.ComponentModel;
import app.resource.ResourceResolver;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageModel;
import solver.element.WaveType;

public abstract class WaveformGraphic<T extends VoltageModel> extends BaseComponentGraphic<T> {
    private List<Point2> leads;

    public WaveformGraphic(T model) {
        super(model);
    }

    /**
     * Receives the model position truncated to int, and is called after both terminal wires are
     * drawn.
     */
    public abstract void drawWaveform(ShapeRenderer shapeRenderer, int x, int y);

    @Override
    public List<Point2> getModifiablePoints() {
        // Returns a copy holding only the two lead points, not the parent's points, so callers can
        // change the list without touching leads.
        var arrayList = new ArrayList(this.leads.size());
        ((ArrayList) arrayList).addAll(this.leads);
        return arrayList;
    }

    @Override
    public LabelAttribute initLabelAttribute() {
        return new AmplitudeProperty();
    }

    @Override
    public void initPoints() {
        this.leads = new ArrayList(2);
        // DC sources have shorter leads than the other wave types
        if (((VoltageModel) this.mModel).getSourceKind() == WaveType.DC) {
            List<Point2> list = this.leads;
            Point2 modelCenter = getModelCenter();
            // Leads end at center y + 4 and y - 4; other types use 20 either way. Index 0 is the
            // +y lead, wired to terminal 1 in pipelineDrawOutline.
            GeometryUtils.addOffset(modelCenter, modelCenter, 0.0f, 4.0f, list);
            List<Point2> list2 = this.leads;
            Point2 modelCenter2 = getModelCenter();
            GeometryUtils.addOffset(modelCenter2, modelCenter2, 0.0f, -4.0f, list2);
            return;
        }
        List<Point2> list3 = this.leads;
        Point2 modelCenter3 = getModelCenter();
        GeometryUtils.addOffset(modelCenter3, modelCenter3, 0.0f, 20.0f, list3);
        List<Point2> list4 = this.leads;
        Point2 modelCenter4 = getModelCenter();
        GeometryUtils.addOffset(modelCenter4, modelCenter4, 0.0f, -20.0f, list4);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        setVoltageColor(shapeRenderer, ((VoltageModel) this.mModel).getVoltage2(1));
        // Terminal 1 connects to leads index 0 and terminal 0 to index 1, each in the voltage
        // color set just before it.
        shapeRenderer.line(((VoltageModel) this.mModel).terminals[1].position, this.leads.get(0));
        setVoltageColor(shapeRenderer, ((VoltageModel) this.mModel).getVoltage2(0));
        shapeRenderer.line(((VoltageModel) this.mModel).terminals[0].position, this.leads.get(1));
        drawWaveform(shapeRenderer, (int) ((VoltageModel) this.mModel).position.x, (int) ((VoltageModel) this.mModel).position.y);
    }

    @Override
    public String getInfo() {
        // The builder is shared, so it is cleared first or the previous text would carry over.
        clearStringBuilder();
        StringBuilder sb = this.stringBuilder;
        ResourceResolver resourceResolver = this.resourceResolver;
        sb.append(resourceResolver.formatValue(ComponentType.VOLTAGE, ((VoltageModel) this.mModel).getSourceKind()));
        this.stringBuilder.append("\n").append("I = ").append(NumberFormats.format2Unit("A", ((VoltageModel) this.mModel).getValue())).append("\n").append("Vd = ").append(NumberFormats.format2Unit("V", ((VoltageModel) this.mModel).getElectricValue()));
        ComponentModel mModel6 = this.mModel;
        WaveType waveType = WaveType.DC;
        // Frequency, peak voltage, offset or wavelength, and power are added only when the source
        // is neither DC nor VARIABLE; those two stop after the current and voltage lines.
        if (((VoltageModel) mModel6).getSourceKind() != waveType) {
            ComponentModel mModel7 = this.mModel;
            WaveType waveType2 = WaveType.VARIABLE;
            if (((VoltageModel) mModel7).getSourceKind() != waveType2) {
                this.stringBuilder.append("\n").append("f = ").append(NumberFormats.format1Unit("Hz", ((VoltageModel) this.mModel).frequency)).append("\n").append("Vmax = ").append(NumberFormats.format2Unit("V", ((VoltageModel) this.mModel).maxVoltage));
                // Offset and wavelength exclude each other: a nonzero bias shows Voff, otherwise a
                // frequency above 500 Hz shows the wavelength, for example 1000 Hz gives 2.9979E8
                // / 1000 = 299790 m.
                if (((VoltageModel) this.mModel).bias != 0.0d) {
                    this.stringBuilder.append("\n").append("Voff = ").append(NumberFormats.format2Unit("V", ((VoltageModel) this.mModel).bias));
                } else if (((VoltageModel) this.mModel).frequency > 500.0d) {
                    // 2.9979E8 is the speed of light in m/s
                    this.stringBuilder.append("\n").append("wavelength = ").append(NumberFormats.format2Unit("m", 2.9979E8d / ((VoltageModel) this.mModel).frequency));
                }
                this.stringBuilder.append("\n").append("P = ").append(NumberFormats.format2Unit("W", ((VoltageModel) this.mModel).getPower()));
                return this.stringBuilder.toString();
            }
        }
        return this.stringBuilder.toString();
    }
}
