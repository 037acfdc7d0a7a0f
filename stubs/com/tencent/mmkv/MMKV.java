// Stand-in for Tencent MMKV (native key-value store): keeps the values in a file per store id.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each store is a map held in memory and rewritten whole to its own file under files/mmkv after
 * every change, through a temporary file renamed over the old one. Stores are cached by file name,
 * so one id gives one shared object per process.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> OPEN = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) {
            OPEN.clear();
        }
        rootDir = dir;
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID, mode, cryptKey);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * The mode is ignored, so MULTI_PROCESS_MODE gives no sharing across processes as MMKV's does.
     * The crypt key only picks the file name, and values are written unencrypted, unlike MMKV.
     */
    private static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // a store opened with a crypt key is another file: values written under one key are not
        // readable under another
        String name = cryptKey == null ? mmapID : mmapID + "." + Integer.toHexString(cryptKey.hashCode());
        MMKV kv = OPEN.get(name);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, name));
            OPEN.put(name, kv);
        }
        return kv;
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return value == null ? remove(key) : put(key, value); }
    public boolean encode(String key, byte[] value) { return value == null ? remove(key) : put(key, value.clone()); }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return remove(key);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) { return get(key, Boolean.class, defaultValue); }
    // the SharedPreferences / Editor forms of the same values
    public boolean getBoolean(String key, boolean defaultValue) { return decodeBool(key, defaultValue); }
    public MMKV putBoolean(String key, boolean value) { encode(key, value); return this; }
    public int decodeInt(String key, int defaultValue) { return get(key, Integer.class, defaultValue); }
    public long decodeLong(String key, long defaultValue) { return get(key, Long.class, defaultValue); }
    public float decodeFloat(String key, float defaultValue) { return get(key, Float.class, defaultValue); }
    public double decodeDouble(String key, double defaultValue) { return get(key, Double.class, defaultValue); }
    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) { return get(key, String.class, defaultValue); }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = get(key, byte[].class, null);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no CREATOR in " + tClass.getName(), e);
        } finally {
            parcel.recycle();
        }
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        remove(key);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return save();
    }

    private synchronized boolean remove(String key) {
        values.remove(key);
        return save();
    }

    private void load() {
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                switch (in.readByte()) {
                    case 'Z': values.put(key, in.readBoolean()); break;
                    case 'I': values.put(key, in.readInt()); break;
                    case 'J': values.put(key, in.readLong()); break;
                    case 'F': values.put(key, in.readFloat()); break;
                    case 'D': values.put(key, in.readDouble()); break;
                    case 'S': values.put(key, in.readUTF()); break;
                    default:
                        byte[] bytes = new byte[in.readInt()];
                        in.readFully(bytes);
                        values.put(key, bytes);
                }
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof Boolean) { out.writeByte('Z'); out.writeBoolean((Boolean) v); }
                else if (v instanceof Integer) { out.writeByte('I'); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte('J'); out.writeLong((Long) v); }
                else if (v instanceof Float) { out.writeByte('F'); out.writeFloat((Float) v); }
                else if (v instanceof Double) { out.writeByte('D'); out.writeDouble((Double) v); }
                else if (v instanceof String) { out.writeByte('S'); out.writeUTF((String) v); }
                else { byte[] b = (byte[]) v; out.writeByte('B'); out.writeInt(b.length); out.write(b); }
            }
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
