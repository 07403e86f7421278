package app.conversation

import androidx.lifecycle.viewModelScope
import app.form.ValidationUpdate
import kotlinx.coroutines.launch

/**
 * The conversation screen controller's callback factories, by kind: 0 a carousel item's action (nothing the
 * screen sends), 1 for a conversation id the form draft saver (field update, form id), 2 for a conversation id
 * the load-more (of the messages before a time, or with no time before the oldest loaded).
 */
class ReaderSender(@JvmField val kind: Int, @JvmField val controller: ConversationController) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val id = p0 as String?
        val viewModel = controller.viewModel
        return when (kind) {
            0 -> Unit
            1 -> {
                val saver: (ValidationUpdate, String) -> Unit = { update, formId ->
                    if (id != null) viewModel.viewModelScope.launch { FormDraftSaver(viewModel, id, formId, update).invoke(this) }
                }
                saver
            }
            else -> LoadMore(id, viewModel)
        }
    }
}

/**
 * Loads the messages of a conversation before a time (or, with no time, before the oldest loaded); its arity is 1, the
 * rendering's (Double) -> Unit.
 */
class LoadMore(private val id: String?, private val viewModel: ConversationViewModel) :
    kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function0<Unit>, kotlin.jvm.functions.Function1<Double, Unit> {
    override fun invoke(before: Double) {
        if (id != null) viewModel.dispatch(LoadMoreMessages(id, before))
    }

    override fun invoke() {
        viewModel.stateFlow.value.conversation?.l?.firstOrNull()?.let { invoke(it.f) }
    }
}
