package com.elvitec.msdk.core;

import android.util.Log;

/**
 * Implementation of {@link Logger} that forwards messages with a log priority.
 */
public class AndroidLogger implements Logger {

    private void print(int priority, String tag, String message, Object[] args) {
        com.a.a.a_2.a(priority, tag, args != null ? String.format(message, args) : message);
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
        print(Log.ERROR, tag, String.format("%s | %s | %s)", message, throwable.getMessage(), throwable.getStackTrace()), args);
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
