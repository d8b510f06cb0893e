/*
 * Checks the shared default ErrorClassification and how parseCodeMap turns an "items" JSON array
 * into a map from code to its subcode set.
 */
package unnamed

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ErrorClassificationTest {
    @Test
    fun getInstanceSharesDefault() {
        val instance = ErrorClassification.getInstance()
        assertSame(instance, ErrorClassification.getInstance())
        assertNull(instance.recoveryMessage)
        assertNull(instance.loginRecoveryMessage)
        assertNull(instance.otherMessage)
    }

    @Test
    fun parseCodeMapFollowsItsRules() {
        val json = JSONObject(
            """{"items": [{"code": 5, "subcodes": [1, 0, 2]}, {"code": 6}, {"code": 7, "subcodes": []},
                {"code": 8, "subcodes": [0]}, "text", {"code": 0, "subcodes": [3]}, {"code": 5, "subcodes": [4]}]}"""
        )
        // Non-objects and code 0 are skipped, a later repeat of a code replaces the earlier entry,
        // and missing or empty subcodes map to null. Zero subcodes are dropped, so [0] leaves an
        // empty set.
        assertEquals(mapOf(5 to setOf(4), 6 to null, 7 to null, 8 to emptySet<Int>()), ErrorClassification.parseCodeMap(json))
    }

    @Test
    fun parseCodeMapOfNoItemsIsNull() {
        assertNull(ErrorClassification.parseCodeMap(JSONObject("""{"items": []}""")))
        assertNull(ErrorClassification.parseCodeMap(JSONObject("""{"items": 1}""")))
    }
}
