/*
 * Shows an image as a sticker's content. The public constructor makes the ImageView and hands it
 * through a private constructor, so the same instance becomes both the superclass content and the
 * image field.
 */
package dallatia.birdphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A sticker whose content is an image.
 */
public class StickerImageView extends DemoStickerView {
    private final ImageView image;

    public StickerImageView(Context context, StickerListener listener) {
        this(context, listener, new ImageView(context));
    }

    private StickerImageView(Context context, StickerListener listener, ImageView image) {
        super(context, listener, image);
        this.image = image;
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
