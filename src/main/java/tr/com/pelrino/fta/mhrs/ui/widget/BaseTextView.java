/*
 * Text view whose XML constructor scales its inflated text size by a stored multiplier, capped at
 * 20.
 */
package tr.com.pelrino.fta.mhrs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;

public class BaseTextView extends TextView {
    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float mRatio = PrefsUtils.getInstance(context).getSizeMultiplier();
        // getTextSize is in pixels; the scaled size is converted with CommonUtils.pxToDp and
        // passed to setTextSize, which takes sp.
        int tvFontSize = CommonUtils.pxToDp(context, (this.getTextSize() * mRatio));
        if (tvFontSize > 20) {
            setTextSize(20);
        } else {
            setTextSize(tvFontSize);
        }

    }
}
