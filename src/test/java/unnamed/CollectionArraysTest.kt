/*
 * Checks the toArray contract: the array's length follows what the iterator yields, and a given
 * array is filled in place when large enough or replaced by a new one of the same element type.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionArraysTest {
    /** A collection whose size disagrees with what its iterator yields. */
    private fun reporting(size: Int, vararg items: Any?): Collection<Any?> = object : AbstractCollection<Any?>() {
        override val size = size

        override fun iterator() = items.iterator()
    }

    @Test
    fun toArrayCopiesInOrder() {
        assertArrayEquals(arrayOf("a", "b", "c"), listOf("a", "b", "c").toArray())
    }

    @Test
    fun toArrayFollowsIterator() {
        // Reported size 3 but one item, so the array has length 1; below, size 1 with four items
        // gives length 4.
        assertArrayEquals(arrayOf("a"), reporting(3, "a").toArray())
        assertArrayEquals(arrayOf("a", "b", "c", "d"), reporting(1, "a", "b", "c", "d").toArray())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun toArrayIntoGivenArray() {
        val es = arrayOf<Any?>("x", "x", "x")
        assertSame(es, listOf("a").toArray(es))
        // The slot just past the copied items is set to null; later slots keep their old values.
        assertArrayEquals(arrayOf("a", null, "x"), es)

        val grown = listOf("a", "b").toArray(arrayOfNulls<String>(1) as Array<Any?>)
        assertArrayEquals(arrayOf("a", "b"), grown)
        assertSame(String::class.java, grown.javaClass.componentType)

        val empty = arrayOf<Any?>("x")
        assertSame(empty, emptyList<Any>().toArray(empty))
        assertNull(empty[0])
    }

    @Test(expected = NullPointerException::class)
    fun toArrayIntoNullThrows() {
        listOf("a").toArray(null)
    }
}
