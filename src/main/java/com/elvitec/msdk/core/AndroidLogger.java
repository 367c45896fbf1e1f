package com.elvitec.msdk.core;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Implementation of {@link Logger} that forwards messages with a log priority.
 */
public class AndroidLogger implements Logger {

    private void print(int priority, String tag, String message, Object[] args) {
        // Without arguments the message is logged as it is, so a '%' in it is plain text.
        Crashlytics.log(priority, tag, args != null && args.length > 0 ? String.format(message, args) : message);
    }

    @Override
    public void debug(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    @Override
    public void info(String tag, String message, Object... args) {
        print(Log.INFO, tag, message, args);
    }

    @Override
    public void logException(String tag, Throwable throwable, String message, Object... args) {
        // The message takes its arguments first, so the throwable's text is never read as a format.
        String text = args.length > 0 ? String.format(message, args) : message;
        print(Log.ERROR, tag, String.format("%s | %s | %s)", text, throwable.getMessage(), Log.getStackTraceString(throwable)), null);
    }

    @Override
    public void warn(String tag, String message, Object... args) {
        print(Log.WARN, tag, message, args);
    }

    @Override
    public void error(String tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }
}
