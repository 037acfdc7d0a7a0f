/*
 * Decides whether the app runs in trial or ads mode and keeps that decision and its trial
 * parameters in the default MMKV store, so they survive restarts. loadOperationModel reads that
 * store first and only calls the server when no mode is cached. In both cases, a trial mode pushes
 * the trial channel into the QCommonSession callback and the EasyHttp common headers, and ads are
 * disabled through QAdSdk while the trial is still running. The listener is notified on every
 * path, including network failure.
 */
package com.pridelor.libbase.utils;

import android.text.TextUtils;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.http.entity.OperationModelEntity;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.mmkv.MMKV;

import qcom.common.QApiResult;
import qcom.common.QCommonManager;
import qcom.common.QCommonSession;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

/**
 * 运营模式管理类
 */
public class OperationModelManager {

    /**
     * 体验模式
      */
    public static final String TRIAL_MODE = "trial";
    /**
     * 广告模式
     */
    public static final String ADS_MODE = "ads";
    /**
     * 运营模式
     */
    private static final String OPERATION_MODEL_KEY = "operation_model";
    /**
     * 试用模式的的开始时间
     */
    private static final String EXPERIENCE_START_TIME_KEY = "experience_start_time";
    /**
     * 试用模式的时长
     */
    private static final String EXPERIENCE_TIME_KEY = "experience_time";
    /**
     * 试用模式的策略
     */
    private static final String TRIAL_STRATEGY_KEY = "trial_strategy";
    /**
     * 渠道唯一码
     */
    private static final String CHANNEL_CODE_KEY = "channel_code";
    private static final String LOG_TAG = "OperationModelManagerTAG";
    /**
     * MMKV key whose stored flag is sent to the server as the newIns query parameter; it reads as
     * false until something sets it, and a successful load resets it to false.
     */
    private static String NEW_INSTALL_KEY = "operation_new_install";
    /**
     * Trial strategy names matched against the server's trialStrategy; STANDARD is also the
     * default when none has been stored.
     */
    private static final String STRATEGY_STANDARD = "STANDARD";
    private static final String STRATEGY_REINSTALL = "REINSTALL";
    private static final String STRATEGY_AB_TEST_REINSTALL = "AB_TEST_REINSTALL";
    private static final String STRATEGY_AB_TEST = "AB_TEST";
    private static final String STRATEGY_PROMO = "PROMO";
    /**
     * Kept in memory only, so it starts empty on each launch; it is set on request failure or when
     * the server returns no mode.
     */
    private String operationModelError = "";

    /**
     * The holder class is loaded only when getInstance first runs, which creates the single
     * instance lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static final OperationModelManager INSTANCE = new OperationModelManager();
    }

    public static OperationModelManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 是否新安装
     */
    public boolean isNewInstall() {
        return MMKV.defaultMMKV().decodeBool(NEW_INSTALL_KEY, false);
    }

    public void setNewInstall(boolean isNewInstall) {
        MMKV.defaultMMKV().encode(NEW_INSTALL_KEY, isNewInstall);
    }

    public interface OperationModelListener {
        void onOperationModelLoaded();
    }

