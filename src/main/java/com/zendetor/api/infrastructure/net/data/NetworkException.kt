package com.zendetor.api.infrastructure.net.data

import java.io.IOException

/**
 * A non-2xx HTTP reply; the message is the body text or a generic one.
 */
class NetworkException(message: String) : IOException(message)
