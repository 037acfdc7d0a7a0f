package com.pridelor.libbase.testing;

import com.pridelor.libbase.BaseApplication;

/**
 * The library's application as a host app extends it, for the library screens' tests while the
 * app's own Application does not compile yet.
 */
public class LibbaseTestApplication extends BaseApplication {
}
