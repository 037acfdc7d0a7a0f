/*
 * Draws a wobbulator as a circle holding a sine-shaped sign whose width shrinks as the model
 * frequency nears its maximum, plus a lead to terminal 0. initPoints sets the lead and creates the
 * sign list, and it must run before drawing because updateSign clears that list.
 * pipelineDrawOutline rebuilds the sign on every pass so it tracks frequency changes. getInfo
 * writes name, current, voltage, frequency range and sweep time into the shared stringBuilder.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import attribute.FrequencyComponent;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import naming.NameFormatter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.WobbulatorModel;
import shapes.ShapeRenderer;
import units.UnitFormatter;
import graphics.ValueFormatter;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * graphical representation of wobbulator
 */
public final class WobbulatorGraphic extends BaseComponentGraphic<WobbulatorModel> {
    public WobbulatorGraphic(WobbulatorModel model) {
        super(model);
    }

    /**
     * 引线
     */
    private Point2 lead;
    /**
     * 波形符号
     */
    private List<Point2> voltageSign;

    @Override
    public List<Point2> getModifiablePoints() {
        List<Point2> list=new ArrayList<>();
        list.add(lead);
        list.addAll(voltageSign);
        return list;
    }

    @Override
    public String getInfo() {
        // The returned text is discarded; the lines below are appended to the inherited
        // stringBuilder, which is what gets returned.
        super.getInfo();
        StringBuilder stringBuilder=this.stringBuilder;

        NameFormatter.appendName(resourceResolver, ComponentType.WOBBULATOR, null,stringBuilder,"\n");
        stringBuilder.append("I = ").append(UnitFormatter.format2Unit("A",mModel.getValue())).append("\n");
        stringBuilder.append("V = ").append(UnitFormatter.format2Unit("V",mModel.getElectricValue())).append("\n");
        stringBuilder.append("fmax = ");
        ValueFormatter.appendValue("Hz",((WobbulatorModel)mModel).maxFrequency,stringBuilder,"\n");
        stringBuilder.append("fmin = ");
        ValueFormatter.appendValue("Hz",((WobbulatorModel)mModel).minFrequency,stringBuilder,"\n");
        stringBuilder.append("t = ").append(UnitFormatter.formatAuto("s",((WobbulatorModel)mModel).sweepTime));
        return stringBuilder.toString();
    }

    @Override
    public void initPoints() {
        Point2 center=getModelCenter();
        // The lead is fixed here, while the sign is rebuilt by updateSign on each outline draw.
        lead= PointFactory.createLead(center,center,0,-20);

        voltageSign=new ArrayList<>();
        updateSign();
    }

    @Override
    public void pipelineDrawCurrent(Batch batch) {
        drawCurrent(batch, lead,
                ((WobbulatorModel)mModel).terminals[0].point,
                mModel.getValue(),
                mCurrentCount);
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        shapeRenderer.circle(getModelCenter().x,getModelCenter().y,21.333334f);
        // Rebuilt before drawing so the sign width reflects the current frequency.
        updateSign();
        for (int i = 0,len=voltageSign.size()-1; i <len ; i++) {
            shapeRenderer.drawLine(voltageSign.get(i),voltageSign.get(i+1));
        }

        //画圆
        shapeRenderer.circle(getModelCenter().x,getModelCenter().y,21.333334f);
        WobbulatorModel model = getModel();
        // The lead colour follows terminal 0's current and is set before that segment is drawn.
        setVoltageColor(shapeRenderer, model.terminals[0].current);
        shapeRenderer.drawLine(lead, model.terminals[0].point);
    }

    @Override
    public FrequencyComponent initLabelAttribute() {
        return new FrequencyComponent();
    }

    private void updateSign(){
        voltageSign.clear();
        // ratio = 1 - f/fmax, kept within 0.3 to 1: f=0 gives 1, f=fmax/2 gives 0.5, and any f of
        // 0.7·fmax or more gives 0.3.
        double ratio=MathUtils.clamp(1-((WobbulatorModel)mModel).frequency/((WobbulatorModel)mModel).maxFrequency,0.3,1.0);
        int x=(int) ((WobbulatorModel)mModel).position.x;
        int y=(int) ((WobbulatorModel)mModel).position.y;
        // Half-width in pixels: ratio 1 gives 16 (32 points), 0.5 gives 8, and 0.3 gives 4.8,
        // truncated to 4.
        int mxWidth=(int)(16*ratio);
        for (int i = -mxWidth; i < mxWidth ; i++) {
            // One full sine period spans -mxWidth..mxWidth with amplitude 6.4, truncated; with
            // mxWidth=8 and i=-4, sin(-π/2)·6.4 = -6.4, giving -6.
            int delta=(int)(Math.sin(i*Math.PI/mxWidth)*0.8*8);
            voltageSign.add(new Point2(x+i,delta+y));
        }
    }
}
