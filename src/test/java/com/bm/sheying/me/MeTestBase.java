package com.bm.sheying.me;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bm.sheying.AppTestBase;
import com.bm.sheying.host.Device;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The personal-centre tests: the user logged in on the Me tab, and a photo the gallery stand-in hands back. */
public abstract class MeTestBase extends AppTestBase {

    protected Device openMe() {
        return openLoggedIn().click("rb_me").waitFor(1000);
    }

    /** Puts a photo where the gallery and camera stand-in takes it from. */
    protected void photoInGallery() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("sheying.image.file", photo.getPath());
    }

    @After
    public void emptyGallery() {
        System.clearProperty("sheying.image.file");
    }
}
