/*
 * Sets up the Particle Network SDK for the production environment on the Solana chain, and reports
 * whether the SDK holds a logged-in user.
 */
package com.almelor.cassava.utils

import android.content.Context
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.network.ParticleNetworkAuth.isLogin
import network.particle.chains.ChainInfo

object ParticleInitUtils {

    fun initAuth(context: Context) {
        ParticleNetwork.init(context, Env.PRODUCTION, ChainInfo.Solana)
    }

    fun isLoin(): Boolean {
        return ParticleNetwork.isLogin()
    }
}
