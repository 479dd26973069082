/*
 * Parcelable update payload where Gson reads full_name into fullName and mobile may be null.
 */
package org.midetia.domain.model.register

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateUser(
    val password: String,
    @SerializedName("full_name")
    val fullName: String,
    val email: String,
    val mobile: String?
): Parcelable
