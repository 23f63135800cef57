/*
 * Copies the editor's photo into a mutable bitmap and shows that copy, so each touch, mapped from
 * view to bitmap coordinates, clears pixels in the bitmap on screen. Each stroke joins the
 * previous touch point to the current one. The source bitmap stays untouched until Done replaces
 * it with the copy.
 */
package dallatia.birdphotoeditor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import dallatia.birdphotoeditor.R;

/**
 * Erases the photo along the finger's path with a round brush; Done hands the result back in
 * EditActivity.sourceBitmap.
 */
public class EraseActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * The brush width as it should look on screen, in dp, whatever the zoom.
     */
    private static final float BRUSH_DP = 24;

    private ImageView image;
    private Bitmap erased;
    private Canvas canvas;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] last = new float[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        erased = EditActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(erased);
        // CLEAR makes every pixel the brush covers fully transparent. The round cap turns a single
        // point into a dot.
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        image = findViewById(R.id.erase_image);
        image.setImageBitmap(erased);
        image.setOnTouchListener(this);
        findViewById(R.id.erase_done).setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // From the view's coordinates to the bitmap's: undo the fit, then the drawable's density scaling.
        Matrix toBitmap = new Matrix();
        image.getImageMatrix().invert(toBitmap);
        toBitmap.preTranslate(-image.getPaddingLeft(), -image.getPaddingTop());
        // Scales by bitmap pixels over drawable size: a 400 px bitmap whose drawable reports an
        // intrinsic width of 800 gives 0.5.
        toBitmap.postScale((float) erased.getWidth() / image.getDrawable().getIntrinsicWidth(),
                (float) erased.getHeight() / image.getDrawable().getIntrinsicHeight());
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        // mapRadius converts the on-screen width to bitmap pixels. At density 2, 24 dp is 48 px,
        // and if the matrix doubles distances the brush becomes 96 bitmap pixels.
        brush.setStrokeWidth(toBitmap.mapRadius(BRUSH_DP * getResources().getDisplayMetrics().density));
        // A down event starts a stroke with a dot. Later events draw a line from the last point,
        // which is kept in bitmap coordinates.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            canvas.drawLine(last[0], last[1], point[0], point[1], brush);
        } else {
            canvas.drawPoint(point[0], point[1], brush);
        }
        last[0] = point[0];
        last[1] = point[1];
        image.invalidate();
        return true;
    }

    @Override
    public void onClick(View v) {
        EditActivity.sourceBitmap = erased;
        setResult(RESULT_OK);
        finish();
    }
}
