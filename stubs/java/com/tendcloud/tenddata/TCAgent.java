package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TalkingData analytics SDK, which is not served: nothing is sent anywhere. It
 * keeps what the game gives it (app id, channel, the exception switch and the events), so that a
 * test can read it.
 */
public class TCAgent {

    public static String appId;
    public static String channelId;
    public static boolean reportUncaughtExceptions;
    public static final List<String> events = new ArrayList<String>();

    public static void init(Context context, String appId, String channelId) {
        TCAgent.appId = appId;
        TCAgent.channelId = channelId;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
