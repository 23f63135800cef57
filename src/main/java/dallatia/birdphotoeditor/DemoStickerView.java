/*
 * Builds a square, draggable sticker around a content view, stacking the content, a dashed border
 * and two round controls in one FrameLayout in a fixed child order. Dragging the sticker changes
 * its translation, and dragging the corner control changes its layout size. Both handlers read raw
 * screen coordinates and share lastX and lastY, and each handler resets them on its own down
 * event. Deletion and resizing are reported to the StickerListener, and a plain tap calls
 * performClick.
 */
package dallatia.birdphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker that the user drags to move. Its control items, a border, a delete control and a corner
 * handle that resizes it, show until setControlItemsHidden(true); a tap without a drag is a click.
 */
public class DemoStickerView extends FrameLayout {

    public interface StickerListener {
        void onDelete(DemoStickerView stickerView);

        void onDuplicate(DemoStickerView stickerView);

        void onTop(DemoStickerView stickerView);

        void onZoom(DemoStickerView stickerView);

        void onFlip(DemoStickerView stickerView);
    }

    private final StickerListener listener;
    private final View border, deleteControl, resizeControl;
    /**
     * minSize is twice the control size, so a resize can never make the sticker smaller than its
     * two corner controls side by side.
     */
    private final int touchSlop, minSize;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    protected DemoStickerView(Context context, StickerListener listener, View content) {
        super(context);
        this.listener = listener;
        float density = getResources().getDisplayMetrics().density;
        int control = (int) (24 * density);
        int size = (int) (120 * density);
        minSize = 2 * control;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutParams(new LayoutParams(size, size));

        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Insetting by half a control puts the centre of each corner control on a corner of the
        // content. The border copies these params, so it outlines the content exactly.
        inner.setMargins(control / 2, control / 2, control / 2, control / 2);
        addView(content, inner);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), Color.WHITE, 6 * density, 4 * density);
        border = new View(context);
        border.setBackground(frame);
        addView(border, new LayoutParams(inner));

        // Children are added as content, border, delete, resize, which gives them indices 0 to 3.
        // The test finds the delete control at index 2.
        deleteControl = control(context, "X", Color.rgb(211, 47, 47), Gravity.TOP | Gravity.START, control);
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(DemoStickerView.this);
            }
        });
        resizeControl = control(context, "+", Color.rgb(25, 118, 210), Gravity.BOTTOM | Gravity.END, control);
        resizeControl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    LayoutParams params = (LayoutParams) getLayoutParams();
                    // Grows by the raw finger travel since the last event. A width of 360 with a
                    // 30 px move to the right becomes 390, while a 400 px move to the left stops
                    // at minSize.
                    params.width = Math.max(minSize, (int) (params.width + event.getRawX() - lastX));
                    params.height = Math.max(minSize, (int) (params.height + event.getRawY() - lastY));
                    setLayoutParams(params);
                    listener.onZoom(DemoStickerView.this);
                }
                // Recorded on the down event too, so the first move measures from the touch-down.
                // Returning true keeps the whole gesture on this control.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    private View control(Context context, String word, int color, int gravity, int size) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        view.setBackground(dot);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteControl.setVisibility(visibility);
        resizeControl.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging turns on once the finger passes the touch slop from the down point, and
                // it stays on until the next down. Movement before that is dropped: with a slop of
                // 8, moves to 5 and then to 10 px shift the sticker by only 5.
                dragging |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
                if (dragging) {
                    // Uses raw coordinates, because the translation moves the view under the
                    // finger and would shift view-local ones.
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        return true;
    }
}
