package unnamed

/**
 * An error code with its subcodes, null when it has none.
 */
class ErrorCodeEntry(val code: Int, val subcodes: Set<Int>?)
