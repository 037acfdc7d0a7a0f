/*
 * Turns saved component records into circuit model objects and pairs each model class with the
 * class that draws it. A static initializer fills graphicByModel once, when the class is first
 * loaded, so any code reading the map through this class sees every pair. createModel switches on
 * the record's type and builds the matching model from the record. For some types it then assigns
 * fixed starting values and parses further settings from the record's additional data, with parsed
 * values written after the fixed ones. instantiateGraphic constructs a given class by reflection,
 * logging the error and returning null when construction fails.
 */
package app.display;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.labels.TextLabel;
import app.resource.ComponentModel;
import helpers.DialogUtils;
import graphics.Color2;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.model.circuit.AcVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AccelerometerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AdcModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AdderModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AmModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AmmeterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AnalogSpdtSwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AnalogSpstSwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AndGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AntennaModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AudioInputModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseChipModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.BulbModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.BuzzerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CCCSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CCVSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CenterTappedTransformerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ChassisGroundModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CounterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CrystalModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CurrentSourceModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DCMotorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DFlipFlopModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DacModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DarlingtonModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DemultiplexerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DeviceBatteryModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiacModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiodeBridgeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiodeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DoubleSwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FmModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourAndGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourNandGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourNorGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourNxorGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourOrGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourXorGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourteenSegmentModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FrequencyMeterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FuseModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GyroscopeSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.HumiditySensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.InductorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.InvertSchmittModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.InverterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.JKFlipFlopModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LatchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedBarModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedMatrixModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedRgbModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LightSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LogicInputModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LogicOutputModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MagneticFieldSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MemristorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MicrophoneModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MosfetModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MultiplexerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.NandGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.Ne555Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.NoiseVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.NorGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.NotXorGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.NtcThermistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.OhmMeterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.OpAmpModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.OpAmpRailModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.OptocouplerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.OrGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PMosfetModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PhotoResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PisoShiftRegisterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PnpDarlingtonModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PnpTransistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PolarizedCapacitorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PotModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PressureSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ProbeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ProximitySensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PulseVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PushSwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.RelayModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SawtoothVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SchmittModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SchottkyModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SequenceGeneratorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SevenSegmentDecoderModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SevenSegmentModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SipoShiftRegisterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SolarCellModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SparkGapModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SquareVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TFlipFlopModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TemperatureSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ThyristorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.Tl431Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.TransformerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TransistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriacModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriangleVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriodeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TunnelDiodeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.UnknownModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VCCSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VCVSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VaractorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VaristorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageRailModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageRegulatorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltmeterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WobbulatorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.XorGateModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ZenerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4000Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4001Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4002Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4011Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4012Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4016Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4017Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4019Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4023Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4025Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4028Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4030Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4068Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4071Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4072Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4078Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4081Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4511Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7401Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7402Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7404Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7409Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7410Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7411Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7414Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic741G32Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic741G86Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7420Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7421Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7425Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7427Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7430Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7432Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic744075Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7440Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7442Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7485Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7486Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7493Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.Ad633Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc1Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc2Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc4Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc8Model;
import org.lanrebex.circuit.emulator.tool.model.graphic.AcVoltageGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AccelerometerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AdcGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AdderGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AmGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AmmeterGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AnalogSpdtSwitchGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AnalogSpstSwitchGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AndGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AntennaGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.AudioInputGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.BulbGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.CrystalGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.NtcThermistorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ScriptIcGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SevenSegmentDecoderGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SipoShiftRegisterGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.WireGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.CurrentSourceGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LineComponentGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.OhmMeterGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.WobbulatorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DcMotorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.GyroscopeSensorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.OpAmpGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.XorGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DFlipFlopGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.HumiditySensorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.OpAmpRailGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SolarCellGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ZenerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DacGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.InductorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.OptocouplerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SparkGapGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DarlingtonTransistorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.InvertSchmittGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.OrGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SquareVoltageGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DcVoltageGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.InverterGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PMosfetGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SwitchGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DemultiplexerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.JKFlipFlopGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PhotoResistorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.TFlipFlopGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.BatteryGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LatchGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PisoShiftRegisterGraphic2;
import org.lanrebex.circuit.emulator.tool.model.graphic.TemperatureSensorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DiacGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LedBarGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PnpDarlingtonGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ThyristorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DigitalIcGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LedGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PnpTransistorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.Tl431Graphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DiodeBridgeGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LedMatrixView;
import org.lanrebex.circuit.emulator.tool.model.graphic.PolarizedCapacitorView;
import org.lanrebex.circuit.emulator.tool.model.graphic.TransformerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DiodeGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LedRgbGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PotentiometerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.TransistorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.DoubleSwitchGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LightSensorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PressureSensorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.TriacGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FmGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LogicInputGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ProbeGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.TriangleVoltageGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ForbiddenGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.LogicOutputGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ProximitySensorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.TriodeGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FourAndGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.MagneticFieldSensorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PulseVoltageGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.TunnelDiodeGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.BuzzerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.MemristorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.PushSwitchGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.UnknownGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FourNandGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.RelayGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.VCCSGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.CCCSGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FourNorGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.MicrophoneGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ResistorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.VcvsGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.CcvsGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FourNxorGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.MosfetGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SawtoothVoltageGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.VaractorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.CapacitorShape;
import org.lanrebex.circuit.emulator.tool.model.graphic.FourOrGateShape;
import org.lanrebex.circuit.emulator.tool.model.graphic.MultiplexerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SchmittGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.VaristorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.CenterTappedTransformerGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FourXorGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.NandGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SchottkyGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ChassisGroundGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FourteenSegmentGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.Ne555Graphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.ScriptIcGraphic2;
import org.lanrebex.circuit.emulator.tool.model.graphic.VoltageRailGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FrequencyMeterGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.NoiseVoltageGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SequenceGeneratorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.VoltageRegulatorGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.FuseGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.NorGateGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.SevenSegmentGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.VoltmeterGraphic;
import org.lanrebex.circuit.emulator.tool.model.graphic.CounterGraphic;
import org.lanrebex.circuit.emulator.tool.model.mask.ForbiddenModel;
import org.lanrebex.circuit.emulator.tool.model.mask.TextModel;
import vellalor.datastore.preferences.protobuf.AdditionalDataUtils;
import solver.element.DiodeElement;
import solver.element.InductorElement;
import solver.element.LedDefaults;
import solver.element.NotXorGateGraphic;
import solver.element.WaveType;

/**
 * All state is static and shared by every caller; the class is final and holds no instance fields,
 * so nothing here depends on an instance being created.
 */
public final class CircuitModelFactory {
    // graphic class used to draw each circuit model class
    public final static HashMap graphicByModel = new HashMap<>();
    /**
     * Made once at class load and reachable through the static field; the no-argument Random
     * constructor picks its own seed, so the sequence of values differs from one run to the next.
     */
    public final static Random random = new Random();

