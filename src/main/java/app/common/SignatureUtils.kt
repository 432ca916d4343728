/*
 * Builds an uppercase, colon-separated SHA-1 fingerprint of the app's first signing certificate
 * and checks it against a stored value. getSignatureSha1 reads the package signatures from
 * PackageManager, parses the first one as an X.509 certificate, digests its encoded bytes with
 * SHA-1 and formats them through bytesToHex. checkSignature hashes that fingerprint text with
 * Md5Utils.md5 and compares the result with the app_sha1_up string resource. Each failing step
 * logs a warning and yields null, which checkSignature treats as a failed check.
 */
package app.common

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import app.log2.Logger
import app.util.Md5Utils
import com.honghai.ehr.R
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SignatureUtils {
    companion object {
        /**
         * Turns each byte into two uppercase hex digits and joins them with colons, so [0x05,
         * -100] gives "05:9C"; an empty array gives "".
         */
        fun bytesToHex(bytes: ByteArray): String {
            val buf = StringBuilder(bytes.size * 2)
            for (i in bytes.indices) {
                // Integer.toHexString sign-extends negative bytes, so -100 becomes "ffffff9c" and
                // the substring below keeps only "9c"; a single-digit result such as "5" is padded
                // to "05".
                var str = Integer.toHexString(bytes[i].toInt())
                val len: Int = str.length
                if (len == 1) {
                    str = "0$str"
                }
                if (len > 2) {
                    str = str.substring(len - 2, len)
                }
                str = str.uppercase()
                buf.append(str)
                if (i < bytes.size - 1) {
                    buf.append(':')
                }
            }
            return buf.toString()
        }

        fun getSignatureSha1(context: Context): String? {
            try {
                val packageManager = context.packageManager
                // Only the first entry of the returned signatures, index 0, is used.
                val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val signatures = packageInfo.signatures
                val cert = signatures!![0].toByteArray()
                val input: InputStream = ByteArrayInputStream(cert)
                val cf: CertificateFactory?
                cf = try {
                    CertificateFactory.getInstance("X509")
                } catch (e: Exception) {
                    Logger.warn("CertificateFactory.getInstance is error.", e)
                    return null
                }
                var c: X509Certificate? = null
                c = try {
                    cf.generateCertificate(input) as X509Certificate
                } catch (e: Exception) {
                    Logger.warn("generateCertificate is error.", e)
                    return null
                }
                // A SHA-1 digest is 20 bytes, so a successful result is 59 characters: 40 hex
                // digits plus 19 colons.
                return try {
                    val md = MessageDigest.getInstance("SHA1")
                    val publicKey = md.digest(c!!.encoded)
                    bytesToHex(publicKey)
                } catch (e: Exception) {
                    Logger.warn("byte2HexFormatted is error.", e)
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.warn("getPackageInfo is error.", e)
            }
            return null
        }

        /**
         * Returns false when no fingerprint can be read. Otherwise the check passes only when the
         * MD5 text of the fingerprint exactly equals the resource string, so the resource must
         * match both the case and the format that Md5Utils.md5 returns.
         */
        fun checkSignature(context: Context): Boolean {
            val sha1 = getSignatureSha1(context)
            if (sha1.isNullOrEmpty()) {
                return false
            }
            val string = context.resources.getString(R.string.app_sha1_up)
            val md5AppSha1 = string
            val s = Md5Utils.md5(sha1)
            return md5AppSha1 == s
        }
    }
}
