package extensions

// A repeat interval in seconds: weeks of 604800, months of 2592001, years of 31536000.
fun Int.isWeeklyRepeat() = this != 0 && this % 604800 == 0

fun Int.isMonthlyRepeat() = this != 0 && this % 2592001 == 0

fun Int.isYearlyRepeat() = this != 0 && this % 31536000 == 0