    static {
        // These puts run during class initialization, which the JVM finishes before any other
        // thread can use the class, so readers that reach graphicByModel through this class see
        // the completed map.
        graphicByModel.put(ResistorModel.class, ResistorGraphic.class);
        graphicByModel.put(PhotoResistorModel.class, PhotoResistorGraphic.class);
        graphicByModel.put(WireModel.class, WireGraphic.class);
        graphicByModel.put(SwitchModel.class, SwitchGraphic.class);
        graphicByModel.put(PushSwitchModel.class, PushSwitchGraphic.class);
        // Value class names end in Graphic, Shape, View or, for text, Label; the map stores them
        // all alike as Class objects, and nothing here checks their type.
        graphicByModel.put(CapacitorModel.class, CapacitorShape.class);
        graphicByModel.put(InductorModel.class, InductorGraphic.class);
        // Each waveform model that the VOLTAGE branch of createModel can return, from
        // DcVoltageModel through NoiseVoltageModel, has its own entry here, because the shared
        // VOLTAGE record type doesn't carry over to the lookup.
        graphicByModel.put(DcVoltageModel.class, DcVoltageGraphic.class);
        graphicByModel.put(AcVoltageModel.class, AcVoltageGraphic.class);
        graphicByModel.put(SquareVoltageModel.class, SquareVoltageGraphic.class);
        graphicByModel.put(PulseVoltageModel.class, PulseVoltageGraphic.class);
        graphicByModel.put(SawtoothVoltageModel.class, SawtoothVoltageGraphic.class);
        graphicByModel.put(TriangleVoltageModel.class, TriangleVoltageGraphic.class);
        graphicByModel.put(NoiseVoltageModel.class, NoiseVoltageGraphic.class);
        // PnpTransistorModel is assignable to TransistorModel, as createModel shows, and because
        // lookup is by exact class it needs this entry, apart from TransistorModel's on the next
        // line.
        graphicByModel.put(PnpTransistorModel.class, PnpTransistorGraphic.class);
        graphicByModel.put(TransistorModel.class, TransistorGraphic.class);
        // Ground is the only entry drawn by LineComponentGraphic.
        graphicByModel.put(GroundModel.class, LineComponentGraphic.class);
        graphicByModel.put(BulbModel.class, BulbGraphic.class);
        graphicByModel.put(DiodeModel.class, DiodeGraphic.class);
        graphicByModel.put(SchottkyModel.class, SchottkyGraphic.class);
        graphicByModel.put(AndGateModel.class, AndGateGraphic.class);
        graphicByModel.put(OrGateModel.class, OrGateGraphic.class);
        graphicByModel.put(NandGateModel.class, NandGateGraphic.class);
        graphicByModel.put(NorGateModel.class, NorGateGraphic.class);
        graphicByModel.put(XorGateModel.class, XorGateGraphic.class);
        graphicByModel.put(InverterModel.class, InverterGraphic.class);
        graphicByModel.put(CurrentSourceModel.class, CurrentSourceGraphic.class);
        graphicByModel.put(LedModel.class, LedGraphic.class);
        graphicByModel.put(MosfetModel.class, MosfetGraphic.class);
        graphicByModel.put(PMosfetModel.class, PMosfetGraphic.class);
        graphicByModel.put(OpAmpModel.class, OpAmpGraphic.class);
        graphicByModel.put(PotModel.class, PotentiometerGraphic.class);
        graphicByModel.put(TransformerModel.class, TransformerGraphic.class);
        // ZenerModel is handled as a DiodeModel inside createModel, but it keeps its own entry,
        // since a lookup for ZenerModel won't fall back to DiodeModel's DiodeGraphic.
        graphicByModel.put(ZenerModel.class, ZenerGraphic.class);
        graphicByModel.put(RelayModel.class, RelayGraphic.class);
        graphicByModel.put(AmmeterModel.class, AmmeterGraphic.class);
        graphicByModel.put(VoltmeterModel.class, VoltmeterGraphic.class);
        graphicByModel.put(FuseModel.class, FuseGraphic.class);
        graphicByModel.put(Ne555Model.class, Ne555Graphic.class);
        // The LED matrix, like the polarized capacitor below, uses a class ending in View rather
        // than Graphic.
        graphicByModel.put(LedMatrixModel.class, LedMatrixView.class);
        graphicByModel.put(AdcModel.class, AdcGraphic.class);
        graphicByModel.put(AccelerometerModel.class, AccelerometerGraphic.class);
        graphicByModel.put(FmModel.class, FmGraphic.class);
        graphicByModel.put(LogicInputModel.class, LogicInputGraphic.class);
        graphicByModel.put(MemristorModel.class, MemristorGraphic.class);
        // TextModel, from the mask package, goes to TextLabel from app.labels, so text items share
        // this map with circuit parts.
        graphicByModel.put(TextModel.class, TextLabel.class);
        graphicByModel.put(AdderModel.class, AdderGraphic.class);
        graphicByModel.put(LatchModel.class, LatchGraphic.class);
        graphicByModel.put(CounterModel.class, CounterGraphic.class);
        graphicByModel.put(PisoShiftRegisterModel.class, PisoShiftRegisterGraphic2.class);
        graphicByModel.put(MultiplexerModel.class, MultiplexerGraphic.class);
        graphicByModel.put(SevenSegmentDecoderModel.class, SevenSegmentDecoderGraphic.class);
        graphicByModel.put(SequenceGeneratorModel.class, SequenceGeneratorGraphic.class);
        graphicByModel.put(PressureSensorModel.class, PressureSensorGraphic.class);
        graphicByModel.put(LightSensorModel.class, LightSensorGraphic.class);
        graphicByModel.put(ProximitySensorModel.class, ProximitySensorGraphic.class);
        graphicByModel.put(GyroscopeSensorModel.class, GyroscopeSensorGraphic.class);
        graphicByModel.put(MagneticFieldSensorModel.class, MagneticFieldSensorGraphic.class);
        graphicByModel.put(TemperatureSensorModel.class, TemperatureSensorGraphic.class);
        graphicByModel.put(WobbulatorModel.class, WobbulatorGraphic.class);
        graphicByModel.put(DacModel.class, DacGraphic.class);
        graphicByModel.put(AmModel.class, AmGraphic.class);
        graphicByModel.put(AntennaModel.class, AntennaGraphic.class);
        graphicByModel.put(DoubleSwitchModel.class, DoubleSwitchGraphic.class);
        graphicByModel.put(SparkGapModel.class, SparkGapGraphic.class);
        graphicByModel.put(SevenSegmentModel.class, SevenSegmentGraphic.class);
        // The three flip-flop models each get their own graphic, though createModel treats all
        // three as BaseChipModel when fixing up their pins.
        graphicByModel.put(DFlipFlopModel.class, DFlipFlopGraphic.class);
        graphicByModel.put(JKFlipFlopModel.class, JKFlipFlopGraphic.class);
        graphicByModel.put(TFlipFlopModel.class, TFlipFlopGraphic.class);
        graphicByModel.put(PolarizedCapacitorModel.class, PolarizedCapacitorView.class);
        // createModel has no branch that builds a ForbiddenModel; this entry only supplies its
        // drawing class.
        graphicByModel.put(ForbiddenModel.class, ForbiddenGraphic.class);
        // Pairs with the UNKNOWN branch of createModel, so records of that type still have
        // something to draw.
        graphicByModel.put(UnknownModel.class, UnknownGraphic.class);
        graphicByModel.put(LedBarModel.class, LedBarGraphic.class);
        graphicByModel.put(LedRgbModel.class, LedRgbGraphic.class);
        graphicByModel.put(TunnelDiodeModel.class, TunnelDiodeGraphic.class);
        graphicByModel.put(VaractorModel.class, VaractorGraphic.class);
        graphicByModel.put(NtcThermistorModel.class, NtcThermistorGraphic.class);
        graphicByModel.put(CenterTappedTransformerModel.class, CenterTappedTransformerGraphic.class);
        graphicByModel.put(SchmittModel.class, SchmittGraphic.class);
        graphicByModel.put(InvertSchmittModel.class, InvertSchmittGraphic.class);
        graphicByModel.put(SolarCellModel.class, SolarCellGraphic.class);
        // NotXorGateModel's drawing class is imported from solver.element, not from the graphic
        // package used by the entries around it.
        graphicByModel.put(NotXorGateModel.class, NotXorGateGraphic.class);
        graphicByModel.put(SipoShiftRegisterModel.class, SipoShiftRegisterGraphic.class);
        graphicByModel.put(DemultiplexerModel.class, DemultiplexerGraphic.class);
        graphicByModel.put(OhmMeterModel.class, OhmMeterGraphic.class);
        graphicByModel.put(LogicOutputModel.class, LogicOutputGraphic.class);
        graphicByModel.put(AudioInputModel.class, AudioInputGraphic.class);
        graphicByModel.put(MicrophoneModel.class, MicrophoneGraphic.class);
        // DeviceBatteryModel is drawn by BatteryGraphic; model and drawing names differ here, so
        // search by value when tracing which models use a drawing class.
        graphicByModel.put(DeviceBatteryModel.class, BatteryGraphic.class);
        graphicByModel.put(DiacModel.class, DiacGraphic.class);
        graphicByModel.put(TriacModel.class, TriacGraphic.class);
        graphicByModel.put(ChassisGroundModel.class, ChassisGroundGraphic.class);
        graphicByModel.put(DCMotorModel.class, DcMotorGraphic.class);
        graphicByModel.put(ThyristorModel.class, ThyristorGraphic.class);
        graphicByModel.put(FourteenSegmentModel.class, FourteenSegmentGraphic.class);
        graphicByModel.put(CrystalModel.class, CrystalGraphic.class);
        graphicByModel.put(TriodeModel.class, TriodeGraphic.class);
        graphicByModel.put(DiodeBridgeModel.class, DiodeBridgeGraphic.class);
        graphicByModel.put(DarlingtonModel.class, DarlingtonTransistorGraphic.class);
        graphicByModel.put(PnpDarlingtonModel.class, PnpDarlingtonGraphic.class);
        graphicByModel.put(HumiditySensorModel.class, HumiditySensorGraphic.class);
        graphicByModel.put(VoltageRegulatorModel.class, VoltageRegulatorGraphic.class);
        graphicByModel.put(Tl431Model.class, Tl431Graphic.class);
        graphicByModel.put(FourAndGateModel.class, FourAndGateGraphic.class);
        graphicByModel.put(FourNandGateModel.class, FourNandGateGraphic.class);
        graphicByModel.put(FourNorGateModel.class, FourNorGateGraphic.class);
        // FourOrGateModel uses FourOrGateShape while its four-input siblings use classes ending in
        // Graphic.
        graphicByModel.put(FourOrGateModel.class, FourOrGateShape.class);
        graphicByModel.put(FourXorGateModel.class, FourXorGateGraphic.class);
        graphicByModel.put(FourNxorGateModel.class, FourNxorGateGraphic.class);
        graphicByModel.put(ProbeModel.class, ProbeGraphic.class);
        graphicByModel.put(BuzzerModel.class, BuzzerGraphic.class);
        graphicByModel.put(AnalogSpstSwitchModel.class, AnalogSpstSwitchGraphic.class);
        graphicByModel.put(AnalogSpdtSwitchModel.class, AnalogSpdtSwitchGraphic.class);
        graphicByModel.put(VCCSModel.class, VCCSGraphic.class);
        graphicByModel.put(VCVSModel.class, VcvsGraphic.class);
        graphicByModel.put(CCCSModel.class, CCCSGraphic.class);
        graphicByModel.put(CCVSModel.class, CcvsGraphic.class);
        graphicByModel.put(OptocouplerModel.class, OptocouplerGraphic.class);
        graphicByModel.put(VoltageRailModel.class, VoltageRailGraphic.class);
        graphicByModel.put(FrequencyMeterModel.class, FrequencyMeterGraphic.class);
        // From here on most IC models share DigitalIcGraphic, so one drawing class serves many
        // chips and any change to it affects every chip mapped to it.
        graphicByModel.put(Ic741G32Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7432Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7410Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic744075Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7404Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7414Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic741G86Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7440Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7485Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7493Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4000Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4001Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4002Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4011Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4016Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4017Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4023Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4025Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4081Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4511Model.class, DigitalIcGraphic.class);
        // The four script IC sizes, 1, 2, 4 and 8, all share ScriptIcGraphic2.
        graphicByModel.put(ScriptIc1Model.class, ScriptIcGraphic2.class);
        graphicByModel.put(ScriptIc2Model.class, ScriptIcGraphic2.class);
        graphicByModel.put(ScriptIc4Model.class, ScriptIcGraphic2.class);
        graphicByModel.put(ScriptIc8Model.class, ScriptIcGraphic2.class);
        // The varistor entry sits among the IC entries; its position in the block has no effect on
        // lookups.
        graphicByModel.put(VaristorModel.class, VaristorGraphic.class);
        graphicByModel.put(Ic7401Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7420Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4012Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4030Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7409Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7427Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4019Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4028Model.class, DigitalIcGraphic.class);
        // OpAmpRailModel is assignable to OpAmpModel, as createModel shows, yet it maps to
        // OpAmpRailGraphic instead of OpAmpGraphic, which exact-class lookup makes possible.
        graphicByModel.put(OpAmpRailModel.class, OpAmpRailGraphic.class);
        graphicByModel.put(Ic4068Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4071Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4072Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic4078Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7411Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7421Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7430Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7402Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7425Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7442Model.class, DigitalIcGraphic.class);
        graphicByModel.put(Ic7486Model.class, DigitalIcGraphic.class);
        // Ad633Model maps to ScriptIcGraphic, not the ScriptIcGraphic2 used by the ScriptIc
        // models, though all of them sit in the script package.
        graphicByModel.put(Ad633Model.class, ScriptIcGraphic.class);
    }

