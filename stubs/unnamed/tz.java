// Stand-in for the Google Mobile Ads SDK's ad size.
package unnamed;

import android.content.Context;

public class tz {

    public static tz a(Context context, int widthDp) {
        return new tz();
    }
}
