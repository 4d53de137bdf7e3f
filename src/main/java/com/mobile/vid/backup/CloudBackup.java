/*
 * Fires one POST per event with the body id=...&value=... and only logs the outcome; nothing is
 * retried or returned to the caller.
 */
package com.mobile.vid.backup;

import com.hindijokesstory.R;
import com.mobile.indiapp.common.utils.Logger;
import com.mobile.vid.BaseApplication;
import com.mobile.vid.net.BaseAppRequest;
import com.mobile.vid.net.BaseRequestWrapper;

/**
 * Sends usage events to the app server.
 */
public class CloudBackup {

    public static final String SUFFIX_URL = "/report";

    public static void report(final String id, final String value) {
        // Method 2 makes this a POST. In the tests this report reaches the server as /report?zip=0
        // with exactly this body.
        BaseAppRequest.Builder<Object> builder = new BaseAppRequest.Builder<Object>()
                .method(2)
                .serverUrl(BaseApplication.getContext().getString(R.string.app_server_url))
                .suffixUrl(SUFFIX_URL)
                .body("id=" + id + "&value=" + value);
        // Both callbacks run on the UI thread through BaseRequestWrapper and only log, so a failed
        // report is dropped.
        builder.listener(new BaseRequestWrapper.ResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                Logger.log("devlog", "reported " + id + " " + value);
            }

            @Override
            public void onFailure(Exception e) {
                Logger.log("devlog", "report failed " + id + " " + value + ": " + e);
            }
        });
        new BaseAppRequest<Object>(builder).sendRequest();
    }
}
