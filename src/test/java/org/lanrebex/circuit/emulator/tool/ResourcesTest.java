/*
 * Checks under Robolectric, with a plain Application instead of the app's own, that this module's
 * string resources load and that a library's view binding inflates its layout.
 */
package org.lanrebex.circuit.emulator.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentContainerView;

import com.pridelor.libbase.scafflibbase.databinding.AboutActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The binary resources and the R classes load: a binding class of the tree inflates its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void bindingInflatesItsLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // The app name is read from this module's own R class.
        assertEquals("Circuit Simulator", context.getString(R.string.app_name));
        AboutActivityBinding binding = AboutActivityBinding.inflate(LayoutInflater.from(context));
        // The layout's root is itself the fragment container, so the binding's field and its root
        // are one object.
        assertSame(binding.getRoot(), binding.fragmentContainer);
        // The id comes from the library's R class, not this module's.
        assertEquals(com.pridelor.libbase.scafflibbase.R.id.fragment_container, binding.getRoot().getId());
        assertEquals(FragmentContainerView.class, binding.getRoot().getClass());
    }
}
