/*
 * Binds DaiSPFragment's views and click handlers for ButterKnife. bind looks up each required view
 * by resource id in the source, casts it into the matching fragment field, and for five of those
 * views attaches a listener that forwards to a fragment method. unbind nulls the same twelve
 * fields. bind has to run before any forwarded handler can fire, and both methods mirror the
 * @Bind, @OnClick and @OnItemClick annotations in the fragment.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class DaiSPFragment$$ViewBinder<T extends DaiSPFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each id that needs both a field and a listener, so the
        // listener goes on the same instance that was stored in the field.
        View view;
        // findRequiredView fails with this description when the id is missing from the layout, so
        // the message names both the field and the method bound to it.
        view = finder.findRequiredView(source, R.id.ll_quanxan, "field 'llSelectAll' and method 'selectAll'");
        target.llSelectAll = finder.castView(view, R.id.ll_quanxan, "field 'llSelectAll'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls selectAll once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        // Row clicks on the batch list pass only the position on; the fragment reads the item from
        // its batch adapter at that position.
        view = finder.findRequiredView(source, R.id.rfl_dai_sp_piliang, "field 'nlvSp' and method 'onItemClickBatch'");
        target.nlvSp = finder.castView(view, R.id.rfl_dai_sp_piliang, "field 'nlvSp'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3
            ) {
                target.onItemClickBatch(p2);
            }
        });
        // Views that have no handler are found and cast in one expression because nothing needs
        // the view afterwards.
        target.ivSelect = finder.castView(finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
        target.ivUnSelect = finder.castView(finder.findRequiredView(source, R.id.iv_unselect, "field 'ivUnSelect'"), R.id.iv_unselect, "field 'ivUnSelect'");
        view = finder.findRequiredView(source, R.id.tv_batch_sp, "field 'tvBatchSp' and method 'batchSp'");
        target.tvBatchSp = finder.castView(view, R.id.tv_batch_sp, "field 'tvBatchSp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.batchSp();
            }
        });
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'"), R.id.swipeRefreshLayout, "field 'refreshLayout'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'"), R.id.empty, "field 'emptyLayout'");
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv_daisp, "field 'rv'"), R.id.rv_daisp, "field 'rv'");
        view = finder.findRequiredView(source, R.id.tv_sp_search_byname, "field 'tvSearch' and method 'searchByName'");
        target.tvSearch = finder.castView(view, R.id.tv_sp_search_byname, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchByName();
            }
        });
        target.rlSearch = finder.castView(finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'");
        target.rlBatch = finder.castView(finder.findRequiredView(source, R.id.rl_batch, "field 'rlBatch'"), R.id.rl_batch, "field 'rlBatch'");
        view = finder.findRequiredView(source, R.id.iv_search_close, "field 'ivClose' and method 'closeSearch'");
        target.ivClose = finder.castView(view, R.id.iv_search_close, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeSearch();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order, so the fragment keeps no references
        // to views from a destroyed layout.
        target.llSelectAll = null;
        target.nlvSp = null;
        target.ivSelect = null;
        target.ivUnSelect = null;
        target.tvBatchSp = null;
        target.refreshLayout = null;
        target.emptyLayout = null;
        target.rv = null;
        target.tvSearch = null;
        target.rlSearch = null;
        target.rlBatch = null;
        target.ivClose = null;
    }
}
