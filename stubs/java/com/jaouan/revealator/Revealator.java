// Stand-in for Revealator (not served here). A small working replacement: reveal shows the view
// with a circular reveal from the centre of the "from" view, then runs the end action; unreveal
// shrinks it toward the "to" view and leaves it INVISIBLE. A view that is not attached and laid
// out changes at once. Curved translation and child animations are accepted and not drawn.
package com.jaouan.revealator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class Revealator {

    private static final long DURATION = 300;

    private Revealator() {
    }

    public static RevealBuilder reveal(View view) {
        return new RevealBuilder(view);
    }

    public static UnrevealBuilder unreveal(View view) {
        return new UnrevealBuilder(view);
    }

    public static final class RevealBuilder {

        private final View view;
        private View from;
        private Runnable endAction;

        private RevealBuilder(View view) {
            this.view = view;
        }

        public RevealBuilder from(View from) {
            this.from = from;
            return this;
        }

        public RevealBuilder withCurvedTranslation() {
            return this;
        }

        public RevealBuilder withEndAction(Runnable endAction) {
            this.endAction = endAction;
            return this;
        }

        public RevealBuilder withChildsAnimation() {
            return this;
        }

        public void start() {
            view.setVisibility(View.VISIBLE);
            Animator animator = circle(view, from, true);
            if (animator == null) {
                if (endAction != null) {
                    endAction.run();
                }
                return;
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (endAction != null) {
                        endAction.run();
                    }
                }
            });
            animator.start();
        }
    }

    public static final class UnrevealBuilder {

        private final View view;
        private View to;

        private UnrevealBuilder(View view) {
            this.view = view;
        }

        public UnrevealBuilder to(View to) {
            this.to = to;
            return this;
        }

        public UnrevealBuilder withCurvedTranslation() {
            return this;
        }

        public void start() {
            Animator animator = view.getVisibility() == View.VISIBLE ? circle(view, to, false) : null;
            if (animator == null) {
                view.setVisibility(View.INVISIBLE);
                return;
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        }
    }

    /**
     * A circular reveal (or its reverse) centred on the anchor's centre, or null when the view is
     * not attached and laid out.
     */
    private static Animator circle(View view, View anchor, boolean grow) {
        if (!view.isAttachedToWindow() || !view.isLaidOut()) {
            return null;
        }
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        if (anchor != null) {
            int[] anchorLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            cx = anchorLocation[0] - viewLocation[0] + anchor.getWidth() / 2;
            cy = anchorLocation[1] - viewLocation[1] + anchor.getHeight() / 2;
        }
        float dx = Math.max(cx, view.getWidth() - cx);
        float dy = Math.max(cy, view.getHeight() - cy);
        float radius = (float) Math.hypot(dx, dy);
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy,
                grow ? 0 : radius, grow ? radius : 0);
        animator.setDuration(DURATION);
        return animator;
    }
}
