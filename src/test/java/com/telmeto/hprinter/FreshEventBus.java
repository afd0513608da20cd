package com.telmeto.hprinter;

import java.lang.reflect.Field;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener. The screens post events from worker threads to EventBus's default bus, whose
 * main-thread poster sends itself one looper message and waits for it to run before it sends
 * another. When a test ends, Robolectric drops the messages left in the main looper; a poster
 * message dropped so leaves the bus waiting for it forever, and every later test's worker-thread
 * events (printer connected, printing progress) would never arrive. Each test therefore starts
 * with a new default bus, as a restarted app does; the old one goes with the old test's screens.
 */
public class FreshEventBus extends RunListener {

    @Override
    public void testStarted(Description description) throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Robolectric's main thread loads the app's classes through the sandbox's class loader
            if (!thread.getName().endsWith("Main Thread") || thread.getContextClassLoader() == null) {
                continue;
            }
            try {
                Class<?> bus = Class.forName("org.greenrobot.eventbus.EventBus", false, thread.getContextClassLoader());
                Field instance = bus.getDeclaredField("defaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ClassNotFoundException e) {
                // no sandbox yet
            }
        }
    }
}
