/*
 * Two constant three-point triangles, mirror images across the y axis: rightPoints has its tip at
 * (64, 0), leftPoints at (-64, 0), and both have bases spanning y -16 to 16 at x ±32.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import kotlin.collections.CollectionsKt;

import java.util.List;

import geometry.Point2;

public final class TriangleShapes {
    public static final List<Point2> rightPoints;
    public static final List<Point2> leftPoints;

    static {
        rightPoints = CollectionsKt.listOf(new Point2[]{new Point2(32.0f, -16.0f), new Point2(64.0f, 0.0f), new Point2(32.0f, 16.0f)});
        leftPoints = CollectionsKt.listOf(new Point2[]{new Point2(-32.0f, -16.0f), new Point2(-64.0f, 0.0f), new Point2(-32.0f, 16.0f)});
    }
}
