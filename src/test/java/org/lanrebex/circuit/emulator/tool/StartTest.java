package org.lanrebex.circuit.emulator.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.locale.LocaleManager;
import app.locale.LocaleModule;

import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Locale;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.NoBeanDefFoundException;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
