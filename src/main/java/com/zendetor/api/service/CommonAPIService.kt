/*
 * Holds the shared CommonApi client and exposes no members of its own.
 */
package com.zendetor.api.service

import com.zendetor.api.infrastructure.net.CommonApi

class CommonAPIService(private val commonApi: CommonApi)
