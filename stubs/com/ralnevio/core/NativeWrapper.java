// Stand-in for the document reader's native recognition core (a proprietary library loaded by
// reflection). It keeps the sender and log switch the reader sets, answers init (command 12100)
// with a licence refusal whatever licence it is given, and refuses every other command the same
// way, so nothing behind the licence check runs.
package com.ralnevio.core;

import android.content.Context;

public final class NativeWrapper {
    private static NativeWrapper instance;
    public Object sender;
    public boolean logsEnabled;

    public static Object initNativeWrapper() {
        if (instance == null) {
            instance = new NativeWrapper();
        }
        return instance;
    }

    public static Object getNativeWrapper() {
        return instance;
    }

    public void SetSender(Object sender) {
        this.sender = sender;
    }

    public void setEnableLogs(boolean enabled) {
        logsEnabled = enabled;
    }

    public String Process(Context context, int command, byte[] data, String params) {
        if (command == 12100) {
            return "{\"scenario\":[],\"license\":{\"status\":false,\"errorCode\":1,\"showLogo\":false,"
                    + "\"message\":\"License is not valid\"},\"initialized\":{\"rfid\":false},"
                    + "\"coreInfo\":{\"CoreMode\":\"\",\"CoreVersion\":\"\",\"DocList\":\"\"}}";
        }
        return "{\"processCommandRes\":5,\"reject_message\":\"License is not valid\"}";
    }

    /** A batch of camera frames (the capture screen's flash frames): refused the same way. */
    public String Process(Context context, int command, ImageResult[] images, String params, byte[] data) {
        return Process(context, command, data, params);
    }
}
