package com.zendetor.api.infrastructure.net.data

import java.io.IOException

/**
 * The node answered with a JSON-RPC error. An IOException, so it passes OkHttp's call path.
 */
class ServerException(val error: ServerError.ErrorDetail) :
    IOException("${error.code}: ${error.message} (${error.reqUrl})")
