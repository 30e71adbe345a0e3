/*
 * Bundles four image-loading collaborators (the Glide registry, image header parsers, a byte-array
 * pool and the Android content resolver) into one immutable holder that is passed around as a
 * unit.
 */
package image;

import android.content.ContentResolver;

import evbetra.app.speakerlouder90.services.SoundServiceState;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ImageSourceData {

    public final ArrayPool arrayPool;

    public final List<ImageHeaderParser> parsers;

    public final Registry registry;

    public final ContentResolver contentResolver;

    static {
        // created once when the class loads; the instance is not kept
        new SoundServiceState();
    }

    /**
     * The references are stored as given and are not checked for null.
     */
    public ImageSourceData(List<ImageHeaderParser> parsers, Registry registry, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.registry = registry;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
