/*
 * Exercises two editor tools against the photo from Flow.openEditor. The text screen returns its
 * typed text as a bitmap that the editor adds as a sticker. The erase screen clears pixels along a
 * drag only when its done button confirms. Both hand results back through static fields,
 * TextDemoActivity.textBitmap and EditActivity.sourceBitmap, rather than intent data, so the tests
 * deliver results with null data.
 */
package dallatia.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import dallatia.birdphotoeditor.activity.EditActivity;
import dallatia.birdphotoeditor.activity.EraseActivity;
import dallatia.birdphotoeditor.activity.TextDemoActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndEraseTest {
    /**
     * Rebuilt before each test, so every test starts from the unedited two-colour photo.
     */
    private EditActivity edit;

    @Before
    public void openEditor() throws Exception {
        edit = Flow.openEditor();
    }

    @Test
    public void typedTextComesBackAsASticker() {
        edit.textButton.performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        // Backing out of the text screen adds no sticker.
        int children = edit.mainFrame.getChildCount();
        shadowOf(edit).receiveResult(open, Activity.RESULT_CANCELED, null);
        // The child count of mainFrame is the measure, since a sticker is appended as a new child.
        assertEquals(children, edit.mainFrame.getChildCount());

        // Built from the intent the editor started, the way the system would open it.
        TextDemoActivity text = Robolectric.buildActivity(TextDemoActivity.class, open).setup().get();
        EditText input = text.findViewById(R.id.text_input);

        text.findViewById(R.id.text_done).performClick();
        assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());
        // Empty input leaves the screen open with a toast.
        assertFalse(text.isFinishing());

        input.setText("Robin");
        text.findViewById(R.id.text_done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // A single-line word renders wider than it is tall.
        assertTrue(TextDemoActivity.textBitmap.getWidth() > TextDemoActivity.textBitmap.getHeight());

        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, null);
        StickerImageView sticker = (StickerImageView) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
        ImageView image = (ImageView) sticker.getChildAt(0);
        // The sticker is the last child of mainFrame, and its first child shows the very bitmap
        // object the text screen left in the static field.
        assertSame(TextDemoActivity.textBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void dragErasesThePhotoAndBackKeepsIt() {
        edit.eraseButton.performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        // Kept to show that backing out leaves the same bitmap object in place.
        Bitmap before = EditActivity.sourceBitmap;
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, open).setup().get();
        Flow.settle();
        ImageView image = erase.findViewById(R.id.erase_image);
        // The 200x100 photo shows 1.6 times larger, centred: bitmap (10..60, 50) is on this line.
        float y = image.getHeight() / 2f;
        // View x 56 maps to bitmap x 10 + (56 - 16) / 1.6 = 35, the pixel checked below.
        Flow.drag(image, 16, y, 56, y, 96, y);

        erase.onBackPressed();
        assertSame(before, EditActivity.sourceBitmap);
        // Back leaves the stroke unapplied.
        assertEquals(Flow.PHOTO_COLOR, before.getPixel(35, 50));

        // A new erase screen from the same intent gets the same layout, so the same drag hits the
        // same pixels.
        erase = Robolectric.buildActivity(EraseActivity.class, open).setup().get();
        Flow.settle();
        Flow.drag(erase.findViewById(R.id.erase_image), 16, y, 56, y, 96, y);
        erase.findViewById(R.id.erase_done).performClick();
        assertEquals(0, Color.alpha(EditActivity.sourceBitmap.getPixel(35, 50)));
        // Row 20 is off the stroke and x 150 is past its end, so both keep the photo colour.
        assertEquals(Flow.PHOTO_COLOR, EditActivity.sourceBitmap.getPixel(35, 20));
        assertEquals(Flow.PHOTO_COLOR, EditActivity.sourceBitmap.getPixel(150, 50));

        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, null);
        // The rebuilt photo is the source drawn 0.9 times as large, mirrored in its 160 px width.
        Bitmap shown = ((BitmapDrawable) edit.galleryImage.getDrawable()).getBitmap();
        // Source (35, 50) scales to (31.5, 45) and mirrors to about x 127 in the 160 px width; x
        // 24 mirrors to 135, which is source x 150.
        assertEquals(0, Color.alpha(shown.getPixel(127, 45)));
        assertEquals(Flow.PHOTO_COLOR, shown.getPixel(24, 45));
    }
}
