package com.caldalor.bpm.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.ui.activity.other.PhotoPickerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the travel, loan and purchase job tests: screen gestures the driver lacks (list
 * rows, calendar days, plain taps), and the stand-in server as another user sees it (an approver
 * acting on a request, a read of the stored state).
 */
final class DocSteps {

    private DocSteps() {
    }

    /** Opens the "add application" chooser on the apply tab and picks its entry with this id. */
    static void openNew(AppDriver app, int entry) {
        app.click(R.id.iv_add_apply);
        app.click(entry);
    }

    /** Taps a view whose own click may be unhandled (a radio button), and lets the app react. */
    static void tap(AppDriver app, int id) {
        app.view(id).performClick();
        app.settle();
    }

    /** Taps a row of a ListView. */
    static void pickRow(AppDriver app, int listId, int position) {
        AdapterView<?> list = app.view(listId);
        app.waitFor("row " + position, () -> list.getCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        app.settle();
    }

    /** Taps the row of a ListView that shows this text. */
    static void pickRow(AppDriver app, int listId, String text) {
        AdapterView<?> list = app.view(listId);
        app.waitFor("a row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                break;
            }
        }
        app.settle();
    }

    /** Taps a row of a RecyclerView. */
    static void pickItem(AppDriver app, int listId, int position) {
        RecyclerView list = app.view(listId);
        app.waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
    }

    /** Taps the first clickable text on screen (or in the dialog) that reads exactly so. */
    static void tapText(AppDriver app, String text) {
        View root = app.dialog() != null ? app.dialog().getWindow().getDecorView() : app.current.getWindow().getDecorView();
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + app.texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle();
    }

    /**
     * Attaches a photo as a user does: the add tile, "gallery" in the chooser, and the picker's
     * answer with one picture (the picker lists the device's photos, which the test host has none
     * of, so its result is fed to the form as the system would deliver it).
     */
    static void attachPhoto(AppDriver app, int addTile) throws IOException {
        shadowOf(app.current.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity form = app.current;
        app.click(addTile);
        app.click(R.id.tv_select_img_gallery);
        assertEquals(PhotoPickerActivity.class, app.current.getClass());
        app.back();
        File file = new File(form.getCacheDir(), "receipt.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getPath(), Uri.fromFile(file)));
        shadowOf(form).receiveResult(new Intent(form, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("picker_result", photos));
        app.settle();
    }

    /** Picks a day of the shown month on the date screen (DateRangeActivity) and confirms. */
    static void pickDay(AppDriver app, int day) {
        View v = find(app.view(R.id.calendar_view), String.valueOf(day));
        v.performClick();
        app.click(R.id.tv_date_range_ok);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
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

    /** A seeded user of the stand-in server, logged in by phone (+86), calling its API. */
    static final class Api {
        private final String base;
        private String cookie = "";

        Api(AppDriver app, String phone) throws IOException {
            base = app.server.apiUrl();
            call("user/login", "phone", phone, "nu", "+86", "password", "pass1234");
        }

        /** POSTs form parameters (name, value, ...) and returns "data"; fails on an errno other than 0. */
        JsonElement call(String path, String... params) throws IOException {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Cookie", cookie);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String sid = http.getHeaderField("Set-Cookie");
            if (sid != null) {
                cookie = sid.split(";")[0];
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                in.transferTo(bytes);
            }
            JsonObject reply = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
            if (!"0".equals(reply.get("errno").getAsString())) {
                throw new AssertionError(path + ": " + reply.get("msg").getAsString());
            }
            return reply.get("data");
        }

        /**
         * Acts (2 reject with a comment, 3 approve) on the step of a request that waits for this
         * user, found in the user's queue of pending approvals by the request's type_id.
         */
        void act(String typeId, int act, String comment) throws IOException {
            call("flow/operate", "flow_info_id", step(typeId, 1), "act", String.valueOf(act), "comment", comment);
        }

        /** As finance: books a request that awaits booking, then pays it from the head office's bank account. */
        void bookAndPay(String typeId) throws IOException {
            call("flow/operate", "flow_info_id", step(typeId, 3), "act", "4", "comment", "",
                    "account_at", String.valueOf(System.currentTimeMillis() / 1000), "account_scid", "2001");
            call("flow/operate", "flow_info_id", step(typeId, 4), "act", "5", "comment", "",
                    "pay_at", String.valueOf(System.currentTimeMillis() / 1000), "pay_account_id", "8001");
        }

        /** The step of a request in one of this user's queues (1 pending, 3 to book, 4 to pay). */
        private String step(String typeId, int listStatus) throws IOException {
            for (JsonElement row : call("pendingApprovalList", "listStatus", String.valueOf(listStatus), "page", "1",
                    "limit", "50").getAsJsonObject().getAsJsonArray("list")) {
                JsonObject r = row.getAsJsonObject();
                if (typeId.equals(r.get("type_id").getAsString())) {
                    return r.get("flow_info_id").getAsString();
                }
            }
            throw new AssertionError("nothing of " + typeId + " in this user's queue " + listStatus);
        }
    }
}
