package vellalor.datastore.preferences.protobuf;

import static org.junit.Assert.assertEquals;

import geometry.Point2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PointFactoryTest {

    @Test
    public void outlinePointsAreMovedCopiesOfTheCenterWhichStaysPut() {
        // As a graphic builds its lead and body points around the model centre.
        Point2 center = new Point2(64f, 32f);
        List<Point2> leads = new ArrayList<>();

        PointFactory.addOffset(center, center, -16f, 0f, leads);
        PointFactory.addPoint(center, 16f, 8f, leads);
        Point2 circle = PointFactory.offset(center, center, 0f, 24f);

        assertEquals(new Point2(48f, 32f), leads.get(0));
        assertEquals(new Point2(80f, 40f), leads.get(1));
        assertEquals(new Point2(64f, 56f), circle);
        assertEquals(new Point2(64f, 32f), center);
    }

    @Test
    public void valueLineCarriesTheFormattedValueAndSeparator() {
        StringBuilder text = new StringBuilder();

        // As an inductor graphic lists its values: the prefix follows the magnitude.
        PointFactory.appendVoltage("H", 0.0047, text, "\n");
        PointFactory.appendUnitValue("A", 2.5, text, "\n");

        assertEquals("4.7 mH\n2.5 A\n", text.toString());
    }
}
