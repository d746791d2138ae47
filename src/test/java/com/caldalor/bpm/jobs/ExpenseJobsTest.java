package com.caldalor.bpm.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.ui.activity.expense.LookExpenseActivity;
import com.caldalor.bpm.ui.activity.expense.RecognizeFapiaoActivity;
import com.caldalor.bpm.ui.activity.other.LookPdfActivity;
import com.caldalor.bpm.ui.activity.other.PhotoPickerActivity;
import com.caldalor.bpm.ui.activity.reimburse.AddApplyBXActivity;
import com.caldalor.bpm.ui.activity.reimburse.BudgetRemindActivity;
import com.caldalor.bpm.ui.activity.reimburse.EditReimburseActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.select.SelectExpenseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19-28 (expenses and reimbursements), each from the app's start through its screens,
 * against the stand-in server, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ExpenseJobsTest {

    /** Zhou Ting (employee, company 1001); her department's manager Sun Hao approves. */
    private static final String EMPLOYEE = "13800000008";
    private static final String APPROVER = "13800000007";
    /** Chen Jie's agent: files on behalf of others. */
    private static final String AGENT = "13800000004";
    private static final String PASSWORD = "pass1234";

    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        app.close();
    }

    // ---- jobs --------------------------------------------------------------------------------

    @Test
    public void job19_recordExpenseWithReceiptPhoto() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        openNewExpense();
        fillExpense("320.50", "Hotel in Shenzhen");
        app.click(R.id.rl_add_expense_invoice);
        app.click(R.id.tv_select_img_gallery);
        pickPhotos(photo("receipt.jpg"));
        assertEquals(1, ((GridView) app.view(R.id.gv_receipt)).getCount());
        app.click(R.id.tv_add_expense_save);

        assertEquals(string(R.string.yibaocun), app.toast());
        assertShown("Hotels", "CNY 320.50", "Hotel in Shenzhen");
        // Opened again, the expense shows the picture stored on the image store under its key.
        tap("Hotel in Shenzhen");
        GridView receipts = app.view(R.id.gv_receipt);
        assertEquals(1, receipts.getCount());
        String key = ((String) receipts.getAdapter().getItem(0)).replaceAll("^https?://[^/]+/", "");
        assertTrue(key, app.server.log().stream().anyMatch(line -> line.startsWith("stored /yun-img-app/" + key)));
    }

    @Test
    public void job20_recognizeInvoiceUploadsThePhotoAndReportsTheAnswer() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        openNewExpense();
        app.click(R.id.rl_fapiao);
        assertTrue(app.current instanceof RecognizeFapiaoActivity);
        app.click(R.id.tv_zengzhishui);
        app.click(R.id.tv_select_img_gallery);
        pickPhotos(photo("invoice.jpg"));
        app.click(R.id.tv_recoginze);

        // The stand-in recognises no invoice: the upload is stored, the answer "not recognised"
        // is shown, and the screen stays for another picture.
        app.waitFor("the recognition answer", () -> "识别失败".equals(app.toast()));
        assertTrue(app.current instanceof RecognizeFapiaoActivity);
        assertTrue(app.server.log().stream().anyMatch(line -> line.startsWith("stored /yun-img-app/")));
    }

    @Test
    public void job21_editAndDeleteUnreimbursedExpenses() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        recordExpense("200", "Taxi two");

        tap("Taxi one");
        app.type(R.id.et_add_expense_money, "150");
        app.click(R.id.tv_add_expense_save);
        assertShown("CNY 150.00");

        longPress("Taxi two");
        tap(string(R.string.queding));
        assertEquals(string(R.string.delete_success), app.toast());
        assertNotShown("Taxi two");
        assertShown("Taxi one");
    }

    @Test
    public void job22_pickExpensesForReimbursement() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        openNewReimbursement();
        app.click(R.id.ll_add_expense);
        assertTrue(app.current instanceof SelectExpenseActivity);
        // Free lines are offered unticked.
        assertEquals(View.VISIBLE, row("Taxi one").findViewById(R.id.iv_adapter_select_expense_normal).getVisibility());
        tap("Taxi one");
        assertEquals(View.VISIBLE, row("Taxi one").findViewById(R.id.iv_adapter_select_expense_selected).getVisibility());
        // One written down from the picker comes back ticked.
        app.click(R.id.ll_add_expense_new);
        fillExpense("50", "Parking");
        app.click(R.id.tv_add_expense_save);
        assertTrue(app.current instanceof SelectExpenseActivity);
        assertEquals(View.VISIBLE, row("Parking").findViewById(R.id.iv_adapter_select_expense_selected).getVisibility());
        tap(string(R.string.queding1));

        assertTrue(app.current instanceof AddApplyBXActivity);
        assertShown("Taxi one", "Parking");
        assertEquals("CNY 150.00", ((TextView) app.view(R.id.tv_add_bx_total)).getText().toString());
    }

    @Test
    public void job23_viewExpenseReadOnly() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        openNewExpense();
        fillExpense("88", "Dinner with client");
        app.click(R.id.rl_add_expense_invoice);
        app.click(R.id.tv_select_img_gallery);
        pickPhotos(photo("dinner.jpg"));
        app.click(R.id.tv_add_expense_save);
        submitReimbursement("Client dinner", "Dinner with client");
        tap("Client dinner");

        tap("Dinner with client");
        assertTrue(app.current instanceof LookExpenseActivity);
        assertShown("Hotels", "88.00", "CNY 88.00", "Dinner with client");
        GridView receipts = app.view(R.id.gv_look_receipt);
        assertEquals(1, receipts.getCount());
        ImageView picture = receipts.getChildAt(0).findViewById(R.id.imageView);
        app.waitFor("the receipt picture from the image store",
                () -> picture.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void job24_howToUseGuide() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        openNewExpense();
        app.click(R.id.tv_how_to_use);
        assertTrue(app.current instanceof LookPdfActivity);
        assertShown(string(R.string.how_to_use));
        assertShown(string(R.string.how_to_use_record));
    }

    @Test
    public void job25_submitDailyReimbursement() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        recordExpense("200", "Taxi two");
        submitReimbursement("Client visit", "Taxi one", "Taxi two");

        assertEquals(string(R.string.subimt_success_toast), app.toast());
        assertShown("Client visit", "待审批");
        tap("Client visit");
        assertTrue(app.current instanceof ReimburseSPActivity);
        assertShown("Client visit", "CNY 300.00", "Taxi one");
        assertEquals(2, ((AdapterView<?>) app.view(R.id.lv_expense_detail)).getCount());
        // The lines left the unreimbursed list.
        app.back();
        app.click(R.id.ll_tab_write);
        pullToRefresh(R.id.refresh_write);
        assertNotShown("Taxi one");
    }

    @Test
    public void job25_saveProjectBudgetReimbursementAsDraft() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        openNewReimbursement();
        app.click(R.id.tv_add_project_budget);
        app.click(R.id.ll_add_expense);
        assertEquals(string(R.string.please_select_project), app.toast());
        app.click(R.id.tv_add_budget_reason);
        tap("Bluewater routing app");
        app.type(R.id.et_add_bx_reason, "Pilot hosting");
        app.click(R.id.ll_add_expense);
        fillExpense("900", "Cloud bill");
        app.click(R.id.tv_add_expense_project);
        tap("Cloud services");
        app.click(R.id.tv_add_expense_save);
        assertShown("Cloud bill", "Cloud services");
        app.click(R.id.tv_save_draft);

        assertEquals(string(R.string.yibaocun), app.toast());
        assertShown("Pilot hosting", "已保存");
    }

    @Test
    public void job26_editDraftThenSubmit() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        recordExpense("200", "Taxi two");
        openNewReimbursement();
        pickExpenses("Taxi one", "Taxi two");
        app.type(R.id.et_add_bx_reason, "Client visit");
        app.click(R.id.tv_save_draft);

        tap("Client visit");
        assertTrue(app.current instanceof EditReimburseActivity);
        longPress("Taxi one");
        tap(string(R.string.queding));
        assertEquals("CNY 200.00", ((TextView) app.view(R.id.tv_add_bussiness_total)).getText().toString());
        app.type(R.id.et_add_business_bx_reason, "Client visit, second day");
        app.click(R.id.tv_add_business_upload);

        assertEquals(string(R.string.subimt_success_toast), app.toast());
        assertShown("Client visit, second day", "待审批");
        // The line taken out is free again.
        app.click(R.id.ll_tab_write);
        pullToRefresh(R.id.refresh_write);
        assertShown("Taxi one");
        assertNotShown("Taxi two");
    }

    @Test
    public void job26_resubmitRejectedReimbursement() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        submitReimbursement("Client visit", "Taxi one");
        approverActs("2", "Receipt missing");

        pullToRefresh(R.id.refresh_apply);
        tap("Client visit");
        assertShown("已驳回");
        app.click(R.id.tv_reimburse_resumbit);
        assertTrue(app.current instanceof EditReimburseActivity);
        app.type(R.id.et_add_business_bx_reason, "Client visit, receipt attached");
        app.click(R.id.tv_add_business_upload);

        assertEquals(string(R.string.subimt_success_toast), app.toast());
        assertShown("Client visit, receipt attached", "待审批");
    }

    @Test
    public void job26_deleteDraft() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        openNewReimbursement();
        pickExpenses("Taxi one");
        app.type(R.id.et_add_bx_reason, "Client visit");
        app.click(R.id.tv_save_draft);

        tap("Client visit");
        app.click(R.id.tv_tool_bar_right);
        tap(string(R.string.queding));

        assertShown(string(R.string.empty_data_hint_apply));
        assertEquals(View.VISIBLE, app.view(R.id.empty_apply).getVisibility());
        app.click(R.id.ll_tab_write);
        pullToRefresh(R.id.refresh_write);
        assertShown("Taxi one");
    }

    @Test
    public void job27_viewAndRevokeReimbursement() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        submitReimbursement("Client visit", "Taxi one");
        tap("Client visit");
        assertShown("待审批", "Zhou Ting", "Client visit", "CNY 100.00");

        app.click(R.id.ll_chexiao);
        tap(string(R.string.queding));

        assertEquals(string(R.string.yichexiao), app.toast());
        assertShown("Client visit", "已保存");
    }

    @Test
    public void job28_budgetUsageOfReimbursement() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("1000", "Taxi one");
        submitReimbursement("Client visit", "Taxi one");
        tap("Client visit");
        app.click(R.id.tv_layout_budget_remind_look);

        assertTrue(app.current instanceof BudgetRemindActivity);
        // Engineering's budget of the year, 400,000, against what the department spent.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.endsWith("/ CNY 400,000.00")));
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith(string(R.string.shengyu1))));
    }

    @Test
    public void job19_foreignCurrencyExpenseKeepsItsCurrencyWhenEdited() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        openNewExpense();
        fillExpense("100", "Flight");
        app.click(R.id.tv_add_expense_currency);
        tap("USD");
        assertShown("USD", "7.2", "CNY 720.00");
        app.click(R.id.tv_add_expense_save);
        assertShown("USD 100.00", "Flight");

        tap("Flight");
        assertShown("USD", "7.2000", "CNY 720.00");
        app.type(R.id.et_add_expense_des, "Flight home");
        app.click(R.id.tv_add_expense_save);
        assertShown("USD 100.00", "Flight home");
    }

    // ---- rules the jobs rest on ----------------------------------------------------------------

    @Test
    public void expenseFormRefusesIncompleteInput() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        openNewExpense();
        app.click(R.id.tv_add_expense_save);
        assertEquals(string(R.string.amounthint), app.toast());
        app.type(R.id.et_add_expense_money, "0");
        app.click(R.id.tv_add_expense_save);
        assertEquals(string(R.string.not_zero), app.toast());
        app.type(R.id.et_add_expense_money, "12");
        app.click(R.id.tv_add_expense_save);
        assertEquals(string(R.string.feiyongleixinghint), app.toast());
        chooseCategory();
        app.click(R.id.tv_add_expense_save);
        assertEquals(string(R.string.add_pay_desc_hint), app.toast());
    }

    @Test
    public void reimbursementFormRefusesIncompleteInput() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        openNewReimbursement();
        app.click(R.id.tv_add_business_upload);
        assertEquals(string(R.string.enter_description_toast), app.toast());
        app.type(R.id.et_add_bx_reason, "Client visit");
        app.click(R.id.tv_add_business_upload);
        assertEquals(string(R.string.add_expense_toast), app.toast());
        assertTrue(app.current instanceof AddApplyBXActivity);
    }

    @Test
    public void agentMustNameTheApplicant() throws IOException {
        app.signIn(AGENT, PASSWORD);
        recordExpense("100", "Taxi one");
        openNewReimbursement();
        pickExpenses("Taxi one");
        app.type(R.id.et_add_bx_reason, "Client visit");
        app.click(R.id.tv_add_business_upload);
        assertEquals(string(R.string.shenqingren_select_toast), app.toast());
        assertTrue(app.current instanceof AddApplyBXActivity);
    }

    @Test
    public void serverRefusalIsShownAndTheFormStays() throws IOException {
        app.signIn(EMPLOYEE, PASSWORD);
        recordExpense("100", "Taxi one");
        openNewReimbursement();
        pickExpenses("Taxi one");
        app.type(R.id.et_add_bx_reason, "Client visit");
        // Meanwhile the same line goes into another reimbursement, from another device.
        Api api = new Api(EMPLOYEE);
        String infoId = api.get("expense/list?is_reimbursed=0").replaceAll("(?s).*\"info_id\":\"([^\"]+)\".*", "$1");
        api.post("reimburse/create", "status", "0", "type", "1", "description", "Elsewhere",
                "expense_info_ids", infoId, "flow_uids", "10007");
        app.click(R.id.tv_add_business_upload);

        assertEquals("An expense is already in another application", app.toast());
        assertTrue(app.current instanceof AddApplyBXActivity);
    }

    // ---- steps -------------------------------------------------------------------------------

    private void assertShown(String... texts) {
        assertTrue(app.current.getClass().getSimpleName() + " shows " + app.texts(),
                app.texts().containsAll(Arrays.asList(texts)));
    }

    private void assertNotShown(String text) {
        assertFalse(app.current.getClass().getSimpleName() + " shows " + app.texts(), app.texts().contains(text));
    }

    /** Pulls the list down to reload it. */
    private void pullToRefresh(int id) {
        SwipeRefreshLayout layout = app.view(id);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // The lists reload a moment after the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.settle();
    }

    private String string(int id) {
        return app.current.getString(id);
    }

    private void openNewExpense() {
        app.click(R.id.ll_tab_write);
        app.click(R.id.iv_write_add);
    }

    private void chooseCategory() {
        app.click(R.id.tv_add_expense_category);
        tap("Selling expenses");
        tap("Travel");
        tap("Hotels");
    }

    private void fillExpense(String amount, String description) {
        chooseCategory();
        app.type(R.id.et_add_expense_money, amount);
        app.type(R.id.et_add_expense_des, description);
    }

    private void recordExpense(String amount, String description) {
        openNewExpense();
        fillExpense(amount, description);
        app.click(R.id.tv_add_expense_save);
    }

    /** The Apply tab's "+", then "reimbursement". */
    private void openNewReimbursement() {
        app.click(R.id.ll_tab_faqi);
        app.click(R.id.iv_add_apply);
        app.click(R.id.ll_pop5);
    }

    private void pickExpenses(String... descriptions) {
        app.click(R.id.ll_add_expense);
        for (String description : descriptions) {
            tap(description);
        }
        tap(string(R.string.queding1));
    }

    /** A daily reimbursement of these lines, submitted to the department's approver. */
    private void submitReimbursement(String reason, String... descriptions) {
        openNewReimbursement();
        pickExpenses(descriptions);
        app.type(R.id.et_add_bx_reason, reason);
        app.click(R.id.tv_add_business_upload);
    }

    /** The approver acts (2 reject, 3 agree) on the reimbursement waiting for him. */
    private void approverActs(String act, String comment) throws IOException {
        Api approver = new Api(APPROVER);
        String pending = approver.get("pendingApprovalList?listStatus=1&page=1&limit=20");
        String node = pending.replaceAll("(?s).*\"flow_info_id\":\"?([0-9]+).*", "$1");
        approver.get("flow/operate?act=" + act + "&comment=" + comment.replace(' ', '+') + "&flow_info_id=" + node);
    }

    /**
     * Returns from the photo picker with these pictures ticked: the device's gallery is empty
     * here, so the picker's answer is fed to the screen that opened it.
     */
    private void pickPhotos(File... files) {
        Activity picker = app.current;
        assertTrue(picker instanceof PhotoPickerActivity);
        ArrayList<Photo> photos = new ArrayList<>();
        for (File file : files) {
            photos.add(new Photo(file.getAbsolutePath(), Uri.fromFile(file)));
        }
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picker_result", photos));
        picker.finish();
        app.settle();
    }

    private File photo(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(240, 230, 200));
        File dir = app.current.getExternalFilesDir(null);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void tap(String text) {
        View view = find(text);
        View child = view;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                app.settle();
                return;
            }
            if (parent instanceof RecyclerView) {
                child.performClick();
                app.settle();
                return;
            }
            child = (View) parent;
        }
        View clickable = view;
        while (!clickable.isClickable()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        app.settle();
    }

    private void longPress(String text) {
        row(text).performLongClick();
        app.settle();
    }

    /** The list row showing this text. */
    private View row(String text) {
        View child = find(text);
        for (ViewParent parent = child.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView || parent instanceof RecyclerView) {
                return child;
            }
            child = (View) parent;
        }
        throw new AssertionError(text + " is in no list");
    }

    /** The view showing this text, in the dialog over the screen first. */
    private View find(String text) {
        View found = app.dialog() == null ? null : find(app.dialog().getWindow().getDecorView(), text);
        if (found == null) {
            found = find(app.current.getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on " + app.current.getClass().getSimpleName() + ": " + app.texts());
        }
        return found;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A client of the stand-in logged in as a seeded user, for what happens on other devices. */
    private class Api {
        private final OkHttpClient http = new OkHttpClient();
        private String cookie = "";

        Api(String phone) throws IOException {
            get("user/login?phone=" + phone + "&nu=%2B86&password=" + PASSWORD);
        }

        String get(String path) throws IOException {
            return send(new Request.Builder().url(app.server.apiUrl() + path));
        }

        String post(String path, String... pairs) throws IOException {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.add(pairs[i], pairs[i + 1]);
            }
            return send(new Request.Builder().url(app.server.apiUrl() + path).post(form.build()));
        }

        private String send(Request.Builder request) throws IOException {
            try (okhttp3.Response response = http.newCall(request.header("Cookie", cookie).build()).execute()) {
                String set = response.header("Set-Cookie");
                if (set != null) {
                    cookie = set.split(";")[0];
                }
                String body = response.body().string();
                assertTrue(body, body.contains("\"errno\":\"0\""));
                return body;
            }
        }
    }
}
