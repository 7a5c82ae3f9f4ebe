package com.zalmetro.sdk.logger;

/**
 * The levels for logging
 */
public enum LoggerLevel {
    Error,
    Debug
}
