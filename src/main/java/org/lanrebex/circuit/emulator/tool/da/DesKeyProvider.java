/*
 * Builds a DesKeyConfig for other definitions. It reads a string from AKt.getData, takes its UTF-8
 * bytes, derives a DES SecretKey from them and pairs the key with the fixed PrimaryCodec and
 * SecondaryCodec singletons. Any exception along the way prints a stack trace and leaves the
 * result null, so the definition then yields null instead of throwing.
 */
package org.lanrebex.circuit.emulator.tool.da;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.proto.circuitsimulator.da.AKt;

import crypto.DesKeyConfig;
import crypto.PrimaryCodec;
import crypto.SecondaryCodec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DesKeyProvider extends Lambda implements Function2 {
    public static final DesKeyProvider INSTANCE = new DesKeyProvider(2);

    public DesKeyProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        String data = AKt.getData();
        DesKeyConfig helper = null;
        try {
            DesKeyConfig config = new DesKeyConfig();
            // The key material starts at byte offset 10 of the data.
            DESKeySpec keySpec = new DESKeySpec(data.getBytes("UTF8"), 10);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            config.key = secretKey;
            config.primaryCodec = PrimaryCodec.INSTANCE;
            config.secondaryCodec = SecondaryCodec.INSTANCE;
            helper = config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return helper;
    }
}
