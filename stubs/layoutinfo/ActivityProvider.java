// Stand-in for WindowManager's window layout info source (its flow for an activity).
package layoutinfo;

import android.app.Activity;
import flow.ActivityInfoFlow;

public interface ActivityProvider {
    ActivityInfoFlow provideForActivity(Activity activity);
}
