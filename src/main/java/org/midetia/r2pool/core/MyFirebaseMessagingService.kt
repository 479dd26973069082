/*
 * Firebase messaging service whose token and message callbacks are empty, so new tokens and
 * incoming messages are ignored.
 */
package org.midetia.r2pool.core

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(mess: RemoteMessage) {
    }

}
