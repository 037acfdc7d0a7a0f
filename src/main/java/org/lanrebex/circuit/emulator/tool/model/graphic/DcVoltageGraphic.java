/*
 * Adds a DC source sign to the shared waveform graphic: two parallel bars, a long one 32 wide and
 * a short one 16 wide, 8 apart. Each bar is coloured by the voltage at one terminal. initPoints
 * builds the base points first and then the four sign points.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel;
import shapes.ShapeRenderer;

public final class DcVoltageGraphic extends WaveformGraphic<DcVoltageModel>
{
	private List<? extends Point2> voltageSign;

	/**
	 * Coordinates are cut to int, so position (100.7, 50.2) gives the long bar (84,54)-(116,54)
	 * and the short bar (92,46)-(108,46).
	 */
	private List<Point2> createSignPoints()
	{
		List<Point2> points = new ArrayList<>();
		int centerX = (int) mModel.position.x;
		int centerY = (int) mModel.position.y;
		points.add(new Point2(centerX - 16, centerY + 4));
		points.add(new Point2(centerX + 16, centerY + 4));
		points.add(new Point2(centerX - 8, centerY - 4));
		points.add(new Point2(centerX + 8, centerY - 4));
		return points;
	}

	@Override
	public void drawWaveform(ShapeRenderer shapeRenderer, int centerX, int centerY1)
	{
		// The long bar (points 0 and 1) takes the colour of voltage 1, and the short bar (points 2
		// and 3) the colour of voltage 0.
		setVoltageColor(shapeRenderer, mModel.getVoltage2(1));
		shapeRenderer.drawLine(voltageSign.get(0),
				voltageSign.get(1));
		setVoltageColor(shapeRenderer, mModel.getVoltage2(0));
		shapeRenderer.drawLine(voltageSign.get(2),
				voltageSign.get(3));
	}

	@Override
	public List<Point2> getModifiablePoints()
	{
		// The four sign points go after the base class's points.
		List<Point2> list = super.getModifiablePoints();
		list.addAll(voltageSign);
		return list;
	}

	public DcVoltageGraphic(DcVoltageModel model)
	{
		super(model);
	}

	@Override
	public void initPoints()
	{
		super.initPoints();
		voltageSign = createSignPoints();
	}
}
