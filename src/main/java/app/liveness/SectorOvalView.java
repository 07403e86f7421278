/*
 * Base view for an oval split into equal sectors, with one sector marked by sectorNumber (-1 when
 * none). init runs from the constructor after this class's field initializers, so padding,
 * strokeWidth and dotRadius are already loaded there. setOvalRectF turns the face oval into the
 * padded and inner rectangles.
 */
package app.liveness;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public abstract class SectorOvalView extends View {
    public float sectorAngle;
    public final float padding = getContext().getResources().getDimension(2131099815);
    public final float strokeWidth = getContext().getResources().getDimension(2131099814);
    public int sectorNumber = -1;
    public final float halfSectorAngle = 22.5f;
    public final Path path = new Path();
    public final float dotRadius = getContext().getResources().getDimension(2131099813);
    public RectF ovalRect = null;
    public RectF innerRect = null;
    public RectF paddedOvalRect = null;

    public SectorOvalView(Context context) {
        super(context);
        init();
    }

    public abstract void init();

    public int getSectorNumber() {
        return this.sectorNumber;
    }

    public void setNumSectors(int sectorNumber) {
        // Integer division: 8 sectors give 45 and 7 give 51, and 0 throws ArithmeticException.
        this.sectorAngle = 360 / sectorNumber;
    }

    public void setOvalRectF(RectF ovalRectF) {
        // A null oval clears the oval, the padded rectangle and the marked sector.
        if (ovalRectF == null) {
            this.ovalRect = null;
            this.sectorNumber = -1;
            this.paddedOvalRect = null;
            return;
        }
        float f = ovalRectF.left;
        float f2 = this.padding;
        float f3 = this.strokeWidth;
        // Grows the oval on every side by padding plus half the stroke: left 100, padding 10 and
        // stroke 4 give 88.
        this.paddedOvalRect = new RectF(
                f - f2 - (f3 / 2.0f),
                ovalRectF.top - f2 - (f3 / 2.0f),
                ovalRectF.right + f2 + (f3 / 2.0f),
                ovalRectF.bottom + f2 + (f3 / 2.0f));
        // innerRect reaches a further 0.9 stroke widths outward; in that example, 88 - 3.6 = 84.4.
        float padding = 0.9f * f3;
        this.innerRect = new RectF(
                this.paddedOvalRect.left - padding,
                this.paddedOvalRect.top - padding,
                this.paddedOvalRect.right + padding,
                this.paddedOvalRect.bottom + padding);
        this.ovalRect = this.paddedOvalRect;
    }

    public void setSectorNumber(int number) {
        this.sectorNumber = number;
    }
}
