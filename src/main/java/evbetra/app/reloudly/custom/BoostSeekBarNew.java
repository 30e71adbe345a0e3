package evbetra.app.reloudly.custom;

import android.content.Context;
import android.util.AttributeSet;

/** The boost, bass and virtualizer dials of the layouts. */
public class BoostSeekBarNew extends CircularSeekBarNew {

    public BoostSeekBarNew(Context context) {
        super(context);
    }

    public BoostSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
