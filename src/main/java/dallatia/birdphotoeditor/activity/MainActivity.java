/*
 * Asks for storage permission on first creation and lets the user pick an image through the system
 * picker. It decodes the result and passes the bitmap to EditActivity through the static
 * FilePaths.selectedBitmap, which must be set before that screen starts.
 */
package dallatia.birdphotoeditor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

import dallatia.birdphotoeditor.R;

import unnamed.FilePaths;

/**
 * Start screen: picks a photo and opens it in EditActivity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that marks the picker's result in onActivityResult.
     */
    private static final int PICK_IMAGE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick_photo).setOnClickListener(this);
        // EditActivity saves its picture under external storage.
        if (savedInstanceState == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asked only on a fresh start, not when the activity is recreated from saved state.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, does nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream gives null for data that isn't an image, and then the editor isn't
            // opened. The stream closes in either case.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                FilePaths.selectedBitmap = bitmap;
                startActivity(new Intent(this, EditActivity.class));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
