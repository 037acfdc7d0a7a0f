package com.pridelor.libbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 对 SharedPreferences 存储的封装
 */
public final class SPUtils {

    /**
     * Caches one instance per file name; the mode given on the first request for a name is kept
     * for that name.
     */
    private static final Map<String, SPUtils> instances = new HashMap<>();
    private SharedPreferences preferences;
    /**
     * Must be set through init before any getInstance call, or the constructor throws.
     */
    private static Context appContext;

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        Objects.requireNonNull(context, "context = null");
        SPUtils.appContext = context;
    }

    /**
     * 获取 {@link SPUtils} 实例
     *
     * @return SPUtils 实例
     */
    public static SPUtils getInstance() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * 获取 {@link SPUtils} 实例
     *
     * @param mode See {@link Context#MODE_PRIVATE}, {@link Context#MODE_APPEND},
     *             {@link Context#MODE_ENABLE_WRITE_AHEAD_LOGGING},
     *             {@link Context#MODE_MULTI_PROCESS},
     *             {@link Context#MODE_WORLD_READABLE}, and
     *             {@link Context#MODE_WORLD_WRITEABLE}.
     *             {@link Context#MODE_PRIVATE} is the default operation.
     * @return SPUtils 实例
     */
    public static SPUtils getInstance(int mode) {
        return getInstance("", mode);
    }

    /**
     * 获取 {@link SPUtils} 实例
     *
     * @param fileName 文件名
     * @return SPUtils 实例
     */
    public static SPUtils getInstance(String fileName) {
        return getInstance(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 获取 {@link SPUtils} 实例
     *
     * @param fileName 文件名
     * @param mode     See {@link Context#MODE_PRIVATE}
     * @return SPUtils 实例
     */
    public static SPUtils getInstance(String fileName, int mode) {
        // A null or all-whitespace name maps to the shared default file, so "" and "  " return the
        // same instance.
        if (isBlank(fileName)) fileName = "qnet_shared_data";
        Map<String, SPUtils> map = SPUtils.instances;
        // Double-checked lookup: the read outside the lock is on a plain HashMap, and only the
        // second check inside the lock avoids creating a duplicate.
        SPUtils spUtils = map.get(fileName);
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                spUtils = map.get(fileName);
                if (spUtils == null) {
                    spUtils = new SPUtils(fileName, mode);
                    map.put(fileName, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * Always opens the file with MODE_PRIVATE and ignores any other mode.
     */
    private SPUtils(String fileName) {
        Objects.requireNonNull(appContext, "请先调用 SPUtils.init(Context context)");
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private SPUtils(String fileName, int mode) {
        Objects.requireNonNull(appContext, "请先调用 SPUtils.init(Context context)");
        preferences = appContext.getSharedPreferences(fileName, mode);
    }

    /**
     * SP 中写入 String 类型 value
     *
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        // Defaults to apply(), which writes to memory at once and to disk asynchronously.
        putString(key, value, false);
    }

    /**
     * SP 中写入 String 类型 value
     *
     * @param key    键
     * @param value  值
     * @param commit true 同步处理 false 异步方式处理
     */
    public void putString(String key, String value, boolean commit) {
        if (commit) {
            // commit() writes to disk synchronously on the calling thread; its result is
            // discarded.
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * SP 中读取 String
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回空字符串
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * SP 中读取 String
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * SP 中写入 int 类型 value
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(String key, int value) {
        putInt(key, value, false);
    }

    /**
     * SP 中写入 int 类型 value
     *
     * @param key    键
     * @param value  值
     * @param commit true 同步处理 false 异步方式处理
     */
    public void putInt(String key, int value, boolean commit) {
        if (commit) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * SP 中读取 int
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回 -1
     */
    public int getInt(String key) {
        // A missing key returns -1, which cannot be told apart from a stored -1; use contains for
        // that.
        return getInt(key, -1);
    }

    /**
     * SP 中读取 int
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * SP 中写入 long 类型 value
     *
     * @param key   键
     * @param value 值
     */
    public void putLong(String key, long value) {
        putLong(key, value, false);
    }

    /**
     * SP 中写入 long 类型 value
     *
     * @param key    键
     * @param value  值
     * @param commit true 同步处理 false 异步方式处理
     */
    public void putLong(String key, long value, boolean commit) {
        if (commit) {
            preferences.edit().putLong(key, value).commit();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * SP 中读取 long
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回 -1
     */
    public long getLong(String key) {
        return getLong(key, -1);
    }

    /**
     * SP 中读取 long
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * SP 中写入 float 类型 value
     *
     * @param key   键
     * @param value 值
     */
    public void putFloat(String key, float value) {
        putFloat(key, value, false);
    }

    /**
     * SP 中写入 float 类型 value
     *
     * @param key    键
     * @param value  值
     * @param commit true 同步处理 false 异步方式处理
     */
    public void putFloat(String key, float value, boolean commit) {
        if (commit) {
            preferences.edit().putFloat(key, value).commit();
        } else {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    /**
     * SP 中读取 float
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回 -1
     */
    public float getFloat(String key) {
        return getFloat(key, -1f);
    }

    /**
     * SP 中读取 float
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值
     */
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * SP 中写入 boolean 类型 value
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * SP 中写入 boolean 类型 value
     *
     * @param key    键
     * @param value  值
     * @param commit true 同步处理 false 异步方式处理
     */
    public void putBoolean(String key, boolean value, boolean commit) {
        if (commit) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * SP 中读取 boolean
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回 false
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * SP 中读取 boolean
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * SP 中写入 String 集合类型 value
     *
     * @param key   键
     * @param value 值
     */
    public void putStringSet(String key, Set<String> value) {
        putStringSet(key, value, false);
    }

    /**
     * SP 中写入 String 集合类型 value
     *
     * @param key    键
     * @param value  值
     * @param commit true 同步处理 false 异步方式处理
     */
    public void putStringSet(String key, Set<String> value, boolean commit) {
        if (commit) {
            preferences.edit().putStringSet(key, value).commit();
        } else {
            preferences.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * SP 中读取 StringSet
     *
     * @param key 键
     * @return 存在返回对应Set
     */
    public Set<String> getStringSet(String key) {
        // The default is an immutable empty set, so callers must not add to a result that came
        // back as the default.
        return getStringSet(key, Collections.emptySet());
    }

    /**
     * SP 中读取 StringSet
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * SP 中获取所有键值对
     *
     * @return Map 对象
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    /**
     * SP 中是否存在该键
     *
     * @param key 键
     * @return true:存在 false:不存在
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * SP 中移除键值对
     *
     * @param key 键
     */
    public void remove(String key) {
        remove(key, false);
    }

    /**
     * SP 中移除键值对
     *
     * @param key    键
     * @param commit true 同步处理 false 异步方式处理
     */
    public void remove(String key, boolean commit) {
        if (commit) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * SP 中清空所有键值对
     */
    public void clear() {
        clear(false);
    }

    /**
     * SP 中清空所有键值对
     *
     * @param commit true 同步处理 false 异步方式处理
     */
    public void clear(boolean commit) {
        if (commit) {
            preferences.edit().clear().commit();
        } else {
            preferences.edit().clear().apply();
        }
    }

    //判断传入的字符串是否为空
    private static boolean isBlank(final String s) {
        // Treats null, "" and whitespace-only strings as blank.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
