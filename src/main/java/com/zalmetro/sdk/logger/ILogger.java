package com.zalmetro.sdk.logger;

/**
 * Interface for logging
 */
public interface ILogger {
    /**
     * Sets the logging level for the logger
     *
     * @param lvl The level for the logger
     */
    public void setLoggingLevel(final LoggerLevel lvl);

    /**
     * Gets the logging level for the logger
     * @return The logging level for the logger
     */
    public LoggerLevel getLoggingLevel();

    /**
     * Logs a message for a debug log
     *
     * @param message The message to add to the log
     */
    public void logDebug(final String message);

    /**
     * Logs a message for a error log
     *
     * @param message The message to add to the log
     * @param throwable The exception to log
     */
    public void logError(final String message, final Throwable throwable);
}
