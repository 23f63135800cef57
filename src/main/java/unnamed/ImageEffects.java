/*
 * Each effect builds a ColorMatrix and hands its array to ColorMatrixUtils, replacing any filter
 * already on the view.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.widget.ImageView;

/**
 * Colour effects built with ColorMatrix's own operations.
 */
public class ImageEffects {

    /** Sepia: grey, then tinted brown. */
    public static void applyEffect2(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        // Applied after the grey step, so a grey of 136 becomes about 136, 116 and 88.
        tint.setScale(1f, .85f, .65f, 1f);
        matrix.postConcat(tint);
        ColorMatrixUtils.applyColorMatrix(matrix.getArray(), view);
    }

    /** Negative: each colour channel becomes 255 minus itself. */
    public static void applyEffect4(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(-1f, -1f, -1f, 1f);
        float[] values = matrix.getArray();
        // Offsets of 255 after the -1 scale, so 200 becomes 55 and 50 becomes 205.
        values[4] = values[9] = values[14] = 255;
        ColorMatrixUtils.applyColorMatrix(matrix.getArray(), view);
    }

    /** Strong saturation. */
    public static void applyEffect5(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // A value above 1 pushes channels away from grey, and results past 0 or 255 clamp.
        matrix.setSaturation(3f);
        ColorMatrixUtils.applyColorMatrix(matrix.getArray(), view);
    }
}
