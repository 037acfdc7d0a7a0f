/*
 * Stores one VipInfoEntity under a single MMKV key and reads it back with defaults applied. get
 * never returns null: a missing entry becomes a new entity, either flag being true sets both, and
 * an active override from VipInfoManager forces isVip true without saving it.
 */
package com.pridelor.libbase.libvipinfo;

import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.tencent.mmkv.MMKV;

/**
 * vip信息本地缓存
 */

class VipInfoCache {

    private static final String KEY = "VipInfo";


    /**
     * 保存VipInfo
     */
    protected static void save(VipInfoEntity vipInfo) {

        MMKV.defaultMMKV().encode(KEY, vipInfo);
    }

    /**
     * 获取VipInfo
     */
    protected static VipInfoEntity get() {
        VipInfoEntity vipInfo = MMKV.defaultMMKV().decodeParcelable(KEY, VipInfoEntity.class);
        if (vipInfo == null) {
            vipInfo = new VipInfoEntity();
        }
        if (vipInfo.isVip || vipInfo.member) {
            vipInfo.isVip = true;
            vipInfo.member = true;
        }
        //是否为临时 VIP 状态
        if (VipInfoManager.getInstance().getVipOverride()) {
            vipInfo.isVip = true;
        }
        return vipInfo;
    }

}
