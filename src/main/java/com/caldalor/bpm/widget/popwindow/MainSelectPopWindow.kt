/*
 * Shows a list of strings in a popup sized to a fraction of the screen width and reports the index
 * of the tapped row. The constructor builds everything: it sizes the window, inflates the layout,
 * fills a RecyclerView through MainSelectAdaoter with type and data, and forwards item clicks to
 * OnSelectListener. The popup does not dismiss itself when a row is selected.
 */
package com.caldalor.bpm.widget.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.app.hubert.library.ScreenUtils
import com.caldalor.bpm.R
import com.caldalor.bpm.adapter.MainSelectAdaoter

class MainSelectPopWindow(private val context: Context, private val type: Int, private val data: MutableList<String>,
                          val listener: OnSelectListener, divisor: Int): PopupWindow() {

    private lateinit var recyclerView: RecyclerView;
    init {
        // Width is the screen width split by the divisor
        setWidth(ScreenUtils.getScreenWidth(context)/divisor)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isFocusable = true
        val view = LayoutInflater.from(context).inflate(R.layout.layout_main_select, null, false)
        setContentView(view)
        recyclerView = contentView.findViewById(R.id.lv_main_select)
        recyclerView.layoutManager = LinearLayoutManager(context)
        var adaoter = MainSelectAdaoter(type, data)
        recyclerView.adapter = adaoter
        adaoter.setNewData(data)
        adaoter.notifyDataSetChanged()
        adaoter.setOnItemClickListener { adapter, view, position ->
             listener.onSelect(position)
        }
    }

    interface OnSelectListener {
        fun onSelect(position: Int)
    }
}
