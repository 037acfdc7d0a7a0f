/*
 * One shared start and end Point2 pair, each point built from Point2.ZERO.
 */
package app.circuit.ui;

import kotlin.Pair;

import geometry.Point2;

public final class SelectionBoundsHolder {
    public static final Pair<Point2, Point2> DEFAULT_POINTS = new Pair<>(new Point2(Point2.ZERO), new Point2(Point2.ZERO));
}
