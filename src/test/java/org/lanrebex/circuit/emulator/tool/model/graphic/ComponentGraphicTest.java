package org.lanrebex.circuit.emulator.tool.model.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.display.CircuitModelFactory;
import geometry.Point2;

import org.junit.Test;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;

/** A component's drawing as the editor makes it: the factory's graphic class for the model, rotated on the canvas. */
public class ComponentGraphicTest {
    @Test
    public void rotateTurnsTerminalsAndTouchArea() throws Exception {
        ResistorModel model = new ResistorModel(512, 512, 0, false);
        Class<?> graphicClass = (Class<?>) CircuitModelFactory.graphicByModel.get(ResistorModel.class);
        BaseComponentGraphic<?> graphic =
                (BaseComponentGraphic<?>) graphicClass.getConstructor(ResistorModel.class).newInstance(model);
        // a new resistor stands upright (the model turns angle 0 into 180)
        assertEquals(new Point2(512, 576), model.terminals[0].position);
        assertTrue(graphic.contains(512, 556));
        assertFalse(graphic.contains(556, 512));

        graphic.rotate(90);

        assertEquals(270, model.getInputCount());
        assertEquals(new Point2(448, 512), model.terminals[0].position);
        assertEquals(new Point2(576, 512), model.terminals[1].position);
        assertTrue(graphic.contains(556, 512));
        assertFalse(graphic.contains(512, 556));
    }
}
