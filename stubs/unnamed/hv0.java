// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: its main
// thread handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class hv0 {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
