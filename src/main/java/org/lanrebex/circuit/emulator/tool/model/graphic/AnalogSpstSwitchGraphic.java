/*
 * Draws a three-terminal single-pole switch for the AnalogSpstSwitchModel. initPoints builds three
 * lead points and three blade points around the model center. The draw methods and
 * getModifiablePoints read those fields, so initPoints must run before any of them.
 * pipelineDrawOutline colors each terminal wire by that terminal's voltage and picks the blade's
 * far end from the model's closed flag. The same flag gates current drawing and chooses the state
 * tag in getInfo.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.display.NumberFormats;
import geometry.Point2;
import graphics.Color2;
import helpers.PointLists;
import org.lanrebex.circuit.emulator.tool.model.circuit.AnalogSpstSwitchModel;
import vellalor.datastore.preferences.protobuf.PointFactory;
import shapes.ShapeRenderer;

public final class AnalogSpstSwitchGraphic extends BaseComponentGraphic<AnalogSpstSwitchModel> {
    /**
     * Indices 0, 1 and 2 are wired to terminals 1, 0 and 2 in pipelineDrawOutline, and only
     * indices 0 and 1 get terminal squares.
     */
    private List<Point2> leads;
    private Point2 switchStart;
    private Point2 switchEndOpen;
    private Point2 switchEndShorted;

    public AnalogSpstSwitchGraphic(AnalogSpstSwitchModel model) {
        super(model);
    }

    @Override
    public int getLabelX(int textWidth){
        // When rotated, the text ends 32 units left of center: a center.x of 200 and a width of 40
        // give x = 128.
        if(isRotated()) return (int) (getModelCenter().x - 32 - textWidth);
        return super.getLabelX(textWidth);
    }

    @Override
    public int getLabelY(int textHeight){
        // textHeight / 2 is integer division, so a center.y of 100 and a height of 15 give 100 -
        // 32 - 7 = 61.
        return (int) (getModelCenter().y - 32 - textHeight / 2);
    }

    @Override
    public List<Point2> getModifiablePoints(){
        // The copy lets callers add to the result without changing leads, but the Point2 objects
        // in it are the same instances the graphic draws with.
        List<Point2> points = new ArrayList<>(leads);
        points.add(switchStart);
        points.add(switchEndOpen);
        points.add(switchEndShorted);
        return points;
    }

    @Override
    public void initPoints(){
        leads = new ArrayList<>();
        Point2 center = getModelCenter();
        // The draw methods read leads by index 0 to 2, so the order of these additions fixes which
        // terminal each lead belongs to.
        PointFactory.addOffsetPoint(center, center, 0.0F, 20.0F, leads);
        center = getModelCenter();
        PointLists.addRotatedPoint(center, center, 0.0F, -20.0F, leads);
        // The third lead is a copy of the center, and the zero offset leaves it there.
        Point2 middle = new Point2(getModelCenter());
        middle.add(0.0F, 0.0F);
        leads.add(middle);
        center = getModelCenter();
        switchStart = new Point2(PointFactory.offsetPoint(center, center, 1.0F, 20.0F));
        center = getModelCenter();
        switchEndShorted = new Point2(PointFactory.offsetPoint(center, center, 1.0F, -20.0F));
        center = getModelCenter();
        // The open end sits off the axis at (16, -16), while the shorted end at (1, -20) lies in
        // line with the start at (1, 20).
        switchEndOpen = new Point2(PointFactory.offsetPoint(center, center, 16.0F, -16.0F));
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer){
        Color2 color0 = getVoltageColor(mModel.getVoltage2(0));
        Color2 color1 = getVoltageColor(mModel.getVoltage2(1));
        Color2 color2 = getVoltageColor(mModel.getVoltage2(2));
        setVoltageColor(shapeRenderer, color1);
        shapeRenderer.drawLine(mModel.terminals[1].point, leads.get(0));
        setVoltageColor(shapeRenderer, color0);
        shapeRenderer.drawLine(mModel.terminals[0].point, leads.get(1));
        setVoltageColor(shapeRenderer, color2);
        shapeRenderer.drawLine(mModel.terminals[2].point, leads.get(2));
        // The blade uses the theme's switch color rather than a voltage color, and its far end
        // depends on closed.
        setVoltageColor(shapeRenderer, theme.getSwitchColor());
        if(mModel.closed){
            shapeRenderer.drawLine(switchStart, switchEndOpen);
        }else{
            shapeRenderer.drawLine(switchStart, switchEndShorted);
        }
    }

    @Override
    public void pipelineDrawCurrent(Batch batch){
        // The base class draws current only while closed is false.
        if(!mModel.closed) super.pipelineDrawCurrent(batch);
    }

    @Override
    public void pipelineDrawTerminal(Batch batch){
        super.pipelineDrawTerminal(batch);
        Batch coloredBatch = batch;
        // The batch color is saved in tmpColor and restored afterward, so later batch draws are
        // not tinted with the switch color.
        tmpColor.set(coloredBatch.getColor());
        coloredBatch.setColor(theme.getSwitchColor());
        // Each 6x6 square is shifted by 3, half its size, so it is centered on the lead point.
        coloredBatch.draw(terminalTexture, leads.get(0).x - 3, leads.get(0).y - 3, 6.0F, 6.0F);
        coloredBatch.draw(terminalTexture, leads.get(1).x - 3, leads.get(1).y - 3, 6.0F, 6.0F);
        coloredBatch.setColor(tmpColor);
    }

    @Override
    public String getInfo(){
        clearStringBuilder();
        stringBuilder.append(resourceResolver.formatValue(mModel.getNameResource(), null)).append(" ");
        // The text is the name, then "[O]" when closed is false, and then a newline with "I = "
        // and the formatted amps of getValue().
        stringBuilder.append(mModel.closed ? "[S]" : "[O]");
        stringBuilder.append("\n").append("I = ").append(NumberFormats.formatAmps(mModel.getValue()));
        return stringBuilder.toString();
    }
}
