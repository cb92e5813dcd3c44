/*
 * Predicate accepting a ValueAnnotation only when its value equals the constructor's Int value.
 */
package app.permission

import app.annotation.ValueAnnotation

class ValueMatchFilter(private val items: List<*>, private val value: Int, private val list: List<*>) :
    Function1<ValueAnnotation, Boolean> {
    override fun invoke(annotation: ValueAnnotation): Boolean {
        return annotation.value == value
    }
}
