/*
 * Copies a collection into arrays, treating size only as a first guess; the iterator decides the
 * real count, so a collection that changes size mid-copy yields exactly the elements seen. The
 * no-argument form returns a new array, or the shared EMPTY_ARRAY when nothing is found. The other
 * form fills the caller's array when it is large enough, else allocates one of the same component
 * type.
 */
package unnamed

/**
 * Returned for every empty case, so callers can get this same instance more than once.
 */
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<out Any?> {
    val s = size
    if (s == 0) return EMPTY_ARRAY

    val itr = iterator()
    if (!itr.hasNext()) return EMPTY_ARRAY
    var elements = arrayOfNulls<Any>(s)

    var i = 0
    while (true) {
        elements[i] = itr.next()
        if (++i >= elements.size) {
            if (!itr.hasNext()) return elements
            // grow by about half, capped just below Int.MAX_VALUE
            var newCap = (i * 3) + 1 ushr 1
            if (newCap <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newCap = Int.MAX_VALUE - 2
            }
            elements = elements.copyOf(newCap)
        } else if (!itr.hasNext()) {
            // The iterator ran out before size: trim to the i elements actually read.
            return elements.copyOf(i)
        }
    }
}
fun Collection<*>.toArray(es: Array<Any?>?): Array<out Any?> {
    if (es == null) throw NullPointerException()
    val s = size
    if (s == 0) {
        if (es.isNotEmpty())
            // Only the first slot is nulled to mark the end; the rest of the caller's array is
            // left as it was.
            es[0] = null
        return es
    }
    val itr = iterator()
    if (!itr.hasNext()) {
        if (es.isNotEmpty())
            es[0] = null
        return es
    }

    var elements: Array<Any?>
    if (s <= es.size) {
        elements = es
    } else {
        // same component type as the given array
        elements = java.lang.reflect.Array.newInstance(es.javaClass.componentType, s) as Array<Any?>
    }
    var i = 0
    while (true) {
        elements[i] = itr.next()
        if (++i >= elements.size) {
            if (!itr.hasNext()) return elements

            // grow by about half, capped just below Int.MAX_VALUE
            var newCap = (i * 3) + 1 ushr 1
            if (newCap <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newCap = Int.MAX_VALUE - 2
            }
            elements = elements.copyOf(newCap)
        } else if (!itr.hasNext()) {
            if (elements === es) {
                // With es of length 5 and 3 elements, es[3] becomes null and es[4] is untouched.
                elements[i] = null
                return elements
            }
            return elements.copyOf(i)
        }
    }
}
