package com.zendetor.api

import com.zendetor.api.service.EvmService
import com.zendetor.api.service.NetService
import com.zendetor.api.service.SolanaService
import com.zendetor.base.ParticleNetwork

// The chain services, reachable from ParticleNetwork both as properties and as getX() calls; the
// JVM names keep the property getters apart from the functions.

@get:JvmName("solanaService")
val ParticleNetwork.solana: SolanaService
    get() = NetService.solana

@get:JvmName("evmService")
val ParticleNetwork.evm: EvmService
    get() = NetService.evmService

fun ParticleNetwork.getSolana(): SolanaService = NetService.solana

fun ParticleNetwork.getEvm(): EvmService = NetService.evmService
