/*
 * Hands out one preferences DataStore backed by the file named "preferences", through an extension
 * property delegate on Context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences DataStore. */
object DataStoreProvider {
    private val Context.preferences: DataStore<Preferences> by preferencesDataStore(name = "preferences")

    /**
     * Going through the application context lets activities and services all reach the same store.
     */
    fun get(context: Context): DataStore<Preferences> = context.applicationContext.preferences
}
