// Stand-in for the native library behind AKt: its values come from the settings shipped beside it (akt.properties:
// the circuit files' key, so that the shipped example circuits open on every machine), else from a settings file of
// this machine, written with generated values on first use.
package com.proto.circuitsimulator.da;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Properties;

public final class AKt {
    private static Properties values;

    private AKt() {
    }

    /** The settings file: system property akt.file, else ~/.circuit-simulator/akt.properties. */
    static File file() {
        String path = System.getProperty("akt.file");
        if (path != null) return new File(path);
        String home = System.getProperty("user.home");
        if (home == null || home.isEmpty()) home = System.getProperty("java.io.tmpdir");
        return new File(home, ".circuit-simulator/akt.properties");
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static synchronized String value(String name, String generated) {
        File file = file();
        if (values == null) {
            values = new Properties();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException("can't read " + file, e);
                }
            }
            try (InputStream in = AKt.class.getResourceAsStream("akt.properties")) {
                if (in != null) values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("can't read the shipped akt.properties", e);
            }
        }
        String value = values.getProperty(name);
        if (value == null) {
            value = generated;
            values.setProperty(name, value);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                values.store(out, "AKt values of this machine");
            } catch (IOException e) {
                throw new IllegalStateException("can't write " + file, e);
            }
        }
        return value;
    }

    /** DES key material (the key is read from byte 10 on). */
    public static String getData() { return value("data", random(16)); }
    /** The database passphrase. */
    public static String getData2() { return value("data2", random(16)); }

    // product ids of the packs
    public static String p1() { return value("p1", "pack_" + random(4)); }
    public static String p2() { return value("p2", "pack_" + random(4)); }
    public static String p3() { return value("p3", "pack_" + random(4)); }
    public static String p4() { return value("p4", "pack_" + random(4)); }
    public static String p5() { return value("p5", "pack_" + random(4)); }
    public static String p8() { return value("p8", "pack_" + random(4)); }
    public static String p9() { return value("p9", "pack_" + random(4)); }
    public static String p12() { return value("p12", "pack_" + random(4)); }
    public static String p13() { return value("p13", "pack_" + random(4)); }

    // the circuit store's two values
    public static String p6() { return value("p6", random(8)); }
    public static String p7() { return value("p7", random(8)); }

    // the tamper class names: classes that are not part of a clean install
    public static String p10() { return value("p10", "tamper.c" + random(6) + ".Hook"); }
    public static String p11() { return value("p11", "tamper.c" + random(6) + ".Patch"); }
}
