package kotlin.jvm.internal

import java.util.Arrays

@JvmField
val EMPTY: Array<Any?> = arrayOfNulls(0)

public fun Collection<*>.toArray(): Array<Any?> {
    val size: Int = this.size
    // An empty collection always gets the shared EMPTY instance, not a new zero-length array.
    if (size == 0) return EMPTY
    val it: Iterator<*> = iterator()
    // The reported size can be stale, so an exhausted iterator also yields EMPTY.
    if (!it.hasNext()) return EMPTY
    var result: Array<Any?> = arrayOfNulls(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // array is full: done unless the collection still has elements
            if (!it.hasNext())
                return result
            // the collection grew meanwhile, enlarge by about half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!it.hasNext()) {
            // fewer elements than reported, trim to the real count
            return Arrays.copyOf(result, i)
        }
    }
}

public fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size: Int = this.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // With no elements, a null at index 0 marks the end for the caller; the rest of the
            // array is untouched.
            array[0] = null
        }
        return array
    }

    val it: Iterator<*> = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // The new array keeps the runtime component type of the passed array, so its element type
        // matches the caller's.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }

    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // array is full: done unless the collection still has elements
            if (!it.hasNext())
                return result
            // the collection grew meanwhile, enlarge by about half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!it.hasNext()) {
            if (result === array) {
                // mark the end of the elements in the caller's array
                array[i] = null
                return array
            } else {
                // fewer elements than reported, trim to the real count
                return Arrays.copyOf(result, i)
            }
        }
    }
}
