/*
 * Collects unrelated static helpers: string concatenation shortcuts, int-to-name and name-to-int
 * mappings, density-based unit conversions, and resolving a view's width and height into dimension
 * objects. textureFilterFromName yields codes 1 to 7, the same range glFilter accepts, so its
 * result can be passed straight to glFilter. resolveSize drives dimensionFor once per axis. The
 * class also implements three single-method interfaces whose callbacks cast, format or throw.
 */
package app.semantics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import m0.l2_2;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import u1.e_2$a_2$a;

import kotlin.jvm.internal.ReflectionFactory;

public final class GeometryUtils implements eb.k_2, sa.e_2, com.google.firebase.storage.s_2.a_2 {
   /**
    * Never returns normally, whatever the arguments.
    */
   public static void throwFailure(int first, int second, Class type) {
      throw null;
   }

   public static void startGroupAndSet(int key, m0.k_2 composer, int index, e_2$a_2$a value) {
      composer.B(key);
      composer.n(index, value);
   }

   /**
    * Runs content with scope, composer and changed, then calls e(end); if content throws, e is not
    * reached.
    */
   public static void invokeAndEnd(int changed, u0.a_2 content, l2_2 scope, m0.j_2 composer, int end) {
      content.g(scope, composer, changed);
      composer.e(end);
   }

   /**
    * Appends the number and then the three strings in order, e.g. 3, "a", "b", "c" adds "3abc".
    */
   public static void appendAll(StringBuilder builder, int number, String first, String second, String third) {
      builder.append(number);
      builder.append(first);
      builder.append(second);
      builder.append(third);
   }

   /**
    * owner.getClass() only forces a NullPointerException when owner is null; the new point is
    * built from source, adjusted by a(x, y), then added to list.
    */
   public static void addAdjustedCopy(geometry.Point2 owner, geometry.Point2 source, float x, float y, List list) {
      owner.getClass();
      geometry.Point2 copy = new geometry.Point2(source);
      copy.a(x, y);
      list.add(copy);
   }

   /**
    * The formatter's output for type and value is appended before the suffix.
    */
   public static void appendFormatted(uf.d_2 formatter, ComponentType type, Object value, StringBuilder builder, String suffix) {
      builder.append(formatter.p(type, value));
      builder.append(suffix);
   }

   public static String concatThree(String first, String second, String third) {
      return first + second + third;
   }

   /**
    * Codes 1 to 7 map to names; any other code throws.
    */
   public static String matchTypeName(int matchType) {
      switch (matchType) {
         case 1:
            return "UNKNOWN_MATCH_TYPE";
         case 2:
            return "REGEXP";
         case 3:
            return "BEGINS_WITH";
         case 4:
            return "ENDS_WITH";
         case 5:
            return "PARTIAL";
         case 6:
            return "EXACT";
         case 7:
            return "IN_LIST";
         default:
            throw null;
      }
   }

   /**
    * Matching is exact and case-sensitive, so "linear" throws IllegalArgumentException, while null
    * fails earlier with NullPointerException.
    */
   public static int textureFilterFromName(String name) {
      if (name == null) {
         throw new NullPointerException("Name is null");
      }
      if (name.equals("Nearest")) {
         return 1;
      }
      if (name.equals("Linear")) {
         return 2;
      }
      if (name.equals("MipMap")) {
         return 3;
      }
      if (name.equals("MipMapNearestNearest")) {
         return 4;
      }
      if (name.equals("MipMapLinearNearest")) {
         return 5;
      }
      if (name.equals("MipMapNearestLinear")) {
         return 6;
      }
      if (!name.equals("MipMapLinearLinear")) {
         throw new IllegalArgumentException("No enum constant com.badlogic.gdx.graphics.Texture.TextureFilter."
               .concat(name));
      }
      return 7;
   }

