/*
 * Checks the start screen: a picked photo reaches the editor scaled and mirrored, a cancelled or
 * empty pick starts nothing, and the storage permission is requested only when it has not been
 * granted.
 */
package dallatia.birdphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import dallatia.birdphotoeditor.activity.EditActivity;
import dallatia.birdphotoeditor.activity.MainActivity;

/**
 * Native graphics mode gives real Bitmap pixels, which the colour checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensInTheEditor() throws Exception {
        EditActivity edit = Flow.openEditor();
        // The editor shows its working copy, mirrored: 80% by 70% of the 200x100 photo.
        BitmapDrawable shown = (BitmapDrawable) edit.galleryImage.getDrawable();
        assertEquals(160, shown.getBitmap().getWidth());
        assertEquals(70, shown.getBitmap().getHeight());
        assertEquals(Flow.PHOTO_COLOR, shown.getBitmap().getPixel(10, 10));
        // Mirroring moves the source's left 20 columns, 16 columns after the 0.8 scale, to x 144
        // to 159, so x 155 has the edge colour while x 10 has the photo's.
        assertEquals(Flow.LEFT_EDGE_COLOR, shown.getBitmap().getPixel(155, 10));
    }

    @Test
    public void cancelledOrEmptyPickStays() {
        MainActivity main = Flow.start();
        main.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Neither a cancelled result nor an OK result with no data Uri may start the editor; the
        // null check below covers both.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void asksForStorageAtStartOnlyWhenNotGranted() {
        ShadowActivity.PermissionsRequest request = shadowOf(Flow.launch()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Each call builds a new MainActivity; only the one started after the grant asks for
        // nothing.
        assertNull(shadowOf(Flow.start()).getLastRequestedPermission());
    }
}
