/*
 * Static helpers with no state of their own. They copy and offset Point2 values, append formatted
 * values to StringBuilders, and map small integer codes to names or numbers. They also compute
 * intrinsic sizes by running a single layout measure under fixed constraints, and convert between
 * sp text units and pixels through a font-scale converter table. The later point and text methods
 * only forward to copyOffset, addOffsetCopy, addOffsetCopyOf and appendFormatted, so a change to
 * those four reaches all of their callers.
 */
package vellalor.datastore.preferences.protobuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import com.google.protobuf.CodedOutputStream;

import kotlin.jvm.internal.Intrinsics;
import collection.FloatKeyedArray;
import config.Settings;
import constants.CommentManager;
import app.display.NumberFormats;
import app.resource.ResourceResolver;
import fontscaling.ConverterTable;
import fontscaling.ScaleConverter;
import geometry.Point2;
import graphics.DrawElement;
import graphics.DrawTarget;
import graphics.ValueFormat;
import layout.Dimension;
import layout.IntrinsicChild;
import layout.IntrinsicScope;
import layout.IntrinsicsScope;
import layout.LayoutChild;
import layout.LayoutPolicy;
import layout.MinMax;
import metrics.NetworkMetricBuilder;
import perf.network.ResponseUtils;
import node.LayoutNodeModifier;
import node.NodeDimension;
import node.NodeIntrinsicChild;
import node.NodeMinMax;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import androidx.lifecycle.LifecycleOwner;
import request.NetworkRequest;
import android.os.Parcel;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import unit.ConstraintsFactory;
import unit.FontScaleProvider;
import unit.ScalingFlags;
import unit.ScreenDensity;
import unit.TextUnits;
import unit.UnitTypes;

public final class PointFactory {

    /**
     * Returns an iterator over a single Android main-dispatcher factory; any Throwable while
     * building it is rethrown as ServiceConfigurationError with the cause kept.
     */
    public static Iterator loadServices() {
        try {
            List asList = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()});
            return asList.iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Returns a new Point2 built from source and moved by (x, y); point2 is not read.
     */
    public static Point2 copyOffset(Point2 point2, Point2 source, float x, float y) {
        Point2 point22 = new Point2(source);
        point22.offset(x, y);
        return point22;
    }

