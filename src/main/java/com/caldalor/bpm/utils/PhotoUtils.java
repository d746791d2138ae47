/*
 * Reads the device's image store through the media content provider. getAllPhotoFolders groups
 * JPEG and PNG images by parent directory and also adds each one to an extra all-images folder.
 * getImageUriFromPath looks up the content URI of one file by its path.
 */
package com.caldalor.bpm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.bean.other.PhotoFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoUtils {


    /**
     * 获取所有文件夹的信息
     */
    public static Map<String, PhotoFloder> getAllPhotoFolders(Context context) {
        // Keys are absolute directory paths plus the fixed 所有图片 key for the aggregate folder; an
        // absolute path starts with a separator, so it cannot collide with that key.
        Map<String, PhotoFloder> map = new HashMap<>();
        PhotoFloder photoFloder = new PhotoFloder();
        photoFloder.setName("所有图片");
        photoFloder.setDirPath("所有图片");
        photoFloder.setPhotoList(new ArrayList<Photo>());
        //扫描所有图片
        map.put("所有图片", photoFloder);
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        //只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // Rows arrive newest-modified first, so each folder's list and the aggregate list keep
        // that order.
        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            // The content URI is the collection URI with the row's _ID appended, so _ID 42 gives
            // .../images/media/42.
            Uri uri = Uri.withAppendedPath(mImageUri, mCursor.getInt(mCursor
                    .getColumnIndex(MediaStore.Images.Media._ID)) + "");
            //获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            // An image whose path has no parent directory is skipped entirely, including from the
            // aggregate folder.
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            if (map.containsKey(dirPath)) {
                Photo photo = new Photo(path, uri);
                map.get(dirPath).getPhotoList().add(photo);
                map.get("所有图片").getPhotoList().add(photo);
                continue;
            } else {
                PhotoFloder mPhotoFloder = new PhotoFloder();
                List<Photo> list = new ArrayList<>();
                Photo photo = new Photo(path, uri);
                list.add(photo);
                mPhotoFloder.setPhotoList(list);
                mPhotoFloder.setDirPath(dirPath);
                // The folder name is the last path segment, so /storage/emulated/0/DCIM/Camera is
                // named Camera.
                mPhotoFloder.setName(dirPath.substring(dirPath.lastIndexOf(File.separator)+1,
                        dirPath.length()));
                map.put(dirPath, mPhotoFloder);
                map.get("所有图片").getPhotoList().add(photo);
            }
        }
        mCursor.close();
        return map;
    }

    //根据文件路径戳转化为uri
    public static Uri getImageUriFromPath(String filePath,Context context) {
        Uri imgUri = null;
        // A null path returns null without querying.
        if (filePath != null) {
            // The path is URL-decoded first, so %20 becomes a space, before it is matched exactly
            // against the DATA column.
            String path = Uri.decode(filePath);
            ContentResolver cr = context.getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(").append(MediaStore.Images.ImageColumns.DATA)
                    .append("=").append("?").append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.ImageColumns._ID },
                    buff.toString(), new String[] { path }, null);
            int index = 0;
            // index first holds the _ID column position and is then overwritten with the row's id;
            // with several matches the last row's id wins.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                // set _id value
                index = cur.getInt(index);
            }
            Uri uri_temp = Uri
                    .parse("content://media/external/images/media/" + index);
            // The URI is returned only when at least one row matched; otherwise the result stays
            // null.
            if (cur.getCount() > 0) {
                imgUri = uri_temp;
            }
            cur.close();
        }

        return imgUri;
    }
}
