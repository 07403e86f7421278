package app.datastore

import android.content.Context

/** A preferences store on the app's context (read by DataLoadCoroutine, written by DataStoreEditCoroutine). */
class PreferencesStore(val context: Context)
