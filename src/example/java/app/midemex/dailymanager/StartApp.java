/*
 * Runs under Robolectric with native graphics on a 400 by 720 dp screen. The activity goes through
 * its full start-up lifecycle, then queued main-thread work runs, and only then is the view tree
 * read and drawn. The print helper walks the window's views depth first. The saved image takes its
 * size from the decor view, so layout must already have run.
 */
package app.midemex.dailymanager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start in its host: Robolectric creates MainActivity, as Android does, with the app's
 * own classes; this prints what the screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted during start-up, so views they add or change are in place before the
        // tree is printed or drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The container's root view is the top of the window, so the walk covers the toolbar and
        // the content alike.
        print(activity.findViewById(R.id.container).getRootView(), "");
        // Bitmap.createBitmap throws on a zero width or height, so this depends on the decor view
        // having been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream fails; try-with-resources
        // closes the stream either way.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
    }

    private static void print(View view, String indent) {
        // Returning here also skips every child, so nothing under a hidden view is printed.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        // TextView subclasses such as buttons count too; views with empty text print nothing, but
        // their children are still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
