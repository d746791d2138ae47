/*
 * Binds the project picker's list to its activity field and forwards each row click, by position,
 * to onItemClick. unbind nulls the field but leaves the listener on the list.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class AddCaigouSelectProActivity$$ViewBinder<T extends AddCaigouSelectProActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_select_pro, "field 'lvPro' and method 'onItemClick'");
		target.lvPro = finder.castView(view, R.id.lv_select_pro, "field 'lvPro'");
		((AdapterView<?>)view).setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(
					AdapterView<?> parent,
					View itemView,
					int position,
					long id
				) {
					target.onItemClick(position);
				}
			});
	}

	@Override
	public void unbind(T target) {
		target.lvPro = null;
	}
}
