/*
 * Runs the photo editing screen. onCreate takes the shared bitmap from FilePaths.selectedBitmap,
 * shows a scaled and mirrored copy in galleryImage, routes every toolbar button and effect
 * thumbnail to the single onClick handler, and starts loading the banner and interstitial ads.
 * onClick switches on the clicked view id. Toolbar ids open one bottom panel after hideAllLists
 * closes the rest, effect ids apply a color transform to galleryImage, and the done id renders
 * mainFrame to a bitmap, crops it to its non-transparent area, saves it as JPEG and opens the
 * share screen. Stickers and text images become StickerImageView children of mainFrame, and their
 * random ids are kept in stickerViewIds, which hideStickerControls and the delete callback depend
 * on. The erase and text screens are started for a result, and onActivityResult either rebuilds
 * the displayed photo or adds the returned text bitmap as a sticker.
 */
package dallatia.birdphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import dallatia.birdphotoeditor.DemoStickerView;
import dallatia.birdphotoeditor.HorizontalListView;
import dallatia.birdphotoeditor.R;
import dallatia.birdphotoeditor.StickerImageView;

import unnamed.BackgroundAdapter;
import unnamed.BackgroundItem;
import unnamed.BackgroundItemClickListener;
import unnamed.BrightnessChangeListener;
import unnamed.ColorMatrixUtils;
import unnamed.FilePaths;
import unnamed.ImageEffects;
import unnamed.ImageTouchListener;
import unnamed.InterstitialListener;
import unnamed.StickerAdapter;

