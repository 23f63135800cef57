/*
 * Passes StickerAdapter only each item's thumbId, in list order. Row position i therefore shows
 * item i's thumbnail and matches the index BackgroundItemClickListener reads.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each background choice.
 */
public class BackgroundAdapter extends StickerAdapter {

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
        super(context, thumbIds(items));
    }

    private static ArrayList<Integer> thumbIds(ArrayList<BackgroundItem> items) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (BackgroundItem item : items) {
            ids.add(item.thumbId);
        }
        return ids;
    }
}
