/*
 * Name and ID pair that derives an abbreviation from the name through ProJectIndexUtils at
 * construction, and keeps its first character as the initial used when ordering entries.
 */
package com.caldalor.bpm.bean.other;

import com.caldalor.bpm.bean.BaseBean;
import com.caldalor.bpm.utils.ProJectIndexUtils;

public class ProjectIndex extends BaseBean {


    private final String mName;

    private String id;
    private final String mAbbreviation;
    private final String mInitial;
    public ProjectIndex(String name,String id) {
        mName = name;
        this.id = id;
        mAbbreviation = ProJectIndexUtils.getAbbreviation(name);

        // substring(0, 1) needs a non-empty abbreviation; an empty one throws
        // StringIndexOutOfBoundsException.
        mInitial = mAbbreviation.substring(0, 1);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitial() {
        return mInitial;
    }

    public String getName() {
        return mName;
    }

    /**
     * Equal abbreviations give 0. If exactly one starts with "#", that one sorts after the other.
     * Otherwise only initials are compared, so abbreviations "ab" and "ac" also give 0.
     */
    public int compareTo(ProjectIndex another) {
        if (this.mAbbreviation.equals(another.mAbbreviation)) {
            return 0;
        } else {
            boolean isSelfSpecial = this.mAbbreviation.startsWith("#");
            boolean isAnotherSpecial = another.mAbbreviation.startsWith("#");

            if (isSelfSpecial ^ isAnotherSpecial) {
                return isSelfSpecial ? 1 : -1;
            } else {
                return getInitial().compareTo(another.getInitial());

            }
        }
    }

}
