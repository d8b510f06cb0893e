/*
 * Holds code tables and messages for grouping errors by code and subcode. getInstance builds one
 * shared default lazily: throttle codes 2, 4, 9, 17 and 341, session codes 102, 190 and 412, each
 * with a null subcode set, and no other codes or messages. parseCodeMap turns a JSON "items" array
 * into a table of the same shape.
 */
package unnamed

import org.json.JSONObject

class ErrorClassification(
    private val otherCodes: Map<Int, Set<Int>?>?,
    private val throttleCodes: Map<Int, Set<Int>?>?,
    private val sessionCodes: Map<Int, Set<Int>?>?,
    val recoveryMessage: String?,
    val loginRecoveryMessage: String?,
    val otherMessage: String?
) {
    companion object {
        private var instance: ErrorClassification? = null

        /**
         * Locked on the companion, so concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): ErrorClassification {
            if (instance == null) {
                instance = createDefault()
            }
            return instance as ErrorClassification
        }

        /**
         * Builds a new object on every call, unlike getInstance.
         */
        fun createDefault() =
            ErrorClassification(
                otherCodes = null,
                throttleCodes = hashMapOf(
                    2 to null,
                    4 to null,
                    9 to null,
                    17 to null,
                    341 to null,
                ),
                sessionCodes = hashMapOf(
                    102 to null,
                    190 to null,
                    412 to null
                ),
                recoveryMessage = null,
                loginRecoveryMessage = null,
                otherMessage = null
            )

        // Maps each non-zero "code" to its non-zero "subcodes", or null when it has none
        fun parseCodeMap(json: JSONObject): Map<Int, Set<Int>?>? {
            val items = json.optJSONArray("items")
            // A missing, non-array or empty "items" yields null, not an empty map.
            if (items == null || items.length() == 0) {
                return null
            }
            val itemsMap: MutableMap<Int, Set<Int>?> = HashMap()
            for (i in 0 until items.length()) {
                // Entries that are not JSON objects are skipped.
                val item = items.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                // A missing or non-numeric code reads as 0 and is skipped; a repeated code
                // overwrites the earlier entry.
                if (code == 0) {
                    continue
                }
                // Stays null when "subcodes" is missing or empty, but [0] gives an empty set, not
                // null.
                var subCodeSet: MutableSet<Int>? = null
                val subcodes = item.optJSONArray("subcodes")
                if (subcodes != null) {
                    if (subcodes.length() > 0) {
                        subCodeSet = HashSet()
                        for (j in 0 until subcodes.length()) {
                            val subCode = subcodes.optInt(j)
                            if (subCode != 0) {
                                subCodeSet.add(subCode)
                            }
                        }
                    }
                }
                // {"code":190,"subcodes":[460,0]} stores 190 with the set {460}.
                itemsMap[code] = subCodeSet
            }
            return itemsMap
        }
    }
}
