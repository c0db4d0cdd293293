/*
 * Refreshes the stored partner's display name from the server: check queues an asynchronous
 * getMyPair request and returns at once, and the Retrofit callback either writes the name into the
 * saved pair preferences or reports the problem. Crash reports go through CrashLogger, and
 * transport failures are announced on the bus as NetworkUnreachableEvent.
 */
package `in`.allanex

import android.util.Log

import com.fasterxml.jackson.core.JsonProcessingException

import `in`.allanex.event.NetworkUnreachableEvent
import `in`.allanex.model.Pair
import `in`.allanex.util.CrashLogger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PartnerNameChecker {

    @JvmStatic
    fun check() {
        requestGetMyPair()
    }

    private fun requestGetMyPair() {
        AllaNexInApplication.instance.api.getMyPair().enqueue(object : Callback<Pair> {
            override fun onResponse(call: Call<Pair>, response: Response<Pair>) {
                if (response.isSuccessful) {
                    try {
                        // checkNotNull throws IllegalStateException on a missing body or user,
                        // which is reported like a JsonProcessingException.
                        val pair = checkNotNull(response.body())
                        // The name is taken from the response's user field and written to the
                        // locally stored partner.
                        val partnerName = checkNotNull(pair.user).name

                        val pairPref = AllaNexInApplication.instance.loadPairPref()
                        // Only a partner that is already stored gets the fetched name. With no
                        // saved pair or no partner, the name is not kept.
                        pairPref.partner?.also {
                            it.name = partnerName
                        }
                        // The prefs are saved on every successful parse, even when no partner was
                        // present and nothing changed.
                        AllaNexInApplication.instance.savePairPref(pairPref)
                    } catch (e: JsonProcessingException) {
                        CrashLogger.send(Log.getStackTraceString(e))
                    } catch (e: IllegalStateException) {
                        CrashLogger.send(Log.getStackTraceString(e))
                    }
                } else if (response.code() != 404) {
                    CrashLogger.send(response)
                }
            }

            override fun onFailure(call: Call<Pair>, t: Throwable) {
                Log.e(TAG, "pair api failed:" + Log.getStackTraceString(t))
                // Subscribers learn the network was unreachable; the stored pair is left as it
                // was.
                BusProvider.instance.post(NetworkUnreachableEvent())
            }
        })
    }

    private const val TAG = "PartnerNameChecker"

}
