/*
 * Carries the photos to view as the caller's own ArrayList, and inherits BaseEvent's tag.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.other.Photo;

import java.util.ArrayList;

//查看图片的事件
public class LookUpImgEvent extends EventMap.BaseEvent{
    public ArrayList<Photo> photos;

    public LookUpImgEvent(ArrayList<Photo> photos) {
        this.photos = photos;
    }
}
