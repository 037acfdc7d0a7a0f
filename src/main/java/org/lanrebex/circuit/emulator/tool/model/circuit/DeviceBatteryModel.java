package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplitudeProperty;
import attribute.LabelAttribute;

import solver.engine.SimulationEngine;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

import app.resource.ComponentKind;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/DeviceBatteryModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseCircuitModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class DeviceBatteryModel extends BaseCircuitModel
{
   public double resistance;
   public boolean charged;
   public float voltage;

   @Override
   public final int getOutputCount()
   {
      return 1;
   }

   @Override
   public final ComponentType getComponentType()
   {
      return ComponentType.DEVICE_BATTERY;
   }

   @Override
   public final double getElectricValue()
   {
      return this.getVoltage2(1) - this.getVoltage2(0);
   }

   @Override
   public final void prepare()
   {
      float[] battery = display.createEdit(ComponentKind.DEVICE_BATTERY).components;
      this.charged = battery[0] == 1.0F;
      this.voltage = battery[1];
      this.resistance = battery[2];
      SimulationEngine s = this.solver;
      this.getNode(0);
      this.getNode(1);
      s.updateVoltageSource(this.terminals[0].rank, this.resistance);
   }

   @Override
   public final void init()
   {
      this.solver.stampVariableVoltageSource(this.getNode(0), this.getNode(1), this.terminals[0].rank);
   }

   @Override
   public final LabelAttribute resolve(LabelAttribute property)
   {
      if (property instanceof AmplitudeProperty) {
         property.value = this.resistance;
      }

      return property;
   }

   @Override
   public final double getPower()
   {
      return -super.getPower();
   }

   public DeviceBatteryModel(int x, int y, int angle, boolean flip)
   {
      super(x, y, angle, flip);
   }

   public DeviceBatteryModel(ModelJson modelJson) {
      super(modelJson);
   }
}
