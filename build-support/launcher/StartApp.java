/*
 * Runs the app's real launch path inside a Robolectric JUnit test. It starts a local StubServer
 * and points ApiRetrofit.mBaseUrl at it before any activity exists. It then resolves the launcher
 * activity through the package manager, builds it through its lifecycle, draws its window into a
 * bitmap and writes that bitmap as a PNG.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.user.icecharge.api.ApiRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (README: "Start the app"): the stand-in server on 127.0.0.1, ApiRetrofit pointed
 * at it, then the manifest's launcher activity under Robolectric as Android starts it. Prints the
 * screen that shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port comes from the -Dport system property, 40000 when unset.
        StubServer server = StubServer.start(Integer.getInteger("port", 40000));
        // The trailing slash lets relative endpoint paths follow the port.
        ApiRetrofit.mBaseUrl = "http://127.0.0.1:" + server.port() + "/";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when no launcher activity matches, and the next line would
        // then throw.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() drives create, start, resume and visible, so the views are laid out before
        // drawing.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Runs tasks queued on the main looper during startup so that their effects reach the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        // The size comes from the laid-out decor view; createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Override with -Dscreenshot; the parent directory must already exist.
        File png = new File(System.getProperty("screenshot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + ", screenshot " + png.getAbsolutePath());
        server.stop();
    }
}
