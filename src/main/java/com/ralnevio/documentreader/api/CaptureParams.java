/*
 * Groups the reader core, the calling activity as its context, a scenario name and a database
 * progress listener into one immutable value so they travel together.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;

import app.bridge3.DatabaseProgressListener;

public final class CaptureParams {
    public final DocumentReaderCore
    session;

    public final Context context;

    public final String scenario;

    public final DatabaseProgressListener
    listener;

    public CaptureParams(DocumentReaderCore reader, Activity context, String scenario, DatabaseProgressListener
    listener) {
        this.session = reader;
        this.context = context;
        this.scenario = scenario;
        this.listener = listener;
    }
}
