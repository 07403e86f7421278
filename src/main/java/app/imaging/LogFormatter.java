/*
 * Formats java.util.logging records one per line: a local-time timestamp with milliseconds, a
 * level tag, the message, and the thrown exception's stack trace when there is one.
 */
package app.imaging;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import enums.CoreErrorUtils;

public final class LogFormatter extends Formatter {
    @Override
    public String format(LogRecord record) {
        String level;
        Date date = new Date(record.getMillis());
        // A new formatter is built for each record, so no SimpleDateFormat instance is shared;
        // those instances are not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String datetime = sdf.format(date);
        Level loglevel = record.getLevel();
        // INFO and all other levels are tagged as debug
        if (Level.SEVERE.equals(loglevel)) {
            level = " E/";
        } else if (Level.WARNING.equals( loglevel)) {
            level = " W/";
        } else {
            level = " D/";
        }

        // This is the raw message; any record parameters are not substituted.
        String message = record.getMessage();
        if(record.getThrown() != null) {
            message = CoreErrorUtils.newBuilder(message).append(Log.getStackTraceString(record.getThrown())).toString();
        }

        StringBuilder sb = new StringBuilder();
        // For example, a SEVERE record with message "x" and no throwable yields the timestamp,
        // then " E/x", then a newline.
        sb.append(datetime).append(level).append(message).append("\n");
        return sb.toString();
    }
}
