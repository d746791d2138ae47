/*
 * Wraps a list of ListBean entries, each pairing a name with two numeric ids parsed from text at
 * construction.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class Author extends BaseBean{

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends BaseBean{

        /**
         * This is the only constructor, so every ListBean needs both id texts. Long.parseLong
         * throws NumberFormatException on null, non-numeric or out-of-range text: "42" gives 42L,
         * but "abc" or "4.2" fails before any field is set.
         */
        public ListBean(String authorizer_name, String authorizerIdText, String uidText) {
            this.authorizer_name = authorizer_name;
            this.authorizer_id = Long.parseLong(authorizerIdText);
            this.uid = Long.parseLong(uidText);
        }

        private String authorizer_name;
        private long authorizer_id;
        private long uid;

        public String getAuthorizer_name() {
            return authorizer_name;
        }

        public void setAuthorizer_name(String authorizer_name) {
            this.authorizer_name = authorizer_name;
        }

        public long getAuthorizer_id() {
            return authorizer_id;
        }

        public void setAuthorizer_id(long authorizer_id) {
            this.authorizer_id = authorizer_id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }

}
