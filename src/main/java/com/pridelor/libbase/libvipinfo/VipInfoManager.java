/*
 * Holds the app's VIP state in one lazily created instance, linking the server call, the
 * MMKV-backed VipInfoCache and a LiveData. fetchVipInfo loads the member config and sets isVip and
 * member both true when either is true. It then saves the result, tells the optional listener and
 * posts the value to the LiveData. getVipInfo and setVip work only on the cached copy. vipOverride
 * is static and VipInfoCache.get reads it, so while it is on, every read reports isVip true.
 */
package com.pridelor.libbase.libvipinfo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.libvipinfo.http.VipApi;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.qlog.QLog;

import qcom.common.QApiResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * vip状态
 * 管理app端vip状态等信息<p>
 * saveVipInfo(VipInfoEntity entity )方法可以将保存到本地
 * <p>
 * 通过getVipInfoLiveData() 方法获取 ，isVip 等信息
 * <p>
 */
public class VipInfoManager {

    private static final String TAG = "O00000Oo";

    private static Context appContext;
    //临时开启vip
    private static boolean vipOverride = false;

    /**
     * Only fetchVipInfo posts to this; saveVipInfo, setVip and cacheVipInfo leave it unchanged.
     */
    private MutableLiveData<VipInfoEntity> vipInfoLiveData = new MutableLiveData<>();


    private VipInfoManager() {
    }

    public static VipInfoManager getInstance() {
        // SingletonHolder is initialized on the first call, and Java class initialization runs
        // that creation once.
        return SingletonHolder.INSTANCE;
    }


    public MutableLiveData<VipInfoEntity> getVipInfoLiveData() {
        return vipInfoLiveData;
    }

    protected static Context getAppContext() {
        return appContext;
    }

    /**
     * 从服务端刷新vip信息
     */
    public void refresh() {
        // Without a listener, a successful fetch only updates the cache and the LiveData.
        fetchVipInfo(null);
    }

    public void fetchVipInfo(SimpleCallBack<VipInfoEntity> listener) {

        com.zhouyou.http.EasyHttp.get(VipApi.MEMBER_CONFIG_PATH)
                .execute(new com.zhouyou.http.callback.CallBackProxy<QApiResult<VipInfoEntity>, VipInfoEntity>(new SimpleCallBack<VipInfoEntity>() {

                    @Override
                    public void onError(ApiException e) {
                        QLog.debug(TAG, "refreshVipInfo onError : " + e.getMessage());
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(VipInfoEntity result) {

                        // A null result is dropped: nothing is cached, posted or passed to the
                        // listener.
                        if (result != null) {
                            QLog.debug(TAG, "refreshVipInfo onSuccess : " + result.toString());
                            if (result.isVip || result.member) {
                                result.isVip = true;
                                result.member = true;
                            }
                            //本地缓存
                            cacheVipInfo(result);

                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                            // postValue may be called off the main thread; observers receive the
                            // value later on the main thread.
                            vipInfoLiveData.postValue(result);
                        }
                    }
                }) {
                });


    }

    /**
     * 本地保存
     */
    public void cacheVipInfo(VipInfoEntity result) {
        VipInfoCache.save(result);
    }


    public void setVipOverride(boolean override) {
        vipOverride = override;
    }

    public boolean getVipOverride() {
        return vipOverride;
    }

    /**
     * 获取VipInfo
     */
    public VipInfoEntity getVipInfo() {

        if (VipInfoCache.get() == null) {
            return new VipInfoEntity();
        }
        return VipInfoCache.get();
    }

    /**
     * VIP 状态修改
     *
     * @param isVip 是否为vip
     */
    public void setVip(boolean isVip) {

        // The entity comes from VipInfoCache.get, so its normalized flags are saved along with the
        // new value. member is left untouched, so while member is true a later read sets isVip
        // back to true: setVip(false) still reads as VIP.
        VipInfoEntity vipInfo = getVipInfo();
        vipInfo.isVip = isVip;

        VipInfoCache.save(vipInfo);

    }

    /**
     * 保存vip信息，为null时不保存
     */
    public void saveVipInfo(VipInfoEntity vipInfo) {

        if (vipInfo != null) {
            VipInfoCache.save(vipInfo);
        }
    }


    private static class SingletonHolder {
        private static final VipInfoManager INSTANCE = new VipInfoManager();
    }

}