    /**
     * 获取运营模式
     */
    public void loadOperationModel(OperationModelListener listener) {
        QLog.debug(LOG_TAG, "loadOperationMode");
        boolean newInstall = isNewInstall();
        QLog.debug(LOG_TAG, "newInstall : " + newInstall);
        String json = getOperationModel();
        // An empty string means no mode has been cached yet; any non-empty value skips the network
        // request entirely.
        if (!TextUtils.isEmpty(json)) {
            QLog.debug(LOG_TAG, "本地已经缓存了运营模式 : " + json);
            QLog.debug(LOG_TAG, "trialStrategy : " + getTrialStrategy());
            QLog.debug(LOG_TAG, "channelCode : " + getChannelCode());
            QLog.debug(LOG_TAG, "getExperienceStartTime : " + getExperienceStartTime());
            QLog.debug(LOG_TAG, "getExperienceTime : " + getExperienceTime());
            QLog.debug(LOG_TAG, "currentTimeMillis : " + System.currentTimeMillis());
            // The channel must be applied again on each launch because the session callback and
            // HTTP headers are not persisted.
            if (isTrialMode()) {
                QCommonSession session = QCommonManager.getInstance().getSession();
                if (session != null) {
                    QCommonSession.Callback callback = session.getCallback();
                    if (callback != null) {
                        callback.setChannel(getTrialChannel());
                        updateTrialChannelHeader();
                    }
                }
            }
            // Ads are only ever switched off here; when the trial has ended nothing is switched
            // back on.
            if (!isTrialFinished()) {
                QLog.debug(LOG_TAG, "试用未结束");
                QAdSdk.getInstance().setAdEnable(false);
            }
            notifyLoaded(listener);
            return;
        }
        QLog.debug(LOG_TAG, "loadOperationModel");
        // The 500 ms timeouts keep a slow server from holding up startup, because the listener is
        // only called after the request finishes or fails.
        EasyHttp.get("/ad/operation/model")
                .readTimeOut(500)
                .writeTimeOut(500)
                .connectTimeout(500)
                .params("newIns", String.valueOf(newInstall))
                .execute(new CallBackProxy<QApiResult<OperationModelEntity>, OperationModelEntity>(
                        new SimpleCallBack<OperationModelEntity>() {
                            @Override
                            public void onError(ApiException error) {
                                QLog.debug(LOG_TAG, "loadOperationModel error : " + error.getMessage());
                                // The listener is notified even on failure, and no mode is cached,
                                // so the next launch will request again.
                                notifyLoaded(listener);
                                setOperationModelError(error.getMessage());
                            }
                            @Override
                            public void onSuccess(OperationModelEntity operationModelEntity) {
                                // Clearing the new-install flag first means a retry after partial
                                // data still reports newIns=false.
                                QLog.debug(LOG_TAG, "loadOperationModel onSuccess : " + operationModelEntity.toString());
                                // 新安装标志位设置为false
                                setNewInstall(false);
                                // 获取运营模式，如：试用模式 或者 广告模式
                                String operatingModel = operationModelEntity.getOperatingModel();
                                // 获取试用模式的的开始时间
                                long experienceStartTime = operationModelEntity.getExperienceStartTime();
                                // Start time and duration are stored even when they are 0,
                                // overwriting older values; isTrialFinished treats 0 as an already
                                // finished trial.
                                setExperienceStartTime(experienceStartTime);

                                // 获取试用模式的体验时长
                                long experienceTime = operationModelEntity.getExperienceTime();
                                setExperienceTime(experienceTime);

                                // 获取试用策略
                                String trialStrategy = operationModelEntity.getTrialStrategy();
                                // Empty strategy or channel values leave any previously stored
                                // value in place.
                                if (!TextUtils.isEmpty(trialStrategy)) {
                                    setTrialStrategy(trialStrategy);
                                }
                                // 获取渠道码
                                String channelCode = operationModelEntity.getChannelCode();
                                if (!TextUtils.isEmpty(channelCode)) {
                                    setChannelCode(channelCode);
                                }
                                // The trial channel and ad state are applied only after the mode
                                // is cached, because isTrialMode and isTrialFinished read it back
                                // from MMKV.
                                if (!TextUtils.isEmpty(operatingModel)) {
                                    //本地缓存运营模式
                                    setOperationModel(operatingModel);
                                    // 如果单独处理试用模式
                                    if (isTrialMode()) {
                                        QCommonSession session = QCommonManager.getInstance().getSession();
                                        if (session != null) {
                                            QCommonSession.Callback callback = session.getCallback();
                                            if (callback != null) {
                                                // 设置链接服务器使用的试用渠道号
                                                callback.setChannel(getTrialChannel());
                                                // 更新渠道请求头
                                                updateTrialChannelHeader();
                                            }
                                        }
                                    }
                                    // 判断是否试用结束
                                    if (!isTrialFinished()) {
                                        // 没有结束，则关闭广告
                                        QAdSdk.getInstance().setAdEnable(false);
                                    }
                                } else {
                                    // 服务器没有配置运营模式
                                    setOperationModelError("operatingModel isEmpty");
                                }
                                // Reached after both the cached-mode and empty-mode branches, so
                                // every successful response notifies the listener once.
                                notifyLoaded(listener);
                            }
                        }
                ) {
                });
    }

    /**
     * 更新试用模式渠道号到请求头里面
     */
    private void updateTrialChannelHeader() {
        // Checked again here so that calling this outside trial mode leaves the headers unchanged.
        if (isTrialMode()) {
            QLog.debug(LOG_TAG, "试用模式 , 修改请求头的渠道");
            HttpHeaders headers = new HttpHeaders();
            headers.put("channel", getTrialChannel());
            // Adds the header to every later EasyHttp request, including ones already configured
            // elsewhere.
            EasyHttp.getInstance().addCommonHeaders(headers);
        }
    }

    /**
     * 获取试用渠道号
     */
    public String getTrialChannel() {
        // Builds the channel from the base app channel and the stored strategy, for example base
        // "xy" with AB_TEST and 259200 seconds gives "xy_trialmode_3".
        String baseChannel = com.pridelor.libbase.utils.ChannelUtils.getChannel(BaseApplication.getApp());
        String channel = "";
        // AB_TEST with a duration of 0 falls through to the plain "_trialmode" suffix, because a
        // 0-day suffix would carry no information.
        if (STRATEGY_AB_TEST.equals(getTrialStrategy()) && getExperienceTime() != 0) {
             channel = baseChannel + "_trialmode_" + ceilDays(getExperienceTime());
        } else if (STRATEGY_AB_TEST_REINSTALL.equals(getTrialStrategy())) {
            // For AB_TEST_REINSTALL the server's channel code replaces the base channel entirely,
            // with no suffix added.
            channel = getChannelCode();
            if (!TextUtils.isEmpty(channel)) {
                QLog.debug(LOG_TAG, "以服务端下发渠道为准");
            } else {
                QLog.debug(LOG_TAG, "服务器下发渠道异常");
                channel = baseChannel + "_trialmode";
            }
        } else {
            // STANDARD, REINSTALL, PROMO and any unknown strategy all end up here.
            channel = baseChannel + "_trialmode";
        }
        QLog.debug(LOG_TAG, "getTrialChannel : " + channel);
        return channel;
    }

