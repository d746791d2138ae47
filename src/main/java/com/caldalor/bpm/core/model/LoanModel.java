/*
 * Creates, updates and reads loans through LoanAPI. createLoan and updateLoan copy a
 * CreateLoanBean's fields into a request map, adding authorizer, pid, lid and picture fields only
 * when present. Both pass the map through BaseRequestModel, report to the same
 * OnCreateLoanListener and ignore the String the server returns. getLoanDetail sends just lid and
 * returns the Loan through OnGetLoanDetailLitener. Each call builds its own map and service, so
 * calls share no state.
 */
package com.caldalor.bpm.core.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.Loan;
import com.caldalor.bpm.bean.other.apibean.CreateLoanBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.LoanAPI;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class LoanModel extends BaseModel {


    /**
     * 网络数据回调的接口
     */
    public interface OnCreateLoanListener {

        /**
         * Called for a successful create and also for a successful update; it carries no data.
         */
        void onLoanCreated();

        void onCreateLoanFailed(String errorMsg);

    }


    public void createLoan(CreateLoanBean bean, final OnCreateLoanListener listener) {
        Map<String, Object> params = new HashMap<>();
        // amount, currency, the two dates, detail, flow_uids and account_scid go in as the getters
        // return them. status and exchange_rate are turned into strings by appending "".
        params.put("amount", bean.getAmount());
        params.put("status", bean.getStatus() + "");
        params.put("currency", bean.getCurrency());
        params.put("loan_at", bean.getLoan_at());
        params.put("expect_repay_at", bean.getExpect_repay_at());
        params.put("detail", bean.getDetail());
        params.put("flow_uids", bean.getFlow_uids());
        params.put("account_scid", bean.getAccount_scid());
        params.put("exchange_rate", bean.getExchange_rate() + "");
        // With an Author set, its name, id and uid are all sent, with id and uid as strings (id 5
        // gives "5"). Without an Author, none of the three keys appears.
        if (bean.getAuthor() != null) {
            params.put("authorizer_name", bean.getAuthor().getAuthorizer_name());
            params.put("authorizer_id", bean.getAuthor().getAuthorizer_id() + "");
            params.put("uid", bean.getAuthor().getUid()+"");
        }
        if (!TextUtils.isEmpty(bean.getPid())) {
            params.put("pid", bean.getPid());
        }
        // Pictures are sent as one Gson JSON string, and only when the list has at least one
        // entry; a null or empty list adds no "pics" key.
        if (bean.getPics() != null && bean.getPics().size() > 0) {
            Gson gson = new Gson();
            params.put("pics", gson.toJson(bean.getPics()));
        }
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        LoanAPI apiService = HttpControl.getInstance().createService(LoanAPI.class);
        apiService.createLoan(model.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String s) {
                        // The returned string s is passed along, but deliverResult drops it.
                        deliverResult(s);
                    }

                    public void deliverResult(String result){
                        listener.onLoanCreated();
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onCreateLoanFailed(msg);
                    }
                });
    }

    /**
     * Builds the same fields as createLoan, in a different order, plus lid when it is non-empty.
     * It then posts to updateLoan and reports through the same listener methods as a create.
     */
    public void updateLoan(CreateLoanBean bean, final OnCreateLoanListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", bean.getAmount());
        params.put("status", bean.getStatus() + "");
        params.put("currency", bean.getCurrency());
        params.put("loan_at", bean.getLoan_at());
        params.put("expect_repay_at", bean.getExpect_repay_at());
        params.put("detail", bean.getDetail());
        params.put("flow_uids", bean.getFlow_uids());
        params.put("exchange_rate", bean.getExchange_rate()+"");
        params.put("account_scid", bean.getAccount_scid());
        // Stores the raw picture list first; the JSON put further down uses the same key.
        if (bean.getPics() != null && bean.getPics().size() > 0) {
            params.put("pics", bean.getPics());
        }
        // lid appears only in update requests; an empty or null lid leaves it out.
        if (!TextUtils.isEmpty(bean.getLid())) {
            params.put("lid", bean.getLid());
        }
        if (bean.getAuthor() != null) {
            params.put("authorizer_name", bean.getAuthor().getAuthorizer_name());
            params.put("authorizer_id", bean.getAuthor().getAuthorizer_id() + "");
            params.put("uid", bean.getAuthor().getUid()+"");
        }
        if (!TextUtils.isEmpty(bean.getPid())) {
            params.put("pid", bean.getPid());
        }
        // Overwrites the raw list with its Gson JSON text, since HashMap.put replaces the value
        // for an existing key. The request therefore carries the JSON form, just as in createLoan.
        if (bean.getPics() != null && bean.getPics().size() > 0) {
            Gson gson = new Gson();
            params.put("pics", gson.toJson(bean.getPics()));
        }
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        LoanAPI apiService = HttpControl.getInstance().createService(LoanAPI.class);
        apiService.updateLoan(model.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String s) {
                        deliverResult(s);
                    }

                    public void deliverResult(String result){
                        listener.onLoanCreated();
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onCreateLoanFailed(msg);
                    }
                });
    }


    /**
     * 网络数据回调的接口
     */
    public interface OnGetLoanDetailLitener {

        void onLoanLoaded(Loan loan);

        void onLoanFailed(String errorMsg);

    }

    /**
     * Sends only lid plus the BaseRequestModel fields and forwards the Loan unchanged.
     */
    public void getLoanDetail(String lid, final OnGetLoanDetailLitener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("lid", lid);
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        LoanAPI apiService = HttpControl.getInstance().createService(LoanAPI.class);
        apiService.getLoan(model.getMap())
                .compose(TransformUtils.<Loan>applySchedulers())
                .subscribe(new HttpResultSubscriber<Loan>() {
                    @Override
                    public void onSuc(Loan loan) {
                        deliverLoan(loan);
                    }

                    public void deliverLoan(Loan loan){
                        listener.onLoanLoaded(loan);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onLoanFailed(msg);
                    }
                });
    }

}
