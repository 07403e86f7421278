// Stand-in for the UI kit's message log layout listener (runs the delayed step once laid out).
package messagelog;

import android.view.View;

public class LogLayoutListener implements View.OnLayoutChangeListener {
    public LogLayoutListener(int kind, View messageLog) {
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
    }
}
