/*
 * Each change of the bar filters the editor's currentBitmap into a new bitmap and shows it in
 * galleryImage. Changes therefore never stack, and currentBitmap itself stays as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

import dallatia.birdphotoeditor.activity.EditActivity;

/**
 * Brightens or darkens the photo by the bar's position: the middle leaves it as it is, the ends add
 * or take away up to half the colour range.
 */
public class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final EditActivity activity;

    public BrightnessChangeListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With a max of 100, progress 100 gives (100 - 50) × 255 / 100 = 127.5, progress 0 gives
        // -127.5, and progress 50 gives 0.
        float offset = (progress - seekBar.getMax() / 2f) * 255f / seekBar.getMax();
        ColorMatrix matrix = new ColorMatrix();
        float[] values = matrix.getArray();
        // Indices 4, 9 and 14 are the constant terms of the red, green and blue rows. Alpha is
        // left alone.
        values[4] = values[9] = values[14] = offset;
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap photo = activity.currentBitmap;
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(photo, 0, 0, paint);
        activity.galleryImage.setImageBitmap(result);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
