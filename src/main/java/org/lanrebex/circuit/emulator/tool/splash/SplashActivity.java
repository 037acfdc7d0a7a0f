package org.lanrebex.circuit.emulator.tool.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.proto.circuitsimulator.da.AKt;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import org.lanrebex.circuit.emulator.tool.R;
import org.lanrebex.circuit.emulator.tool.host.HostActivity;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import splashscreen.SplashView;
import splashscreen.SplashViewModel;
import splashscreen.SplashInitCoroutine;

@Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lorg/lanrebex/circuit/emulator/tool/splash/SplashActivity;", "Lh/e;", "Lvg/c;", "<init>", "()V", "PROTO-v1.31.0(73)-3ed196ab_release"}, k = 1, mv = {1, 9, 0})
public final class SplashActivity extends AppCompatActivity implements SplashView {

    public final Lazy logger$delegate;
    public final Lazy splashViewModel$delegate;

    public SplashActivity() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.splashViewModel$delegate = LazyKt.lazy(lazyThreadSafetyMode, new SplashViewModelLazy(this));
        this.logger$delegate = LazyKt.lazy(lazyThreadSafetyMode, new SplashLoggerLazy(this));
        addOnContextAvailableListener(context -> androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen(this));
    }

    @Override
    public final void onClassFound(Class<?> foundClass) {
        ((Analytics)this.logger$delegate.getValue()).logEvent("class_" + foundClass);
        this.finish();
    }

    @Override
    public final void launchHost() {
        Intent intent = new Intent(this, HostActivity.class);
        intent.setAction(this.getIntent().getAction());
        intent.setData(this.getIntent().getData());
        this.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashViewModel splashViewModel = (SplashViewModel)this.splashViewModel$delegate.getValue();
        splashViewModel.view = this;
        splashViewModel.job = kotlinx.coroutines.JobKt.Job(null);
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String fingerprint = Build.FINGERPRINT;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String product = Build.PRODUCT;
        // emulator builds close the splash screen right away
        Intrinsics.checkNotNull(brand);
        if(StringsKt.startsWith(brand, "generic", false)) {
            Intrinsics.checkNotNull(device);
            if(StringsKt.startsWith(device, "generic", false)) {
                this.finish();
                return;
            }
        }
        Intrinsics.checkNotNull(fingerprint);
        if(StringsKt.startsWith(fingerprint, "generic", false) || StringsKt.startsWith(fingerprint, "unknown", false)) {
            this.finish();
            return;
        }
        Intrinsics.checkNotNull(hardware);
        if(StringsKt.contains(hardware, "goldfish", false) || StringsKt.contains(hardware, "ranchu", false)) {
            this.finish();
            return;
        }
        Intrinsics.checkNotNull(model);
        if(StringsKt.contains(model, "google_sdk", false) || StringsKt.contains(model, "Emulator", false) || StringsKt.contains(model, "Android SDK built for x86", false)) {
            this.finish();
            return;
        }
        Intrinsics.checkNotNull(manufacturer);
        if(StringsKt.contains(manufacturer, "Genymotion", false)) {
            this.finish();
            return;
        }
        Intrinsics.checkNotNull(product);
        if(StringsKt.contains(product, "sdk_google", false) || StringsKt.contains(product, "google_sdk", false) || StringsKt.contains(product, "sdk", false) || StringsKt.contains(product, "sdk_x86", false) || StringsKt.contains(product, "vbox86p", false) || StringsKt.contains(product, "emulator", false) || StringsKt.contains(product, "simulator", false)) {
            this.finish();
            return;
        }
        SplashViewModel viewModel = (SplashViewModel)this.splashViewModel$delegate.getValue();
        Iterator iterator = kotlin.collections.CollectionsKt.listOf(new String[]{AKt.p10(), AKt.p11()}).iterator();
        // the first of these classes that can be loaded is reported to the view
        while(true) {
            Class foundClass = null;
            if(!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            String className = (String)next;
            try {
                foundClass = Class.forName(className, false, SplashViewModel.class.getClassLoader());
            }
            catch(ClassNotFoundException ignored) {
            }
            if(foundClass != null) {
                SplashView splashView = viewModel.view;
                if(splashView != null) {
                    splashView.onClassFound(foundClass);
                }
                return;
            }
        }
        kotlinx.coroutines.BuildersKt.launch(viewModel, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SplashInitCoroutine(viewModel, this, R.raw.libgdx_font, null));
    }

    @Override
    public final void onDestroy() {
        SplashViewModel viewModel = (SplashViewModel)this.splashViewModel$delegate.getValue();
        viewModel.view = null;
        Job job = viewModel.job;
        if(job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }
}
