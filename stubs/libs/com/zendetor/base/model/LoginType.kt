// Stand-in for the SDK maker's core module, which is not in this project: how a login starts.
package com.zendetor.base.model

enum class LoginType {
    EMAIL
}