/**
 * Editing screen: shows the picked photo over a background and lets the user add stickers and text,
 * apply color effects and brightness, erase parts of the photo and save the result.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the bitmap is held by the class rather than one instance. onCreate sets it from
     * FilePaths.selectedBitmap and createScaledCopy reads it, so it must be non-null by the time
     * onCreate reads its size.
     */
    public static Bitmap sourceBitmap;
    /**
     * The scaled, mirrored working copy shown in galleryImage. It is replaced each time the erase
     * screen returns.
     */
    public Bitmap currentBitmap;
    /**
     * Source dimensions taken from sourceBitmap in onCreate. createScaledCopy sizes its output
     * from them, so they must be set before it runs.
     */
    public int photoWidth, photoHeight;

    public ImageView backgroundImage, galleryImage;
    public LinearLayout eraseButton, bgButton, effectButton, textButton, doneButton, stickersButton, brightButton;
    public SeekBar lightSeekBar;
    public FrameLayout mainFrame;
    public LinearLayout allList;
    public ImageView closeAllList;
    public HorizontalListView bgList, stickerList;
    /**
     * Rebuilt each time the bg button is pressed, so it only holds the items from the latest
     * opening.
     */
    public ArrayList<BackgroundItem> bgItems;
    public HorizontalScrollView effectsScroll;
    /**
     * The most recently created sticker view, from either the sticker list or returned text.
     * Earlier stickers stay reachable only through their ids in stickerViewIds.
     */
    public StickerImageView currentSticker;
    /**
     * Drawable ids backing the sticker list. The clicked position indexes this list.
     */
    public ArrayList<Integer> stickerIds;
    public StickerAdapter stickerAdapter;
    public Integer selectedStickerId;
    public int stickerId;
    /**
     * Ids of sticker views added to mainFrame, in insertion order. hideStickerControls looks views
     * up by these ids and onDelete removes the entry, which keeps the list in step with the
     * frame's sticker children.
     */
    public ArrayList<Integer> stickerViewIds = new ArrayList<>();
    /**
     * Created only when the posted loadBannerAd call runs, so the lifecycle methods check it for
     * null.
     */
    public AdView bannerAd;
    public FrameLayout adContainer;
    /**
     * Created and loaded in onCreate. The done case shows it only once it reports loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Passed to every StickerImageView this screen creates. Of its callbacks, only onDelete acts.
     */
    public DemoStickerView.StickerListener stickerListener = new DemoStickerView.StickerListener(){
        @Override
        public void onDelete(DemoStickerView stickerView) {
            mainFrame.removeView(stickerView);
            // The cast to Integer selects ArrayList.remove(Object), which removes the matching id
            // value. Without it, remove(int) would treat the id as an index.
            stickerViewIds.remove((Integer) stickerView.getId());
        }


        @Override
        public void onDuplicate(DemoStickerView stickerView) {

        }

        @Override
        public void onTop(DemoStickerView stickerView) {

        }

        @Override
        public void onZoom(DemoStickerView stickerView) {

        }

        @Override
        public void onFlip(DemoStickerView stickerView) {
        }

    };



    //editeffect
    public ImageView effectOriginalView;
    /**
     * Thumbnails ef1 to ef22. In onCreate each one is styled with the same transform that its
     * onClick case applies to galleryImage.
     */
    public ImageView effect1View;
    public ImageView effect2View;
    public ImageView effect3View;
    public ImageView effect4View;
    public ImageView effect5View;
    public ImageView effect6View;
    public ImageView effect7View;
    public ImageView effect8View;
    public ImageView effect9View;
    public ImageView effect10View;
    public ImageView effect11View;
    public ImageView effect12View;
    public ImageView effect13View;
    public ImageView effect14View;
    public ImageView effect15View;
    public ImageView effect16View;
    public ImageView effect17View;
    public ImageView effect18View;
    public ImageView effect19View;
    public ImageView effect20View;
    public ImageView effect21View;
    public ImageView effect22View;

    //endeffect

    public static void loadBannerAd(EditActivity activity) {

        // Builds a fresh AdView on each call and makes it the container's only child.
        // removeAllViews keeps repeated calls from stacking banners.
        activity.bannerAd = new AdView(activity);
        activity.bannerAd.setAdUnitId(activity.getString(R.string.AdMob_Banner));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.bannerAd);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Container width in pixels. It reads 0 before layout, and in that case the full display
        // width is used instead.
        float adWidthPixels = activity.adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Adaptive banner sizes are requested in dp, so the pixel width is divided by density. For
        // example, 1080 px at density 2.625 gives 411.43, and the int cast makes it 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        activity.bannerAd.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        activity.bannerAd.loadAd(adRequest);

    }


    /**
     * Static wrapper that takes the activity as an argument and delegates to hideStickerControls.
     */
    public static void hideAllStickerControls(EditActivity editActivity) {
        editActivity.hideStickerControls();
    }
    @Override
    public void onClick(View v) {
        // Single handler for the toolbar buttons, the close icon, the effect thumbnails and
        // mainFrame. The clicked view's id picks the case.
        switch (v.getId()) {
            case R.id.bright_btn:
                // Each panel case calls hideAllLists first, so at most one panel shows at a time.
                // The brightness bar is shown without the allList container.
                hideAllLists();
                lightSeekBar.setVisibility(View.VISIBLE);

                break;
            case R.id.effect:
                hideAllLists();
                allList.setVisibility(View.VISIBLE);
                effectsScroll.setVisibility(View.VISIBLE);
                break;
            case R.id.bg:
                hideAllLists();
                allList.setVisibility(View.VISIBLE);
                bgList.setVisibility(View.VISIBLE);
                // The list and its adapter are rebuilt on every opening. Each BackgroundItem pairs
                // two drawable ids, and BackgroundItemClickListener receives this activity so it
                // can act on the pick.
                bgItems = new ArrayList<BackgroundItem>();
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_1, R.drawable.bg1));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_2, R.drawable.bg2));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_3, R.drawable.bg3));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_4, R.drawable.bg4));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_5, R.drawable.bg5));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_6, R.drawable.bg6));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_7, R.drawable.bg7));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_8, R.drawable.bg8));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_9, R.drawable.bg9));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_10, R.drawable.bg10));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_11, R.drawable.bg11));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_12, R.drawable.bg12));

                bgItems.add(new BackgroundItem(R.drawable.tm_bg_13, R.drawable.bg13));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_14, R.drawable.bg14));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_15, R.drawable.bg15));
                bgItems.add(new BackgroundItem(R.drawable.tm_bg_16, R.drawable.bg16));


                BackgroundAdapter bgAdapter = new BackgroundAdapter(this, bgItems);
                bgList.setAdapter(bgAdapter);
                bgList.setOnItemClickListener(new BackgroundItemClickListener(this));
                break;
            case R.id.close_all_list:
                hideAllLists();
                break;
            case R.id.stickers:
                hideAllLists();
                allList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.VISIBLE);
                // 23 sticker drawables, rebuilt on each opening. The item position in the click
                // listener below indexes this list.
                stickerIds = new ArrayList<Integer>();
                stickerIds.add(R.drawable.stick_1);
                stickerIds.add(R.drawable.stick_2);
                stickerIds.add(R.drawable.stick_3);
                stickerIds.add(R.drawable.stick_4);
                stickerIds.add(R.drawable.stick_5);
                stickerIds.add(R.drawable.stick_6);
                stickerIds.add(R.drawable.stick_7);
                stickerIds.add(R.drawable.stick_8);
                stickerIds.add(R.drawable.stick_9);
                stickerIds.add(R.drawable.stick_10);
                stickerIds.add(R.drawable.stick_11);
                stickerIds.add(R.drawable.stick_12);
                stickerIds.add(R.drawable.stick_13);
                stickerIds.add(R.drawable.stick_14);
                stickerIds.add(R.drawable.stick_15);
                stickerIds.add(R.drawable.stick_16);
                stickerIds.add(R.drawable.stick_17);
                stickerIds.add(R.drawable.stick_18);
                stickerIds.add(R.drawable.stick_19);
                stickerIds.add(R.drawable.stick_20);
                stickerIds.add(R.drawable.stick_21);
                stickerIds.add(R.drawable.stick_22);
                stickerIds.add(R.drawable.stick_23);


                stickerAdapter = new StickerAdapter(this, stickerIds);
                stickerList.setAdapter(stickerAdapter);
                stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Each tap creates a new sticker view instead of reusing one, so tapping
                        // the same item twice gives two stickers.
                        currentSticker = new StickerImageView(EditActivity.this,stickerListener);
                        selectedStickerId = stickerIds.get(position);
                        currentSticker.setImageResource(selectedStickerId);
                        Random rand = new Random();
                        // A random id lets hideStickerControls and onDelete find this view later.
                        // stickerId - 2 * stickerId equals -stickerId, so a draw of -7 becomes 7,
                        // while Integer.MIN_VALUE negates to itself because of int wraparound.
                        stickerId = rand.nextInt();
                        if (stickerId < 0) {
                            stickerId = stickerId - 2 * stickerId;
                        }
                        currentSticker.setId(stickerId);
                        stickerViewIds.add(stickerId);
                        // Tapping a sticker shows its controls. Tapping the frame outside the
                        // stickers reaches the mainframe case, which hides the controls on all of
                        // them.
                        currentSticker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((StickerImageView) v).setControlItemsHidden(false);
                            }
                        });
                        // Added last, so the FrameLayout draws it above the photo and any earlier
                        // stickers.
                        mainFrame.addView(currentSticker);
                    }
                });

                break;
            case R.id.text:
                hideAllLists();
                // Request code 12. onActivityResult turns the returned text bitmap into a sticker.
                startActivityForResult(new Intent(this, TextDemoActivity.class), 12);

                break;
            case R.id.erase:
                hideAllLists();
                // Request code 1. On return, onActivityResult rebuilds the displayed photo from
                // sourceBitmap.
                startActivityForResult(new Intent(this,EraseActivity.class),1);

                break;
            case R.id.doneimage1:
                hideAllLists();
                Bitmap bitmap;

                // Renders the whole frame (background, photo and stickers) into an ARGB_8888
                // bitmap at its on-screen size. Alpha is kept, so the crop below can find the
                // transparent border.
                Bitmap b = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                mainFrame.draw(new Canvas(b));
                // Bounding box of the non-transparent pixels
                int left = b.getWidth();
                int top = b.getHeight();

                // left and top start at the frame size and hold the minimum opaque x and y;
                // right and bottom start at -1 and hold the maximum opaque x and y. Both
                // bounds are inclusive.
                int right = -1;
                int bottom = -1;
                // Visits every pixel once through getPixel, so a W by H frame costs W times H
                // calls on the UI thread.
                for (int y = 0; y < b.getHeight(); y++) {
                    for (int x = 0; x < b.getWidth(); x++) {
                        int opacity = Color.alpha(b.getPixel(x, y));
                        if (opacity > 0) {
                            if (x < left) {
                                left = x;
                            }

                            if (x > right) {
                                right = x;
                            }

                            if (y < top) {
                                top = y;
                            }

                            if (y > bottom) {
                                bottom = y;
                            }
                        }
                    }
                }

                // When no pixel has alpha above 0, right stays -1 and left stays the frame width,
                // so this branch sets bitmap to null.
                if (right < left || bottom < top)
                    bitmap = null;
                else {
                    // The bounds are inclusive, which is why 1 is added. Opaque pixels only at
                    // (3,5) and (10,8) give left 3, right 10, top 5 and bottom 8, which crops an 8
                    // by 4 region starting at (3,5).
                    bitmap = Bitmap.createBitmap(b, left, top, right - left + 1, bottom - top + 1);
                }
                // Stored in FilePaths even when it is null.
                FilePaths.resultBitmap=bitmap;

                File getExternalStorageDirectory = Environment.getExternalStorageDirectory();
                // A folder under the external storage root. mkdirs also returns false when the
                // folder already exists, which is the normal case after the first save.
                File myDir = new File(getExternalStorageDirectory.getAbsolutePath() + "/Bird photo editor");
                myDir.mkdirs();
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // File names have one-second resolution. Two saves within the same second get the
                // same name, and FileOutputStream truncates the existing file, so the second save
                // replaces the first.
                String fname = timeStampFormat.format(new Date()) + ".jpeg";
                File file = new File(myDir, fname);
                file.renameTo(file);
                String path = "file://" + getExternalStorageDirectory.getAbsolutePath() + "/Bird photo editor/" + fname;
                FilePaths.imagePath = getExternalStorageDirectory.getAbsolutePath() + "/Bird photo editor/" + fname;

                // If bitmap is null, compress throws and the catch below handles it. A failed
                // mkdirs or open ends up there too, and the share screen is not opened.
                try (OutputStream fOut = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting. JPEG keeps no alpha channel, so
                    // transparent pixels left inside the crop are flattened.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    // Asks the media scanner to index the new file so it appears in gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
                    // The share screen opens only after the write succeeds. try-with-resources
                    // closes the stream when the block ends, on success or on failure.
                    startActivity(new Intent(this, Share_Activity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                }

                // Reached whether or not the save succeeded. Nothing is shown if the interstitial
                // has not finished loading.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.mainframe:
                // A tap on the frame that no sticker catches hides every sticker's controls.
                hideStickerControls();
                break;
// [START  effect]
            case R.id.ef1:
                // Creates the new toned image.
            {
                // Read as four rows of five (red, green, blue, alpha, offset), the
                // android.graphics.ColorMatrix layout. Each color row applies the same luminance
                // weights, so pixel (200,100,50) becomes 42.6 + 71.5 + 3.6 = 117.7 in all three
                // channels, which is gray.
                float[] colorTransform = {
                        .213f, .715f, .072f, 0, 0,
                        .213f, .715f, .072f, 0, 0,
                        .213f, .715f, .072f, 0, 0,
                        0, 0, 0, 1f, 0};

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef2:
                // Cases ef2, ef4 and ef5 delegate to ImageEffects instead of using a matrix here.
                // onCreate styles their thumbnails with the same calls.
                ImageEffects.applyEffect2(galleryImage);
                break;

            case R.id.ef3:
                // Creates the new toned image.
            {
                // Red is halved, green is scaled by 0.2 and blue by -1.8, and alpha becomes alpha
                // minus red. An opaque pixel (200,100,50) gets red 100, green 20, blue -90 and
                // alpha 55, so strongly red areas turn most transparent.
                float[] colorTransform = {
                        .5f, 0, 0, 0, 0,
                        0, .2f, 0, 0, 0,
                        0, 0, -1.8f, 0, 0,
                        -1f, 0, 0, 1, 0};

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef4:
                ImageEffects.applyEffect4(galleryImage);
                break;

            case R.id.ef5:
                ImageEffects.applyEffect5(galleryImage);
                break;

            case R.id.ef6:
                // Creates the new toned image.
            {
                // Doubles every color and halves alpha. (100,60,30,255) becomes
                // (200,120,60,127.5), so the photo gets brighter and half see-through.
                float[] colorTransform = {
                        2.0F, 0, 0, 0, 0,
                        0, 2.0F, 0, 0, 0,
                        0, 0, 2.0F, 0, 0,
                        0, 0, 0, .5F, 0};

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef7:
                // Creates the new toned image.
            {
                // The first four rows double the colors like ef6, but the alpha row keeps opacity
                // at its input value.
                float[] colorTransform = {
                        2.0F, 0, 0, 0, 0,
                        0, 2.0F, 0, 0, 0,
                        0, 0, 2.0F, 0, 0,
                        0, 0, 0, 1F, 0,
                        -.1F, -.1F, -.1F, 0, 1
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef8:
                // Creates the new toned image.
            {
                // The color rows ignore the input and output the constants 60, 60 and 90. Alpha is
                // 255 minus luminance, so a white pixel ends with alpha 0 and a black one stays at
                // 255, leaving a blue-gray shape of the dark areas.
                float[] colorTransform = {
                        0, 00, 0, 00, 60F,
                        00, 00, 00, 00, 60F,
                        0, 00, 00, 0, 90F,
                        -.213f, -.715f, -.072f, 0, 255F};

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef9:
                // Creates the new toned image.
            {
                // Identity with negative offsets. (200,150,120) becomes (140,90,30), which darkens
                // the image and reduces blue the most.
                float[] colorTransform = {
                        1F, 0, 0, 0, -60F,
                        0, 1F, 0, 0, -60F,
                        0, 0, 1F, 0, -90F,
                        0f, 0f, 0f, 1f, 0
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef10:
                // Creates the new toned image.
            {
                // The same color offsets as ef9. Alpha is luminance plus 255, which is at least
                // 255 for any pixel.
                float[] colorTransform = {
                        1F, 0, 0, 0, -60F,
                        0, 1F, 0, 0, -60F,
                        0, 0, 1F, 0, -90F,
                        .213f, .715f, .072f, 0, 255F
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef11:
                // Creates the new toned image.
            {
                // The same color offsets as ef9. Alpha is 255 minus luminance, so bright areas
                // turn transparent as in ef8, while the darkened colors are kept.
                float[] colorTransform = {
                        1F, 0, 0, 0, -60F,
                        0, 1F, 0, 0, -60F,
                        0, 0, 1F, 0, -90F,
                        -.213f, -.715f, -.072f, 0, 255F
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef12:
                // Creates the new toned image.
            {
                // Keeps red and green and adds 90 to blue. The alpha row matches ef10, so alpha is
                // luminance plus 255.
                float[] colorTransform = {
                        1F, 0, 0, 0, 0,
                        0, 1F, 0, 0, 0,
                        0, 0, 1F, 0, 90F,
                        .213f, .715f, .072f, 0, 255F
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);

            }
            break;
            case R.id.ef13:
                // Creates the new toned image.
            {
                // All color rows are zero, so every pixel turns black. Alpha copies the input red,
                // so a pixel with red 255 stays opaque and one with red 0 becomes fully
                // transparent.
                float[] colorTransform = {
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        1, 0, 0, 0, 0,
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef14:
                // Creates the new toned image.
            {
                // Cases ef14 to ef22 only scale channels on the diagonal, alpha included. Here red
                // 100 becomes 137.5 and alpha is multiplied by about 1.68.
                float[] colorTransform = {
                        1.375f, 0, 0, 0, 0,
                        0, 1.390625f, 0, 0, 0,
                        0, 0, 1.1640625f, 0, 0,
                        0, 0, 0, 1.6796875f, 0
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

            case R.id.ef15:
                // Creates the new toned image.
            {
                // Red gets the largest boost, 1.52, while blue is almost unchanged at 1.016. A
                // pixel (100,100,100) becomes about (152,120,102), which is warmer.
                float[] colorTransform = {
                        1.5234375f, 0, 0, 0, 0,
                        0, 1.203125f, 0, 0, 0,
                        0, 0, 1.015625f, 0, 0,
                        0, 0, 0, 1.28125f, 0
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }

            break;
            case R.id.ef16:
                // Creates the new toned image.
            {
                // Blue is boosted most, by 1.5, and red least. A pixel (100,100,100) becomes about
                // (104,137,150), which is cooler.
                float[] colorTransform = {
                        1.0390625f, 0, 0, 0, 0,
                        0, 1.3671875f, 0, 0, 0,
                        0, 0, 1.5f, 0, 0,
                        0, 0, 0, 1.4921875f, 0
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef17:
                // Creates the new toned image.
            {
                // Red and green are scaled by about 1.56 and blue is left at 1, so the image
                // shifts toward yellow.
                float[] colorTransform = {
                        1.5625f, 0, 0, 0, 0,
                        0, 1.565625f, 0, 0, 0,
                        0, 0, 1f, 0, 0,
                        0, 0, 0, 1.5234375f, 0
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef18:
                // Creates the new toned image.
            {
                // The alpha scale of 0.8046875 is below 1, so an opaque pixel ends at about 205
                // and the photo turns partly transparent.
                float[] colorTransform = {
                        0.9609375f, 0, 0, 0, 0,
                        0, 1.6171875f, 0, 0, 0,
                        0, 0, 1.40625f, 0, 0,
                        0, 0, 0, 0.8046875f, 0,
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef19:
                // Creates the new toned image.
            {
                // Red is reduced to 0.71 while green and blue rise to about 1.35, giving a cyan
                // cast.
                float[] colorTransform = {
                        0.7109375f, 0, 0, 0, 0,
                        0, 1.34375f, 0, 0, 0,
                        0, 0, 1.35625f, 0, 0,
                        0, 0, 0, 1.9921875f, 0,
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef20:
                // Creates the new toned image.
            {
                // Green is boosted most at 1.25, with red and blue raised slightly.
                float[] colorTransform = {
                        1.0703125f, 0, 0, 0, 0,
                        0, 1.25f, 0, 0, 0,
                        0, 0, 1.140625f, 0, 0,
                        0, 0, 0, 1.4140625f, 0,
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef21:
                // Creates the new toned image.
            {
                // Green and blue shrink, so reds dominate. Alpha is scaled by 0.7265625, so an
                // opaque 255 becomes about 185.
                float[] colorTransform = {
                        1.1953125f, 0, 0, 0, 0,
                        0, 0.671875f, 0, 0, 0,
                        0, 0, 0.3984375f, 0, 0,
                        0, 0, 0, 0.7265625f, 0,
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef22:
                // Creates the new toned image.
            {
                // The same color scaling as ef21, but alpha is multiplied by 1.87 instead of 0.73.
                float[] colorTransform = {
                        1.1953125f, 0, 0, 0, 0,
                        0, 0.671875f, 0, 0, 0,
                        0, 0, 0.3984375f, 0, 0,
                        0, 0, 0, 1.8671875f, 0,
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;
            case R.id.ef_original:
                // Creates the new toned image.
            {
                // Identity matrix: every channel passes through unchanged.
                float[] colorTransform = {
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0,
                };

                ColorMatrixUtils.applyColorMatrix(colorTransform, galleryImage);
            }
            break;

// [ENd  effect]

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any of the findViewById calls below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loaded at start-up so it may be ready by the time done is pressed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new InterstitialListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The listener ignores its callback: the banner and the interstitial load without waiting
        // for the start-up to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                //Do Nothing
            }
        });
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // Posting defers loadBannerAd until the container's message queue runs, normally after the
        // first layout, so the container width is usually known by then.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(EditActivity.this);
            }
        });

        // Precondition: FilePaths.selectedBitmap must be set before this screen starts, because
        // the getWidth call below throws on null.
        sourceBitmap = FilePaths.selectedBitmap;

        backgroundImage = (ImageView) findViewById(R.id.background_image);
        galleryImage = (ImageView) findViewById(R.id.gallery_image);
        galleryImage.setOnTouchListener(new ImageTouchListener());

        eraseButton = (LinearLayout) this.findViewById(R.id.erase);
        eraseButton.setOnClickListener(this);
        bgButton = (LinearLayout) this.findViewById(R.id.bg);
        bgButton.setOnClickListener(this);
        effectButton = (LinearLayout) this.findViewById(R.id.effect);
        effectButton.setOnClickListener(this);
        textButton = (LinearLayout) this.findViewById(R.id.text);
        textButton.setOnClickListener(this);
        doneButton = (LinearLayout) this.findViewById(R.id.doneimage1);
        doneButton.setOnClickListener(this);
        stickersButton = (LinearLayout) this.findViewById(R.id.stickers);
        stickersButton.setOnClickListener(this);
        brightButton = (LinearLayout) this.findViewById(R.id.bright_btn);
        brightButton.setOnClickListener(this);
        lightSeekBar = (SeekBar) this.findViewById(R.id.light_btn);
        // BrightnessChangeListener receives the activity so it can act on seek bar changes.
        lightSeekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));

        mainFrame = (FrameLayout) this.findViewById(R.id.mainframe);
        allList = (LinearLayout) this.findViewById(R.id.all_list);
        closeAllList = (ImageView) this.findViewById(R.id.close_all_list);
        closeAllList.setOnClickListener(this);
        effectsScroll = (HorizontalScrollView) findViewById(R.id.HL_Effact);
        bgList = (HorizontalListView) findViewById(R.id.bg_all_list);
        stickerList = (HorizontalListView) findViewById(R.id.stickers_list);
        mainFrame = (FrameLayout) this.findViewById(R.id.mainframe);
        // Frame clicks reach the mainframe case of onClick, which hides sticker controls.
        mainFrame.setOnClickListener(this);

        //setting the bitmap
        photoWidth = sourceBitmap.getWidth();
        photoHeight = sourceBitmap.getHeight();

        // createScaledCopy reads photoWidth and photoHeight, so they are set first. The copy is
        // then mirrored, and onActivityResult repeats these same two steps after erasing.
        currentBitmap = createScaledCopy();

        currentBitmap = flipHorizontally(currentBitmap);

        galleryImage.setImageBitmap(currentBitmap);

// [START FILTER]
        effectOriginalView = (ImageView) findViewById(R.id.ef_original);
        // Each thumbnail is also an effect button. Its id selects the matching onClick case.
        effectOriginalView.setOnClickListener(this);
        effect1View = (ImageView) findViewById(R.id.ef1);
        effect1View.setOnClickListener(this);
        effect2View = (ImageView) findViewById(R.id.ef2);
        effect2View.setOnClickListener(this);
        effect3View = (ImageView) findViewById(R.id.ef3);
        effect3View.setOnClickListener(this);
        effect4View = (ImageView) findViewById(R.id.ef4);
        effect4View.setOnClickListener(this);
        effect5View = (ImageView) findViewById(R.id.ef5);
        effect5View.setOnClickListener(this);
        effect6View = (ImageView) findViewById(R.id.ef6);
        effect6View.setOnClickListener(this);
        effect7View = (ImageView) findViewById(R.id.ef7);
        effect7View.setOnClickListener(this);
        effect8View = (ImageView) findViewById(R.id.ef8);
        effect8View.setOnClickListener(this);
        effect9View = (ImageView) findViewById(R.id.ef9);
        effect9View.setOnClickListener(this);

        effect10View = (ImageView) findViewById(R.id.ef10);
        effect10View.setOnClickListener(this);
        effect11View = (ImageView) findViewById(R.id.ef11);
        effect11View.setOnClickListener(this);
        effect12View = (ImageView) findViewById(R.id.ef12);
        effect12View.setOnClickListener(this);
        effect13View = (ImageView) findViewById(R.id.ef13);
        effect13View.setOnClickListener(this);
        effect14View = (ImageView) findViewById(R.id.ef14);
        effect14View.setOnClickListener(this);
        effect15View = (ImageView) findViewById(R.id.ef15);
        effect15View.setOnClickListener(this);
        effect16View = (ImageView) findViewById(R.id.ef16);
        effect16View.setOnClickListener(this);
        effect17View = (ImageView) findViewById(R.id.ef17);
        effect17View.setOnClickListener(this);
        effect18View = (ImageView) findViewById(R.id.ef18);
        effect18View.setOnClickListener(this);
        effect19View = (ImageView) findViewById(R.id.ef19);
        effect19View.setOnClickListener(this);
        effect20View = (ImageView) findViewById(R.id.ef20);
        effect20View.setOnClickListener(this);
        effect21View = (ImageView) findViewById(R.id.ef21);
        effect21View.setOnClickListener(this);
        effect22View = (ImageView) findViewById(R.id.ef22);
        effect22View.setOnClickListener(this);

        // Thumbnails are styled with the same matrices as their onClick cases. Editing one copy
        // without the other makes the preview differ from the applied result.
        float[] colorTransform = {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0,
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform, effectOriginalView);

        float[] colorTransform1 = {
                .213f, .715f, .072f, 0, 0,
                .213f, .715f, .072f, 0, 0,
                .213f, .715f, .072f, 0, 0,
                0, 0, 0, 1f, 0};

        ColorMatrixUtils.applyColorMatrix(colorTransform1, effect1View);

        ImageEffects.applyEffect2(effect2View);

        float[] colorTransform3 = {
                .5f, 0, 0, 0, 0,
                0, .2f, 0, 0, 0,
                0, 0, -1.8f, 0, 0,
                -1f, 0, 0, 1, 0};

        ColorMatrixUtils.applyColorMatrix(colorTransform3, effect3View);


        ImageEffects.applyEffect4(effect4View);

        ImageEffects.applyEffect5(effect5View);


        float[] colorTransform6 = {
                2.0F, 0, 0, 0, 0,
                0, 2.0F, 0, 0, 0,
                0, 0, 2.0F, 0, 0,
                0, 0, 0, .5F, 0};

        ColorMatrixUtils.applyColorMatrix(colorTransform6, effect6View);

        float[] colorTransform7 = {
                2.0F, 0, 0, 0, 0,
                0, 2.0F, 0, 0, 0,
                0, 0, 2.0F, 0, 0,
                0, 0, 0, 1F, 0,
                -.1F, -.1F, -.1F, 0, 1
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform7, effect7View);
        float[] colorTransform8 = {
                0, 00, 0, 00, 60F,
                00, 00, 00, 00, 60F,
                0, 00, 00, 0, 90F,
                -.213f, -.715f, -.072f, 0, 255F};

        ColorMatrixUtils.applyColorMatrix(colorTransform8, effect8View);

        float[] colorTransform9 = {
                1F, 0, 0, 0, -60F,
                0, 1F, 0, 0, -60F,
                0, 0, 1F, 0, -90F,
                0f, 0f, 0f, 1f, 0
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform9, effect9View);

        float[] colorTransform10 = {
                1F, 0, 0, 0, -60F,
                0, 1F, 0, 0, -60F,
                0, 0, 1F, 0, -90F,
                .213f, .715f, .072f, 0, 255F
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform10, effect10View);

        float[] colorTransform11 = {
                1F, 0, 0, 0, -60F,
                0, 1F, 0, 0, -60F,
                0, 0, 1F, 0, -90F,
                -.213f, -.715f, -.072f, 0, 255F
        };
        ColorMatrixUtils.applyColorMatrix(colorTransform11, effect11View);

        float[] colorTransform12 = {
                1F, 0, 0, 0, 0,
                0, 1F, 0, 0, 0,
                0, 0, 1F, 0, 90F,
                .213f, .715f, .072f, 0, 255F
        };
        ColorMatrixUtils.applyColorMatrix(colorTransform12, effect12View);

        // Creates the new toned image.
        float[] colorTransform13 = {
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                1, 0, 0, 0, 0,
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform13, effect13View);

        // Creates the new toned image.
        float[] colorTransform14 = {
                1.375f, 0, 0, 0, 0,
                0, 1.390625f, 0, 0, 0,
                0, 0, 1.1640625f, 0, 0,
                0, 0, 0, 1.6796875f, 0
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform14, effect14View);

        // Creates the new toned image.
        float[] colorTransform15 = {
                1.5234375f, 0, 0, 0, 0,
                0, 1.203125f, 0, 0, 0,
                0, 0, 1.015625f, 0, 0,
                0, 0, 0, 1.28125f, 0
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform15, effect15View);

        // Creates the new toned image.
        float[] colorTransform16 = {
                1.0390625f, 0, 0, 0, 0,
                0, 1.3671875f, 0, 0, 0,
                0, 0, 1.5f, 0, 0,
                0, 0, 0, 1.4921875f, 0
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform16, effect16View);

        // Creates the new toned image.
        float[] colorTransform17 = {
                1.5625f, 0, 0, 0, 0,
                0, 1.565625f, 0, 0, 0,
                0, 0, 1f, 0, 0,
                0, 0, 0, 1.5234375f, 0
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform17, effect17View);

        // Creates the new toned image.
        float[] colorTransform18 = {
                0.9609375f, 0, 0, 0, 0,
                0, 1.6171875f, 0, 0, 0,
                0, 0, 1.40625f, 0, 0,
                0, 0, 0, 0.8046875f, 0,
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform18, effect18View);

        // Creates the new toned image.
        float[] colorTransform19 = {
                0.7109375f, 0, 0, 0, 0,
                0, 1.34375f, 0, 0, 0,
                0, 0, 1.35625f, 0, 0,
                0, 0, 0, 1.9921875f, 0,
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform19, effect19View);

        // Creates the new toned image.
        float[] colorTransform20 = {
                1.0703125f, 0, 0, 0, 0,
                0, 1.25f, 0, 0, 0,
                0, 0, 1.140625f, 0, 0,
                0, 0, 0, 1.4140625f, 0,
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform20, effect20View);

        // Creates the new toned image.
        float[] colorTransform21 = {
                1.1953125f, 0, 0, 0, 0,
                0, 0.671875f, 0, 0, 0,
                0, 0, 0.3984375f, 0, 0,
                0, 0, 0, 0.7265625f, 0,
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform21, effect21View);

        // Creates the new toned image.
        float[] colorTransform22 = {
                1.1953125f, 0, 0, 0, 0,
                0, 0.671875f, 0, 0, 0,
                0, 0, 0.3984375f, 0, 0,
                0, 0, 0, 1.8671875f, 0,
        };

        ColorMatrixUtils.applyColorMatrix(colorTransform22, effect22View);
    }

    @Override
    public void onDestroy() {
        // The posted banner loader may not have run yet, so the banner is released only if it
        // exists.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses banner activity while the screen is not in the foreground, using the same null
        // guard as onDestroy.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    public final void hideStickerControls() {
        // Looks up each recorded id inside mainFrame. findViewById returns null for an id that is
        // no longer in the frame, and the instanceof test skips both that case and any non-sticker
        // view that shares the id.
        for(int i=0;i<stickerViewIds.size();i++){
            View p=mainFrame.findViewById(stickerViewIds.get(i));
            if(p instanceof StickerImageView){
                StickerImageView p1= (StickerImageView) p;
                p1.setControlItemsHidden(true);

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the banner after super.onResume, mirroring onPause.
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /**
     * Builds the working copy shown on screen from sourceBitmap. It is called from onCreate and
     * again when the erase screen returns.
     */
    public final Bitmap createScaledCopy() {
        System.out.println();
        // The output is 80% as wide and 70% as tall as the photo, but the source is drawn at 90%
        // of each side from the top-left. A 1000 by 800 photo gives an 800 by 560 bitmap holding a
        // 900 by 720 drawing, so 100 px on the right and 160 px at the bottom fall outside. The
        // int casts truncate, so 999 times 0.8 gives 799.
        Bitmap bitmap = Bitmap.createBitmap((int) (photoWidth * .8), (int) (photoHeight * .7), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A null source rect draws the whole source bitmap, scaled into the destination rect.
        canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0, (int) (photoWidth * .9), (int) (photoHeight * .9)), new Paint());
        return bitmap;
    }


    /**
     * Hides the lists, their rows and the brightness bar.
     */
    public final void hideAllLists() {
        allList.setVisibility(View.GONE);
        lightSeekBar.setVisibility(View.GONE);
        bgList.setVisibility(View.GONE);
        effectsScroll.setVisibility(View.GONE);
        stickerList.setVisibility(View.GONE);
    }


    /**
     * Returns a mirrored copy. preScale(-1, 1) negates x, and createBitmap applies the matrix and
     * shifts the result back into positive coordinates, so a pixel at x in a 100-wide bitmap lands
     * at 99 - x. With filter set to false, pixels are taken without smoothing.
     */
    public final Bitmap flipHorizontally(Bitmap bitmap) {
        //create a matrix for transformation
        Matrix matrix = new Matrix();
        //scale coordinates of x,y using a transformation matrix
        matrix.preScale(-1.0f, 1.0f);
        //scale coordinates of x,y using a transformation matrix and store in new bitmap
        Bitmap bitmapout = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // Marks the copy with density 160, DENSITY_DEFAULT, whatever the input's density was. This
        // density governs how the bitmap is scaled when drawn.
        bitmapout.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return bitmapout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 12 must match the ones passed to startActivityForResult in the erase
        // and text cases of onClick. The erase branch runs on cancel as well; the text branch
        // only when text was made.
        if (requestCode == 1 ) {
            // Rebuilt from sourceBitmap rather than from currentBitmap, so the shown copy reflects
            // sourceBitmap as it stands when the erase screen returns.
            currentBitmap = createScaledCopy();

            currentBitmap = flipHorizontally(currentBitmap);

            galleryImage.setImageBitmap(currentBitmap);
        }else if(requestCode==12 && resultCode == RESULT_OK){
            // The same steps as adding a sticker from the list, except the image is read from the
            // static TextDemoActivity.textBitmap.
            currentSticker = new StickerImageView(EditActivity.this,stickerListener);
            currentSticker.setImageBitmap(TextDemoActivity.textBitmap);
            Random rand = new Random();
            // The same positive random id rule as list stickers, so hideStickerControls and
            // onDelete also find text stickers.
            stickerId = rand.nextInt();
            if (stickerId < 0) {
                stickerId = stickerId - 2 * stickerId;
            }
            currentSticker.setId(stickerId);
            stickerViewIds.add(stickerId);
            currentSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((StickerImageView) v).setControlItemsHidden(false);
                }
            });
            mainFrame.addView(currentSticker);
        }
    }

}
