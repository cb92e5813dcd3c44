/*
 * Logic-free holder for a generic value, an ImageDecoder source and a decoded Bitmap.
 */
package app.data2;

import android.graphics.Bitmap;

import android.graphics.ImageDecoder;

public final class ImageHolder<T> {
    public T bitmap;
    public ImageDecoder.Source source;
    public Bitmap value;
}
