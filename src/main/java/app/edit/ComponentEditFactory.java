/*
 * Maps each editable component attribute to the settings its editor needs, and maps a scope trace
 * quantity to its title. rangeFor picks the numeric range for an attribute by wrapping a
 * ComponentParameter in a new RangeEvaluator, or by reusing ScaleDefaults.evaluator for text-like
 * attributes, and bundles it with the attribute in an EditConfig. editResourceFor picks the string
 * resource that labels the attribute's edit control, and uses ValuedEditResource when the label
 * needs an index or text as its argument. Both methods walk a fixed chain of instanceof tests in
 * which the first match decides, and both throw IllegalArgumentException naming the attribute's
 * simple class name when no test matches. All three methods are static, share no state and can be
 * called in any order.
 */
package app.edit;

import attribute.Accelerometer;
import attribute.AllBitsSetting;
import attribute.AmplifierGain;
import attribute.AmplitudeProperty;
import attribute.AudioFileComponent;
import attribute.BiasVoltage;
import attribute.BitSetting;
import attribute.BrightnessAttribute;
import attribute.BulbVoltage;
import attribute.Capacitor;
import attribute.CapacitorReverseVoltage;
import attribute.CarrierFrequency;
import attribute.ClearDataComponent;
import attribute.CoefficientComponent;
import attribute.ColorComponent;
import attribute.CutoffCurrent;
import attribute.DeviationFrequency;
import attribute.DefaultLabelAttribute;
import attribute.DutyCycle;
import attribute.EditableLabelAttribute;
import attribute.EditResource;
import attribute.ExpressionAttribute;
import attribute.ForwardVoltage;
import attribute.FrequencyComponent;
import attribute.FuseResistance;
import attribute.GateResistance;
import attribute.GravityToggle;
import attribute.HighLevelVoltage;
import attribute.IlluminanceAttribute;
import attribute.Inductor;
import attribute.Inertia;
import attribute.IndexedWavelengthAttribute;
import attribute.LabelAttribute;
import attribute.LowLevelVoltage;
import attribute.LowerThresholdVoltage;
import attribute.MagneticFieldSensor;
import attribute.MathAverage;
import attribute.MathDefaultValue;
import attribute.MathMax;
import attribute.MathMin;
import attribute.MathPeakToPeak;
import attribute.MathRms;
import attribute.MaxCurrentComponent;
import attribute.MaxFrequency;
import attribute.MaxOutVoltage;
import attribute.MaxOutputVoltageAttribute;
import attribute.MicrophoneSwitch;
import attribute.MinFrequency;
import attribute.MinOutVoltage;
import attribute.MotorFreeRunningCurrent;
import attribute.MotorFreeRunningRpm;
import attribute.MotorStallCurrent;
import attribute.NameComponent;
import attribute.NominalVoltage;
import attribute.NormallyClosedSwitch;
import attribute.NormallyOpenSwitch;
import attribute.NtcTemperature;
import attribute.OffCurrent;
import attribute.OffResistance;
import attribute.OnCurrentAttribute;
import attribute.OpenCircuitVoltage;
import attribute.PhaseOffset;
import attribute.PhotoResistor;
import attribute.PlaceholderTextComponent;
import attribute.PotentiometerRatio;
import attribute.PowerComponent;
import attribute.PressureSensor;
import attribute.RatioComponent;
import attribute.RecolorAttribute;
import attribute.RepairComponent;
import attribute.ResistorAt25C;
import attribute.ResistorAt50C;
import attribute.RotationRate;
import attribute.ScriptComponent;
import attribute.SeriesResistor;
import attribute.ShortCircuitCurrent;
import attribute.ShowCurrentToggle;
import attribute.SignalFrequency;
import attribute.SlewRate;
import attribute.StringValueComponent;
import attribute.SweepTimeStep;
import attribute.SwitchOnResistance;
import attribute.TemperatureSensor;
import attribute.TextLabel;
import attribute.ThresholdPositive;
import attribute.ThresholdVoltage;
import attribute.TiltAngle;
import attribute.TimeSetting;
import attribute.TransistorBeta;
import attribute.UpperThresholdVoltage;
import attribute.ValuedEditResource;
import attribute.VolumeComponent;
import attribute.VoltageStringComponent;
import attribute.ZenerDiode;

import com.yanme.electricbyroadin.R;

import app.scope.scale.ComponentParameter;
import attribute.TextResource;
import scope.Attribute;
import app.scope.scale.EditConfig;
import app.scope.scale.RangeEvaluator;
import app.scope.scale.ScaleDefaults;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no fields. Each method builds its result object fresh on every call from nothing but
 * its argument, so results are never shared between callers except where a branch hands back
 * ScaleDefaults.evaluator.
 */
