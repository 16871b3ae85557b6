package strings

/**
 * The parts as one line of display text, separated by a bullet, as the app's other summary lines
 * are: for example "Good • 75".
 */
fun List<String>.joinToDisplayString(): String = joinToString(" \u2022 ")
