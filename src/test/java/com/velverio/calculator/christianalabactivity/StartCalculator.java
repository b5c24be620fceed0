/*
 * Resolves each key name with getIdentifier in the app's package and clicks it, then idles the
 * main looper before reading the texts and drawing. NATIVE graphics mode is what lets draw() paint
 * real pixels into the bitmap.
 */
package com.velverio.calculator.christianalabactivity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.cl.calculator.free.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: builds MainActivity through Robolectric, clicks the views whose
 * id names -Dkeys gives (comma separated), prints the display and the history line, and writes a
 * PNG of the screen, with the dialog on top when one shows. Not a test: the README runs it with
 * mvn -B -q test -Dtest=StartCalculator -Dkeys=iv_7,iv_cheng,iv_6,iv_deng
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCalculator {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When keys is unset, split gives one empty string, which the isEmpty check skips.
        for (String key : System.getProperty("keys", "").split(",")) {
            if (!key.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(key, "id", activity.getPackageName())).performClick();
            }
        }
        // idle() runs only work due now, so delayed speech stays queued.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("display: " + ((TextView) activity.findViewById(R.id.edit_input)).getText());
        System.out.println("history: " + ((TextView) activity.findViewById(R.id.result)).getText());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centers the dialog over the already drawn screen: a 1080 px wide screen with an 800
            // px dialog shifts it 140 px right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, so the target folder must already exist.
        File png = new File("target/calculator.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
