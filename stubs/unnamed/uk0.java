// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the adapter
// registry.
package unnamed;

import android.content.Context;

public class uk0 {

    public static uk0 b;

    public void a(Context context, String appId) {
    }
}
