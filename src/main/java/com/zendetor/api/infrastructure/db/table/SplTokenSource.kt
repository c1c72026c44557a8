/*
 * Maps token sources to integer indexes. all() returns every index, while hiddenSuspicious()
 * returns every index except SUSPICIOUS's -1.
 */
package com.zendetor.api.infrastructure.db.table

enum class SplTokenSource(val index: Int) {
    SUSPICIOUS(-1),

    Particle(0),

    UserAdd(1);

    companion object {
        fun all() = listOf(SUSPICIOUS.index, Particle.index, UserAdd.index)

        fun hiddenSuspicious() = listOf(Particle.index, UserAdd.index)
    }
}
