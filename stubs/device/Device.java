// The phone: runs the app under Robolectric (native graphics) with the stand-in server, taking typed commands
// from stdin or a file, one per line (see README "Start"). Not part of the app; it plays the device's part.
package device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's launcher screen under Robolectric inside one JUnit test, then reads commands from
 * a file or stdin, one per line, and acts on the top screen the way a user would. Screens live in
 * a stack of controllers. open pushes a screen, follow opens each started intent that names a
 * component and destroys finishing screens, and step lets the main looper run between commands.
 * Input goes to the top screen's showing dialog when there is one, else to the screen itself.
 * Views are found by app resource name or exact text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Device {
    private static final String LAUNCHER = "com.ai.faceswapapp.facesnap.WelcomeActivity";
    private static final PrintStream OUT = System.out;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static void main(String[] args) {
        System.setProperty("device.commands", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Device.class);
        result.getFailures().forEach(f -> OUT.println("device failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        int port = StandInServer.useSettings();
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The phone's decoder: every video plays, one second long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The user allows what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        OUT.println("stand-in server on 127.0.0.1:" + port);
        open(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LAUNCHER)));
        step(500);
        String file = System.getProperty("device.commands", "");
        BufferedReader in = new BufferedReader(file.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(file));
        OUT.println("ready: " + top().getClass().getName());
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            OUT.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                if (!command(w, line)) break;
            } catch (Exception e) {
                OUT.println("error: " + e);
            }
            step(300);
        }
    }

    private boolean command(String[] w, String line) throws Exception {
        switch (w[0]) {
            case "screen": screen(); break;
            case "tap": tap(line.substring(4).trim()); break;
            case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
            case "back": if (dialog() != null) dialog().onBackPressed(); else top().onBackPressed(); break;
            case "scroll": scroll(w[1]); break;
            case "wait": step((long) (Double.parseDouble(w[1]) * 1000)); break;
            case "shot": shot(w[1]); break;
            case "photo": photo(w[1]); break;
            case "start": open(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), w[1]))); break;
            case "quit": return false;
            default: OUT.println("commands: screen, tap <id|text>, type <id> <text>, scroll <id>, back, wait <s>, shot <png>, photo <file>, start <activity>, quit");
        }
        return true;
    }

    /** Lets the main looper and the app's worker threads run for ms of real time, following started and finished screens. */
    private void step(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void follow() {
        // Started intents without a component are dropped here. Android instead resolves an
        // implicit intent to a matching activity or a chooser.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) open(next);
        }
        // A phone destroys every finishing screen at once, covered or not; only the top one was resumed.
        boolean topGone = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            if (c == stack.peek()) {
                c.pause().stop();
                topGone = true;
            }
            stack.remove(c);
            c.destroy();
        }
        if (topGone && !stack.isEmpty()) stack.peek().restart().start().resume().visible();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // launchMode singleTask: the screen's running instance comes to the top, the screens above it close.
            ActivityController<? extends Activity> running = stack.stream().filter(c -> c.get().getClass() == type).findFirst().orElse(null);
            // Only launchMode singleTask is followed here. Intent flags such as
            // FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP are never read, unlike Android,
            // which acts on them.
            if (running != null && RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                if (running == stack.peek()) {
                    running.pause().newIntent(intent).resume();
                } else {
                    stack.peek().pause().stop();
                    while (stack.peek() != running) {
                        stack.peek().get().finish();
                        stack.pop().destroy();
                    }
                    running.restart().start().newIntent(intent).resume().visible();
                }
                OUT.println("brought to front " + type.getName());
                return;
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, intent).setup());
            OUT.println("opened " + type.getName());
        } catch (Exception e) {
            OUT.println("could not open " + intent.getComponent().getClassName() + ": " + e);
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen open: the app has closed");
        return stack.peek().get();
    }

    /** The top screen's showing dialog, if any. */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c == top() ? d : null;
    }

    /** The window that takes input: the top screen's dialog, else the screen. */
    private View window() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void screen() {
        OUT.println("screen: " + top().getClass().getName());
        if (dialog() != null) OUT.println("dialog: " + dialog().getClass().getName());
        print(window(), 0);
    }

    /** Shown and at least partly on screen. */
    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private void print(View v, int depth) {
        if (!visible(v)) return;
        String id = name(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            OUT.println("  ".repeat(depth) + (id == null ? "-" : id) + " " + v.getClass().getSimpleName()
                    + (text != null && text.length() > 0 ? " \"" + text.toString().replace('\n', ' ') + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private View find(View v, String key) {
        if (!visible(v)) return null;
        if (key.equals(name(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(String key) {
        View v = find(window(), key);
        if (v == null) {
            OUT.println("no visible view " + key);
            return;
        }
        // A text inside a clickable row: the tap lands on the nearest clickable parent; a text under a
        // clickable overlay (no clickable parent): on the topmost clickable view over its centre.
        View hit = v;
        while (!hit.isClickable() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        if (!hit.isClickable()) {
            Rect r = new Rect();
            v.getGlobalVisibleRect(r);
            View over = clickableAt(window(), r.centerX(), r.centerY());
            if (over != null) hit = over;
        }
        v = hit;
        OUT.println("tapped " + (name(v) == null ? v.getClass().getSimpleName() : name(v)));
        // The click arrives through performClick alone, with no touch events. On a phone a tap is
        // a touch sequence, which touch listeners and touch-driven views also see.
        v.performClick();
    }

    private static View clickableAt(View v, int x, int y) {
        Rect r = new Rect();
        if (!visible(v) || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = clickableAt(g.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return v.isClickable() ? v : null;
    }

    /** Swipes a list or scroll view up by half its height (a user's fling towards the content below). */
    private void scroll(String key) {
        View v = find(window(), key);
        if (v == null) OUT.println("no visible view " + key);
        else v.scrollBy(0, v.getHeight() / 2);
    }

    private void type(String key, String text) {
        View v = find(window(), key);
        // setText replaces the whole text at once, with no key or IME events, unlike typing on a
        // phone.
        if (v instanceof EditText) ((EditText) v).setText(text);
        else OUT.println("no text field " + key);
    }

    private void shot(String file) throws Exception {
        View root = window();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OUT.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Puts a picture into the device's gallery, where the picker finds it. */
    private void photo(String file) throws Exception {
        File src = new File(file);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File dest = new File(dir, src.getName());
        Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dest.getPath(), size);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, dest.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, dest.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, size.outMimeType);
        values.put(MediaStore.Images.Media.SIZE, dest.length());
        values.put(MediaStore.Images.Media.WIDTH, size.outWidth);
        values.put(MediaStore.Images.Media.HEIGHT, size.outHeight);
        // Orientation is always stored as 0 here, whereas Android's media scanner takes it from
        // the image's EXIF data.
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OUT.println("gallery: " + dest.getAbsolutePath() + " (" + size.outWidth + "x" + size.outHeight + ")");
    }
}
