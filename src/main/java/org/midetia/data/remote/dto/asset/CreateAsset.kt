/*
 * Holds an asset's name, data and description, with no id, owner or timestamps.
 */
package org.midetia.data.remote.dto.asset

data class CreateAsset(
    val name: String,
    val data: Any,
    val description: String
)
