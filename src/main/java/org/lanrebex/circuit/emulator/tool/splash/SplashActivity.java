package org.lanrebex.circuit.emulator.tool.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.proto.circuitsimulator.da.AKt;

import h.e_2;

import java.util.Iterator;

import ji.Lazy;
import ji.LazyKt;
import ji.LazyThreadSafetyMode;

import ol.i_2;
import ol.m_2;

import org.lanrebex.circuit.emulator.tool.R;
import org.lanrebex.circuit.emulator.tool.host.HostActivity;

import ql.n1_2;
import ql.o0_2;

import qotlin.Metadata;

import xi.Intrinsics;

import analytics.Analytics;

import splashscreen.SplashView;
import splashscreen.SplashViewModel;
import splashscreen.SplashInitCoroutine;

@Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lorg/lanrebex/circuit/emulator/tool/splash/SplashActivity;", "Lh/e;", "Lvg/c;", "<init>", "()V", "PROTO-v1.31.0(73)-3ed196ab_release"}, k = 1, mv = {1, 9, 0})
public final class SplashActivity extends e_2 implements SplashView {

    public final Lazy logger$delegate;
    public final Lazy splashViewModel$delegate;

    public SplashActivity() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.splashViewModel$delegate = LazyKt.lazy(lazyThreadSafetyMode, new SplashViewModelLazy(this));
        this.logger$delegate = LazyKt.lazy(lazyThreadSafetyMode, new SplashLoggerLazy(this));
        new a8.f_2().b(this);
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
        splashViewModel.job = hi.c_2.k();
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String fingerprint = Build.FINGERPRINT;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String product = Build.PRODUCT;
        // emulator builds close the splash screen right away
        Intrinsics.c(brand);
        if(i_2.B0(brand, "generic", false)) {
            Intrinsics.c(device);
            if(i_2.B0(device, "generic", false)) {
                this.finish();
                return;
            }
        }
        Intrinsics.c(fingerprint);
        if(i_2.B0(fingerprint, "generic", false) || i_2.B0(fingerprint, "unknown", false)) {
            this.finish();
            return;
        }
        Intrinsics.c(hardware);
        if(m_2.C0(hardware, "goldfish", false) || m_2.C0(hardware, "ranchu", false)) {
            this.finish();
            return;
        }
        Intrinsics.c(model);
        if(m_2.C0(model, "google_sdk", false) || m_2.C0(model, "Emulator", false) || m_2.C0(model, "Android SDK built for x86", false)) {
            this.finish();
            return;
        }
        Intrinsics.c(manufacturer);
        if(m_2.C0(manufacturer, "Genymotion", false)) {
            this.finish();
            return;
        }
        Intrinsics.c(product);
        if(m_2.C0(product, "sdk_google", false) || m_2.C0(product, "google_sdk", false) || m_2.C0(product, "sdk", false) || m_2.C0(product, "sdk_x86", false) || m_2.C0(product, "vbox86p", false) || m_2.C0(product, "emulator", false) || m_2.C0(product, "simulator", false)) {
            this.finish();
            return;
        }
        SplashViewModel viewModel = (SplashViewModel)this.splashViewModel$delegate.getValue();
        Iterator iterator = a4.a_2.H0(new String[]{AKt.p10(), AKt.p11()}).iterator();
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
        b9.a_2.D(viewModel, o0_2.b, null, new SplashInitCoroutine(viewModel, this, R.raw.libgdx_font, null), 2);
    }

    @Override
    public final void onDestroy() {
        SplashViewModel viewModel = (SplashViewModel)this.splashViewModel$delegate.getValue();
        viewModel.view = null;
        n1_2 job = viewModel.job;
        if(job != null) {
            job.a(null);
            super.onDestroy();
            return;
        }
        Intrinsics.m("job");
        throw null;
    }
}
