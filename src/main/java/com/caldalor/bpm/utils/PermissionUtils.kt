/*
 * Two Android helpers: requestPermission only checks through RxPermissions whether a permission is
 * already granted and shows no prompt, while dialHotline opens the dialer prefilled with a fixed
 * number.
 */
package com.caldalor.bpm.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

object PermissionUtils {

    fun requestPermission(permission: String, activity: FragmentActivity): Boolean {
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.isGranted(permission)
    }

    fun dialHotline(context: Context) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"))
        // NEW_TASK lets this start from a non-Activity Context, such as the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
