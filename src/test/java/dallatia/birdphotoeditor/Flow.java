/*
 * Drives the app from launch to the editor for the Robolectric tests. start or launch builds
 * MainActivity from the package's launcher intent. openEditor answers its photo picker with a
 * generated two-colour PNG and builds the EditActivity that MainActivity then starts. savedPicture
 * drops a blank JPEG into the folder the creation and share screens read. drag and tap feed
 * synthetic touch streams to a view, and settle runs the main looper so layout finishes before a
 * test measures views.
 */
package dallatia.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import dallatia.birdphotoeditor.activity.EditActivity;
import dallatia.birdphotoeditor.activity.MainActivity;

/** Takes the tests through the app the way a user goes. */
final class Flow {
    /**
     * Both colours are fully opaque, so tests can compare decoded pixels to them exactly; the PNG
     * written by openEditor is lossless and keeps them.
     */
    static final int PHOTO_COLOR = 0xFF3366CC;
    static final int LEFT_EDGE_COLOR = 0xFFCC6633;

    /** Starts the app as its user, who has let it write to storage. */
    static MainActivity start() {
        // Granting before launch means MainActivity finds the permission held and asks for
        // nothing, which the permission test checks against launch alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch();
    }

    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry stops pointing at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are attached
        // and clickable.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Picks a 200x100 photo of one colour, its left 20 columns another, and opens the editor. */
    static EditActivity openEditor() throws IOException {
        MainActivity main = start();
        main.findViewById(R.id.pick_photo).performClick();
        // The picker intent is taken off the queue so the result below can be delivered against
        // it.
        Intent pick = shadowOf(main).getNextStartedActivity();
        File file = new File(main.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOR);
        Paint edge = new Paint();
        edge.setColor(LEFT_EDGE_COLOR);
        new Canvas(photo).drawRect(0, 0, 20, 100, edge);
        writeImage(photo, Bitmap.CompressFormat.PNG, file);
        // A file Uri answers the picker; MainActivity is expected to start the editor in response,
        // and the next line takes that intent.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return edit;
    }

    /** A picture saved where EditActivity saves. */
    static File savedPicture(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Bird photo editor/" + name);
        // A fresh external storage folder may lack the directory, so it is created before writing.
        file.getParentFile().mkdirs();
        writeImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.JPEG, file);
        return file;
    }

    static void writeImage(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
    }

    /** One finger from the first point to the last, in the view's coordinates. */
    static void drag(View view, float... xy) {
        long now = SystemClock.uptimeMillis();
        // xy holds x,y pairs, so it needs an even, non-empty length: the first pair is the
        // ACTION_DOWN, every later pair an ACTION_MOVE, and the UP lands on the last pair; for
        // 16,y,56,y,96,y that is DOWN at 16, MOVE to 56 and 96, UP at 96.
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    static void tap(View view, float x, float y) {
        // With a single pair, drag sends just DOWN then UP at the same point.
        drag(view, x, y);
    }

    /** Lets the screen lay itself out after a change. */
    static void settle() {
        // Advances the looper clock 100 ms and runs whatever comes due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Flow() {
    }
}
