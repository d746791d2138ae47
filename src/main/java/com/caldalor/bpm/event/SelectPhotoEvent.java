/*
 * Carries a photo list and a position in it; the constructor does not check that the position
 * falls inside the list.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.other.Photo;

import java.util.List;

//选择图片的事件
public class SelectPhotoEvent extends EventMap.BaseEvent{
    public int position;
    public List<Photo> photos;

    public SelectPhotoEvent(int position, List<Photo> photos) {
        this.position = position;
        this.photos = photos;
    }
}
