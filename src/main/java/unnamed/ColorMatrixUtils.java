/*
 * Wraps the array in a ColorMatrix and sets it as the view's colour filter. This changes how the
 * view draws, not its bitmap.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ColorMatrixUtils {

    /**
     * Sets the view's colour filter from a 4x5 colour matrix read row by row; values past the
     * first 20 are ignored.
     */
    public static void applyColorMatrix(float[] matrix, ImageView view) {
        view.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
    }
}
