/*
 * Renders a switch with one common lead and two throw leads, and lets a touch change which throw
 * is connected. initPoints must run first: it builds the three lead points that the outline,
 * terminal and current drawing all index into. Index 0 is the common pivot, and indices 1 and 2
 * pair with terminals 1 and 2. The model's position2 field, 0 or 1, is the shared state: every
 * draw method picks the connected lead as position2 + 1, and toggle advances it.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.DoubleSwitchModel;
import touch.TouchType;
import touch.Touchable;
import app.display.Colors;
import app.display.NumberFormats;
import geometry.Point2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import shapes.ShapeRenderer;
import support.GraphicHelpers;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class DoubleSwitchGraphic extends BaseComponentGraphic<DoubleSwitchModel> implements Touchable {
    /**
     * Lead points built by initPoints. The field is null until then, so drawing before that call
     * throws NullPointerException.
     */
    private List<Point2> leads;
    
    public DoubleSwitchGraphic(DoubleSwitchModel model) {
        super(model);
    }
    
    @Override
    public void initPoints() {
        // Insertion order fixes the index each draw method relies on: the pivot at offset (-32, 0)
        // from the center, then the contacts at (0, 32) and (0, -32).
        leads = new ArrayList<>(3);
        Point2 modelCenter = getModelCenter();
        PointFactory.addOffsetCopyOf(modelCenter, modelCenter, -32, 0, leads);
        modelCenter = getModelCenter();
        GraphicHelpers.addOffsetPoint(modelCenter, modelCenter, 0, 32, leads);
        modelCenter = getModelCenter();
        GraphicHelpers.addOffsetPoint(modelCenter, modelCenter, 0, -32, leads);
    }
    
    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        // Stub lines join each model terminal to its matching lead, so terminal i always connects
        // to leads[i].
        shapeRenderer.drawLine(mModel.terminals[0].position, leads.get(0));
        shapeRenderer.drawLine(mModel.terminals[1].position, leads.get(1));
        shapeRenderer.drawLine(mModel.terminals[2].position, leads.get(2));
        
        // Only the blade takes the switch color, and it is drawn after the stubs. It runs from the
        // pivot to the contact chosen by position2; for example, position2 = 1 draws to leads[2].
        setVoltageColor(shapeRenderer, theme.getSwitchColor());
        shapeRenderer.drawLine(leads.get(0), leads.get(mModel.position2 + 1));
    }
    
    @Override
    public void pipelineDrawTerminal(Batch batch) {
        super.pipelineDrawTerminal(batch);
        
        // The cast assumes the pipeline passes a SpriteBatch; any other Batch fails here with
        // ClassCastException. The current color is saved into tmpColor and restored afterwards, so
        // the neutral tint for the lead dots does not carry into later draws.
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(Colors.NEUTRAL);
        
        for (int i = 0; i < 3; i++) {
            // Each dot is 6 by 6 and shifted back by half its size, so it sits centered on the
            // lead.
            spriteBatch.draw(terminalTexture, leads.get(i).x - 3, leads.get(i).y - 3, 6, 6);
        }
        
        spriteBatch.setColor(tmpColor);
    }
    
    @Override
    public void pipelineDrawCurrent(Batch batch) {
        // Current is animated only along the connected path, in order: terminal 0 to the pivot,
        // the pivot to the selected contact, then that contact out to its terminal. The unselected
        // contact gets no current.
        drawCurrent(batch, mModel.terminals[0].position, leads.get(0), mModel.getValue(), mCurrentCount);
        drawCurrent(batch, leads.get(0), leads.get(mModel.position2 + 1), mModel.getValue(), mCurrentCount);
        drawCurrent(batch, leads.get(mModel.position2 + 1), mModel.terminals[mModel.position2 + 1].position, mModel.getValue(), mCurrentCount);
    }
    
    @Override
    public void toggle(TouchType touchType) {
        // Only TOUCH_UP advances the state; any other touch type leaves the switch unchanged.
        if (touchType == TouchType.TOUCH_UP) {
            // Cycle between the two throw positions
            mModel.position2++;
            // Wraps so position2 stays 0 or 1: from 1 it becomes 2 and is reset to 0, which keeps
            // position2 + 1 a valid lead and terminal index.
            if (mModel.position2 >= 2) {
                mModel.position2 = 0;
            }
        }
    }
    
    @Override
    public String getInfo() {
        clearStringBuilder();
        
        GraphicHelpers.appendInfo(resourceResolver, ComponentType.SWITCH_SPDT, null, stringBuilder, "\n");
        stringBuilder.append("I").append(" = ").append(NumberFormats.formatAmps(mModel.terminals[0].voltage));
        
        return stringBuilder.toString();
    }
    
    //region GraphicsConstraints
    @Override
    public int getCollideWidth() {
        return 96;
    }
    
    @Override
    public int getLabelX(int flags) {
        return (int) getModelCenter().x - 96;
    }
    
    @Override
    public int getLabelY(int flags) {
        return (int) getModelCenter().y - 48;
    }
    
    @Override
    public int getBoundingCenterX() {
        // The lead points span x offsets -32 to 0, and their midpoint is this -16 shift.
        return super.getBoundingCenterX() - 16;
    }
    //endregion
    
    @Override
    public List<Point2> getModifiablePoints() {
        // Returns a new list holding the same Point2 objects as leads. Moving a returned point
        // moves the lead, but adding or removing entries leaves leads intact.
        List<Point2> result = new ArrayList<>();
        result.addAll(leads);
        return result;
    }
}
