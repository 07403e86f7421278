// Stand-in for ConstraintLayout's custom attribute (parse one from XML into a map).
package constraint;

import android.content.Context;
import java.util.HashMap;
import org.xmlpull.v1.XmlPullParser;

public class ConstraintAttribute {
    public static void parse(Context context, XmlPullParser parser, HashMap<String, ConstraintAttribute> custom) {
    }
}
