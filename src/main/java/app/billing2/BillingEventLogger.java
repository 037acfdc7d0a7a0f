/*
 * Holds two untyped fields, primary and secondary, whose types depend on which constructor built
 * the instance, and serves several unrelated jobs over them. Billing logging: the Context
 * constructor sets up a TransportLogger, and logEvent and logResult combine the info in primary
 * with an event or result before sending it. Kind 12 builds two empty sets that containsKey,
 * getReferencesForId and removeReferencesForId read and replace. Kind 5 builds a name-to-handler
 * map that register fills and evaluate dispatches through. Each method casts the fields itself, so
 * it only works on an instance built for that use.
 */
package app.billing2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.internal.play_billing.c4_2;
import com.google.android.gms.internal.play_billing.m4_2;
import com.google.android.gms.internal.play_billing.z3_2;

import j9.r0_2;
import j9.s4_2;
import j9.v2_2;
import j9.y0_2;
import j9.y4_2;
import j9.z2_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BillingEventLogger implements BroadcastActions, f0_2, y0_2 {
    public static BillingEventLogger instance;
    /**
     * Type and meaning depend on the constructor; a method called on an instance built another way
     * fails at its cast or on null.
     */
    public Object primary;
    public Object secondary;

    /**
     * Only kinds 5 and 12 set the fields; any other kind leaves both null.
     */
    public BillingEventLogger(int kind) {
        if (kind != 5) {
            if (kind != 12) {
                return;
            }
            // Both sets start empty; containsKey searches primary, the reference lookups search
            // secondary, and removal replaces both.
            this.primary = new nc.e_2<>(Collections.emptyList(), yc.c_2.c);
            this.secondary = new nc.e_2<>(Collections.emptyList(), yc.c_2.d);
            return;
        }
        // Names found in this map win in evaluate; secondary handles every other name. Because
        // register uses put, a later handler replaces an earlier one for the same name.
        this.primary = new HashMap<>();
        this.secondary = new com.google.android.gms.internal.measurement.v_2(2);
        register(new com.google.android.gms.internal.measurement.v_2(0));
        register(new com.google.android.gms.internal.measurement.a0_2(0));
        register(new com.google.android.gms.internal.measurement.a0_2(1));
        register(new com.google.android.gms.internal.measurement.a0_2(2));
        register(new com.google.android.gms.internal.measurement.a0_2(3));
        register(new com.google.android.gms.internal.measurement.v_2(1));
        register(new com.google.android.gms.internal.measurement.a0_2(4));
    }

    public BillingEventLogger() {
    }

    /**
     * Any Throwable while building the transport only sets disabled, so construction goes on and
     * later sends are skipped.
     */
    public BillingEventLogger(Context context, m4_2 info) {
        TransportLogger transportLogger = new TransportLogger();
        try {
            f8.w_2.b(context);
            transportLogger.transport = f8.w_2.a().c(d8.a_2.e).a("PLAY_BILLING_LIBRARY", new c8.b_2("proto"), new a.a_2(4));
        } catch (Throwable e) {
            transportLogger.disabled = true;
        }
        this.secondary = transportLogger;
        this.primary = info;
    }

    /**
     * Argument order is reversed: the first parameter goes to secondary.
     */
    public BillingEventLogger(Object second, Object first) {
        this.primary = first;
        this.secondary = second;
    }

    /**
     * kind is not used.
     */
    public BillingEventLogger(Object first, Object second, int kind) {
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 14 gets a ConcurrentHashMap and any other kind a HashMap; either way a null koin is
     * rejected.
     */
    public BillingEventLogger(vm.a_2 koin, int kind) {
        if (kind != 14) {
            Intrinsics.checkNotNullParameter(koin, "_koin");
            this.primary = koin;
            this.secondary = new HashMap<>();
        } else {
            Intrinsics.checkNotNullParameter(koin, "_koin");
            this.primary = koin;
            this.secondary = new ConcurrentHashMap<>();
        }
    }

    @Override
    public final t2.c_2 a(com.google.android.gms.internal.measurement.p_2 value) {
        // The name in secondary is defined on a new scope from h(), not on the held scope, and is
        // also marked true in that scope's E map.
        t2.c_2 scope = ((t2.c_2) this.primary).h();
        String name = (String) this.secondary;
        scope.i(name, value);
        ((Map) scope.E).put(name, Boolean.TRUE);
        return scope;
    }

    /**
     * Probes with id 0 and the key, then answers true only if the first element the iterator
     * yields has an equal key.
     */
    public final boolean containsKey(zc.i_2 key) {
        yc.c_2 reference = new yc.c_2(0, key);
        nc.e_2.a_2 iterator = ((nc.e_2) this.primary).f(reference);
        if (iterator.s.hasNext()) {
            return ((yc.c_2) iterator.next()).a.equals(key);
        }
        return false;
    }

    /**
     * A null event is ignored. Any Throwable while building or sending is logged here and never
     * reaches the caller.
     */
    public final void logEvent(z3_2 event) {
        if (event == null) {
            return;
        }
        try {
            b1_2 builder = com.google.android.gms.internal.play_billing.s4_2.w();
            m4_2 info = (m4_2) this.primary;
            builder.n();
            com.google.android.gms.internal.play_billing.s4_2.t((com.google.android.gms.internal.play_billing.s4_2) builder.C, info);
            builder.n();
            com.google.android.gms.internal.play_billing.s4_2.u((com.google.android.gms.internal.play_billing.s4_2) builder.C, event);
            ((TransportLogger) this.secondary).logEvent((com.google.android.gms.internal.play_billing.s4_2) builder.j());
        } catch (Throwable error) {
            com.google.android.gms.internal.play_billing.x_2.f("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Only status, error and body are passed on, with true; name and headers are dropped.
     */
    @Override // j9.y0_2
    public final void c(String name, int status, Throwable error, byte[] body, Map headers) {
        ((y4_2) this.secondary).A(true, status, error, body);
    }

    /**
     * createNewFile leaves an existing file untouched. The getClass() call makes a null directory
     * fail before the File is built; only IOException is caught.
     */
    public final void createMarker() {
        try {
            jc.b_2 directory = (jc.b_2) this.secondary;
            String fileName = (String) this.primary;
            directory.getClass();
            new File(directory.b, fileName).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.primary), e);
        }
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in the package held by secondary,
     * giving null.
     */
    public final String getString(String name) {
        int identifier = ((Resources) this.primary).getIdentifier(name, "string", (String) this.secondary);
        if (identifier != 0) {
            return ((Resources) this.primary).getString(identifier);
        }
        return null;
    }

    /**
     * Same steps as logEvent, but the result is set through v instead of the event through u.
     */
    public final void logResult(c4_2 result) {
        if (result == null) {
            return;
        }
        try {
            b1_2 builder = com.google.android.gms.internal.play_billing.s4_2.w();
            m4_2 info = (m4_2) this.primary;
            builder.n();
            com.google.android.gms.internal.play_billing.s4_2.t((com.google.android.gms.internal.play_billing.s4_2) builder.C, info);
            builder.n();
            com.google.android.gms.internal.play_billing.s4_2.v((com.google.android.gms.internal.play_billing.s4_2) builder.C, result);
            ((TransportLogger) this.secondary).logEvent((com.google.android.gms.internal.play_billing.s4_2) builder.j());
        } catch (Throwable error) {
            com.google.android.gms.internal.play_billing.x_2.f("BillingLogger", "Unable to log.", error);
        }
    }

    /**
     * Clears i, then either gives up or queues the s4_2 in primary and schedules a retry whose
     * delay doubles each time. Starting from j = 1, successive failures wait 1, 2, 4, 8, 16, 32
     * and 64 seconds; the next failure sees 128 and takes the reset branch.
     */
    public final void onRegisterTriggerFailed(final Throwable error) {
        ((v2_2) this.secondary).h();
        v2_2 service = (v2_2) this.secondary;
        int variant = 0;
        service.i = false;
        // When the J0 flag check fails, the error is only logged and nothing is queued or retried.
        if (!service.a.g.v(null, j9.z_2.J0)) {
            ((v2_2) this.secondary).M();
            ((v2_2) this.secondary).k().f.c("registerTriggerAsync failed with throwable", error);
            return;
        }
        ((v2_2) this.secondary).H().add((s4_2) this.primary);
        v2_2 retryService = (v2_2) this.secondary;
        // Past 64 seconds the delay is reset and no retry is scheduled.
        if (retryService.j > 64) {
            retryService.j = 1;
            r0_2 logger = retryService.k();
            String appId = ((v2_2) this.secondary).a.o().q();
            logger.i.a(r0_2.n(appId), r0_2.n(error.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        r0_2 delayLogger = retryService.k();
        String delayAppId = ((v2_2) this.secondary).a.o().q();
        delayLogger.i.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", r0_2.n(delayAppId), r0_2.n(String.valueOf(((v2_2) this.secondary).j)), r0_2.n(error.toString()));
        v2_2 scheduler = (v2_2) this.secondary;
        int delaySeconds = scheduler.j;
        // The scheduler is created once and reused for later retries.
        if (scheduler.k == null) {
            scheduler.k = new z2_2(scheduler, scheduler.a, variant);
        }
        // Seconds become milliseconds, so a delay of 8 schedules after 8000.
        scheduler.k.b(delaySeconds * 1000);
        ((v2_2) this.secondary).j <<= 1;
    }

    /**
     * Collects every key stored under id in secondary, starting from a probe with that id and an
     * empty key. The loop stops at the first reference with another id, so it relies on matching
     * entries being adjacent from the probe on. With no match it returns zc.i_2.D.
     */
    public final nc.e_2 getReferencesForId(int id) {
        List list = Collections.emptyList();
        // The list is always empty, so this always uses zc.n_2.C.
        zc.i_2 emptyKey = new zc.i_2(list.isEmpty() ? zc.n_2.C : new zc.n_2(list));
        nc.e_2.a_2 iterator = ((nc.e_2) this.secondary).f(new yc.c_2(id, emptyKey));
        nc.e_2 keys = zc.i_2.D;
        while (iterator.s.hasNext()) {
            yc.c_2 reference = (yc.c_2) iterator.next();
            if (reference.b != id) {
                break;
            }
            keys = keys.a(reference.a);
        }
        return keys;
    }

    /**
     * Same walk as getReferencesForId, but each matched reference is also removed from both sets.
     */
    public final nc.e_2 removeReferencesForId(int id) {
        List list = Collections.emptyList();
        zc.i_2 emptyKey = new zc.i_2(list.isEmpty() ? zc.n_2.C : new zc.n_2(list));
        // The iterator keeps walking the set taken here while this.secondary is reassigned inside
        // the loop.
        nc.e_2.a_2 iterator = ((nc.e_2) this.secondary).f(new yc.c_2(id, emptyKey));
        nc.e_2 keys = zc.i_2.D;
        while (iterator.s.hasNext()) {
            yc.c_2 reference = (yc.c_2) iterator.next();
            if (reference.b != id) {
                break;
            }
            keys = keys.a(reference.a);
            nc.e_2 primarySet = (nc.e_2) this.primary;
            nc.c_2 primaryMap = primarySet.s;
            nc.c_2 remainingPrimary = primaryMap.p(reference);
            // A new set is built only when p returns a different map; otherwise the existing set
            // is kept.
            if (remainingPrimary != primaryMap) {
                primarySet = new nc.e_2<>(remainingPrimary);
            }
            this.primary = primarySet;
            nc.e_2 secondarySet = (nc.e_2) this.secondary;
            nc.c_2 secondaryMap = secondarySet.s;
            nc.c_2 remainingSecondary = secondaryMap.p(reference);
            if (remainingSecondary != secondaryMap) {
                secondarySet = new nc.e_2<>(remainingSecondary);
            }
            this.secondary = secondarySet;
        }
        return keys;
    }

    /**
     * g(scope) runs first for every value. Only s_2 calls are dispatched, by name, to a registered
     * handler or to the fallback in secondary; any other value comes back unchanged.
     */
    public final com.google.android.gms.internal.measurement.p_2 evaluate(t2.c_2 scope, com.google.android.gms.internal.measurement.p_2 value) {
        y3_2.g(scope);
        if (!(value instanceof com.google.android.gms.internal.measurement.s_2)) {
            return value;
        }
        com.google.android.gms.internal.measurement.s_2 call = (com.google.android.gms.internal.measurement.s_2) value;
        ArrayList<com.google.android.gms.internal.measurement.p_2> arguments = call.C;
        String name = call.s;
        return (((Map) this.primary).containsKey(name) ? (com.google.android.gms.internal.measurement.x_2) ((Map) this.primary).get(name) : (com.google.android.gms.internal.measurement.v_2) this.secondary).a(name, scope, arguments);
    }

    public final void register(com.google.android.gms.internal.measurement.x_2 handler) {
        // The handler is stored once under the toString of each of its commands, so one handler
        // can serve several names.
        for (j0_2 command : (ArrayList<j0_2>) handler.a) {
            String name = command.toString();
            ((Map) this.primary).put(name, handler);
        }
    }
}
