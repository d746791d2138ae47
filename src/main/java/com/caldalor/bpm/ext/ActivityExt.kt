package com.caldalor.bpm.ext

import android.support.v7.app.AppCompatActivity
import android.widget.Toast


/**
 * Always uses the short duration; only callable on AppCompatActivity.
 */
fun AppCompatActivity.toast(msg : String){
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
