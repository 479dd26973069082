/*
 * Models an asset load as either Success, carrying a possibly null Asset, or Error, carrying a
 * message, with equals, hashCode and toString written out so instances compare and print by their
 * contents.
 */
package app.viewmodel

import org.midetia.domain.model.asset.Asset

sealed class AssetState {
    class Success(val asset: Asset?) : AssetState() {
        override fun hashCode(): Int {
            // A null asset hashes to 0, and two Success(null) values are equal.
            return asset?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means a Success never equals an Error, even when both hold
            // similar data.
            if (javaClass != other?.javaClass) return false

            other as Success

            if (asset != other.asset) return false

            return true
        }

        override fun toString(): String {
            return "Success(asset=$asset)"
        }
    }

    class Error(val message: String) : AssetState() {
        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Error

            if (message != other.message) return false

            return true
        }

        override fun toString(): String {
            return "Error(message=$message)"
        }
    }
}
