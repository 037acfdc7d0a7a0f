/*
 * Maps the code editor layout to its generated binding class and names the data binding library's
 * base adapter mapper as its one dependency. A layout resource id is first turned into a local
 * index through LAYOUT_IDS, then the root view's tag decides whether the binding is built. Layouts
 * it does not know give null, while a known layout with a missing or unexpected tag throws.
 */
package org.lanrebex.circuit.emulator.tool.util;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import layoutbinding.ActivityCodeEditorBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
   public static final SparseIntArray LAYOUT_IDS;

   static {
      SparseIntArray layoutIds = new SparseIntArray(1);
      LAYOUT_IDS = layoutIds;
      layoutIds.put(R.layout.a4, 1);
   }

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
      // SparseIntArray.get returns 0 for an unregistered key, so only the code editor layout
      // passes this check.
      int localizedLayoutId = LAYOUT_IDS.get(layoutId);
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if (localizedLayoutId != 1) {
            return null;
         }

         // The tag must match exactly; a known layout with any other tag throws instead of
         // returning null.
         if ("layout/activity_code_editor_0".equals(tag)) {
            return new ActivityCodeEditorBindingImpl(mapper, view);
         }

         throw new IllegalArgumentException("The tag for activity_code_editor is invalid. Received: " + tag);
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
      if (views.length != 0) {
         // No layout here binds several root views, so this only checks the first view's tag and
         // otherwise returns null.
         if (LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public final int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      }
      // This reverses the tag check, so a null or unknown tag gives 0.
      return "layout/activity_code_editor_0".equals(tag) ? R.layout.a4 : 0;
   }

   @Override
   public final String convertBrIdToString(int localId) {
      // The code editor layout binds no variables: only the generated "_all" id (0) has a name.
      return localId == 0 ? "_all" : null;
   }
}
