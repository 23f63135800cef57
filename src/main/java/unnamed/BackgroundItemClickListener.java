/*
 * Uses the tapped position as an index into activity.bgItems and sets that item's bgId. The list
 * must therefore show those items in the same order, as BackgroundAdapter does.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import dallatia.birdphotoeditor.activity.EditActivity;

/**
 * Sets the editor's background to the one whose thumbnail was tapped.
 */
public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    private final EditActivity activity;

    public BackgroundItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.backgroundImage.setImageResource(activity.bgItems.get(position).bgId);
    }
}
