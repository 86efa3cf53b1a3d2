// Stand-in for Google Analytics v4's Logger, which no registry here serves: keeps the log level
// it is given.
package com.google.android.gms.analytics;

public class Logger {

    public static class LogLevel {
        public static final int VERBOSE = 0;
        public static final int WARNING = 1;
    }

    private int logLevel = LogLevel.WARNING;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
