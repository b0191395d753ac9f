/*
 * Draws a horizontal step indicator: a row of circles joined by line segments, each circle filled
 * and outlined by whether its step comes before, at or after currentStepPosition, with an icon
 * bitmap on top. Sizes and colours come from styled XML attributes read once in init. onMeasure
 * and onSizeChanged derive the geometry (startX, endX, centerY, stepDistance) that onDraw and
 * onTouchEvent both walk step by step. onDraw also reads offset, offsetPixel and pagerScrollState
 * to blend the current circle's fill and the rings of its neighbours. The three icon lists are
 * indexed by step, so each must hold at least stepsCount ids before the view draws.
 */
package tr.com.pelrino.fta.mhrs.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public class AppointmentIndicatorView extends View {

    /**
     * Passed to drawIconCentered to pick which icon list to read; only their distinctness matters.
     */
    private static final int STATE_CURRENT = 555;
    private static final int STATE_ACTIVE = 556;
    private static final int STATE_DEACTIVE = 557;

    /**
     * Fallbacks given to DeviceUtils.convertDipToPixels in initAttributes when the radius or
     * stroke attribute is absent.
     */
    private static final int DEFAULT_STEP_RADIUS = 24;
    /**
     * Colour resource ids, resolved through ContextCompat.getColor in initAttributes, not colour
     * values.
     */
    private static final int DEFAULT_CURRENT_STEP_COLOR = R.color.colorAccent;
    private static final int DEFAULT_STEP_COLOR = R.color.whiteColor;
    private static final int DEFAULT_ICON_COLOR = R.color.whiteColor;
    private static final int DEFAULT_SECONDARY_ICON_COLOR = R.color.disabledIcon;
    private static final int DEFAULT_BACKGROUND_COLOR = R.color.colorAccent;
    private static final int DEFAULT_STOKE_WIDTH = 2;
    /**
     * Used when attribute 0 is absent; setActiveIconDrawableList later overwrites stepsCount with
     * its list length.
     */
    private static final int DEFAULT_STEP_COUNT = 4;

    /**
     * Pixel radius; it also sets line thickness (10%), minimum height (3x), side insets (2x) and
     * the touch hit box (radius + 5).
     */
    private int radius;
    private int strokeWidth;
    /**
     * Steps below this index draw as active, the equal one as current, the rest as deactive; the
     * value is not range-checked.
     */
    private int currentStepPosition;
    /**
     * With one step or fewer, onDraw hides the view instead of drawing.
     */
    private int stepsCount = 1;
    private int backgroundColor;
    private int stepColor;
    private int currentColor;
    private int iconColor;
    private int secondaryIconColor;

    /**
     * Icon resource ids indexed by step position; the setters swap in fixed-size lists from
     * Arrays.asList.
     */
    private List<Integer> activeIconDrawableList = new ArrayList<>();
    private List<Integer> currentIconDrawableList = new ArrayList<>();
    private List<Integer> deactiveIconDrawableList = new ArrayList<>();

    /**
     * pStoke outlines circles; paint fills circles and draws the lines and the icon bitmaps.
     */
    private Paint pStoke;
    private Paint paint;

    private final Rect textBounds = new Rect();
    /**
     * startX and endX are the x centres of the first and last circles, inset 2 x radius from the
     * view edges.
     */
    private int endX;
    private int startX;
    private int centerY;
    private int stepDistance;
    /**
     * Drag state read by onDraw: pagerScrollState 1 enables the partial line and neighbour rings,
     * offsetPixel's sign picks the direction, and offset scales stroke width, alpha and colour
     * blend.
     */
    private int offsetPixel;
    private float offset;
    private int pagerScrollState;
    private Context context;
    /**
     * HSV forms of currentColor, backgroundColor and stepColor, filled in init so the blend
     * methods need no conversion per frame.
     */
    private float[] hsvCurrent = new float[3];
    private float[] hsvBG = new float[3];
    private float[] hsvProgress = new float[3];

    public AppointmentIndicatorView(Context context) {
        super(context);
        init(context, null);
    }

    public AppointmentIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppointmentIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppointmentIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Attributes must be read first, since the paints, minimum height and HSV arrays below
        // depend on radius, strokeWidth and the colours.
        initAttributes(context, attrs);
        this.context = context;
        paint = new Paint();
        pStoke = new Paint();
        paint.setColor(stepColor);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Line thickness is 10% of the radius, e.g. radius 24 px gives a 2.4 px line.
        paint.setStrokeWidth(radius * 10f / 100);

        pStoke.setColor(stepColor);
        pStoke.setStrokeWidth(strokeWidth);
        pStoke.setStyle(Paint.Style.STROKE);
        pStoke.setFlags(Paint.ANTI_ALIAS_FLAG);

        setMinimumHeight(radius * 3);
        Color.colorToHSV(currentColor, hsvCurrent);
        Color.colorToHSV(backgroundColor, hsvBG);
        Color.colorToHSV(stepColor, hsvProgress);
        invalidate();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // No default style attribute or resource is applied, so only XML attributes or the
        // fallbacks below apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppointmentIndicator,
                0, 0);
        if (a == null) {
            return;
        }

        try {
            // Indexes 0 to 7 are positions in R.styleable.AppointmentIndicator; getDimension
            // returns pixels as a float, truncated here to int.
            radius = (int) a.getDimension(1,
                    DeviceUtils.convertDipToPixels(context, DEFAULT_STEP_RADIUS));
            strokeWidth = (int) a.getDimension(2,
                    DeviceUtils.convertDipToPixels(context, DEFAULT_STOKE_WIDTH));
            stepsCount = a.getInt(0, DEFAULT_STEP_COUNT);
            stepColor = a.getColor(3, ContextCompat.getColor(context, DEFAULT_STEP_COLOR));
            currentColor = a.getColor(4, ContextCompat.getColor(context, DEFAULT_CURRENT_STEP_COLOR));
            backgroundColor = a.getColor(5, ContextCompat.getColor(context, DEFAULT_BACKGROUND_COLOR));
            iconColor = a.getColor(6, ContextCompat.getColor(context, DEFAULT_ICON_COLOR));
            secondaryIconColor = a.getColor(7, ContextCompat.getColor(context, DEFAULT_SECONDARY_ICON_COLOR));
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One step or fewer: the view sets itself GONE and draws nothing.
        if (stepsCount <= 1) {
            setVisibility(GONE);
            return;
        }
        super.onDraw(canvas);

        int start = startX;
        // Draws stepsCount - 1 segments, segment i joining circle i to i + 1; with 4 steps and
        // current 1, segments 0 and 1 get stepColor and segment 2 gets secondaryIconColor.
        for (int i = 0; i < stepsCount - 1; i++) {

            if (i <= currentStepPosition) {
                paint.setColor(stepColor);
                canvas.drawLine(start, centerY, start + stepDistance, centerY, paint);
            } else {
                paint.setColor(secondaryIconColor);
                canvas.drawLine(start, centerY, start + stepDistance, centerY, paint);
            }
            start += stepDistance;

        }

        // While dragging, a partial segment runs from the current circle by offsetPixel; with
        // current 2, startX 48 and stepDistance 100, xPos is 248 and offsetPixel -30 draws 218 to
        // 248 in backgroundColor.
        if (offsetPixel != 0 && pagerScrollState == 1) {
            int step = currentStepPosition * stepDistance;
            int xPos = startX + step;

            int offsetPixelX = xPos + offsetPixel;
            // The partial line is skipped entirely when its end would fall outside the
            // first-to-last circle span.
            if (offsetPixelX >= startX && offsetPixelX <= endX) {
                if (offsetPixel < 0) {
                    paint.setColor(backgroundColor);
                } else {
                    paint.setColor(stepColor);
                }
                canvas.drawLine(xPos, centerY, offsetPixelX, centerY, paint);
            }
        }
        // Second pass draws circles over the lines so the lines never cover a circle.
        int start2 = startX;
        for (int i = 0; i < stepsCount; i++) {
            int state;
            if (i < currentStepPosition) {
                paint.setColor(stepColor);

                canvas.drawCircle(start2, centerY, radius, paint);
                // The step just before the current one gets a ring that thins as offset grows
                // while dragging left; strokeWidth 4 and offset 0.25 give 4 - 1 = 3.
                if (i == currentStepPosition - 1 && offsetPixel < 0 && pagerScrollState == 1) {
                    pStoke.setAlpha(255);
                    pStoke.setStrokeWidth(strokeWidth - Math.round(strokeWidth * offset));
                    canvas.drawCircle(start2, centerY, radius, pStoke);
                }
                state = STATE_ACTIVE;

            } else if (i == currentStepPosition) {
                // Fill colour blends with the drag: leftward moves from backgroundColor toward
                // currentColor, rightward from currentColor toward stepColor.
                if (offsetPixel != 0 && pagerScrollState != 0) {
                    //Background to current color
                    if (offsetPixel < 0) {
                        pStoke.setStrokeWidth(Math.round(strokeWidth * offset));
                        pStoke.setAlpha(Math.round(offset * 255));
                        paint.setColor(getColorToBG(offset));
                    } else {
                        paint.setColor(getColorToProgess(offset));
                        pStoke.setStrokeWidth(strokeWidth - Math.round(strokeWidth * offset));
                        pStoke.setAlpha(255 - Math.round(offset * 255));
                    }
                } else {
                    paint.setColor(currentColor);
                    pStoke.setStrokeWidth(Math.round(strokeWidth));
                    pStoke.setAlpha(255);
                }
                // The outline is set to full width, full alpha and iconColor before drawing, so on
                // the current step only the fill follows the drag offset.
                pStoke.setStrokeWidth(Math.round(strokeWidth));
                pStoke.setAlpha(255);
                pStoke.setColor(iconColor);
                canvas.drawCircle(start2, centerY, radius, paint);
                canvas.drawCircle(start2, centerY, radius, pStoke);
                state = STATE_CURRENT;
            } else {
                // Future steps get a backgroundColor fill with a full secondaryIconColor ring.
                paint.setColor(backgroundColor);
                pStoke.setStrokeWidth(Math.round(strokeWidth));
                pStoke.setAlpha(255);
                pStoke.setColor(secondaryIconColor);

                canvas.drawCircle(start2, centerY, radius, paint);
                canvas.drawCircle(start2, centerY, radius, pStoke);
                // The step right after the current one gains an extra ring whose width and alpha
                // grow with offset while dragging right.
                if (i == currentStepPosition + 1 && offsetPixel > 0 && pagerScrollState == 1) {
                    pStoke.setStrokeWidth(Math.round(strokeWidth * offset));
                    pStoke.setAlpha(Math.round(offset * 255));
                    canvas.drawCircle(start2, centerY, radius, pStoke);
                }
                state = STATE_DEACTIVE;
            }
            // Icon goes on top of the circle; the list for this state must have an entry at index
            // i.
            drawIconCentered(canvas, i, start2, centerY, state);
            start2 += stepDistance;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int start2 = startX;

        // Only ACTION_DOWN is handled; the hit box is a square of half-width radius + 5 around
        // each centre, e.g. |dx| < 29 for radius 24.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX(0);
            int y = (int) event.getY(0);

            for (int i = 0; i < stepsCount; i++) {
                // The loop does not stop on a hit, so every circle whose box holds the point
                // updates the position and notifies the listener.
                if (Math.abs(x - start2) < (radius + 5) && Math.abs(y - centerY) < (radius + 5)) {
                    setCurrentStepPosition(i);
                    if (onIndicatorClickListener != null) {
                        onIndicatorClickListener.onClick(i);
                    }
                }
                start2 += stepDistance;
            }
        }
        // Returns the superclass result, so normal View click handling is unchanged.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, radius * 3);
        // getWidth and getHeight still hold the last layout's size here; onSizeChanged recomputes
        // with the new size.
        centerY = getHeight() / 2;
        startX = radius * 2;
        endX = getWidth() - radius * 2;
        // Width 1080 and radius 24 give startX 48 and endX 1032; with 4 steps, 984 / 3 = 328.
        // Math.max avoids dividing by zero with one step.
        stepDistance = (endX - startX) / Math.max(1, stepsCount - 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = getHeight() / 2;
        startX = radius * 2;
        endX = getWidth() - radius * 2;
        stepDistance = (endX - startX) / Math.max(1, stepsCount - 1);
        invalidate();
    }

    /**
     * Redraws at once; any int is accepted, and values outside 0..stepsCount-1 draw every step as
     * active or as deactive.
     */
    public void setCurrentStepPosition(int position) {
        this.currentStepPosition = position;
        invalidate();
    }

    /**
     * Decodes the chosen resource on every call and centres it on (cX, cY) by subtracting half its
     * width and height.
     */
    private void drawIconCentered(Canvas canvas, int pos, float cX, float cY, int state) {
        int resId = 0;
        switch (state) {
            case STATE_CURRENT:
                // List.get throws IndexOutOfBoundsException when the list is shorter than
                // stepsCount.
                resId = currentIconDrawableList.get(pos);
                break;
            case STATE_ACTIVE:
                resId = activeIconDrawableList.get(pos);
                break;
            case STATE_DEACTIVE:
                resId = deactiveIconDrawableList.get(pos);
                break;
        }

        // Each id must name a decodable bitmap resource, since b is used without a null check.
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
        canvas.drawBitmap(b, cX - b.getWidth() / 2f, cY - b.getHeight() / 2f, paint);
    }

    /**
     * Linear HSV blend from currentColor to stepColor by |offset|; hues 0 and 120 at 0.5 give 60.
     */
    private int getColorToProgess(float offset) {
        float vf = Math.abs(offset);
        float[] newColor = new float[3];
        // Hue is blended as a plain number, so 350 and 10 at 0.5 give 180 rather than wrapping
        // through 0.
        float h = hsvCurrent[0] + (hsvProgress[0] - hsvCurrent[0]) * vf;
        float s = hsvCurrent[1] + (hsvProgress[1] - hsvCurrent[1]) * vf;
        float v = hsvCurrent[2] + (hsvProgress[2] - hsvCurrent[2]) * vf;

        newColor[0] = h;
        newColor[1] = s;
        newColor[2] = v;
        return Color.HSVToColor(newColor);

    }

    /**
     * Same blend as getColorToProgess, from backgroundColor toward currentColor.
     */
    private int getColorToBG(float offset) {
        float vf = Math.abs(offset);
        float[] newColor = new float[3];
        float h = hsvBG[0] + (hsvCurrent[0] - hsvBG[0]) * vf;
        float s = hsvBG[1] + (hsvCurrent[1] - hsvBG[1]) * vf;
        float v = hsvBG[2] + (hsvCurrent[2] - hsvBG[2]) * vf;

        newColor[0] = h;
        newColor[1] = s;
        newColor[2] = v;
        return Color.HSVToColor(newColor);

    }

    /**
     * Sets stepsCount from this list's length and recomputes spacing from the current startX and
     * endX, which are 0 before the first layout.
     */
    public void setActiveIconDrawableList(Integer... activeIconDrawableList) {
        this.activeIconDrawableList = Arrays.asList(activeIconDrawableList);
        this.stepsCount = this.activeIconDrawableList.size();
        stepDistance = (endX - startX) / Math.max(1, stepsCount - 1);
        invalidate();
    }

    public void setDeactiveIconDrawableList(Integer... deactiveIconDrawableList) {
        this.deactiveIconDrawableList = Arrays.asList(deactiveIconDrawableList);
        // Step count always follows the active list, so the active list should be set first and
        // the other lists kept at least as long.
        this.stepsCount = this.activeIconDrawableList.size();
        invalidate();
    }

    public void setCurrentIconDrawableList(Integer... currentIconDrawableList) {
        this.currentIconDrawableList = Arrays.asList(currentIconDrawableList);
        this.stepsCount = this.activeIconDrawableList.size();
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves sizes, colours, step count and position; icon lists, listener and drag state are
        // not saved.
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.radius = radius;
        state.strokeWidth = strokeWidth;
        state.currentStepPosition = currentStepPosition;
        state.stepsCount = stepsCount;
        state.backgroundColor = backgroundColor;
        state.stepColor = stepColor;
        state.currentColor = currentColor;
        state.iconColor = iconColor;
        state.secondaryIconColor = secondaryIconColor;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Foreign state objects go to the superclass untouched.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.radius = ss.radius;
        this.strokeWidth = ss.strokeWidth;
        this.currentStepPosition = ss.currentStepPosition;
        this.stepsCount = ss.stepsCount;
        this.backgroundColor = ss.backgroundColor;
        this.stepColor = ss.stepColor;
        this.currentColor = ss.currentColor;
        this.iconColor = ss.iconColor;
        this.secondaryIconColor = ss.secondaryIconColor;
    }

    /**
     * writeToParcel must write fields in the same order the Parcel constructor reads them.
     */
    static class SavedState extends BaseSavedState {
        int radius;
        int strokeWidth;
        int currentStepPosition;
        int stepsCount;
        int backgroundColor;
        int stepColor;
        int currentColor;
        int iconColor;
        int secondaryIconColor;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            radius = in.readInt();
            strokeWidth = in.readInt();
            currentStepPosition = in.readInt();
            stepsCount = in.readInt();
            backgroundColor = in.readInt();
            stepColor = in.readInt();
            currentColor = in.readInt();
            iconColor = in.readInt();
            secondaryIconColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(radius);
            out.writeInt(strokeWidth);
            out.writeInt(currentStepPosition);
            out.writeInt(stepsCount);
            out.writeInt(backgroundColor);
            out.writeInt(stepColor);
            out.writeInt(currentColor);
            out.writeInt(iconColor);
            out.writeInt(secondaryIconColor);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * The listener gets the tapped index after the current step has been updated.
     */
    public void setOnIndicatorClickListener(OnIndicatorClickListener onIndicatorClickListener) {
        this.onIndicatorClickListener = onIndicatorClickListener;
    }

    /**
     * Null until set; onTouchEvent checks for null before calling it.
     */
    private OnIndicatorClickListener onIndicatorClickListener;

    public interface OnIndicatorClickListener {
        void onClick(int position);
    }
}
