package com.caldalor.bpm.ext

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.caldalor.library.utils.SystemUtils


/**
 * Always uses the short duration; only callable on AppCompatActivity.
 */
fun AppCompatActivity.toast(msg : String){
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Shows msg as a short toast from any context: SystemUtils.showShortToast under the name the
 * Kotlin screens import.
 */
fun showToast(context: Context, msg: String) {
    SystemUtils.showShortToast(context, msg)
}
