/*
 * Saves one form field value into a conversation's stored record, then writes the record back
 * through the view model's storage.
 */
package app.conversation

import app.form.ValidationUpdate
import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.cache.StoredForm

internal class FormDraftSaver(
    private val viewModel: ConversationViewModel,
    private val conversationId: String,
    private val formId: String,
    private val update: ValidationUpdate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val persistence = viewModel.storage.load(conversationId)
        val storedForm = persistence.c
        viewModel.storage.save(
            persistence.copy(
                c = (storedForm[formId]?.apply {
                    b[update.index] = update.value
                }
                    ?: StoredForm(formId).apply { b[update.index] = update.value }).let { form ->
                    storedForm[formId] = form

                    storedForm
                }
            )
        )
    }
}
