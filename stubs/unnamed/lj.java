// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: its log.
package unnamed;

import android.util.Log;

public class lj {

    private static final String TAG = "Ads";

    public static void b3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void f3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void p3(String message) {
        Log.i(TAG, message);
    }
}
