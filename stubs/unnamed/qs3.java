// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the start-up
// callback.
package unnamed;

import android.content.Context;

public class qs3 {

    public qs3(rs3 manager, Context context) {
    }
}
