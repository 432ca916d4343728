/*
 * Encrypts a log stream into a self-describing container: a fresh AES-256 content key is wrapped
 * with the recipient's RSA public key, and the plaintext is cut into chunks that are each sealed
 * with AES-GCM. encrypt writes the magic bytes, a big-endian header length and a JSON header, then
 * one record per chunk. The same header bytes are the associated data of every chunk cipher, so
 * changing any header byte breaks every chunk's tag. Each chunk nonce is the header's random
 * 8-byte prefix followed by the chunk index, so nonces differ within a file.
 */
package app.export

import java.io.DataOutputStream
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

object LogExporter {

    /**
     * Upper bound for chunkSize, 262144 bytes, which also caps the plaintext buffer held in
     * memory.
     */
    private const val CHUNK_SIZE = 256 * 1024
    /**
     * Five ASCII bytes written before the header length, matching the header's format field.
     */
    val MAGIC = "VMLG1".toByteArray(Charsets.US_ASCII)

    /**
     * 日志必须等长，原文长度进入认证后的文件头，截断、补零、改尺寸都会被拒绝。
     * 每块使用 AES-256-GCM 直接流式认证，只保留当前块和小文件头在内存中。
     */
    fun encrypt(
        source: InputStream,
        plaintextLength: Long,
        logDate: String,
        publicKey: PublicKey,
        target: OutputStream,
        chunkSize: Int = CHUNK_SIZE,
        random: SecureRandom = SecureRandom(),
        checkCancelled: () -> Unit = { }
    ) {
        require(plaintextLength >= 0L) { "日志长度无效" }
        // The 8-digit rule also keeps quote characters out of the date, which is spliced into the
        // JSON header unescaped.
        require(logDate.matches(Regex("\\d{8}"))) { "日志日期格式无效" }
        require(chunkSize in 1..CHUNK_SIZE) { "加密分块大小无效" }
        val contentKey = KeyGenerator.getInstance("AES").apply { init(256, random) }.generateKey()
        val noncePrefix = ByteArray(8).also(random::nextBytes)
        // The 32-byte raw AES key is wrapped with RSA-OAEP, and only the wrapped form reaches the
        // output.
        val wrappedKey = rsaCipher(Cipher.ENCRYPT_MODE, publicKey).doFinal(contentKey.encoded)
        val header = buildHeader(
            logDate = logDate,
            plaintextLength = plaintextLength,
            chunkSize = chunkSize,
            wrappedKey = Base64Encoder.encode(wrappedKey),
            noncePrefix = Base64Encoder.encode(noncePrefix)
        )
        // The header length goes out as a 4-byte int, and this cap bounds it at 65536 bytes.
        require(header.size <= 64 * 1024) { "加密容器头过大" }
        // DataOutputStream writes ints big-endian, so each length field is exactly four bytes.
        val output = DataOutputStream(target)
        output.write(MAGIC)
        output.writeInt(header.size)
        output.write(header)
        val buffer = ByteArray(chunkSize)
        var chunkIndex = 0
        var remaining = plaintextLength
        // Example: plaintextLength 614400 with the default chunk size gives chunks of 262144,
        // 262144 and 90112 bytes at indexes 0 to 2; a length of 0 writes the header and no chunk
        // records.
        while (remaining > 0L) {
            // Runs before each chunk; an exception thrown here stops the export midway and leaves
            // target partly written.
            checkCancelled()
            val currentSize = minOf(chunkSize.toLong(), remaining).toInt()
            source.readFully(buffer, currentSize)
            val cipherText = encryptChunk(contentKey, noncePrefix, chunkIndex, header, buffer, currentSize)
            output.writeInt(currentSize)
            // GCM appends a 16-byte tag, so the stored ciphertext size is currentSize plus 16.
            output.writeInt(cipherText.size)
            output.write(cipherText)
            remaining -= currentSize
            chunkIndex++
        }
        // After exactly plaintextLength bytes the source must be exhausted; any extra byte means
        // the declared length no longer matches the data.
        check(source.read() == -1) { "日志快照长度在导出期间发生变化" }
        output.flush()
    }

