// Stand-in for the SDK's start-up timing tracker.
package com.zipoapps.premiumhelper.performance;

public class StartupPerformanceTracker {
    public Data a = new Data();

    public static final class Data {
        public long phStartTimestamp;
    }

    public static final class a_2 {
        private static final StartupPerformanceTracker INSTANCE = new StartupPerformanceTracker();

        public static StartupPerformanceTracker a() {
            return INSTANCE;
        }
    }
}
