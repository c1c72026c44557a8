package network.particle.chains

/**
 * A chain's native coin: display name, ticker and the number of decimals of its smallest unit
 * (for example 9 for SOL, 18 for ETH).
 */
data class NativeCurrency(val name: String, val symbol: String, val decimals: Int)
