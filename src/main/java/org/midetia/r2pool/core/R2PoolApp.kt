/*
 * Hilt application that records itself in a static instance, initializes Firebase, and plants a
 * Timber tree that forwards logs to Crashlytics. The tree drops VERBOSE and DEBUG messages and
 * logs every other message as a breadcrumb. When a throwable comes with a WARN message, its text
 * is also logged, and with an ERROR message it is recorded as a non-fatal exception.
 */
package org.midetia.r2pool.core

import android.app.Application
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber
import com.google.firebase.FirebaseApp

@HiltAndroidApp
class R2PoolApp : Hilt_R2PoolApp() {
    companion object {
        /**
         * Stays null until onCreate runs, so readers must handle null.
         */
        var instance: R2PoolApp? = null
    }

    override fun onCreate() {
        super.onCreate()
        // the instance may only be set once
        instance?.apply {
            throw IllegalStateException("instance already initialized")
        }
        instance = this
        FirebaseApp.initializeApp(this)

        Timber.tag("R2pool Logging --->")
        Timber.plant(CrashReportingTree())
    }


    inner class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) return
            FirebaseCrashlytics.getInstance().log("Priority : $priority with tag : $tag and message : $message")
            // An INFO or ASSERT message that comes with a throwable gets only the breadcrumb line
            // above.
            t?.let {
                if (priority == Log.WARN) {
                    FirebaseCrashlytics.getInstance().log("This is warning :${t.message}")
                } else if (priority == Log.ERROR) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                };
            }
        }
    }

}
