/*
 * Reads the string preference named name from the DataStore for the store's context and places it
 * in the shared ObjectRef, so whoever runs this block can read result once it finishes.
 */
package app.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataLoadCoroutine(
    val name: String,
    val store: PreferencesStore,
    val result: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val key = stringPreferencesKey(name)
        val data =
            DataStoreProvider.get(store.context).data


        // first() takes the current snapshot and stops collecting, giving null when the key is
        // absent.
        val first = data.map { preferences -> preferences[key] }.first()

        // sets the value
        result.element = first

    }
}
