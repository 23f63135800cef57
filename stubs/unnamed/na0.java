// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: its flags.
package unnamed;

import android.content.Context;

public class na0 {

    /** Whether the start-up functionality is on: not here. */
    public static Boolean a3 = Boolean.FALSE;

    public static void a(Context context) {
    }
}
