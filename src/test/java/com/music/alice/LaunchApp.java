/*
 * main runs the single test through JUnitCore so that the Robolectric runner sets up the Android
 * environment. It prints each failure's trace and a run and failure count, then exits with 0 only
 * on success. The test resolves the launcher activity from the package manager's launch intent,
 * builds it and makes it visible, and idles three seconds of main-looper time. It then prints the
 * content view tree and the top dialog's tree, and draws both into one bitmap sized to the
 * activity's decor view.
 */
package com.music.alice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric outside surefire (the name does not end in Test): launches the
 * manifest's launcher activity, lets the main looper run so that the ads load, prints the screen
 * and any dialog on top, and writes target/screenshots/main_activity.png.
 *
 * <pre>mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.music.alice.LaunchApp -Drobolectric.usePreinstrumentedJars=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

  public static void main(String[] args) {
    Result result = new JUnitCore().run(LaunchApp.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.out.println("LaunchApp: " + result.getRunCount() + " run, " + result.getFailureCount() + " failed");
    // Robolectric's main thread is not a daemon: without System.exit the JVM would wait forever.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launchLauncherActivity() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Uses the manifest's launch intent instead of a fixed class, so a changed launcher activity
    // is picked up.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> activityClass =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // visible() attaches the window so the decor view is laid out and can be drawn.
    Activity activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    System.out.println("application = " + app.getClass().getName());
    System.out.println("launched    = " + activity.getClass().getName());
    View decor = activity.getWindow().getDecorView();
    dump(decor.findViewById(android.R.id.content), "  ");
    // createBitmap throws if the decor view's width or height is zero.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    decor.draw(canvas);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("dialog on top:");
      dump(dialog.getWindow().getDecorView(), "  ");
      // Drawn onto the same canvas at its origin, on top of the activity.
      dialog.getWindow().getDecorView().draw(canvas);
    }
    File out = new File("target/screenshots/main_activity.png");
    // Creates target/screenshots when it is absent; a directory that already exists is fine.
    out.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so the quality value of 100 has no effect here.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot " + out.getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    // Prints the class name, any TextView text in quotes and the laid-out size, indented two more
    // spaces for each tree level.
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + text + " " + v.getWidth() + "x" + v.getHeight());
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), indent + "  ");
      }
    }
  }
}
