/*
 * Three gas fee modes, with ordinals 0 for low through 2 for high.
 */
package com.zendetor.api.service.data

enum class TransGasFeeMode {
    low,
    medium,
    high
}
