/*
 * Binds ImageDetailFragment's image and loading views. bind finds each view by id, failing at once
 * through findRequiredView if one is missing, and casts it into the matching field; unbind sets
 * both fields back to null.
 */
package com.caldalor.bpm.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ImageDetailFragment$$ViewBinder<T extends ImageDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.loading, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.progressBar = null;
  }
}
