/*
 * Draws a square-wave source: a circle and a six-point step line whose falling edge moves with the
 * model's duty cycle. The constructor registers this graphic as the model's attribute listener and
 * dispose removes it. When the duty cycle changes, the step line is rebuilt and rotated by the
 * model's angle. initPoints builds the base points and then the step line.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import attribute.DutyCycle;
import attribute.LabelAttribute;
import app.display.Colors;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.SquareVoltageModel;
import app.resource.AttributeListener;
import shapes.ShapeRenderer;

public final class SquareVoltageGraphic extends WaveformGraphic<SquareVoltageModel> implements
		AttributeListener
{
	private List<? extends Point2> voltageSign;

	private List<Point2> createSignPoints()
	{
		int centerX = (int) mModel.position.x;
		int centerY = (int) mModel.position.y;

		List<Point2> points = new ArrayList<>();

		// x of the falling edge, kept between the left and right ends of the sign
		int edgeX = (int) (16 * mModel.dutyCycle - 8 + centerX);
		// With centerX 100 and duty cycle 0.25 the edge lands at 16*0.25 - 8 + 100 = 96; a duty
		// cycle of 1.5 would give 112, which is cut back to 108.
		int waveLeft = centerX - 8;
		int waveRight = centerX + 8;
		if (waveRight <= edgeX)
			edgeX = waveRight;
		// The lower bound: an edge left of waveLeft becomes waveLeft.
		int x_off = waveLeft >= edgeX ? waveLeft : edgeX;
		int waveTop = centerY + 8;
		int waveBottom = centerY - 8;
		// The path runs left end at mid height, up, across to the edge, down, across to the right
		// end, then back to mid height.
		points.add(new Point2(waveLeft, centerY));
		points.add(new Point2(waveLeft, waveTop));
		points.add(new Point2(x_off, waveTop));
		points.add(new Point2(x_off, waveBottom));
		points.add(new Point2(waveRight, waveBottom));
		points.add(new Point2(waveRight, centerY));
		return points;
	}

	@Override
	public void drawWaveform(ShapeRenderer shapeRenderer, int centerX, int centerY)
	{
		setVoltageColor(shapeRenderer, Colors.NEUTRAL);
		// Joins each point to the next, five segments for six points.
		for (int i = 0; i < voltageSign.size() - 1; i++)
			shapeRenderer.drawLine(voltageSign.get(i),
					voltageSign.get(i + 1));
		shapeRenderer.circle(centerX, centerY, 21.333334F);
	}

	@Override
	public void onAttributeChanged(LabelAttribute attribute)
	{
		// Changes to any other attribute leave the sign untouched.
		if (attribute instanceof DutyCycle)
		{
			List<Point2> points = createSignPoints();
			voltageSign = points;
			// The sign is rebuilt from the unrotated position, so it is turned to the model's
			// current angle; voltageSign already points at this list when it is rotated.
			rotateVectors(mModel.angle, points);
		}
	}

	@Override
	public List<Point2> getModifiablePoints()
	{
		List<Point2> list = super.getModifiablePoints();
		list.addAll(voltageSign);
		return list;
	}

	public SquareVoltageGraphic(SquareVoltageModel model)
	{
		super(model);
		model.attributeListener = this;
	}

	@Override
	public void dispose()
	{
		// Unregisters before the base class disposes, so the model stops calling back into this
		// graphic.
		mModel.attributeListener = null;
		super.dispose();
	}

	@Override
	public void initPoints()
	{
		super.initPoints();
		voltageSign = createSignPoints();
	}
}