public final class ComponentEditFactory {
    /**
     * Returns an EditConfig that pairs the attribute with the range of the first branch whose
     * instanceof test matches. Many types share one ComponentParameter. For example,
     * SwitchOnResistance and ResistorAt50C both get RESISTOR, and AmplitudeProperty, BiasVoltage
     * and the five level and threshold voltages all get VOLTAGE. The boolean passed to EditConfig
     * is true in every branch except PressureSensor. Because the tests run in a fixed order, a
     * class that matches two tests gets the earlier one's range, so moving a branch up or down can
     * change the result for such classes.
     */
    public static final EditConfig rangeFor(LabelAttribute a) {
        // Stops a null attribute before any instanceof test and names it editAttribute in the
        // failure. Without this check a null would fail every test, pass the negated ones and
        // reach getClass in the final fallback.
        Intrinsics.checkNotNullParameter(a, "editAttribute");
        // The generic editable attribute and these four named resistances all share the RESISTOR
        // range. The two NTC reference resistances reach the same parameter much further down the
        // chain.
        if ((a instanceof EditableLabelAttribute) || (a instanceof SwitchOnResistance) || (a instanceof OffResistance) || (a instanceof SeriesResistor) || (a instanceof GateResistance)) {
            RangeEvaluator RangeEvaluator;
            RangeEvaluator = new RangeEvaluator(ComponentParameter.RESISTOR);
            // A branch that builds its own RangeEvaluator creates a new one with new on each call,
            // so two calls for the same attribute never return the same evaluator instance.
            return new EditConfig(a, RangeEvaluator, true);
        } else if (a instanceof PhotoResistor) {
            RangeEvaluator RangeEvaluator2;
            RangeEvaluator2 = new RangeEvaluator(ComponentParameter.PHOTO_RESISTOR_RESISTANCE);
            return new EditConfig(a, RangeEvaluator2, true);
        } else {
            RangeEvaluator RangeEvaluator3;
            // FuseResistance gets its own range rather than RESISTOR, although editResourceFor
            // labels it with the same resistance string as the generic editable attribute.
            if (a instanceof FuseResistance) {
                RangeEvaluator3 = new RangeEvaluator(ComponentParameter.FUSE_RESISTANCE);
                return new EditConfig(a, RangeEvaluator3, true);
            } else if (a instanceof DefaultLabelAttribute) {
                RangeEvaluator RangeEvaluator4;
                RangeEvaluator4 = new RangeEvaluator(ComponentParameter.CURRENT);
                return new EditConfig(a, RangeEvaluator4, true);
            } else {
                RangeEvaluator RangeEvaluator5;
                // These five types share MAX_CURRENT, but editResourceFor gives each of them a
                // different label: maximum current, brightness current, cutoff current, on current
                // and off current.
                if ((a instanceof MaxCurrentComponent) || (a instanceof BrightnessAttribute) || (a instanceof CutoffCurrent) || (a instanceof OnCurrentAttribute) || (a instanceof OffCurrent)) {
                    RangeEvaluator5 = new RangeEvaluator(ComponentParameter.MAX_CURRENT);
                    return new EditConfig(a, RangeEvaluator5, true);
                } else {
                    RangeEvaluator RangeEvaluator6;
                    if (a instanceof ZenerDiode) {
                        RangeEvaluator6 = new RangeEvaluator(ComponentParameter.ZENER);
                        return new EditConfig(a, RangeEvaluator6, true);
                    } else {
                        RangeEvaluator RangeEvaluator7;
                        // BulbVoltage gets its own BULB_VOLTAGE range, while AmplitudeProperty in
                        // the next branch gets the general VOLTAGE range. editResourceFor still
                        // labels both with the same voltage string.
                        if (a instanceof BulbVoltage) {
                            RangeEvaluator7 = new RangeEvaluator(ComponentParameter.BULB_VOLTAGE);
                            return new EditConfig(a, RangeEvaluator7, true);
                        } else {
                            RangeEvaluator RangeEvaluator8;
                            if (a instanceof AmplitudeProperty) {
                                RangeEvaluator8 = new RangeEvaluator(ComponentParameter.VOLTAGE);
                                return new EditConfig(a, RangeEvaluator8, true);
                            } else {
                                RangeEvaluator RangeEvaluator9;
                                // Capacitor and Inductor each map to a dedicated parameter, and no
                                // other type in the chain reuses either one.
                                if (a instanceof Capacitor) {
                                    RangeEvaluator9 = new RangeEvaluator(ComponentParameter.CAPACITOR);
                                    return new EditConfig(a, RangeEvaluator9, true);
                                } else {
                                    RangeEvaluator RangeEvaluator10;
                                    if (a instanceof Inductor) {
                                        RangeEvaluator10 = new RangeEvaluator(ComponentParameter.INDUCTOR);
                                        return new EditConfig(a, RangeEvaluator10, true);
                                    } else {
                                        RangeEvaluator RangeEvaluator11;
                                        // The test is inverted. An attribute that is none of the
                                        // six frequency types enters this block and continues down
                                        // the chain. One that is any of them skips the whole block
                                        // and lands on the FREQUENCY return after it. Tracing a
                                        // CarrierFrequency: the condition is false, control passes
                                        // over everything inside, and RangeEvaluator11 is set to
                                        // FREQUENCY. All six types therefore share one range,
                                        // although editResourceFor gives most of them separate
                                        // labels.
                                        if (!(a instanceof FrequencyComponent) && !(a instanceof CarrierFrequency) && !(a instanceof SignalFrequency) && !(a instanceof DeviationFrequency) && !(a instanceof MaxFrequency) && !(a instanceof MinFrequency)) {
                                            RangeEvaluator RangeEvaluator12;
                                            // PhaseOffset is checked only after the frequency
                                            // types have been excluded, so it is reached only by
                                            // attributes that matched none of them.
                                            if (a instanceof PhaseOffset) {
                                                RangeEvaluator12 = new RangeEvaluator(ComponentParameter.PHASE_OFFSET);
                                                return new EditConfig(a, RangeEvaluator12, true);
                                            } else {
                                                // DutyCycle and VolumeComponent share the DUTY_CYCLE
                                                // range. This assignment reuses the variable
                                                // declared for the frequency case, and the immediate
                                                // return keeps the FREQUENCY assignment after the
                                                // block from ever overwriting it.
                                                if ((a instanceof DutyCycle) || (a instanceof VolumeComponent)) {
                                                    RangeEvaluator11 = new RangeEvaluator(ComponentParameter.DUTY_CYCLE);
                                                    return new EditConfig(a, RangeEvaluator11, true);
                                                } else {
                                                    RangeEvaluator RangeEvaluator13;
                                                    // BiasVoltage reuses the general VOLTAGE parameter
                                                    // already given to AmplitudeProperty, with a fresh
                                                    // evaluator instance.
                                                    if (a instanceof BiasVoltage) {
                                                        RangeEvaluator13 = new RangeEvaluator(ComponentParameter.VOLTAGE);
                                                        return new EditConfig(a, RangeEvaluator13, true);
                                                    } else {
                                                        RangeEvaluator RangeEvaluator14;
                                                        // TransistorBeta gets the BETA range;
                                                        // editResourceFor gives it the matching beta label.
                                                        if (a instanceof TransistorBeta) {
                                                            RangeEvaluator14 = new RangeEvaluator(ComponentParameter.BETA);
                                                            return new EditConfig(a, RangeEvaluator14, true);
                                                        } else {
                                                            RangeEvaluator RangeEvaluator15;
                                                            // Both wavelength types share WAVELENGTH here, but
                                                            // editResourceFor labels them differently.
                                                            // RecolorAttribute gets the plain wavelength string,
                                                            // and IndexedWavelengthAttribute gets the segment
                                                            // string with its index as the argument.
                                                            if ((a instanceof RecolorAttribute) || (a instanceof IndexedWavelengthAttribute)) {
                                                                RangeEvaluator15 = new RangeEvaluator(ComponentParameter.WAVELENGTH);
                                                                return new EditConfig(a, RangeEvaluator15, true);
                                                            } else {
                                                                RangeEvaluator RangeEvaluator16;
                                                                // AmplifierGain maps to GAIN, a range used by no
                                                                // other type in this chain.
                                                                if (a instanceof AmplifierGain) {
                                                                    RangeEvaluator16 = new RangeEvaluator(ComponentParameter.GAIN);
                                                                    return new EditConfig(a, RangeEvaluator16, true);
                                                                } else {
                                                                    RangeEvaluator RangeEvaluator17;
                                                                    // The upper and lower output limits share one
                                                                    // RAIL_VOLTAGE range, while editResourceFor labels
                                                                    // them separately as max out and min out.
                                                                    if ((a instanceof MaxOutVoltage) || (a instanceof MinOutVoltage)) {
                                                                        RangeEvaluator17 = new RangeEvaluator(ComponentParameter.RAIL_VOLTAGE);
                                                                        return new EditConfig(a, RangeEvaluator17, true);
                                                                    } else {
                                                                        RangeEvaluator RangeEvaluator18;
                                                                        // Another inverted test. Any attribute that is not a
                                                                        // RatioComponent continues inside this block. A
                                                                        // RatioComponent skips it and reaches the RATIO
                                                                        // return that follows the block. PotentiometerRatio,
                                                                        // tested next, gets POT_RATIO instead, even though
                                                                        // editResourceFor shows the same ratio label for
                                                                        // both.
                                                                        if (!(a instanceof RatioComponent)) {
                                                                            RangeEvaluator RangeEvaluator19;
                                                                            if (a instanceof PotentiometerRatio) {
                                                                                RangeEvaluator19 = new RangeEvaluator(ComponentParameter.POT_RATIO);
                                                                                return new EditConfig(a, RangeEvaluator19, true);
                                                                            } else {
                                                                                RangeEvaluator RangeEvaluator20;
                                                                                // CoefficientComponent and PowerComponent each get a
                                                                                // dedicated range, COEFFICIENT and POWER, used by
                                                                                // nothing else here.
                                                                                if (a instanceof CoefficientComponent) {
                                                                                    RangeEvaluator20 = new RangeEvaluator(ComponentParameter.COEFFICIENT);
                                                                                    return new EditConfig(a, RangeEvaluator20, true);
                                                                                } else {
                                                                                    RangeEvaluator RangeEvaluator21;
                                                                                    if (a instanceof PowerComponent) {
                                                                                        RangeEvaluator21 = new RangeEvaluator(ComponentParameter.POWER);
                                                                                        return new EditConfig(a, RangeEvaluator21, true);
                                                                                    } else {
                                                                                        RangeEvaluator RangeEvaluator22;
                                                                                        // Accelerometer maps to ACCELERATION. The other
                                                                                        // sensor-like types are handled further down, each
                                                                                        // with its own parameter.
                                                                                        if (a instanceof Accelerometer) {
                                                                                            RangeEvaluator22 = new RangeEvaluator(ComponentParameter.ACCELERATION);
                                                                                            return new EditConfig(a, RangeEvaluator22, true);
                                                                                        } else {
                                                                                            RangeEvaluator RangeEvaluator23;
                                                                                            // Logic levels and switching thresholds share the
                                                                                            // general VOLTAGE range. ThresholdPositive is not
                                                                                            // part of this group and later gets
                                                                                            // VOLTAGE_POSITIVE.
                                                                                            if ((a instanceof HighLevelVoltage) || (a instanceof LowLevelVoltage) || (a instanceof UpperThresholdVoltage) || (a instanceof LowerThresholdVoltage) || (a instanceof ThresholdVoltage)) {
                                                                                                RangeEvaluator23 = new RangeEvaluator(ComponentParameter.VOLTAGE);
                                                                                                return new EditConfig(a, RangeEvaluator23, true);
                                                                                            } else {
                                                                                                // These four text-like types do not build a new
                                                                                                // evaluator. They hand back whatever
                                                                                                // ScaleDefaults.evaluator holds at the time of the
                                                                                                // call, so their configs share that one object. This
                                                                                                // branch ends in a plain if with a return, not an
                                                                                                // else, so execution continues past it only when
                                                                                                // none of the four types match.
                                                                                                if ((a instanceof ExpressionAttribute) || (a instanceof TextLabel) || (a instanceof ColorComponent) || (a instanceof ScriptComponent)) {
                                                                                                    return new EditConfig(a, ScaleDefaults.evaluator, true);
                                                                                                }

                                                                                                RangeEvaluator RangeEvaluator24;
                                                                                                // MaxOutputVoltageAttribute takes SENSOR_VOLTAGE,
                                                                                                // distinct from the general VOLTAGE range, although
                                                                                                // its edit label is the plain voltage string.
                                                                                                if (a instanceof MaxOutputVoltageAttribute) {
                                                                                                    RangeEvaluator24 = new RangeEvaluator(ComponentParameter.SENSOR_VOLTAGE);
                                                                                                    return new EditConfig(a, RangeEvaluator24, true);
                                                                                                } else {
                                                                                                    RangeEvaluator RangeEvaluator25;
                                                                                                    if (a instanceof PressureSensor) {
                                                                                                        RangeEvaluator25 = new RangeEvaluator(ComponentParameter.PRESSURE);
                                                                                                        // This is the only branch that passes false as the
                                                                                                        // third EditConfig argument. Every other return in
                                                                                                        // this method passes true.
                                                                                                        return new EditConfig(a, RangeEvaluator25, false);
                                                                                                    } else {
                                                                                                        RangeEvaluator RangeEvaluator26;
                                                                                                        // Light, rotation rate, magnetic field and
                                                                                                        // temperature each map one-to-one to their own
                                                                                                        // parameter. None of these parameters is shared with
                                                                                                        // another type.
                                                                                                        if (a instanceof IlluminanceAttribute) {
                                                                                                            RangeEvaluator26 = new RangeEvaluator(ComponentParameter.LIGHT);
                                                                                                            return new EditConfig(a, RangeEvaluator26, true);
                                                                                                        } else {
                                                                                                            RangeEvaluator RangeEvaluator27;
                                                                                                            if (a instanceof RotationRate) {
                                                                                                                RangeEvaluator27 = new RangeEvaluator(ComponentParameter.ROTATION_RATE);
                                                                                                                return new EditConfig(a, RangeEvaluator27, true);
                                                                                                            } else {
                                                                                                                RangeEvaluator RangeEvaluator28;
                                                                                                                if (a instanceof MagneticFieldSensor) {
                                                                                                                    RangeEvaluator28 = new RangeEvaluator(ComponentParameter.MAGNETIC_FIELD);
                                                                                                                    return new EditConfig(a, RangeEvaluator28, true);
                                                                                                                } else {
                                                                                                                    RangeEvaluator RangeEvaluator29;
                                                                                                                    if (a instanceof TemperatureSensor) {
                                                                                                                        RangeEvaluator29 = new RangeEvaluator(ComponentParameter.TEMPERATURE);
                                                                                                                        return new EditConfig(a, RangeEvaluator29, true);
                                                                                                                    } else {
                                                                                                                        RangeEvaluator RangeEvaluator30;
                                                                                                                        // SweepTimeStep and CapacitorReverseVoltage each get
                                                                                                                        // a dedicated range. In editResourceFor both of
                                                                                                                        // their label branches assign without returning and
                                                                                                                        // reach the shared return there.
                                                                                                                        if (a instanceof SweepTimeStep) {
                                                                                                                            RangeEvaluator30 = new RangeEvaluator(ComponentParameter.SWEEP_TIME_STEP);
                                                                                                                            return new EditConfig(a, RangeEvaluator30, true);
                                                                                                                        } else {
                                                                                                                            RangeEvaluator RangeEvaluator31;
                                                                                                                            if (a instanceof CapacitorReverseVoltage) {
                                                                                                                                RangeEvaluator31 = new RangeEvaluator(ComponentParameter.CAPACITOR_REVERSE_VOLTAGE);
                                                                                                                                return new EditConfig(a, RangeEvaluator31, true);
                                                                                                                            } else {
                                                                                                                                // The two NTC reference resistances reuse RESISTOR,
                                                                                                                                // the same range as the generic editable resistance
                                                                                                                                // at the top of the chain, each with its own new
                                                                                                                                // evaluator.
                                                                                                                                if ((a instanceof ResistorAt25C) || (a instanceof ResistorAt50C)) {
                                                                                                                                    RangeEvaluator RangeEvaluator32;
                                                                                                                                    RangeEvaluator32 = new RangeEvaluator(ComponentParameter.RESISTOR);
                                                                                                                                    return new EditConfig(a, RangeEvaluator32, true);
                                                                                                                                } else {
                                                                                                                                    RangeEvaluator RangeEvaluator33;
                                                                                                                                    // NtcTemperature gets NTC_TEMPERATURE rather than
                                                                                                                                    // the TEMPERATURE range of TemperatureSensor,
                                                                                                                                    // although editResourceFor gives both the same
                                                                                                                                    // temperature label.
                                                                                                                                    if (a instanceof NtcTemperature) {
                                                                                                                                        RangeEvaluator33 = new RangeEvaluator(ComponentParameter.NTC_TEMPERATURE);
                                                                                                                                        return new EditConfig(a, RangeEvaluator33, true);
                                                                                                                                    } else {
                                                                                                                                        RangeEvaluator RangeEvaluator34;
                                                                                                                                        // Inverted again. An attribute that is none of these
                                                                                                                                        // five types continues inside. SlewRate,
                                                                                                                                        // OpenCircuitVoltage, ThresholdPositive,
                                                                                                                                        // NominalVoltage and ForwardVoltage skip to the else
                                                                                                                                        // at the end, where each gets VOLTAGE_POSITIVE. For
                                                                                                                                        // example, a ForwardVoltage attribute fails this
                                                                                                                                        // condition and receives the VOLTAGE_POSITIVE range.
                                                                                                                                        if (!(a instanceof SlewRate) && !(a instanceof OpenCircuitVoltage) && !(a instanceof ThresholdPositive) && !(a instanceof NominalVoltage) && !(a instanceof ForwardVoltage)) {
                                                                                                                                            // Short-circuit current and both motor currents
                                                                                                                                            // share CURRENT_POSITIVE, the third current range in
                                                                                                                                            // the chain.
                                                                                                                                            if ((a instanceof ShortCircuitCurrent) || (a instanceof MotorFreeRunningCurrent) || (a instanceof MotorStallCurrent)) {
                                                                                                                                                RangeEvaluator34 = new RangeEvaluator(ComponentParameter.CURRENT_POSITIVE);
                                                                                                                                                return new EditConfig(a, RangeEvaluator34, true);
                                                                                                                                            } else {
                                                                                                                                                RangeEvaluator RangeEvaluator35;
                                                                                                                                                // TiltAngle, MotorFreeRunningRpm and Inertia are the
                                                                                                                                                // last three types with a range. Each maps to its
                                                                                                                                                // own parameter.
                                                                                                                                                if (a instanceof TiltAngle) {
                                                                                                                                                    RangeEvaluator35 = new RangeEvaluator(ComponentParameter.TILT_ANGLE);
                                                                                                                                                    return new EditConfig(a, RangeEvaluator35, true);
                                                                                                                                                } else {
                                                                                                                                                    RangeEvaluator RangeEvaluator36;
                                                                                                                                                    if (a instanceof MotorFreeRunningRpm) {
                                                                                                                                                        RangeEvaluator36 = new RangeEvaluator(ComponentParameter.RPM);
                                                                                                                                                        return new EditConfig(a, RangeEvaluator36, true);
                                                                                                                                                    } else {
                                                                                                                                                        if (a instanceof Inertia) {

                                                                                                                                                            RangeEvaluator RangeEvaluator37;
                                                                                                                                                            RangeEvaluator37 = new RangeEvaluator(ComponentParameter.INERTIA);
                                                                                                                                                            return new EditConfig(a, RangeEvaluator37, true);
                                                                                                                                                        } else {
                                                                                                                                                            // Reached by any attribute that passed none of the
                                                                                                                                                            // tests above. Types such as TimeSetting,
                                                                                                                                                            // NameComponent or the Math attributes, which have
                                                                                                                                                            // labels in editResourceFor but appear in none of
                                                                                                                                                            // the tests here, end up here unless their class
                                                                                                                                                            // also matches an earlier test. For a TimeSetting
                                                                                                                                                            // the message reads "Not implemented range for
                                                                                                                                                            // TimeSetting".
                                                                                                                                                            String className = a.getClass().getSimpleName();
                                                                                                                                                            throw new IllegalArgumentException("Not implemented range for " + className);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            // Reuses the variable declared for CURRENT_POSITIVE.
                                                                                                                                            // Only the five types excluded by the inverted test
                                                                                                                                            // reach this assignment.
                                                                                                                                            RangeEvaluator34 = new RangeEvaluator(ComponentParameter.VOLTAGE_POSITIVE);
                                                                                                                                            return new EditConfig(a, RangeEvaluator34, true);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }

                                                                        // Only a RatioComponent reaches this return, after
                                                                        // skipping the block opened by the inverted ratio
                                                                        // test.
                                                                        RangeEvaluator18
                                                                                = new RangeEvaluator(ComponentParameter.RATIO);
                                                                        return new EditConfig(a, RangeEvaluator18, true);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Only the six frequency types excluded by the inverted
                                        // test reach this point. They all share the FREQUENCY
                                        // range.
                                        RangeEvaluator11 = new RangeEvaluator(ComponentParameter.FREQUENCY);
                                        return new EditConfig(a, RangeEvaluator11, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the label for an attribute's edit control as a string resource id. The id is wrapped
     * in an EditResource, or in a ValuedEditResource when the label takes an argument. Unlike
     * rangeFor, this method does no null check. A null fails every instanceof test, passes the
     * negated ones and ends at the getClass call in the final fallback, which throws
     * NullPointerException rather than IllegalArgumentException. The fourth constructor argument
     * is false everywhere except the three text-valued components, which pass their own enabled
     * flag.
     */
    public static final EditResource editResourceFor(LabelAttribute a) {
        // Not every branch returns where it assigns. The Capacitor and RatioComponent branches
        // reach the return at the very end. PotentiometerRatio, RotationRate, the two frequency
        // limits, SweepTimeStep, CapacitorReverseVoltage and the temperature branch reach the
        // return after the non-ratio block. So every path into those two returns must have
        // assigned this variable.
        EditResource EditResource;
        // Three types share the generic resistance label even though rangeFor gives them three
        // different ranges. SwitchOnResistance, OffResistance, SeriesResistor and GateResistance
        // get their own labels much later.
        if ((a instanceof EditableLabelAttribute) || (a instanceof FuseResistance) || (a instanceof PhotoResistor)) {
            EditResource = new EditResource(R.string.edit_resistance, a, false);
            return EditResource;
        } else {
            ValuedEditResource ValuedEditResource;
            // Holds the toggle state read from BitSetting or AllBitsSetting, which chooses between
            // the set and reset labels.
            boolean step2;
            if (a instanceof DefaultLabelAttribute) {
                EditResource = new EditResource(R.string.edit_current, a, false);
                return EditResource;
            } else if (a instanceof MaxCurrentComponent) {
                EditResource = new EditResource(R.string.edit_maximum_current, a, false);
                return EditResource;
            } else if (a instanceof ZenerDiode) {
                EditResource = new EditResource(R.string.edit_zener_voltage, a, false);
                return EditResource;
            } else if ((a instanceof AmplitudeProperty) || (a instanceof BulbVoltage) || (a instanceof MaxOutputVoltageAttribute)) {
                EditResource = new EditResource(R.string.edit_voltage, a, false);
                return EditResource;
            } else if (a instanceof Inductor) {
                EditResource = new EditResource(R.string.edit_inductance, a, false);
                return EditResource;
            } else if (a instanceof Capacitor) {
                // This branch assigns without returning. Control skips the remaining else-if arms
                // and reaches the final return of the method, so the result is the same as an
                // immediate return.
                EditResource = new EditResource(R.string.edit_capacitance, a, false);
            } else if (a instanceof FrequencyComponent) {
                EditResource = new EditResource(R.string.edit_frequency, a, false);
                return EditResource;
            } else if (a instanceof DutyCycle) {
                EditResource = new EditResource(R.string.edit_duty_cycle, a, false);
                return EditResource;
            } else if (a instanceof BiasVoltage) {
                EditResource = new EditResource(R.string.edit_bias, a, false);
                return EditResource;
            } else if (a instanceof PhaseOffset) {
                EditResource = new EditResource(R.string.edit_phase_offset, a, false);
                return EditResource;
            } else if (a instanceof TimeSetting) {
                EditResource = new EditResource(R.string.edit_time, a, false);
                return EditResource;
            } else if (a instanceof TransistorBeta) {
                EditResource = new EditResource(R.string.edit_beta, a, false);
                return EditResource;
            } else if (a instanceof RecolorAttribute) {
                EditResource = new EditResource(R.string.edit_wavelength, a, false);
                return EditResource;
            } else if (a instanceof AmplifierGain) {
                EditResource = new EditResource(R.string.edit_gain, a, false);
                return EditResource;
            } else if (a instanceof MaxOutVoltage) {
                EditResource = new EditResource(R.string.edit_max_out, a, false);
                return EditResource;
            } else if (a instanceof MinOutVoltage) {
                EditResource = new EditResource(R.string.edit_min_out, a, false);
                return EditResource;
            } else if (!(a instanceof RatioComponent)) {
                if (a instanceof PotentiometerRatio) {
                    // PotentiometerRatio gets the same ratio label as RatioComponent but through a
                    // different path. It assigns without returning and reaches the return that
                    // closes this block.
                    EditResource = new EditResource(R.string.edit_ratio, a, false);
                } else if (a instanceof CoefficientComponent) {
                    EditResource = new EditResource(R.string.edit_coef, a, false);
                    return EditResource;
                } else if (a instanceof PowerComponent) {
                    EditResource = new EditResource(R.string.edit_power, a, false);
                    return EditResource;
                } else if (a instanceof RepairComponent) {
                    EditResource = new EditResource(R.string.edit_repair, a, false);
                    return EditResource;
                } else if (a instanceof Accelerometer) {
                    EditResource = new EditResource(R.string.edit_acceleration, a, false);
                    return EditResource;
                } else if (a instanceof CarrierFrequency) {
                    EditResource = new EditResource(R.string.edit_carrier_freq, a, false);
                    return EditResource;
                } else if (a instanceof SignalFrequency) {
                    EditResource = new EditResource(R.string.edit_signal_freq, a, false);
                    return EditResource;
                } else if (a instanceof DeviationFrequency) {
                    EditResource = new EditResource(R.string.edit_deviation_freq, a, false);
                    return EditResource;
                } else if (a instanceof HighLevelVoltage) {
                    EditResource = new EditResource(R.string.edit_high_level, a, false);
                    return EditResource;
                } else if (a instanceof LowLevelVoltage) {
                    EditResource = new EditResource(R.string.edit_low_level, a, false);
                    return EditResource;
                } else if (a instanceof BrightnessAttribute) {
                    EditResource = new EditResource(R.string.edit_brightness_current, a, false);
                    return EditResource;
                } else if (a instanceof SwitchOnResistance) {
                    EditResource = new EditResource(R.string.edit_on_resistance, a, false);
                    return EditResource;
                } else if (a instanceof OffResistance) {
                    EditResource = new EditResource(R.string.edit_off_resistance, a, false);
                    return EditResource;
                } else if (a instanceof TextLabel) {
                    EditResource = new EditResource(R.string.edit_text, a, false);
                    return EditResource;
                } else if (a instanceof ExpressionAttribute) {
                    EditResource = new EditResource(R.string.edit_expression, a, false);
                    return EditResource;
                } else if (a instanceof ColorComponent) {
                    EditResource = new EditResource(R.string.edit_color, a, false);
                    return EditResource;
                } else if (a instanceof NameComponent) {
                    EditResource = new EditResource(R.string.edit_name, a, false);
                    return EditResource;
                } else {
                    int resId;
                    if (a instanceof BitSetting) {
                        // Reads the bit state through a cast. The index passed in the next
                        // statement comes from the index field declared on the attribute's base
                        // type, not from BitSetting.
                        step2 = ((BitSetting) a).enabled;
                        // The label names the action a tap performs, so a set bit offers reset and
                        // a clear bit offers set. The bit index is boxed as
                        // the label's argument.
                        ValuedEditResource = new ValuedEditResource(step2 ? R.string.edit_reset_bit : R.string.edit_set_bit, Integer.valueOf(a.index), a, false);
                        return ValuedEditResource;
                    } else if (a instanceof AllBitsSetting) {
                        // Works like the single-bit case, but the label takes no index. An enabled
                        // flag of true yields the reset-all label, and false yields the set-all
                        // label.
                        step2 = ((AllBitsSetting) a).enabled;
                        EditResource = new EditResource(step2 ? R.string.edit_reset_all_bits : R.string.edit_set_all_bits, a, false);
                        return EditResource;
                    } else if (a instanceof PressureSensor) {
                        EditResource = new EditResource(R.string.edit_pressure, a, false);
                        return EditResource;
                    } else if (a instanceof IlluminanceAttribute) {
                        EditResource = new EditResource(R.string.edit_light, a, false);
                        return EditResource;
                    } else if (a instanceof RotationRate) {
                        // RotationRate assigns without returning, and its label reaches the caller
                        // through the return that closes the non-ratio block.
                        EditResource = new EditResource(R.string.edit_rotation_rate, a, false);
                    } else if (a instanceof MagneticFieldSensor) {
                        EditResource = new EditResource(R.string.edit_magnetic, a, false);
                        return EditResource;
                    } else if (a instanceof GravityToggle) {
                        EditResource = new EditResource(R.string.edit_include_gravity, a, false);
                        return EditResource;
                    } else if (!(a instanceof TemperatureSensor) && !(a instanceof NtcTemperature)) {
                        // The four branches from here assign without returning. They reach the
                        // return that closes the non-ratio block, just as the temperature branch
                        // does.
                        if (a instanceof MinFrequency) {
                            EditResource = new EditResource(R.string.edit_min_frequency, a, false);
                        } else if (a instanceof MaxFrequency) {
                            EditResource = new EditResource(R.string.edit_max_frequency, a, false);
                        } else if (a instanceof SweepTimeStep) {
                            EditResource = new EditResource(R.string.edit_sweep_time, a, false);
                        } else if (a instanceof CapacitorReverseVoltage) {
                            EditResource = new EditResource(R.string.edit_cap_negative_voltage, a, false);
                        } else if (a instanceof IndexedWavelengthAttribute) {
                            // The segment index is passed as the argument for the segment
                            // wavelength label.
                            ValuedEditResource = new ValuedEditResource(R.string.edit_segment_wavelength, Integer.valueOf(a.index), a, false);
                            return ValuedEditResource;
                        } else {
                            if (a instanceof ResistorAt25C) {
                                EditResource = new EditResource(R.string.edit_resistance_25, a, false);
                                return EditResource;
                            } else if (a instanceof ResistorAt50C) {
                                EditResource = new EditResource(R.string.edit_resistance_50, a, false);
                                return EditResource;
                            } else if (a instanceof MicrophoneSwitch) {
                                // the mode's ordinal picks between the gravity and the microphone toggle
                                switch (((MicrophoneSwitch) a).mode.ordinal()) {
                                    // The switch depends on the declaration order of the mode's
                                    // enum: ordinal 9 selects the microphone label pair and
                                    // ordinal 2 the gravity pair. In each pair a checked switch is
                                    // labeled with the action that undoes it; for example, checked
                                    // under ordinal 2 shows exclude gravity. Reordering the enum's
                                    // constants would change which case a mode lands in.
                                    case 9:
                                        resId = ((MicrophoneSwitch) a).checked == true ? R.string.edit_disable_microphone : R.string.edit_enable_microphone;
                                        break;
                                    case 2:
                                        resId = ((MicrophoneSwitch) a).checked ? R.string.edit_exclude_gravity : R.string.edit_include_gravity;
                                        break;
                                    default:
                                        resId = -1;
                                }

                                EditResource = new EditResource(resId, a, false);
                                return EditResource;
                            } else if (a instanceof SlewRate) {
                                EditResource = new EditResource(R.string.edit_slew_rate, a, false);
                                return EditResource;
                            } else if (a instanceof UpperThresholdVoltage) {
                                EditResource = new EditResource(R.string.edit_upper_threshold, a, false);
                                return EditResource;
                            } else if (a instanceof LowerThresholdVoltage) {
                                EditResource = new EditResource(R.string.edit_lower_threshold, a, false);
                                return EditResource;
                            } else if (a instanceof OpenCircuitVoltage) {
                                EditResource = new EditResource(R.string.edit_open_circuit_voltage, a, false);
                                return EditResource;
                            } else if (a instanceof ShortCircuitCurrent) {
                                EditResource = new EditResource(R.string.edit_short_circuit_current, a, false);
                                return EditResource;
                            } else if (a instanceof TiltAngle) {
                                EditResource = new EditResource(R.string.edit_tilt_angle, a, false);
                                return EditResource;
                            } else if (a instanceof SeriesResistor) {
                                EditResource = new EditResource(R.string.edit_series_resistance, a, false);
                                return EditResource;
                            } else if ((a instanceof ThresholdVoltage) || (a instanceof ThresholdPositive)) {
                                EditResource = new EditResource(R.string.edit_threshold, a, false);
                                return EditResource;
                            } else if (a instanceof CutoffCurrent) {
                                EditResource = new EditResource(R.string.edit_cutoff_current, a, false);
                                return EditResource;
                            } else if (a instanceof AudioFileComponent) {
                                EditResource = new EditResource(R.string.edit_audio_file, a, false);
                                return EditResource;
                            } else if (a instanceof ClearDataComponent) {
                                EditResource = new EditResource(R.string.edit_clear_data, a, false);
                                return EditResource;
                            } else if (a instanceof OnCurrentAttribute) {
                                EditResource = new EditResource(R.string.edit_on_current, a, false);
                                return EditResource;
                            } else if (a instanceof OffCurrent) {
                                EditResource = new EditResource(R.string.edit_off_current, a, false);
                                return EditResource;
                            } else if (a instanceof GateResistance) {
                                EditResource = new EditResource(R.string.edit_gate_resistance, a, false);
                                return EditResource;
                            } else if (a instanceof NominalVoltage) {
                                EditResource = new EditResource(R.string.edit_nominal_voltage, a, false);
                                return EditResource;
                            } else if (a instanceof MotorFreeRunningRpm) {
                                EditResource = new EditResource(R.string.edit_free_running_rpm, a, false);
                                return EditResource;
                            } else if (a instanceof MotorFreeRunningCurrent) {
                                EditResource = new EditResource(R.string.edit_free_running_current, a, false);
                                return EditResource;
                            } else if (a instanceof MotorStallCurrent) {
                                EditResource = new EditResource(R.string.edit_stall_current, a, false);
                                return EditResource;
                            } else if (a instanceof Inertia) {
                                EditResource = new EditResource(R.string.edit_inertia, a, false);
                                return EditResource;
                            } else if (a instanceof ForwardVoltage) {
                                EditResource = new EditResource(R.string.edit_fw_voltage, a, false);
                                return EditResource;
                            } else if (a instanceof PlaceholderTextComponent) {
                                // The three text-valued components share the placeholder label.
                                // The component's text becomes the label argument, and its own
                                // enabled flag replaces the false passed everywhere else.
                                ValuedEditResource = new ValuedEditResource(R.string.edit_placeholder,
                                        ((PlaceholderTextComponent) a).text,
                                        a, ((PlaceholderTextComponent) a).enabled);
                                return ValuedEditResource;
                            } else if (a instanceof StringValueComponent) {
                                ValuedEditResource = new ValuedEditResource(R.string.edit_placeholder,
                                        ((StringValueComponent) a).text,
                                        a, ((StringValueComponent) a).enabled);
                                return ValuedEditResource;
                            } else if (a instanceof VoltageStringComponent) {
                                // Appends a volt suffix before passing the value. For example,
                                // text "12" produces the argument "12 V", while the other two
                                // placeholder branches pass their text unchanged.
                                ValuedEditResource = new ValuedEditResource(R.string.edit_placeholder,
                                        ((VoltageStringComponent) a).text + " V",
                                        a, ((VoltageStringComponent) a).enabled);
                                return ValuedEditResource;
                            } else if (a instanceof MathDefaultValue) {
                                EditResource = new EditResource(R.string.edit_math_default_value, a, false);
                                return EditResource;
                            } else if (a instanceof MathAverage) {
                                EditResource = new EditResource(R.string.edit_math_avg, a, false);
                                return EditResource;
                            } else if (a instanceof MathPeakToPeak) {
                                EditResource = new EditResource(R.string.edit_math_p_to_p, a, false);
                                return EditResource;
                            } else if (a instanceof MathRms) {
                                EditResource = new EditResource(R.string.edit_math_rms, a, false);
                                return EditResource;
                            } else if (a instanceof MathMin) {
                                EditResource = new EditResource(R.string.edit_math_min, a, false);
                                return EditResource;
                            } else if (a instanceof MathMax) {
                                EditResource = new EditResource(R.string.edit_math_max, a, false);
                                return EditResource;
                            } else {
                                if (a instanceof NormallyClosedSwitch) {
                                    // The label offers the opposite state. An enabled
                                    // NormallyClosedSwitch shows the normally-open label, and a
                                    // disabled one shows normally-closed.
                                    resId = ((NormallyClosedSwitch) a).enabled ? R.string.edit_normally_open : R.string.edit_normally_closed;
                                    EditResource = new EditResource(resId, a, false);
                                    return EditResource;
                                } else if (a instanceof ShowCurrentToggle) {
                                    // A checked toggle offers to turn the current display off, and
                                    // an unchecked one offers to turn it on.
                                    resId = ((ShowCurrentToggle) a).checked ? R.string.edit_show_current_off : R.string.edit_show_current_on;
                                    EditResource = new EditResource(resId, a, false);
                                    return EditResource;
                                } else {
                                    if (a instanceof VolumeComponent) {
                                        // VolumeComponent is labeled here but shares the
                                        // DUTY_CYCLE range with DutyCycle in rangeFor.
                                        EditResource = new EditResource(R.string.edit_volume, a, false);
                                        return EditResource;
                                    } else if (a instanceof ScriptComponent) {
                                        EditResource = new EditResource(R.string.edit_script, a, false);
                                        return EditResource;
                                    } else if (a instanceof NormallyOpenSwitch) {
                                        // Reads the open field rather than an enabled flag. An
                                        // open switch shows the normally-closed label, mirroring
                                        // the NormallyClosedSwitch branch with the states swapped.
                                        EditResource = new EditResource(((NormallyOpenSwitch) a).open ? R.string.edit_normally_closed : R.string.edit_normally_open, a, false);
                                        return EditResource;
                                    } else {
                                        // Reached by any attribute that no test accepted. For an
                                        // unrecognized type the message carries only its simple
                                        // class name, so the string ends with that name.
                                        String className = a.getClass().getSimpleName();
                                        throw new IllegalArgumentException("Not implemented edit resource for " + className);
                                    }
                                }
                            }
                        }
                    } else {
                        // TemperatureSensor and NtcTemperature share this label, although rangeFor
                        // gives them TEMPERATURE and NTC_TEMPERATURE respectively.
                        EditResource = new EditResource(R.string.edit_temperature, a, false);
                    }
                }

                // The shared return for every branch inside the non-ratio block that assigned
                // without returning: PotentiometerRatio, RotationRate, the two frequency limits,
                // SweepTimeStep, CapacitorReverseVoltage and the temperature branch.
                return EditResource;
            } else {
                // Only a RatioComponent reaches this else. Its label leaves through the final
                // return along with the Capacitor branch.
                EditResource = new EditResource(R.string.edit_ratio, a, false);
            }
        }

        return EditResource;
    }

    /**
     * The title of a scope trace row: the quantity the trace shows.
     */
    public static final TextResource scopeTitle(Attribute attribute) {
        // Each listed constant wraps its own fixed string id in a new TextResource. Any constant
        // without a case gets the none title. Switching on a null enum throws
        // NullPointerException, so a null attribute fails here rather than reaching the default.
        switch (attribute) {
            case VOLTAGE:
                return new TextResource(R.string.scope_voltage);
            case CURRENT:
                return new TextResource(R.string.scope_current);
            case POWER:
                return new TextResource(R.string.scope_power);
            case FREQUENCY:
                return new TextResource(R.string.scope_frequency);
            case VOLTAGE_PRIMARY:
                return new TextResource(R.string.scope_voltage_primary);
            case CURRENT_PRIMARY:
                return new TextResource(R.string.scope_current_primary);
            case VOLTAGE_SECONDARY:
                return new TextResource(R.string.scope_voltage_secondary);
            case CURRENT_SECONDARY:
                return new TextResource(R.string.scope_current_secondary);
            // The transistor, MOSFET and relay quantities each have a dedicated title. Adding a
            // constant to Attribute without a matching case here makes its trace show the none
            // title.
            case V_CE:
                return new TextResource(R.string.scope_v_ce);
            case I_C:
                return new TextResource(R.string.scope_i_c);
            case V_DS:
                return new TextResource(R.string.scope_v_ds);
            case I_DS:
                return new TextResource(R.string.scope_i_ds);
            case VOLTAGE_RELAY_COIL:
                return new TextResource(R.string.scope_voltage_relay_coil);
            case CURRENT_RELAY_SW1:
                return new TextResource(R.string.scope_current_relay_sw1);
            case CURRENT_RELAY_SW2:
                return new TextResource(R.string.scope_current_relay_sw2);
            default:
                return new TextResource(R.string.scope_none);
        }
    }
}
