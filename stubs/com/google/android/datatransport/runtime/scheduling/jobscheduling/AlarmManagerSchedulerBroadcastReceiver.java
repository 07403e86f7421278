// Stand-in for datatransport's alarm scheduler receiver (obfuscated static a).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
