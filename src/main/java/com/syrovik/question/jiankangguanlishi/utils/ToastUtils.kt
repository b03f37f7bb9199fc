/*
 * Shows a short, screen-centred toast through the application context, callable either as a plain
 * function or as a String extension.
 */
package com.syrovik.question.jiankangguanlishi.utils

import android.view.Gravity
import android.widget.Toast

import com.syrovik.question.jiankangguanlishi.QuestionApplication

fun toast(msg: String) {
    Toast.makeText(
        QuestionApplication.globalContext,
        msg,
        Toast.LENGTH_SHORT
    ).apply {
        this.setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

/**
 * JvmName avoids a JVM signature clash with toast(String), since both would compile to a static
 * method taking one String.
 */
@JvmName("toastText")
fun String.toast() {
    toast(this)
}
