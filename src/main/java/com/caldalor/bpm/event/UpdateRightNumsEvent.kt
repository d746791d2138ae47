/*
 * Carries two read-only ints, rightNum and rightCount, as one event object.
 */
package com.caldalor.bpm.event

class UpdateRightNumsEvent constructor(val rightNum: Int, val rightCount: Int) {
}
