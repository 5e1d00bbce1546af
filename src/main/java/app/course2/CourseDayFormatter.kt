package app.course2

/**
 * Titles of the days of a plan: day "3" is shown as "第3天".
 */
class CourseDayFormatter {

    fun formatDay(day: String): String {
        return "第${day}天"
    }

    companion object {
        @JvmStatic
        val instance = CourseDayFormatter()
    }
}
