/*
 * Collects a free-text feedback message and sends it with UserAPIService, with a live count of
 * characters left, and also offers shortcuts to dial a support number, write an email, or open
 * QuestionActivity for one of four types. feedback validates and submits the text; on success it
 * thanks the user and closes, on failure it shows the server's message and keeps the input.
 */
package com.caldalor.bpm.ui.activity.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.other.QuestionActivity;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {


    @Bind(R.id.et_feedback_msg)
    EditText etFeedback;
    @Bind(R.id.tv_feedback_hint)
    TextView tvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate and binding so the bound views exist.
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.fankui));
        // The hint's original colors are kept here so they can be restored after the text turns
        // red at the limit.
        final ColorStateList defaultHintColors = tvHint.getTextColors();
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows 200 minus the current length; for example 150 typed characters show "50",
                // and an empty field shows "200".
                tvHint.setText(String.valueOf((200 - charSequence.length())));
                // Red appears only when the length is exactly 200; any other length goes back to
                // the saved default colors.
                if(charSequence.length()==200) {
                    tvHint.setTextColor(getResources().getColor(R.color.light_red));
                } else {
                    tvHint.setTextColor(defaultHintColors);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.tv_feedback)
    void feedback() {
        // Trimmed before the check, so input of only spaces counts as empty and is not sent.
        String msg = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.feedback_content));
            return;
        }
        showProgressDialog();
        UserAPIService service = HttpControl.getInstance().createService(UserAPIService.class);

        Map<String, Object> map = new HashMap<>();
        // The value sent is re-read and trimmed again, so it matches the checked msg.
        map.put("feedtext", etFeedback.getText().toString().trim());

        BaseRequestModel mRequestModel = new BaseRequestModel(activity);
        mRequestModel.setMap(map);

        service.submitFeedback(mRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // The success payload is cast to String, so a non-String result throws a
                        // ClassCastException here.
                        String info = (String) o;
                        showSuccess(info);
                    }

                    public void showSuccess(String info) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.thanks_feed));
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });
    }

    @OnClick(R.id.tv_feedback_call)
    void call() {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"400-000-0000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.tv_feedback_email)
    void email() {
        sendEmail();
    }

    private void sendEmail() {
        // ACTION_SEND with text/plain lets any app that accepts plain text handle it, with
        // recipient, subject and body set as extras.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String[] tos = {"support@mail.example"};
        intent.putExtra(Intent.EXTRA_EMAIL, tos);
        intent.putExtra(Intent.EXTRA_SUBJECT, "github");
        intent.putExtra(Intent.EXTRA_TEXT, "coding for fun!");

        // If no app can handle the intent, startActivity throws ActivityNotFoundException, and the
        // user gets a toast instead of a crash.
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "未安装邮箱应用！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QuestionActivity receives the int extra "type"; the four rows pass 1, 2, 3 and 4 in the same
     * way.
     */
    @OnClick(R.id.rl_feedback_piliang)
    void goWeb() {

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        navigateTo(QuestionActivity.class, false, bundle);
    }

    @OnClick(R.id.rl_feedback_expense)
    void goWeb1() {

        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        navigateTo(QuestionActivity.class, false, bundle);
    }

    @OnClick(R.id.rl_feedback_daili)
    void goWeb2() {

        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        navigateTo(QuestionActivity.class, false, bundle);
    }

    @OnClick(R.id.rl_feedback_notifc)
    void goWeb3() {

        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        navigateTo(QuestionActivity.class, false, bundle);
    }

}
