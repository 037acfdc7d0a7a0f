package app.check;

import org.lanrebex.circuit.emulator.tool.model.circuit.AdderModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AmModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AnalogSpdtSwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AnalogSpstSwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AntennaModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.AudioInputModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.BuzzerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CCCSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CCVSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CenterTappedTransformerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CounterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.CrystalModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DCMotorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DFlipFlopModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DacModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DarlingtonModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DemultiplexerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DeviceBatteryModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiacModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DiodeBridgeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DoubleSwitchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FourteenSegmentModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.FrequencyMeterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GyroscopeSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.HumiditySensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.InvertSchmittModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.JKFlipFlopModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LatchModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedBarModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedRgbModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.LightSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MagneticFieldSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MicrophoneModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.MultiplexerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.NtcThermistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.OhmMeterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.OptocouplerModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PisoShiftRegisterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PnpDarlingtonModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.PressureSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ProximitySensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SchmittModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SequenceGeneratorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SevenSegmentDecoderModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SevenSegmentModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SipoShiftRegisterModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SolarCellModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SparkGapModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TFlipFlopModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TemperatureSensorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ThyristorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.Tl431Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriacModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TriodeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.TunnelDiodeModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VCCSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VCVSModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VaractorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VaristorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.VoltageRegulatorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WobbulatorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.Ic4000Model;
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
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7404Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7409Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7410Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7411Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7414Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic741G32Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic741G86Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7420Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7421Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7427Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7430Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7432Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic744075Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7440Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7485Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7493Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc1Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc2Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc4Model;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc8Model;

/**
 * Lists of circuit model classes, grouped by category.
 */
public final class CircuitModelRegistry {
    /**
     * Digital logic block circuit models.
     */
    public static final java.util.List<java.lang.Class<?>> digitalBlockModels = kotlin.collections.CollectionsKt.listOf(new java.lang.Class<?>[]{AdderModel.class, LatchModel.class, CounterModel.class, PisoShiftRegisterModel.class, MultiplexerModel.class, SevenSegmentDecoderModel.class, SequenceGeneratorModel.class, DFlipFlopModel.class, JKFlipFlopModel.class, TFlipFlopModel.class, SipoShiftRegisterModel.class, DemultiplexerModel.class});

    /**
     * Sensor models.
     */
    public static final java.util.List<java.lang.Class<?>> sensorModels = kotlin.collections.CollectionsKt.listOf(new java.lang.Class<?>[]{PressureSensorModel.class, LightSensorModel.class, ProximitySensorModel.class, GyroscopeSensorModel.class, MagneticFieldSensorModel.class, TemperatureSensorModel.class, HumiditySensorModel.class});

    /**
     * Miscellaneous component models.
     */
    public static final java.util.List<java.lang.Class<?>> miscellaneousModels = kotlin.collections.CollectionsKt.listOf(new java.lang.Class<?>[]{WobbulatorModel.class, DacModel.class, AmModel.class, AntennaModel.class, DoubleSwitchModel.class, SparkGapModel.class, SevenSegmentModel.class, LedBarModel.class, LedRgbModel.class, OhmMeterModel.class, AudioInputModel.class, MicrophoneModel.class, DeviceBatteryModel.class, DCMotorModel.class, FourteenSegmentModel.class, DiodeBridgeModel.class, CrystalModel.class, VoltageRegulatorModel.class, Tl431Model.class, BuzzerModel.class, FrequencyMeterModel.class});

    /**
     * Discrete device circuit models.
     */
    public static final java.util.List<java.lang.Class<?>> discreteDeviceModels = kotlin.collections.CollectionsKt.listOf(new java.lang.Class<?>[]{TunnelDiodeModel.class, VaractorModel.class, NtcThermistorModel.class, CenterTappedTransformerModel.class, SchmittModel.class, InvertSchmittModel.class, SolarCellModel.class, DiacModel.class, TriacModel.class, ThyristorModel.class, TriodeModel.class, DarlingtonModel.class, PnpDarlingtonModel.class, AnalogSpstSwitchModel.class, AnalogSpdtSwitchModel.class, VCCSModel.class, VCVSModel.class, CCCSModel.class, CCVSModel.class, OptocouplerModel.class, VaristorModel.class});

    /**
     * 74xx circuit models.
     */
    public static final java.util.List<java.lang.Class<?>> ic74xxModels = kotlin.collections.CollectionsKt.listOf(new java.lang.Class<?>[]{Ic741G32Model.class, Ic7432Model.class, Ic7410Model.class, Ic744075Model.class, Ic7404Model.class, Ic7414Model.class, Ic741G86Model.class, Ic7440Model.class, Ic7485Model.class, Ic7493Model.class, Ic7420Model.class, Ic7409Model.class, Ic7427Model.class, Ic7411Model.class, Ic7421Model.class, Ic7430Model.class});

    /**
     * 4000 series circuit models.
     */
    public static final java.util.List<java.lang.Class<?>> ic4000Models = kotlin.collections.CollectionsKt.listOf(new java.lang.Class<?>[]{Ic4000Model.class, Ic4002Model.class, Ic4011Model.class, Ic4016Model.class, Ic4017Model.class, Ic4023Model.class, Ic4025Model.class, Ic4081Model.class, Ic4511Model.class, Ic4012Model.class, Ic4030Model.class, Ic4019Model.class, Ic4028Model.class, Ic4068Model.class, Ic4071Model.class, Ic4072Model.class, Ic4078Model.class});

    /**
     * Script-based circuit models.
     */
    public static final java.util.List<java.lang.Class<?>> scriptIcModels = kotlin.collections.CollectionsKt.listOf(new java.lang.Class<?>[]{ScriptIc1Model.class, ScriptIc2Model.class, ScriptIc4Model.class, ScriptIc8Model.class});
}
