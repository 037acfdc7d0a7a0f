/*
 * Collects static helpers that Java code can call through @JvmStatic. They cover the circuit
 * component palette list, point and packed-coordinate math for pointer events, and Material dialog
 * list and input helpers. They also cover Kotlin reflection support for inline-class unboxing and
 * type equality, system-property parsing, and remember helpers that drive the Compose Composer's
 * slot table directly. Most helpers stand alone, but the reflection ones chain: unboxValue goes
 * through underlyingTypeOf, javaType, toJavaClass and getUnboxMethod, and areTypesEqual and
 * areTypesEquivalent recurse into each other. The object is also a Task continuation that logs
 * failed settings fetches, and it holds a set of nullable fields shared by whoever assigns them.
 * The Compose helpers must run during composition with the current Composer, and each of them
 * opens and closes its replaceable groups in balanced pairs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView
import com.yanme.electricbyroadin.R
import com.pridelor.common.R as CommonR
import androidx.lifecycle.LifecycleOwner as o_2
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData as u_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Closeable
import java.lang.reflect.Method
import java.util.concurrent.Executor
import org.lanrebex.circuit.emulator.tool.model.circuit.*
import org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx.*
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.*
import org.lanrebex.circuit.emulator.tool.model.circuit.script.*
import org.lanrebex.circuit.emulator.tool.model.mask.TextModel
import palette.ComponentHeader
import palette.ComponentItem
import catalog.ComponentInfo as ComponentType
import classvalue.JavaClassMapper
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as ReflectionException
import pointer.PointerEvent
import geometry.PackedOffset
import geometry.PackedSize
import geometry.Point2
import kotlinx.coroutines.SupervisorJob
import com.afollestad.materialdialogs.input.getInputField
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as ScopeOwner
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.utils.MDUtil
import androidx.core.content.ContextCompat
import boxes.MutableBox
import runtime.EffectRunner
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.DisposableEffectImpl as ListenerNode
import runtime.MutableValueState
import androidx.compose.runtime.Composer as SlotComposer
import androidx.compose.runtime.mutableStateOf
import livedata.StateListener
import androidx.compose.runtime.saveable.Saver as SampleState
import saveable.SaveableEffect
import com.afollestad.materialdialogs.WhichButton
import saveable.SaveableHolder
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry as SaveableRegistry
import androidx.compose.runtime.saveable.autoSaver
import interaction.FlagEffect
import androidx.compose.foundation.interaction.InteractionSource as InteractionFeed
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation
import settings.SettingsLoader
import settings.SettingsStore
import registry.ListenerRegistry
import registry.ValueRegistry
import binding.DialogBinder
import components.ColorPalette
import components.IconLoader
import workspace.ScopePointer
import components.StateDelegate
import components.ViewBinder
import scoping.Scope
import lazyvals.ValueSource
import properties.ValueKey
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor as ConstructorBase
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as DescriptorBase
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor as MetadataBase
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation as MultiFieldRepresentation
import types.InlineClassUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleKotlinType
import types.SpecialTypes
import typesystem.TypeContext
import typesystem.TypeHandle
import typesystem.TypeRef
import inlining.InlineClasses
import descriptorutils.ClassIds
import calls.WrapType
import calls.WrapTypeImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import annotations.AnnotationNames
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation as AnnotationValue
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations as LazyAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotationOwnerRef
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as AnnotationContext
import builtins.BuiltInChecks
import loading.ClassLoadException
import holders.ConstructorHolder

object DialogUtils: Continuation<Void?, Any?> {
    /**
     * Creates a MutableBox starting from false and runs init with the box as receiver before
     * returning it, so callers receive it already configured. If init throws, no box is returned.
     */
    @JvmStatic
    fun newInitializedBox(init: MutableBox.() -> Unit): MutableBox {
        val box = MutableBox(false)
        box.init()
        return box
    }

    /**
     * Converts density-independent pixels to raw pixels using the display metrics of the view's
     * resources. For example, 16 dp on a screen with density 2.0 gives 32f. The result is not
     * rounded, so callers needing whole pixels must round it themselves.
     */
    @JvmStatic
    fun dpToPx(view: View, dpValue: Int): Float {
        val metrics = view.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            metrics
        )
    }

    /**
     * Builds the flat, mixed list behind the component palette, holding ComponentHeader and
     * ComponentItem objects in display order. Each header is followed directly by the items of its
     * group, so a new component must be inserted right after the items of the group it belongs to.
     * Labels are read through context.getString at build time, so the list reflects the locale of
     * the context passed in and must be rebuilt after a locale change.
     */
    @JvmStatic
    fun buildComponentList(context: Context): ArrayList<Any> {
        val list = ArrayList<Any>()

        // Sources
        list.add(ComponentHeader(context.getString(R.string.header_sources)))
        // Each item pairs a model class with its localized label inside a ComponentType and adds a
        // drawable resource for its icon. A new entry needs all three: the model class, a string
        // resource and a drawable.
        list.add(ComponentItem(ComponentType(DcVoltageModel::class.java, context.getString(R.string.component_dc)), R.drawable.ic_dc))
        list.add(ComponentItem(ComponentType(AcVoltageModel::class.java, context.getString(R.string.component_ac)), R.drawable.ic_ac))
        list.add(ComponentItem(ComponentType(SquareVoltageModel::class.java, context.getString(R.string.component_square)), R.drawable.ic_square))
        list.add(ComponentItem(ComponentType(TriangleVoltageModel::class.java, context.getString(R.string.component_triangle)), R.drawable.ic_triangle))
        list.add(ComponentItem(ComponentType(SawtoothVoltageModel::class.java, context.getString(R.string.component_sawtooth)), R.drawable.ic_saw))
        list.add(ComponentItem(ComponentType(PulseVoltageModel::class.java, context.getString(R.string.component_pulse)), R.drawable.ic_pulse))
        list.add(ComponentItem(ComponentType(NoiseVoltageModel::class.java, context.getString(R.string.component_noise)), R.drawable.ic_noise))
        list.add(ComponentItem(ComponentType(VoltageRailModel::class.java, context.getString(R.string.component_voltage_rail)), R.drawable.ic_rail))
        list.add(ComponentItem(ComponentType(DeviceBatteryModel::class.java, context.getString(R.string.component_device_battery)), R.drawable.ic_device_bat))
        list.add(ComponentItem(ComponentType(CurrentSourceModel::class.java, context.getString(R.string.component_cur_src)), R.drawable.ic_current))
        list.add(ComponentItem(ComponentType(FmModel::class.java, context.getString(R.string.component_fm)), R.drawable.ic_fm))
        list.add(ComponentItem(ComponentType(AmModel::class.java, context.getString(R.string.component_am)), R.drawable.ic_am))
        list.add(ComponentItem(ComponentType(WobbulatorModel::class.java, context.getString(R.string.component_wobbulator)), R.drawable.ic_wobbulator))
        list.add(ComponentItem(ComponentType(SolarCellModel::class.java, context.getString(R.string.component_solar_cell)), R.drawable.ic_solar_cell))

        // Linear components
        list.add(ComponentHeader(context.getString(R.string.header_linear)))
        list.add(ComponentItem(ComponentType(ResistorModel::class.java, context.getString(R.string.component_resistor)), R.drawable.ic_resistor))
        list.add(ComponentItem(ComponentType(PhotoResistorModel::class.java, context.getString(R.string.component_photo_resistor)), R.drawable.ic_photo_resistor))
        list.add(ComponentItem(ComponentType(NtcThermistorModel::class.java, context.getString(R.string.component_ntc)), R.drawable.ic_ntc))
        list.add(ComponentItem(ComponentType(PotModel::class.java, context.getString(R.string.component_pot)), R.drawable.ic_pot))
        list.add(ComponentItem(ComponentType(VaristorModel::class.java, context.getString(R.string.component_varistor)), R.drawable.ic_varistor))
        list.add(ComponentItem(ComponentType(CapacitorModel::class.java, context.getString(R.string.component_cap)), R.drawable.ic_capacitor))
        list.add(ComponentItem(ComponentType(PolarizedCapacitorModel::class.java, context.getString(R.string.component_polarized_cap)), R.drawable.ic_polarized_capacitor))
        list.add(ComponentItem(ComponentType(InductorModel::class.java, context.getString(R.string.component_inductor)), R.drawable.ic_inductor))
        list.add(ComponentItem(ComponentType(MemristorModel::class.java, context.getString(R.string.component_memristor)), R.drawable.ic_memristor))

        // Diodes
        list.add(ComponentHeader(context.getString(R.string.header_diodes)))
        list.add(ComponentItem(ComponentType(DiodeModel::class.java, context.getString(R.string.component_diode)), R.drawable.ic_diode))
        list.add(ComponentItem(ComponentType(LedModel::class.java, context.getString(R.string.component_led)), R.drawable.ic_led))
        list.add(ComponentItem(ComponentType(ZenerModel::class.java, context.getString(R.string.component_zener)), R.drawable.ic_zener))
        list.add(ComponentItem(ComponentType(TunnelDiodeModel::class.java, context.getString(R.string.component_tunnel_diode)), R.drawable.ic_tunnel_diode))
        list.add(ComponentItem(ComponentType(VaractorModel::class.java, context.getString(R.string.component_varactor)), R.drawable.ic_varactor))
        list.add(ComponentItem(ComponentType(SchottkyModel::class.java, context.getString(R.string.component_schottky)), R.drawable.ic_schottky))
        list.add(ComponentItem(ComponentType(LedMatrixModel::class.java, context.getString(R.string.component_led_matrix)), R.drawable.ic_led_matrix))
        list.add(ComponentItem(ComponentType(SevenSegmentModel::class.java, context.getString(R.string.component_seven_segment)), R.drawable.ic_seven_seg_led))
        list.add(ComponentItem(ComponentType(FourteenSegmentModel::class.java, context.getString(R.string.component_fourteen_segment)), R.drawable.ic_fourteen_seg_led))
        list.add(ComponentItem(ComponentType(LedBarModel::class.java, context.getString(R.string.component_led_bar)), R.drawable.ic_led_bar))
        list.add(ComponentItem(ComponentType(LedRgbModel::class.java, context.getString(R.string.component_rgb_led)), R.drawable.ic_led_rgb))
        // Items written across several lines are built the same way as the one-line entries; only
        // the formatting differs.
        list.add(ComponentItem(
            ComponentType(
                DiacModel::class.java,
                context.getString(R.string.component_diac)
            ),
            R.drawable.ic_diac
        ))
        list.add(ComponentItem(
            ComponentType(
                TriacModel::class.java,
                context.getString(R.string.component_triac)
            ),
            R.drawable.ic_triac
        ))
        list.add(ComponentItem(ComponentType(ThyristorModel::class.java, context.getString(R.string.component_thyristor)), R.drawable.ic_thyristor))
        list.add(ComponentItem(ComponentType(DiodeBridgeModel::class.java, context.getString(R.string.component_diode_bridge)), R.drawable.ic_diode_bridge))


        // Transistors
        list.add(ComponentHeader(context.getString(R.string.header_transistors)))
        // The label strings, not the class names, set what the user sees. TransistorModel, for
        // instance, is shown with the component_npn label and icon.
        list.add(ComponentItem(ComponentType(TransistorModel::class.java, context.getString(R.string.component_npn)), R.drawable.ic_transistor_n))
        list.add(ComponentItem(ComponentType(PnpTransistorModel::class.java, context.getString(R.string.component_pnp)), R.drawable.ic_transistor_p))
        list.add(ComponentItem(ComponentType(MosfetModel::class.java, context.getString(R.string.component_mos_n)), R.drawable.ic_mos_n))
        list.add(ComponentItem(ComponentType(PMosfetModel::class.java, context.getString(R.string.component_mos_p)), R.drawable.ic_mos_p))
        list.add(ComponentItem(ComponentType(TriodeModel::class.java, context.getString(R.string.component_triode)), R.drawable.ic_triode))
        list.add(ComponentItem(ComponentType(DarlingtonModel::class.java, context.getString(R.string.component_darlington_npn)), R.drawable.ic_darlington_n))
        list.add(ComponentItem(ComponentType(PnpDarlingtonModel::class.java, context.getString(R.string.component_darlington_pnp)), R.drawable.ic_darlington_p))
        list.add(ComponentItem(ComponentType(OptocouplerModel::class.java, context.getString(R.string.component_optocoupler)), R.drawable.ic_optocoupler))

        // Switches
        list.add(ComponentHeader(context.getString(R.string.header_switches)))
        list.add(ComponentItem(ComponentType(SwitchModel::class.java, context.getString(R.string.component_switch_spst)), R.drawable.ic_spst))
        list.add(ComponentItem(ComponentType(DoubleSwitchModel::class.java, context.getString(R.string.component_switch_spdt)), R.drawable.ic_spdt))
        list.add(ComponentItem(ComponentType(PushSwitchModel::class.java, context.getString(R.string.component_push_switch_spst)), R.drawable.ic_push_spst))
        list.add(ComponentItem(ComponentType(RelayModel::class.java, context.getString(R.string.component_relay)), R.drawable.ic_relay))
        list.add(ComponentItem(ComponentType(AnalogSpstSwitchModel::class.java, context.getString(R.string.component_analog_spst)), R.drawable.ic_analog_spst))
        list.add(ComponentItem(ComponentType(AnalogSpdtSwitchModel::class.java, context.getString(R.string.component_analog_spdt)), R.drawable.ic_analog_spdt))

        // IC
        list.add(ComponentHeader(context.getString(R.string.header_ic)))
        list.add(ComponentItem(ComponentType(OpAmpModel::class.java, context.getString(R.string.component_opamp)), R.drawable.ic_opamp))
        list.add(ComponentItem(ComponentType(OpAmpRailModel::class.java, context.getString(R.string.component_opamp_rails)), R.drawable.ic_opamp_rails))
        list.add(ComponentItem(ComponentType(Ne555Model::class.java, context.getString(R.string.component_timer_555)), R.drawable.ic_timer_555))
        list.add(ComponentItem(ComponentType(AdcModel::class.java, context.getString(R.string.component_adc)), R.drawable.ic_adc))
        list.add(ComponentItem(ComponentType(DacModel::class.java, context.getString(R.string.component_dac)), R.drawable.ic_dac))
        list.add(ComponentItem(ComponentType(SchmittModel::class.java, context.getString(R.string.component_schmitt)), R.drawable.ic_schmitt))
        list.add(ComponentItem(ComponentType(InvertSchmittModel::class.java, context.getString(R.string.component_inverting_schmitt)), R.drawable.ic_inv_schmitt))
        list.add(ComponentItem(ComponentType(VoltageRegulatorModel::class.java, context.getString(R.string.component_voltage_regulator)), R.drawable.ic_vreg))
        list.add(ComponentItem(ComponentType(Tl431Model::class.java, context.getString(R.string.component_tl431)), R.drawable.ic_tl431))
        list.add(ComponentItem(ComponentType(Ad633Model::class.java, context.getString(R.string.component_ad633)), R.drawable.ic_ad633))


        // Sensors
        list.add(ComponentHeader(context.getString(R.string.header_sensors)))
        list.add(ComponentItem(
            ComponentType(
                AccelerometerModel::class.java,
                context.getString(R.string.component_accelerometer)
            ),
            R.drawable.ic_accelerometer
        ))
        list.add(ComponentItem(ComponentType(PressureSensorModel::class.java, context.getString(R.string.component_pressure)), R.drawable.ic_pressure))
        list.add(ComponentItem(ComponentType(LightSensorModel::class.java, context.getString(R.string.component_light)), R.drawable.ic_light))
        list.add(ComponentItem(ComponentType(ProximitySensorModel::class.java, context.getString(R.string.component_proximity)), R.drawable.ic_proximity))
        list.add(ComponentItem(ComponentType(GyroscopeSensorModel::class.java, context.getString(R.string.component_gyroscope)), R.drawable.ic_gyroscope))
        list.add(ComponentItem(ComponentType(MagneticFieldSensorModel::class.java, context.getString(R.string.component_magnetic)), R.drawable.ic_magnetic))
        list.add(ComponentItem(ComponentType(TemperatureSensorModel::class.java, context.getString(R.string.component_temperature)), R.drawable.ic_temperature))
        list.add(ComponentItem(ComponentType(HumiditySensorModel::class.java, context.getString(R.string.component_humidity)), R.drawable.ic_humidity))

        // I/O
        list.add(ComponentHeader(context.getString(R.string.header_in_out)))
        list.add(ComponentItem(ComponentType(AudioInputModel::class.java, context.getString(R.string.component_audio_input)), R.drawable.ic_audio_in))
        list.add(ComponentItem(ComponentType(MicrophoneModel::class.java, context.getString(R.string.component_microphone)), R.drawable.ic_microphone))
        list.add(ComponentItem(ComponentType(BuzzerModel::class.java, 
            context.getString(R.string.component_buzzer)), R.drawable.ic_buzzer))

        // Dependent components
        list.add(ComponentHeader(context.getString(R.string.header_dependent_sources)))
        list.add(ComponentItem(ComponentType(VCCSModel::class.java, 
            context.getString(R.string.component_vccs)), R.drawable.ic_vccs))
        list.add(ComponentItem(ComponentType(VCVSModel::class.java, 
            context.getString(R.string.component_vcvs)), R.drawable.ic_vcvs))
        list.add(ComponentItem(ComponentType(CCCSModel::class.java, 
            context.getString(R.string.component_cccs)), R.drawable.ic_cccs))
        list.add(ComponentItem(ComponentType(CCVSModel::class.java, 
            context.getString(R.string.component_ccvs)), R.drawable.ic_ccvs))

        // Other
        list.add(ComponentHeader(context.getString(R.string.header_other)))
        list.add(ComponentItem(ComponentType(GroundModel::class.java, 
            context.getString(R.string.component_gnd)), R.drawable.ic_gnd))
        list.add(ComponentItem(ComponentType(
            ChassisGroundModel::class.java, context.getString(R.string.component_chassis_gnd)
        ), R.drawable.ic_chassis_gnd))
        list.add(ComponentItem(ComponentType(FuseModel::class.java, 
            context.getString(R.string.component_fuse)), R.drawable.ic_fuse))
        list.add(ComponentItem(ComponentType(
            TransformerModel::class.java, context.getString(R.string.component_transformer)
        ), R.drawable.ic_transformer))
        list.add(ComponentItem(
            ComponentType(
                CenterTappedTransformerModel::class.java,
                context.getString(R.string.component_center_tapped_transformer)
            ),
            R.drawable.ic_center_tapped_transformer
        ))
        list.add(ComponentItem(ComponentType(BulbModel::class.java, 
            context.getString(R.string.component_bulb)), R.drawable.ic_bulb))
        list.add(ComponentItem(ComponentType(AmmeterModel::class.java, 
            context.getString(R.string.component_ammeter)), R.drawable.ic_ammeter))
        list.add(ComponentItem(ComponentType(VoltmeterModel::class.java, 
            context.getString(R.string.component_voltmeter)), R.drawable.ic_voltmeter))
        list.add(ComponentItem(ComponentType(OhmMeterModel::class.java, 
            context.getString(R.string.component_ohmmeter)), R.drawable.ic_ohmmeter))
        list.add(ComponentItem(ComponentType(FrequencyMeterModel::class.java,
            context.getString(R.string.component_frequency_meter)), R.drawable.ic_frequency_meter))
        list.add(ComponentItem(ComponentType(TextModel::class.java,
            context.getString(R.string.component_text)), R.drawable.ic_text))
        list.add(ComponentItem(ComponentType(AntennaModel::class.java,
            context.getString(R.string.component_antenna)), R.drawable.ic_antenna))
        list.add(ComponentItem(ComponentType(SparkGapModel::class.java,
            context.getString(R.string.component_spark_gap)), R.drawable.ic_spark_gap))
        list.add(ComponentItem(ComponentType(DCMotorModel::class.java,
            context.getString(R.string.component_dc_motor)), R.drawable.ic_dc_motor))
        list.add(ComponentItem(ComponentType(CrystalModel::class.java,
            context.getString(R.string.component_crystal)), R.drawable.ic_crystal))
        list.add(ComponentItem(ComponentType(ProbeModel::class.java,
            context.getString(R.string.component_probe)), R.drawable.ic_probe))

        // Gates
        list.add(ComponentHeader(context.getString(R.string.header_gates)))
        list.add(ComponentItem(ComponentType(AndGateModel::class.java,
            context.getString(R.string.component_and)), R.drawable.ic_and))
        list.add(ComponentItem(ComponentType(NandGateModel::class.java,
            context.getString(R.string.component_nand)), R.drawable.ic_nand))
        list.add(ComponentItem(ComponentType(OrGateModel::class.java,
            context.getString(R.string.component_or)), R.drawable.ic_or))
        list.add(ComponentItem(ComponentType(NorGateModel::class.java,
            context.getString(R.string.component_nor)), R.drawable.ic_nor))
        list.add(ComponentItem(ComponentType(XorGateModel::class.java,
            context.getString(R.string.component_xor)), R.drawable.ic_xor))
        list.add(ComponentItem(ComponentType(NotXorGateModel::class.java,
            context.getString(R.string.component_nxor)), R.drawable.ic_nxor))
        list.add(ComponentItem(ComponentType(FourAndGateModel::class.java,
            context.getString(R.string.component_and_4)), R.drawable.ic_and_4))
        list.add(ComponentItem(ComponentType(FourNandGateModel::class.java,
            context.getString(R.string.component_nand_4)), R.drawable.ic_nand_4))
        list.add(ComponentItem(ComponentType(FourOrGateModel::class.java,
            context.getString(R.string.component_or_4)), R.drawable.ic_or_4))
        list.add(ComponentItem(ComponentType(FourNorGateModel::class.java,
            context.getString(R.string.component_nor_4)), R.drawable.ic_nor_4))
        list.add(ComponentItem(ComponentType(FourXorGateModel::class.java,
            context.getString(R.string.component_xor_4)), R.drawable.ic_xor_4))
        list.add(ComponentItem(ComponentType(FourNxorGateModel::class.java,
            context.getString(R.string.component_nxor_4)), R.drawable.ic_nxor_4))

        // Digital
        list.add(ComponentHeader(context.getString(R.string.header_digital)))
        list.add(ComponentItem(ComponentType(InverterModel::class.java,
            context.getString(R.string.component_inverter)), R.drawable.ic_inverter))
        list.add(ComponentItem(ComponentType(LogicInputModel::class.java,
            context.getString(R.string.component_logic_input)), R.drawable.ic_logic_input))
        list.add(ComponentItem(ComponentType(LogicOutputModel::class.java,
            context.getString(R.string.component_logic_output)), R.drawable.ic_logic_output))
        list.add(ComponentItem(ComponentType(AdderModel::class.java,
            context.getString(R.string.component_adder)), R.drawable.ic_adder))
        list.add(ComponentItem(ComponentType(LatchModel::class.java,
            context.getString(R.string.component_latch)), R.drawable.ic_latch))
        list.add(ComponentItem(ComponentType(CounterModel::class.java,
            context.getString(R.string.component_counter)), R.drawable.ic_counter))
        list.add(ComponentItem(ComponentType(
            PisoShiftRegisterModel::class.java, context.getString(R.string.component_piso)
        ), R.drawable.ic_piso))
        list.add(ComponentItem(ComponentType(
            SipoShiftRegisterModel::class.java, context.getString(R.string.component_sipo)
        ), R.drawable.ic_sipo))
        list.add(ComponentItem(ComponentType(MultiplexerModel::class.java,
            context.getString(R.string.component_mux)), R.drawable.ic_mux))
        list.add(ComponentItem(ComponentType(DemultiplexerModel::class.java,
            context.getString(R.string.component_demux)), R.drawable.ic_demux))
        list.add(ComponentItem(ComponentType(SevenSegmentDecoderModel::class.java,
            context.getString(R.string.component_segment_decoder)), R.drawable.ic_seven_seg_decoder))
        list.add(ComponentItem(ComponentType(SequenceGeneratorModel::class.java,
            context.getString(R.string.component_seq_generator)), R.drawable.ic_seq_generator))
        list.add(ComponentItem(ComponentType(DFlipFlopModel::class.java,
            context.getString(R.string.component_d_flip_flop)), R.drawable.ic_d_flip_flop))
        list.add(ComponentItem(ComponentType(JKFlipFlopModel::class.java,
            context.getString(R.string.component_jk_flip_flop)), R.drawable.ic_jk_flip_flop))
        list.add(ComponentItem(ComponentType(TFlipFlopModel::class.java,
            context.getString(R.string.component_t_flip_flop)), R.drawable.ic_t_flip_flop))

        // 7400
        list.add(ComponentHeader(context.getString(R.string.header_7400)))
        // Each chip entry in this group and the 4000 group maps one model class to its own label
        // and icon. The resource names follow the model's number, such as Ic7401Model with
        // component_7401 and ic_7401.
        list.add(ComponentItem(ComponentType(Ic7401Model::class.java,
            context.getString(R.string.component_7401)), R.drawable.ic_7401))
        list.add(ComponentItem(ComponentType(Ic7402Model::class.java,
            context.getString(R.string.component_7402)), R.drawable.ic_7402))
        list.add(ComponentItem(ComponentType(Ic7404Model::class.java,
            context.getString(R.string.component_7404)), R.drawable.ic_7404))
        list.add(ComponentItem(ComponentType(Ic7409Model::class.java,
            context.getString(R.string.component_7409)), R.drawable.ic_7409))
        list.add(ComponentItem(ComponentType(Ic7410Model::class.java,
            context.getString(R.string.component_7410)), R.drawable.ic_7410))
        list.add(ComponentItem(ComponentType(Ic7411Model::class.java,
            context.getString(R.string.component_7411)), R.drawable.ic_7411))
        list.add(ComponentItem(ComponentType(Ic7414Model::class.java,
            context.getString(R.string.component_7414)), R.drawable.ic_7414))
        list.add(ComponentItem(ComponentType(Ic7420Model::class.java,
            context.getString(R.string.component_7420)), R.drawable.ic_7420))
        list.add(ComponentItem(ComponentType(Ic7421Model::class.java,
            context.getString(R.string.component_7421)), R.drawable.ic_7421))
        list.add(ComponentItem(ComponentType(Ic7425Model::class.java,
            context.getString(R.string.component_7425)), R.drawable.ic_7425))
        list.add(ComponentItem(ComponentType(Ic7427Model::class.java,
            context.getString(R.string.component_7427)), R.drawable.ic_7427))
        list.add(ComponentItem(ComponentType(Ic7430Model::class.java,
            context.getString(R.string.component_7430)), R.drawable.ic_7430))
        list.add(ComponentItem(ComponentType(Ic7432Model::class.java,
            context.getString(R.string.component_7432)), R.drawable.ic_7432))
        list.add(ComponentItem(ComponentType(Ic7440Model::class.java,
            context.getString(R.string.component_7440)), R.drawable.ic_7440))
        list.add(ComponentItem(ComponentType(Ic7442Model::class.java,
            context.getString(R.string.component_7442)), R.drawable.ic_7442))
        list.add(ComponentItem(ComponentType(Ic7485Model::class.java,
            context.getString(R.string.component_7485)), R.drawable.ic_7485))
        list.add(ComponentItem(ComponentType(Ic7486Model::class.java,
            context.getString(R.string.component_7486)), R.drawable.ic_7486))
        list.add(ComponentItem(ComponentType(Ic7493Model::class.java,
            context.getString(R.string.component_7493)), R.drawable.ic_7493))
        list.add(ComponentItem(ComponentType(Ic744075Model::class.java,
            context.getString(R.string.component_744075)), R.drawable.ic_744075))
        list.add(ComponentItem(ComponentType(Ic741G32Model::class.java,
            context.getString(R.string.component_741G32)), R.drawable.ic_741g32))
        list.add(ComponentItem(ComponentType(Ic741G86Model::class.java,
            context.getString(R.string.component_741G86)), R.drawable.ic_741g86))


        // 4000
        list.add(ComponentHeader(context.getString(R.string.header_4000)))
        list.add(ComponentItem(ComponentType(Ic4000Model::class.java,
            context.getString(R.string.component_4000)), R.drawable.ic_4000))
        list.add(ComponentItem(ComponentType(Ic4001Model::class.java,
            context.getString(R.string.component_4001)), R.drawable.ic_4001))
        list.add(ComponentItem(ComponentType(Ic4002Model::class.java,
            context.getString(R.string.component_4002)), R.drawable.ic_4002))
        list.add(ComponentItem(ComponentType(Ic4011Model::class.java,
            context.getString(R.string.component_4011)), R.drawable.ic_4011))
        list.add(ComponentItem(ComponentType(Ic4012Model::class.java,
            context.getString(R.string.component_4012)), R.drawable.ic_4012))
        list.add(ComponentItem(ComponentType(Ic4016Model::class.java,
            context.getString(R.string.component_4016)), R.drawable.ic_4016))
        list.add(ComponentItem(ComponentType(Ic4017Model::class.java,
            context.getString(R.string.component_4017)), R.drawable.ic_4017))
        list.add(ComponentItem(ComponentType(Ic4019Model::class.java,
            context.getString(R.string.component_4019)), R.drawable.ic_4019))
        list.add(ComponentItem(ComponentType(Ic4023Model::class.java,
            context.getString(R.string.component_4023)), R.drawable.ic_4023))
        list.add(ComponentItem(ComponentType(Ic4025Model::class.java,
            context.getString(R.string.component_4025)), R.drawable.ic_4025))
        list.add(ComponentItem(ComponentType(Ic4028Model::class.java,
            context.getString(R.string.component_4028)), R.drawable.ic_4028))
        list.add(ComponentItem(ComponentType(Ic4030Model::class.java,
            context.getString(R.string.component_4030)), R.drawable.ic_4030))
        list.add(ComponentItem(ComponentType(Ic4068Model::class.java,
            context.getString(R.string.component_4068)), R.drawable.ic_4068))
        list.add(ComponentItem(ComponentType(Ic4071Model::class.java,
            context.getString(R.string.component_4071)), R.drawable.ic_4071))
        list.add(ComponentItem(ComponentType(Ic4072Model::class.java,
            context.getString(R.string.component_4072)), R.drawable.ic_4072))
        list.add(ComponentItem(ComponentType(Ic4078Model::class.java,
            context.getString(R.string.component_4078)), R.drawable.ic_4078))
        list.add(ComponentItem(ComponentType(Ic4081Model::class.java,
            context.getString(R.string.component_4081)), R.drawable.ic_4081))
        list.add(ComponentItem(ComponentType(Ic4511Model::class.java,
            context.getString(R.string.component_4511)), R.drawable.ic_4511))

        // Script-IC
        list.add(ComponentHeader(context.getString(R.string.header_script)))
        // The script entries differ only in model class, label and icon; they share one header.
        list.add(ComponentItem(ComponentType(ScriptIc1Model::class.java,
            context.getString(R.string.component_script_ic_1)), R.drawable.ic_script_1))
        list.add(ComponentItem(ComponentType(ScriptIc2Model::class.java,
            context.getString(R.string.component_script_ic_2)), R.drawable.ic_script_2))
        list.add(ComponentItem(ComponentType(ScriptIc4Model::class.java,
            context.getString(R.string.component_script_ic_4)), R.drawable.ic_script_4))
        list.add(ComponentItem(ComponentType(ScriptIc8Model::class.java,
            context.getString(R.string.component_script_ic_8)), R.drawable.ic_script_8))

        // The list is returned as a fresh ArrayList on each call, so callers may change it without
        // affecting later calls.
        return list
    }
    /**
     * Continuation callback for a completed Task: a failed task logs its exception with the
     * message "Error fetching settings.", while a successful one does nothing. Null is returned in
     * both cases, so anything chained after this continuation receives no value.
     */
    override fun then(result: Task<Void?>): Any? {
        if (!result.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", result.exception)
        }
        return null
    }

    @JvmField var ioExecutor: Executor? = null
    @JvmField var primaryLoader: SettingsLoader? = null
    @JvmField var secondaryLoader: SettingsLoader? = null
    @JvmField var mainLoader: SettingsLoader? = null
    @JvmField var cacheStore: SettingsStore? = null
    @JvmField var valueRegistry: ValueRegistry? = null
    @JvmField var listenerRegistry: ListenerRegistry? = null
    @JvmField var dialogBinder: DialogBinder? = null
    @JvmField var itemBuilder: Scope? = null
    @JvmField var textScope: Scope? = null
    @JvmField var viewBinder: ViewBinder? = null
    @JvmField var iconLoader: IconLoader? = null
    @JvmField var colorHolder: ColorPalette? = null
    @JvmField var stateHolder: ScopePointer? = null
    @JvmField var rememberDelegate: StateDelegate? = null


    /**
     * Returns a preferences DataStore property delegate for the given file name, with the supplied
     * corruption handler and an empty migration list. Each call builds a new CoroutineScope on
     * Dispatchers.IO with a SupervisorJob, so the failure of one child job does not cancel the
     * scope. Two delegates for the same name therefore get separate scopes.
     */
    @JvmStatic
    fun newNamedScope(
        name: String,
        owner: ScopeOwner<Preferences>,
    ) = preferencesDataStore(name, owner, { listOf() }, CoroutineScope(Dispatchers.IO + SupervisorJob()))

    @JvmStatic
    fun resolveValue(source: ValueSource, key: ValueKey): Any? {
        return source.get()
    }

    @JvmStatic
    fun intsEqual(a: Int, b: Int) = a == b

    /**
     * Rotates point about center by angle degrees and returns a new Point2 whose coordinates are
     * rounded to whole numbers. For example, point (10,0) around (0,0) by 90 gives cos ≈ 0 and sin
     * ≈ 1, so x = round(0 - 0) = 0 and y = round(10 + 0) = 10, which is (0,10).
     */
    @JvmStatic
    fun rotatePoint(point: Point2, center: Point2, angle: Int): Point2 {
        // Multiplies by pi/180 in Float first and then widens to Double, so the radian value
        // carries Float precision. This is why cos(90°) comes out as a tiny nonzero number instead
        // of exactly 0.
        val ang = (angle * 0.017453292f).toDouble()
        // Rounding to Int and back to Float snaps the result to whole coordinates. Repeated small
        // rotations therefore accumulate rounding error and do not return exactly to the start.
        val x = Math.round(Math.cos(ang) * (point.x - center.x) - Math.sin(ang) * (point.y - center.y) + center.x).toInt()
        val y = Math.round(Math.sin(ang) * (point.x - center.x) + Math.cos(ang) * (point.y - center.y) + center.y).toInt()
        return Point2(x.toFloat(), y.toFloat())
    }

    // Mirrors the points across the center's vertical axis (0, 180) or horizontal axis (90, 270).
    @JvmStatic
    fun rotatePoints(center: Point2, angle: Int, points: List<Point2>) {
        // Changes the given points in place and returns nothing. For 0 or 180, x becomes
        // 2*center.x - x, so with center.x = 5 a point at x = 2 moves to 8 and y stays. Any angle
        // other than 0, 90, 180 or 270 leaves every point unchanged.
        when (angle) {
            0, 180 -> for (i in points) {
                val x = center.x - i.x + center.x
                val y = i.y
                i.x = x
                i.y = y
            }
            90, 270 -> for (i in points) {
                val y = center.y - i.y + center.y
                val x = i.x
                i.y = y
                i.x = x
            }
        }
    }

    /**
     * Shifts n right by shift and keeps the low five bits, giving a value from 0 to 31. For
     * example, n = 0b1110100000 with shift 5 gives 0b11101, which is 29. shr is an arithmetic
     * shift, but the mask drops the copied sign bits, so negative n still gives 0..31.
     */
    @JvmStatic
    fun extractBits(n: Int, shift: Int): Int {
        return (n shr shift) and 0b11111
    }

    /**
     * Maps a descriptor to its Java class only when it is a class descriptor for an inline class.
     * Every other descriptor, including a null receiver, gives null. When the descriptor is an
     * inline class but JavaClassMapper finds no class, it throws instead of returning null, and
     * the message includes the class id.
     */
    @JvmStatic
    fun DeclarationDescriptor?.toJavaClass(): Class<*>? {
        if (this is ClassDescriptor && InlineClasses.isInlineClass(this)) {
            return JavaClassMapper.toJava(this)
                ?: throw ReflectionException("Class object for the class $name cannot be found (classId=${ClassIds.fromDescriptor(this)})")
        }

        return null
    }

    /**
     * Gives the Java class of an inline-class type, or null for any other type. The chain starts
     * at the type constructor's declaration descriptor and goes through toJavaClass. unboxValue
     * uses a null result here to mean the value needs no unboxing.
     */
    @JvmStatic
    val KotlinType.javaType: Class<*>?
        get() {
            val javaClass = constructor.declarationDescriptor.toJavaClass() ?: return null
            // For a type that SpecialTypes marks as special, the class is accepted only when the
            // superclass type from InlineClasses exists, is not itself special, and is not Nothing
            // or nullable. If any of these checks fails, the result is null.
            if (SpecialTypes.isSpecial(this)) {
                val superType = InlineClasses.getSuperclassType(this) ?: return null
                if (!SpecialTypes.isSpecial(superType) && !BuiltInChecks.isNothingOrNullable(superType)) {
                    return javaClass
                }
                return null
            }
            return javaClass
        }

    /**
     * Picks the receiver type that decides whether a callable deals with an inline class. Both
     * unboxValue and wrapIfNeeded rely on it, so changing the branch order changes both. Null
     * means the callable has neither a dispatch receiver nor an extension receiver.
     */
    @JvmStatic
    fun DescriptorBase.underlyingTypeOf(): KotlinType? {
        // The branch order matters. A dispatch receiver wins over an extension receiver. A
        // constructor with an extension receiver uses that receiver's type, and other extension
        // members use the default type of their containing class, or else the receiver's type.
        return when {
            dispatchReceiverParameter != null ->
                dispatchReceiverParameter!!.type
            extensionReceiverParameter != null && this is ConstructorBase ->
                extensionReceiverParameter!!.type
            extensionReceiverParameter != null ->
                (containingDeclaration as? ClassDescriptor)?.defaultType
                    ?: extensionReceiverParameter!!.type
            else -> null
        }
    }

    /**
     * Loads and initializes the class by name through Class.forName, which uses the class loader
     * of this object's class. A missing class is rethrown as ClassLoadException with the name in
     * its message and the original exception as its cause.
     */
    @JvmStatic
    fun loadClass(name: String): Class<*> {
        try {
            return Class.forName(name)
        } catch (e: ClassNotFoundException) {
            throw ClassLoadException("Class not found: $name", e)
        }
    }

    /**
     * Structural equality for two simple types, checked through the TypeContext. Cheap mismatches
     * such as argument count, nullability, whether an outer type is present, or a different type
     * constructor return false before any arguments are examined. The rest of the work is done by
     * comparing type arguments one by one and recursing through areTypesEquivalent.
     */
    @JvmStatic
    fun areTypesEqual(context: TypeContext, a: TypeRef, b: TypeRef): Boolean {
        // The outer-type check compares only whether each side has an outer type, not which one.
        // Two nested types that differ only in their outer types can still pass this gate.
        if (context.argCount(a) != context.argCount(b)
            || context.nullabilityOf(a) != context.nullabilityOf(b)
            || (context.outerTypeOf(a) == null) != (context.outerTypeOf(b) == null)
            || !context.equalTypes(context.constructorOf(a), context.constructorOf(b))
        ) {
            return false
        }

        // Once the gate has passed, context.sameType returning true ends the check early.
        // Otherwise the arguments decide the result.
        val sameRef = context.sameType(a, b)
        if (sameRef) return true

        // Arguments are compared by position. A List<out A> and a List<in A>, for example, fail on
        // variance even though their argument types match.
        for (i in 0 until context.argCount(a)) {
            val targetProjection = context.argumentAt(a, i)
            val otherProjection = context.argumentAt(b, i)

            // Either both projections are stars or neither is. When both are stars, the argument
            // is considered equal and its type is not read, since a star carries no type to
            // compare.
            if (context.isStarProjection(targetProjection) != context.isStarProjection(otherProjection))
                return false

            if (!context.isStarProjection(targetProjection)) {
                if (context.variance(targetProjection) != context.variance(otherProjection))
                    return false

                val targetHandle = context.typeOf(targetProjection)
                val otherHandle = context.typeOf(otherProjection)

                // This recursion lets nested arguments, such as Map<K, List<V>>, be compared to
                // any depth, and it switches to flexible-type handling when needed.
                if (!areTypesEquivalent(context, targetHandle, otherHandle))
                    return false
            }
        }

        return true
    }

    /**
     * Int wrapper over getSystemLongProperty. Since the parsed value must lie within min..max,
     * which are Int values, the final toInt never truncates. By default the accepted range is
     * 1..Int.MAX_VALUE.
     */
    @JvmStatic
    fun getSystemIntProperty(key: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
        getSystemLongProperty(key, default.toLong(), min.toLong(), max.toLong()).toInt()

    /**
     * Reads a long system property. An unset property gives default, and default is not checked
     * against min..max. A value that cannot be parsed, or one outside the range, throws
     * IllegalStateException through error or check. For example, with min 1 and max 10, "5" gives
     * 5, "0" fails the range check and "x" fails parsing.
     */
    @JvmStatic
    fun getSystemLongProperty(key: String, default: Long, min: Long, max: Long): Long {
        // A SecurityManager that denies access to the property is treated the same as an unset
        // property, so the default is used.
        val value = try {
            System.getProperty(key)
        } catch (_: SecurityException) {
            null
        }
        return if (value == null) default else {
            // toLongOrNull accepts only plain decimal digits with an optional sign. Surrounding
            // spaces, as in " 5", are not trimmed and are rejected.
            val parsed = value.toLongOrNull() ?: error("System property '$key' has unrecognized value '$value'")
            check(parsed in min..max) {
                "System property '$key' should be in range $min..$max, but is '$parsed'"
            }
            parsed
        }
    }

    /**
     * Equivalence for any two type handles. Simple types go to areTypesEqual; flexible types are
     * compared bound by bound. A simple type compared with a flexible one is never equivalent, and
     * neither is a handle that is neither kind.
     */
    @JvmStatic
    fun areTypesEquivalent(context: TypeContext, type: TypeHandle, other: TypeHandle): Boolean {
        // Reference identity is a fast path; equal but distinct handles go on to the structural
        // checks below.
        if (type === other) return true

        val classTypeHandle = context.asSimpleType(type)
        val classTypeHandle2 = context.asSimpleType(other)

        // asSimpleType returns null for a handle that is not simple, so both must succeed before
        // the simple comparison is used.
        if (classTypeHandle != null && classTypeHandle2 != null) {
            return areTypesEqual(context, classTypeHandle, classTypeHandle2)
        } else {
            val flexibleType = context.asFlexibleType(type)
            val flexibleType2 = context.asFlexibleType(other)

            // Two flexible types match only when both their lower bounds and their upper bounds
            // match. The && skips the upper bounds once the lower bounds differ.
            return if (flexibleType != null && flexibleType2 != null) {
                areTypesEqual(context, context.lowerBoundOf(flexibleType), context.lowerBoundOf(flexibleType2)) &&
                        areTypesEqual(context, context.upperBoundOf(flexibleType), context.upperBoundOf(flexibleType2))
            } else false
        }
    }

    /**
     * Unwraps an inline-class value before it is used by reflection. Property getters of
     * inline-class kind, and callables with no receiver type or whose receiver is not an inline
     * class, return original untouched. Otherwise the class's "unbox-impl" method is looked up and
     * invoked with original as its receiver.
     */
    @JvmStatic
    fun unboxValue(original: Any?, descriptor: DescriptorBase): Any? {
        // The check for an inline-class kind getter comes first, so such getters are never passed
        // to the descriptor-based lookup below.
        if (descriptor is MetadataBase && InlineClasses.isInlineClassKind(descriptor)) return original
        val typeOfParameter: KotlinType = descriptor.underlyingTypeOf() ?: return original
        val type = typeOfParameter.javaType ?: return original
        val unboxedMethod = getUnboxMethod(type, descriptor)
        // Method.invoke with no arguments calls the instance method on original. A null original
        // or one of the wrong class makes reflection throw.
        return unboxedMethod.invoke(original)
    }

    /**
     * True when the pointer is outside its area, pressed and not flagged. Every case where this is
     * true is also a case where isPending is true.
     */
    @JvmStatic
    fun isStuck(wrapper: PointerEvent) = !wrapper.isInside() && wrapper.pressed && !wrapper.flagged

    /**
     * True when the pointer is pressed and not flagged, whether it is inside or outside.
     */
    @JvmStatic
    fun isPending(wrapper: PointerEvent) = wrapper.pressed && !wrapper.flagged

    /**
     * The reverse of isPending: the pointer is released but still flagged.
     */
    @JvmStatic
    fun isFlagPending(wrapper: PointerEvent) = !wrapper.pressed && wrapper.flagged

    /**
     * True only when bits 0x08 and 0x10 are both clear. For example, 0x04 gives true, while 0x08,
     * 0x10 and 0x18 give false.
     */
    @JvmStatic
    fun isInputClass(keyboard: Int) = (keyboard and 0x08) == 0 && (keyboard and 0x10) == 0

    // The size is packed: width in the high 32 bits, height in the low 32 bits.
    @JvmStatic
    fun isOutOfBounds(wrapper: PointerEvent, width: Long): Boolean {
        // Edges count as inside. With width 100 and height 50, packed as (100L shl 32) or 50L, a
        // position of (100,50) is inside, but (100.5,10) or (-0.1,0) is out.
        val position = wrapper.position
        val x = PackedOffset.getX(position)
        val y = PackedOffset.getY(position)
        return x < 0f || x > (width shr 32).toInt().toFloat() ||
                y < 0f || y > (width and 0xffffffffL).toInt().toFloat()
    }

    /**
     * Like isOutOfBounds, but widens the area by the packed padding on every side. This applies
     * only when the event's type is 1; every other type uses the plain bounds.
     */
    @JvmStatic
    fun isOutOfBoundsWithPadding(wrapper: PointerEvent, size: Long, padding: Long): Boolean {
        if (wrapper.type != 1) {
            return isOutOfBounds(wrapper, size)
        }
        val position = wrapper.position
        val x = PackedOffset.getX(position)
        val y = PackedOffset.getY(position)
        // With a padding of 8 by 4 and a size of 100 by 50, x may range from -8 to 108 and y from
        // -4 to 54. Values exactly on these limits still count as inside.
        val minX = -PackedSize.getWidth(padding)
        val maxX = PackedSize.getWidth(padding) + (size shr 32).toInt()
        val minY = -PackedSize.getHeight(padding)
        val maxY = PackedSize.getHeight(padding) + (size and 0xffffffffL).toInt()
        return x < minX || x > maxX || y < minY || y > maxY
    }

    /**
     * Compares the packed value against the PackedOffset.Unspecified sentinel as a raw Long, so it
     * is an exact bit match.
     */
    @JvmStatic
    fun isSpecified(offset: Long): Boolean = offset != PackedOffset.Unspecified

    /**
     * Packs two floats into one Long, with the raw bits of x in the high 32 bits and those of y in
     * the low 32. For example, x = 1f (0x3F800000) and y = 2f (0x40000000) give
     * 0x3F80000040000000.
     */
    @JvmStatic
    fun packOffset(x: Float, y: Float): Long {
        val xBits = x.toRawBits().toLong()
        // The mask is needed because toLong sign-extends. Without it, y = -1f (0xBF800000) would
        // become 0xFFFFFFFFBF800000 and fill the high half, wiping out x.
        return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
    }

    /**
     * A plain view counts as visible only when its visibility is VISIBLE, so INVISIBLE and GONE
     * both give false. A Button must also have text that is not blank; a visible button whose text
     * is empty or only spaces counts as not visible.
     */
    @JvmStatic
    fun isVisible(view: View): Boolean {
        if (view is Button) {
            if (view.visibility != View.VISIBLE) {
                return false
            }
            val text = view.text
            if (text.trim().isBlank()) {
                return false
            }
        } else if (view.visibility != View.VISIBLE) {
            return false
        }
        return true
    }

    /**
     * Closes a resource after a block has ended. With no earlier failure, any exception from close
     * propagates. With an earlier cause, an exception from close is attached to cause as
     * suppressed, so the original failure stays the primary one. A null closeable does nothing.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }
    }

    /**
     * Updates the positive button from the input's length against the counter limit of the
     * text-input layout. For example, with a maxLength of 10, a length of 12 disables the button
     * and 10 enables it.
     */
    @JvmStatic
    fun refreshInputCounter(
        dialog: AlertDialogBuilder,
        forceUpdate: Boolean
    ) {
        val inputLayout = dialog.getInputField()
        val length = inputLayout.text?.length ?: 0

        // When not forced, an empty field returns early and leaves the button as it was.
        // forceUpdate lets callers re-evaluate even at length 0.
        if (!forceUpdate && length == 0) return

        val maxLength = dialog.getInputLayout().counterMaxLength
        // A limit of 0 or less means no counter is set, and the button is left unchanged.
        if (maxLength > 0) {
            dialog.setActionButtonEnabled(WhichButton.POSITIVE, length <= maxLength)
        }
    }

    /**
     * Maps a key event's action to a small code: ACTION_DOWN gives 2, ACTION_UP gives 1, and any
     * other action, such as ACTION_MULTIPLE, gives 0.
     */
    @JvmStatic
    fun getKeyActionKind(event: KeyEvent): Int {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }
    }

    /**
     * Reads a color from the dialog window's theme. With an attribute given, the attribute is
     * resolved through obtainStyledAttributes.
     */
    @JvmStatic
    fun AlertDialogBuilder.resolveThemeColor(
        attrResId: Int? = null,
        fallback: (() -> Int)? = null
    ): Int {
        val context = windowContext
        return when (attrResId) {
            null -> ContextCompat.getColor(context, 0)
            else -> {
                // A color of 0 is treated as "not set": the fallback is used when one exists, and
                // otherwise 0 is returned. A real fully transparent black in the theme cannot be
                // told apart from a missing attribute.
                val array = context.theme.obtainStyledAttributes(intArrayOf(attrResId))
                try {
                    val color = array.getColor(0, 0)
                    if (color == 0 && fallback != null) fallback() else color
                } finally {
                    // The TypedArray is recycled in finally, so it is returned to the pool even
                    // when fallback throws.
                    array.recycle()
                }
            }
        }
    }

    /**
     * Resolves the item-selector drawable from the dialog's theme. When it is a RippleDrawable and
     * the ripple-color attribute resolves to a nonzero color, the ripple is tinted with it. Any
     * other drawable, or null, is returned as resolved.
     */
    @JvmStatic
    fun setupItemSelector(dialog: AlertDialogBuilder): Drawable? {
        val drawable = MDUtil.resolveDrawable(dialog.context, null, CommonR.attr.md_item_selector)
        if (drawable is RippleDrawable) {
            val color = dialog.resolveThemeColor(CommonR.attr.md_ripple_color)
            if (color != 0) drawable.setColor(ColorStateList.valueOf(color))
        }
        return drawable
    }

    /**
     * Makes the dialog a list dialog on first use: it inflates the recycler stub into the content
     * layout, attaches it and adds it there. Later calls reuse that recycler and only swap the
     * adapter, so calling this repeatedly does not add more views.
     */
    @JvmStatic
    fun setupRecyclerAdapter(dialog: AlertDialogBuilder, adapter: RecyclerView.Adapter<*>) {
        val customView = dialog.view.contentLayout
        if (customView.recyclerView == null) {
            val recyclerView = LayoutInflater.from(customView.context)
                .inflate(CommonR.layout.md_dialog_stub_recyclerview, customView, false)
                    as DialogRecyclerView

            // attach(dialog) links the recycler to the dialog before it is stored and added, so
            // the view is already bound when it first appears in the layout.
            recyclerView.attach(dialog)
            // A LinearLayoutManager lays the items out vertically.
            recyclerView.layoutManager = LinearLayoutManager(dialog.windowContext)
            customView.recyclerView = recyclerView
            customView.addView(recyclerView)
        }

        // The safe call never skips here, since the branch above ensures a recycler exists; it
        // only satisfies the nullable field type.
        customView.recyclerView?.adapter = adapter
    }

    /**
     * Returns the recycler created by setupRecyclerAdapter. It throws IllegalStateException with
     * "This dialog is not a list dialog." when none has been set up.
     */
    @JvmStatic
    fun getRecyclerView(dialog: AlertDialogBuilder): DialogRecyclerView {
        return dialog.view.contentLayout.recyclerView
            ?: error("This dialog is not a list dialog.")
    }

    /**
     * The non-throwing counterpart: null when there is no recycler or no adapter.
     */
    @JvmStatic
    fun getRecyclerAdapter(dialog: AlertDialogBuilder): RecyclerView.Adapter<*>? {
        return dialog.view.contentLayout.recyclerView?.adapter
    }

    /**
     * Wraps each annotation in an AnnotationValue, keeping the order. The list is sized to the
     * array up front, and an empty array gives an empty list.
     */
    @JvmStatic
    fun toAnnotationList(annotations: Array<Annotation>): ArrayList<AnnotationValue> {
        return annotations.mapTo(ArrayList(annotations.size), ::AnnotationValue)
    }

    /**
     * Returns the first annotation whose class maps to the given FqName, wrapped in an
     * AnnotationValue, or null when none matches. With duplicate annotations of the same class,
     * only the first one found counts.
     */
    @JvmStatic
    fun findAnnotation(
        annotations: Array<Annotation>,
        fqName: FqName,
    ): AnnotationValue? {
        return annotations.find {
            AnnotationNames.javaClassOf(it.annotationClass.java).fqName == fqName
        }?.let(::AnnotationValue)
    }

    /**
     * Builds the lazy annotations of origin within the given resolver context, with false passed
     * as the third constructor argument.
     */
    @JvmStatic
    fun annotationsOf(
        element: AnnotationContext,
        origin: AnnotationOwnerRef,
    ): LazyAnnotations {
        return LazyAnnotations(element, origin, false)
    }

    /**
     * Looks up the public no-argument constructor of klass and wraps it in a ConstructorHolder
     * with 4 as the first argument. A SecurityException or a missing constructor is rethrown as
     * ClassLoadException with the class name and the original cause.
     */
    @JvmStatic
    fun getConstructorHolder(
        klass: Class<*>
    ): ConstructorHolder {
        return try {
            ConstructorHolder(4, klass.getConstructor())
        } catch (exception: SecurityException) {
            throw ClassLoadException("Security violation occurred while getting constructor for class: '${klass.name}'.", exception)
        } catch (exception: NoSuchMethodException) {
            throw ClassLoadException("Constructor not found for class: ${klass.name}", exception)
        }
    }

    /**
     * Like getConstructorHolder, but takes the constructor with exactly the given parameter types
     * and of any visibility, through getDeclaredConstructor. Constructors inherited from
     * superclasses are not searched.
     */
    @JvmStatic
    fun getDeclaredConstructorHolder(
        klass: Class<*>,
        vararg args: Class<*>
    ): ConstructorHolder {
        return try {
            ConstructorHolder(4, klass.getDeclaredConstructor(*args))
        } catch (exception: SecurityException) {
            throw ClassLoadException("Security violation while getting constructor for class: ${klass.name}", exception)
        } catch (exception: NoSuchMethodException) {
            throw ClassLoadException("Constructor not found for class: ${klass.name}", exception)
        }
    }

    /**
     * For a multi-field value class, resolves one declared method per flattened property, named
     * "unbox-impl-" plus that property's path. It returns null when getUnboxPropertyNames returns
     * null. getDeclaredMethod throws NoSuchMethodException when a name is missing.
     */
    @JvmStatic
    fun SimpleKotlinType.getUnboxMethods(): ArrayList<Method>? {
        return InlineClassUtils.getUnboxedType(this).getUnboxPropertyNames()
            ?.map { "unbox-impl-$it" }
            ?.let { unboxMethodNames ->
                val descriptor = constructor.declarationDescriptor as ClassDescriptor
                // The !! means JavaClassMapper must find the class; a failed mapping ends in a
                // NullPointerException instead of a reflection error.
                val javaClass = JavaClassMapper.toJava(descriptor)!!
                unboxMethodNames.mapTo(ArrayList()) { javaClass.getDeclaredMethod(it) }
            }
    }

    /**
     * Flattens the underlying property names of a multi-field value class, with nested value
     * classes joined by "-". It returns null for a type without underlying properties. The
     * declaration must have a multi-field representation, because the cast result is forced
     * non-null.
     */
    @JvmStatic
    fun SimpleKotlinType.getUnboxPropertyNames(): ArrayList<String>? {
        return if (InlineClasses.hasUnderlyingProperties(this)) {
            val file = constructor.declarationDescriptor as ClassDescriptor
            val representation = (file.valueClassRepresentation as? MultiFieldRepresentation)!!

            // Names come out depth first, in declaration order. With properties a of a nested
            // value class holding x and y, and b of a plain type, the result is [a-x, a-y, b].
            representation.underlyingPropertyNamesToTypes
                .flatMapTo(ArrayList()) { (name, type) ->
                    type.getUnboxPropertyNames()
                        ?.map { "${name.asString()}-$it" }
                        ?: listOf(name.asString())
                }
        } else null
    }

    /**
     * Finds the single-field "unbox-impl" method declared on owner. desc appears only in the error
     * message. A missing method is reported as a ReflectionException that names both the class and
     * the callable.
     */
    @JvmStatic
    fun getUnboxMethod(owner: Class<*>, desc: DescriptorBase): Method {
        return try {
            owner.getDeclaredMethod("unbox-impl")
        } catch (exception: NoSuchMethodException) {
            throw ReflectionException("No unbox method found in inline class: $owner (calling $desc)")
        }
    }

    /**
     * Remembers a value across composition and across saved-state restoration. The first
     * composition restores it from the registry, or else creates it with init, and stores a
     * SaveableHolder in the slot table. Each later composition reuses the holder's value while
     * inputs are unchanged. The replaceable-group keys are fixed integers, and changing one would
     * stop remembered slots from matching across recompositions.
     */
    @JvmStatic
    fun rememberSaveableState(
        vararg inputs: Any?,
        saver: SampleState<Any?, Any> = autoSaver(),
        init: () -> Any?,
        composer: SlotComposer
    ): Any? {
        composer.startReplaceableGroup(441892779)
        // The registry key is the composer's compound key hash written in base 36. For example, a
        // hash of 1295 gives "zz", and a negative hash gets a leading "-". The same call site in
        // the same position therefore restores under the same key.
        val compositeKey = composer.compoundKeyHash.toString(36)
        val registry = composer.consume(LocalSaveableStateRegistry) as SaveableRegistry?

        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        // Composer.Empty marks a slot never written, so this block runs only on first composition.
        // A restored value is used only when both the registry and a stored entry exist and
        // saver.restore returns non-null; otherwise init supplies it.
        if (remembered === SlotComposer.Empty) {
            val restored = registry?.consumeRestored(compositeKey)
            val value = (if (registry != null && restored != null) {
                saver.restore(restored)
            } else null) ?: init()
            remembered = SaveableHolder(saver, registry, compositeKey, value, inputs)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val holder = remembered as SaveableHolder<*>

        // contentEquals compares the vararg inputs element by element and in order. Any change, or
        // a change in count, drops the remembered value and calls init again. A remembered null
        // also falls through to init.
        var value = if (inputs.contentEquals(holder.values)) {
            holder.value
        } else null
        if (value == null) {
            value = init()
        }

        // A side effect runs only after the composition is applied, so the holder is updated with
        // the current saver, registry, key, value and inputs only for compositions that commit.
        // This is recorded on every composition, not only when something changed.
        composer.recordSideEffect(SaveableEffect(holder, saver, registry, compositeKey, value, inputs))
        composer.endReplaceableGroup()
        return value
    }

    /**
     * Nulls the entries at indices offset through count - 1, so count works as an exclusive end
     * index, not a length. When offset is at least count, nothing is cleared. An index past the
     * array's end throws ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun clearRange(offset: Int, count: Int, data: Array<Any?>) {
        for (i in offset until count) data[i] = null
    }

    /**
     * Returns a Point2 built from point with both coordinates multiplied by ratio. For example,
     * (3,4) with ratio 0.5 gives (1.5,2).
     */
    @JvmStatic
    fun scalePoint(point: Point2, ratio: Float): Point2 {
        val result = Point2(point)
        result.x = point.x * ratio
        result.y = point.y * ratio
        return result
    }

    /**
     * Divides both coordinates by multiplying with the reciprocal, which costs one division
     * instead of two. For example, (4,6) divided by 2 uses 0.5 and gives (2,3). A denominator of 0
     * gives an infinite reciprocal under float rules, so the coordinates become infinite, or NaN
     * for a zero coordinate.
     */
    @JvmStatic
    fun divideVector(
            src: Point2,
            denominator: Float
    ): Point2 {
        val result = Point2(src)
        val inverted = 1f / denominator
        result.x *= inverted
        result.y *= inverted
        return result
    }

    /**
     * Wraps a callable in WrapTypeImpl when inline classes are involved anywhere in its signature:
     * the function itself is special, or a context receiver or value parameter has a target type,
     * or the return type is an inline class, or the receiver type chosen by underlyingTypeOf is a
     * target type. Otherwise the same function object is returned unchanged.
     */
    @JvmStatic
    fun wrapIfNeeded(function: WrapType, rootDescriptor: FunctionDescriptor, isStatic: Boolean): WrapType {

        // || stops at the first condition that holds, so the cheaper checks on the function
        // descriptor and its parameters run before the return type and the receiver.
        val needsWrap = InlineClasses.isSpecialFunction(rootDescriptor) ||
                rootDescriptor.contextReceiverParameters.any { InlineClasses.isTargetType(it.type) } ||
                rootDescriptor.valueParameters.any { InlineClasses.isTargetType(it.type) } ||
                rootDescriptor.returnType?.constructor?.declarationDescriptor?.let { InlineClasses.isInlineClass(it) } == true ||
                rootDescriptor.underlyingTypeOf()?.let { InlineClasses.isTargetType(it) } == true

        if (!needsWrap) {
            return function
        }
        return WrapTypeImpl(function, rootDescriptor, isStatic)
    }

    /**
     * Reads the layout direction from the resources configuration, that is, the locale's
     * direction, not the view's own resolved layoutDirection. A view forced to LTR inside an RTL
     * locale still gives true.
     */
    @JvmStatic
    fun View.isRtl(): Boolean {
        val configuration = resources.configuration
        val layoutDirection = configuration.layoutDirection
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Remembers a Boolean state that starts false and keeps a FlagEffect connecting source to that
     * state. The effect is handed to EffectRunner.launch on every composition, and the same state
     * object is returned each time. changed is accepted but not read.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rememberFlag(
        source: InteractionFeed,
        composer: SlotComposer,
        changed: Int
    ): MutableValueState {
        composer.startReplaceableGroup(-1692965168)
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        // Only on first composition is a new state created; later compositions return the same
        // object, so writes made by the effect stay visible to readers.
        if (remembered === SlotComposer.Empty) {
            remembered = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val state = remembered as MutableValueState

        composer.startReplaceableGroup(727844388)
        // composer.changed stores each key in the slot table and reports whether it differs from
        // the stored one. The non-short-circuit or makes both calls run every time, which keeps
        // the slot layout stable; || could skip the second call and shift the slots.
        val keysChanged = composer.changed(source) or composer.changed(state)
        var effect = composer.rememberedValue()
        if (keysChanged || effect === SlotComposer.Empty) {
            effect = FlagEffect(source, state, null)
            composer.updateRememberedValue(effect)
        }
        val block = effect as (Any?, Any?) -> Any?
        composer.endReplaceableGroup()
        // The block passed here changes only when source or state changed. On other compositions
        // the earlier FlagEffect instance is passed again.
        EffectRunner.launch(source, block, composer)
        composer.endReplaceableGroup()
        return state
    }

    /**
     * Mirrors a LiveData into Compose state tied to the current LifecycleOwner. The state is
     * created once, and a ListenerNode wrapping a StateListener is stored again whenever key or
     * lifecycle changes. The same state object is returned on every composition.
     */
    @JvmStatic
    fun rememberCurrentState(
        key: u_2<*>,
        init: Any?,
        composer: SlotComposer
    ): MutableValueState {
        composer.startReplaceableGroup(411178300)
        val lifecycle = composer.consume(LocalLifecycleOwner) as o_2

        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        if (remembered === SlotComposer.Empty) {
            // The current value is read from key only when it holds one. Otherwise the supplied
            // init is used. This happens only on first composition.
            val realValue = if (key.isInitialized) key.value else init
            remembered = mutableStateOf(realValue, structuralEqualityPolicy())
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val current = remembered as MutableValueState

        // A new StateListener is built on every composition, but it reaches the slot table only
        // when a new ListenerNode is stored below. Otherwise the earlier node and its earlier
        // listener stay in place.
        val effect = StateListener(key, lifecycle, current)

        composer.startReplaceableGroup(1429097729)
        composer.startReplaceableGroup(511388516)
        val keysChanged = composer.changed(key) or composer.changed(lifecycle)
        val node = composer.rememberedValue()
        // As in rememberFlag, the or runs both changed checks every time, keeping the slot layout
        // aligned. A new node is stored on first composition or when either key differs.
        if (keysChanged || node === SlotComposer.Empty) {
            composer.updateRememberedValue(ListenerNode(effect))
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Three ends close the two inner groups and the one opened at the start of the method, so
        // the groups stay balanced for the caller.
        composer.endReplaceableGroup()
        return current
    }

    /**
     * Returns the pointer's position minus its origin as a packed offset, unless default is false
     * and the pointer is inside, which gives PackedOffset.Zero. For example, a position of (30,40)
     * with an origin of (10,10) gives (20,30) when default is true or the pointer is outside.
     */
    @JvmStatic
    fun PointerEvent.resolveColorOrDefault(default: Boolean): Long {
        val change = PackedOffset.minus(position, origin)
        return if (!default && isInside()) PackedOffset.Zero else change
    }
}
