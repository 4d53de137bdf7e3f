/*
 * Holds the pieces of one HTTP call and turns them into an OkHttp Request in build; subclasses
 * supply the POST body by overriding getBody.
 */
package com.mobile.vid.net;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to send on AppOkHttp: method 1 is GET, method 2 POSTs getBody(). The request is the
 * tag of its call, for AppOkHttp.cancelTag.
 */
public class OkHttpRequest {

    protected int method;
    protected String url;
    protected CacheControl mCache;
    protected boolean mClearCache;
    private final Map<String, String> mHeaders = new HashMap<>();

    public OkHttpRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public void addHeaders(Map<String, String> headers) {
        mHeaders.putAll(headers);
    }

    public byte[] getBody() {
        return null;
    }

    public Request build() {
        // The old cache entry for this request is dropped before the Request is made, so the call
        // that follows cannot be answered from that entry.
        if (mClearCache) {
            AppOkHttp.getInstance().removeCache(this);
        }
        // The tag is this object, so a Response's request().tag() leads back here, as the cache
        // test relies on.
        Request.Builder builder = new Request.Builder().url(url).headers(Headers.of(mHeaders)).tag(this);
        if (mCache != null) {
            builder.cacheControl(mCache);
        }
        // Any other method, including 1, leaves OkHttp's default GET.
        if (2 == method) {
            builder.post(RequestBody.create(null, getBody()));
        }
        return builder.build();
    }
}
