package attendance.model

import java.io.Serializable

/**
 * Serializable code entry: a code, the type of the code and its display name.
 */
class KqCodeEntry : Serializable {
    /**
     * All three fields are nullable and stay null until assigned.
     */
    var codeType: String? = null
    var code: String? = null
    var name: String? = null
}
