package com.caldalor.bpm.bean.other;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldalor.bpm.bean.BaseBean;

/**
 * One picture: its file path and content Uri. It travels between screens both as a Parcelable
 * (picker results) and inside Serializable lists (the image pager); the Uri is not Serializable,
 * so Java serialization keeps only the path and id.
 */
public class Photo extends BaseBean implements Parcelable {

    private long id;
    private String path;
    private transient Uri uri;

    public Photo(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    protected Photo(Parcel in) {
        id = in.readLong();
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
    }
}
