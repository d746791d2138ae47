/*
 * Finishes an activity that is identified by a binder token carried in a Handler Message, by
 * reflectively calling finishActivity on ActivityManagerNative.getDefault(). finishByToken reads a
 * non-public "token" field from the message's obj, while the other three methods treat obj itself
 * as the token. Every entry point catches any Exception and prints it, so a failed lookup leaves
 * the activity running and nothing propagates.
 */
package com.caldalor.bpm.other.cockroach.compat

import android.content.Intent
import android.os.IBinder
import android.os.Message

class ActivityKillerV21_V23 : IActivityKiller {

    /**
     * 通过反射取出消息对象中的 token，并通过ActivityManagerNative finish掉对应的Activity

     * @param m -- message
     */
    override fun finishByToken(m: Message?) {
        try {

            val obj = m!!.obj
            // getDeclaredField looks only at obj's own class, not its superclasses; a missing
            // field throws NoSuchFieldException, which is caught below.
            val f = obj.javaClass.getDeclaredField("token")
            // Required before reading a non-public field.
            f.isAccessible = true

            val token = f.get(obj) as IBinder

            finishActivityByBinder(token)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 消息的 obj 即为 Activity 的 token，通过它 finish 掉这个activity

     * @param m
     */
    override fun finishByMessage(m: Message?) {
        try {
            // A null message or a non-IBinder obj throws here and is caught below.
            val activityRecord = m!!.obj as IBinder
            finishActivityByBinder(activityRecord)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 消息的 obj 即为 Activity 的 token，通过它 finish 掉这个activity

     * @param m
     *
     */
    override fun finishByMessageC(m: Message?) {
        try {
            val activityRecord = m!!.obj as IBinder
            finishActivityByBinder(activityRecord)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 消息的 obj 即为 Activity 的 token，通过它 finish 掉这个activity

     * @param m
     */
    override fun finishByMessageD(m: Message?) {
        try {
            val activityRecord = m!!.obj as IBinder
            finishActivityByBinder(activityRecord)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通过Binder finish掉Activity

     * @param activityRecord
     */
    @Throws(Exception::class)
    private fun finishActivityByBinder(activityRecord: IBinder) {
        val ActivityManagerNativeClass = Class.forName("android.app.ActivityManagerNative")

        val getDefaultMethod = ActivityManagerNativeClass.getDeclaredMethod("getDefault")

        // getDefault is static, so it is invoked with a null receiver.
        val ActivityManagerNative = getDefaultMethod.invoke(null)


        // Looked up on the runtime class of the returned object; getDeclaredMethod ignores
        // inherited methods, and the signature must match (IBinder, int, Intent, boolean) exactly.
        val finishActivityMethod = ActivityManagerNative.javaClass.getDeclaredMethod("finishActivity", IBinder::class.java, Int::class.javaPrimitiveType, Intent::class.java, Boolean::class.javaPrimitiveType)

        // Passes result code 0, no result Intent and false.
        finishActivityMethod.invoke(ActivityManagerNative, activityRecord, 0, null, false)

    }
}
