package com.pridelor.libbase.libvipinfo.http;

/**
 * vip相关api
 */

public class VipApi {

    /**
     * 会员配置接口路径
     */

    public static final String MEMBER_CONFIG_PATH = "/api/v1/member/config";

}
