/*
 * Binds the department picker's list to its activity field and routes each item click, by
 * position, to onItemClickLV. unbind clears only that field and leaves the click listener on the
 * list.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class AddCaiGouSelectDepartActivity$$ViewBinder<T extends AddCaiGouSelectDepartActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_select_depart, "field 'lvDepart' and method 'onItemClickLV'");
		target.lvDepart = finder.castView(view, R.id.lv_select_depart, "field 'lvDepart'");
		((AdapterView<?>)view).setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(
					AdapterView<?> parent,
					View itemView,
					int position,
					long id
				) {
					target.onItemClickLV(position);
				}
			});
	}

	@Override
	public void unbind(T target) {
		target.lvDepart = null;
	}
}
