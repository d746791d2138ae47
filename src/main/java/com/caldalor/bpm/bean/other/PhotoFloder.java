/*
 * Groups the Photo objects found in one folder under its display name; dirPath can be set but is
 * never read here.
 */
package com.caldalor.bpm.bean.other;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * A folder of local pictures and the pictures found in it.
 */
public class PhotoFloder extends BaseBean {

    private String name;
    private String dirPath;
    private List<Photo> photoList;
    /**
     * Has no setter, so it stays false unless code outside this class changes it.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public boolean isSelected() {
        return selected;
    }
}
