package com.pridelor.libbase.adlibrary.constants;

public enum AdType {

    FULL_SCREEN_VIDEO,//全屏视频
    CUSTOM_BANNER,//自渲染banner
    CUSTOM_NATIVE//自渲染信息流

}