    /**
     * Looks up a public constructor taking (int, int, int, boolean) on the given class and calls
     * it with 512, 512, scale and isNegative, then casts the result to ComponentModel.
     * getConstructor finds public constructors only, so a class whose matching constructor isn't
     * public fails with NoSuchMethodException. A missing constructor, an abstract class, or a
     * constructor that throws is caught, logged and turned into null. A result that isn't a
     * ComponentModel throws ClassCastException out of the method, and a null modelClass throws
     * NullPointerException, since neither is among the caught exceptions.
     */
    public static ComponentModel instantiateGraphic(Class modelClass, int scale, boolean isNegative) {
        try {
            return (ComponentModel)
                    modelClass.getConstructor(int.class, int.class, int.class, boolean.class).newInstance(512, 512, scale, isNegative);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException
                 | InvocationTargetException e) {
            // An InvocationTargetException wraps the constructor's own exception and its message
            // can be null, so passing e itself as well keeps the cause and stack trace in the log.
            DialogUtils.colorHolder.logError("a", e.getMessage(), e);
        }
        // Reached only after one of the caught failures, so callers must check for null before
        // drawing with the result.
        return null;
    }

    /**
     * Every case returns directly, so no branch falls into the next. A null type throws
     * NullPointerException at the switch, and a type constant without a case reaches the final
     * return null. Most branches just hand json to the model's constructor. Branches that assign
     * fields afterwards replace whatever the constructor put there. Parse errors are not caught
     * here: Double.parseDouble throws NullPointerException on null and NumberFormatException on
     * text such as "abc", Integer.parseInt throws NumberFormatException for both, and the
     * exception leaves this method instead of producing null.
     */
    public static BaseCircuitModel createModel(ModelJson json) {
        switch (json.getType()) {
            case WIRE -> {
                return new WireModel(json);
            }
            // Ground records build a GroundModel, which graphicByModel pairs with
            // LineComponentGraphic.
            case GND -> {
                return new GroundModel(json);
            }
            case VOLTAGE ->
                    {
                        // The waveform is read straight from the additional data and cast, so a
                        // value that isn't a String throws ClassCastException before the switch.
                        String waveform = (String) json.getAdditionalData().get("waveform");
                        // WaveType.valueOf needs the exact, case-sensitive name of a constant:
                        // "ac" throws IllegalArgumentException and a null waveform throws
                        // NullPointerException. The capacitor fallback below is therefore reached
                        // only for a WaveType constant that has no case here.
                        switch (WaveType.valueOf(waveform)) {
                            case AC -> {
                                return new AcVoltageModel(json);
                            }
                            case DC -> {
                                return new DcVoltageModel(json);
                            }
                            case PULSE -> {
                                return new PulseVoltageModel(json);
                            }
                            case SQUARE -> {
                                return new SquareVoltageModel(json);
                            }
                            case TRIANGLE -> {
                                return new TriangleVoltageModel(json);
                            }
                            case SAWTOOTH -> {
                                return new SawtoothVoltageModel(json);
                            }
                            case NOISE -> {
                                return new NoiseVoltageModel(json);
                            }
                        }
                        // any other waveform falls back to a capacitor
                        return new CapacitorModel(json);
                    }
            // The same model class that the VOLTAGE branch returns for an unhandled waveform.
            case CAPACITOR -> {
                return new CapacitorModel(json);
            }
            case INDUCTOR -> {
                return new InductorModel(json);
            }
            case RESISTOR -> {
                return new ResistorModel(json);
            }
            case PHOTO_RESISTOR -> {
                return new PhotoResistorModel(json);
            }
            case POTENTIOMETER -> {
                // Assigned before parsing: ratio 0.1f and resistance 1000, both replaced by the
                // parsed values just below. If either parse throws, the exception leaves
                // createModel and the partly set model is never returned.
                PotModel model = new PotModel(json);
                model.ratio = 0.1f;
                model.resistance = 1000;
                // Example: a stored resistance of "4700" gives 4700.0, and a stored ratio of
                // "0.25" gives 0.25f on the next line.
                model.resistance = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "resistance"));
                // ratio is a float field, so it is parsed with Float.parseFloat; a value such as
                // "0.1" becomes the nearest float, not the exact double.
                model.ratio = Float.parseFloat((String) AdditionalDataUtils.getAdditionalValue(json, "ratio"));
                return model;
            }
            case AND -> {
                return new AndGateModel(json);
            }
            case NAND -> {
                return new NandGateModel(json);
            }
            case OR -> {
                return new OrGateModel(json);
            }
            case NOR -> {
                return new NorGateModel(json);
            }
            case XOR -> {
                return new XorGateModel(json);
            }
            case INVERTER -> {
                InverterModel model = new InverterModel(json);
                // Unlike most branches, the inverter reads its settings straight from
                // getAdditionalData() instead of through AdditionalDataUtils, so whatever get
                // returns is cast and parsed as is; a null reaches parseDouble and throws
                // NullPointerException.
                model.slewRate = Double.parseDouble((String) json.getAdditionalData().get("slew_rate"));
                model.highVoltage = Double.parseDouble((String) json.getAdditionalData().get("high_voltage"));
                return model;
            }
            case DIODE -> {
                return new DiodeModel(json);
            }
            case LED -> {
                return new LedModel(json);
            }
            case ZENER -> {
                // ZenerModel is held as a DiodeModel here, so only the diode field reachable from
                // DiodeModel is touched.
                DiodeModel model = new ZenerModel(json);
                double brknVt = Double.parseDouble((String) json.getAdditionalData().get("breakdown_voltage"));
                DiodeElement dmod = model.diode;
                // The parsed breakdown voltage is written onto the model's DiodeElement, not onto
                // the model itself.
                dmod.breakdownVoltage = brknVt;
                // Called after the assignment so the recomputation sees the parsed breakdown
                // voltage rather than the constructor's value.
                dmod.updateCriticalVoltages();
                return model;
            }
            case SCHOTTKY -> {
                return new SchottkyModel(json);
            }
            // NPN records build a TransistorModel with no change to scale, in contrast with the
            // PNP branch below.
            case NPN -> {
                return new TransistorModel(json);
            }
            case PNP -> {
                TransistorModel model = new PnpTransistorModel(json);
                // scale is set to -1 after construction, replacing whatever the constructor set;
                // PNP and NPN otherwise share TransistorModel's fields.
                model.scale = -1;
                return model;
            }
            case MOSFET_N -> {
                return new MosfetModel(json);
            }
            case MOSFET_P -> {
                return new PMosfetModel(json);
            }
            // Plain op amps are built by the constructor alone; the OP_AMP_RAIL branch further
            // down builds a subclass and clears two output limits.
            case OP_AMP -> {
                return new OpAmpModel(json);
            }
            case TRANSFORMER -> {
                TransformerModel model = new TransformerModel(json);
                // A fresh array of four zeros for each transformer, so no two models share
                // coefficient storage.
                model.coefficients = new double[4];
                model.inductance = Double.parseDouble((String) json.getAdditionalData().get("inductance"));
                model.ratio = Double.parseDouble((String) json.getAdditionalData().get("ratio"));
                // Polarity is parsed as a double like the other settings; a stored "-1" gives
                // -1.0.
                model.polarity = Double.parseDouble((String) json.getAdditionalData().get("polarity"));
                model.couplingCoefficient = Double.parseDouble((String) json.getAdditionalData().get("coupling_coefficient"));
                return model;
            }
            case SWITCH_SPST -> {
                return new SwitchModel(json);
            }
            case PUSH_SWITCH_SPST -> {
                PushSwitchModel model = new PushSwitchModel(json);
                // Defaults to normally open and changes only when the key is present.
                // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" keeps
                // it open while "yes" or "1" makes it false.
                model.normallyOpen = true;
                if (json.getAdditionalData().containsKey("normally_open"))
                    model.normallyOpen = Boolean.parseBoolean((String) json.getAdditionalData().get("normally_open"));
                return model;
            }
            case CURRENT_SOURCE -> {
                return new CurrentSourceModel(json);
            }
            case RELAY_SPDT -> {
                RelayModel model = new RelayModel(json);
                // The relay gets a new InductorElement as its coil, created here rather than taken
                // from the record.
                model.coil = new InductorElement();
                // These relay values are fixed in code and assigned after the constructor, so any
                // coil inductance, resistances or on-current the constructor set from json are
                // replaced by them.
                model.coil.inductance = 0.02;
                model.offResistance = 1e12;
                model.onResistance = 0.05;
                model.coilResistance = 20.0;
                model.onCurrent = 0.02;
                return model;
            }
            case BULB -> {
                return new BulbModel(json);
            }
            case AMMETER -> {
                return new AmmeterModel(json);
            }
            case VOLTMETER -> {
                return new VoltmeterModel(json);
            }
            case FUSE -> {
                FuseModel model = new FuseModel(json);
                // resistance 0.063 and maxCurrent 1 are replaced by the parsed values on the lines
                // below; if a parse throws, the model is never returned.
                model.resistance = 0.063;
                model.maxCurrent = 1;
                model.resistance = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "resistance"));
                model.maxCurrent = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_current"));
                // Boolean.parseBoolean never throws: null or any text other than "true" in some
                // letter case gives false, so a missing blown value leaves the fuse intact.
                model.blown = Boolean.parseBoolean((String) AdditionalDataUtils.getAdditionalValue(json, "blown"));
                return model;
            }
            case NE_555 -> {
                return new Ne555Model(json);
            }
            case LED_MATRIX -> {
                return new LedMatrixModel(json);
            }
            case ADC -> {
                return new AdcModel(json);
            }
            case ACCELEROMETER -> {
                AccelerometerModel model = new AccelerometerModel(json);
                // Sensor readings start as three zeros in a new array for each model.
                model.sensorValues = new float[]{0.0F, 0.0F, 0.0F};
                model.maxOutputVoltage = 1.0;
                // maxAcceleration starts at -1 and is replaced by the parsed value two lines down.
                model.maxAcceleration = -1;
                model.includeGravity = true;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                model.maxAcceleration = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_acceleration"));
                // include_gravity is read straight from the additional data, not through
                // AdditionalDataUtils, so a missing key can be told apart from a stored value.
                String includeGravityStr = (String) json.getAdditionalData().get("include_gravity");
                // A null value keeps gravity included; otherwise "true" in any letter case gives
                // true and anything else, such as "yes", gives false.
                model.includeGravity = (includeGravityStr != null) ? Boolean.parseBoolean(includeGravityStr) : true;
                return model;
            }
            case FM -> {
                FmModel model = new FmModel(json);
                // FM has no fixed starting values; all four settings must parse or the whole call
                // fails.
                model.carrierFrequency = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "carrier_frequency"));
                model.signalFrequency = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "signal_frequency"));
                model.deviationFrequency = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "deviation_frequency"));
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                return model;
            }
            case LOGIC_INPUT -> {
                LogicInputModel model = new LogicInputModel(json);
                // highValue 5 is replaced by the parsed high_value on the next line.
                model.highValue = 5;
                model.highValue = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "high_value"));
                model.lowValue = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "low_value"));
                // The record key is "position", stored in position3; Integer.parseInt rejects
                // "1.0", so the value must be a plain integer such as "1".
                model.position3 = Integer.parseInt((String) AdditionalDataUtils.getAdditionalValue(json, "position"));
                return model;
            }
            case MEMRISTOR -> {
                MemristorModel model = new MemristorModel(json);
                // rOn, rOff, mobility and totalWidth are replaced below, but currentState keeps
                // 100 because no record value is parsed for it.
                model.rOn = 1000;
                model.rOff = 100000;
                model.mobility = 1e-10;
                model.currentState = 100;
                model.totalWidth = 1e-8;
                model.rOn = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "r_on"));
                model.rOff = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "r_off"));
                // dopeWidth has no fixed starting value in this branch and comes only from the
                // record.
                model.dopeWidth = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "dope_width"));
                model.totalWidth = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "total_width"));
                model.mobility = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "mobility"));
                return model;
            }
            case TEXT -> {
                TextModel model = new TextModel(json);
                // The placeholder text and default color are replaced by the record's text and
                // parsed color on the next two lines.
                model.text = "SAMPLE TEXT";
                model.color = Color2.DEFAULT.copy();
                // The text value is only cast, not parsed, so a value that isn't a String throws
                // ClassCastException.
                model.text = (String) AdditionalDataUtils.getAdditionalValue(json, "text");
                // The color string is turned into a Color2 by Color2.parse rather than cast.
                model.color = Color2.parse((String) AdditionalDataUtils.getAdditionalValue(json, "color"));
                return model;
            }
            case ADDER -> {
                return new AdderModel(json);
            }
            case LATCH -> {
                return new LatchModel(json);
            }
            case COUNTER -> {
                return new CounterModel(json);
            }
            case PISO -> {
                return new PisoShiftRegisterModel(json);
            }
            case MUX -> {
                return new MultiplexerModel(json);
            }
            case DECODER_SEVEN_SEG -> {
                return new SevenSegmentDecoderModel(json);
            }
            case SEQ_GENERATOR -> {
                SequenceGeneratorModel model = new SequenceGeneratorModel(json);
                // Short.parseShort accepts only -32768 to 32767. "65535" throws
                // NumberFormatException even though it fits in sixteen bits, while "-1" is
                // accepted and holds all sixteen bits set in two's complement.
                model.bitData = Short.parseShort((String) AdditionalDataUtils.getAdditionalValue(json, "bit_data"));
                return model;
            }
            case PRESSURE -> {
                PressureSensorModel model = new PressureSensorModel(json);
                // The sensor branches below share a pattern: maxOutputVoltage starts at 1.0 and a
                // range limit starts at -1, both then replaced by parsed values.
                model.maxOutputVoltage = 1.0;
                model.maxPressure = -1;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                // Example: a stored max_pressure of "200" replaces the -1 start value with 200.0.
                model.maxPressure = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_pressure"));
                return model;
            }
            case LIGHT -> {
                LightSensorModel model = new LightSensorModel(json);
                model.maxOutputVoltage = 1.0;
                model.maxLight = -1;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                // Same pattern as the pressure sensor, with max_light as the range value.
                model.maxLight = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_light"));
                return model;
            }
            case PROXIMITY -> {
                ProximitySensorModel model = new ProximitySensorModel(json);
                model.maxOutputVoltage = 1.0;
                // Only maxOutputVoltage is parsed for this sensor, so maxRange stays at -1 after
                // this branch.
                model.maxRange = -1;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                return model;
            }
            case GYROSCOPE -> {
                GyroscopeSensorModel model = new GyroscopeSensorModel(json);
                // Gyroscope readings start as three zeros, like the accelerometer's.
                model.sensorValues = new float[]{0.0F, 0.0F, 0.0F};
                model.maxOutputVoltage = 1.0;
                model.maxRotationRate = -1;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                model.maxRotationRate = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_rotation_rate"));
                return model;
            }
            case MAGNETIC -> {
                MagneticFieldSensorModel model = new MagneticFieldSensorModel(json);
                // The magnetic field sensor keeps its three readings in fieldValues, not
                // sensorValues.
                model.fieldValues = new float[]{0.0F, 0.0F, 0.0F};
                model.maxOutputVoltage = 1.0;
                model.maxMagneticField = -1;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                model.maxMagneticField = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_magnetic_field"));
                return model;
            }
            case TEMPERATURE -> {
                TemperatureSensorModel model = new TemperatureSensorModel(json);
                model.maxOutputVoltage = 1.0;
                // Unlike the other sensors, the temperature limit starts at 25 rather than -1
                // before being replaced by the parsed max_temperature.
                model.maxTemperature = 25;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                model.maxTemperature = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_temperature"));
                return model;
            }
            case WOBBULATOR -> {
                WobbulatorModel model = new WobbulatorModel(json);
                // maxVoltage, maxFrequency, minFrequency and sweepTime are all replaced below;
                // sweepDirection keeps 1 because no record value is read for it.
                model.maxVoltage = 5;
                model.maxFrequency = 4000;
                model.minFrequency = 20;
                model.sweepTime = 0.1;
                model.sweepDirection = 1;
                model.maxVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_voltage"));
                model.maxFrequency = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_frequency"));
                // Both frequency bounds are taken as stored, with no check here that minFrequency
                // is below maxFrequency.
                model.minFrequency = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "min_frequency"));
                model.sweepTime = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "sweep_time"));
                return model;
            }
            case DAC -> {
                return new DacModel(json);
            }
            case AM -> {
                AmModel model = new AmModel(json);
                // Like FM but without a deviation setting; all three values must parse.
                model.carrierFrequency = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "carrier_frequency"));
                model.signalFrequency = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "signal_frequency"));
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                return model;
            }
            case ANTENNA -> {
                return new AntennaModel(json);
            }
            case SWITCH_SPDT -> {
                DoubleSwitchModel model = new DoubleSwitchModel(json);
                // Reads the same "position" key as the logic input but stores it in position2.
                model.position2 = Integer.parseInt((String) AdditionalDataUtils.getAdditionalValue(json, "position"));
                return model;
            }
            case SPARK_GAP -> {
                SparkGapModel model = new SparkGapModel(json);
                // rOn, rOff, breakdownVoltage and holdCurrent are replaced by parsed values below;
                // activeResistance keeps 1e9 because no record value is read for it.
                model.rOn = 1000;
                model.rOff = 1e9;
                model.breakdownVoltage = 1000;
                model.activeResistance = 1e9;
                model.holdCurrent = 0.001;
                model.rOn = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "r_on"));
                model.rOff = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "r_off"));
                model.breakdownVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "breakdown_voltage"));
                model.holdCurrent = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "hold_current"));
                return model;
            }
            case SEVEN_SEGMENT_LED -> {
                return new SevenSegmentModel(json);
            }
            case D_FLIP_FLOP -> {
                BaseChipModel model = new DFlipFlopModel(json);
                // Forces pin 2 to the opposite of pin 1 after the constructor has loaded the pins.
                // Example: if pin 1 reads high=true, pin 2 becomes false, so the pair starts as
                // opposites whatever the record held for pin 2.
                model.getPin(2).high = !model.getPin(1).high;
                return model;
            }
            case JK_FLIP_FLOP -> {
                BaseChipModel model = new JKFlipFlopModel(json);
                // The JK model uses pins 3 and 4 for the same pairing: pin 4 takes the opposite of
                // pin 3.
                model.getPin(4).high = !model.getPin(3).high;
                return model;
            }
            case T_FLIP_FLOP -> {
                BaseChipModel model = new TFlipFlopModel(json);
                // Same pairing as the D flip-flop, on pins 1 and 2.
                model.getPin(2).high = !model.getPin(1).high;
                return model;
            }
            case POLARIZED_CAPACITOR -> {
                PolarizedCapacitorModel model = new PolarizedCapacitorModel(json);
                // The 1.0 start value is replaced by the parsed max_reverse_voltage on the next
                // line.
                model.maxReverseVoltage = 1.0;
                model.maxReverseVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_reverse_voltage"));
                return model;
            }
            case LED_BAR -> {
                return new LedBarModel(json);
            }
            case LED_RGB -> {
                return new LedRgbModel(json);
            }
            case TUNNEL_DIODE -> {
                return new TunnelDiodeModel(json);
            }
            case VARACTOR -> {
                VaractorModel model = new VaractorModel(json);
                // The base capacitance starts at 4e-12 and is replaced by the record's value,
                // which may be written in exponent form such as "1e-11".
                model.baseCapacitance = 4e-12;
                model.baseCapacitance = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "base_capacitance"));
                return model;
            }
            case NTC_THERMISTOR -> {
                NtcThermistorModel model = new NtcThermistorModel(json);
                // Temperature 21.0 and the two reference resistances are starting values replaced
                // below; kelvinOffset and referenceTemperature are not read from the record.
                model.temperature = 21.0;
                model.resistanceAt25 = 10000;
                model.resistanceAt50 = 3605;
                model.kelvinOffset = 273.15;
                // Depends on kelvinOffset from the line above, giving 25 + 273.15 = 298.15;
                // swapping the two lines would use whatever kelvinOffset held before.
                model.referenceTemperature = 25 + model.kelvinOffset;
                model.resistanceAt25 = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "resistance_at_25"));
                model.resistanceAt50 = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "resistance_at_50"));
                // parseBoolean gives false for null or any text other than "true" in some letter
                // case, so a missing use_sensor value leaves the sensor off.
                model.useSensor = Boolean.parseBoolean((String) AdditionalDataUtils.getAdditionalValue(json, "use_sensor"));
                model.temperature = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "temperature"));
                model.computeResistance(-40);
                // computeBeta runs only after both parsed reference resistances are stored on the
                // model.
                model.beta = model.computeBeta();
                // r is assigned last, from computeResistance at the parsed temperature, after beta
                // has been set.
                model.r = model.computeResistance(model.temperature);
                return model;
            }
            case CENTER_TAPPED_TRANSFORMER -> {
                CenterTappedTransformerModel model = new CenterTappedTransformerModel(json);
                // inductance 4, ratio 1 and couplingCoefficient 0.999 are replaced by the parsed
                // values at the end of this branch.
                model.inductance = 4;
                model.ratio = 1;
                model.couplingCoefficient = 0.999;
                // Nine zeros, three by three, in a new array for each model, alongside
                // three-element arrays for winding currents and voltages.
                model.inductanceMatrix =
                        new double[]{/* inductance matrix */0, 0, 0,
                                0, 0, 0,
                                0, 0, 0};

                model.windingCurrents = new double[]{/* winding currents */0, 0, 0};
                model.windingVoltages = new double[]{/* winding voltages */0, 0, 0};
                model.inductance = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "inductance"));
                model.ratio = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "ratio"));
                model.couplingCoefficient = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "coupling_coefficient"));
                return model;
            }
            case SCHMITT -> {
                return new SchmittModel(json);
            }
            case INVERT_SCHMITT -> {
                return new InvertSchmittModel(json);
            }
            case SOLAR_CELL -> {
                return new SolarCellModel(json);
            }
            case NXOR -> {
                return new NotXorGateModel(json);
            }
            case SIPO -> {
                return new SipoShiftRegisterModel(json);
            }
            case DEMUX -> {
                return new DemultiplexerModel(json);
            }
            case OHMMETER -> {
                return new OhmMeterModel(json);
            }
            case LOGIC_OUTPUT -> {
                LogicOutputModel model = new LogicOutputModel(json);
                // The 2.5 threshold is replaced by the parsed value on the next line.
                model.threshold = 2.5;
                model.threshold = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "threshold"));
                return model;
            }
            case AUDIO_INPUT -> {
                AudioInputModel model = new AudioInputModel(json);
                model.audioName = "";
                // The sample rate is set through a setter, not a field, and no record value
                // replaces it in this branch.
                model.setSampleRate(44100);
                model.maxOutputVoltage = 5;
                // The audio name is only cast, not parsed; the empty start value is replaced by
                // whatever string the lookup yields.
                model.audioName = (String) AdditionalDataUtils.getAdditionalValue(json, "audio_name");
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                return model;
            }
            case MICROPHONE -> {
                return new MicrophoneModel(json);
            }
            case DEVICE_BATTERY -> {
                return new DeviceBatteryModel(json);
            }
            case DIAC -> {
                DiacModel model = new DiacModel(json);
                // rOn, rOff, breakdownVoltage and cutoffCurrent are replaced by parsed values
                // below; the two diodes are not read from the record.
                model.rOn = 500;
                model.rOff = 1e8;
                model.breakdownVoltage = 30;
                model.cutoffCurrent = 0.01;
                LedDefaults ledc = LedDefaults.DEFAULT;
                // Both diodes come from separate calls to createDiodeModel on LedDefaults.DEFAULT.
                model.forwardDiode = ledc.createDiodeModel();
                model.reverseDiode = ledc.createDiodeModel();
                model.rOn = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "r_on"));
                model.rOff = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "r_off"));
                model.breakdownVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "breakdown_voltage"));
                model.cutoffCurrent = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "cutoff_current"));
                return model;
            }
            case TRIAC -> {
                return new TriacModel(json);
            }
            case CHASSIS_GND -> {
                return new ChassisGroundModel(json);
            }
            case DC_MOTOR -> {
                return new DCMotorModel(json);
            }
            case THYRISTOR -> {
                ThyristorModel model = new ThyristorModel(json);
                // gateResistance, onCurrent and offCurrent start at fixed values and are all
                // replaced below, along with two last-voltage fields that have no start value
                // here.
                model.gateResistance = 50;
                model.onCurrent = 0.01;
                model.offCurrent = 0.0082;
                // The latch diode comes from LedDefaults.DEFAULT, as the DIAC's diodes do.
                model.latch = LedDefaults.DEFAULT.createDiodeModel();
                model.lastAnodeCathodeVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "last_anode_cathode_voltage"));
                model.lastAnodeGateVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "last_anode_gate_voltage"));
                model.onCurrent = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "on_current"));
                model.offCurrent = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "off_current"));
                model.gateResistance = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "gate_resistance"));
                return model;
            }
            case FOURTEEN_SEGMENT_LED -> {
                return new FourteenSegmentModel(json);
            }
            case CRYSTAL -> {
                return new CrystalModel(json);
            }
            case TRIODE -> {
                return new TriodeModel(json);
            }
            case DIODE_BRIDGE -> {
                return new DiodeBridgeModel(json);
            }
            case DARLINGTON_NPN -> {
                return new DarlingtonModel(json);
            }
            case DARLINGTON_PNP -> {
                return new PnpDarlingtonModel(json);
            }
            case HUMIDITY -> {
                HumiditySensorModel model = new HumiditySensorModel(json);
                model.maxOutputVoltage = 1.0;
                // fullScaleHumidity keeps 100, since only max_output_voltage is parsed for this
                // sensor.
                model.fullScaleHumidity = 100;
                model.maxOutputVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "max_output_voltage"));
                return model;
            }
            case VREG_78XX -> {
                VoltageRegulatorModel model = new VoltageRegulatorModel(json);
                // Three new empty lists; this branch adds nothing to them, so anything they hold
                // must be added after the model is returned.
                model.outputVoltages = new ArrayList<>();
                model.tolerances = new ArrayList<>();
                model.currentLimits = new ArrayList<>();
                model.regulatorType = VoltageRegulatorModel.RegulatorType.VREG_7805;
                // valueOf needs the exact constant name, such as "VREG_7805"; an unknown name
                // throws IllegalArgumentException and null throws NullPointerException, so the
                // VREG_7805 start value is never what a failed lookup leaves behind.
                model.regulatorType = VoltageRegulatorModel.RegulatorType.valueOf((String) AdditionalDataUtils.getAdditionalValue(json, "type"));
                return model;
            }
            case TL431 -> {
                return new Tl431Model(json);
            }
            case AND_4 -> {
                return new FourAndGateModel(json);
            }
            case NAND_4 -> {
                return new FourNandGateModel(json);
            }
            case OR_4 -> {
                return new FourOrGateModel(json);
            }
            case NOR_4 -> {
                return new FourNorGateModel(json);
            }
            case XOR_4 -> {
                return new FourXorGateModel(json);
            }
            case NXOR_4 -> {
                return new FourNxorGateModel(json);
            }
            case PROBE -> {
                return new ProbeModel(json);
            }
            case BUZZER -> {
                BuzzerModel model = new BuzzerModel(json);
                // nominalVoltage 5 and volume 50 are replaced by the parsed values below.
                model.nominalVoltage = 5;
                model.volume = 50;
                model.nominalVoltage = Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "nominal_voltage"));
                // volume is an int, so Integer.parseInt rejects "50.5" with NumberFormatException
                // where a double field would accept it.
                model.volume = Integer.parseInt((String) AdditionalDataUtils.getAdditionalValue(json, "volume"));
                return model;
            }
            case ANALOG_SPST -> {
                return new AnalogSpstSwitchModel(json);
            }
            case ANALOG_SPDT -> {
                return new AnalogSpdtSwitchModel(json);
            }
            case VCCS -> {
                return new VCCSModel(json);
            }
            case VCVS -> {
                return new VCVSModel(json);
            }
            case CCCS -> {
                CCCSModel model = new CCCSModel(json);
                // Two zeros in a new array, so each current-controlled source starts with its own
                // last-voltage storage; the CCVS branch below does the same.
                model.lastVoltages = new double[]{0, 0};
                return model;
            }
            case CCVS -> {
                CCVSModel model = new CCVSModel(json);
                model.lastVoltages = new double[]{0, 0};
                return model;
            }
            case OPTOCOUPLER -> {
                return new OptocouplerModel(json);
            }
            case VOLTAGE_RAIL -> {
                VoltageRailModel model = new VoltageRailModel(json);
                // The RAIL_5 start values are replaced once the stored type is read.
                model.rail = VoltageRailModel.RailType.RAIL_5;
                model.outputVoltage = 5;
                // valueOf needs the exact, case-sensitive constant name; an unknown name throws
                // IllegalArgumentException and null throws NullPointerException.
                VoltageRailModel.RailType type = VoltageRailModel.RailType.valueOf((String) AdditionalDataUtils.getAdditionalValue(json, "type"));
                model.rail = type;
                // output_voltage is read only for RAIL_CUSTOM. Example: type "RAIL_CUSTOM" with
                // "12" gives 12.0, while any other type takes that type's defaultVoltage and
                // ignores a stored output_voltage.
                model.outputVoltage = (type == VoltageRailModel.RailType.RAIL_CUSTOM) ? Double.parseDouble((String) AdditionalDataUtils.getAdditionalValue(json, "output_voltage")) : type.defaultVoltage;
                return model;
            }
            case FREQUENCY_METER -> {
                return new FrequencyMeterModel(json);
            }
            // Each IC branch from here hands json to its own model constructor; graphicByModel
            // pairs all of these IC models with DigitalIcGraphic.
            case IC_741G32 -> {
                return new Ic741G32Model(json);
            }
            case IC_7432 -> {
                return new Ic7432Model(json);
            }
            case IC_7410 -> {
                return new Ic7410Model(json);
            }
            case IC_744075 -> {
                return new Ic744075Model(json);
            }
            case IC_7404 -> {
                return new Ic7404Model(json);
            }
            case IC_7414 -> {
                return new Ic7414Model(json);
            }
            case IC_741G86 -> {
                return new Ic741G86Model(json);
            }
            case IC_7440 -> {
                return new Ic7440Model(json);
            }
            case IC_7485 -> {
                return new Ic7485Model(json);
            }
            case IC_7493 -> {
                return new Ic7493Model(json);
            }
            case IC_4000 -> {
                return new Ic4000Model(json);
            }
            case IC_4001 -> {
                return new Ic4001Model(json);
            }
            case IC_4002 -> {
                return new Ic4002Model(json);
            }
            case IC_4011 -> {
                return new Ic4011Model(json);
            }
            case IC_4016 -> {
                return new Ic4016Model(json);
            }
            case IC_4017 -> {
                return new Ic4017Model(json);
            }
            case IC_4023 -> {
                return new Ic4023Model(json);
            }
            case IC_4025 -> {
                return new Ic4025Model(json);
            }
            case IC_4081 -> {
                return new Ic4081Model(json);
            }
            case IC_4511 -> {
                return new Ic4511Model(json);
            }
            // The four script IC sizes share ScriptIcGraphic2 in graphicByModel.
            case SCRIPT_IC_1 -> {
                return new ScriptIc1Model(json);
            }
            case SCRIPT_IC_2 -> {
                return new ScriptIc2Model(json);
            }
            case SCRIPT_IC_4 -> {
                return new ScriptIc4Model(json);
            }
            case SCRIPT_IC_8 -> {
                return new ScriptIc8Model(json);
            }
            case VARISTOR -> {
                VaristorModel model = new VaristorModel(json);
                model.type = VaristorModel.VaristorType.RMS_120;
                // Same exact-name rule as the other valueOf calls; the RMS_120 start value is
                // replaced by the stored type, or the call throws.
                model.type = VaristorModel.VaristorType.valueOf((String) AdditionalDataUtils.getAdditionalValue(json, "type"));
                return model;
            }
            case IC_7401 -> {
                return new Ic7401Model(json);
            }
            case IC_7420 -> {
                return new Ic7420Model(json);
            }
            case IC_4012 -> {
                return new Ic4012Model(json);
            }
            case IC_4030 -> {
                return new Ic4030Model(json);
            }
            case IC_7409 -> {
                return new Ic7409Model(json);
            }
            case IC_7427 -> {
                return new Ic7427Model(json);
            }
            case IC_4019 -> {
                return new Ic4019Model(json);
            }
            case IC_4028 -> {
                return new Ic4028Model(json);
            }
            case OP_AMP_RAIL -> {
                // Built as OpAmpRailModel but held as OpAmpModel, so only fields reachable through
                // OpAmpModel are set here.
                OpAmpModel model = new OpAmpRailModel(json);
                // Both output limits are set to 0 after construction, replacing whatever the
                // constructor set for them.
                model.maxOut = 0;
                model.minOut = 0;
                return model;
            }
            case IC_4068 -> {
                return new Ic4068Model(json);
            }
            case IC_4071 -> {
                return new Ic4071Model(json);
            }
            case IC_4072 -> {
                return new Ic4072Model(json);
            }
            case IC_4078 -> {
                return new Ic4078Model(json);
            }
            case IC_7411 -> {
                return new Ic7411Model(json);
            }
            case IC_7421 -> {
                return new Ic7421Model(json);
            }
            case IC_7430 -> {
                return new Ic7430Model(json);
            }
            case IC_7402 -> {
                return new Ic7402Model(json);
            }
            case IC_7425 -> {
                return new Ic7425Model(json);
            }
            case IC_7442 -> {
                return new Ic7442Model(json);
            }
            case IC_7486 -> {
                return new Ic7486Model(json);
            }
            // The AD633 model is built here from the script package and drawn with ScriptIcGraphic
            // in graphicByModel.
            case AD633 -> {
                return new Ad633Model(json);
            }
            case UNKNOWN -> {
                // UNKNOWN records still produce a model, which graphicByModel pairs with
                // UnknownGraphic.
                return new UnknownModel(json);
            }
        }
        // Reached only for a type constant with no case above, since every case returns; callers
        // must handle null.
        return null;
    }
}
