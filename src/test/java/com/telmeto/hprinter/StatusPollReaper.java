package com.telmeto.hprinter;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener. Robolectric makes a new MyApp for every test, and each one starts a
 * ReadStatusRunnable that polls for as long as the process lives (as it does on a device). Left
 * running, an earlier test's poll clears the shared printer list and searches again while a later
 * test drives the printer, so each test starts with those earlier polls stopped.
 */
public class StatusPollReaper extends RunListener {

    @Override
    @SuppressWarnings("deprecation")
    public void testStarted(Description description) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals("com.telmeto.hprinter.utils.ReadStatusRunnable")) {
                    thread.stop();
                    break;
                }
            }
        }
    }
}
