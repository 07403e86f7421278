/*
 * Stores enabled under a boolean preference key named name in the DataStore for the store's
 * context.
 */
package app.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class DataStoreEditCoroutine(
    val name: String,
    val store: PreferencesStore,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val key = booleanPreferencesKey(name)
        // edit suspends until the change has been written.
        DataStoreProvider.get(store.context).edit { preferences -> preferences[key] = enabled }
    }
}