    /**
     * Appends the ValueFormat text of j10, then str as a suffix.
     */
    public static void appendValue(long j10, StringBuilder sb, String str) {
        sb.append((Object) ValueFormat.format(j10));
        sb.append(str);
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    public static void failIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Ignores its arguments; throw null always raises NullPointerException here.
     */
    public static void unsupported(Object obj, int i10, int i11, int i12) {
        throw null;
    }

    /**
     * Appends the NumberFormats text for metric in unit str, then str2.
     */
    public static void appendFormatted(String str, double metric, StringBuilder sb, String str2) {
        sb.append(NumberFormats.format2Unit(str, metric));
        sb.append(str2);
    }

    /**
     * Writes the four flags in argument order, so a reader must read them back in that same order.
     */
    public static void writeBooleans(Parcel output, boolean z1, boolean z2, boolean z3, boolean z4) {
        output.writeBoolean(z1);
        output.writeBoolean(z2);
        output.writeBoolean(z3);
        output.writeBoolean(z4);
    }

    /**
     * Appends to list a new Point2 made from point2 and moved by (f10, f11).
     */
    public static void addOffsetCopy(Point2 point2, float f10, float f11, List list) {
        Point2 point22 = new Point2(point2);
        point22.offset(f10, f11);
        list.add(point22);
    }

    /**
     * Same as addOffsetCopy, but the copy is made from source and point2 is not read.
     */
    public static void addOffsetCopyOf(Point2 point2, Point2 source, float x, float y, List arrayList) {
        Point2 point22 = new Point2(source);
        point22.offset(x, y);
        arrayList.add(point22);
    }

    /**
     * Copies the request target into specificBuilder, then hands generalBuilder to
     * ResponseUtils.finish.
     */
    public static void applyRequest(NetworkRequest networkRequest, NetworkMetricBuilder specificBuilder, NetworkMetricBuilder generalBuilder) {
        specificBuilder.setTarget(networkRequest.getTarget());
        ResponseUtils.finish(generalBuilder);
    }

    /**
     * Reads the Boolean setting at index i10; a null value fails checkNotNull with str as the
     * message instead of failing later on unboxing.
     */
    public static boolean getCheckedBoolean(Settings.Values values, int i10, String str) {
        Boolean c = values.getBoolean(i10);
        Intrinsics.checkNotNull(c, str);
        return c.booleanValue();
    }

    public static int sizeOf4(int fieldNumber, int arg2, int arg3, int arg4) {
        // Adds the encoded tag size of fieldNumber to three already computed sizes; field numbers
        // 1 to 15 need a one-byte tag, so sizeOf4(1, 2, 3, 4) returns 10.
        return com.google.protobuf.CodedOutputStream.computeTagSize(fieldNumber) + arg2 + arg3 + arg4;
    }

    /**
     * Codes 1 to 5 map to comparison names; any other code throws NullPointerException through
     * throw null.
     */
    public static String comparisonName(int i10) {
        if (i10 == 1) {
            return "UNKNOWN_COMPARISON_TYPE";
        }
        if (i10 == 2) {
            return "LESS_THAN";
        }
        if (i10 == 3) {
            return "GREATER_THAN";
        }
        if (i10 == 4) {
            return "EQUAL";
        }
        if (i10 == 5) {
            return "BETWEEN";
        }
        throw null;
    }

    /**
     * Wraps every child so that measuring it reports its maximum intrinsic height, runs the
     * policy's measure once over the whole list, and returns the measured height.
     */
    public static int maxIntrinsicHeights(LayoutPolicy policy, IntrinsicScope scope, List measurables, int height) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i10 = 0; i10 < size; i10++) {
            LayoutChild child = (LayoutChild) measurables.get(i10);
            arrayList.add(new IntrinsicChild(child, MinMax.Max, Dimension.Height));
        }
        // Every height query here builds constraints as (value, 0, 13), while every width query
        // uses (0, value, 7).
        long constraints = ConstraintsFactory.create(height, 0, 13);
        // The scope is rewrapped with its own layout direction before the measure runs.
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return policy.measure(intrinsicsScope, arrayList, constraints).getHeight();
    }

    /**
     * Single-child form: the modifier measures one max-height child under the same constraints and
     * the result's height is returned.
     */
    public static int maxIntrinsicHeight(LayoutNodeModifier modifier, IntrinsicScope scope, LayoutChild child, int width) {
        NodeIntrinsicChild nodeChild = new NodeIntrinsicChild(child, NodeMinMax.Max, NodeDimension.Height);
        long constraints = ConstraintsFactory.create(width, 0, 13);
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return modifier.measure(intrinsicsScope, nodeChild, constraints).getHeight();
    }

    /**
     * Same as maxIntrinsicHeights but for maximum widths; the given value goes into the second
     * constraint slot and the width is returned.
     */
    public static int maxIntrinsicWidths(LayoutPolicy policy, IntrinsicScope scope, List measurables, int height) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i10 = 0; i10 < size; i10++) {
            LayoutChild child = (LayoutChild) measurables.get(i10);
            arrayList.add(new IntrinsicChild(child, MinMax.Max, Dimension.Width));
        }
        long constraints = ConstraintsFactory.create(0, height, 7);
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return policy.measure(intrinsicsScope, arrayList, constraints).getWidth();
    }

    /**
     * Single-child maximum-width query run through the modifier.
     */
    public static int maxIntrinsicWidth(LayoutNodeModifier modifier, IntrinsicScope scope, LayoutChild child, int constraintValue) {
        NodeMinMax minMax = NodeMinMax.Max;
        NodeDimension dimension = NodeDimension.Width;
        NodeIntrinsicChild nodeChild = new NodeIntrinsicChild(child, minMax, dimension);
        long constraints = ConstraintsFactory.create(0, constraintValue, 7);
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return modifier.measure(intrinsicsScope, nodeChild, constraints).getWidth();
    }

    /**
     * Same as maxIntrinsicHeights, but each child reports its minimum intrinsic height.
     */
    public static int minIntrinsicHeights(LayoutPolicy policy, IntrinsicScope scope, List measurables, int height) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i10 = 0; i10 < size; i10++) {
            LayoutChild child = (LayoutChild) measurables.get(i10);
            arrayList.add(new IntrinsicChild(child, MinMax.Min, Dimension.Height));
        }
        long constraints = ConstraintsFactory.create(height, 0, 13);
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return policy.measure(intrinsicsScope, arrayList, constraints).getHeight();
    }

    /**
     * Single-child minimum-height query run through the modifier.
     */
    public static int minIntrinsicHeight(LayoutNodeModifier modifier, IntrinsicScope scope, LayoutChild child, int maxWidth) {
        NodeIntrinsicChild nodeChild = new NodeIntrinsicChild(child, NodeMinMax.Min, NodeDimension.Height);
        long constraints = ConstraintsFactory.create(maxWidth, 0, 13);
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return modifier.measure(intrinsicsScope, nodeChild, constraints).getHeight();
    }

    /**
     * Same as maxIntrinsicWidths, but each child reports its minimum intrinsic width.
     */
    public static int minIntrinsicWidths(LayoutPolicy policy, IntrinsicScope scope, List measurables, int height) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i10 = 0; i10 < size; i10++) {
            LayoutChild child = (LayoutChild) measurables.get(i10);
            arrayList.add(new IntrinsicChild(child, MinMax.Min, Dimension.Width));
        }
        long constraints = ConstraintsFactory.create(0, height, 7);
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return policy.measure(intrinsicsScope, arrayList, constraints).getWidth();
    }

    /**
     * Single-child minimum-width query run through the modifier.
     */
    public static int minIntrinsicWidth(LayoutNodeModifier modifier, IntrinsicScope scope, LayoutChild child, int constraintValue) {
        NodeMinMax minMax = NodeMinMax.Min;
        NodeDimension dimension = NodeDimension.Width;
        NodeIntrinsicChild nodeChild = new NodeIntrinsicChild(child, minMax, dimension);
        long constraints = ConstraintsFactory.create(0, constraintValue, 7);
        IntrinsicsScope intrinsicsScope = new IntrinsicsScope(scope, scope.getLayoutDirection());
        return modifier.measure(intrinsicsScope, nodeChild, constraints).getWidth();
    }

    /**
     * Only checks owner: a null owner makes Intrinsics.checkNotNullParameter throw with "owner" as
     * the parameter name.
     */
    public static void requireOwner(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    /**
     * Same null check as requireOwner.
     */
    public static void requireOwnerSaved(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    /**
     * Converts a packed sp value to pixels. At or above ConverterTable.minScale, unless linear
     * scaling is forced, the converter for the current font scale does the work. Otherwise, or
     * when no converter is found, the result is value times font scale: 10 sp at scale 1.5 gives
     * 15 px.
     */
    public static float spToPx(ScreenDensity density, long j10) {
        // 4294967296L is the packed unit type of Sp values
        if (!(UnitTypes.equal(TextUnits.getType(j10), 4294967296L))) {
            // Any unit type other than sp fails here, before any scaling is done.
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        FloatKeyedArray<ScaleConverter> converters = ConverterTable.converters;
        if ((density.getFontScale() >= ConverterTable.minScale) && !((Boolean) ScalingFlags.linearOnly.getValue()).booleanValue()) {
            ScaleConverter converter = ConverterTable.forScale(density.getFontScale());
            return converter == null ? TextUnits.getValue(j10) * density.getFontScale() : converter.fromSp(TextUnits.getValue(j10));
        }
        return TextUnits.getValue(j10) * density.getFontScale();
    }

    /**
     * Reverse of spToPx: in the linear case px is divided by the font scale, so 30 px at scale 2
     * gives 15, and the result is packed with the sp unit type.
     */
    public static long pxToSp(FontScaleProvider provider, float px) {
        FloatKeyedArray<ScaleConverter> converters = ConverterTable.converters;
        if ((provider.getFontScale() >= ConverterTable.minScale) && !((Boolean) ScalingFlags.linearOnly.getValue()).booleanValue()) {
            ScaleConverter converter = ConverterTable.forScale(provider.getFontScale());
            return CommentManager.pack(converter != null ? converter.toSp(px) : px / provider.getFontScale(), 4294967296L);
        }
        return CommentManager.pack(px / provider.getFontScale(), 4294967296L);
    }

    /**
     * Codes 0 to 4 move up by one (2 gives 3); every other input, negative ones included, gives 0.
     */
    public static int toIndexCode(int i10) {
        if (i10 == 0) {
            return 1;
        }
        if (i10 == 1) {
            return 2;
        }
        if (i10 == 2) {
            return 3;
        }
        if (i10 == 3) {
            return 4;
        }
        return i10 != 4 ? 0 : 5;
    }

    /**
     * Applies data to target with a fixed second argument of 1.
     */
    public static void applyFirst(DrawTarget target, DrawElement data) {
        target.apply(data, 1);
    }

    /**
     * Codes 18 to 25 and 44 to 48 return true, and 1 to 17 and 26 to 43 return false. Any other
     * code, 0 included, throws NullPointerException.
     */
    public static boolean isCategoryEnabled(int i10) {
        switch (i10) {
            case 18: case 19: case 20: case 21:
            case 22: case 23: case 24: case 25:
                return true;

            case 26: case 27: case 28: case 29: case 30:
            case 31: case 32: case 33: case 34:
            case 35: case 36: case 37: case 38:
            case 39: case 40: case 41: case 42: case 43:
                return false;

            case 1: case 2: case 3: case 4: case 5:
            case 6: case 7: case 8: case 9:
            case 10:case 11: case 12: case 13: case 14:
            case 15: case 16: case 17:
                return false;

            case 44: case 45: case 46: case 47: case 48:
                return true;
        }

        throw null;
    }

    /**
     * Codes 1 to 6 each map to a fixed suffix; any other code throws NullPointerException.
     */
    public static String metricSuffix(int status) {
        switch (status) {
            case 1:  return "_fstec";
            case 2:  return "_fsntc";
            case 3:  return "_tsns";
            case 4:  return "_fr_tot";
            case 5:  return "_fr_slo";
            case 6:  return "_fr_fzn";
        }
        throw null;
    }

    /**
     * Byte size of a unit code: each next code is 1024 times smaller, from 1024^4 for code 1 down
     * to 1 for code 5. Other codes throw NullPointerException.
     */
    public static long unitBytes(int arg2) {
        if (arg2 == 1) {
            return 1099511627776L;
        }
        if (arg2 == 2) {
            return 1073741824;
        }
        if (arg2 == 3) {
            return 1048576;
        }
        if (arg2 == 4) {
            return 1024;
        }
        if (arg2 == 5) {
            return 1;
        }
        throw null;
    }

    /**
     * Subtracts delta, scales, then adds discount: value 5, delta 1, scale 2 and discount 3 give
     * (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float delta, float scale, float discount) {
        return ((value - delta) * scale) + discount;
    }

    /**
     * Same sum as sizeOf4, computed through the imported CodedOutputStream.
     */
    public static int sizeOfTagged(int fieldNumber, int arg2, int arg3, int field) {
        return CodedOutputStream.computeTagSize(fieldNumber) + arg2 + arg3 + field;
    }

    /**
     * Looks up str in the model's additional data and fails when the key is missing or mapped to
     * null, so a returned value is never null.
     */
    public static Object requireAdditionalData(ModelJson modelJson, String str) {
        Object obj = modelJson.getAdditionalData().get(str);
        Intrinsics.checkNotNull(obj);
        return obj;
    }

    /**
     * Builds a + b + c; ("x", 3, "y") gives "x3y".
     */
    public static String concatWithInt(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatWithObject(String a, Object b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * Returns the text of the whole builder, not only the part appended here.
     */
    public static String appendIntAndString(StringBuilder sb, int number, String str) {
        sb.append(number);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Fails on a null str, using message as the error text; otherwise returns an empty builder
     * without str in it.
     */
    public static StringBuilder newBuilderChecked(String message, String str) {
        Intrinsics.checkNotNull(str, message);
        return new StringBuilder();
    }

    public static StringBuilder concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    // The graphics call the point and text helpers above under these names.

    public static void addPoint(Point2 point2, float x, float y, List list) {
        // Copies point2 itself, moved by (x, y), into list.
        addOffsetCopy(point2, x, y, list);
    }

    /**
     * point2 is ignored; the copy is built from source.
     */
    public static void addPoint(Point2 point2, Point2 source, float x, float y, List list) {
        addOffsetCopy(source, x, y, list);
    }

    public static void addOffset(Point2 point2, float x, float y, List list) {
        addOffsetCopy(point2, x, y, list);
    }

    public static void addOffset(Point2 point2, Point2 source, float x, float y, List list) {
        addOffsetCopy(source, x, y, list);
    }

    public static void addCircle(Point2 point2, float x, float y, List list) {
        addOffsetCopy(point2, x, y, list);
    }

    public static void addOffsetPoint(Point2 point2, Point2 source, float x, float y, List list) {
        addOffsetCopy(source, x, y, list);
    }

    public static void appendOffsetPoint(Point2 point2, Point2 source, float x, float y, List list) {
        addOffsetCopy(source, x, y, list);
    }

    public static void addInitialPoint(Point2 point2, Point2 source, float x, float y, List list) {
        addOffsetCopy(source, x, y, list);
    }

    public static void addShiftedPoint(Point2 point2, Point2 source, float x, float y, List list) {
        addOffsetCopy(source, x, y, list);
    }

    public static void createPair(Point2 point2, Point2 source, float x, float y, List list) {
        addOffsetCopy(source, x, y, list);
    }

    /**
     * Forwards to copyOffset, where point2 is not read.
     */
    public static Point2 offset(Point2 point2, Point2 source, float x, float y) {
        return copyOffset(point2, source, x, y);
    }

    public static Point2 offsetPoint(Point2 point2, Point2 source, float x, float y) {
        return copyOffset(point2, source, x, y);
    }

    public static Point2 createPoint(Point2 point2, Point2 source, float x, float y) {
        return copyOffset(point2, source, x, y);
    }

    public static Point2 createLead(Point2 point2, Point2 source, float x, float y) {
        return copyOffset(point2, source, x, y);
    }

    public static Point2 translatedCopy(Point2 point2, Point2 source, float x, float y) {
        return copyOffset(point2, source, x, y);
    }

    /**
     * This overload takes a unit and a double and formats through NumberFormats, unlike the long
     * overload, which uses ValueFormat.
     */
    public static void appendValue(String unit, double value, StringBuilder sb, String separator) {
        appendFormatted(unit, value, sb, separator);
    }

    public static void appendVoltage(String unit, double value, StringBuilder sb, String separator) {
        appendFormatted(unit, value, sb, separator);
    }

    public static void appendUnitValue(String unit, double value, StringBuilder sb, String separator) {
        appendFormatted(unit, value, sb, separator);
    }

    public static ArrayList<Point2> addOffsetCopyAndNewList(Point2 point2, Point2 source, float x, float y, List list) {
        // The copy goes to the given list; the caller goes on with the new empty one.
        addOffsetCopyOf(point2, source, x, y, list);
        return new ArrayList<>();
    }

    /**
     * Appends the three strings in order, with no separator between them.
     */
    public static void appendAll(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    /**
     * Appends the resolver's text for value of the given component type, then the separator.
     */
    public static void appendComponentName(ResourceResolver resolver, ComponentType type, Object value, StringBuilder sb, String separator) {
        sb.append(resolver.formatValue(type, value));
        sb.append(separator);
    }
}
