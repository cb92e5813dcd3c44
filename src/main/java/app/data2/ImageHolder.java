package app.data2;

import android.graphics.Bitmap;

import image.ImageSource;

/**
 * Mutable holder whose public fields stay null until assigned.
 */
public final class ImageHolder<T> {
    public T bitmap;
    public ImageSource source;
    public Bitmap value;
}
