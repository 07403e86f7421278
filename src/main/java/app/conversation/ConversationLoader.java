/*
 * Zero-argument callback over a controller and a possibly null conversation id. Kind 0 handles one
 * typing event against the repository's typingJob, and any other kind hands the id to the
 * controller's conversationCallback. Both paths return Unit.
 */
package app.conversation;

import app.platform.PlatformProbe;
import app.repository.ConversationRepository;

public final class ConversationLoader extends b7.h_2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ConversationController controller;
    public final String conversationId;

    /**
     * Putting the controller first sets kind 1. ConversationCallbacks kind 1 uses this form for
     * onTyping.
     */
    public ConversationLoader(ConversationController conversationController, String str) {
        super(0);

        this.kind = 1;

        controller = conversationController;
        conversationId = str;
    }

    /**
     * Putting the id first sets kind 0, the typing handler.
     */
    public ConversationLoader(String str, ConversationController conversationController) {
        super(0);

        this.kind = 0;

        conversationId = str;
        controller = conversationController;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit10 = kotlin.Unit.INSTANCE;
        String str = conversationId;
        Object obj = controller;
        switch (kind) {
            // Kind 0 runs on each typing event and does nothing without a conversation id. If a
            // typing job exists and its isCompleted() is false, that job is cancelled and no new start is
            // sent. Otherwise TYPING_START is sent.
            case 0:
                final String conversationId = str;
                if (conversationId != null) {
                    final ConversationController conversationController = (ConversationController) obj;
                    ConversationRepository repo2 = (ConversationRepository) conversationController.repository;
                    // getClass() only null-checks the repository.
                    repo2.getClass();
                    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) repo2.typingJob;
                    if (job != null && !job.isCompleted()) {
                        kotlinx.coroutines.Job job2 = (kotlinx.coroutines.Job) repo2.typingJob;
                        if (job2 != null) {
                            job2.cancel(null);
                        }
                    } else {
                        int i = PlatformProbe.BASE_VALUE;
                        k7.z_2.t((kotlinx.coroutines.CoroutineScope) repo2.sendScope, null, 0, new SendTypingStart(repo2, conversationId, null), 3);
                    }
                    // Runs in both branches, so typingJob always points at the newest
                    // TimeoutNotifier job from timerScope, and a job cancelled just above is
                    // replaced rather than reused. With two quick keystrokes, the first sends
                    // TYPING_START and starts a job. The second, while that job still runs,
                    // cancels it and starts another without sending a new start.
                    repo2.typingJob = k7.z_2.t((kotlinx.coroutines.CoroutineScope) repo2.timerScope, null, 0, new TimeoutNotifier(repo2, conversationId), 3);
                }
                return unit10;
            default:
                ((kotlin.jvm.functions.Function1) ((ConversationController) obj).conversationCallback).invoke(str);
                return unit10;
        }
    }
}
