package com.elvitec.msdk.core;

/**
 * Abstraction over the logging backend.
 */
public interface Logger {

    /**
     * Print message to debug log
     *
     * @param tag    tag to attach to the message
     * @param format message format
     * @param args   arguments to format the message
     */
    void debug(String tag, String format, Object... args);

    /**
     * Print message to info log
     *
     * @param tag    tag to attach to the message
     * @param format message format
     * @param args   arguments to format the message
     */
    void info(String tag, String format, Object... args);

    /**
     * Print exception details to error log
     *
     * @param tag       tag to attach to the message
     * @param throwable throwable whose details are logged
     * @param format    message format
     * @param args      arguments to format the message
     */
    void logException(String tag, Throwable throwable, String format, Object... args);

    /**
     * Print message to warning log
     *
     * @param tag    tag to attach to the message
     * @param format message format
     * @param args   arguments to format the message
     */
    void warn(String tag, String format, Object... args);

    /**
     * Print message to error log
     *
     * @param tag    tag to attach to the message
     * @param format message format
     * @param args   arguments to format the message
     */
    void error(String tag, String format, Object... args);
}
