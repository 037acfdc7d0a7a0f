/*
 * Declares named globals in a QuickJs engine, backing each with a holder object bound under the
 * matching type interface. It remembers every starting value so that reset can restore them. The
 * first declaration of a name wins: later declare calls for that name are ignored, whatever their
 * type or value. The class of each stored boxed value later tells reset which interface to fetch.
 * A typical cycle is: declare during setup, let scripts change the holders, then call reset to put
 * the starting values back.
 */
package js.bindings;

import app.cash.quickjs.QuickJs;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.lanrebex.circuit.emulator.tool.js.types.BooleanInterface;
import org.lanrebex.circuit.emulator.tool.js.types.DoubleInterface;
import org.lanrebex.circuit.emulator.tool.js.types.GlobalTypeSolver;
import org.lanrebex.circuit.emulator.tool.js.types.IntInterface;
import org.lanrebex.circuit.emulator.tool.js.types.StringInterface;

import kotlin.jvm.internal.Intrinsics;

public final class QuickJsGlobalScope implements GlobalTypeSolver {

   public final QuickJs quickJs;
   /**
    * Insertion-ordered map from global name to its starting value as a Boolean, Double, Integer or
    * String. It keeps starting values only, because script writes change the holders and not these
    * entries.
    */
   public final LinkedHashMap declaredValues;


   public QuickJsGlobalScope(QuickJs quickJs) {
      this.quickJs = quickJs;
      this.declaredValues = new LinkedHashMap();
   }

   @Override
   public final void declareBoolean(String name, boolean value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Map values = this.declaredValues;
      // A name that is already present, under any type, is left untouched, so a second declare
      // cannot replace the first value or rebind its holder.
      if(!values.containsKey(name)) {
         BooleanHolder holder = new BooleanHolder();
         holder.value = value;
         Boolean boxed = Boolean.valueOf(value);
         // The map keeps its own boxed copy of the starting value, so later changes to the
         // holder's field do not reach this entry.
         values.put(name, boxed);
         QuickJs quickJs = this.quickJs;
         // Binds the holder under this name, so script code reads and writes it through the
         // BooleanInterface get and set methods.
         quickJs.set(name, BooleanInterface.class, holder);
      }

   }

   @Override
   public final void declareDouble(String name, double value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Map values = this.declaredValues;
      if(!values.containsKey(name)) {
         DoubleHolder holder = new DoubleHolder();
         holder.value = value;
         Double boxed = Double.valueOf(value);
         values.put(name, boxed);
         QuickJs quickJs = this.quickJs;
         quickJs.set(name, DoubleInterface.class, holder);
      }

   }

   @Override
   public final void declareInt(String name, int value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Map values = this.declaredValues;
      // As with booleans, a name declared earlier under any type keeps its first binding.
      if(!values.containsKey(name)) {
         IntHolder holder = new IntHolder();
         holder.value = value;
         // The map stores an Integer rather than a Double, so reset's instanceof chain routes this
         // entry to IntInterface.
         Integer boxed = Integer.valueOf(value);
         values.put(name, boxed);
         QuickJs quickJs = this.quickJs;
         quickJs.set(name, IntInterface.class, holder);
      }

   }

   @Override
   public final void declareString(String name, String value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(value, "value");
      Map values = this.declaredValues;
      if(!values.containsKey(name)) {
         StringHolder holder = new StringHolder();
         holder.value = "";
         // The value goes through set, so it passes the same Intrinsics.checkNotNullParameter step as script-side writes.
         holder.set(value);
         // The String itself is the stored starting value; reset recognizes string globals by this
         // type.
         values.put(name, value);
         QuickJs quickJs = this.quickJs;
         quickJs.set(name, StringInterface.class, holder);
      }

   }

   // Restores every declared global to the value it was declared with.
   @Override
   public final void reset() {
      // Walks the entries in declaration order. For each one, it fetches the bound global through
      // the interface that matches the stored type and writes the starting value back. Example:
      // after declareInt("count", 3), a script sets count to 7; reset then sets it back to 3.
      Set entries = this.declaredValues.entrySet();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         Object value = entry.getValue();
         if(value instanceof String) {
            QuickJs quickJs = this.quickJs;
            Object key = entry.getKey();
            // The lookup uses the same interface the global was bound with, so the write goes
            // through the get and set binding that scripts use.
            StringInterface binding = (StringInterface)quickJs.get((String)key, StringInterface.class);
            ((StringInterface)binding).set((String)value);
         } else if(value instanceof Integer) {
            QuickJs quickJs = this.quickJs;
            Object key = entry.getKey();
            IntInterface binding = (IntInterface)quickJs.get((String)key, IntInterface.class);
            ((IntInterface)binding).set(((Number)value).intValue());
         } else if(value instanceof Double) {
            QuickJs quickJs = this.quickJs;
            Object key = entry.getKey();
            DoubleInterface binding = (DoubleInterface)quickJs.get((String)key, DoubleInterface.class);
            ((DoubleInterface)binding).set(((Number)value).doubleValue());
         } else if(value instanceof Boolean) {
            QuickJs quickJs = this.quickJs;
            Object key = entry.getKey();
            BooleanInterface binding = (BooleanInterface)quickJs.get((String)key, BooleanInterface.class);
            ((BooleanInterface)binding).set(((Boolean)value).booleanValue());
         }
      }

   }
}
