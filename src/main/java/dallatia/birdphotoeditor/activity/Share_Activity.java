/*
 * Displays the finished image and lets the user share it to one of several specific apps, open a
 * full-screen preview, open the saved-creations screen or return to the main screen. onCreate
 * reads the image path from a shared static field, starts ad loading, and registers this activity
 * as the click listener for every button. onClick then dispatches on the clicked view's id. The
 * send intent, which carries the image as a file-provider content URI plus promotional text, is
 * rebuilt on each click but used only by the four share cases. The interstitial loaded in onCreate
 * is shown only from the creations button, and only if it has finished loading.
 */
package dallatia.birdphotoeditor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import dallatia.birdphotoeditor.R;

import unnamed.AdEventListener;
import unnamed.FilePaths;

public class Share_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the image's file path, copied once in onCreate. Every click case reads it, so it must
     * be set before any listener fires.
     */
    public String finalImagePath;
    public ImageView whatsApp, facebook, finalImage, instagram, hike, myCreation, exit;
    public TextView imagePathText;
    /**
     * Created and loaded in onCreate. It may still be loading, or may have failed, when the
     * creations button is pressed.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Share_Activity.this, MainActivity.class));
        finish();
        BackPressHelper.onBack();
    }

    @Override
    public void onClick(View view) {
        // Runs before the switch, so the back, preview and creations clicks also resolve a content
        // URI. getUriForFile throws if the path lies outside the directories configured for that
        // provider authority.
        File imageFileToShare = new File(finalImagePath);
        // Content URI for the saved image through the app's file provider
        Uri uri = FileProvider.getUriForFile(Share_Activity.this, "dallatia.birdphotoeditor.fileprovider", imageFileToShare);
        Intent share = new Intent(Intent.ACTION_SEND);
        // The wildcard image type lets the receiving app accept any image format, with the picture
        // itself passed through EXTRA_STREAM.
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT,
                "Bird photo editor" + " Created By : " + "https://play.google.com/store/apps/details?id=com.example.photoapp");
        share.putExtra(Intent.EXTRA_STREAM, uri);

        switch (view.getId()){

            case R.id.llForMyCreation:
                startActivity(new Intent(Share_Activity.this,My_Creation.class));
                // When the ad is not loaded yet, it is skipped silently, so navigation never waits
                // for it.
                if(interstitialAd != null && interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                finish();
                break;

            case R.id.ivWhatsApp:
                try {
                    // Restricting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is not installed. The catch turns
                    // this into a toast instead of a crash. The three cases below follow the same
                    // pattern.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                }catch(Exception e){
                    Toast.makeText(Share_Activity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivFacebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                }catch(Exception e){
                    Toast.makeText(Share_Activity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivInstagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                }catch(Exception e){
                    Toast.makeText(Share_Activity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivHike:
                try {
                    share.setPackage("com.hike");
                    startActivity(share);
                }catch(Exception e){
                    Toast.makeText(Share_Activity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.back:
                Intent intent = new Intent(Share_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.ivFinalImage:
                // A translucent, title-less dialog sized to the full display acts as the preview.
                // For example, a 1080x1920 display yields a 1080x1920 window. Touching outside the
                // dialog dismisses it.
                Dialog builder = new Dialog(this, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                double height = displayMetrics.heightPixels;
                double width = displayMetrics.widthPixels;
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                builder.setContentView(R.layout.activity_full_screen_view);
                builder.getWindow().setLayout((int) (width * 1.0),
                        (int) (height * 1.0));
                builder.setCanceledOnTouchOutside(true);
                ImageView imageView = builder.findViewById(R.id.iv_image);
                // The plain path is parsed as a URI with no scheme, the same way the thumbnail is
                // loaded in onCreate.
                imageView.setImageURI(Uri.parse(finalImagePath));
                builder.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        // Fullscreen is set after the content view, so the status bar is hidden for this screen
        // only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        finalImagePath = FilePaths.imagePath;

        AdView adView = findViewById(R.id.adView);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The banner is requested only when a network is active or connecting. Offline, GONE
        // removes the banner's space from the layout instead of leaving an empty gap.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            adView.setVisibility(View.VISIBLE);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());
        } else {
            adView.setVisibility(View.GONE);
        }

        // The interstitial is requested whatever the connectivity, unlike the banner above.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdEventListener(this));
        AdRequest.Builder interstitialAdRequest = new AdRequest.Builder();
        interstitialAd.loadAd(interstitialAdRequest.build());

        myCreation = findViewById(R.id.llForMyCreation);
        // The zoom animation starts as soon as the screen is created, drawing attention to the
        // creations button.
        Animation animationFadeIn = AnimationUtils.loadAnimation(this,R.anim.zoominout1);
        myCreation.startAnimation(animationFadeIn);
        myCreation.setOnClickListener(this);

        exit =findViewById(R.id.back);
        exit.setOnClickListener(this);

        imagePathText = findViewById(R.id.tvFinalImagePath);
        imagePathText.setText(finalImagePath);

        finalImage = findViewById(R.id.ivFinalImage);
        // The tappable thumbnail opens the full-screen preview dialog through onClick.
        finalImage.setImageURI(Uri.parse(finalImagePath));
        finalImage.setOnClickListener(this);

        whatsApp = findViewById(R.id.ivWhatsApp);
        whatsApp.setOnClickListener(this);

        facebook = findViewById(R.id.ivFacebook);
        facebook.setOnClickListener(this);

        instagram = findViewById(R.id.ivInstagram);
        instagram.setOnClickListener(this);

        hike = findViewById(R.id.ivHike);
        hike.setOnClickListener(this);
    }
}
