package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import a7.k_2;
import geometry.GeometryUtils;
import attribute.LabelAttribute;
import attribute.ZenerDiode;
import n7.m_2;
import org.lanrebex.circuit.emulator.tool.model.circuit.ZenerModel;
import p7.j_2;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * Zener diode graphic that adds two short plate strokes to the base diode shape.
 */
public final class ZenerGraphic
extends BaseComponentGraphic<ZenerModel> {
    private List<j_2> plate1;
    private List<j_2> plate2;

    public ZenerGraphic(ZenerModel zenerModel) {
        super(zenerModel);
    }

    @Override
    public List<j_2> getModifiablePoints() {
        List<j_2> list = super.getModifiablePoints();
        // plate1 and plate2 are null before initPoints; adding a null here would throw.
        list.addAll(this.plate1);
        list.addAll(this.plate2);
        return list;
    }

    @Override
    public LabelAttribute initLabelAttribute() {
        return new ZenerDiode();
    }

    @Override
    public void initPoints() {
        super.initPoints();
        ArrayList<j_2> list = new ArrayList<j_2>();
        this.plate1 = list;
        j_2 center = this.getModelCenter();
        // plate1 runs from (-24, 0) to (-16, 16). The same call that adds its end point also
        // creates plate2 starting at (16, 16), which ends at (24, 32).
        PointFactory.addOffsetCopyOf(center, center, -24.0f, 0.0f, list);
        List<j_2> plate = this.plate1;
        center = this.getModelCenter();
        ArrayList secondPlate = k_2.z(center, center, -16.0f, 16.0f, plate);
        this.plate2 = secondPlate;
        center = this.getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, 16.0f, 16.0f, secondPlate);
        plate = this.plate2;
        center = this.getModelCenter();
        GeometryUtils.addOffsetPoint(center, center, 24.0f, 32.0f, plate);
    }

    @Override
    public void pipelineDrawOutline(m_2 shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // Both plates take terminal 1's voltage color and are drawn over the base outline.
        this.setVoltageColor(shapeRenderer, this.getVoltageColor(this.mModel.getTerminalVoltage(1)));
        shapeRenderer.p(this.plate1.get(0), this.plate1.get(1));
        shapeRenderer.p(this.plate2.get(0), this.plate2.get(1));
    }
}
