package unnamed

object MapFactory {
    /**
     * Maps each entry's code to its subcodes, null subcodes kept as null.
     */
    fun hashMapOf(vararg entries: ErrorCodeEntry): HashMap<Int, Set<Int>?> =
        entries.associateTo(HashMap()) { it.code to it.subcodes }
}
