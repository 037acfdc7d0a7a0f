/*
 * Draws an audio input component as a four-sided box holding a closed six-point symbol, with one
 * lead wired to terminal 0, and builds its info text from the type name and the model's audio
 * name. initPoints fills body, symbol and lead from offsets around the model center. The draw
 * methods and getModifiablePoints read those fields, so initPoints has to run before any of them
 * or they meet null lists.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.GeometryUtils;
import geometry.Point2;
import com.badlogic.gdx.graphics.g2d.Batch;
import graphics.Color2;
import shapes.ShapeRenderer;
import graphics.ValueFormatter;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.AudioInputModel;
import vellalor.datastore.preferences.protobuf.PointFactory;

public final class AudioInputGraphic extends BaseComponentGraphic<AudioInputModel> {

	private List<Point2> body;
	private List<Point2> symbol;
	private Point2 lead;

	@Override
	public String getInfo() {

		clearStringBuilder();

		GeometryUtils.appendTypeName(resourceResolver, ComponentType.AUDIO_INPUT, null, stringBuilder, "\n");
		stringBuilder.append(getModel().audioName);
		return stringBuilder.toString();
	}

	@Override
	public void initPoints() {

		// The lead point sits 64 units from the center along x; the wire from it to terminal 0 is
		// drawn last in pipelineDrawOutline.
		lead = PointFactory.copyOffset(getModelCenter(), getModelCenter(), 64, 0);
		body = new ArrayList<>();
		// body must end up holding four corners in order, because the outline joins indexes
		// 0-1-2-3 and back to 0; symbol must hold six points for the closed loop drawn through
		// indexes 0 to 5.
		PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -64, 96, body);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -64, -96, body);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 64, -96, body);
		symbol = ValueFormatter.createPointList(getModelCenter(), getModelCenter(), 64, 96, body);
		PointFactory.addOffsetCopyOf(getModelCenter(), getModelCenter(), -26, -18, symbol);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -6, -18, symbol);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 21, -35, symbol);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), 21, 35, symbol);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -6, 18, symbol);
		GeometryUtils.addOffsetPoint(getModelCenter(), getModelCenter(), -26, 18, symbol);
	}

	@Override
	public void pipelineDrawCurrent(Batch batch) {

		// Animated dots run between the lead and terminal 0, driven by the model value and the
		// shared dot counter.
		drawCurrent(batch, lead, mModel.terminals[0].position, mModel.getValue(), mCurrentCount);
	}

	@Override
	public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {

		shapeRenderer.drawLine(body.get(0), body.get(1));
		shapeRenderer.drawLine(body.get(1), body.get(2));
		shapeRenderer.drawLine(body.get(2), body.get(3));
		shapeRenderer.drawLine(body.get(3), body.get(0));
		// With a non-empty audio name the symbol switches to the default color; with an empty name
		// it keeps whatever color the box was drawn in.
		if (getModel().audioName.length() > 0) {
			setVoltageColor(shapeRenderer, Color2.DEFAULT);
		}

		shapeRenderer.drawLine(symbol.get(0), symbol.get(1));
		shapeRenderer.drawLine(symbol.get(1), symbol.get(2));
		shapeRenderer.drawLine(symbol.get(2), symbol.get(3));
		shapeRenderer.drawLine(symbol.get(3), symbol.get(4));
		shapeRenderer.drawLine(symbol.get(4), symbol.get(5));
		shapeRenderer.drawLine(symbol.get(0), symbol.get(5));
		// Only the lead wire is tinted by terminal 0's voltage.
		setVoltageColor(shapeRenderer, getModel().terminals[0].voltage);
		shapeRenderer.drawLine(lead, getModel().terminals[0].position);
	}

	@Override
	public boolean canRotate() {

		return false;
	}

	@Override
	public int getCollideHeight() {

		return 224;
	}

	@Override
	public int getCollideWidth() {

		return 160;
	}

	@Override
	public int getHeight() {

		return 224;
	}

	@Override
	public int getLabelX(int width) {

		// Centers the label on the component: with center x 200 and width 40 it starts at 180.
		return (int) getModelCenter().x - width / 2;
	}

	@Override
	public int getLabelY(int height) {

		// The label y is center y minus a fixed 128, which is beyond the body's 96 offset, and the
		// height is ignored; with center y 300 it lands at 172.
		return (int) getModelCenter().y - 128;
	}

	@Override
	public List<Point2> getModifiablePoints() {

		// The returned list is new, so callers can add or drop entries without touching the
		// fields, but it holds the same point objects, so moving one moves the drawn geometry.
		final var collection = new ArrayList<>(super.getModifiablePoints());
		collection.addAll(body);
		collection.addAll(symbol);
		collection.add(lead);
		return collection;
	}

	@Override
	public int getWidth() {

		return 128;
	}

	public AudioInputGraphic(AudioInputModel model) {

		super(model);
	}
}
