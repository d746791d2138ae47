/*
 * Shows a drop-down list of strings under an anchor view and reports the chosen entry. The
 * constructor inflates the layout, binds lv through the binder and fills it with an ArrayAdapter.
 * It then sizes the window to full width and content height, attaches touch and item handlers, and
 * shows itself at once. Picking an entry passes its position and text to the callback, then
 * dismisses the popup.
 */
package com.caldalor.bpm.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;

import java.util.List;

public class SelectCashPopWindow extends PopupWindow {

    @Bind(R.id.lv_list_dialog)
    ListView lv;

    View contentView;
    private List<String> items;

    public interface ICashOnItemClick {
        public void onItemSelected(int position, String item);
    }


    private ICashOnItemClick itemClickListener;

    /**
     * view is the anchor for showAsDropDown; items backs both the adapter and the lookup in
     * onItemClick, so positions from the list map straight to its text.
     */
    public SelectCashPopWindow(Context context, View view, final List<String> items, final ICashOnItemClick listener) {
        super(context);
        this.items = items;
        this.itemClickListener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_list, null);
        // Binding must come before setAdapter below, because lv stays null until the binder fills
        // it.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x20000000));

        // Dismiss when the touch is released above the list area
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Touches above ll_list count as outside the list. With ll_list's top at 300px, a
                // release at y=120 dismisses, while one at y=450 does not. Returning true consumes
                // every touch on contentView.
                int height = contentView.findViewById(R.id.ll_list).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the listener and items captured from the constructor arguments.
                listener.onItemSelected(position, items.get(position));
                dismiss();
            }
        });

        showAsDropDown(view);
    }

    /**
     * Replaces the constructor's item listener. After this call, a selection neither reaches the
     * ICashOnItemClick callback nor dismisses the popup unless the new listener does so.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        lv.setOnItemClickListener(itemClickListener);
    }

}
