/*
 * Runnable that makes one GET to url on a pool thread, reads the whole body as UTF-8 text and
 * counts the request as successful only if the text contains "success". On failure, including any
 * exception, it queues a copy of itself through AsyncHttpHelper with retryOnFail false, so each
 * request gets at most one extra attempt. method, params and callback are carried along, but the
 * request itself is always a GET with no body.
 */
package com.cc.http;

import android.content.Context;

import com.cc.launcher.util.IoUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class HttpRequestTask implements Runnable {
    final int method;
    final Map params;
    final Context context;
    final RequestCallback callback;
    final URL url;
    final boolean shouldCache;
    final int retries;
    final boolean retryOnFail;

    public HttpRequestTask(int method, Map params, Context context,
                           RequestCallback callback, URL url, boolean shouldCache, int retries, boolean retryOnFail) {
        this.method = method;
        this.params = params;
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.shouldCache = shouldCache;
        this.retries = retries;
        this.retryOnFail = retryOnFail;
    }


    @Override
    public final void run() {
        String result = null;
        HttpURLConnection httpConn = null;
        InputStream inputStream = null;
        BufferedReader reader = null;

        try {
            // 1.创建HttpConneciton对象
            httpConn = (HttpURLConnection) url.openConnection();
            // 2.设置链接超时时间
            httpConn.setConnectTimeout(10000);

            // 8.设置获取数据远程超时时间
            httpConn.setReadTimeout(10000);

            // 设置成无缓存
            httpConn.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            httpConn.addRequestProperty("Pragma", "no-cache");

            // 3.设置请求方法get或者post
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            // 4.获取输入流
            inputStream = httpConn.getInputStream();
            // 5.封装输入流
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // 6.一行一行读取输入流
            String str = null;
            StringBuffer buffer = new StringBuffer();
            // readLine drops line breaks, so a body of "a\nb" becomes "ab".
            while ((str = reader.readLine()) != null) {
                buffer.append(str);
            }
            result = new String(buffer);
        }catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(reader);
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }

        // Example: a body of {"status":"success"} ends here; an empty body or "error" with
        // retryOnFail true queues one more attempt.
        if(result != null && result.contains("success")){
        }else{
            //请求失败时再请求一次
            if(this.retryOnFail){
                AsyncHttpHelper.execute(method, params, context
                        , callback, url, shouldCache, retries, false);
            }
        }

    }
}
