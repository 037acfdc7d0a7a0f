/*
 * Tracks whether the current user's data needs to move to a new user system, using three MMKV
 * flags: init done, migration needed and migration complete. initMigration sets the need flag
 * once, based on launch type and login state. shouldMigrate reports true only after that init,
 * before completion, and when the flag is set. Callers are expected to call
 * setMigrationComplete(true) once the move succeeds.
 */
package com.pridelor.libbase.cache;

import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.mmkv.MMKV;

/**
 * 用户体系迁移状态保存
 */
public class UserMigrationCache {
    private final static String LOG_TAG = "UserSystemMigrationCache";
    private static String needMigrationKey = "needMigration";
    private static String hasInitMigrationKey = "hasInitMigration";
    private static String hasMigrationCompleteKey = "hasMigrationComplete";

    /**
     * 获取UserMigrationCache对象
     *
     * @return UserMigrationCache
     */
    public static UserMigrationCache getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 是否需要迁移
     *
     * @return boolean
     */
    public boolean isNeedMigration() {
        return MMKV.defaultMMKV().decodeBool(needMigrationKey, false);
    }


    /**
     * 设置是否需要迁移数据
     *
     * @param needMigration boolean
     */
    public void setNeedMigration(boolean needMigration) {
        MMKV.defaultMMKV().encode(needMigrationKey, needMigration);
    }

    /**
     * 是否迁移完成
     *
     * @return boolean
     */
    public boolean isMigrationComplete() {
        return MMKV.defaultMMKV().decodeBool(hasMigrationCompleteKey, false);
    }

    /**
     * 设置是否迁移完成
     *
     * @param migrationComplete 是否迁移完成
     */
    public void setMigrationComplete(boolean migrationComplete) {
        MMKV.defaultMMKV().encode(hasMigrationCompleteKey, migrationComplete);
    }

    /**
     * Runs its decision at most once per install. It returns early if init has already run or if
     * the migration is marked complete.
     */
    public void initMigration(boolean mIsFirstLaunch) {
        MMKV sp = MMKV.defaultMMKV();
        if (sp.decodeBool(hasInitMigrationKey, false)) {
            return;
        }
        // 已经迁移好了
        if (isMigrationComplete()) {
            return;
        }
        final boolean currentLogin = UserInfoManager.getInstance().isLoggedIn();
        // 非首次启动且当前用户已登录时才需要迁移
        boolean mNeedMigration = !mIsFirstLaunch && currentLogin;
        setNeedMigration(mNeedMigration);
        // The init flag is written after the need flag, so later calls keep the first decision
        // even if login state changes.
        sp.encode(hasInitMigrationKey, true);
    }

    /**
     * 是否需要迁移
     *
     * @return boolean
     */
    public boolean shouldMigrate() {
        // Before initMigration has run this returns false, even if a need flag was set directly
        // through setNeedMigration.
        if (!MMKV.defaultMMKV().decodeBool(hasInitMigrationKey, false)) {
            // 还没有初始化
            QLog.debug(LOG_TAG, "KEY_HAS_INIT = false");
            return false;
        }
        // 已经迁移好了
        if (isMigrationComplete()) {
            QLog.debug(LOG_TAG, "hasMigrationCompleted = true");
            return false;
        }
        final boolean needMigration = isNeedMigration();
        QLog.debug(LOG_TAG, "needMigration : " + needMigration);
        return needMigration;
    }
    private static class SingletonHolder {
        private final static UserMigrationCache INSTANCE = new UserMigrationCache();
    }
}
