/*
 * Renders a bulb component and its info text from the values of its BulbModel. initPoints lays out
 * two lead points above and below the model center and a circle point to its right. initTextures
 * loads the bulb texture. The draw passes produce an outline circle crossed by two diagonals, lead
 * wires colored by terminal voltage, and the texture tinted by temperature. The tint is kept in
 * temperatureColor, which only pipelineDrawOutline refreshes, so pipelineDrawEffect shows the
 * temperature from the latest outline pass. initPoints must run before getModifiablePoints or
 * pipelineDrawOutline, and initTextures before pipelineDrawEffect, or those methods throw through
 * Intrinsics.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import assets.AssetsHolder;
import app.display.NumberFormats;
import geometry.Point2;
import graphics.Color2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.BulbModel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resource.ResourceResolver;
import kotlin.jvm.internal.Intrinsics;
import shapes.ShapeRenderer;
import geometry.GeometryUtils;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class BulbGraphic extends BaseComponentGraphic<BulbModel> {

	/**
	 * Set by initTextures; pipelineDrawEffect throws if it is still null.
	 */
	private TextureRegion bulbTexture;
	private Point2 circleCenter;
	/**
	 * Two points filled by initPoints from offsets (0, 22.4) and (0, -22.4); index 0 is wired to
	 * terminal 1 and index 1 to terminal 0.
	 */
	private List<Point2> leads;
	/**
	 * Reused as the tint on every frame so drawing allocates no new Color2; only updateTempColor
	 * writes it.
	 */
	private final Color2 temperatureColor = new Color2();
	/**
	 * Holds the batch color saved before tinting, so pipelineDrawEffect can put it back after the
	 * texture is drawn.
	 */
	private final Color2 batchColor = new Color2();

	public BulbGraphic(BulbModel bulbModel) {
		super(bulbModel);
		Intrinsics.checkNotNullParameter(bulbModel, "model");
	}

	/**
	 * Maps temperature to an opaque color in four bands. Below 1200, red is (T-800)/400, so 1000
	 * gives 0.5 and anything under 800 clamps to black. Below 2400, red is 1 and green is
	 * (T-1200)/500, so 1450 gives 0.5. Below 3800, red and green are 1 and blue is (T-2400)/700,
	 * so 2750 gives 0.5. From 3800 up the color is white.
	 */
	private final void updateTempColor() {
		double d = ((BulbModel) this.mModel).temperature;
		if (d < 1200.0) {
			float f = (float) ((d - 800) / 400);
			if (f < 0.0f) {
				f = 0.0f;
			}
			this.temperatureColor.set(f, 0.0f, 0.0f, 1.0f);
		} else {
			float f2 = 0.0f;
			if (d < 2400.0) {
				float f3 = (float) ((d - 1200) / 500);
				if (f3 < 0.0f) {
					f3 = 0.0f;
				}
				this.temperatureColor.set(1.0f, f3, 0.0f, 1.0f);
			} else if (d < 3800.0) {
				float f4 = (float) ((d - 2400) / 700);
				if (f4 >= 0.0f) {
					f2 = f4;
				}
				this.temperatureColor.set(1.0f, 1.0f, f2, 1.0f);
			} else {
				this.temperatureColor.set(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
	}

	/**
	 * Returns a new list with leads first, then circleCenter. The list holds the same Point2
	 * objects, so moving an entry moves the drawn point. Throws if initPoints has not run.
	 */
	@Override // org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic
	public List<Point2> getModifiablePoints() {
		List arrayList = new ArrayList();
		List list = this.leads;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leads");
			throw null;
		}
		arrayList.addAll(list);
		Point2 point2 = this.circleCenter;
		if (point2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("circleCenter");
			throw null;
		}
		arrayList.add(point2);
		return arrayList;
	}

	/**
	 * Rebuilds the shared stringBuilder on each call: a title line, then temperature, current from
	 * getValue, voltage drop from getElectricValue and power, one per line, with no newline after
	 * the power line.
	 */
	@Override // org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic
	public String getInfo() {
		clearStringBuilder();
		StringBuilder stringBuilder = this.stringBuilder;
		ResourceResolver resourceResolver = this.resourceResolver;
		Intrinsics.checkNotNullExpressionValue(resourceResolver, "resourceResolver");
		GeometryUtils.appendComponentTitle(resourceResolver, ComponentType.BULB, null, stringBuilder, "\n");
		stringBuilder.append("T = ");
		stringBuilder.append(NumberFormats.format1Unit("°K", ((BulbModel) this.mModel).temperature));
		stringBuilder.append("\n");
		stringBuilder.append("I = ");
		stringBuilder.append(NumberFormats.format2Unit("A", ((BulbModel) this.mModel).getValue()));
		stringBuilder.append("\n");
		stringBuilder.append("Vd = ");
		stringBuilder.append(NumberFormats.format2Unit("V", ((BulbModel) this.mModel).getElectricValue()));
		stringBuilder.append("\n");
		stringBuilder.append("P = " + NumberFormats.formatAuto("W", ((BulbModel) this.mModel).power));
		String info = this.stringBuilder.toString();
		Intrinsics.checkNotNullExpressionValue(info, "toString(...)");
		return info;
	}

	/**
	 * Replaces leads with a fresh list before filling it, so a second call discards the old points
	 * instead of appending to them. circleCenter is offset 10.666667 along x from the model
	 * center.
	 */
	@Override // org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic
	public void initPoints() {
		ArrayList arrayList = new ArrayList();
		this.leads = arrayList;
		Point2 point2 = (Point2) getModelCenter();
		PointFactory.addOffsetCopyOf(point2, point2, 0.0f, 22.4f, (List) arrayList);
		List list = this.leads;
		if (list != null) {
			Point2 point22 = (Point2) getModelCenter();
			GeometryUtils.addOffsetPoint(point22, point22, 0.0f, -22.4f, (List) list);
			Point2 point23 = (Point2) getModelCenter();
			this.circleCenter = PointFactory.copyOffset(point23, point23, 10.666667f, 0.0f);
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("leads");
		throw null;
	}

	/**
	 * super.initTextures runs first, so the base textures are loaded before the texture stored
	 * under the key "bulb" is looked up.
	 */
	@Override // org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic
	public void initTextures(AssetsHolder assetsHolder) {
		Intrinsics.checkNotNullParameter(assetsHolder, "assetsHolder");
		super.initTextures(assetsHolder);
		this.bulbTexture = assetsHolder.getTexture("bulb");
	}

	/**
	 * Draws the bulb texture tinted by temperatureColor as a 64 by 64 square centered on the model
	 * center, offset -32 on both axes. It then restores the batch's previous color so later draws
	 * are not tinted. The batch must be a SpriteBatch, or the cast throws ClassCastException.
	 */
	@Override // org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic
	public void pipelineDrawEffect(Batch batch) {
		Intrinsics.checkNotNullParameter(batch, "batch");
		this.batchColor.set(((SpriteBatch) batch).getColor());
		((SpriteBatch) batch).setColor(this.temperatureColor);
		TextureRegion texture = this.bulbTexture;
		if (texture != null) {
			((SpriteBatch) batch).draw(texture, ((Point2) getModelCenter()).x - 32.0f, ((Point2) getModelCenter()).y - 32.0f, 64.0f, 64.0f);
			((SpriteBatch) batch).setColor(this.batchColor);
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("bulbTexture");
		throw null;
	}

	/**
	 * The circle has radius 21.333334. Each diagonal ends ±15.04 from the center on both axes,
	 * about 21.27 from it, so the cross stays just inside the circle, while the leads at ±22.4
	 * start just outside it.
	 */
	@Override // org.lanrebex.circuit.emulator.tool.model.graphic.BaseComponentGraphic
	public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
		Intrinsics.checkNotNullParameter(shapeRenderer, "shapeRenderer");
		float f = ((Point2) getModelCenter()).x;
		float f2 = ((Point2) getModelCenter()).y;
		shapeRenderer.circle(f, f2, 21.333334f);
		shapeRenderer.line(((Point2) getModelCenter()).x - 15.04f, ((Point2) getModelCenter()).y + 15.04f, ((Point2) getModelCenter()).x + 15.04f, ((Point2) getModelCenter()).y - 15.04f);
		shapeRenderer.line(((Point2) getModelCenter()).x + 15.04f, ((Point2) getModelCenter()).y + 15.04f, ((Point2) getModelCenter()).x - 15.04f, ((Point2) getModelCenter()).y - 15.04f);
		// Both terminal colors are looked up before any wire is drawn; the wire to terminal 1 uses
		// terminal 1's voltage and the wire to terminal 0 uses terminal 0's.
		Color2 voltageColor = getVoltageColor(((BulbModel) this.mModel).getVoltage2(1));
		Intrinsics.checkNotNullExpressionValue(voltageColor, "getVoltageColor(...)");
		Color2 voltageColor2 = getVoltageColor(((BulbModel) this.mModel).getVoltage2(0));
		Intrinsics.checkNotNullExpressionValue(voltageColor2, "getVoltageColor(...)");
		setVoltageColor(shapeRenderer, voltageColor);
		Point2 point2 = ((BulbModel) this.mModel).terminals[1].point;
		List list = this.leads;
		if (list != null) {
			shapeRenderer.line(point2, (Point2) list.get(0));
			setVoltageColor(shapeRenderer, voltageColor2);
			Point2 point22 = ((BulbModel) this.mModel).terminals[0].point;
			list = this.leads;
			if (list != null) {
				shapeRenderer.line(point22, (Point2) list.get(1));
				// The temperature tint is refreshed here, after the outline, and
				// pipelineDrawEffect reads it.
				updateTempColor();
				return;
			}
		}
		Intrinsics.throwUninitializedPropertyAccessException("leads");
		throw null;
	}
}
