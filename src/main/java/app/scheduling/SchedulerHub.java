package app.scheduling;

import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import app.util.WorkConfiguration;
import java.util.List;

public final class SchedulerHub {
    private SchedulerHub() {
    }

    /**
     * Hands the work that may run to the schedulers: a scheduler with limited slots gets at most
     * the configured number, the others every eligible spec. The specs are marked scheduled first.
     */
    public static void schedule(WorkConfiguration configuration, WorkDatabase database, List<Scheduler> schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        WorkSpecDao dao = database.workSpecDao();
        List<WorkSpec> eligible;
        List<WorkSpec> allEligible;
        database.beginTransaction();
        try {
            eligible = dao.getEligibleWorkForScheduling(configuration.largeLimit);
            allEligible = dao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
            long now = System.currentTimeMillis();
            for (WorkSpec spec : eligible) {
                dao.markWorkSpecScheduled(spec.id, now);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        for (Scheduler scheduler : schedulers) {
            List<WorkSpec> specs = scheduler.hasLimitedSchedulingSlots() ? eligible : allEligible;
            if (!specs.isEmpty()) {
                scheduler.schedule(specs.toArray(new WorkSpec[0]));
            }
        }
    }
}
