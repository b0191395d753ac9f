/*
 * Helpers for view animations: alpha fades, slide-up reveals, background colour blends,
 * scale-and-fade for a floating button, staggered intros over several views, and a
 * scene-transition options Bundle. Three interpolators are created lazily and cached in static
 * fields, so repeated calls share one instance. Several fade helpers first force the view VISIBLE
 * and set a start alpha, then animate through the view's ViewPropertyAnimator; basicFadeOut and
 * animateFabExit set the view GONE when their animation ends. The intro methods post one delayed
 * Runnable per view on a Handler bound to the caller's Looper, and each Runnable delegates to
 * animateRevealFromBottom or animateFade.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AnimUtils {

    /**
     * Each is created on first request by its matching getter and reused after that.
     */
    private static Interpolator fastOutSlowIn;
    private static Interpolator fastOutLinearIn;
    private static Interpolator linearOutSlowIn;

    /**
     * Accepted values for the type argument of animateViewsIntro: TYPE_FADE_SLIDE selects the
     * slide-up reveal, and any other value selects a plain fade.
     */
    public static final int TYPE_FADE_SLIDE = 24;
    public static final int TYPE_FADE_IN = 25;

    @IntDef({TYPE_FADE_SLIDE, TYPE_FADE_IN})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * Builds the interpolator on the first call and returns that same object on every later call;
     * the two getters below work the same way.
     */
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        if (fastOutSlowIn == null) {
            fastOutSlowIn = new FastOutSlowInInterpolator();
        }
        return fastOutSlowIn;
    }

    public static Interpolator getFastOutLinearInInterpolator(Context context) {
        if (fastOutLinearIn == null) {
            fastOutLinearIn = new FastOutLinearInInterpolator();
        }
        return fastOutLinearIn;
    }

    public static Interpolator getLinearOutSlowInInterpolator(Context context) {
        if (linearOutSlowIn == null) {
            linearOutSlowIn = new LinearOutSlowInInterpolator();
        }
        return linearOutSlowIn;
    }

    /**
     * Restarts the fade from alpha 0 even if the view is already partly or fully shown, makes it
     * VISIBLE, then animates to alpha 1 over 400 ms. A null view is ignored.
     */
    public static void basicFadeIn(@NonNull final View view) {
        if (view != null) {
            if (view.getAlpha() != 0f) {
                view.setAlpha(0f);
            }
            if ((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE)) {
                view.setVisibility(View.VISIBLE);
            }
            // setListener(null) drops any listener left on this view's animator, such as the one
            // from basicFadeOut, which would otherwise set the view GONE when this fade ends.
            view.animate()
                    .alpha(1f)
                    .setInterpolator(AnimUtils.getLinearOutSlowInInterpolator(view.getContext()))
                    .setDuration(400)
                    .setListener(null)
                    .start();
        }
    }

    /**
     * Runs after delay ms on the calling thread's Looper, and the view must not be null.
     * alphaBy(1f) from 0 ends at 1, and the animation starts on its own without start(). The
     * listener is cleared, so one set by basicFadeOut does not run when this ends.
     */
    public static void basicFadeIn(final View view, long delay) {
        // The view's alpha and visibility are read only when the Runnable runs, so they reflect
        // the state at that later moment, not at the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getAlpha() != 0f) {
                    view.setAlpha(0f);
                }
                if ((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE)) {
                    view.setVisibility(View.VISIBLE);
                }

                view.animate()
                        .alphaBy(1f)
                        .setInterpolator(AnimUtils.getLinearOutSlowInInterpolator(view.getContext()))
                        .setDuration(400)
                        .setListener(null);
            }
        }, delay);
    }

    /**
     * The view fades to alpha 0 over 300 ms and is then set GONE in onAnimationEnd.
     */
    public static void basicFadeOut(@NonNull final View view) {
        if (view != null) {
            // The listener stays attached to the view's animator until another call replaces it,
            // which is why the fade-in helpers pass null before fading the same view back in.
            view.animate()
                    .alpha(0f)
                    .setInterpolator(AnimUtils.getLinearOutSlowInInterpolator(view.getContext()))
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
        }
    }

    /**
     * Hides viewToFadeOut at once, with no animation, by setting alpha 0 and GONE, then fades
     * viewToFadeIn in through basicFadeIn. When viewToFadeOut is null nothing happens, including
     * the fade-in.
     */
    public static void basicFadeOutFadeIn(@NonNull final View viewToFadeOut, final View viewToFadeIn) {
        if (viewToFadeOut != null) {
            if (viewToFadeOut.getAlpha() != 1f) {
                viewToFadeOut.setAlpha(1f);
            }
            viewToFadeOut.setAlpha(0f);
            viewToFadeOut.setVisibility(View.GONE);
            basicFadeIn(viewToFadeIn);
        }
    }

    /**
     * Blends the background colour over 250 ms; ArgbEvaluator interpolates each ARGB channel, so
     * going from opaque black to opaque white passes through greys, about mid-grey halfway.
     */
    public static void animateColorTransaction(final View itemView, int startColor, int endColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated value is the boxed Integer colour produced by ArgbEvaluator, hence
                // the cast.
                itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();
    }

    /**
     * The Bundle is passed to startActivity to request a scene transition from this activity; no
     * shared elements are named here.
     */
    public static Bundle getTransitionBundle(@NonNull final Activity activity) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle();
    }

    /**
     * For list items: fades a view in only when its index is above the highest index animated so
     * far, and returns the new highest for the caller to store. Example: with lastAnimatedPosition
     * 4, index 5 fades in and returns 5; index 3 leaves the view as it is and returns 4, so
     * scrolling back doesn't replay the fade.
     */
    public static int animateView(View view, int index, int lastAnimatedPosition) {
        if (index > lastAnimatedPosition) {
            view.setAlpha(0);
            AnimUtils.basicFadeIn(view);
            lastAnimatedPosition = index;
        }
        return lastAnimatedPosition;
    }

    /**
     * Alpha, scaleX and scaleY all run from 0 to 1 together, so the button grows from its pivot
     * while fading in; the animation starts 400 ms after the call and lasts 300 ms.
     */
    public static void animateFabEnter(@NonNull final View fab) {
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
            Animator fabScale = ObjectAnimator.ofPropertyValuesHolder(fab,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1));
            fabScale.setStartDelay(400);
            fabScale.setDuration(300);
            fabScale.setInterpolator(new FastOutSlowInInterpolator());
            fabScale.start();
        }
    }

    /**
     * Mirror of animateFabEnter, starting 300 ms after the call; the end listener sets the view
     * GONE so it takes no layout space or touches afterwards.
     */
    public static void animateFabExit(@NonNull final View fab) {
        if (fab != null) {
            Animator fabScale = ObjectAnimator.ofPropertyValuesHolder(fab,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0));
            fabScale.setStartDelay(300);
            fabScale.setDuration(300);
            fabScale.setInterpolator(new FastOutSlowInInterpolator());
            fabScale.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fab.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            fabScale.start();
        }
    }

    /**
     * Same values and timing as animateFabEnter, but returned unstarted and without changing
     * visibility, so the caller decides when to start it and must make the view VISIBLE.
     */
    public static Animator getFabEnterAnimation(@NonNull View fab) {
        Animator fabScale = ObjectAnimator.ofPropertyValuesHolder(fab,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1));
        fabScale.setStartDelay(400);
        fabScale.setDuration(300);
        fabScale.setInterpolator(new FastOutSlowInInterpolator());
        return fabScale;
    }

    /**
     * Same values and timing as animateFabExit, returned unstarted and without the end listener,
     * so after it runs the view sits at alpha 0 and scale 0 yet keeps its visibility.
     */
    public static Animator getFabExitAnimation(@NonNull View fab) {
        Animator fabScale = ObjectAnimator.ofPropertyValuesHolder(fab,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0));
        fabScale.setStartDelay(300);
        fabScale.setDuration(300);
        fabScale.setInterpolator(new FastOutSlowInInterpolator());
        return fabScale;
    }

    /**
     * translation is the starting Y offset in pixels: with 150, the view starts 150 px below its
     * laid-out spot and moves back to 0 while alpha goes from 0 to 1 over duration ms.
     */
    public static void animateRevealFromBottom(final View view, float translation, int duration, Interpolator interpolator) {
        if (view != null) {
            if ((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE)) {
                view.setVisibility(View.VISIBLE);
            }
            view.setTranslationY(translation);
            view.setAlpha(0f);
            view.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .setListener(null)
                    .start();
        }
    }

    /**
     * A reveal without movement: alpha from 0 to 1 over a fixed 600 ms with the given
     * interpolator, with any earlier listener cleared.
     */
    public static void animateFade(View view, Interpolator interpolator) {
        if (view != null) {
            if ((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE)) {
                view.setVisibility(View.VISIBLE);
            }
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setDuration(600)
                    .setInterpolator(interpolator)
                    .setListener(null)
                    .start();
        }
    }

    /**
     * Staggers the views in list order: the first starts at 25 ms and each next one 60 ms later,
     * so the first three begin at 25, 85 and 145 ms. TYPE_FADE_SLIDE uses a 150 px, 200 ms reveal;
     * any other type uses the 600 ms fade.
     */
    public static void animateViewsIntro(Context context, List<View> views, final int type) {
        final Interpolator interpolator = AnimUtils.getLinearOutSlowInInterpolator(context);
        int visibilityDelay = 25;
        try {
            for (final View view : views) {
                // Each Handler is bound to the calling thread's Looper. A null entry is skipped
                // when its Runnable runs but still takes a 60 ms slot in the stagger.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            if ((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE)) {
                                view.setVisibility(View.VISIBLE);
                            }
                            if (type == TYPE_FADE_SLIDE) {
                                AnimUtils.animateRevealFromBottom(view, 150, 200, interpolator);
                            } else {
                                AnimUtils.animateFade(view, interpolator);
                            }
                        }
                    }
                }, visibilityDelay);
                visibilityDelay += 60;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Varargs form of the list version with the same 25 ms start and 60 ms step per view.
     */
    public static void animateViewsIntro(Context context, @Type final int type, View... views) {
        final Interpolator interpolator = AnimUtils.getLinearOutSlowInInterpolator(context);
        try {
            int visibilityDelay = 25;
            for (final View view : views) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            if ((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE)) {
                                view.setVisibility(View.VISIBLE);
                            }
                            if (type == TYPE_FADE_SLIDE) {
                                AnimUtils.animateRevealFromBottom(view, 150, 200, interpolator);
                            } else {
                                AnimUtils.animateFade(view, interpolator);
                            }
                        }
                    }
                }, visibilityDelay);
                visibilityDelay += 60;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Property adapter for int-valued targets: subclasses implement setValue with a primitive int,
     * and set unboxes the Integer and forwards it.
     */
    public static abstract class IntProperty<T> extends Property<T, Integer> {

        /**
         * A constructor that takes an identifying name and type for the property.
         *
         * @param name The name of the property.
         */
        public IntProperty(String name) {
            super(Integer.class, name);
        }

        /**
         * A type-specific variant of {@link #set(Object, Object)} for fields of type <code>int</code>.
         */
        public abstract void setValue(T object, int value);

        /**
         * Final so every write goes through setValue; a null Integer throws on unboxing.
         */
        @Override
        final public void set(T object, Integer value) {
            setValue(object, value);
        }

    }

    /**
     * Float counterpart of IntProperty: subclasses implement setValue with a primitive float.
     */
    public static abstract class FloatProperty<T> extends Property<T, Float> {

        /**
         * A constructor that takes an identifying name and type for the property.
         *
         * @param name The name of the property.
         */
        public FloatProperty(String name) {
            super(Float.class, name);
        }

        /**
         * A type-specific variant of {@link #set(Object, Object)} for fields of type <code>float</code>.
         */
        public abstract void setValue(T object, float value);

        /**
         * Final for the same reason as in IntProperty; a null Float throws on unboxing.
         */
        @Override
        final public void set(T object, Float value) {
            setValue(object, value);
        }

    }
}
