/*
 * Overrides the start screen's hook so that, when the base class asks for the main screen,
 * HostActivity is launched.
 */
package org.lanrebex.circuit.emulator.tool;

import android.content.Intent;

import com.pridelor.libbase.scafflibbase.ui.start.DefaultStartActivity;

import org.lanrebex.circuit.emulator.tool.host.HostActivity;

public class StartActivity extends DefaultStartActivity {

    @Override
    public void startMainActivity() {
        startActivity(new Intent(this, HostActivity.class));
    }
}
