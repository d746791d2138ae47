/*
 * Holds a list of country-code entries, each with an id, a code, three name strings and an icon
 * string. getData and the string accessors replace null with an empty value, so readers get an
 * empty list or "" rather than null.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryCodeListBean extends BaseBean {


    private List<DataBean> data;

    /**
     * When data is null, a fresh empty list is returned but not stored, so items added to that
     * result are lost; call setData first to keep them.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape,
     * and adding or removing fields breaks reading older serialized forms.
     */
    public static class DataBean implements Serializable {


        private Integer id;
        private String code;
        private String en;
        private String tw;
        private String ch;
        private String icon;

        /**
         * This boxed Integer gets no null fallback, so unboxing a null id into an int throws
         * NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code == null ? "" : code;
        }

        public String getCh() {
            return ch == null ? "" : ch;
        }

        public void setCh(String ch) {
            this.ch = ch == null ? "" : ch;
        }

        public String getTw() {
            return tw == null ? "" : tw;
        }

        public void setTw(String tw) {
            this.tw = tw == null ? "" : tw;
        }

        public String getEn() {
            return en == null ? "" : en;
        }

        public void setEn(String en) {
            this.en = en == null ? "" : en;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon == null ? "" : icon;
        }
    }


}