   /**
    * Both null checks run before the factory is called, so a null modelClass or extras fails
    * naming that parameter.
    */
   public static l0_2 createViewModel(o0_2 factory, KClass modelClass, o4.a_2 extras) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      Intrinsics.checkNotNullParameter(extras, "extras");
      return factory.b(hi.c_2.K(modelClass), extras);
   }

   // Converts to pixels, mapping an infinite result to Integer.MAX_VALUE.
   public static int roundToPx(float value, o2.c_2 density) {
      float px = density.n0(value);
      return Float.isInfinite(px) ? Integer.MAX_VALUE : p4.b_2.b(px);
   }

   /**
    * A size equal to e1.f_2.c is not converted component by component but maps to o2.h_2.c; any
    * other size has each component passed through density.Z and the pair rebuilt.
    */
   public static long toDpSize(long size, o2.c_2 density) {
      int sizeMarker = e1.f_2.d;
      long dpSize;
      if (size != e1.f_2.c) {
         dpSize = a4.a_2.i(density.Z(e1.f_2.d(size)), density.Z(e1.f_2.b(size)));
      } else {
         int dpSizeMarker = o2.h_2.d;
         dpSize = o2.h_2.c;
      }
      return dpSize;
   }

   public static float spToPx(long value, o2.c_2 density) {
      // Only values that pass this unit check reach the two density calls; anything else throws
      // IllegalStateException.
      if (!o2.q_2.a(o2.p_2.b(value), 4294967296L)) {
         throw new IllegalStateException("Only Sp can convert to Px".toString());
      }
      return density.n0(density.L(value));
   }

   public static long toSize(long dpSize, o2.c_2 density) {
      int dpSizeMarker = o2.h_2.d;
      long size;
      // Reverse of toDpSize: o2.h_2.c maps back to e1.f_2.c, and any other value has each
      // component passed through density.n0.
      if (dpSize != o2.h_2.c) {
         size = hi.c_2.l(density.n0(o2.h_2.b(dpSize)), density.n0(o2.h_2.a(dpSize)));
      } else {
         int sizeMarker = e1.f_2.d;
         size = e1.f_2.c;
      }
      return size;
   }

   // -2 (wrap content) yields an undefined dimension; a non-positive remainder yields null.
   public static b6.a_2 dimensionFor(int paramSize, int viewSize, int padding) {
      if (paramSize == -2) {
         return b6.a_2.b_2.a;
      }
      // Example: paramSize 100 with padding 20 gives 80; a paramSize of -1 gives -21, so the view
      // size is tried instead, e.g. 300 - 20 = 280. If both results are zero or less the axis
      // cannot be resolved.
      int fromParams = paramSize - padding;
      if (fromParams > 0) {
         return new b6.a_2.a_3(fromParams);
      }
      int fromView = viewSize - padding;
      if (fromView > 0) {
         return new b6.a_2.a_3(fromView);
      }
      return null;
   }

   public static b6.g_2 resolveSize(b6.k_2 resolver) {
      ViewGroup.LayoutParams layoutParams = resolver.a().getLayoutParams();
      int unspecified = -1;
      // Missing layout params are treated like -1, so dimensionFor falls back to the view's
      // current width.
      int paramWidth = layoutParams != null ? layoutParams.width : -1;
      int width = resolver.a().getWidth();
      boolean subtractPadding = resolver.g();
      int noPadding = 0;
      int horizontalPadding;
      // Padding is subtracted only when g() returns true; otherwise zero is passed.
      if (subtractPadding) {
         int paddingLeft = resolver.a().getPaddingLeft();
         horizontalPadding = resolver.a().getPaddingRight() + paddingLeft;
      } else {
         horizontalPadding = 0;
      }
      b6.a_2 widthDimension = dimensionFor(paramWidth, width, horizontalPadding);
      // Width is resolved first; if it fails, height is never computed and null is returned.
      if (widthDimension == null) {
         return null;
      }
      ViewGroup.LayoutParams heightParams = resolver.a().getLayoutParams();
      // Height follows the width path, using top and bottom padding.
      b6.a_2 heightDimension = dimensionFor(heightParams != null ? heightParams.height : unspecified, resolver.a().getHeight(),
            resolver.g() ? resolver.a().getPaddingTop() + resolver.a().getPaddingBottom() : noPadding);
      if (heightDimension == null) {
         return null;
      }
      return new b6.g_2(widthDimension, heightDimension);
   }

   /**
    * Indices 0 to 4 map to 1 to 5, e.g. index 2 returns 3; any other index, negatives included,
    * returns 0.
    */
   public static int indexToType(int index) {
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  if (index != 4) {
                     return 0;
                  }
                  return 5;
               }
               return 4;
            }
            return 3;
         }
         return 2;
      }
      return 1;
   }

   /**
    * Same mapping as indexToType: 0 to 4 become 1 to 5, everything else 0.
    */
   public static int indexToKind(int index) {
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  if (index != 4) {
                     return 0;
                  }
                  return 5;
               }
               return 4;
            }
            return 3;
         }
         return 2;
      }
      return 1;
   }

   // Maps a texture filter to its GL constant.
   public static int glFilter(int filter) {
      // Filters 3 and 7 map to the same value; codes outside 1 to 7 throw.
      switch (filter) {
         case 1:
            return 9728;
         case 2:
            return 9729;
         case 3:
            return 9987;
         case 4:
            return 9984;
         case 5:
            return 9985;
         case 6:
            return 9986;
         case 7:
            return 9987;
         default:
            throw null;
      }
   }

   /**
    * 1 gives "and", 2 gives "or", and any other operator throws.
    */
   public static String conjunctionName(int operator) {
      if (operator != 1) {
         if (operator != 2) {
            throw null;
         }
         return "or";
      }
      return "and";
   }

   public static int combineHash(long value, int hash, int factor) {
      // Adds hash to f1.s_2.i(value) and then multiplies; int overflow wraps silently.
      return (f1.s_2.i(value) + hash) * factor;
   }

   public static int combineStringHash(String value, int hash, int factor) {
      // Example: "ab".hashCode() is 3105, so hash 1 and factor 31 give (3105 + 1) * 31 = 96286; a
      // null value throws NullPointerException.
      return (value.hashCode() + hash) * factor;
   }

   public static ej.h_2 propertyReference(String name, String signature, ReflectionFactory factory) {
      return factory.d(new xi.p_2(name, signature));
   }

   public static String concatInt(String prefix, int number) {
      return new StringBuilder(prefix).append(number).toString();
   }

   public static String concatTwoInts(String prefix, int first, String middle, int second, String suffix) {
      return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
   }

   public static String concat(String first, String second) {
      return first + second;
   }

   public static String buildThree(String first, String second, String third) {
      return new StringBuilder(first).append(second).append(third).toString();
   }

   /**
    * The caller's builder keeps the appended text after return, e.g. 1.5f and 'x' append "1.5x" to
    * it as well as ending the returned string.
    */
   public static String appendFloatChar(StringBuilder builder, float value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Like appendFloatChar, this mutates the caller's builder as well as returning its full
    * contents.
    */
   public static String appendTwo(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * Returns the builder itself, so callers can keep appending to it.
    */
   public static StringBuilder startBuilder(String prefix, int number, String suffix) {
      return new StringBuilder(prefix).append(number).append(suffix);
   }

   // Fixed provider list used in place of a service loader lookup.
   public static Iterator providers() {
      // Any Throwable during construction is rethrown as ServiceConfigurationError, keeping the
      // thrown error as its cause.
      try {
         return Arrays.asList(new ql.y_2[]{new rl.b_2()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   public static Pair wrapValue(Integer value) {
      return b9.a_2.T(value, new ih.a_2.a_3());
   }

   /**
    * owner only gets a null check via getClass(); the returned point is built from source.
    */
   public static geometry.Point2 copyPoint(geometry.Point2 owner, geometry.Point2 source) {
      owner.getClass();
      return new geometry.Point2(source);
   }

   @Override
   public void a(Object listener, com.google.firebase.storage.p_2.a_2 snapshot) {
      ((com.google.firebase.storage.e_2) listener).a();
   }

   @Override
   public String b(float value) {
      // The cast truncates toward zero, so 42.9f gives "42 %" and -0.5f gives "0 %".
      return (int) value + " %";
   }

   @Override
   public Object get() {
      // Always throws IllegalStateException, so this get never yields a value.
      throw new IllegalStateException();
   }
}
