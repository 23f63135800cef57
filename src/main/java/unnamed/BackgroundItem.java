/*
 * An immutable pair of drawable resource ids, both set once in the constructor.
 */
package unnamed;

/**
 * A background choice: the thumbnail shown in the list and the background it sets.
 */
public class BackgroundItem {
    public final int thumbId;
    public final int bgId;

    public BackgroundItem(int thumbId, int bgId) {
        this.thumbId = thumbId;
        this.bgId = bgId;
    }
}
