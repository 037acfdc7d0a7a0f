/*
 * Drawing and colour helpers for a libGDX scene, plus a search for a free spot to place a
 * component. layoutComponents starts findPlacement at SECTOR_0; findPlacement walks a grid across
 * that sector, testing a candidate rectangle against the collidable components and the allowed
 * area, then recurses into later ComponentGraphic constants until UNKNOWN. drawGradientCircle
 * feeds vertex pairs straight into the shape renderer's immediate-mode renderer. The colour
 * helpers mix two colours by a fraction or a percentage, or map a light wavelength to RGB.
 */
package app.display;

import kotlin.Pair;

import app.resource.ComponentView;

import java.util.ArrayList;
import java.util.Iterator;

public final class GraphicsUtils {
    public static final float[] zeros = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};

    /**
     * Draws half a circle: segments steps of pi/segments each, starting at startDegrees, as one
     * pair of vertices per step. With radius 8 the cube root is 2, giving 6 segments of 30
     * degrees, and the colour switches to color2 at segment 3. A radius below 1/27 gives zero
     * segments and throws.
     */
    public static final void drawGradientCircle(shapes.ShapeRenderer shapeRenderer, float x, float y, float radius, float startDegrees, com.badlogic.gdx.graphics.Color color1, com.badlogic.gdx.graphics.Color color2) {
        // segment count grows with the cube root of the radius
        int segments = (int) ((float) Math.cbrt(radius) * 6.0F * 0.5F);
        if (segments <= 0) {
            throw new IllegalArgumentException("segments must be > 0.");
        }
        float colorBits = color1.toFloatBits();
        float step = 3.1415927f / segments;
        float cos = com.badlogic.gdx.math.MathUtils.cos(step);
        float sin = com.badlogic.gdx.math.MathUtils.sin(step);
        // Degrees to radians; the starting offset is the point on the circle at that angle
        // relative to the centre.
        float startRadians = startDegrees * 0.017453292f;
        float offsetX = com.badlogic.gdx.math.MathUtils.cos(startRadians) * radius;
        float offsetY = com.badlogic.gdx.math.MathUtils.sin(startRadians) * radius;
        for (int i = 0; i < segments; i++) {
            com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer renderer = shapeRenderer.getRenderer();
            renderer.color(colorBits);
            renderer.vertex(offsetX + x, offsetY + y, 0);
            // Rotates the offset by step with the 2D rotation formula; the new x is held aside
            // because the new y still needs the old x.
            float nextX = (cos * offsetX) - (sin * offsetY);
            offsetY = (offsetX * sin) + (offsetY * cos);
            // At this segment the first vertex still takes color1 and the end takes color2, so the
            // colour change falls mid-arc.
            if (i == segments / 2) {
                colorBits = color2.toFloatBits();
            }
            renderer.color(colorBits);
            renderer.vertex(x + nextX, y + offsetY, 0);
            offsetX = nextX;
        }
    }

    /**
     * t weights colorStart: t 0 returns colorEnd's channels, t 1 returns colorStart's, and alpha
     * is always 1.
     */
    public static final com.badlogic.gdx.graphics.Color lerpColor(com.badlogic.gdx.graphics.Color colorStart, com.badlogic.gdx.graphics.Color colorEnd, float t) {
        return new com.badlogic.gdx.graphics.Color((colorEnd.r * (1 - t)) + (colorStart.r * t), (colorEnd.g * (1 - t)) + (colorStart.g * t), (colorEnd.b * (1 - t)) + (colorStart.b * t), 1.0f);
    }

    /**
     * Signed offset from the centre, truncated to whole pixels and negative where x or y is less
     * than the centre's: centre (10.0, 10.0) with x 4 gives -6.
     */
    public static final Pair<Integer, Integer> centerOffset(geometry.Point2 center, int x, int y) {
        int offsetX = Math.abs(((int) center.x) - x);
        if (x < center.x) {
            offsetX *= -1;
        }
        int offsetY = Math.abs(((int) center.y) - y);
        if (y < center.y) {
            offsetY *= -1;
        }
        return new Pair<>(Integer.valueOf(offsetX), Integer.valueOf(offsetY));
    }

    public static final graphics.Color2 blendColor(com.badlogic.gdx.graphics.Color colorStart, com.badlogic.gdx.graphics.Color colorEnd, int percent) {
        return new graphics.Color2(blendChannel(colorStart.r, colorEnd.r, percent), blendChannel(colorStart.g, colorEnd.g, percent), blendChannel(colorStart.b, colorEnd.b, percent), 1.0f);
    }

    /**
     * percent weights whichever channel is larger, whatever its argument position: 0.2 and 0.8 at
     * 25 give (0.8 x 25 + 0.2 x 75) / 100 = 0.35.
     */
    public static final float blendChannel(float first, float second, int percent) {
        return ((Math.max(first, second) * percent) + (Math.min(first, second) * (100 - percent))) / 100;
    }

    /**
     * Rounds each coordinate to the nearest multiple of 32 with halves rounding up: 47 becomes 32,
     * 48 becomes 64, -48 becomes -32.
     */
    public static final geometry.Point2 snapToGrid(int x, int y) {
        return new geometry.Point2(kotlin.math.MathKt.roundToInt(x / 32.0f) * 32, kotlin.math.MathKt.roundToInt(y / 32.0f) * 32);
    }

    /**
     * Scans a 32-pixel grid across the sector for a width by height rectangle that hits no
     * collidable component and lies fully inside the area; failing that it moves to the next
     * sector, and after the last returns a copy of Point2.ZERO.
     */
    public static final geometry.Point2 findPlacement(com.badlogic.gdx.graphics.OrthographicCamera camera, ArrayList<ComponentView> components, int width, int height, com.badlogic.gdx.math.Rectangle area, ComponentGraphic sector) {
        boolean collides;
        // The sector's start point is clamped into the area so the scan begins inside it.
        geometry.Point2 point = sector.startPoint(camera, camera.zoom);
        float x = point.x;
        float areaX = area.x;
        point.x = com.badlogic.gdx.math.MathUtils.clamp(x, areaX, area.width + areaX);
        float y = point.y;
        float areaY = area.y;
        point.y = com.badlogic.gdx.math.MathUtils.clamp(y, areaY, area.height + areaY);
        // Centres the candidate so its corner with least x and greatest y lies one 32-pixel cell
        // from the clamped start in each direction.
        point.add((float) width / 2.0F + 32.0F, -(float) height / 2.0F - 32.0F);
        com.badlogic.gdx.math.Rectangle candidate = new com.badlogic.gdx.math.Rectangle();
        candidate.width = width;
        candidate.height = height;
        candidate.setCenter(point.x, point.y);
        // Column and row counts are the sector's extent in 32-pixel cells, whatever stepX and
        // stepY return.
        int columns = (sector.maxX(camera, camera.zoom) - sector.minX(camera, camera.zoom)) / 32;
        int rows = (sector.maxY(camera, camera.zoom) - sector.minY(camera, camera.zoom)) / 32;
        for (int row = 0; row < rows; row++) {
            float rowStartX = point.x;
            for (int column = 0; column < columns; column++) {
                Iterator<ComponentView> it = components.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        collides = false;
                        break;
                    }
                    ComponentView next = it.next();
                    if (next.canCollide()) {
                        com.badlogic.gdx.math.Rectangle collideRectangle = next.getCollideRectangle();
                        float rectX = collideRectangle.x;
                        float candidateX = candidate.x;
                        // Edges that merely touch count as overlap because the comparisons are
                        // inclusive.
                        if (rectX <= candidate.width + candidateX && rectX + collideRectangle.width >= candidateX) {
                            float rectY = collideRectangle.y;
                            float candidateY = candidate.y;
                            if (rectY <= candidate.height + candidateY && rectY + collideRectangle.height >= candidateY) {
                                collides = true;
                                break;
                            }
                        }
                    }
                }
                if (!collides) {
                    float left = candidate.x;
                    float right = candidate.width + left;
                    float bottom = candidate.y;
                    float top = candidate.height + bottom;
                    float areaLeft = area.x;
                    float areaRight = area.width + areaLeft;
                    float areaBottom = area.y;
                    float areaTop = area.height + areaBottom;
                    // a free spot counts only if it lies entirely inside the area
                    if (left >= areaLeft && left <= areaRight && right >= areaLeft && right <= areaRight
                            && bottom >= areaBottom && bottom <= areaTop && top >= areaBottom && top <= areaTop) {
                        // The returned point is the centre of the free rectangle, not its corner.
                        return new geometry.Point2(point.x, point.y);
                    }
                }
                point.add(sector.stepX(), 0.0f);
                candidate.setCenter(point.x, point.y);
            }
            // Each row goes back to its first x and shifts y by stepY plus one cell in stepY's
            // direction: a stepY of -40 moves by -72.
            float stepY = sector.stepY(height);
            float currentY = point.y;
            point.x = rowStartX;
            point.y = currentY;
            point.add(0.0f, Math.signum(stepY) * 32.0f + stepY);
            candidate.setCenter(point.x, point.y);
        }
        // Each sector other than UNKNOWN hands off to the first constant declared after it, or to
        // UNKNOWN when none follows, so the depth is bounded by the number of constants; a failed
        // search of UNKNOWN ends with ZERO.
        if (sector != ComponentGraphic.UNKNOWN) {
            ComponentGraphic nextSector = ComponentGraphic.UNKNOWN;
            for (ComponentGraphic value : ComponentGraphic.values()) {
                if (value.ordinal() > sector.ordinal()) {
                    nextSector = value;
                    break;
                }
            }
            return findPlacement(camera, components, width, height, area, nextSector);
        }
        return new geometry.Point2(geometry.Point2.ZERO);
    }

    /**
     * Only the width and height of size are used, truncated to int, and the search starts from the
     * first sector.
     */
    public static final geometry.Point2 layoutComponents(com.badlogic.gdx.graphics.OrthographicCamera camera, ArrayList<ComponentView> components, com.badlogic.gdx.math.Rectangle size, com.badlogic.gdx.math.Rectangle availableArea) {
        return findPlacement(camera, components, (int) size.width, (int) size.height, availableArea, ComponentGraphic.SECTOR_0);
    }

    /**
     * Maps a wavelength in nanometres to 0 to 255 RGB: each range ramps one channel linearly, an
     * intensity factor dims both ends, and each channel is raised to 0.8. At 500 green is 1 and
     * blue 0.5 with factor 1, giving 0, 255 and 146. Below 380 or from 781 up the result is black.
     */
    public static final int[] wavelengthToRgb(double wavelength) {
        double red;
        double blue;
        double green;
        if (380.0d <= wavelength && wavelength < 440.0d) {
            red = -(wavelength - 440) / 60;
            blue = 1.0d;
            green = 0.0d;
        } else if (440.0d <= wavelength && wavelength < 490.0d) {
            green = (wavelength - 440) / 50;
            blue = 1.0d;
            red = 0.0d;
        } else if (490.0d <= wavelength && wavelength < 510.0d) {
            blue = -(wavelength - 510) / 20;
            green = 1.0d;
            red = 0.0d;
        } else if (510.0d <= wavelength && wavelength < 580.0d) {
            red = (wavelength - 510) / 70;
            green = 1.0d;
            blue = 0.0d;
        } else if (580.0d <= wavelength && wavelength < 645.0d) {
            green = -(wavelength - 645) / 65;
            red = 1.0d;
            blue = 0.0d;
        } else if (645.0d <= wavelength && wavelength < 781.0d) {
            red = 1.0d;
            blue = 0.0d;
            green = 0.0d;
        } else {
            red = 0.0d;
            blue = 0.0d;
            green = 0.0d;
        }
        // intensity falls off towards the edges of the visible range
        double factor = 380.0d <= wavelength && wavelength < 420.0d ? ((wavelength - 380) * 0.7d) / 40 + 0.3d : 420.0d <= wavelength && wavelength < 701.0d ? 1.0d : 701.0d <= wavelength && wavelength < 781.0d ? ((780 - wavelength) * 0.7d) / 80 + 0.3d : 0.0d;
        // Zero channels skip pow and stay 0; at 380 the factor is 0.3 with red and blue at 1, so
        // both become round(0.3^0.8 x 255) = 97.
        return new int[]{red == 0.0d ? 0 : (int) Math.round(Math.pow(red * factor, 0.8d) * 255.0d), green == 0.0d ? 0 : (int) Math.round(Math.pow(green * factor, 0.8d) * 255.0d), blue != 0.0d ? (int) Math.round(Math.pow(blue * factor, 0.8d) * 255.0d) : 0};
    }
}
