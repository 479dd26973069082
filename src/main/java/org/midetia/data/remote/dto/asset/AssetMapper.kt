/*
 * Turns an AssetDto into the domain Asset, keeping only name, data and description.
 */
@file:JvmName("AssetDtoKt")

package org.midetia.data.remote.dto.asset

import org.midetia.domain.model.asset.Asset

fun AssetDto.toAsset(): Asset{
    return Asset(
        name = name,
        data = data,
        description = description,
    )
}
