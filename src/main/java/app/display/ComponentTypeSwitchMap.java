/*
 * Builds two lookup tables that turn an enum constant's ordinal into a small case number, so a
 * switch can branch on componentTypeSwitchMap[type.ordinal()] or
 * waveTypeSwitchMap[wave.ordinal()]. The two static initializers fill both arrays once, when the
 * class is first initialized. After that they are shared state that any reader indexes directly.
 * Every store sits in its own try, so a missing constant skips only its own entry. Any slot left
 * at the array default of 0 matches none of the case numbers assigned here, so a switch reading it
 * falls to its default branch.
 */
package app.display;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import solver.element.WaveType;

/* Switch maps from ComponentType and WaveType ordinals to switch case numbers */

public final class ComponentTypeSwitchMap {

	// index: ComponentType ordinal -> switch case number
	public static final int[] componentTypeSwitchMap = new int[ComponentType.values().length];
	// index: WaveType ordinal -> switch case number
	public static final int[] waveTypeSwitchMap = new int[WaveType.values().length];

	static {
		// Evaluating ComponentType.WIRE throws NoSuchFieldError if the ComponentType loaded at run
		// time has no such constant. Catching it here skips just this entry. Otherwise the error
		// would abort the whole static block and surface as ExceptionInInitializerError on first
		// use of the class.
		try {
			// Case numbers start at 1 because 0, the default value of every int array slot, has to
			// stay free to mean "no case". For example, reading
			// componentTypeSwitchMap[ComponentType.WIRE.ordinal()] yields 1, which selects case 1
			// in a switch built on this table.
			componentTypeSwitchMap[ComponentType.WIRE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Each block's number is one more than the block before it, so the ComponentType
			// numbers run 1 to 158 in the order the blocks appear. Appending a new entry with 159
			// keeps every existing case label tied to the same constant.
			componentTypeSwitchMap[ComponentType.GND.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The slot index comes from ordinal(), not from a fixed position. Reordering
			// ComponentType's constants therefore changes which slot VOLTAGE occupies, but VOLTAGE
			// still reads back as 3.
			componentTypeSwitchMap[ComponentType.VOLTAGE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The array was sized by ComponentType.values().length, and an ordinal is always below
			// that length. A ComponentType store can therefore never go out of bounds, whatever
			// order or count of constants the enum has.
			componentTypeSwitchMap[ComponentType.CAPACITOR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.INDUCTOR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.RESISTOR.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.PHOTO_RESISTOR.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Blocks are independent of each other. If POTENTIOMETER were absent at run time, its
			// catch would skip only this store, and AND still gets 9, NAND 10 and so on, because
			// their numbers are written as literals rather than counted.
			componentTypeSwitchMap[ComponentType.POTENTIOMETER.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.AND.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.NAND.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.OR.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.NOR.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.XOR.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.INVERTER.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DIODE.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LED.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.ZENER.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SCHOTTKY.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			// A constant named in two blocks would have its slot written twice, the later store
			// winning. The earlier number would then never be produced for any constant. Each
			// ComponentType appears in exactly one block here, so every number from 1 to 158
			// belongs to one constant.
			componentTypeSwitchMap[ComponentType.NPN.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.PNP.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.MOSFET_N.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.MOSFET_P.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.OP_AMP.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.TRANSFORMER.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SWITCH_SPST.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.PUSH_SWITCH_SPST.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.CURRENT_SOURCE.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.RELAY_SPDT.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.BULB.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.AMMETER.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.VOLTMETER.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.FUSE.ordinal()] = 32;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The catch bodies are empty and nothing is recorded. A missing constant shows up only
			// as its case number never being reached, so a missing NE_555 would leave case 33
			// unused.
			componentTypeSwitchMap[ComponentType.NE_555.ordinal()] = 33;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LED_MATRIX.ordinal()] = 34;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.ADC.ordinal()] = 35;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.ACCELEROMETER.ordinal()] = 36;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.FM.ordinal()] = 37;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LOGIC_INPUT.ordinal()] = 38;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.MEMRISTOR.ordinal()] = 39;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Any ComponentType constant that no block names keeps 0 in its slot, just like a
			// constant whose store was skipped. A switch cannot tell these two situations apart;
			// both reach its default branch.
			componentTypeSwitchMap[ComponentType.TEXT.ordinal()] = 40;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.ADDER.ordinal()] = 41;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LATCH.ordinal()] = 42;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.COUNTER.ordinal()] = 43;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.PISO.ordinal()] = 44;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.MUX.ordinal()] = 45;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DECODER_SEVEN_SEG.ordinal()] = 46;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SEQ_GENERATOR.ordinal()] = 47;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.PRESSURE.ordinal()] = 48;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LIGHT.ordinal()] = 49;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.PROXIMITY.ordinal()] = 50;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.GYROSCOPE.ordinal()] = 51;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.MAGNETIC.ordinal()] = 52;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.TEMPERATURE.ordinal()] = 53;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.WOBBULATOR.ordinal()] = 54;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DAC.ordinal()] = 55;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.AM.ordinal()] = 56;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Java runs a class's static initializer once, under the class-initialization lock.
			// Any thread that reads these arrays through this class therefore sees every store
			// from both blocks completed.
			componentTypeSwitchMap[ComponentType.ANTENNA.ordinal()] = 57;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SWITCH_SPDT.ordinal()] = 58;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SPARK_GAP.ordinal()] = 59;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SEVEN_SEGMENT_LED.ordinal()] = 60;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.D_FLIP_FLOP.ordinal()] = 61;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.JK_FLIP_FLOP.ordinal()] = 62;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.T_FLIP_FLOP.ordinal()] = 63;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.POLARIZED_CAPACITOR.ordinal()] = 64;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LED_BAR.ordinal()] = 65;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LED_RGB.ordinal()] = 66;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.TUNNEL_DIODE.ordinal()] = 67;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.VARACTOR.ordinal()] = 68;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.NTC_THERMISTOR.ordinal()] = 69;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.CENTER_TAPPED_TRANSFORMER.ordinal()] = 70;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SCHMITT.ordinal()] = 71;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.INVERT_SCHMITT.ordinal()] = 72;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The literal numbers are independent of the enum's ordinals. If NXOR sits at ordinal
			// 40, its slot index is 40, but the value stored there, and the case a switch takes,
			// is 74.
			componentTypeSwitchMap[ComponentType.SOLAR_CELL.ordinal()] = 73;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.NXOR.ordinal()] = 74;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SIPO.ordinal()] = 75;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DEMUX.ordinal()] = 76;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.OHMMETER.ordinal()] = 77;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.LOGIC_OUTPUT.ordinal()] = 78;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.AUDIO_INPUT.ordinal()] = 79;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.MICROPHONE.ordinal()] = 80;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DEVICE_BATTERY.ordinal()] = 81;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DIAC.ordinal()] = 82;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.TRIAC.ordinal()] = 83;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.CHASSIS_GND.ordinal()] = 84;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DC_MOTOR.ordinal()] = 85;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.THYRISTOR.ordinal()] = 86;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.FOURTEEN_SEGMENT_LED.ordinal()] = 87;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.CRYSTAL.ordinal()] = 88;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.TRIODE.ordinal()] = 89;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DIODE_BRIDGE.ordinal()] = 90;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DARLINGTON_NPN.ordinal()] = 91;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.DARLINGTON_PNP.ordinal()] = 92;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.HUMIDITY.ordinal()] = 93;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.VREG_78XX.ordinal()] = 94;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.TL431.ordinal()] = 95;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The grouping here follows the block order only. AND_4 through NXOR_4 take six
			// consecutive numbers, 96 to 101, because their blocks are adjacent; their relation to
			// AND, NAND, OR, NOR, XOR and NXOR plays no part.
			componentTypeSwitchMap[ComponentType.AND_4.ordinal()] = 96;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.NAND_4.ordinal()] = 97;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.OR_4.ordinal()] = 98;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.NOR_4.ordinal()] = 99;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.XOR_4.ordinal()] = 100;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.NXOR_4.ordinal()] = 101;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.PROBE.ordinal()] = 102;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.BUZZER.ordinal()] = 103;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.ANALOG_SPST.ordinal()] = 104;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.ANALOG_SPDT.ordinal()] = 105;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.VCCS.ordinal()] = 106;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.VCVS.ordinal()] = 107;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.CCCS.ordinal()] = 108;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.CCVS.ordinal()] = 109;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.OPTOCOUPLER.ordinal()] = 110;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.VOLTAGE_RAIL.ordinal()] = 111;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.FREQUENCY_METER.ordinal()] = 112;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The IC_ entries are numbered by block order alone: 113 here, continuing upward. The
			// digits inside the constant name have no bearing on the case number or on the slot
			// index.
			componentTypeSwitchMap[ComponentType.IC_741G32.ordinal()] = 113;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7432.ordinal()] = 114;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7410.ordinal()] = 115;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_744075.ordinal()] = 116;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7404.ordinal()] = 117;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7414.ordinal()] = 118;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_741G86.ordinal()] = 119;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7440.ordinal()] = 120;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7485.ordinal()] = 121;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7493.ordinal()] = 122;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4000.ordinal()] = 123;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4001.ordinal()] = 124;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4002.ordinal()] = 125;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4011.ordinal()] = 126;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4016.ordinal()] = 127;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4017.ordinal()] = 128;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4023.ordinal()] = 129;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4025.ordinal()] = 130;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4081.ordinal()] = 131;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4511.ordinal()] = 132;
		} catch (NoSuchFieldError e) {
		}
		try {
			// SCRIPT_IC_1, _2, _4 and _8 receive consecutive cases 133 to 136, not numbers derived
			// from the suffix. A switch has to list each of the four cases separately.
			componentTypeSwitchMap[ComponentType.SCRIPT_IC_1.ordinal()] = 133;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SCRIPT_IC_2.ordinal()] = 134;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SCRIPT_IC_4.ordinal()] = 135;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.SCRIPT_IC_8.ordinal()] = 136;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Entries after this point go back to IC_ constants, yet numbering simply continues at
			// 138. A case number says nothing about which family a constant belongs to; only this
			// table links the two.
			componentTypeSwitchMap[ComponentType.VARISTOR.ordinal()] = 137;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7401.ordinal()] = 138;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7420.ordinal()] = 139;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4012.ordinal()] = 140;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4030.ordinal()] = 141;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4019.ordinal()] = 142;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4028.ordinal()] = 143;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7409.ordinal()] = 144;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7427.ordinal()] = 145;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.OP_AMP_RAIL.ordinal()] = 146;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4068.ordinal()] = 147;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4071.ordinal()] = 148;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4072.ordinal()] = 149;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_4078.ordinal()] = 150;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7411.ordinal()] = 151;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7421.ordinal()] = 152;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7430.ordinal()] = 153;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7402.ordinal()] = 154;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7425.ordinal()] = 155;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7442.ordinal()] = 156;
		} catch (NoSuchFieldError e) {
		}
		try {
			componentTypeSwitchMap[ComponentType.IC_7486.ordinal()] = 157;
		} catch (NoSuchFieldError e) {
		}
		try {
			// AD633 takes 158, the highest ComponentType case. Together with the first block's 1,
			// the range is 1 through 158 with no gaps, one number per block.
			componentTypeSwitchMap[ComponentType.AD633.ordinal()] = 158;
		} catch (NoSuchFieldError e) {
		}
	}

	static {
		// Each WaveType entry again has its own try, so a NoSuchFieldError in one block skips only
		// that block's store. The other six entries are still written.
		try {
			// Referencing WaveType.DC inside the try means that a WaveType enum lacking DC throws
			// NoSuchFieldError right here. The store on the next line is then skipped, leaving
			// that slot at 0.
			WaveType waveType = WaveType.DC;
			// Unlike the ComponentType table, the slot index here is a fixed number, not an
			// ordinal() call. Case 1 therefore goes to whichever WaveType currently has ordinal 1,
			// whatever its name.
			waveTypeSwitchMap[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			WaveType waveType = WaveType.DC;
			// Ordinal 0 receives case 2 while ordinal 1 received case 1, so the numbers follow
			// block order, not ordinal order. Tracing all seven blocks, ordinals 1, 0, 5, 2, 3, 4,
			// 6 map to cases 1 through 7.
			waveTypeSwitchMap[0] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			WaveType waveType = WaveType.DC;
			// Writing index 5 requires at least six WaveType constants, because the array length
			// equals WaveType.values().length. A shorter array makes this store throw
			// ArrayIndexOutOfBoundsException. The NoSuchFieldError catch does not handle that, so
			// class initialization would fail.
			waveTypeSwitchMap[5] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			WaveType waveType = WaveType.DC;
			waveTypeSwitchMap[2] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			WaveType waveType = WaveType.DC;
			// After this block, ordinals 0, 1, 2, 3 and 5 are filled. Ordinal 3, for example,
			// reads back 5, so a switch on waveTypeSwitchMap[w.ordinal()] for that constant takes
			// case 5.
			waveTypeSwitchMap[3] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			WaveType waveType = WaveType.DC;
			waveTypeSwitchMap[4] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			WaveType waveType = WaveType.DC;
			// Index 6 is the highest written, so this table covers ordinals 0 through 6 and needs
			// at least seven WaveType constants. Any constant with ordinal 7 or above keeps 0 and
			// reaches the default branch of a switch on the table.
			waveTypeSwitchMap[6] = 7;
		} catch (NoSuchFieldError e) {
		}
	}
}
