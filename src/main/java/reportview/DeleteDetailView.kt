package reportview

interface DeleteDetailView {
    fun getPk(): String
    fun showResult(ok: Boolean)
}
