/*
 * Single shared hub for login-related hooks: it relays logout and login events to registered
 * listeners, holds an injectable token provider and UI runner for callers to fetch, and keeps sets
 * of allowed and blocked keys. Notify methods call listeners directly on the caller's thread, in
 * registration order.
 */
package com.pridelor.libbase.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginEventHub {

    /**
     * Copy-on-write, so a logout listener may add or remove listeners while notifyLogout runs; the
     * loop walks the snapshot taken when it began.
     */
    private final List<LogoutListener> logoutListeners = new CopyOnWriteArrayList<>();
    private ArrayList<LoginListener> loginListeners = new ArrayList<>();
    private TokenProvider tokenProvider;

    private LoginEventHub() {
    }

    /**
     * The holder is initialized on the first getInstance call, giving lazy creation that the JVM's
     * class-initialization rules make thread-safe.
     */
    private static class SingletonHolder {

        private static final LoginEventHub INSTANCE = new LoginEventHub();
    }


    public static LoginEventHub getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public interface LogoutListener {

        void onLogoutAccount();
    }

    public void addLogoutListener(LogoutListener listener) {
        if (listener != null) logoutListeners.add(listener);
    }

    public void removeLogoutListener(LogoutListener listener) {
        if (listener != null) logoutListeners.remove(listener);
    }

    public void notifyLogout() {
        for (LogoutListener l : logoutListeners) {
            if (l != null) l.onLogoutAccount();
        }
    }

    /**
     * 登录成功后的回调监听
     */
    public interface LoginListener {

        void onLogin();
    }

    public void notifyLoginListeners() {
        // Iterates a copy, so a listener removing itself inside onLogin does not break the loop;
        // the removal applies from the next notification.
        for (LoginListener l : new ArrayList<>(loginListeners)) if (l != null) l.onLogin();
    }

    public void addLoginListener(LoginListener listener) {
        if (listener != null) loginListeners.add(listener);
    }

    public void removeLoginListener(LoginListener listener) {
        if (listener != null) loginListeners.remove(listener);
    }

    // 可注入的 token 提供者
    public interface TokenProvider {

        String getToken();
    }

    public TokenProvider getTokenProvider() {

        return tokenProvider;
    }

    public void setTokenProvider(TokenProvider provider) {

        this.tokenProvider = provider;
    }

    private UiRunner uiRunner;

    public interface UiRunner {

        void runOnUi(Runnable r);
    }

    public void setUiRunner(UiRunner r) {

        uiRunner = r;
    }

    public UiRunner getUiRunner() {
        return uiRunner;
    }

    /**
     * Null and empty keys are dropped on add, and duplicates collapse because these are sets.
     */
    private final java.util.Set<String> allowedKeys = new java.util.concurrent.CopyOnWriteArraySet<>();
    private final java.util.Set<String> blockedKeys = new java.util.concurrent.CopyOnWriteArraySet<>();

    public void addAllowedKeys(String... keys) {
        for (String k : keys) {
            if (k != null && !k.isEmpty()) allowedKeys.add(k);
        }
    }

    public void addBlockedKeys(String... keys) {
        for (String k : keys) {
            if (k != null && !k.isEmpty()) blockedKeys.add(k);
        }
    }

    /**
     * Returns the live set rather than a copy, so changes through it affect the hub.
     */
    public Set<String> getAllowedKeys() {
        return allowedKeys;
    }

    public Set<String> getBlockedKeys() {
        return blockedKeys;
    }
}
