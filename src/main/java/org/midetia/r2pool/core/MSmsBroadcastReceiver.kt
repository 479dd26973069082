/*
 * Receives SMS Retriever broadcasts and hands the code found in a retrieved message to an optional
 * listener. On success the first line of the message is cut down to its digits, so "Code 12
 * 34\nthanks" becomes "1234". A timeout only writes a log line, and any other status code is
 * ignored. The owner must set the listener before a broadcast arrives, or the result is dropped.
 */
package org.midetia.r2pool.core

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MSmsBroadcastReceiver : BroadcastReceiver() {

    private val logTag = "FUCK BROADCAST"
    var listener : SmsCodeListener? = null

    @SuppressLint("LongLogTag")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action){
            val extras = intent.extras
            // If the status extra is missing, the cast to the non-null Status throws before any
            // status is checked.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            Log.d("FUCK THIS", "trigger with code : ${status.statusMessage}")
            when(status.statusCode){
                CommonStatusCodes.SUCCESS -> {
                    Log.d(logTag,"success retrieve sms")
                    val smsMessage = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    try {
                        // keep only the digits of the selected line of the message
                        val smsCode = smsMessage.lines().first().filter { it.isDigit() }
                        listener?.onCodeReceived(smsCode)
                    }catch (e : Exception){
                       // If parsing fails, the listener is still called once, with an empty code.
                       listener?.onCodeReceived("")
                    }
                }

                CommonStatusCodes.TIMEOUT -> {
                    Log.d(logTag,"sms time out")
                }
            }
        }
    }


    /**
     * Called at most once per broadcast, with either a string of digits or an empty string.
     */
    interface SmsCodeListener {
        fun onCodeReceived(code: String)
    }
}
