/*
 * Renders the typed text once, in a fixed colour at 48 dp, into a bitmap sized to fit it. It
 * stores the bitmap in the static textBitmap and returns RESULT_OK.
 */
package dallatia.birdphotoeditor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dallatia.birdphotoeditor.R;

/**
 * Turns typed text into a bitmap that EditActivity adds as a sticker.
 */
public class TextDemoActivity extends AppCompatActivity implements View.OnClickListener {

    /** The drawn text, read by EditActivity when this screen returns. */
    public static Bitmap textBitmap;

    private EditText input;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        input = findViewById(R.id.text_input);
        findViewById(R.id.text_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();
        // Empty text would give a zero-width bitmap, which createBitmap rejects, so it stops here.
        if (text.isEmpty()) {
            Toast.makeText(this, "Type some text first", Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(183, 28, 28));
        paint.setTextSize(48 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text));
        // Ascent is negative, so the height spans the font from top to bottom. An ascent of -90
        // and a descent of 24 give 114 px, and drawing the baseline at y = 90 puts the top of the
        // text at 0.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
        setResult(RESULT_OK);
        finish();
    }
}
