@file:JvmName("LicenseDtoKt")

package org.midetia.data.remote.dto.asset

import org.midetia.domain.model.asset.License
import org.midetia.domain.model.asset.LicenseTextType

/**
 * The asset name becomes the license title.
 */
fun LicenseDto.toLicense(): License{
    return License(
        title = name,
        version = data.version,
        description = description,
        texts = data.fa.map {
            // The "fa" list feeds texts in the same order, and an empty list gives no texts.
            LicenseTextType(
                text = it.text,
                color = it.color,
                style = it.style
            )
        },
        textsEn = data.en.map {
            // The "en" list feeds textsEn the same way.
            LicenseTextType(
                text = it.text,
                color = it.color,
                style = it.style
            )
        }
    )
}
