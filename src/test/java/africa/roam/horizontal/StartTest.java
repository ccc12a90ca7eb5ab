/*
 * Launches the app through AppRun up to MainActivity, takes the title of the first premium listing
 * from AppRun's server data, and waits until that title is among the screen's texts before
 * asserting it. The decor view is then drawn into a bitmap the size of the window and written out
 * as a PNG.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import africa.roam.horizontal.ui.activities.MainActivity;

/**
 * The app's start (README): SplashActivity through the start chain to MainActivity's landing page,
 * which shows the server's featured listings and categories. Prints what the screen shows and saves
 * a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsOnTheLandingPage() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // get() throws NoSuchElementException when no listing has is_premium true, so the server
        // data must hold at least one premium listing.
        String featured = AppRun.server().getListings().stream()
                .filter(l -> l.get("is_premium").getAsBoolean()).findFirst().get().get("title").getAsString();
        // The screen is read only once this condition holds.
        AppRun.waitUntil("featured listings", () -> AppRun.texts(root).contains(featured));

        List<String> texts = AppRun.texts(root);
        System.out.println("Screen: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");
        texts.forEach(text -> System.out.println("  " + text));
        // The message is the whole text list, so a failure shows what the screen held instead.
        assertTrue(texts.toString(), texts.contains(featured));

        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
