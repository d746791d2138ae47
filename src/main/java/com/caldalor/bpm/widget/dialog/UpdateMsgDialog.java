/*
 * Shows a non-cancellable, screen-sized app update prompt with release-note text, a download
 * progress bar and update buttons. The constructor builds the whole window at once, so the setters
 * below can be called right after it. The type passed at construction decides which buttons
 * appear: a single update button for type 1, otherwise the row with update and later buttons.
 * showProgressBar swaps between those buttons and the progress bar by the same rule.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.widget.NumberProgressBar;
import com.caldalor.library.utils.SystemUtils;

public class UpdateMsgDialog extends Dialog {

    @Bind(R.id.number_progress)
    NumberProgressBar numberProgressBar;
    @Bind(R.id.tv_alter_content)
    TextView tvContent;
    @Bind(R.id.btn_update_now_single)
    Button btnUpdateSingle;
    @Bind(R.id.btn_update_now)
    Button btnUpdate;
    @Bind(R.id.btn_update_later)
    Button btnNoUpdate;
    @Bind(R.id.ll_update)
    LinearLayout ll;
    @Bind(R.id.iv)
    ImageView iv;

    /**
     * Button-layout mode, kept so that showProgressBar can later restore the right buttons.
     */
    private int type;

    public UpdateMsgDialog(@NonNull Context context, int type) {
        super(context, R.style.Custom_Progress);
        this.type = type;
        initWindow(type);
    }

    private void initWindow(int type) {
        // Must come before setContentView, because window features have to be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_update_msg);
        ButterKnife.bind(this);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        getWindow().setBackgroundDrawable(dw);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        // Sizes the window to the full display, as reported for the application object.
        layoutParams.height= SystemUtils.getDisplayHeight(AppManage.getInstance());
        layoutParams.width=SystemUtils.getDisplayWidth(AppManage.getInstance());
        getWindow().setAttributes(layoutParams);
        if (type == 1) {
            ll.setVisibility(View.GONE);
            btnUpdateSingle.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
            btnUpdateSingle.setVisibility(View.GONE);
        }
        // Picks the banner image by language code; any code other than "ch" or "en" gets the third
        // drawable.
        String language = SystemUtils.getLanguageCode(AppManage.getInstance());
        if ("ch".equals(language)) {
            iv.setImageResource(R.drawable.new_ch);
        } else if ("en".equals(language)) {
            iv.setImageResource(R.drawable.new_english);
        } else {
            iv.setImageResource(R.drawable.new_fan);
        }
    }

    public void setContent(String content) {
        // Turns semicolon-separated notes into lines, so "fix;speed" becomes "fix\nspeed".
        // String.split drops trailing empties, so "a;b;" gives "a\nb", and null or empty input
        // leaves the text blank.
        String resultContent = "";
        if (!TextUtils.isEmpty(content)) {
            String[] contentList = content.split(";");
            for (int i = 0; i < contentList.length; i++) {
                if (i == contentList.length - 1) {
                    resultContent += contentList[i];
                } else {
                    resultContent += contentList[i] + "\n";
                }
            }
        }
        tvContent.setText(resultContent);
    }

    public void setUpdateListener(View.OnClickListener listener) {
        // Both update buttons share one listener, so the caller's handler works whichever type is
        // shown.
        btnUpdateSingle.setOnClickListener(listener);
        btnUpdate.setOnClickListener(listener);
    }

    public void setOnNoUpdateListener(View.OnClickListener listener) {
        btnNoUpdate.setOnClickListener(listener);
    }

    public void setProgress(int progress) {
        numberProgressBar.setProgress(progress);
    }

    public void showProgressBar(boolean show) {
        numberProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // While the bar is shown, both button groups are hidden; once it is hidden again, the type
        // rule applies.
        ll.setVisibility(!show && type != 1 ? View.VISIBLE : View.GONE);
        btnUpdateSingle.setVisibility(!show && type == 1 ? View.VISIBLE : View.GONE);
    }

}
