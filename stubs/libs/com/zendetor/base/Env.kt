// Stand-in for the SDK maker's core module, which is not in this project: the environment init is given.
package com.zendetor.base

enum class Env {
    PRODUCTION
}
