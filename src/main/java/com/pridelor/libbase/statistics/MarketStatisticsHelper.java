package com.pridelor.libbase.statistics;

import android.app.Application;

import com.pridelor.libbase.cache.DeviceInfoCache;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.utils.ChannelUtils;

import java.util.HashMap;

/**
 * The first upload after install: tells the statistics which market installed the app and under
 * which channel.
 */
public final class MarketStatisticsHelper {
    private MarketStatisticsHelper() {
    }

    public static void init(Application app) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("installer", String.valueOf(DeviceInfoCache.getInstance().getInstallerPackage(app)));
        params.put("channel", ChannelUtils.getChannel(app));
        DataReporter.report(app, "ct_mkt_install", params);
    }
}
