package com.caldalor.bpm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.standin.StandInServer;
import com.caldalor.bpm.ui.activity.other.PhotoPickerActivity;
import com.caldalor.bpm.utils.SPUtil;
import com.caldalor.library.sp.MySP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its launcher starts it, under Robolectric, against the stand-in server started
 * in-process on a free loopback port: the server setting (MySP key "") points at it, and the
 * application applies it as it does at start. It follows the screens the app opens, waits for
 * network answers and timers, and reads what is on screen.
 */
public class AppDriver {

    public final StandInServer server;
    public Activity current;
    private ActivityController<? extends Activity> controller;
    /** The screens under the current one, the last on top. */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    /** The request code the current screen was opened for a result with, or -1; and those below. */
    private int requestCode = -1;
    private final Deque<Integer> belowRequestCodes = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** The bitmap frames of the screen are drawn into. */
    private Bitmap frame;
    /** RxJava tasks scheduled and not yet started by their thread. */
    private final AtomicInteger rxWaiting = new AtomicInteger();

    public AppDriver() throws IOException {
        server = new StandInServer(0).start();
        MySP.put("", server.apiUrl());
        AppManage.getInstance().applyServer();
        RxJavaPlugins.setScheduleHandler(task -> {
            AtomicBoolean begun = new AtomicBoolean();
            rxWaiting.incrementAndGet();
            return () -> {
                if (begun.compareAndSet(false, true)) {
                    rxWaiting.decrementAndGet();
                }
                task.run();
            };
        });
    }

    /** Starts the manifest's launcher activity, as after a restart, and follows the screens it opens. */
    public Activity launch() {
        ShadowToast.reset();
        closeScreens();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) {
        return open(intent, -1);
    }

