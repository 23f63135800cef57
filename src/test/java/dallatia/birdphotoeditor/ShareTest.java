/*
 * Covers the saved-pictures grid and the share screen it opens. Pictures written by
 * Flow.savedPicture into external storage appear in My_Creation, and a tapped one opens
 * Share_Activity with its path and image. Share icons send it through the FileProvider to a target
 * package, or toast when that package is absent. The back paths, preview dialog and
 * network-dependent banner are checked too. Every test builds fresh activities through share, so
 * each reads the folder as it stands at that moment.
 */
package dallatia.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import dallatia.birdphotoeditor.activity.MainActivity;
import dallatia.birdphotoeditor.activity.My_Creation;
import dallatia.birdphotoeditor.activity.Share_Activity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * FileProvider keeps each authority's roots for the life of the process, but every test here has
     * its own external storage folder: forget the last test's.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reaches the private static cache by name; clearing it makes FileProvider read its roots
        // again against this test's storage folder, so content Uris point under the right path.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens My Creation, then the share screen for the picture at that position. */
    private static Share_Activity share(int position) {
        // A new My_Creation is set up on every call, so it lists the files present now.
        My_Creation creations = Robolectric.buildActivity(My_Creation.class).setup().get();
        GridView grid = creations.findViewById(R.id.creation_grid);
        // The view argument is null and the id equals the position; the tap is only expected to
        // start Share_Activity with that picture.
        grid.performItemClick(null, position, position);
        Intent next = shadowOf(creations).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Share_Activity.class, next).setup().get();
    }

    @Test
    public void myCreationListsTheSavedPicturesAndSharesTheTappedOne() throws Exception {
        My_Creation empty = Robolectric.buildActivity(My_Creation.class).setup().get();
        // No saved pictures yet, so the empty notice shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.creation_empty).getVisibility());

        File older = Flow.savedPicture("20261201_100000.jpeg");
        Flow.savedPicture("20261202_100000.jpeg");
        My_Creation creations = Robolectric.buildActivity(My_Creation.class).setup().get();
        assertEquals(2, ((GridView) creations.findViewById(R.id.creation_grid)).getAdapter().getCount());
        assertEquals(View.GONE, creations.findViewById(R.id.creation_empty).getVisibility());

        // Position 1 is the picture with the earlier name, so the grid lists the later one first.
        Share_Activity share = share(1);
        assertEquals(older.getAbsolutePath(), ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.ivFinalImage)).getDrawable());
        share.findViewById(R.id.llForMyCreation).performClick();
        // llForMyCreation leads back to the grid screen.
        assertEquals(My_Creation.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsThePictureToTheChosenAppOrSaysItIsMissing() throws Exception {
        File saved = Flow.savedPicture("20261203_100000.jpeg");
        Share_Activity share = share(0);
        share.findViewById(R.id.ivInstagram).performClick();
        // Activity resolution is still off here, so the send intent is recorded whether or not its
        // target package is installed.
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri from the app's FileProvider authority, not a file Uri, and
        // its path ends in the saved file's name.
        assertEquals("dallatia.birdphotoeditor.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + saved.getName()));

        // From here on, starting an activity fails when no installed activity matches; nothing
        // here answers the ivHike target, so the test expects the missing-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.ivHike).performClick();
        assertEquals("Hike doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnThePictureOpensThePreview() throws Exception {
        Flow.savedPicture("20261204_100000.jpeg");
        share(0).findViewById(R.id.ivFinalImage).performClick();
        ImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void bothBacksOpenTheStart() throws Exception {
        Flow.savedPicture("20261205_100000.jpeg");
        Share_Activity share = share(0);
        share.findViewById(R.id.back).performClick();
        // Both exits finish the share screen and start MainActivity; a second share screen is
        // built because the first is already finishing.
        assertTrue(share.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        share = share(0);
        share.onBackPressed();
        assertTrue(share.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsOnlyWithANetwork() throws Exception {
        Flow.savedPicture("20261206_100000.jpeg");
        // Robolectric starts with an active network, so the banner is visible.
        assertEquals(View.VISIBLE, share(0).findViewById(R.id.adView).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a share screen built afterwards hides the banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, share(0).findViewById(R.id.adView).getVisibility());
    }
}
