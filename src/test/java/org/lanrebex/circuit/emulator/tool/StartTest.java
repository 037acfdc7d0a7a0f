package org.lanrebex.circuit.emulator.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.di2.AnalyticsModule;
import app.di2.NotesModule;
import app.locale.LocaleManager;
import app.workspace.WorkspaceRepository;
import app.locale.LocaleModule;

import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.tencent.mmkv.MMKV;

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
import org.koin.core.error.NoBeanDefFoundException;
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

    private static Koin startKoin() {
        KoinApplication app = GlobalContext.INSTANCE.startKoin(a -> {
            a.modules(Collections.singletonList(LocaleModule.localeModule));
            return kotlin.Unit.INSTANCE;
        });
        return app.getKoin();
    }

    @Test
    public void consentIsAskedUntilGivenAndAgainWhenExpired() {
        LibBaseConfig.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue("first start asks", LibBaseConfig.getInstance().isShowPrivacy());

        PrivacyAgreeCache.getInstance().recordAgreement();
        assertFalse("valid consent goes straight on", LibBaseConfig.getInstance().isShowPrivacy());

        long overAYearAgo = System.currentTimeMillis() - 366L * 24 * 60 * 60 * 1000;
        MMKV.defaultMMKV().encode("privacy_agreed_time", overAYearAgo);
        assertTrue("expired consent asks again", LibBaseConfig.getInstance().isShowPrivacy());
    }

    @Test
    public void localeManagerFromKoinRefusesUnsupportedLanguage() {
        LocaleManager locales = startKoin().get(JvmClassMappingKt.getKotlinClass(LocaleManager.class), null, null);
        assertEquals(java.util.Arrays.asList("en", "pt", "pl", "ru", "es", "de", "it"), locales.getSupportedLanguages());
        assertFalse(locales.setLocale(RuntimeEnvironment.getApplication(), Locale.FRENCH));
        assertTrue(locales.setLocale(RuntimeEnvironment.getApplication(), Locale.GERMAN));
    }

    @Test(expected = NoBeanDefFoundException.class)
    public void unboundTypeIsNotResolved() {
        startKoin().get(JvmClassMappingKt.getKotlinClass(StringBuilder.class), null, null);
    }

    @Test
    public void workspaceModulesBindTheTypesTheirDefinitionsBuild() {
        Koin koin = GlobalContext.INSTANCE.startKoin(a -> {
            KoinExtKt.androidContext(a, RuntimeEnvironment.getApplication());
            a.modules(Arrays.asList(ModuleDSLKt.module(false, NotesModule.INSTANCE), ModuleDSLKt.module(false, AnalyticsModule.INSTANCE)));
            return kotlin.Unit.INSTANCE;
        }).getKoin();
        Object presenter = koin.get(JvmClassMappingKt.getKotlinClass(UserWorkspacePresenter.class), null, null);
        assertTrue(presenter instanceof UserWorkspacePresenter);
        Object repository = koin.get(JvmClassMappingKt.getKotlinClass(WorkspaceRepository.class), null, null);
        assertSame("one workspace repository", repository, koin.get(JvmClassMappingKt.getKotlinClass(WorkspaceRepository.class), null, null));
    }
}
