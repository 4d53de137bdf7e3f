/*
 * OkHttp calls back on its own threads. Parsing happens there, and only the listener call is
 * posted to the UI thread, so each sent request brings the listener one onResponse or one
 * onFailure.
 */
package com.mobile.vid.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Sends itself on AppOkHttp and hands parseResponse's result, or the failure, to its listener on
 * the UI thread.
 */
public abstract class BaseRequestWrapper<T> extends OkHttpRequest implements Callback {

    public interface ResponseListener<T> {
        void onResponse(T response);

        void onFailure(Exception e);
    }

    private final ResponseListener<T> mListener;

    public BaseRequestWrapper(int method, String url, ResponseListener<T> listener) {
        super(method, url);
        mListener = listener;
    }

    protected abstract T parseResponse(Response response, String content) throws Exception;

    public void sendRequest() {
        // build() makes a fresh Request tagged with this object, so AppOkHttp.cancelTag(this) can
        // stop the call.
        AppOkHttp.getInstance().enqueue(build(), this);
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        deliverFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // string() reads the whole body on the network thread and closes it. A parse exception
            // or a null body lands in the catch and becomes onFailure.
            final T result = parseResponse(response, response.body().string());
            AppOkHttp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListener.onResponse(result);
                }
            });
        } catch (Exception e) {
            // Exceptions that the listener itself throws are not caught here, because the listener
            // runs later in the posted Runnable.
            deliverFailure(e);
        }
    }

    private void deliverFailure(final Exception e) {
        AppOkHttp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.onFailure(e);
            }
        });
    }
}
