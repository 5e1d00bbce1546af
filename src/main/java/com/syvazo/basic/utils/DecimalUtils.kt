/*
 * Formats numeric strings to one decimal place, dropping trailing zero decimals.
 */
package com.syvazo.basic.utils

object DecimalUtils {

    @JvmStatic
    fun formatNumber(input: String, format: String): String {
        return try {
            val num = input.toDouble()
            // 先截断到一位小数
            val truncatedValue = (num * 10).toLong() / 10.0
            String.format(format, truncatedValue)
        } catch (e: NumberFormatException) {
            input  // 无法解析时返回原始输入
        }
    }

    @JvmStatic
    fun normalizeDecimal(input: String, needRound: Boolean = false): String {
        // 匹配整数格式
        if (input.endsWith(".0") || input.endsWith(".00")) {
            // For example, "5.0" becomes "5" and "12.00" becomes "12".
            return input.replace(".00", "").replace(".0", "")
        }
        // 判断是否为小数
        if (!input.contains(".") && !needRound) {
            return input
        }
        // 保留一位小数
        return formatNumber(input, "%.1f")
    }
}
