package com.pridelor.libbase.adlibrary.utils;

import com.pridelor.libbase.qlog.QLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkCheckUtil {
    private static final String logTag = "NetworkCheckUtilTAG";
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final String probeUrl = "https://www.baidu.com";
    public interface ConnectionCallback {
        void onConnectionChecked(boolean isConnected);
    }

    public static void checkConnection(ConnectionCallback callback) {
        executor.execute(() -> probeConnection(callback));
    }

    private static void probeConnection(ConnectionCallback callback) {
        boolean isConnected=false;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(probeUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(1800);    	// 连接超时
            urlConnection.setReadTimeout(1800);        // 读取超时
            urlConnection.setInstanceFollowRedirects(false);
            int responseCode = urlConnection.getResponseCode();
            QLog.debug(logTag,"responseCode : "+responseCode);
            isConnected = (responseCode >= 200 && responseCode < 400);
        } catch (IOException e) {
            QLog.debug(logTag,"msg : "+e.getMessage());
            e.printStackTrace();
            isConnected = false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        if (callback != null) {
            callback.onConnectionChecked(isConnected);
        }
    }

    public interface TimeCallback {
        void onResult(long serverTime);
    }
    public static void fetchServerTime(TimeCallback callback) {
        ThreadPoster.runInBackground(() -> queryServerTime(callback));
    }
    private static void queryServerTime(TimeCallback callback){
        long result=0;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(probeUrl);

            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            connection.setUseCaches(false);

            connection.connect();
            //获取网络日期时间
            long serverTime = connection.getDate();
            QLog.debug(logTag,"serverTime : "+serverTime);
            result = serverTime;

        } catch (Exception e) {
            QLog.debug(logTag,"getWebsiteTime error : "+e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback != null) {
            long finalResult = result;
            ThreadPoster.runOnMainThread(()->notifyTime(callback, finalResult));
        }
    }
    private static void notifyTime(TimeCallback callback, long time) {
        callback.onResult(time);
    }
}
