/*
 * Starts the global Koin by hand under Robolectric with a plain Application. It checks three sets
 * of modules: the locale module alone, the notes and analytics modules, and a full list of the
 * circuit, locale, app.di2 and settings modules. The @After stops Koin after each test, because
 * GlobalContext holds one started Koin at a time. Another test drives the library's
 * privacy-consent flag through the agreement time kept in MMKV. The full-module test also checks
 * that a KeyCipher from Koin round-trips text.
 */
package org.lanrebex.circuit.emulator.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.di2.AnalyticsModule;
import app.di2.AuthModule;
import app.di2.ClockModule;
import app.di2.ConfigModule;
import app.di2.LoggingModule;
import app.di2.ScheduleModule;
import app.di2.StorageModule;
import app.settings.SettingsModuleKt;
import app.di2.DatabaseModule;
import app.di2.DeviceModule;
import app.di2.FirebaseModule;
import app.di2.ImageCacheModule;
import app.di2.PreferencesModule;
import app.di2.ReminderModule;
import app.di2.ThumbnailModule;
import app.di2.TimerModule;
import app.keys.KeyPurpose;
import app.di2.NotesModule;
import app.locale.LocaleManager;
import app.workspace.WorkspaceRepository;
import app.locale.LocaleModule;

import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.proto.circuitsimulator.da.CircuitModuleKt;
import com.tencent.mmkv.MMKV;

