package com.game.cytk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric, Android's stand-in here, as a device would. It creates
 * the manifest's Application, starts the launcher Activity (or, with -Dscreen=<Activity class>, that
 * Activity, as an intent would; with -Dclick too, the launcher runs first and the screen opens once the clicks
 * before "[screen]", or all of them, have led on), lets the main looper run for -Dseconds of simulated time (default 10),
 * starting each Activity the app asks for, then prints the resumed Activity, any showing dialog and
 * the visible texts, and saves the screen as a PNG (-Dpng, default target/start.png).
 * The app's backend stand-in (stubs/backend/StandInServer, loopback) is started first.
 * To drive the start on: -Dconsent stores a dynamic config that asks for consent (as a previous launch
 * would have saved it); -Dgrant grants the manifest's permissions; -Dclick=<text>,<text>,... taps, in
 * order, each view showing that text (or described by it) once it is on screen, by a touch at its centre
 * ("[x]" ticks the first unticked box).
 * An Activity that is not in the build ends the run with its intent named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        if (Boolean.getBoolean("consent")) {
            app.getSharedPreferences("config1", 0).edit()
                    .putString("dynamicConfig", "{\"appIn\":{\"isPermission\":1,\"compulsion\":0}}").commit();
        }
        if (Boolean.getBoolean("grant")) {
            String[] requested = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(requested);
        }
        LinkedList<String> clicks = new LinkedList<>();
        String clickList = System.getProperty("click", "");
        if (!clickList.isEmpty()) clicks.addAll(Arrays.asList(clickList.split(",")));
        String screen = System.getProperty("screen", "");
        // With -Dscreen and -Dclick the launcher runs first, and the screen opens from the Activity
        // that the clicks before "[screen]" (all of them, without it) lead to, as the app would open it.
        boolean screenLater = !screen.isEmpty() && !clicks.isEmpty();
        if (screenLater && !clicks.contains("[screen]")) clicks.add("[screen]");
        Intent intent = screen.isEmpty() || screenLater
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, screen);
        if (intent == null) {
            System.out.println("No launcher Activity in the manifest yet: pass -Dscreen=<Activity class>");
            return;
        }
        Activity current = launch(intent);
        long steps = Long.getLong("seconds", 10) * 10, lastClick = 0, lastLaunch = 0;
        for (long i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5); // background threads run in real time
            if ("[screen]".equals(clicks.peek())) {
                // once the last click has led to another Activity (or to none within 5 s)
                if (lastLaunch > lastClick || i - lastClick >= 50) {
                    clicks.poll();
                    current.startActivity(new Intent().setClassName(app, screen));
                }
            } else if (!clicks.isEmpty() && click(current, clicks.peek())) {
                System.out.println("Tapped " + clicks.poll());
                lastClick = i;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                String name = next.getComponent().getClassName();
                try {
                    Class.forName(name);
                } catch (ClassNotFoundException e) {
                    report(current);
                    System.out.println("Started: " + name + " (not in the build yet: the start ends here)");
                    return;
                }
                current = launch(next);
                lastLaunch = i;
            }
        }
        report(current);
        if (current instanceof com.game.cytk.mvc.view.activity.WXLoginActivity) {
            System.out.println("The start ends on the sign-in screen: -Dclick=[x],微信一键登录 ticks the agreement and signs in, which opens HomeActivity");
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /**
     * Taps the first visible view (showing dialog first, then the Activity) whose text or content
     * description is [text]: a touch (down, up) at its centre, dispatched to its window, presses what
     * a finger there would press (a button under a label, a row or tab around it).
     */
    private static boolean click(Activity activity, String text) {
        Dialog dialog = dialogOf(activity);
        View window = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View target = find(window, text);
        if (target == null) return false;
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        return true;
    }

    /** The latest dialog, if it shows on [activity] (one left showing on an Activity below stays there). */
    private static Dialog dialogOf(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return null;
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ("[x]".equals(text) && view instanceof CompoundButton && !((CompoundButton) view).isChecked()) return view;
        if (view instanceof TextView && !(view instanceof CompoundButton)
                && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (text.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void report(Activity activity) throws Exception {
        System.out.println("Resumed: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        Dialog dialog = dialogOf(activity);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            collect(dialog.getWindow().getDecorView(), texts);
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("Texts: " + texts);
        File png = new File(System.getProperty("png", "target/start.png"));
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
