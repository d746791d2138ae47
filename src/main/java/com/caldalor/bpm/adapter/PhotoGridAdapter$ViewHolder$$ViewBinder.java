/*
 * Binds the three child views of a PhotoGridAdapter cell onto its ViewHolder fields by resource
 * id, and clears them again in unbind. findRequiredView fails on any id that is missing from the
 * inflated layout, naming the field in its message.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class PhotoGridAdapter$ViewHolder$$ViewBinder<T extends  PhotoGridAdapter.ViewHolder > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.pb = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.photo_progressbar, "field 'pb'"), R.id.photo_progressbar, "field 'pb'");
        target.ivDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo_delete, "field 'ivDelete'"), R.id.iv_photo_delete, "field 'ivDelete'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the cell's views.
        target.imageView = null;
        target.pb = null;
        target.ivDelete = null;
    }
}
