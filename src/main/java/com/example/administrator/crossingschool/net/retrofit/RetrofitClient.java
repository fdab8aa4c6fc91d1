/*
 * Builds Retrofit service proxies that parse responses with Gson and return RxJava Observables.
 * Every call to getInstance builds a new OkHttpClient and Retrofit, and nothing is cached. That
 * client logs each request and response body through Log.e. A second helper splits long strings
 * into several Log.i calls.
 */
package com.example.administrator.crossingschool.net.retrofit;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 统一创建Retrofit
 *
 */
public class RetrofitClient<T> {

    /**
     * Default base URL, used when getInstance gets a null or empty URL. Retrofit needs a base URL
     * that ends in "/", and both fields do.
     */
    public static String baseUrl = "http://web.learning.example/webapp/";
    public static String appUrl = "http://app.learning.example/";
    /**
     * In seconds. Only the connect timeout is set, so read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    public static <T> T  getInstance(Class<T> tClass, String URL) {

        // TextUtils.isEmpty is true for both null and "", so either one falls back to baseUrl.
        if(TextUtils.isEmpty(URL)){
            URL=baseUrl;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(final String message) {
                        Log.e("RetrofitLog", "retrofitBack = " + message);
                    }
                });
        //这里可以选择拦截级别
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // As a network interceptor, the logger sees the requests as they go on the wire, after
        // OkHttp adds its own headers.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                //设置超时时间
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(URL)
                .build();
        return retrofit.create(tClass);

    }


    /**
     * 打印接口返回的长数据，分段打印的实现。
     */
    public static void i(String tag, String msg) {
        // Each piece is cut to 2001 minus the tag length. Example: tag "TAG" gives 1998, so a
        // 5000-char message is logged as 1998, 1998 and 1004 chars. An empty message still logs
        // one empty line.
        int segmentSize = 2001 - tag.length(); //tag:你的tag
        String logStr = msg;
        //区分长度打印，最长为segmentSize
        while (logStr.length() > segmentSize) {
            Log.i(tag, logStr.substring(0, segmentSize));
            logStr = logStr.substring(segmentSize);
        }
        Log.i(tag, logStr);

    }


}
