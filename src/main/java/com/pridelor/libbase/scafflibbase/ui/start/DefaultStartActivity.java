/*
 * Start screen that keeps StartActivity's behavior with nothing added or changed.
 */
package com.pridelor.libbase.scafflibbase.ui.start;

import com.pridelor.libbase.appbase.ui.start.StartActivity;

public class DefaultStartActivity extends StartActivity {
}
