/*
 * Shows a screen that inflates activity_look_pdf and sets the toolbar title from the how_to_use
 * string.
 */
package com.caldalor.bpm.ui.activity.other

import android.os.Bundle
import com.caldalor.bpm.R
import com.caldalor.bpm.base.BaseActivity

class LookPdfActivity :BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_pdf)
        setupToolbar(getString(R.string.how_to_use))
    }
}