    public static long ceilDays(long seconds) {
        // Rounds up to whole days: 86400 gives 1, 86401 gives 2, and 0 gives 0.
        long secondsPerDay = 86400;
        return (seconds + secondsPerDay - 1) / secondsPerDay;
    }

    public void notifyLoaded(OperationModelListener listener) {
        // The listener is handed to MainThreadHelper.post rather than called directly on the
        // callback's thread.
        MainThreadHelper.post(() -> dispatchLoaded(listener));
    }

    private static void dispatchLoaded(OperationModelListener listener) {
        if (listener != null) {
            listener.onOperationModelLoaded();
        }
    }

    /**
     * 是否是试用模式
     */
    public boolean isTrialMode() {
        if (TRIAL_MODE.equals(getOperationModel())) {
            return true;
        }
        return false;
    }

    /**
     * 判断试用模式是否结束
     */
    public boolean isTrialFinished() {
        // Any mode other than trial, including an uncached empty mode, counts as finished, so ads
        // are not disabled.
        if (!TRIAL_MODE.equals(getOperationModel())) {
            return true;
        }
        long experienceStartTime = getExperienceStartTime();
        long experienceTime = getExperienceTime();
        // A missing start time or duration counts as finished rather than as an endless trial.
        if (experienceStartTime == 0 || experienceTime == 0) {
            QLog.debug(LOG_TAG, "isTrialFinish 试用开始时间和试用周期为空");
            return true;
        }
        long endTime = experienceStartTime + experienceTime;
        // Both stored values are in seconds, so the current time is converted from milliseconds;
        // with start 1000 and duration 86400, the trial ends once the clock passes second 87400.
        return (System.currentTimeMillis() / 1000) > endTime;
    }

    /**
     * 设置运营模式
     *
     * @param operatingModel 运营模式
     */
    public void setOperationModel(String operatingModel) {
        MMKV.defaultMMKV().encode(OPERATION_MODEL_KEY, operatingModel);
    }

    public String getOperationModel() {
        // The empty-string default is what loadOperationModel uses to detect that no mode has been
        // cached.
        return MMKV.defaultMMKV().decodeString(OPERATION_MODEL_KEY, "");
    }

    /**
     * 设置体验模式的开始时间
     *
     * @param experienceStartTime 时间（秒）
     */
    public void setExperienceStartTime(long experienceStartTime) {
        MMKV.defaultMMKV().encode(EXPERIENCE_START_TIME_KEY, experienceStartTime);
    }

    /**
     * 体验模式的开始时间
     */
    public long getExperienceStartTime() {
        // Unit is seconds, matching the comparison in isTrialFinished.
        return MMKV.defaultMMKV().decodeLong(EXPERIENCE_START_TIME_KEY, 0L);
    }

    /**
     * 设置体验模式的体验时长
     */
    public void setExperienceTime(long experienceTime) {
        MMKV.defaultMMKV().encode(EXPERIENCE_TIME_KEY, experienceTime);
    }


    public void setTrialStrategy(String trialStrategy) {
        MMKV.defaultMMKV().encode(TRIAL_STRATEGY_KEY, trialStrategy);
    }


    public String getTrialStrategy() {
        // Returns STANDARD when the server has never sent a non-empty strategy.
        return MMKV.defaultMMKV().decodeString(TRIAL_STRATEGY_KEY, STRATEGY_STANDARD);
    }

    /**
     * 体验模式的体验时长
     */
    public long getExperienceTime() {
        // Seconds; also fed to ceilDays for the AB_TEST channel suffix.
        return MMKV.defaultMMKV().decodeLong(EXPERIENCE_TIME_KEY, 0L);
    }

    public void setChannelCode(String channelCode) {
        MMKV.defaultMMKV().encode(CHANNEL_CODE_KEY, channelCode);
    }

    public String getChannelCode() {
        // Empty when the server never sent a non-empty channel code, which makes AB_TEST_REINSTALL
        // fall back to the base channel.
        return MMKV.defaultMMKV().decodeString(CHANNEL_CODE_KEY, "");
    }

    public String getOperationModelError() {
        return operationModelError;
    }

    public void setOperationModelError(String operationModelError) {
        this.operationModelError = operationModelError;
    }
}
