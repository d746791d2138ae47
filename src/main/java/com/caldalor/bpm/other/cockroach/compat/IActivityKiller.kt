/*
 * Four entry points that finish an activity from a Handler Message, implemented by
 * ActivityKillerV21_V23.
 */
package com.caldalor.bpm.other.cockroach.compat

import android.os.Message

/**
 * @see ActivityKillerV21_V23
 */
interface IActivityKiller {

    fun finishByToken(m: Message?)

    fun finishByMessage(m: Message?)

    fun finishByMessageC(m: Message?)

    fun finishByMessageD(m: Message?)
}
