/*
 * Stateless helpers for gating and counting audit work over integer state codes, where 0 and 1
 * count as active and only 1 as enabled.
 */
package audit

object AuditStateUtils {
    /**
     * With checkLimit false the limit is ignored; with limit 3 and current 3, the result is false
     * only when checkLimit is true.
     */
    fun shouldAudit(isEnabled: Boolean, limit: Int, current: Int, checkLimit: Boolean): Boolean {
        return isEnabled && (!checkLimit || current < limit)
    }

    fun totalCount(serverAuditStates: Iterable<Int>, processingNow: Int): Int =
        countActiveStates(serverAuditStates) + processingNow.coerceAtLeast(0)

    /**
     * A non-positive newValue resets to 0 instead of keeping currentMax, e.g. (7, -1) gives 0 and
     * (7, 9) gives 9.
     */
    fun maxOrZero(currentMax: Int, newValue: Int): Int = if (newValue <= 0) 0 else maxOf(currentMax, newValue)

    fun countActiveStates(auditStates: Iterable<Int>): Int = auditStates.count { it == 0 || it == 1 }

    fun anyStateEnabled(auditStates: Iterable<Int>, requireEnabled: Boolean): Boolean {
        return if (requireEnabled) {
            auditStates.any { it == 1 }
        } else {
            // Without requireEnabled, any element at all counts.
            auditStates.any()
        }
    }

    // Falls back to 5 when the value is missing, not a number or not positive
    fun parseIntOrDefault(raw: String?): Int {
        val value = raw?.trim()?.toIntOrNull()
        return if (value == null || value <= 0) 5 else value
    }

    fun diffNonNegative(total: Int, completed: Int): Int = (total - completed).coerceAtLeast(0)

    fun isGreaterThan(total: Int, threshold: Int): Boolean = threshold < total
}
