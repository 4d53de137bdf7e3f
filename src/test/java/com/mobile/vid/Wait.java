/*
 * Polls from the test thread. Each round runs the main looper's queued work, where UI-thread
 * deliveries land, then checks the condition, and the test fails after 10 seconds.
 */
package com.mobile.vid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, for answers that come from the network threads.
 */
public final class Wait {

    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The 20 ms sleep gives the network threads time to post their answers between rounds.
            Thread.sleep(20);
        }
    }
}
