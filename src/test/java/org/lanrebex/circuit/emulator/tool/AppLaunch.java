package org.lanrebex.circuit.emulator.tool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does: the manifest's Application, then the launcher activity, and the
 * activities it goes on to start (agreeing to the privacy consent of a first start). Prints the visible texts of the screen it reaches and writes a
 * screenshot to target/screen.png. README: mvn -q test -Dtest=AppLaunch
 */
public class AppLaunch {
    static final String APPLICATION = "org.lanrebex.circuit.emulator.tool.ProtoApplication";
    static final String LAUNCHER = "org.lanrebex.circuit.emulator.tool.StartActivity";

    @Test
    public void start() {
        for (String name : new String[] {APPLICATION, LAUNCHER}) {
            try {
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The app can't start yet: " + name
                        + " does not compile (README: paths left out of the compile).");
                return;
            }
        }
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        assertTrue(result.wasSuccessful());
    }

    /**
     * Robolectric with the manifest's content providers installed as the process starts, as Android
     * installs them (FirebaseInitProvider initialises the default FirebaseApp); Robolectric leaves them
     * out unless told. A test run by it deletes the default FirebaseApp when it ends.
     */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            Method install = environment.getClass().getMethod("setInstallContentProviders", boolean.class);
            install.invoke(environment, true);
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod);
            } finally {
                // the sandbox is shared with the other tests: they start without providers, as before
                install.invoke(environment, false);
            }
        }
    }

    /**
     * AssetManager.list as a device answers it: the names directly under the folder. Robolectric
     * also lists every file deeper down by its sub-path (the examples page would show a row for each
     * file of an example's folder). Every test runs with it: robolectric.properties names it.
     */
    @Implements(value = android.content.res.AssetManager.class, minSdk = 34, isInAndroidSdk = false)
    public static class DeviceAssetListing extends ShadowArscAssetManager14 {
        @Implementation
        protected static String[] nativeList(long ptr, String path) throws java.io.IOException {
            String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
            if (names == null) return null;
            java.util.Set<String> children = new java.util.LinkedHashSet<>();
            for (String name : names) children.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
            return children.toArray(new String[0]);
        }
    }

    @RunWith(Host.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void launch() throws Exception {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            ShadowLooper.idleMainLooper();
            agreeToConsent();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("started " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                ShadowLooper.idleMainLooper();
            }
            for (int i = 0; i < 20; i++) { // the pages load their lists on background threads
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            System.out.println("screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            printTexts(root);
            if (dialog != null && dialog.isShowing()) {
                root = dialog.getWindow().getDecorView();
                System.out.println("dialog:");
                printTexts(root);
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        /** A first start shows the privacy consent: print it and agree, as a user would. */
        public static void agreeToConsent() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null || !dialog.isShowing() ? null
                    : dialog.findViewById(com.pridelor.libbase.R.id.tv_agree);
            if (agree == null) return;
            System.out.println("consent dialog:");
            printTexts(dialog.getWindow().getDecorView());
            System.out.println("agree");
            agree.performClick();
            ShadowLooper.idleMainLooper();
        }

        static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
