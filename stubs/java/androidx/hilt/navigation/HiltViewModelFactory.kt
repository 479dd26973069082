// Stand-in for androidx.hilt:hilt-navigation's HiltViewModelFactory (no version is served that fits
// hilt-android 2.42). The app's own copy, util.CoroutineHelpers.createHiltViewModelFactory, does the work.
@file:JvmName("HiltViewModelFactory")
package androidx.hilt.navigation

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import util.CoroutineHelpers

fun HiltViewModelFactory(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory =
    CoroutineHelpers.createHiltViewModelFactory(context, navBackStackEntry)
