/*
 * Entry point for HTTP requests: it wraps the arguments in an HttpRequestTask and hands it to the
 * shared RequestExecutor pool, so callers return at once.
 */
package com.cc.http;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class AsyncHttpHelper {
    // 日志tag
    public static final String TAG = AsyncHttpHelper.class.getName();
    static String LOG_TAG = "AsynHttpRequest";
    /**
     * Http里面请求数据
     * 
     * method 请求方式
     * params 请求参数
     * context 
     * callback http回掉
     * url 请求的地址
     * retryOnFail 请求失败时是否再请求一次
     */
    public static void execute(int method, Map params, Context context,
                               RequestCallback callback, URL url, boolean shouldCache, int retries, boolean retryOnFail) {
        // 去执行这个请求 发起这个run方法
        RequestExecutor.execute(new HttpRequestTask(method, params, context, callback, url, shouldCache, retries, retryOnFail));
    }
    
    /**
     * Uses method 2 with no params or callback, no caching, zero retries and retry-on-fail on. The
     * URL constructor throws before anything is queued.
     */
    public static void execute(Context context, String url) throws MalformedURLException {
        execute(2, null, context, null,new URL(url), false, 0, true);
    }
}
