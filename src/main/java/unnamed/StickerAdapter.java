/*
 * Serves a list of drawable resource ids to an adapter view. Each item's id is its position, and
 * getView makes or reuses a square ImageView for it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows one drawable a row item, as a square thumbnail.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, which HorizontalListView hands to the item click listener
        // as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The thumbnail is 56 dp square, which is 112 px at density 2. The 4 px padding is in raw
        // pixels, not dp.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(drawableIds.get(position));
        return view;
    }
}
