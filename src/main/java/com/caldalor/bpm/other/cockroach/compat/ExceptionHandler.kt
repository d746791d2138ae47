/*
 * Base for crash callbacks. Each public method forwards to one callback and catches any Throwable
 * it throws, Errors included, and prints it. A faulty callback therefore never throws back into
 * its caller. Subclasses must implement three callbacks, while onHandleException defaults to doing
 * nothing.
 */
package com.caldalor.bpm.other.cockroach.compat

/**
 * 用于处理异常的回调类，各回调在调用时发生的异常都会被捕获
 */

abstract class ExceptionHandler {

    /**
     * @param thread
     * @param throwable
     */
    fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        try {
            onUncaughtException(thread, throwable)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Guarded entry point for onException.
     */
    fun handleException(e: Throwable) {
        try {
            onException(e)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    /**
     * 安全重启
     */
    fun restartSafely() {
        // Guarded entry point for onRestart.
        try {
            onRestart()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Guarded entry point for onHandleException, which is a no-op unless overridden.
     */
    fun handleExceptionSafely(e: Throwable) {
        try {
            onHandleException(e)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 未捕获异常的回调
     * @param thread    发生异常的线程
     * @param exception 异常
     */
    protected abstract fun onUncaughtException(thread: Thread, exception: Throwable)

    /**
     * 异常回调信息
     * @param e exception
     */
    protected abstract fun onException(e: Throwable)

    /**
     * 重启回调
     */
    protected abstract fun onRestart()

    /**
     * 异常回调，默认不做处理
     * @param e exception
     */
    protected open fun onHandleException(e: Throwable) {

    }
}
