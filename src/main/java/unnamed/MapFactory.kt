package unnamed

object MapFactory {
    /**
     * Maps each entry's code to its subcodes, null subcodes kept as null.
     */
    fun hashMapOf(vararg entries: ErrorCodeEntry): HashMap<Int, Set<Int>?> {
        val map = HashMap<Int, Set<Int>?>()
        for (entry in entries) {
            map[entry.code] = entry.subcodes
        }
        return map
    }
}
