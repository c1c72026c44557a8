/*
 * Holds one provider entry, whose social options may be null.
 */
package com.almelor.cassava.bean

data class Providers(
    var name: String,
    var provider_code: String,
    var network: Int,
    var options: SocialOptions?,
    var description: String,
)
