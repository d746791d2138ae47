/*
 * Holds one name-and-total pair per department in the deparment list.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Payments of the year per department (account/departmentPay).
 */
public class DepartmentTJ extends BaseBean {

    private List<DataBean> deparment;

    public List<DataBean> getDeparment() {
        return deparment;
    }

    public static class DataBean extends BaseBean {

        private String name;
        /**
         * A float keeps about seven significant digits, so 12345678.9 reads back as 12345679.
         */
        private float total;

        public String getName() {
            return name;
        }

        public float getTotal() {
            return total;
        }
    }
}
