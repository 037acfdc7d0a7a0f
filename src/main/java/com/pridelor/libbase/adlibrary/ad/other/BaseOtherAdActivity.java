/*
 * Base screen for full-screen ads that finds its ad slot listener in AdListenerRegistry, using the
 * key passed in the launching Intent. It forwards show, click and close events to that listener
 * through ThreadPoster and unregisters the key when destroyed. Subclasses call super.onCreate
 * before any notify method, so the listener is resolved first.
 */
package com.pridelor.libbase.adlibrary.ad.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.adlibrary.utils.ThreadPoster;

public class BaseOtherAdActivity extends Activity {

    private AdSlot.Listener listener;

    private String listenerKey;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 根据 Intent 获取 key
        Intent intent = getIntent();
        // The extra name must match the one the subclasses' start methods write. A missing key
        // finds no listener, which leaves the field null, so every notify call does nothing.
        listenerKey = intent.getStringExtra("showListenerKey");
        listener = AdListenerRegistry.getInstance().getListener(listenerKey);
    }

    public void notifyShow() {
        if (listener != null) {
            ThreadPoster.post(()->{
                dispatchShow();
            });
        }
    }

    private void dispatchShow(){
        listener.onAdShow();
    }

    public void notifyClick() {
        if (listener != null) {
            ThreadPoster.post(()->{
                dispatchClick();
            });

        }
    }

    private void dispatchClick(){
        listener.onAdClick();
    }

    public void notifyClose() {
        if (listener != null) {
            ThreadPoster.post(()->{
                dispatchClose();
            });
        }
    }

    private void dispatchClose(){
        listener.onAdClose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销侦听器
        AdListenerRegistry.getInstance().unregister(listenerKey);
    }
}
