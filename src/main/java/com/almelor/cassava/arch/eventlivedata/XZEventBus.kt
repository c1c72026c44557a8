/*
 * Routes events by name: each name gets one EventLiveData channel, made on first use by any send
 * or observe call, so observers can register before anything is sent.
 */
package com.almelor.cassava.arch.eventlivedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 全局消息总线
 *
 */
object XZEventBus {

    private val channels = HashMap<String, EventLiveData<*>>()

    private fun <T> with(eventName: String): EventLiveData<T> {
        // Locking the map makes check-and-create atomic, so concurrent first calls for one name
        // share a single channel.
        return synchronized(channels) {
            if (!channels.containsKey(eventName)) {
                channels[eventName] = EventLiveData<T>()
            }
            // The cast is unchecked and T is not verified, so a poster and an observer using
            // different types for one name fail only when the value is used.
            channels[eventName] as EventLiveData<T>
        }
    }

    fun <T : Any?> postValue(eventName: String, message: T) {
        val eventLiveData: EventLiveData<T> = with(eventName)
        // The !! throws NullPointerException on a null message, as it does in setValue and
        // submitValue.
        eventLiveData.postValue(message!!)
    }

    fun <T : Any?> setValue(eventName: String, message: T) {
        val eventLiveData: EventLiveData<T> = with(eventName)
        eventLiveData.value = message!!
    }

    fun <T : Any?> submitValue(eventName: String, message: T) {
        val eventLiveData: EventLiveData<T> = with(eventName)
        eventLiveData.submitValue(message!!)
    }

    fun <T> observe(
        owner: LifecycleOwner,
        eventName: String,
        isLifecycleIntensive: Boolean = true,
        sticky: Boolean = false,
        observer: Observer<T>
    ) {
        with<T>(eventName).observe(owner, observer, isLifecycleIntensive, sticky)
    }

    fun <T> observeForever(
        eventName: String,
        sticky: Boolean = false,
        observer: Observer<T>
    ) {
        with<T>(eventName).observeForever(observer, sticky)
    }
}
