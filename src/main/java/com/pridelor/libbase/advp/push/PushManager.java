/*
 * Keeps the push topics the app has subscribed to as one comma-joined string under push_topics in
 * the default MMKV store. subscribe merges the new topic into the set read by getTopics and writes
 * the whole set back. It returns false without storing when the context or topic is missing or
 * push is unsupported.
 */
package com.pridelor.libbase.advp.push;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送主题订阅: 记下服务端下发的主题; 设备不支持厂商推送时不订阅
 */
public final class PushManager {
    private static final String KEY_TOPICS = "push_topics";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean subscribe(Context context, String topic) {
        if (context == null || topic == null || topic.isEmpty() || !PushCompatibility.isPushSupported()) {
            return false;
        }
        Set<String> topics = new HashSet<>(getTopics());
        topics.add(topic);
        MMKV.defaultMMKV().encode(KEY_TOPICS, String.join(",", topics));
        return true;
    }

    public Set<String> getTopics() {
        String saved = MMKV.defaultMMKV().decodeString(KEY_TOPICS, "");
        Set<String> topics = new HashSet<>();
        // An empty store splits into one empty string, which is skipped here.
        for (String t : saved.split(",")) {
            if (!t.isEmpty()) {
                topics.add(t);
            }
        }
        return topics;
    }
}
