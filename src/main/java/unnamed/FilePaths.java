package unnamed;

import android.graphics.Bitmap;

/**
 * Static holders that the screens hand on to each other.
 */
public class FilePaths {
    /** The picked photo, set by MainActivity and read by EditActivity. */
    public static Bitmap selectedBitmap;
    /** The saved picture, cropped to its opaque pixels. */
    public static Bitmap resultBitmap;
    /** Path of the saved picture that Share_Activity shows. */
    public static String imagePath;
}
