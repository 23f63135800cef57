/*
 * Lists the JPEG files in one folder of external storage, sorts them, and shows each as a
 * downsampled thumbnail. The grid is backed by the same list, so a grid position indexes files. A
 * tap stores that file's absolute path in FilePaths.imagePath and opens Share_Activity.
 */
package dallatia.birdphotoeditor.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import dallatia.birdphotoeditor.R;

import unnamed.FilePaths;

/**
 * The pictures saved by EditActivity, newest first, as a grid; a tap opens one in Share_Activity.
 */
public class My_Creation extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private final ArrayList<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Bird photo editor").listFiles();
        // listFiles returns null when the folder is missing or unreadable, and that counts as no
        // files.
        for (File file : saved == null ? new File[0] : saved) {
            // Lower-cased, so .JPG and .JPEG match too.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpeg") || name.endsWith(".jpg")) {
                files.add(file);
            }
        }
        // Sorts in descending order by File's own ordering, which compares paths, so names that
        // sort later appear first.
        Collections.sort(files, Collections.reverseOrder());
        findViewById(R.id.creation_empty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);

        final int size = (int) (110 * getResources().getDisplayMetrics().density);
        GridView grid = findViewById(R.id.creation_grid);
        // Resource 0 is never inflated, because getView below builds its own ImageView.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only if it is an ImageView.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes a quarter of each side, which is a sixteenth of the pixels: a 4000 x
                // 3000 file loads as 1000 x 750.
                options.inSampleSize = 4;
                view.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return view;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilePaths.imagePath = files.get(position).getAbsolutePath();
        startActivity(new Intent(this, Share_Activity.class));
    }
}
