package com.mobile.vid.net;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mobile.indiapp.common.NamedHandler;
import com.mobile.indiapp.common.utils.Logger;
import com.mobile.indiapp.common.utils.NetworkUtil;
import com.mobile.vid.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求
 */
public class AppOkHttp extends OkHttpClient {

    public static final String TAG = AppOkHttp.class.getSimpleName();
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    public static int CACHE_SIZE = 1024 * 1024 * 20; // 20MiB
    /**
     * Timeouts are in seconds, as passed to the builder below.
     */
    public static int CONNECT_TIMEOUT = 10;
    public static int WRITE_TIMEOUT = 10;
    public static int READ_TIMEOUT = 30;
    private static final String HTTP_CACHE_FILENAME = "httpCache";
    private static AppOkHttp mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;

    /**
     * Calls go through the wrapped mOkHttpClient, not through this subclass's own client state.
     */
    private AppOkHttp() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        File httpCacheDirectory = new File(
                BaseApplication.getContext().getCacheDir().getAbsolutePath(), HTTP_CACHE_FILENAME);
        okHttpBuilder.cache(new Cache(httpCacheDirectory, CACHE_SIZE));
        okHttpBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

        okHttpBuilder.addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        mOkHttpClient = okHttpBuilder.build();
        // Runnables given to runOnUiThread run on the main looper.
        mHandler = new NamedHandler("AppOkHttpHandler", Looper.getMainLooper());
    }

    /**
     * Created on first use. BaseApplication's context must be available by then.
     */
    public static AppOkHttp getInstance() {
        if (mInstance == null) {
            synchronized (AppOkHttp.class) {
                if (mInstance == null) {
                    mInstance = new AppOkHttp();
                }
            }
        }
        return mInstance;
    }

    public void enqueue(Request request, Callback responseCallback) {
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }

    public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Checks both call lists of the dispatcher and acts on each call whose tag equals the given
     * one. A null tag throws.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * Removals are serialized with each other. Requests whose direct superclass is BaseAppRequest
     * match by suffix URL, and all others match by full url. Any key containing that text is
     * removed, so a short suffix can clear several entries.
     */
    public synchronized void removeCache(OkHttpRequest request) {
        try {
            String clazz = request.getClass().getSuperclass().getName();
            Iterator<String> keys = mOkHttpClient.cache().urls();
            // Compares the exact superclass name, so a class two levels below BaseAppRequest takes
            // the url branch.
            if (!TextUtils.isEmpty(clazz) && BaseAppRequest.class.getName().equals(clazz)) {
                String suffix = ((BaseAppRequest) request).getSuffixUrl();
                if (!TextUtils.isEmpty(suffix)) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!TextUtils.isEmpty(key) && key.contains(suffix)) {
                            Logger.log("devlog", "清除内部缓存:" + key);
                            keys.remove();
                        }
                    }
                }

            } else {
                String url = request.url;
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key) && key.contains(url)) {
                        Logger.log("devlog", "清除外部缓存:" + key);
                        keys.remove();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses an exact key match, unlike the substring match in removeCache. An empty url or an
     * IOException gives false.
     */
    public boolean hasCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                Iterator<String> keys = mOkHttpClient.cache().urls();
                while (keys.hasNext()) {
                    String cacheKey = keys.next();
                    if (!TextUtils.isEmpty(cacheKey) && cacheKey.equals(url)) {
                        return true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // if network is not available,must set request cache
            if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
                // Offline, the request is rebuilt with a different cache control before it
                // proceeds.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                Logger.log("devlog", "no network");
            }
            return chain.proceed(request);
        }
    };

}