    // AAD 为文件头，不作为密文重复写入。
    fun encryptChunk(
        key: SecretKey,
        prefix: ByteArray,
        index: Int,
        header: ByteArray,
        source: ByteArray,
        length: Int
    ): ByteArray = gcmCipher(Cipher.ENCRYPT_MODE, key, buildNonce(prefix, index), header).doFinal(source, 0, length)

    /**
     * A new Cipher with a 128-bit tag is made per chunk; the AAD has to be supplied before any
     * data, so it is added right after init.
     */
    fun gcmCipher(mode: Int, key: SecretKey, nonce: ByteArray, header: ByteArray): Cipher = Cipher.getInstance(
        "AES/GCM/NoPadding"
    ).apply {
        init(mode, key, GCMParameterSpec(128, nonce))
        updateAAD(header)
    }

    fun buildNonce(prefix: ByteArray, index: Int): ByteArray {
        require(prefix.size == 8) { "nonce 前缀长度无效" }
        // The index is appended big-endian, giving a 12-byte nonce; index 1 yields the prefix
        // followed by 00 00 00 01.
        return prefix + byteArrayOf((index ushr 24).toByte(), (index ushr 16).toByte(), (index ushr 8).toByte(), index.toByte())
    }

    /**
     * The values are interpolated without escaping; the date is digits, the numbers are plain and
     * the Base64 strings use only the alphabet and '=', so the output stays valid JSON.
     */
    fun buildHeader(
        logDate: String,
        plaintextLength: Long,
        chunkSize: Int,
        wrappedKey: String,
        noncePrefix: String
    ): ByteArray = """{"format":"VMLG1","logDate":"$logDate","plaintextLength":$plaintextLength,"chunkSize":$chunkSize,"keyAlgorithm":"RSA-OAEP-256","contentAlgorithm":"AES-256-GCM","wrappedKey":"$wrappedKey","noncePrefix":"$noncePrefix"}""".toByteArray(Charsets.UTF_8)

    /**
     * Loops until length bytes fill target from offset 0, since one read may return fewer, and
     * turns an early end of stream into EOFException.
     */
    fun InputStream.readFully(target: ByteArray, length: Int) {
        var offset = 0
        while (offset < length) {
            val read = read(target, offset, length - offset)
            if (read < 0) throw EOFException("日志快照在导出期间被截断")
            offset += read
        }
    }

    /**
     * Explicit OAEP parameters use SHA-256 for both the main digest and MGF1, matching the
     * header's keyAlgorithm label.
     */
    fun rsaCipher(mode: Int, key: Key): Cipher = Cipher.getInstance("RSA/ECB/OAEPPadding").apply {
        init(
            mode,
            key,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
        )
    }

    /**
     * Standard Base64 with '=' padding, producing 4 characters for every started group of 3 bytes.
     */
    object Base64Encoder {
        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        fun encode(bytes: ByteArray): String {
            val output = StringBuilder((bytes.size + 2) / 3 * 4)
            var index = 0
            while (index < bytes.size) {
                val first = bytes[index++].toInt() and 0xff
                // -1 marks a missing byte at the end of the input and later becomes padding; the
                // single byte 0xFF gives indexes 63 and 48 and encodes as "/w==".
                val second = if (index < bytes.size) bytes[index++].toInt() and 0xff else -1
                val third = if (index < bytes.size) bytes[index++].toInt() and 0xff else -1
                output.append(ALPHABET[first ushr 2])
                output.append(ALPHABET[((first and 0x03) shl 4) or if (second >= 0) second ushr 4 else 0])
                output.append(if (second >= 0) ALPHABET[((second and 0x0f) shl 2) or if (third >= 0) third ushr 6 else 0] else '=')
                output.append(if (third >= 0) ALPHABET[third and 0x3f] else '=')
            }
            return output.toString()
        }
    }
}
