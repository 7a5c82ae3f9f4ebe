// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.core;

import android.util.Log;

import com.zalmetro.sdk.authentication.MSAAuthenticator;
import com.zalmetro.sdk.logger.ILogger;
import com.zalmetro.sdk.logger.LoggerLevel;

/**
 * A client configuration with the given authenticator and a logger that writes to the system log
 * at or above its level.
 */
public abstract class DefaultClientConfig implements IClientConfig {

    private final ILogger mLogger = new ILogger() {
        private LoggerLevel mLevel = LoggerLevel.Error;

        @Override
        public void setLoggingLevel(final LoggerLevel lvl) {
            mLevel = lvl;
        }

        @Override
        public LoggerLevel getLoggingLevel() {
            return mLevel;
        }

        @Override
        public void logDebug(final String message) {
            if (mLevel == LoggerLevel.Debug) {
                Log.d("OneDriveSDK", message);
            }
        }

        @Override
        public void logError(final String message, final Throwable throwable) {
            Log.e("OneDriveSDK", message, throwable);
        }
    };

    public static IClientConfig createWithAuthenticator(final MSAAuthenticator authenticator) {
        return new DefaultClientConfig() {
            @Override
            public MSAAuthenticator getAuthenticator() {
                return authenticator;
            }
        };
    }

    @Override
    public ILogger getLogger() {
        return mLogger;
    }
}
