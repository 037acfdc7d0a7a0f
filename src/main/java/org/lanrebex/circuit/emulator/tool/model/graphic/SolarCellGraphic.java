/*
 * Draws a SolarCellModel as two leads from its terminals to points 4 units either side of the
 * model center in y, a long and a short parallel bar, a neutral circle of radius 64/3, and two
 * rotated arrow sprites whose opacity grows with the model's tilt angle. initPoints fills the
 * leads, bar points, arrow centers and a private yellow color. initTextures loads the arrow
 * texture. getModifiablePoints needs initPoints first, and drawing needs both setup calls;
 * otherwise they throw an uninitialized-property exception. getInfo lists current, voltage drop
 * and power.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import assets.AssetsHolder;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resource.ResourceResolver;
import app.display.Colors;
import app.display.NumberFormats;
import geometry.GeometryUtils;
import attribute.AmplitudeProperty;
import attribute.LabelAttribute;
import shapes.ShapeRenderer;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.SolarCellModel;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import vellalor.datastore.preferences.protobuf.PointFactory;
import kotlin.jvm.internal.Intrinsics;

public final class SolarCellGraphic
extends BaseComponentGraphic<SolarCellModel> {
    /**
     * Centers of the two arrow sprites, at offsets (35,28) and (24,40) from the model center.
     */
    private Point2 arrowCenter1;
    private Point2 arrowCenter2;
    /**
     * This component's own yellow color; its alpha is rewritten on every effect draw.
     */
    private Color arrowsColor;
    private TextureRegion effectTexture;
    /**
     * Lead ends: index 0 at center+(0,4), joined to terminal 1; index 1 at center+(0,-4), joined
     * to terminal 0.
     */
    private List<Point2> leads;
    /**
     * Four bar endpoints from createSignPoints, drawn as pairs 0-1 and 2-3.
     */
    private List<Point2> voltageSign;

    public SolarCellGraphic(SolarCellModel solarCellModel) {
        Intrinsics.checkNotNullParameter(solarCellModel, "model");
        super(solarCellModel);
    }

    /**
     * Builds the bars from the model's position truncated to ints, not from getModelCenter: a
     * 32-wide bar at y+4 and a 16-wide bar at y-4. A position of (100.7, 50.2) yields (84,54),
     * (116,54), (92,46) and (108,46).
     */
    private final List<Point2> createSignPoints() {
        ArrayList<Point2> arrayList = new ArrayList<Point2>();
        Object object = this.mModel;
        int x = (int)((SolarCellModel)object).position.x;
        int y = (int)((SolarCellModel)object).position.y;
        object = new Point2(x - 16, y + 4);
        arrayList.add((Point2)object);
        object = new Point2(x + 16, y + 4);
        arrayList.add((Point2)object);
        object = new Point2(x - 8, y - 4);
        arrayList.add((Point2)object);
        object = new Point2(x + 8, y - 4);
        arrayList.add((Point2)object);
        return arrayList;
    }

    @Override
    public String getInfo() {
        // Clears the shared builder, then writes the resource title for SOLAR_CELL, followed by
        // current, voltage-drop and power lines in that order.
        this.clearStringBuilder();
        StringBuilder stringBuilder = this.stringBuilder;
        ResourceResolver resourceResolver = this.resourceResolver;
        ComponentType componentType = ComponentType.SOLAR_CELL;
        ((SolarCellModel)this.mModel).getClass();
        stringBuilder.append(resourceResolver.formatValue(componentType, null));
        stringBuilder.append("\n").append("I = ");
        SolarCellModel model = (SolarCellModel)this.mModel;
        // Current and power use format2Unit and the voltage drop uses formatAuto, each with its
        // unit letter.
        stringBuilder.append(NumberFormats.format2Unit("A", model.getValue())).append("\n").append("Vd = ");
        stringBuilder.append(NumberFormats.formatAuto("V", model.getVoltageDrop())).append("\n").append("P = ");
        stringBuilder.append(NumberFormats.format2Unit("W", model.getPower()));
        String info = this.stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(info, "toString(...)");
        return info;
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // Builds a new list instead of extending the parent's: 2 leads, 4 bar points, then the two
        // arrow centers, 8 points in all; each field is checked in that order.
        ArrayList<Point2> arrayList = new ArrayList<Point2>();
        List<Point2> list = this.leads;
        if (list != null) {
            arrayList.addAll(list);
            list = this.voltageSign;
            if (list != null) {
                arrayList.addAll(list);
                Point2 point = this.arrowCenter1;
                if (point != null) {
                    arrayList.add(point);
                    point = this.arrowCenter2;
                    if (point != null) {
                        arrayList.add(point);
                        return arrayList;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("arrowCenter2");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("arrowCenter1");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public LabelAttribute initLabelAttribute() {
        return new AmplitudeProperty();
    }

    @Override
    public void initPoints() {
        // Does not call the parent's initPoints. leads gets a new list, so repeated calls rebuild
        // it instead of growing it.
        ArrayList<Point2> list = new ArrayList<Point2>();
        this.leads = list;
        Point2 center = this.getModelCenter();
        PointFactory.addOffsetCopyOf(center, center, 0.0f, 4.0f, list);
        List<Point2> leads = this.leads;
        if (leads != null) {
            center = this.getModelCenter();
            GeometryUtils.addOffsetPoint(center, center, 0.0f, -4.0f, leads);
            this.voltageSign = this.createSignPoints();
            // cpy makes a separate Color, so setting its alpha in pipelineDrawEffect leaves the
            // shared Color.YELLOW constant unchanged.
            this.arrowsColor = Color.YELLOW.cpy();
            center = this.getModelCenter();
            this.arrowCenter1 = PointFactory.copyOffset(center, center, 35.0f, 28.0f);
            center = this.getModelCenter();
            this.arrowCenter2 = PointFactory.copyOffset(center, center, 24.0f, 40.0f);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }

    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");
        super.initTextures(assetsHolder);
        // Runs after the parent's textures load; pipelineDrawEffect throws if this region was
        // never set.
        this.effectTexture = assetsHolder.getTexture("arrow");
    }

    @Override
    public void pipelineDrawEffect(Batch batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        double d = ((SolarCellModel)this.getModel()).tiltAngle;
        // Opacity is tilt/90 clamped to 0.1..1.0: a tilt of 45 gives 0.5, a tilt of 0 or less
        // gives 0.1 so the arrows stay faintly visible, and 90 or more gives full opacity.
        d = MathUtils.clamp(d / 90.0, 0.1, 1.0);
        Color color = this.arrowsColor;
        if (color != null) {
            color.a = (float)d;
            // The batch must be a SpriteBatch for these casts. Its current tint is saved in
            // tmpColor and restored after both arrows, so later sprites are not drawn with the
            // yellow tint and reduced alpha.
            this.tmpColor.set(((SpriteBatch)batch).getColor());
            color = this.arrowsColor;
            if (color != null) {
                ((SpriteBatch)batch).setColor(color);
                TextureRegion texture = this.effectTexture;
                if (texture != null) {
                    Point2 arrowCenter = this.arrowCenter1;
                    if (arrowCenter != null) {
                        // Each arrow is a 32 by 32 quad placed 16 left of and below its center,
                        // with origin (16,16), so it turns about that center by the model's angle
                        // in degrees at scale 1.
                        float f2 = 16;
                        ((SpriteBatch)batch).draw(texture, arrowCenter.x - f2, arrowCenter.y - f2, 16.0f, 16.0f, 32.0f, 32.0f, 1.0f, 1.0f, ((SolarCellModel)this.mModel).angle);
                        texture = this.effectTexture;
                        if (texture != null) {
                            arrowCenter = this.arrowCenter2;
                            if (arrowCenter != null) {
                                ((SpriteBatch)batch).draw(texture, arrowCenter.x - f2, arrowCenter.y - f2, 16.0f, 16.0f, 32.0f, 32.0f, 1.0f, 1.0f, ((SolarCellModel)this.mModel).angle);
                                ((SpriteBatch)batch).setColor(this.tmpColor);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("arrowCenter2");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("effectTexture");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("arrowCenter1");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("effectTexture");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("arrowsColor");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrowsColor");
        throw null;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
        // Terminal 1's voltage colors its lead to leads[0] and the long bar; terminal 0's voltage
        // then colors its lead to leads[1] and the short bar.
        this.setVoltageColor(shapeRenderer, ((SolarCellModel)this.mModel).getTerminalVoltage(1));
        Point2 point = ((SolarCellModel)this.mModel).terminals[1].point;
        List<Point2> leads = this.leads;
        if (leads != null) {
            shapeRenderer.p(point, leads.get(0));
            List<Point2> sign = this.voltageSign;
            if (sign != null) {
                point = sign.get(0);
                List<Point2> signEnd = this.voltageSign;
                if (signEnd != null) {
                    shapeRenderer.p(point, signEnd.get(1));
                    this.setVoltageColor(shapeRenderer, ((SolarCellModel)this.mModel).getTerminalVoltage(0));
                    point = ((SolarCellModel)this.mModel).terminals[0].point;
                    leads = this.leads;
                    if (leads != null) {
                        shapeRenderer.p(point, leads.get(1));
                        sign = this.voltageSign;
                        if (sign != null) {
                            point = sign.get(2);
                            signEnd = this.voltageSign;
                            if (signEnd != null) {
                                shapeRenderer.p(point, signEnd.get(3));
                                // The color is reset to neutral so the circle does not take
                                // terminal 0's voltage color.
                                this.setVoltageColor(shapeRenderer, Colors.NEUTRAL);
                                shapeRenderer.circle(this.getModelCenter().x, this.getModelCenter().y, 21.333334f);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("leads");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("voltageSign");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leads");
        throw null;
    }
}
