/*
 * Draws a wire as a line between its two terminals, colored by voltage, plus an optional current
 * reading rotated to run along the wire with an arrow for direction. Terminal positions are
 * cached, and when they move the outline pass recomputes the scope size, wire angle, model center
 * and bounds. contains then hit-tests by rotating the query point into the wire's frame using that
 * angle and center. initPoints must run before the first outline draw, since it creates the cache.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import app.display.NumberFormats;
import helpers.DialogUtils;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Rectangle;
import geometry.Point2;
import geometry.GeometryUtils;

public final class WireGraphic extends BaseComponentGraphic<WireModel> {

    private final Matrix4 originalMatrix = new Matrix4();
    /**
     * Reused every frame for the label's rotation and translation, while originalMatrix keeps the
     * batch transform so it can be restored.
     */
    private final Matrix4 fontMatrix = new Matrix4();

    private List<Point2> terminalPositions;
    /**
     * Wire direction in degrees plus 90, used as the scope angle and to undo the rotation in
     * contains.
     */
    private float wireAngle;
    private int scopeWidth;
    private int scopeHeight;

    /**
     * A value within 1e-13 of zero gets no arrow. With a at x 0, b at x 100 and a positive
     * current, » is appended after the amps. If a lies right of b, « is prepended instead, and a
     * negative value swaps the sides.
     */
    private String buildCurrentText(final Point2 a, final Point2 b) {
        final boolean reverseCurrent = a.x > b.x;
        final boolean postive = mModel.getValue() > 1e-13;
        final boolean negative = mModel.getValue() < -1e-13;
        clearStringBuilder();
        if (postive && (reverseCurrent) || (negative && !reverseCurrent)) {
            stringBuilder.append("\u00AB").append("  ");
        }
        final String curText = NumberFormats.formatAmps(mModel.getValue());
        stringBuilder.append(curText);
        if (negative && (reverseCurrent) || (postive && !reverseCurrent)) {
            stringBuilder.append("  ").append("\u00BB");
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean contains(final float x, final float y) {
        // Rotating the query point and both terminals about the model position by minus the wire
        // angle, truncated to whole degrees, lines the wire up so that a plain rectangle test
        // works.
        final Point2 point2 = new Point2(x, y);
        final Point2 rotatePoint = DialogUtils.rotatePoint(point2, mModel.position, (int) -wireAngle);
        Point2 terminal0 = mModel.terminals[0].position;
        terminal0 = GeometryUtils.duplicate(terminal0, terminal0);
        final Point2 terminal00 = DialogUtils.rotatePoint(terminal0, mModel.position, (int) -wireAngle);
        Point2 terminal1 = mModel.terminals[1].position;
        terminal1 = GeometryUtils.duplicate(terminal1, terminal1);
        final Point2 terminal10 = DialogUtils.rotatePoint(terminal1, mModel.position, (int) -wireAngle);
        // The strip is 32 wide, centered on terminal 1's x, and runs from 8 past terminal 1 to 8
        // short of terminal 0: with those at y 0 and 100 it spans y 8 to 92.
        final float scx = terminal10.x - 32 / 2f;
        final float scy = terminal10.y + (16 / 2f);
        final float scWidth = 32;
        final float scHeight = terminal00.y - terminal10.y - 16;
        final Rectangle bounds = new Rectangle(scx, scy, scWidth, scHeight);
        return bounds.contains(rotatePoint.x, rotatePoint.y);
    }

    private boolean isPositionChanged() {
        return !terminalPositions.get(0).equals(getModel().terminals[0].position) ||
                !terminalPositions.get(1).equals(getModel().terminals[1].position);
    }

    @Override
    public void pipelineDrawEffect(final Batch batch) {
        if (mModel.showCurrent) {
            final String current = buildCurrentText(mModel.terminals[0].position, mModel.terminals[1].position);
            glyphLayout.setText(labelFont, current);
            final int textWidth = (int) glyphLayout.width;
            final Point2 a = mModel.terminals[0].position;
            final Point2 b = mModel.terminals[1].position;
            // atan of the slope keeps the angle between -90 and 90 degrees whatever the terminal
            // order; 57.295776 is 180 over pi.
            final float angle = (float) Math.atan((b.y - a.y) / (b.x - a.x)) * 57.295776f;
            // The offsets interpolate linearly in the angle rather than using sine and cosine: the
            // text start moves back half the text width along the wire, and the arrow part moves
            // 16 units across it. At 45 degrees with text 100 wide, the point offset is (-25, 25)
            // and the arrow offset is (8, -8).
            float offsetPointX = -(1 - (float) Math.abs(angle) / 90) * textWidth / 2;
            float offsetPointY = ((float) Math.abs(angle) / 90) * textWidth / 2;
            float offsetArrowX = ((float) Math.abs(angle) / 90) * 32 / 2;
            float offsetArrowY = -(1 - (float) Math.abs(angle) / 90) * 32 / 2;

            // True when the wire rises with x. In that case the point's y offset is negated,
            // otherwise the arrow's x offset is, so the 45-degree rising example gives a point
            // offset of (-25, -25).
            if (a.x <= b.x ? !(a.y >= b.y) : a.y >= b.y) {
                offsetPointY = -offsetPointY;
            } else {
                offsetArrowX = -offsetArrowX;
            }

            final float fx = getModelCenter().x + offsetPointX + offsetArrowX;
            final float fy = getModelCenter().y + offsetPointY + offsetArrowY;
            final float fz = 0;

            // rotate the label around the z axis by the wire angle
            if (angle == 0) {
                fontMatrix.idt();
            } else {
                final Quaternion rotation = new Quaternion();
                final float radians = angle * 0.017453292f;
                final float axisLength = (float) Math.sqrt(1.0f);
                if (axisLength == 0) {
                    rotation.x = 0;
                    rotation.y = 0;
                    rotation.z = 0;
                    rotation.w = 1;
                } else {
                    final float inverseLength = 1.0f / axisLength;
                    // Wraps the angle into 0 to 2π and halves it. About the unit z axis the
                    // quaternion is (0, 0, sin h, cos h), so 30 degrees gives h = 15 and roughly
                    // (0, 0, 0.259, 0.966).
                    final double halfAngle = (radians < 0 ? 6.2831855f - -radians % 6.2831855f : radians % 6.2831855f) / 2.0f;
                    final float sin = (float) Math.sin(halfAngle);
                    final float cos = (float) Math.cos(halfAngle);
                    final float rotationXy = inverseLength * 0.0f * sin;
                    final float rotationZ = inverseLength * 1.0f * sin;
                    rotation.x = rotationXy;
                    rotation.y = rotationXy;
                    rotation.z = rotationZ;
                    rotation.w = cos;
                    final float lengthSquared = cos * cos + (rotationZ * rotationZ + (rotationXy * rotationXy + rotationXy * rotationXy));
                    if (lengthSquared != 0 && !MathUtils.isEqual(lengthSquared, 1.0f)) {
                        final float length = (float) Math.sqrt(lengthSquared);
                        rotation.w /= length;
                        rotation.x /= length;
                        rotation.y /= length;
                        rotation.z /= length;
                    }
                }
                final float qx = rotation.x;
                final float qy = rotation.y;
                final float qz = rotation.z;
                final float qw = rotation.w;
                final float x2 = qx * 2.0f;
                final float y2 = qy * 2.0f;
                final float z2 = 2.0f * qz;
                final float wx = qw * x2;
                final float wy = qw * y2;
                final float wz = qw * z2;
                final float xx = x2 * qx;
                final float xy = qx * y2;
                final float xz = qx * z2;
                final float yy = y2 * qy;
                final float yz = qy * z2;
                final float zz = qz * z2;
                // Quaternion-to-matrix conversion into Matrix4's column-major array. Slots 12 to
                // 14 hold the translation and are zeroed here so that the += below starts from the
                // origin.
                final float[] values = fontMatrix.val;
                values[0] = 1.0f - (yy + zz);
                values[4] = xy - wz;
                values[8] = xz + wy;
                values[12] = 0.0f;
                values[1] = xy + wz;
                values[5] = 1.0f - (zz + xx);
                values[9] = yz - wx;
                values[13] = 0.0f;
                values[2] = xz - wy;
                values[6] = yz + wx;
                values[10] = 1.0f - (xx + yy);
                values[14] = 0.0f;
                values[3] = 0.0f;
                values[7] = 0.0f;
                values[11] = 0.0f;
                values[15] = 1.0f;
            }
            // move the label next to the wire
            final float[] translation = fontMatrix.val;
            translation[12] += fx;
            translation[13] += fy;
            translation[14] += fz;

            // The batch must be a SpriteBatch or the cast throws. Its transform is swapped for
            // fontMatrix while the text is drawn at (0, 0), then restored, so later draws in the
            // batch are not rotated.
            final SpriteBatch spriteBatch = (SpriteBatch) batch;
            originalMatrix.set(spriteBatch.getTransformMatrix());
            spriteBatch.setTransformMatrix(fontMatrix);
            labelFont.setColor(theme.getFontColor());
            labelFont.draw(batch, current, 0, 0);
            spriteBatch.setTransformMatrix(originalMatrix);
        }
    }

    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        setVoltageColor(shapeRenderer, mModel.getVoltage2(0));
        shapeRenderer.line(mModel.terminals[0].position, mModel.terminals[1].position);
        // Derived state is refreshed lazily here, so after a terminal moves it catches up on the
        // next outline pass; the center is moved before calculateBounding runs.
        if (isPositionChanged()) {
            terminalPositions.set(0, new Point2(getModel().terminals[0].position));
            terminalPositions.set(1, new Point2(getModel().terminals[1].position));
            computeScopeWidthAndHeight();
            computeWireAngle();
            computeNewCenter();
            calculateBounding();
        }
    }

    private void computeScopeWidthAndHeight() {
        scopeWidth = 32;
        // Wire length truncated to int: terminals at (0, 0) and (30, 40) give 50.
        scopeHeight = (int) Math.sqrt(Math.pow(mModel.terminals[1].position.x - mModel.terminals[0].position.x, 2) +
                Math.pow(mModel.terminals[1].position.y - mModel.terminals[0].position.y, 2));
    }

    private void computeWireAngle() {
        // Unlike the atan in pipelineDrawEffect, atan2 keeps the full direction: a wire from left
        // to right gives 90, and one from bottom to top (dy > 0) gives 180.
        wireAngle = (float) Math.toDegrees(Math.atan2(mModel.terminals[1].position.y - mModel.terminals[0].position.y,
                mModel.terminals[1].position.x - mModel.terminals[0].position.x)) + 90;
    }

    private void computeNewCenter() {
        // Each coordinate is truncated before taking the integer midpoint, so x values 3.7 and
        // 10.2 give (3 + 10) / 2 = 6; contains rotates around this position.
        final int newCenterX = ((int) mModel.terminals[0].position.x + (int) mModel.terminals[1].position.x) / 2;
        final int newCenterY = ((int) mModel.terminals[0].position.y + (int) mModel.terminals[1].position.y) / 2;
        mModel.position.x = newCenterX;
        mModel.position.y = newCenterY;
    }

    @Override
    public int getScopeWidth() {
        return scopeWidth;
    }

    @Override
    public int getScopeHeight() {
        return scopeHeight;
    }

    @Override
    public float getScopeAngle() {
        return wireAngle;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        computeScopeWidthAndHeight();
        computeWireAngle();
        terminalPositions = new ArrayList<>(2);
        terminalPositions.add(new Point2(getModel().terminals[0].position));
        terminalPositions.add(new Point2(getModel().terminals[1].position));
    }

    public WireGraphic(final WireModel model) {
        super(model);
    }

    @Override
    public int getWidth() {
        final Point2 a = mModel.terminals[0].position;
        final Point2 b = mModel.terminals[1].position;
        // Width is 80% of the horizontal span, at least 32: x 0 and 100 give 80, while x 0 and 20
        // give 16, which is raised to 32. getHeight applies the same rule vertically.
        int width = Float.compare(a.x, b.x) == 0 ? 32 : a.x < b.x ? (int) ((b.x - a.x) * .8f) : (int) ((a.x - b.x) * .8f);
        width = width >= 32 ? width : 32;
        return width;
    }

    @Override
    public int getHeight() {
        final Point2 a = mModel.terminals[0].position;
        final Point2 b = mModel.terminals[1].position;
        int height = Float.compare(a.y, b.y) == 0 ? 32 : a.y < b.y ? (int) ((b.y - a.y) * .8f) : (int) ((a.y - b.y) * .8f);
        height = height >= 32 ? height : 32;
        return height;
    }

    @Override
    public String getInfo() {
        clearStringBuilder();
        // component type
        GeometryUtils.appendInfoHeader(resourceResolver, ComponentType.WIRE, null, stringBuilder, "\n");
        // current and voltage
        stringBuilder.append("I").append(" = ").append(NumberFormats.formatAmps(mModel.getValue())).append("\n");
        stringBuilder.append("V").append(" = ").append(NumberFormats.formatAuto("V", mModel.getElectricValue()));
        // The R line formats getWireLength() with the ohm sign and appears only when hasCurrent is
        // set and that length is positive; otherwise the expression gives -1 and fails the test.
        if ((mModel.hasCurrent ? mModel.getWireLength() : -1) > 0) {
            stringBuilder.append("\n").append("R").append(" = ")
                    .append(NumberFormats.format2Unit("\u03A9", mModel.hasCurrent ? mModel.getWireLength() : -1));
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean canRotate() {
        // This flag and the four below turn off rotation, labels, dragging, value display and
        // collision, and the wire's position and angle follow its terminals instead.
        return false;
    }

    @Override
    public boolean canShowLabel() {
        return false;
    }

    @Override
    public boolean canDrag() {
        return false;
    }

    @Override
    public boolean canShowValue() {
        return false;
    }

    @Override
    public boolean canCollide() {
        return false;
    }
}
