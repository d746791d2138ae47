/*
 * Callback through which the end picker reports each newly chosen date.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener1 {
    void onDateChanged(Date date);
}
