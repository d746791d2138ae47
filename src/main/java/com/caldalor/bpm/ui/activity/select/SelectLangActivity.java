/*
 * Lists the language names from R.array.langs. Tapping one saves its index as the language
 * setting, applies the locale and the server choice, then starts the main screen in a new task
 * that clears the existing one. Which main screen opens depends on whether the current user's cid
 * is among GConstant's keys.
 */
package com.caldalor.bpm.ui.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SelectClientAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.newpro.GConstant;
import com.caldalor.bpm.newpro.GerMainActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.utils.LanguageUtil;
import com.caldalor.library.sp.MySP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectLangActivity extends BaseActivity {

    @Bind(R.id.lv_lang)
    ListView lvLang;

    private List<String> langNames;
    private SelectClientAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_lang);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initLangList();
    }

    private void initLangList() {
        setupToolbar(getResources().getString(R.string.select_lang));
        langNames = new ArrayList<>();
        langNames.addAll(Arrays.asList(getResources().getStringArray(R.array.langs)));
        // The user is read once here and reused by every click.
        UserBean user = AppManage.getInstance().user;
        adapter = new SelectClientAdapter(activity, langNames);
        lvLang.setAdapter(adapter);
        lvLang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position itself is stored, e.g. tapping the second entry saves 1, and
                // this happens before the locale and server are applied.
                MySP.saveLanguageIndex(activity, position);
                LanguageUtil.applyLocale(activity);
                AppManage.getInstance().applyServer();
                Intent intent = null;
                if (GConstant.Companion.getKeys().contains(user.getCid())) {
                    intent = new Intent(activity, GerMainActivity.class);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                }
                // CLEAR_TASK only takes effect with NEW_TASK; together they remove every activity
                // in the task, including this one, so the main screen starts fresh.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
            }
        });

    }

}
