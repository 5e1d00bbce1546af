package com.syvazo.basic.utils

import java.math.BigDecimal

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
            return input.replace(".00", "").replace(".0", "")
        }
        // 判断是否为小数
        if (!input.contains(".") && !needRound) {
            // Integers like "12" pass through unchanged unless needRound is set.
            return input
        }
        // 保留一位小数
        return formatNumber(input, "%.1f")
    }

    /**
     * A price for display without trailing zeros: "19.00" gives "19", "19.90" gives "19.9".
     * Null stays null, and text that is no number comes back unchanged.
     */
    @JvmStatic
    fun formatPrice(price: String?): String? {
        if (price == null) return null
        return try {
            BigDecimal(price.trim()).stripTrailingZeros().toPlainString()
        } catch (e: NumberFormatException) {
            price
        }
    }
}
