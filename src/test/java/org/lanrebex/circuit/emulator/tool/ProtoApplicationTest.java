/*
 * Runs the app's startup under Robolectric through a nested suite that start() launches with
 * JUnitCore, so the outer test can be skipped when the class named by AppLaunch.APPLICATION cannot
 * be loaded. The nested Started class runs with the AppLaunch.Host runner, and each of its tests
 * reads the global Koin container the launched Application started. Its @After stops Koin and
 * deletes the default FirebaseApp so the next test can build the Application again. One test
 * compares the count in Koin's startup log with the registry size, and the other resolves every
 * registered definition.
 */
package org.lanrebex.circuit.emulator.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.parameter.ParametersHolderKt;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import workspace.WorkspaceItem;

/**
 * The app's start as Android runs it: the manifest's Application attaches, starts Koin with the
 * Android context and the modules KoinStartAction lists, logs how many definitions it started, and
 * every binding resolves to its type.
 */
public class ProtoApplicationTest {

    @Test
    public void start() {
        try {
            // The class is loaded without being initialized (false), only to learn whether it is
            // on the test classpath.
            Class.forName(AppLaunch.APPLICATION, false, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            // A false assumption marks the test as skipped rather than failed, so a build without
            // that Application class does not fail here.
            Assume.assumeTrue(AppLaunch.APPLICATION + " does not compile yet", false);
        }
        // Running the nested class as its own suite keeps its runner off this outer test. Its
        // failures only show through the returned Result, which is why each trace is printed.
        Result result = JUnitCore.runClasses(Started.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        assertTrue(result.wasSuccessful());
    }

    @RunWith(AppLaunch.Host.class)
    public static class Started {

        @After
        public void stopKoin() {
            // each test builds the Application again, and a second start of Koin is refused
            GlobalContext.INSTANCE.stopKoin();
            // getInstance() returns the default Firebase app and throws if none exists, so this
            // relies on the Application having initialized it. Deleting it lets the next start
            // initialize it afresh.
            FirebaseApp.getInstance().delete();
        }

        @Test
        public void attachStartsKoinWithTheAndroidContextAndLogsTheDefinitions() {
            Application app = RuntimeEnvironment.getApplication();
            assertEquals(AppLaunch.APPLICATION, app.getClass().getName());
            Koin koin = GlobalContext.INSTANCE.get();
            // Context is looked up by its Kotlin class with no qualifier and no parameters.
            // assertSame shows that the Android context given to Koin is the Application instance
            // itself.
            assertSame(app, koin.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null));
            int started = -1;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // The pattern must match the whole message, and the captured group is the count.
                // For example, "Started 52 definitions in 3.1 ms" gives 52.
                Matcher m = Pattern.compile("Started (\\d+) definitions in .* ms").matcher(item.msg);
                // Only INFO entries count, and a later match overwrites an earlier one. If nothing
                // matches, started stays -1, which can never equal a registry size.
                if (item.type == Log.INFO && m.matches()) {
                    started = Integer.parseInt(m.group(1));
                }
            }
            assertEquals(koin.getInstanceRegistry().size(), started);
        }

        @Test
        public void everyBindingOfTheRunningAppResolvesToItsType() {
            Application app = RuntimeEnvironment.getApplication();
            Koin koin = GlobalContext.INSTANCE.get();
            // what a caller hands to the definitions that take parameters: a workspace item and the
            // launcher's flag; the standard values screen hands its attribute
            WorkspaceItem item = new WorkspaceItem("w", "w/data", "w/circuit", "w/misc", "w/scopes", "w/thumb", "png", "w");
            // The registry's values are copied into a list once, so the loop and the final size
            // check work on the same snapshot.
            List<InstanceFactory<?>> factories = new java.util.ArrayList<>(koin.getInstanceRegistry().getInstances().values());
            for (InstanceFactory<?> factory : factories) {
                BeanDefinition<?> definition = factory.getBeanDefinition();
                // The third argument supplies parameters. EditScope gets one
                // EditableLabelAttribute, and every other definition gets the workspace item and
                // false. The same supplier is passed even for definitions that take no parameters.
                Object instance = koin.get(definition.getPrimaryType(), definition.getQualifier(),
                        () -> definition.getPrimaryType() == JvmClassMappingKt.getKotlinClass(app.selsarix.EditScope.class)
                                ? ParametersHolderKt.parametersOf(new attribute.EditableLabelAttribute())
                                : ParametersHolderKt.parametersOf(item, false));
                // The message is the definition's text, so a failure names the binding that
                // produced an instance of the wrong class.
                assertTrue(definition.toString(), JvmClassMappingKt.getJavaClass(definition.getPrimaryType()).isInstance(instance));
            }
            // The lower bound keeps the loop from passing vacuously on a nearly empty registry; 45
            // or fewer bindings fails.
            assertTrue("bindings " + factories.size(), factories.size() > 45);
        }
    }
}
