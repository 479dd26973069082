/*
 * Holds a cipher text and its initialization vector with content-based equality. equals and
 * hashCode look only at cipherText, so two messages with equal cipher text but different vectors
 * compare equal.
 */
package update

class EncryptedMessage(
    val cipherText: ByteArray,
    val initializationVector : ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptedMessage

        if (!cipherText.contentEquals(other.cipherText)) return false

        return true
    }

    override fun hashCode(): Int {
        return cipherText.contentHashCode()
    }

    /**
     * Prints both arrays element by element.
     */
    override fun toString(): String {
        return "EncryptedMessage(cipherText=${cipherText.contentToString()}, initializationVector=${initializationVector.contentToString()})"
    }


}
