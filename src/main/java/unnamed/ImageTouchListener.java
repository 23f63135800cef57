/*
 * Decides for each gesture between dragging and pinching. A second finger switches to pinching for
 * the rest of the gesture. Only an up that saw neither a pinch nor any movement forwards a click
 * to the parent view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the photo, two fingers pinch to scale it; a tap without either passes on to the
 * frame beneath, as a click.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpan, startScale;
    private boolean pinching, moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw coordinates, because the translation moves the view under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                pinching = false;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                // The pinch scales relative to the scale and finger spacing at this moment.
                startScale = view.getScaleX();
                pinching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    if (event.getPointerCount() > 1 && startSpan > 0) {
                        // Spacing that grows from 40 to 80 px with a start scale of 1 gives a
                        // scale of 2. A zero start span is skipped so that it is never divided by.
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    // Only a real change of position counts as moved.
                    moved |= dx != 0 || dy != 0;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!pinching && !moved) {
                    ((View) view.getParent()).performClick();
                }
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
