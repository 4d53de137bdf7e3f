/*
 * Tests AppOkHttp against the app server on loopback: a POST's zipping, encoding and signing and
 * its delivery on the UI thread, cache removal by URL or by suffix, cached answers while offline,
 * and cancelling by tag. Answers pass from OkHttp's threads to the test thread through a blocking
 * queue.
 */
package com.mobile.vid.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import appserver.AppServer;
import com.mobile.indiapp.common.utils.Md5Utils;
import com.mobile.vid.Wait;
import com.uc.M9Secure;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class AppOkHttpTest {

    private static final String SERVER = "http://127.0.0.1:" + AppServer.PORT;

    /** Keeps each call's answer: its response, body read, or its failure. */
    private static class Answers extends LinkedBlockingQueue<Object> implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            add(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reading the whole body first completes the response, which also lets OkHttp finish
            // writing its cache entry before the test checks for it.
            response.body().string();
            add(response);
        }

        Object next() throws InterruptedException {
            // This returns null after ten seconds without an answer, and the callers' instanceof
            // checks turn that into a failure that prints null.
            return poll(10, TimeUnit.SECONDS);
        }
    }

    @Before
    public void start() throws IOException {
        AppServer.start();
    }

    private Response fetchTopApps(int page) throws InterruptedException {
        Answers answers = new Answers();
        // The request is sent with a raw Callback, so the answer is the OkHttp Response itself,
        // not a parsed AppInfo.
        TopAppListRequest.send(RuntimeEnvironment.getApplication(), 0, page, answers);
        Object answer = answers.next();
        assertTrue(String.valueOf(answer), answer instanceof Response);
        return (Response) answer;
    }

    @Test
    public void aPostIsZippedEncodedAndSignedAndAnsweredOnTheUiThread() throws Exception {
        // The body is 1400 characters, above HttpUtil.ZIP_MIN_LENGTH of 1024, so it is zipped.
        String body = "report ".repeat(200);
        final List<Object> answers = new ArrayList<>();
        BaseAppRequest.Builder<Object> builder = new BaseAppRequest.Builder<Object>().method(2)
                .serverUrl(SERVER).suffixUrl("/report").body(body).encrypt(true).md5VerifyByPost(true);
        builder.listener(new BaseRequestWrapper.ResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                // Records whether the listener ran on the main thread; Wait.until idles the main
                // looper so that the posted delivery can run.
                answers.add(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onFailure(Exception e) {
                answers.add(e);
            }
        });
        AppServer.posts.clear();
        new BaseAppRequest<Object>(builder).sendRequest();
        Wait.until(() -> !answers.isEmpty());
        assertEquals(true, answers.get(0));
        AppServer.Post post = AppServer.posts.get(0);
        // The md5 in the query is taken over the bytes as posted, after zipping and encoding, not
        // over the plain text.
        assertEquals("/report?zip=1&encrypt=ATLAS&md5=" + Md5Utils.md5(post.body()), post.uri());
        GZIPInputStream unzipped =
                new GZIPInputStream(new ByteArrayInputStream(M9Secure.m9Encode(post.body())));
        assertEquals(body, new String(unzipped.readAllBytes()));
    }

    @Test
    public void removeCacheMatchesBySuffixForDirectSubclassesAndByUrlOtherwise() throws Exception {
        // The request's tag is the OkHttpRequest that built it, here the TopAppListRequest for
        // page 1.
        OkHttpRequest topApps = (OkHttpRequest) fetchTopApps(1).request().tag();
        fetchTopApps(2);
        String page1 = SERVER + "/app/top?showed=0&page=1";
        String page2 = SERVER + "/app/top?showed=0&page=2";
        AppOkHttp http = AppOkHttp.getInstance();
        assertTrue(http.hasCache(page1));
        assertTrue(http.hasCache(page2));

        // A plain BaseAppRequest, whose server URL is the whole page 1 URL and whose suffix is
        // empty, matches by URL, so only page 1's entry is removed.
        http.removeCache(new BaseAppRequest<Object>(new BaseAppRequest.Builder<Object>().serverUrl(page1).suffixUrl("")));
        assertFalse(http.hasCache(page1));
        assertTrue(http.hasCache(page2));

        // A TopAppListRequest matches by its suffix, so it removes page 2's entry even though it
        // was built for page 1.
        http.removeCache(topApps);
        assertFalse(http.hasCache(page2));
    }

    @Test
    public void offlineTheCachedAnswerIsServed() throws Exception {
        fetchTopApps(1);
        // With no active network and the server stopped, only the cache can answer.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        AppServer.stop();
        try {
            Response cached = fetchTopApps(1);
            assertEquals(200, cached.code());
            assertNotNull(cached.cacheResponse());
            // A cache response with no network response shows that the 200 came from the cache
            // alone.
            assertNull(cached.networkResponse());
        } finally {
            AppServer.start();
        }
    }

    @Test
    public void cancelTagCancelsTheCallWithThatTag() throws Exception {
        // With a backlog of 1 on loopback and no accept, the connection is queued but no answer
        // ever comes, so the call waits until it is cancelled.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Answers answers = new Answers();
            Object tag = new Object();
            AppOkHttp.getInstance().enqueue(new Request.Builder()
                    .url("http://127.0.0.1:" + silent.getLocalPort()).tag(tag).build(), answers);
            AppOkHttp.getInstance().cancelTag(tag);
            Object answer = answers.next();
            assertTrue(String.valueOf(answer), answer instanceof IOException);
            // OkHttp fails a cancelled call with an IOException whose message is Canceled.
            assertEquals("Canceled", ((IOException) answer).getMessage());
        }
    }
}
