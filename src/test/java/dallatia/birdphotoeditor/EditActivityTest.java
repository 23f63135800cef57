/*
 * Robolectric tests of the editor screen. Each test opens a fresh EditActivity through Flow,
 * drives its views with synthetic taps, drags and pinches, and checks positions, visibility,
 * colour filters, bitmap pixels, the saved file and the started share screen.
 */
package dallatia.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dallatia.birdphotoeditor.activity.EditActivity;
import dallatia.birdphotoeditor.activity.Share_Activity;

/**
 * Native graphics mode makes the drawing, the filters and the sameAs comparisons below run real
 * pixel code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private EditActivity edit;

    @Before
    public void openEditor() throws Exception {
        edit = Flow.openEditor();
    }

    @Test
    public void backgroundListScrollsAndSetsTheTappedBackground() {
        edit.bgButton.performClick();
        Flow.settle();
        // HorizontalListView builds a child for every adapter item, not only the ones in view, so
        // this counts all backgrounds.
        assertEquals(16, edit.bgList.getChildCount());
        // A drag scrolls the row and picks nothing.
        Flow.drag(edit.bgList, 200, 10, 150, 10, 100, 10);
        // The move from 200 to 150 passes the slop, so scrolling starts with that move's full 50
        // px. The next move adds another 50, giving a scrollX of 100 and leaving the first child's
        // left edge at -100.
        assertEquals(-100, edit.bgList.getChildAt(0).getLeft());
        assertNull(edit.backgroundImage.getDrawable());

        // Five pixels inside child 3 after the scroll, so position 3, the fourth background, is
        // the one set.
        Flow.tap(edit.bgList, edit.bgList.getChildAt(3).getLeft() + 5, 10);
        Bitmap shown = ((BitmapDrawable) edit.backgroundImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.bg4)));
    }

    @Test
    public void stickerTapShowsItsOwnControls() {
        edit.stickersButton.performClick();
        Flow.settle();
        Flow.tap(edit.stickerList, 5, 10);
        Flow.tap(edit.stickerList, edit.stickerList.getChildAt(1).getLeft() + 5, 10);
        // Indices 2 and 3 assume that mainFrame holds two children before the stickers, and that
        // stickers are appended in tap order.
        StickerImageView first = (StickerImageView) edit.mainFrame.getChildAt(2);
        StickerImageView second = (StickerImageView) edit.mainFrame.getChildAt(3);
        Bitmap image = ((BitmapDrawable) ((ImageView) first.getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(image.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.stick_1)));

        // A tap on the photo, outside the stickers, hides every sticker's controls.
        Flow.tap(edit.galleryImage, 300, 300);
        assertEquals(View.GONE, deleteControl(first).getVisibility());
        assertEquals(View.GONE, deleteControl(second).getVisibility());

        // A tap with no drag reaches performClick on the sticker, and only that sticker's own
        // controls show.
        Flow.tap(first, 60, 60);
        assertEquals(View.VISIBLE, deleteControl(first).getVisibility());
        assertEquals(View.GONE, deleteControl(second).getVisibility());

        // A single 50 px move passes the slop at once, so the sticker shifts by the full 40 and
        // 30.
        Flow.drag(first, 60, 60, 100, 90);
        assertEquals(40, first.getTranslationX(), 0);
        assertEquals(30, first.getTranslationY(), 0);

        deleteControl(first).performClick();
        assertEquals(-1, edit.mainFrame.indexOfChild(first));
        assertEquals(1, edit.stickerViewIds.size());
    }

    private static View deleteControl(DemoStickerView sticker) {
        // Index 2 follows DemoStickerView's add order: content, border, delete control, resize
        // control.
        return sticker.getChildAt(2);
    }

    @Test
    public void effectTapFiltersThePhotoAsItsThumbnailShows() {
        edit.effectButton.performClick();
        assertEquals(View.VISIBLE, edit.effectsScroll.getVisibility());
        ViewGroup thumbnails = (ViewGroup) edit.effectsScroll.getChildAt(0);
        int color = Color.rgb(200, 100, 50);
        for (int i = 0; i < thumbnails.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) thumbnails.getChildAt(i);
            thumbnail.performClick();
            // Each thumbnail's own filter, applied to the same test colour, must match what its
            // tap puts on the photo.
            assertEquals(filtered(thumbnail, color), filtered(edit.galleryImage, color));
        }
        edit.effect1View.performClick();
        assertEquals(Color.rgb(54, 54, 54), filtered(edit.galleryImage, Color.RED), 0x010101);
        edit.effect7View.performClick();
        assertEquals(Color.rgb(255, 200, 100), filtered(edit.galleryImage, color));
        edit.effect2View.performClick();
        // Color.GRAY has equal channels, so only applyEffect2's tint of 1, .85 and .65 separates
        // them into falling red, green and blue.
        int sepia = filtered(edit.galleryImage, Color.GRAY);
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        edit.effect4View.performClick();
        // Each channel becomes 255 minus the input: 55, 155 and 205.
        assertEquals(Color.rgb(55, 155, 205), filtered(edit.galleryImage, color));
        edit.effect5View.performClick();
        int saturated = filtered(edit.galleryImage, color);
        // A saturation of 3 on 200, 100, 50 drives red past 255 and blue below 0, where each
        // clamps.
        assertTrue(Color.red(saturated) > 200 && Color.blue(saturated) < 50);
    }

    /**
     * Draws one pixel of the colour through the view's filter, so filters are compared by their
     * result without laying the view out.
     */
    private static int filtered(ImageView view, int color) {
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setColorFilter(view.getColorFilter());
        new Canvas(pixel).drawPaint(paint);
        return pixel.getPixel(0, 0);
    }

    @Test
    public void brightnessFollowsTheBar() {
        edit.brightButton.performClick();
        assertEquals(View.VISIBLE, edit.lightSeekBar.getVisibility());
        edit.lightSeekBar.setProgress(100);
        // +127 is the 127.5 offset at progress 100 of a max of 100. The blue channel, 0xCC + 127,
        // passes 255 and clamps.
        assertEquals(Color.rgb(0x33 + 127, 0x66 + 127, 255), shownPixel(), 0x010101);
        edit.lightSeekBar.setProgress(0);
        assertEquals(Color.rgb(0, 0, 0xCC - 127), shownPixel(), 0x010101);
        edit.lightSeekBar.setProgress(50);
        // At the middle of the bar the offset is 0, so the pixel is unchanged.
        assertEquals(Flow.PHOTO_COLOR, shownPixel());
    }

    private int shownPixel() {
        return ((BitmapDrawable) edit.galleryImage.getDrawable()).getBitmap().getPixel(80, 10);
    }

    @Test
    public void dragMovesAndPinchScalesThePhoto() {
        Flow.drag(edit.galleryImage, 50, 50, 80, 70);
        // The translation equals the raw finger travel: 80 - 50 and 70 - 50.
        assertEquals(30, edit.galleryImage.getTranslationX(), 0);
        assertEquals(20, edit.galleryImage.getTranslationY(), 0);

        long now = SystemClock.uptimeMillis();
        edit.galleryImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index in the action bits marks finger 1 as the one going down. The two
        // fingers start 40 px apart.
        edit.galleryImage.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 140));
        // Now 80 px apart, twice the starting span, so the scale doubles from 1.
        edit.galleryImage.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 80, 160));
        assertEquals(2, edit.galleryImage.getScaleX(), 0.001);
        assertEquals(2, edit.galleryImage.getScaleY(), 0.001);
    }

    private static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void listsCloseTogether() {
        edit.effectButton.performClick();
        edit.stickersButton.performClick();
        assertEquals(View.GONE, edit.effectsScroll.getVisibility());
        assertEquals(View.VISIBLE, edit.stickerList.getVisibility());
        edit.closeAllList.performClick();
        assertEquals(View.GONE, edit.allList.getVisibility());
        assertEquals(View.GONE, edit.stickerList.getVisibility());
    }

    @Test
    public void saveWritesTheCroppedJpegAndOpensShare() throws Exception {
        // A file where the folder should be: the save fails and says so, and share doesn't open.
        File folder = new File(Environment.getExternalStorageDirectory(), "Bird photo editor");
        // A plain file at the folder's path keeps the folder from being created, so the save
        // fails.
        assertTrue(folder.createNewFile());
        edit.doneButton.performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        assertTrue(folder.delete());
        edit.doneButton.performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Only the photo is opaque: its 160x70 copy, fitted to the 320 px wide frame.
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(320, jpeg.getWidth());
        assertEquals(140, jpeg.getHeight());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(edit).getNextStartedActivity();
        // Starting Share_Activity with the very intent the editor sent must show the saved file's
        // path.
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, next).setup().get();
        assertEquals(saved[0].getPath(), ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
    }
}
