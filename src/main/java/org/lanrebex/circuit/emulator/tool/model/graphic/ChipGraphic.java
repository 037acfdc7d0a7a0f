/*
 * Draws a chip component as a rectangular body with one lead per terminal, plus terminal labels,
 * clock markers and moving current dots. initPoints must run before any drawing: it builds the
 * lead points, the four outline corners and a dot counter for each terminal, and the draw and
 * update methods read all of them by index alongside the model's terminals. getTerminalDirection
 * turns each terminal's declared side into an on-screen side using the model angle, and that side
 * sets lead offsets, box sizing and label placement. Each frame, updateCurrent advances the
 * counters, and the pipeline methods draw voltage-colored leads, the outline, clock symbols,
 * current and labels.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import assets.AssetsHolder;
import app.display.Colors;
import app.display.NumberFormats;
import geometry.Point2;
import shapes.ShapeRenderer;
import solver.element.CircuitNode;
import geometry.GeometryUtils;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseChipModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;

public abstract class ChipGraphic<T extends BaseChipModel> extends BaseComponentGraphic<T> {
    /**
     * Four corners in a fixed order: (left,top), (left,bottom), (right,top), (right,bottom);
     * pipelineDrawOutline joins them by those indices.
     */
    protected List<Point2> outline;
    /**
     * One point per terminal, in terminal order; pipelineDrawOutline and pipelineDrawCurrent look
     * up lead i for terminal i.
     */
    private List<Point2> leads;
    /**
     * Assigned in initTextures; pipelineDrawTerminalLabel measures every label with this font.
     */
    protected BitmapFont terminalFont;
    /**
     * Each terminal must be drawn having its own dot count. Otherwise, all of terminals move
     * with the same speed.
     */
    private List<Double> currentCounts;

    /**
     * @noinspection unused
     */
    public ChipGraphic(T model) {
        super(model);
    }

    /**
     * Nothing is rotated here; getTerminalDirection applies the model angle whenever a terminal's
     * side is needed.
     */
    @Override
    public void initPointsRotation() {
    }

    @Override
    public void initPoints() {
        leads = new ArrayList();

        // Set leads
        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            final Terminal terminal = mModel.getPin(i);
            final Side side = getTerminalDirection(terminal);
            // Offsets depend on the rotated side: N uses (0,-32), S (0,32), W (32,0) and E
            // (-32,0), each relative to the terminal position.
            switch (side) {
                case N:
                    GeometryUtils.addLead(terminal.position, terminal.position, 0.0f, -32.0f, leads);
                    break;

                case S:
                    GeometryUtils.addLead(terminal.position, terminal.position, 0.0f, 32.0f, leads);
                    break;

                case W:
                    GeometryUtils.addLead(terminal.position, terminal.position, 32.0f, 0.0f, leads);
                    break;

                case E:
                    GeometryUtils.addLead(terminal.position, terminal.position, -32.0f, 0.0f, leads);
                    break;
            }
        }

        // Set outline
        setOutline(new ArrayList<>());
        // Only terminal nodes that are Terminal instances set the box; other node types are
        // ignored.
        final List<Terminal> chipTerminals = new ArrayList<>();
        for (final CircuitNode node : mModel.getTerminalNodes()) {
            if (node instanceof Terminal) {
                chipTerminals.add((Terminal) node);
            }
        }
        List<Terminal> terminals = chipTerminals;
        // With no terminals, two placeholders 32 units left and right of the model center give the
        // box a width. For example, with center (100,50) the box starts as left 68, right 132, top
        // = bottom = 50.
        if (terminals.isEmpty()) {
            terminals = Arrays.asList(new Terminal(
                            (int) getModelCenter().x - 32,
                            (int) getModelCenter().y,
                            Side.NONE,
                            ""),
                    new Terminal(
                            (int) getModelCenter().x + 32,
                            (int) getModelCenter().y,
                            Side.NONE,
                            "")
            );
        }
        // The box starts inverted, so the first terminal sets all four edges.
        int left = Integer.MAX_VALUE, right = Integer.MIN_VALUE,
                top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
        for (final Terminal terminal : terminals) {
            left = Math.min(left, (int) terminal.position.x);
            right = Math.max(right, (int) terminal.position.x);
            top = Math.min(top, (int) terminal.position.y);
            bottom = Math.max(bottom, (int) terminal.position.y);
        }

        // Find lead sides
        final List<Side> terminalSides = new ArrayList<>();
        // Sides come from the real terminals only, never the placeholders, so a chip with no
        // terminals has every side extended below.
        for (final Terminal terminal : chipTerminals) {
            final Side side = getTerminalDirection(terminal);
            if (!terminalSides.contains(side)) {
                terminalSides.add(side);
            }
        }

        // Compute start and end points based on lead sides
        for (final Side side : terminalSides) {
            switch (side) {
                case N:
                    bottom -= 32;
                    break;

                case S:
                    top += 32;
                    break;

                case W:
                    left += 32;
                    break;

                case E:
                    right -= 32;
                    break;
            }
        }

        // Extend the outline on sides without terminals
        for (final Side side : Arrays.asList(Side.N, Side.S, Side.W, Side.E)) {
            if (terminalSides.contains(side)) {
                continue;
            }
            switch (side) {
                case N:
                    bottom += getCornerSize();
                    break;

                case S:
                    top -= getCornerSize();
                    break;

                case W:
                    left -= getCornerSize();
                    break;

                case E:
                    right += getCornerSize();
                    break;
            }
        }

        // A flat outline is mirrored around the model position
        if (left == right) {
            final float delta = Math.abs(mModel.position.x - left);
            left = (int) (mModel.position.x - delta);
            right = (int) (mModel.position.x + delta);
        } else if (top == bottom) {
            final float delta = Math.abs(mModel.position.y - top);
            top = (int) (mModel.position.y - delta);
            bottom = (int) (mModel.position.y + delta);
        }

        getOutline().add(new Point2(left, top));
        getOutline().add(new Point2(left, bottom));
        getOutline().add(new Point2(right, top));
        getOutline().add(new Point2(right, bottom));

        // Last thing!
        // Each terminal must be drawn having its own dot count. Otherwise, all of terminals move
        // with the same speed.
        currentCounts = new ArrayList<>();
        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            currentCounts.add(.0);
        }
    }

    /**
     * Rotates a declared side by the model angle. 90 maps W to S, S to E, E to N and N to W, and
     * 180 swaps opposite sides. Any angle other than 0, 90, 180 or 270, or a NONE side, gives
     * NONE.
     */
    private final Side getTerminalDirection(final Terminal terminal) {
        switch (terminal.side) {
            case W:
                switch (((BaseChipModel) getModel()).angle) {
                    case 0:
                        return Side.W;
                    case 90:
                        return Side.S;
                    case 180:
                        return Side.E;
                    case 270:
                        return Side.N;
                    default:
                        return Side.NONE;
                }
            case E:
                switch (((BaseChipModel) getModel()).angle) {
                    case 0:
                        return Side.E;
                    case 90:
                        return Side.N;
                    case 180:
                        return Side.W;
                    case 270:
                        return Side.S;
                    default:
                        return Side.NONE;
                }
            case S:
                switch (((BaseChipModel) getModel()).angle) {
                    case 0:
                        return Side.S;
                    case 90:
                        return Side.E;
                    case 180:
                        return Side.N;
                    case 270:
                        return Side.W;
                    default:
                        return Side.NONE;
                }
            case N:
                switch (((BaseChipModel) getModel()).angle) {
                    case 0:
                        return Side.N;
                    case 90:
                        return Side.W;
                    case 180:
                        return Side.S;
                    case 270:
                        return Side.E;
                    default:
                        return Side.NONE;
                }
            case NONE:
            default:
                return Side.NONE;
        }
    }

    @Override
    public void draw(final com.badlogic.gdx.graphics.g2d.Batch batch, final DrawPart part) {
        // The base class draws its own parts first; this class adds only terminal labels, and only
        // in the TERMINAL_LABEL pass.
        super.draw(batch, part);
        switch (part) {
            case TERMINAL_LABEL:
                pipelineDrawTerminalLabel(batch, getTerminalFont());
                break;
        }
    }

    @Override
    public void pipelineDrawOutline(final ShapeRenderer shapeRenderer) {
        // Each lead is drawn from its terminal to its lead point in that terminal's voltage color.
        for (int i = 0; i < leads.size(); ++i) {
            setVoltageColor(shapeRenderer, mModel.terminals[i].voltage);
            shapeRenderer.line(
                    mModel.terminals[i].position,
                    leads.get(i));
        }

        // The body uses the neutral color: left edge 0 to 1, right edge 2 to 3, top 0 to 2 and
        // bottom 1 to 3.
        setVoltageColor(shapeRenderer, Colors.NEUTRAL);
        shapeRenderer.line(
                getOutline().get(0),
                getOutline().get(1));
        shapeRenderer.line(
                getOutline().get(2),
                getOutline().get(3));
        shapeRenderer.line(
                getOutline().get(0),
                getOutline().get(2));
        shapeRenderer.line(
                getOutline().get(1),
                getOutline().get(3));
        drawTerminalsSymbols(shapeRenderer);
    }

    /**
     * Clock terminals get a two-segment marker whose three points are offsets from the terminal
     * position. The triangle is chosen from the terminal's declared side, not its rotated
     * direction.
     */
    private final void drawTerminalsSymbols(final ShapeRenderer shapeRenderer) {
        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            final Terminal terminal = mModel.getPin(i);
            if (terminal.clock) {
                final List<Point2> points;
                switch (terminal.side) {
                    case W:
                        points = TriangleShapes.leftPoints;
                        break;
                    case E:
                        points = TriangleShapes.rightPoints;
                        break;
                    default:
                        points = Collections.emptyList();
                }
                shapeRenderer.line(
                        terminal.position.x + points.get(0).x,
                        terminal.position.y + points.get(0).y,
                        terminal.position.x + points.get(1).x,
                        terminal.position.y + points.get(1).y);
                shapeRenderer.line(
                        terminal.position.x + points.get(1).x,
                        terminal.position.y + points.get(1).y,
                        terminal.position.x + points.get(2).x,
                        terminal.position.y + points.get(2).y);
            }
        }
    }

    /**
     * Outward extension for edges without terminals; subclasses can override it to resize those
     * edges.
     */
    public int getCornerSize() {
        return 32;
    }

    @Override
    public void pipelineDrawCurrent(final com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Dots run between lead point i and terminal i, each with its own counter, so terminals
        // carrying different currents move at different speeds.
        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            final CircuitNode terminal = mModel.terminals[i];
            final Point2 point1 = leads.get(i);
            drawCurrent(
                    batch,
                    point1,
                    terminal.position,
                    terminal.current,
                    currentCounts.get(i));
        }
    }

    @Override
    public void updateCurrent() {
        // Stores each terminal's new count in place; pipelineDrawCurrent reads these values on the
        // next frame.
        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            CircuitNode terminal = mModel.terminals[i];
            currentCounts.set(i, updateDotCount(terminal.current, currentCounts.get(i)));
        }
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Builds a new list on every call: all lead points first, then the four outline corners.
        List<Point2> points = new ArrayList();
        final List<Point2> out = getOutline();
        points.addAll(leads);
        points.addAll(out);
        return points;
    }

    @Override
    public void initTextures(final AssetsHolder assetsHolder) {
        super.initTextures(assetsHolder);
        // The font is found by asset name, so labels can only be drawn after this call.
        setTerminalFont(assetsHolder.getFont("terminals_font.otf"));
    }

    @Override
    public String getInfo() {
        // The shared builder is cleared first so text from an earlier call does not carry over.
        // The output is the chip name on one line, then one "name = voltage" line per terminal.
        clearStringBuilder();
        stringBuilder.append(getChipName()).append("\n");

        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            final Terminal terminal = mModel.getPin(i);
            stringBuilder.append(getTerminalName(terminal))
                    .append(" = ")
                    .append(NumberFormats.formatAuto("V", terminal.voltage)).append("\n");
        }
        return stringBuilder.toString();
    }

    public String getChipName() {
        // The component type is passed through the resource resolver with no argument to get the
        // display name.
        return resourceResolver.formatValue(mModel.getComponentType(), null);
    }

    /**
     * A non-null label wins. Otherwise a clock terminal shows "CLK", and any other terminal shows
     * its name with each "_\n" replaced by "INV "; for example, "_\nQ" becomes "INV Q".
     */
    private final String getTerminalName(final Terminal terminal) {
        String result = terminal.label;
        if (result == null) {
            if (terminal.clock) {
                result = "CLK";
            } else {
                result = terminal.name;
                if (result.contains("_\n")) {
                    result = result.replace("_\n", "INV ");
                }
            }
        }
        return result;
    }

    public final void pipelineDrawTerminalLabel(final com.badlogic.gdx.graphics.g2d.Batch batch, final BitmapFont font) {
        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            final Terminal terminal = mModel.getPin(i);

            /* Calculate label's width and height */
            final String label = getTerminalName(terminal);
            // The label is measured with getTerminalFont() but drawn with the font passed in.
            glyphLayout.setText(getTerminalFont(), label);
            final int width = (int) glyphLayout.width;
            final int height = (int) glyphLayout.height;
            int x = 0, y = 0;

            /* Calculate label's coordinates based on terminal's direction */
            switch (getTerminalDirection(terminal)) {
                // Integer division centres the label on the terminal for N and S. For W the label
                // starts 38.4 units past the terminal, and for E it ends 38.4 units before it. For
                // example, an E terminal at (100,200) with a 20 by 10 label gives x = 100 − 38.4 −
                // 20 = 41.6, truncated to 41, and y = 205.
                case N:
                    x = (int) (terminal.position.x - width / 2);
                    y = (int) (terminal.position.y - 32 - height / 2);
                    break;
                case S:
                    x = (int) (terminal.position.x - width / 2);
                    y = (int) (terminal.position.y + 38.4 + height);
                    break;
                case W:
                    x = (int) (terminal.position.x + 38.4);
                    y = (int) (terminal.position.y + height / 2);
                    break;
                case E:
                    x = (int) (terminal.position.x - 38.4 - width);
                    y = (int) (terminal.position.y + height / 2);
                    break;
                case NONE:
                    break;
            }

            // The colour is reset on the font cache before every label, because the alpha depends
            // on each terminal's visibility: invisible terminals are drawn at 0.3.
            final BitmapFontCache cache = font.getCache();
            cache.getColor().set(theme.getFontColor());
            cache.getColor().a = terminal.visible ?
                    1.0f :
                    0.3f;
            font.draw(batch, label, x, y);
        }
    }

    /**
     * Returns the stored list itself, so initPoints adds its corners directly to this list.
     */
    public final List<Point2> getOutline() {
        return outline;
    }

    public final void setOutline(final List<Point2> outline) {
        this.outline = outline;
    }

    public final BitmapFont getTerminalFont() {
        return terminalFont;
    }

    public final void setTerminalFont(final BitmapFont terminalFont) {
        this.terminalFont = terminalFont;
    }
}
