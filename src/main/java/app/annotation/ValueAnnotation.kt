package app.annotation

/** Marks a member with the number that ValueMatchFilter picks it out by. */
annotation class ValueAnnotation(val value: Int)
