package com.caldalor.bpm.ext

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.widget.Toast


/**
 * Always uses the short duration; only callable on AppCompatActivity.
 */
fun AppCompatActivity.toast(msg : String){
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Shows msg as a short toast from any context.
 */
fun showToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
