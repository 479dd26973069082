@file:JvmName("LicenseDtoKt")

package org.midetia.data.remote.dto.asset

import org.midetia.domain.model.asset.License
import org.midetia.domain.model.asset.LicenseTextType

/**
 * The asset name becomes the license name.
 */
fun LicenseDto.toLicense(): License{
    return License(
        name = name,
        version = data.version,
        description = description,
        textFa = data.fa.map {
            // The "fa" list feeds textFa in the same order, and an empty list gives no texts.
            LicenseTextType(
                text = it.text,
                color = it.color,
                type = it.style
            )
        },
        textEn = data.en.map {
            // The "en" list feeds textEn the same way.
            LicenseTextType(
                text = it.text,
                color = it.color,
                type = it.style
            )
        }
    )
}