    /** Opens a screen as the current one started it: for a result under requestCode, or not (-1). */
    private Activity open(Intent intent, int forResult) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (controller != null) {
            if (current.isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                controller.pause().stop();
                below.push(controller);
                belowRequestCodes.push(requestCode);
            }
        }
        controller = Robolectric.buildActivity(cls, parcelled(intent)).setup();
        current = controller.get();
        requestCode = forResult;
        return settle();
    }

    /**
     * Closes the finished current screen and returns to the one below, handing it the result
     * when it opened the screen for one.
     */
    private void returnToScreenBelow() {
        ActivityController<? extends Activity> finished = controller;
        int finishedRequestCode = requestCode;
        finished.pause();
        controller = below.pop();
        requestCode = belowRequestCodes.pop();
        current = controller.get();
        if (finishedRequestCode >= 0) {
            shadowOf(current).callOnActivityResult(finishedRequestCode, shadowOf(finished.get()).getResultCode(),
                    parcelled(shadowOf(finished.get()).getResultIntent()));
        }
        controller.restart().start().resume();
        finished.stop().destroy();
    }

    /** A copy of the intent as another process would get it (extras are not shared objects). */
    private static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Presses the back key, and returns to the screen below when the current one finishes. */
    public Activity back() {
        current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /**
     * Runs timers and answers, following each screen opened, until nothing is left to run: no
     * request at the server, no RxJava task waiting for its thread to start it, no call of the
     * app's HTTP client, none of the app's threads at work,
     * nothing due on the main thread, for 50 ms and for 2 s of the app's clock.
     */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        int quietSteps = 0;
        while (System.currentTimeMillis() < end) {
            step();
            quietSteps++;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(current).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(current).getNextStartedActivityForResult();
                    return open(next, forResult.requestCode);
                }
                return open(next);
            }
            if (current.isFinishing() && !below.isEmpty()) {
                returnToScreenBelow();
                quietSince = System.currentTimeMillis();
                quietSteps = 0;
            }
            if (server.isBusy(0) || rxWaiting.get() > 0 || callsRunning() || threadsWorking() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
                quietSteps = 0;
            } else if (System.currentTimeMillis() - quietSince > 50 && quietSteps >= 20) {
                // quiet for 50 ms, and for 2 s of the app's clock (the splash waits 1.5 s)
                break;
            }
        }
        return current;
    }

    /** Waits (running the main looper) until the condition holds; fails after 10 s. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; on screen: " + texts());
            }
            step();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Whether a thread the app started (in the main thread's group) is at work: running, and not
     * waiting in an event loop (the server's selector, a file watcher). A thread that waits for an
     * answer over the network counts as at work.
     */
    private static boolean threadsWorking() {
        Thread main = Thread.currentThread();
        Thread[] threads = new Thread[main.getThreadGroup().activeCount() + 8];
        int count = main.getThreadGroup().enumerate(threads);
        for (int i = 0; i < count; i++) {
            Thread t = threads[i];
            if (t == main || t.getState() != Thread.State.RUNNABLE) {
                continue;
            }
            StackTraceElement[] stack = t.getStackTrace();
            if (stack.length == 0 || !(stack[0].isNativeMethod() && EVENT_LOOPS.contains(stack[0].getClassName()))) {
                return true;
            }
        }
        return false;
    }

    /** Where threads that wait for events (not work) sit. */
    private static final Set<String> EVENT_LOOPS = new HashSet<>(Arrays.asList("sun.nio.ch.EPoll",
            "sun.nio.fs.LinuxWatchService"));

    /** Whether the app's HTTP client has calls under way. */
    private static boolean callsRunning() {
        try {
            Field field = HttpControl.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(HttpControl.getInstance());
            return ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A view of the dialog shown over the screen, or else of the screen. */
    public <T extends View> T view(int id) {
        Dialog dialog = dialog();
        T v = dialog != null ? dialog.<T>findViewById(id) : null;
        if (v == null) {
            v = current.findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + current.getResources().getResourceEntryName(id)
                    + " on " + current.getClass().getSimpleName());
        }
        return v;
    }

    public void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
    }

    /** Clicks a view and lets the app react: answers, timers and the screen it opens. */
    public Activity click(int id) {
        View v = view(id);
        if (!v.performClick()) {
            throw new AssertionError("nothing handles a click on "
                    + current.getResources().getResourceEntryName(id));
        }
        return settle();
    }

    /**
     * Logs in on the login screen: "log in" on the guide page, then account, area code (shown
     * for a phone number) and password, and "log in".
     */
    public Activity logIn(String account, String zone, String password) {
        click(R.id.tv_login);
        type(R.id.et_tel, account);
        ((TextView) view(R.id.tv_register_quhao)).setText(zone);
        type(R.id.et_pwd, password);
        return click(R.id.btn_login);
    }

    /**
     * From the app's start with no stored login (as after logging out), the agreement accepted at
     * an earlier start: logs in by phone with +86, or by e-mail, landing where the app routes that user.
     */
    public Activity signIn(String account, String password) {
        return signIn(account, "+86", password);
    }

    /** As {@link #signIn(String, String)}, by phone with this area code. */
    public Activity signIn(String account, String zone, String password) {
        MySP.clearUserData(app);
        launchAgreed();
        return logIn(account, zone, password);
    }

    /**
     * Starts the app for a user who accepted the agreement at an earlier start (the tests of the
     * agreement accept it on screen, {@link #acceptAgreement()}).
     */
    public Activity launchAgreed() {
        SPUtil.setFirstEnter(app, true);
        return launch();
    }

    /** Closes the service notice the main screen shows at its first start, if it shows. */
    public void closeServiceNotice() {
        Dialog notice = dialog();
        if (notice != null && notice.findViewById(R.id.tv_service_confirm) != null) {
            click(R.id.tv_service_confirm);
        }
    }

    /**
     * Accepts the user agreement on the login screen as a user must: opens both linked texts
     * (back from each), then "agree".
     */
    public void acceptAgreement() {
        TextView text = view(R.id.tv_1);
        for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(text);
            settle();
            back();
        }
        click(R.id.tv_agree);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown on the current screen (and in a dialog over it), in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The dialog shown last over the current screen, if one is showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && ofCurrent(d.getContext())) {
                return d;
            }
        }
        return null;
    }

    /** Whether the context is (or wraps) the current screen. */
    private boolean ofCurrent(Context c) {
        while (c instanceof ContextWrapper && c != current) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == current;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.toString().trim().length() > 0) {
                out.add(s.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen, and a dialog shown over it, into target/NAME.png. */
    public File screenshot(String name) throws IOException {
        Bitmap bitmap = drawing(current.getWindow().getDecorView());
        Canvas canvas = new Canvas(bitmap);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return save(bitmap, name);
    }

    /** Draws one view (a chart) into target/NAME.png. */
    public static File screenshot(View view, String name) throws IOException {
        return save(drawing(view), name);
    }

    private static File save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A picture of the view as it draws itself. */
    public static Bitmap drawing(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws a frame of the screen, as the display does: a drawer slides open and tab pages scroll
     * into place frame by frame (Robolectric draws none of its own).
     */
    public void draw() {
        View decor = current.getWindow().getDecorView();
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = drawing(decor);
        } else {
            decor.draw(new Canvas(frame));
        }
    }

    /**
     * Ends a test: runs what the screens left queued (ButterKnife's click guard re-arms itself that
     * way; it is static, so left unarmed it swallows the next test's clicks), destroys the screens
     * still open (so they unregister from the app's static EventBus and no later test's events
     * reach them), then stops the server.
     */
    public void close() {
        shadowOf(Looper.getMainLooper()).idle();
        closeScreens();
        server.stop();
        RxJavaPlugins.setScheduleHandler(null);
    }

    private void closeScreens() {
        while (controller != null) {
            controller.pause().stop().destroy();
            controller = below.poll();
        }
        belowRequestCodes.clear();
        requestCode = -1;
    }

    // ---- steps the job tests share ---------------------------------------------------------------

    /** The text of a text view of the dialog shown over the screen, or else of the screen. */
    public String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /** A string of the app's resources, in the screen's language. */
    public String string(int id) {
        return current.getString(id);
    }

    /** Taps a view whose own click may go unhandled (a radio button, a switch), and lets the app react. */
    public Activity tap(int id) {
        view(id).performClick();
        return settle();
    }

    /**
     * Taps what shows this text (trimmed) as a finger on it would: in the pop-up shown, else in the
     * dialog shown, else on the screen, the nearest view that takes taps, or else the row of the list
     * it is in. Waits for the text to show.
     */
    public Activity tap(String text) {
        return tapOn(showing(text), text);
    }

    /** Long-presses the row of a list that shows this text. */
    public Activity longPress(String text) {
        if (!row(text).performLongClick()) {
            throw new AssertionError("nothing takes a long press on \"" + text + "\"");
        }
        return settle();
    }

    /** The row (of a ListView, or item of a RecyclerView) that shows this text where a tap lands. */
    public View row(String text) {
        View child = showing(text);
        for (ViewParent parent = child.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView || parent instanceof RecyclerView) {
                return child;
            }
            child = (View) parent;
        }
        throw new AssertionError("\"" + text + "\" is in no list");
    }

    /** Picks the row of a ListView that shows this text, scrolling it into view when it is not. */
    public Activity pickRow(int listId, String text) {
        AdapterView<?> list = view(listId);
        int[] position = {-1};
        waitFor("a row \"" + text + "\"", () -> (position[0] = position(list, text)) >= 0);
        if (position[0] < list.getFirstVisiblePosition() || position[0] > list.getLastVisiblePosition()) {
            list.setSelection(position[0]);
            waitFor("row " + position[0] + " in view", () -> position[0] >= list.getFirstVisiblePosition()
                    && position[0] <= list.getLastVisiblePosition());
        }
        View row = list.getChildAt(position[0] - list.getFirstVisiblePosition());
        return tapOn(find(row, text), text);
    }

    /** Picks a row of a ListView by its position. */
    public Activity pickRow(int listId, int position) {
        AdapterView<?> list = view(listId);
        waitFor("row " + position, () -> list.getCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Taps an item of a RecyclerView by its position. */
    public Activity pickItem(int listId, int position) {
        RecyclerView list = view(listId);
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return settle();
    }

    /** A picture of one colour, as the camera or the gallery leaves one on the device. */
    public File picture(String name, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File dir = current.getExternalFilesDir(null);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Attaches pictures as a user does: the add tile, "gallery" in the chooser, and the app's photo
     * picker confirming them ticked (it lists the device's photos, which the test host has none of,
     * so it is given its answer, which goes back to the screen that opened it).
     */
    public Activity attachPhotos(int addTile, File... pictures) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(addTile);
        click(R.id.tv_select_img_gallery);
        if (!(current instanceof PhotoPickerActivity)) {
            throw new AssertionError("no photo picker but " + current.getClass().getSimpleName());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        for (File file : pictures) {
            photos.add(new Photo(file.getAbsolutePath(), Uri.fromFile(file)));
        }
        current.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picker_result", photos));
        current.finish();
        return settle();
    }

    /** Waits for the view that shows this text where a tap lands, drawing frames as the display does. */
    private View showing(String text) {
        View[] found = new View[1];
        waitFor("\"" + text + "\" on screen", () -> {
            found[0] = find(top(), text);
            if (found[0] == null) {
                draw();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Where a tap lands: the pop-up shown over the screen, else the dialog shown, else the screen. */
    private View top() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && ofCurrent(popup.getContentView().getContext())) {
            return popup.getContentView();
        }
        Dialog dialog = dialog();
        return (dialog != null ? dialog.getWindow() : current.getWindow()).getDecorView();
    }

    /** A view under root that shows the text on screen. */
    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())
                && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The position of the first row of the list that holds the text, or -1. */
    private static int position(AdapterView<?> list, String text) {
        Adapter adapter = list.getAdapter();
        int first = list.getFirstVisiblePosition();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            boolean laidOut = i >= first && i - first < list.getChildCount();
            if (holds(laidOut ? list.getChildAt(i - first) : adapter.getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view as a finger on it does: the nearest view that takes taps, or the row of its list. */
    private Activity tapOn(View v, String text) {
        for (View at = v; ; at = (View) at.getParent()) {
            if (at.isClickable() || at.hasOnClickListeners()) {
                at.performClick();
                break;
            }
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                break;
            }
            if (!(at.getParent() instanceof View)) {
                throw new AssertionError("nothing takes a tap on \"" + text + "\"");
            }
        }
        return settle();
    }

    /** Fails unless the screen (and a dialog over it) shows each of these texts. */
    public void assertShown(String... texts) {
        if (!texts().containsAll(Arrays.asList(texts))) {
            throw new AssertionError(current.getClass().getSimpleName() + " shows " + texts());
        }
    }

    /** Fails if the screen (or a dialog over it) shows this text. */
    public void assertNotShown(String text) {
        if (texts().contains(text)) {
            throw new AssertionError(current.getClass().getSimpleName() + " shows " + texts());
        }
    }
}
