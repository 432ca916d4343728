/*
 * Encrypts a log file on disk with a fixed RSA public key by handing a length-capped stream of it
 * to LogExporter.encrypt. The file length is read once and becomes the declared plaintext length,
 * and LimitedInputStream stops at that length, so bytes appended later are ignored while a file
 * that shrinks fails as truncated. parsePublicKey turns PEM text into the PublicKey this class is
 * built with, using its own Base64 decoder.
 */
package app.export

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

class LogFileEncryptor(
    private val publicKey: PublicKey,
    private val beforeEncrypt: () -> Unit = { }
) {

    fun encryptFile(
        source: File,
        logDate: String,
        target: OutputStream,
        checkCancelled: () -> Unit = { }
    ) {
        require(source.isFile) { "所选日志文件已不存在" }
        val length = source.length()
        // Empty files are rejected here even though LogExporter.encrypt accepts a zero length.
        require(length > 0L) { "所选日志文件为空" }
        // Runs after the checks and before the file is opened, once per encryption.
        beforeEncrypt()
        // The input is closed when done, while target stays open for the caller.
        FileInputStream(source).use { input ->
            LogExporter.encrypt(
                source = LimitedInputStream(input, length),
                plaintextLength = length,
                logDate = logDate,
                publicKey = publicKey,
                target = target,
                checkCancelled = checkCancelled
            )
        }
    }

    // FileInputStream 在长度锁定后追加内容时仍可继续读取；该包装将读取范围严格限制为导出瞬间快照。
    class LimitedInputStream(
        input: InputStream,
        private var remaining: Long
    ) : FilterInputStream(input) {
        override fun read(): Int {
            // Reports end of stream once the snapshot length is used up, even if the file holds
            // more.
            if (remaining <= 0L) return -1
            val value = super.read()
            if (value >= 0) remaining--
            return value
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (remaining <= 0L) return -1
            // The request is shrunk to what is left; with 10 bytes remaining, a 4096-byte read
            // asks the file for only 10.
            val count = super.read(buffer, offset, minOf(length.toLong(), remaining).toInt())
            if (count > 0) remaining -= count
            return count
        }
    }

    companion object {
        fun parsePublicKey(pem: String): PublicKey {
            // Drops the armor lines, meaning any line starting with five dashes, and joins the
            // rest into one Base64 string.
            val base64 = pem.lineSequence()
                .filterNot { it.startsWith("-----") }
                .joinToString(separator = "")
            val encoded = Base64Decoder.decode(base64)
            // The decoded bytes are read as an X.509 SubjectPublicKeyInfo for an RSA key.
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(encoded))
        }

        object Base64Decoder {
            fun decode(value: String): ByteArray {
                val normalized = value.filterNot { it.isWhitespace() }
                // Padding is required, so input must come in whole 4-character groups.
                require(normalized.length % 4 == 0) { "Base64 长度无效" }
                val output = ByteArrayOutputStream(normalized.length / 4 * 3)
                for (index in normalized.indices step 4) {
                    val first = decodeSymbol(normalized[index])
                    val second = decodeSymbol(normalized[index + 1])
                    // '=' in the third or fourth place marks padding and suppresses the matching
                    // output byte; "/w==" decodes to the single byte 0xFF.
                    val third = if (normalized[index + 2] == '=') -1 else decodeSymbol(normalized[index + 2])
                    val fourth = if (normalized[index + 3] == '=') -1 else decodeSymbol(normalized[index + 3])
                    // OutputStream.write keeps only the low 8 bits, so the high bits of first shl
                    // 2 are dropped.
                    output.write((first shl 2) or (second ushr 4))
                    if (third >= 0) output.write(((second and 0x0f) shl 4) or (third ushr 2))
                    if (fourth >= 0) output.write(((third and 0x03) shl 6) or fourth)
                }
                return output.toByteArray()
            }

            fun decodeSymbol(value: Char): Int {
                // Any character outside the alphabet, including '=' in the first two positions,
                // fails with IllegalArgumentException.
                val index = ALPHABET.indexOf(value)
                require(index >= 0) { "Base64 字符无效" }
                return index
            }

            private const val ALPHABET =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        }
    }
}