import crypto.KeyCipher;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.error.NoBeanDefFoundException;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.qualifier.QualifierKt;
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import workspace.UserWorkspacePresenter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Starts Koin with only the locale module and no Android context. That is enough for
     * LocaleManager and for the unbound-type check.
     */
    private static Koin startKoin() {
        KoinApplication app = GlobalContext.INSTANCE.startKoin(a -> {
            a.modules(Collections.singletonList(LocaleModule.localeModule));
            // The start lambda is a Kotlin function type, so from Java it must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        return app.getKoin();
    }

    @Test
    public void consentIsAskedUntilGivenAndAgainWhenExpired() {
        // The library is initialized with the Application first; the checks below all go through
        // this same singleton.
        LibBaseConfig.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue("first start asks", LibBaseConfig.getInstance().isShowPrivacy());

        // Once an agreement is recorded, the flag turns off.
        PrivacyAgreeCache.getInstance().recordAgreement();
        assertFalse("valid consent goes straight on", LibBaseConfig.getInstance().isShowPrivacy());

        // 366 days in milliseconds is 366 × 24 × 60 × 60 × 1000 = 31,622,400,000. The L suffix
        // keeps the product long, since it would overflow an int.
        long overAYearAgo = System.currentTimeMillis() - 366L * 24 * 60 * 60 * 1000;
        // This writes the stored agreement time straight into the default MMKV instance, older
        // than a year, so the consent counts as expired.
        MMKV.defaultMMKV().encode("privacy_agreed_time", overAYearAgo);
        assertTrue("expired consent asks again", LibBaseConfig.getInstance().isShowPrivacy());
    }

    @Test
    public void localeManagerFromKoinRefusesUnsupportedLanguage() {
        LocaleManager locales = startKoin().get(JvmClassMappingKt.getKotlinClass(LocaleManager.class), null, null);
        // assertEquals on lists compares order too, so the supported languages must come back in
        // exactly this sequence.
        assertEquals(java.util.Arrays.asList("en", "pt", "pl", "ru", "es", "de", "it"), locales.getSupportedLanguages());
        // setLocale returns false for a language outside the supported list and true for one
        // inside it.
        assertFalse(locales.setLocale(RuntimeEnvironment.getApplication(), Locale.FRENCH));
        assertTrue(locales.setLocale(RuntimeEnvironment.getApplication(), Locale.GERMAN));
    }

    @Test(expected = NoBeanDefFoundException.class)
    public void unboundTypeIsNotResolved() {
        // Only the locale module is loaded, so asking for StringBuilder must throw the
        // NoBeanDefFoundException the annotation expects.
        startKoin().get(JvmClassMappingKt.getKotlinClass(StringBuilder.class), null, null);
    }

    @Test
    public void workspaceModulesBindTheTypesTheirDefinitionsBuild() {
        Koin koin = GlobalContext.INSTANCE.startKoin(a -> {
            // The Application is registered as the Android context before the modules load, for
            // definitions that take it.
            KoinExtKt.androidContext(a, RuntimeEnvironment.getApplication());
            // module(false, ...) builds a Koin module from each object's declaration. The false
            // leaves createdAtStart off, so instances are built only when first requested.
            a.modules(Arrays.asList(ModuleDSLKt.module(false, NotesModule.INSTANCE), ModuleDSLKt.module(false, AnalyticsModule.INSTANCE)));
            return kotlin.Unit.INSTANCE;
        }).getKoin();
        Object presenter = koin.get(JvmClassMappingKt.getKotlinClass(UserWorkspacePresenter.class), null, null);
        assertTrue(presenter instanceof UserWorkspacePresenter);
        Object repository = koin.get(JvmClassMappingKt.getKotlinClass(WorkspaceRepository.class), null, null);
        // Two lookups return the same object, which shows the repository is bound as a single and
        // not as a factory.
        assertSame("one workspace repository", repository, koin.get(JvmClassMappingKt.getKotlinClass(WorkspaceRepository.class), null, null));
    }

    @Test
    public void everyBindingOfTheCompiledModulesResolvesToItsType() throws Exception {
        // as Firebase's init provider does on a device
        FirebaseApp firebase = FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()
                ? FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                        .setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build())
                : null;
        // Firebase is initialized only when no app exists, and firebase stays null otherwise. The
        // finally block therefore deletes only the app this test made, even when resolving fails.
        try {
            resolveEveryBinding();
        } finally {
            if (firebase != null) {
                firebase.delete();
            }
        }
    }

    private static void resolveEveryBinding() throws Exception {
        // The Android context is set first. Then come the circuit and locale modules, each app.di2
        // object wrapped with module(false, ...), and the settings module.
        Koin koin = GlobalContext.INSTANCE.startKoin(a -> {
            KoinExtKt.androidContext(a, RuntimeEnvironment.getApplication());
            a.modules(Arrays.asList(CircuitModuleKt.circuitModule, LocaleModule.localeModule,
                    ModuleDSLKt.module(false, DatabaseModule.INSTANCE), ModuleDSLKt.module(false, FirebaseModule.INSTANCE),
                    ModuleDSLKt.module(false, ReminderModule.INSTANCE), ModuleDSLKt.module(false, ImageCacheModule.INSTANCE),
                    ModuleDSLKt.module(false, TimerModule.INSTANCE), ModuleDSLKt.module(false, PreferencesModule.INSTANCE),
                    ModuleDSLKt.module(false, DeviceModule.INSTANCE), ModuleDSLKt.module(false, ThumbnailModule.INSTANCE),
                    ModuleDSLKt.module(false, LoggingModule.INSTANCE), ModuleDSLKt.module(false, StorageModule.INSTANCE),
                    ModuleDSLKt.module(false, NotesModule.INSTANCE), ModuleDSLKt.module(false, AnalyticsModule.INSTANCE),
                    ModuleDSLKt.module(false, ScheduleModule.INSTANCE), ModuleDSLKt.module(false, ClockModule.INSTANCE),
                    ModuleDSLKt.module(false, ConfigModule.INSTANCE), ModuleDSLKt.module(false, AuthModule.INSTANCE),
                    SettingsModuleKt.module));
            return kotlin.Unit.INSTANCE;
        }).getKoin();
        // Counting resolutions lets the bound below prove the loop covered a full registry.
        int resolved = 0;
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            // No parameters are supplied, so every definition in these modules must build without
            // any.
            Object instance = koin.get(definition.getPrimaryType(), definition.getQualifier(), null);
            assertTrue(definition.toString(), JvmClassMappingKt.getJavaClass(definition.getPrimaryType()).isInstance(instance));
            resolved++;
        }
        // Fails when 45 or fewer definitions resolved.
        assertTrue("resolved " + resolved, resolved > 45);
        // the circuit files' key comes from the AKt stand-in and round-trips text
        KeyCipher cipher = koin.get(JvmClassMappingKt.getKotlinClass(KeyCipher.class), QualifierKt.named(KeyPurpose.RELEASE_ENCRYPT), null);
        assertEquals("R1 1k", cipher.decrypt(cipher.encrypt("R1 1k")));
    }
}
