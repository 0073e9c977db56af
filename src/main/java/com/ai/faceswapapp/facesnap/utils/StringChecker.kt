/*
 * Null-or-empty checks for strings and null checks for boxed Float and Int, exposed to Java
 * callers as static methods through @JvmStatic.
 */
package com.ai.faceswapapp.facesnap.utils

import android.text.TextUtils

open class StringChecker {
    companion object {
        /**
         * String是否为空
         */
        @JvmStatic
        fun isEmpty(string: String?): Boolean {
            return TextUtils.isEmpty(string)
        }

        /**
         * String去空白、去空字符是否为空
         */
        @JvmStatic
        fun isTrimmedEmpty(string: String?): Boolean {
            // Null stays null through ?.trim(), so null, "" and "   " all count as empty.
            return TextUtils.isEmpty(string?.trim())
        }

        /**
         * [Float]是否为null
         */
        @JvmStatic
        fun isFloatNull(value: Float?): Boolean {
            return value == null
        }

        /**
         * [Int]是否为null
         */
        @JvmStatic
        fun isIntegerNull(value: Int?): Boolean {
            return value == null
        }
    }
}
