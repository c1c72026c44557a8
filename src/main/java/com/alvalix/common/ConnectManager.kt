package com.alvalix.common

import com.zendetor.base.ParticleNetwork
import okhttp3.Credentials

/**
 * Connection values NetworkProvider adds to requests for the SDK hosts, read from the current
 * ParticleNetwork configuration.
 */
object ConnectManager {
    /** "Basic " + Base64 of "projectUuid:clientKey". */
    val particleBasicCredentials: String
        get() = Credentials.basic(ParticleNetwork.getProjectUUID(), ParticleNetwork.getProjectClientID())

    val chainId: Long
        get() = ParticleNetwork.getChainId()
}
