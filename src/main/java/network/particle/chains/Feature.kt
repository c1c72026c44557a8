package network.particle.chains

/**
 * A named capability of a chain; ChainInfo.isEIP1559Supported looks for "EIP1559".
 */
data class Feature(val name: String)
