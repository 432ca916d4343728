package com.dorlevik.mobilefieldwork.ui.work.attend;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** The phone's camera, whose picture is the JPEG in a file (Robolectric's own camera takes an empty picture). */
@Implements(Camera.class)
public class PictureFileCamera extends ShadowCamera {
    /** The picture the camera takes. */
    static Path picture;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        try {
            if (jpeg != null) jpeg.onPictureTaken(Files.readAllBytes(picture), camera);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
