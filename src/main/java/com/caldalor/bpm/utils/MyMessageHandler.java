/*
 * Handles a tap on a pushed notification by opening the detail screen for the record it names. The
 * handler first lets the base class launch the app, then reads the message's extra map. It packs
 * the shared ids and flags into one Bundle and picks the activity and a tab_type from type, status
 * and, for purchases, msg_type.
 */
package com.caldalor.bpm.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.ui.activity.caigou.CaiGouFaQiDetailActivity;
import com.caldalor.bpm.ui.activity.caigou.CaiGouSPDetailActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class MyMessageHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        Map<String, String> extras = msg.extra;
        Intent intent = new Intent();
        // type, status and msg_type are all parsed up front, so every message must carry them as
        // integer strings; a missing or non-numeric value makes Integer.parseInt throw before any
        // screen opens.
        int type = Integer.parseInt(extras.get("type"));
        String type_id = extras.get("type_id");
        int status = Integer.parseInt(extras.get("status"));
        String flow_info_id = extras.get("flow_info_id");
        String purchase_type_id = extras.get("purchase_type_id");
        int msg_type = Integer.parseInt(extras.get("msg_type"));
        Bundle bundle = new Bundle();
        bundle.putString("flow_info_id", flow_info_id);
        bundle.putString("id", type_id);
        // Every target screen receives flow_info_id, the record id under the key id, isMsg set to
        // true and the raw status as list_status.
        bundle.putBoolean("isMsg", true);
        bundle.putInt("list_status", status);
        // A type outside 0 to 3 matches no case, leaving the intent with no target class and no
        // extras.
        switch (type) {
            // Travel uses tab_type 2 when status is 1, while the other three types use 4; any
            // other status gives 1.
            case 0:
                //跳转到差旅订单
                if (status == 1) {
                    bundle.putInt("tab_type", 2);
                } else {
                    bundle.putInt("tab_type", 1);
                }
                intent.putExtras(bundle);
                intent.setClass(AppManage.getInstance(), TravelDetailActivity.class);
                break;
            case 1:
                //跳转到报销订单
                if (status == 1) {
                    bundle.putInt("tab_type", 4);
                } else {
                    bundle.putInt("tab_type", 1);
                }
                intent.putExtras(bundle);
                intent.setClass(AppManage.getInstance(), ReimburseSPActivity.class);
                break;
            case 2:
                //跳转到采购订单
                if (status == 1) {
                    bundle.putInt("tab_type", 4);
                } else {
                    bundle.putInt("tab_type", 1);
                }
                bundle.putString("purchase_type_id", purchase_type_id);
                intent.putExtras(bundle);
                // Only status 1 with msg_type 0 opens CaiGouSPDetailActivity; status 1 with
                // msg_type 2, for example, or any other status opens CaiGouFaQiDetailActivity.
                if (status == 1) {
                    if (msg_type == 0) {
                        intent.setClass(AppManage.getInstance(), CaiGouSPDetailActivity.class);
                    } else {
                        intent.setClass(AppManage.getInstance(), CaiGouFaQiDetailActivity.class);
                    }
                } else {
                    intent.setClass(AppManage.getInstance(), CaiGouFaQiDetailActivity.class);
                }
                break;
            case 3:
                //跳转到借款订单
                if (status == 1) {
                    bundle.putInt("tab_type", 4);
                } else {
                    bundle.putInt("tab_type", 1);
                }
                intent.putExtras(bundle);
                intent.setClass(AppManage.getInstance(), LoanDetailActivity.class);
                break;
        }
        // The activity is started from AppManage rather than from the context passed in, so it
        // needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManage.getInstance().startActivity(intent);
    }
}
