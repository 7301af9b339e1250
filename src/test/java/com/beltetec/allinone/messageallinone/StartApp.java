/*
 * Builds MainActivity from a launcher intent through Robolectric's full lifecycle and lets pending
 * main-thread work run. It then draws the decor view into an ARGB bitmap with native graphics and
 * writes it out as PNG.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README: mvn test -Dtest=StartApp): launches MainActivity as the launcher does, draws
 * its window into target/screen.png and prints the path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.beltetec.allinone.messageallinone", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs callbacks posted during setup, such as the ad slot's load failure, so the
        // screenshot shows the screen after they have run.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // Sized from the decor view, which setup has measured and laid out; createBitmap throws if
        // either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }
}
