/*
 * Holds a fixed catalogue of blockchain network descriptors, each built once in the companion
 * object through the private constructor, so callers can only get the predefined instances. Every
 * descriptor is gathered into ParticleChains, a map keyed by the lowercased name, a hyphen and the
 * numeric id. getChain reads that map directly, while getEvmChain and getSolanaChain scan its
 * values for a matching chain type and id. getAllChains copies the values and sorts them, by
 * default with defaultComparator, which ranks a fixed list of popular names first and puts
 * mainnets ahead within a name. Instance methods answer questions from the stored strings (chain
 * type, exact "Mainnet" network, an EIP1559 feature, WalletConnect eligibility) and build a node
 * URL from the id and caller-supplied credentials.
 */
package network.particle.chains

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so only the companion object can create instances and the set of
 * chains is fixed by this file. The class is not a data class and overrides no equals, so two
 * ChainInfo values are equal only when they are the same constant; this holds because no other
 * instances can exist.
 */
@Suppress("UNNECESSARY_SAFE_CALL")
class ChainInfo private constructor(
  val id: Long,
  val name: String,
  val chainType: String,
  val icon: String,
  val nativeIcon: String,
  val fullname: String,
  val network: String,
  val website: String,
  val nativeCurrency: NativeCurrency,
  val rpcUrl: String,
  val blockExplorerUrl: String,
  val features: List<Feature>?,
  val faucetUrl: String?
) {

  /**
   * Companion properties initialise top to bottom when the companion is first touched. Every chain
   * constant therefore exists before ParticleChains collects them, and before defaultComparator is
   * built. A new chain must be declared above ParticleChains and also added to its list; a
   * constant left out of the list is invisible to getChain, getEvmChain, getSolanaChain and
   * getAllChains.
   */
  @Suppress("DefaultLocale")
  companion object {
    /**
     * Stored under the key "ethereum-1". "Ethereum" is at index 1 of the popular list, so in the
     * default sort this group comes right after the Solana group, with this mainnet ahead of
     * Holesky and Sepolia. Its features list holds EIP1559, so isEIP1559Supported returns true.
     */
    val Ethereum = ChainInfo(
      id = 1,
      name = "Ethereum",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/ethereum/native.png",
      nativeIcon = "",
      fullname = "Ethereum Mainnet",
      network = "Mainnet",
      website = "https://ethereum.org",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://ethereum.publicnode.com",
      blockExplorerUrl = "https://etherscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "optimism-10". "Optimism" is at index 13 of the popular list, so its group follows
     * Aurora and precedes KCC in the default order. This mainnet sorts ahead of OptimismSepolia,
     * whose network is "Sepolia".
     */
    val Optimism = ChainInfo(
      id = 10,
      name = "Optimism",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/optimism/native.png",
      nativeIcon = "",
      fullname = "Optimism Mainnet",
      network = "Mainnet",
      website = "https://optimism.io",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://mainnet.optimism.io",
      blockExplorerUrl = "https://optimistic.etherscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Inserted before ThunderCore (id 108), but sorts after it in the default order. Both share
     * the non-popular name "ThunderCore", and the comparator returns 1 when p1 is not a mainnet
     * and p2 is. It has a faucetUrl, while the mainnet entry has null.
     */
    val ThunderCoreTestnet = ChainInfo(
      id = 18,
      name = "ThunderCore",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/thundercore/native.png",
      nativeIcon = "",
      fullname = "ThunderCore Testnet",
      network = "Testnet",
      website = "https://thundercore.com",
      nativeCurrency = NativeCurrency("ThunderCore Token", "TT", 18),
      rpcUrl = "https://testnet-rpc.thundercore.com",
      blockExplorerUrl = "https://explorer-testnet.thundercore.com",
      features = null,
      faucetUrl = "https://faucet-testnet.thundercore.com"
    )
    /**
     * Key "cronos-25". "Cronos" is not in the popular list, so it is placed by plain name
     * comparison among the non-popular entries. Being a mainnet, it sorts ahead of CronosTestnet.
     */
    val Cronos = ChainInfo(
      id = 25,
      name = "Cronos",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/cronos/native.png",
      nativeIcon = "",
      fullname = "Cronos Mainnet",
      network = "Mainnet",
      website = "https://cronos.org",
      nativeCurrency = NativeCurrency("Cronos", "CRO", 18),
      rpcUrl = "https://evm.cronos.org",
      blockExplorerUrl = "https://cronoscan.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * The key and the popular-list match both use name "BSC", not fullname: getChain(56, "bsc")
     * returns this entry, while getChain(56, "BNB Chain") builds "bnb chain-56" and returns null.
     * features is null, so isEIP1559Supported is false even for a popular chain.
     */
    val BNBChain = ChainInfo(
      id = 56,
      name = "BSC",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bsc/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "BNB Chain",
      network = "Mainnet",
      website = "https://www.bnbchain.org/en",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://bsc-dataseed1.binance.org",
      blockExplorerUrl = "https://bscscan.com",
      features = null,
      faucetUrl = null
    )
    /**
     * Shares name "OKC" with OKTC, so the two keys differ only in the id suffix ("okc-65" versus
     * "okc-66"). In the default sort the comparator returns 1 against OKTC because this network is
     * "Testnet", placing it second in the group.
     */
    val OKTCTestnet = ChainInfo(
      id = 65,
      name = "OKC",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/okc/native.png",
      nativeIcon = "",
      fullname = "OKTC Testnet",
      network = "Testnet",
      website = "https://www.okex.com/okexchain",
      nativeCurrency = NativeCurrency("OKT", "OKT", 18),
      rpcUrl = "https://exchaintestrpc.okex.org",
      blockExplorerUrl = "https://www.oklink.com/okc-test",
      features = null,
      faucetUrl = "https://docs.oxdex.com/v/en/help/gitter"
    )
    /**
     * Key "okc-66". As the only mainnet named "OKC", it leads that group. Note that X1Testnet uses
     * name "OKBC", so it is not part of this group.
     */
    val OKTC = ChainInfo(
      id = 66,
      name = "OKC",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/okc/native.png",
      nativeIcon = "",
      fullname = "OKTC Mainnet",
      network = "Mainnet",
      website = "https://www.okex.com/okc",
      nativeCurrency = NativeCurrency("OKT", "OKT", 18),
      rpcUrl = "https://exchainrpc.okex.org",
      blockExplorerUrl = "https://www.oklink.com/okc",
      features = null,
      faucetUrl = null
    )
    /**
     * lowercase() folds the whole name, so the key is "confluxespace-71". A caller passing
     * "ConfluxESpace", "confluxespace" or any other casing reaches this entry through getChain.
     */
    val ConfluxeSpaceTestnet = ChainInfo(
      id = 71,
      name = "ConfluxESpace",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/confluxespace/native.png",
      nativeIcon = "",
      fullname = "Conflux eSpace Testnet",
      network = "Testnet",
      website = "https://confluxnetwork.org",
      nativeCurrency = NativeCurrency("CFX", "CFX", 18),
      rpcUrl = "https://evmtestnet.confluxrpc.com",
      blockExplorerUrl = "https://evmtestnet.confluxscan.net",
      features = null,
      faucetUrl = "https://efaucet.confluxnetwork.org"
    )
    /**
     * Key "viction-88". Its network is "Mainnet", so it sorts ahead of VictionTestnet under the
     * non-popular same-name rule.
     */
    val Viction = ChainInfo(
      id = 88,
      name = "Viction",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/viction/native.png",
      nativeIcon = "",
      fullname = "Viction Mainnet",
      network = "Mainnet",
      website = "https://tomochain.com",
      nativeCurrency = NativeCurrency("Viction", "VIC", 18),
      rpcUrl = "https://rpc.viction.xyz",
      blockExplorerUrl = "https://vicscan.xyz",
      features = null,
      faucetUrl = null
    )
    /**
     * A testnet with faucetUrl null, which shows that a faucet is not implied by a non-mainnet
     * network. Callers must null-check faucetUrl for every entry.
     */
    val VictionTestnet = ChainInfo(
      id = 89,
      name = "Viction",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/viction/native.png",
      nativeIcon = "",
      fullname = "Viction Testnet",
      network = "Testnet",
      website = "https://tomochain.com",
      nativeCurrency = NativeCurrency("Viction", "VIC", 18),
      rpcUrl = "https://rpc-testnet.viction.xyz",
      blockExplorerUrl = "https://testnet.vicscan.xyz",
      features = null,
      faucetUrl = null
    )
    /**
     * Part of the "BSC" popular group. The first branch of defaultComparator returns 1 when this
     * entry is p1 and BNBChain is p2, so this testnet follows the mainnet. Key "bsc-97".
     */
    val BNBChainTestnet = ChainInfo(
      id = 97,
      name = "BSC",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bsc/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "BNB Chain Testnet",
      network = "Testnet",
      website = "https://www.bnbchain.org/en",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://data-seed-prebsc-1-s1.binance.org:8545",
      blockExplorerUrl = "https://testnet.bscscan.com",
      features = null,
      faucetUrl = "https://testnet.bnbchain.org/faucet-smart"
    )
    /**
     * Key "gnosis-100". Not in the popular list; as a mainnet it sorts ahead of GnosisTestnet.
     */
    val Gnosis = ChainInfo(
      id = 100,
      name = "Gnosis",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/gnosis/native.png",
      nativeIcon = "",
      fullname = "Gnosis Mainnet",
      network = "Mainnet",
      website = "https://docs.gnosischain.com",
      nativeCurrency = NativeCurrency("Gnosis", "XDAI", 18),
      rpcUrl = "https://rpc.ankr.com/gnosis",
      blockExplorerUrl = "https://gnosisscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * The only chainType here besides "evm" is "solana". isEvmChain and isSupportWalletConnect are
     * false, and isSolanaChain is true. getEvmChain(101) returns null, while getSolanaChain(101)
     * returns this entry. The third NativeCurrency argument is 9, whereas most evm entries pass
     * 18. "Solana" is at index 0 of the popular list, so this group sorts first overall.
     */
    val Solana = ChainInfo(
      id = 101,
      name = "Solana",
      chainType = "solana",
      icon = "https://static.particle.network/token-list/solana/native.png",
      nativeIcon = "",
      fullname = "Solana Mainnet",
      network = "Mainnet",
      website = "https://solana.com",
      nativeCurrency = NativeCurrency("SOL", "SOL", 9),
      rpcUrl = "https://api.mainnet-beta.solana.com",
      blockExplorerUrl = "https://solscan.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Same popular name as Solana, and not a mainnet. Against SolanaDevnet both checks in the
     * first branch fail isMainnet, so the comparator returns 0. The stable sort then keeps list
     * order: Testnet before Devnet, both after the mainnet.
     */
    val SolanaTestnet = ChainInfo(
      id = 102,
      name = "Solana",
      chainType = "solana",
      icon = "https://static.particle.network/token-list/solana/native.png",
      nativeIcon = "",
      fullname = "Solana Testnet",
      network = "Testnet",
      website = "https://solana.com",
      nativeCurrency = NativeCurrency("SOL", "SOL", 9),
      rpcUrl = "https://api.testnet.solana.com",
      blockExplorerUrl = "https://solscan.io",
      features = null,
      faucetUrl = "https://solfaucet.com"
    )
    /**
     * network is "Devnet". isMainnet compares against the exact string "Mainnet", so this entry
     * counts as a non-mainnet like any testnet.
     */
    val SolanaDevnet = ChainInfo(
      id = 103,
      name = "Solana",
      chainType = "solana",
      icon = "https://static.particle.network/token-list/solana/native.png",
      nativeIcon = "",
      fullname = "Solana Devnet",
      network = "Devnet",
      website = "https://solana.com",
      nativeCurrency = NativeCurrency("SOL", "SOL", 9),
      rpcUrl = "https://api.devnet.solana.com",
      blockExplorerUrl = "https://solscan.io",
      features = null,
      faucetUrl = "https://solfaucet.com"
    )
    /**
     * Key "thundercore-108". It is the mainnet of its name, so it is placed before
     * ThunderCoreTestnet, although it appears later in ParticleChains.
     */
    val ThunderCore = ChainInfo(
      id = 108,
      name = "ThunderCore",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/thundercore/native.png",
      nativeIcon = "",
      fullname = "ThunderCore Mainnet",
      network = "Mainnet",
      website = "https://thundercore.com",
      nativeCurrency = NativeCurrency("ThunderCore Token", "TT", 18),
      rpcUrl = "https://mainnet-rpc.thundercore.com",
      blockExplorerUrl = "https://viewblock.io/thundercore",
      features = null,
      faucetUrl = null
    )
    /**
     * name "bob" starts with a lowercase letter. String.compareTo is case-sensitive and 'b' (98)
     * is greater than every uppercase letter (65 to 90), so this entry sorts after all non-popular
     * names that begin with a capital. Key "bob-111".
     */
    val BOBTestnet = ChainInfo(
      id = 111,
      name = "bob",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bob/native.png",
      nativeIcon = "",
      fullname = "BOB Testnet",
      network = "Testnet",
      website = "https://www.gobob.xyz",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://testnet.rpc.gobob.xyz",
      blockExplorerUrl = "https://testnet-explorer.gobob.xyz",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * "Heco" is at index 8 of the popular list, so it follows Moonriver (7) and precedes Fantom
     * (9) in the default order. It supports EIP1559.
     */
    val Heco = ChainInfo(
      id = 128,
      name = "Heco",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/heco/native.png",
      nativeIcon = "",
      fullname = "Heco Mainnet",
      network = "Mainnet",
      website = "https://www.hecochain.com",
      nativeCurrency = NativeCurrency("HT", "HT", 18),
      rpcUrl = "https://http-mainnet.hecochain.com",
      blockExplorerUrl = "https://hecoinfo.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * "Polygon" is at index 4 of the popular list. Only entries whose name is exactly "Polygon"
     * join this group, so PolygonAmoy does and the "PolygonZkEVM" entries do not.
     */
    val Polygon = ChainInfo(
      id = 137,
      name = "Polygon",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/polygon/native.png",
      nativeIcon = "",
      fullname = "Polygon Mainnet",
      network = "Mainnet",
      website = "https://polygon.technology",
      nativeCurrency = NativeCurrency("MATIC", "MATIC", 18),
      rpcUrl = "https://polygon-rpc.com",
      blockExplorerUrl = "https://polygonscan.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "manta-169". As a mainnet it comes ahead of MantaTestnet (id 3441005).
     */
    val Manta = ChainInfo(
      id = 169,
      name = "Manta",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/manta/native.png",
      nativeIcon = "",
      fullname = "Manta Mainnet",
      network = "Mainnet",
      website = "https://manta.network",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://pacific-rpc.manta.network/http",
      blockExplorerUrl = "https://pacific-explorer.manta.network",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * name is "OKBC", not "OKC", so the key is "okbc-195" and it sorts in its own group. It is not
     * grouped with the OKTC entries.
     */
    val X1Testnet = ChainInfo(
      id = 195,
      name = "OKBC",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/okc/native.png",
      nativeIcon = "",
      fullname = "X1 Testnet",
      network = "Testnet",
      website = "https://www.okx.com/okbc/docs/dev/quick-start/introduction/introduction-to-okbchain",
      nativeCurrency = NativeCurrency("OKB", "OKB", 18),
      rpcUrl = "https://testrpc.x1.tech",
      blockExplorerUrl = "https://www.oklink.com/x1-test",
      features = null,
      faucetUrl = "https://www.okx.com/cn/okbc/faucet"
    )
    /**
     * Key "opbnb-204". "opBNB" is in the popular list at index 3, so its lowercase first letter
     * does not affect its place; popular entries are ordered by list index, never by compareTo.
     */
    val opBNB = ChainInfo(
      id = 204,
      name = "opBNB",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/opbnb/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "opBNB Mainnet",
      network = "Mainnet",
      website = "https://opbnb.bnbchain.org",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://opbnb-mainnet-rpc.bnbchain.org",
      blockExplorerUrl = "https://mainnet.opbnbscan.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "mapprotocol-212". The lone non-mainnet of the "MAPProtocol" name, so it follows
     * MAPProtocol (id 22776) in the default sort.
     */
    val MAPProtocolTestnet = ChainInfo(
      id = 212,
      name = "MAPProtocol",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/mapprotocol/native.png",
      nativeIcon = "",
      fullname = "MAP Protocol Testnet",
      network = "Testnet",
      website = "https://maplabs.io",
      nativeCurrency = NativeCurrency("MAPO", "MAPO", 18),
      rpcUrl = "https://testnet-rpc.maplabs.io",
      blockExplorerUrl = "https://testnet.mapscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://faucet.mapprotocol.io"
    )
    /**
     * "Fantom" is at index 9 of the popular list. features is null, so isEIP1559Supported returns
     * false.
     */
    val Fantom = ChainInfo(
      id = 250,
      name = "Fantom",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/fantom/native.png",
      nativeIcon = "",
      fullname = "Fantom Mainnet",
      network = "Mainnet",
      website = "https://fantom.foundation",
      nativeCurrency = NativeCurrency("FTM", "FTM", 18),
      rpcUrl = "https://rpc.ftm.tools",
      blockExplorerUrl = "https://ftmscan.com",
      features = null,
      faucetUrl = null
    )
    /**
     * network "Sepolia" makes isMainnet false. name "zkSync" starts lowercase, so the group sorts
     * near the end. "zkLink" precedes it because 'L' (76) is less than 'S' (83) at the third
     * character.
     */
    val zkSyncEraSepolia = ChainInfo(
      id = 300,
      name = "zkSync",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zksync/native.png",
      nativeIcon = "",
      fullname = "zkSync Era Sepolia",
      network = "Sepolia",
      website = "https://era.zksync.io",
      nativeCurrency = NativeCurrency("zkSync", "ETH", 18),
      rpcUrl = "https://sepolia.era.zksync.dev",
      blockExplorerUrl = "https://sepolia.explorer.zksync.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://portal.zksync.io/faucet"
    )
    /**
     * "KCC" is at index 14 of the popular list. The key is "kcc-321", the lowercased name.
     */
    val KCC = ChainInfo(
      id = 321,
      name = "KCC",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/kcc/native.png",
      nativeIcon = "",
      fullname = "KCC Mainnet",
      network = "Mainnet",
      website = "https://kcc.io",
      nativeCurrency = NativeCurrency("KCS", "KCS", 18),
      rpcUrl = "https://rpc-mainnet.kcc.network",
      blockExplorerUrl = "https://explorer.kcc.io/en",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "kcc-322". Against KCC the comparator returns 1, because this network is "Testnet" and
     * the other is "Mainnet".
     */
    val KCCTestnet = ChainInfo(
      id = 322,
      name = "KCC",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/kcc/native.png",
      nativeIcon = "",
      fullname = "KCC Testnet",
      network = "Testnet",
      website = "https://scan-testnet.kcc.network",
      nativeCurrency = NativeCurrency("KCS", "KCS", 18),
      rpcUrl = "https://rpc-testnet.kcc.network",
      blockExplorerUrl = "https://scan-testnet.kcc.network",
      features = null,
      faucetUrl = "https://faucet-testnet.kcc.network"
    )
    /**
     * Key "zksync-324". The mainnet of the "zkSync" group, so it precedes zkSyncEraSepolia (id
     * 300) despite the higher id.
     */
    val zkSyncEra = ChainInfo(
      id = 324,
      name = "zkSync",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zksync/native.png",
      nativeIcon = "",
      fullname = "zkSync Era",
      network = "Mainnet",
      website = "https://zksync.io",
      nativeCurrency = NativeCurrency("zkSync", "ETH", 18),
      rpcUrl = "https://zksync2-mainnet.zksync.io",
      blockExplorerUrl = "https://explorer.zksync.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Follows Cronos in the default order. Its faucetUrl is set.
     */
    val CronosTestnet = ChainInfo(
      id = 338,
      name = "Cronos",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/cronos/native.png",
      nativeIcon = "",
      fullname = "Cronos Testnet",
      network = "Testnet",
      website = "https://cronos.org",
      nativeCurrency = NativeCurrency("Cronos", "CRO", 18),
      rpcUrl = "https://evm-t3.cronos.org",
      blockExplorerUrl = "https://testnet.cronoscan.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://cronos.org/faucet"
    )
    /**
     * Key "pgn-424". network "Mainnet", so it leads the "PGN" group ahead of PGNSepolia.
     */
    val PGN = ChainInfo(
      id = 424,
      name = "PGN",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/pgn/native.png",
      nativeIcon = "",
      fullname = "PGN Mainnet",
      network = "Mainnet",
      website = "https://publicgoods.network",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://sepolia.publicgoods.network",
      blockExplorerUrl = "https://explorer.publicgoods.network",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "mode-919". Sorts after Mode (id 34443) because it is the non-mainnet of the pair.
     */
    val ModeTestnet = ChainInfo(
      id = 919,
      name = "Mode",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/mode/native.png",
      nativeIcon = "",
      fullname = "Mode Testnet",
      network = "Testnet",
      website = "https://www.mode.network",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://sepolia.mode.network",
      blockExplorerUrl = "https://sepolia.explorer.mode.network",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "klaytn-1001". Follows Klaytn (id 8217) under the same-name mainnet rule.
     */
    val KlaytnTestnet = ChainInfo(
      id = 1001,
      name = "Klaytn",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/klaytn/native.png",
      nativeIcon = "",
      fullname = "Klaytn Testnet",
      network = "Testnet",
      website = "https://www.klaytn.com",
      nativeCurrency = NativeCurrency("Klaytn", "KLAY", 18),
      rpcUrl = "https://api.baobab.klaytn.net:8651",
      blockExplorerUrl = "https://baobab.scope.klaytn.com",
      features = null,
      faucetUrl = "https://baobab.wallet.klaytn.foundation/faucet"
    )
    /**
     * Same name as ConfluxeSpaceTestnet but a different fullname. fullname only decides order
     * between two non-mainnets, so here the mainnet rule alone puts this entry first.
     */
    val ConfluxeSpace = ChainInfo(
      id = 1030,
      name = "ConfluxESpace",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/confluxespace/native.png",
      nativeIcon = "",
      fullname = "Conflux eSpace",
      network = "Mainnet",
      website = "https://confluxnetwork.org",
      nativeCurrency = NativeCurrency("CFX", "CFX", 18),
      rpcUrl = "https://evm.confluxrpc.com",
      blockExplorerUrl = "https://evm.confluxscan.net",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "metis-1088". features null.
     */
    val Metis = ChainInfo(
      id = 1088,
      name = "Metis",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/metis/native.png",
      nativeIcon = "",
      fullname = "Metis Mainnet",
      network = "Mainnet",
      website = "https://www.metis.io",
      nativeCurrency = NativeCurrency("Metis", "METIS", 18),
      rpcUrl = "https://andromeda.metis.io/?owner=1088",
      blockExplorerUrl = "https://andromeda-explorer.metis.io",
      features = null,
      faucetUrl = null
    )
    /**
     * name "PolygonZkEVM" is not an element of the popular list. List.contains tests equality, not
     * prefix, so this entry does not join the "Polygon" group.
     */
    val PolygonzkEVM = ChainInfo(
      id = 1101,
      name = "PolygonZkEVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/polygonzkevm/native.png",
      nativeIcon = "",
      fullname = "Polygon zkEVM",
      network = "Mainnet",
      website = "https://polygon.technology/polygon-zkevm",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://zkevm-rpc.com",
      blockExplorerUrl = "https://zkevm.polygonscan.com",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "core-1115". It follows Core (id 1116) in the default order.
     */
    val CoreTestnet = ChainInfo(
      id = 1115,
      name = "Core",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/core/native.png",
      nativeIcon = "",
      fullname = "Core Testnet",
      network = "Testnet",
      website = "https://coredao.org",
      nativeCurrency = NativeCurrency("CORE", "CORE", 18),
      rpcUrl = "https://rpc.test.btcs.network",
      blockExplorerUrl = "https://scan.test.btcs.network",
      features = null,
      faucetUrl = null
    )
    /**
     * Mainnet of the "Core" group. Key "core-1116".
     */
    val Core = ChainInfo(
      id = 1116,
      name = "Core",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/core/native.png",
      nativeIcon = "",
      fullname = "Core Mainnet",
      network = "Mainnet",
      website = "https://coredao.org",
      nativeCurrency = NativeCurrency("CORE", "CORE", 18),
      rpcUrl = "https://rpc.coredao.org",
      blockExplorerUrl = "https://scan.coredao.org",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "bsquared-1123". Sorts after the "BEVM" entries, because 'E' (69) is less than 'S' (83)
     * at the second character.
     */
    val BSquaredTestnet = ChainInfo(
      id = 1123,
      name = "BSquared",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bsquared/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "B² Network Testnet",
      network = "Testnet",
      website = "https://www.bsquared.network",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://b2-testnet.alt.technology",
      blockExplorerUrl = "https://testnet-explorer.bsquared.network",
      features = null,
      faucetUrl = null
    )
    /**
     * "Moonbeam" is at index 6 of the popular list, so it follows Avalanche (5) and precedes
     * Moonriver (7).
     */
    val Moonbeam = ChainInfo(
      id = 1284,
      name = "Moonbeam",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/moonbeam/native.png",
      nativeIcon = "",
      fullname = "Moonbeam Mainnet",
      network = "Mainnet",
      website = "https://moonbeam.network/networks/moonbeam",
      nativeCurrency = NativeCurrency("GLMR", "GLMR", 18),
      rpcUrl = "https://rpc.api.moonbeam.network",
      blockExplorerUrl = "https://moonbeam.moonscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * "Moonriver" is at index 7 of the popular list. Its only entry is this mainnet.
     */
    val Moonriver = ChainInfo(
      id = 1285,
      name = "Moonriver",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/moonriver/native.png",
      nativeIcon = "",
      fullname = "Moonriver Mainnet",
      network = "Mainnet",
      website = "https://moonbeam.network/networks/moonriver",
      nativeCurrency = NativeCurrency("MOVR", "MOVR", 18),
      rpcUrl = "https://rpc.api.moonriver.moonbeam.network",
      blockExplorerUrl = "https://moonriver.moonscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * In the "Moonbeam" popular group, and placed after Moonbeam because its network is "Testnet".
     */
    val MoonbeamTestnet = ChainInfo(
      id = 1287,
      name = "Moonbeam",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/moonbeam/native.png",
      nativeIcon = "",
      fullname = "Moonbeam Testnet",
      network = "Testnet",
      website = "https://docs.moonbeam.network/networks/testnet",
      nativeCurrency = NativeCurrency("Dev", "DEV", 18),
      rpcUrl = "https://rpc.api.moonbase.moonbeam.network",
      blockExplorerUrl = "https://moonbase.moonscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://apps.moonbeam.network/moonbase-alpha/faucet"
    )
    /**
     * The mainnet of the "BEVM" group, so it sorts first among the three BEVM entries. The other
     * two are both non-mainnets and are ordered between themselves by fullname.
     */
    val BEVMCanary = ChainInfo(
      id = 1501,
      name = "BEVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bevm/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "BEVM Canary Mainnet",
      network = "Mainnet",
      website = "https://www.bevm.io",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://rpc-canary-1.bevm.io",
      blockExplorerUrl = "https://scan-canary.bevm.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Against BEVMTestnet, both are non-mainnets with the same name, so fullname decides. "BEVM
     * Canary Testnet" precedes "BEVM Testnet" because 'C' (67) is less than 'T' (84) at the sixth
     * character.
     */
    val BEVMCanaryTestnet = ChainInfo(
      id = 1502,
      name = "BEVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bevm/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "BEVM Canary Testnet",
      network = "Testnet",
      website = "https://www.bevm.io",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://canary-testnet.bevm.io",
      blockExplorerUrl = "https://scan-canary-testnet.bevm.io",
      features = null,
      faucetUrl = null
    )
    /**
     * features holds Feature("undefined"). isEIP1559Supported looks for a feature named exactly
     * "EIP1559", so it returns false here, just as if features were null.
     */
    val KavaTestnet = ChainInfo(
      id = 2221,
      name = "Kava",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/kava/native.png",
      nativeIcon = "",
      fullname = "Kava Testnet",
      network = "Testnet",
      website = "https://www.kava.io",
      nativeCurrency = NativeCurrency("KAVA", "KAVA", 18),
      rpcUrl = "https://evm.testnet.kava.io",
      blockExplorerUrl = "http://testnet.kavascan.com",
      features = listOf(
        Feature("undefined"),
      ),
      faucetUrl = null
    )
    /**
     * Key "kava-2222". It leads the "Kava" group ahead of KavaTestnet.
     */
    val Kava = ChainInfo(
      id = 2222,
      name = "Kava",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/kava/native.png",
      nativeIcon = "",
      fullname = "Kava Mainnet",
      network = "Mainnet",
      website = "https://www.kava.io",
      nativeCurrency = NativeCurrency("KAVA", "KAVA", 18),
      rpcUrl = "https://evm.kava.io",
      blockExplorerUrl = "https://kavascan.com",
      features = null,
      faucetUrl = null
    )
    /**
     * name "peaq" is lowercase, so the key is "peaq-2241" and the entry sorts among the
     * lowercase-starting names. It is the group's mainnet.
     */
    val PeaqKrest = ChainInfo(
      id = 2241,
      name = "peaq",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/peaq/native.png",
      nativeIcon = "",
      fullname = "Peaq Krest Mainnet",
      network = "Mainnet",
      website = "https://www.peaq.network",
      nativeCurrency = NativeCurrency("KRST", "KRST", 18),
      rpcUrl = "https://erpc-krest.peaq.network",
      blockExplorerUrl = "https://krest.subscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * network "Cardona" is not "Mainnet". The name matches PolygonzkEVM, so it follows that entry
     * in the default order.
     */
    val PolygonzkEVMCardona = ChainInfo(
      id = 2442,
      name = "PolygonZkEVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/polygonzkevm/native.png",
      nativeIcon = "",
      fullname = "Polygon zkEVM Cardona",
      network = "Cardona",
      website = "https://polygon.technology",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://rpc.cardona.zkevm-rpc.com",
      blockExplorerUrl = "https://cardona-zkevm.polygonscan.com",
      features = null,
      faucetUrl = null
    )
    /**
     * name "ainn" is lowercase. Among lowercase names it precedes "ancient8", because 'i' (105) is
     * less than 'n' (110) at the second character.
     */
    val AINNTestnet = ChainInfo(
      id = 2648,
      name = "ainn",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/ainn/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "AINN Testnet",
      network = "Testnet",
      website = "https://anvm.io",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://rpc.anvm.io",
      blockExplorerUrl = "https://explorer.anvm.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "satoshivm-3110". One of the testnets whose features list names EIP1559.
     */
    val SatoshiVMTestnet = ChainInfo(
      id = 3110,
      name = "SatoshiVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/satoshivm/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "SatoshiVM Testnet",
      network = "Testnet",
      website = "https://www.satoshivm.io",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://test-rpc-node-http.svmscan.io",
      blockExplorerUrl = "https://testnet.svmscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "botanix-3636". name "Botanix" sorts after "Blast", because 'o' (111) is greater than
     * 'l' (108) at the second character.
     */
    val BotanixTestnet = ChainInfo(
      id = 3636,
      name = "Botanix",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/botanix/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "Botanix Testnet",
      network = "Testnet",
      website = "https://botanixlabs.xyz",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://node.botanixlabs.dev",
      blockExplorerUrl = "https://blockscout.botanixlabs.dev",
      features = null,
      faucetUrl = null
    )
    /**
     * network is "Mainnet", so isMainnet is true and this entry precedes AstarzkEVMTestnet (id
     * 6038361) in the "AstarZkEVM" group.
     */
    val AstarzkEVMMainet = ChainInfo(
      id = 3776,
      name = "AstarZkEVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/astarzkevm/native.png",
      nativeIcon = "",
      fullname = "Astar zkEVM Mainet",
      network = "Mainnet",
      website = "https://astar.network",
      nativeCurrency = NativeCurrency("Sepolia Ether", "ETH", 18),
      rpcUrl = "https://rpc.startale.com/astar-zkevm",
      blockExplorerUrl = "https://astar-zkevm.explorer.startale.com",
      features = null,
      faucetUrl = null
    )
    /**
     * In the "Fantom" popular group, after Fantom because its network is "Testnet".
     */
    val FantomTestnet = ChainInfo(
      id = 4002,
      name = "Fantom",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/fantom/native.png",
      nativeIcon = "",
      fullname = "Fantom Testnet",
      network = "Testnet",
      website = "https://docs.fantom.foundation/quick-start/short-guide#fantom-testnet",
      nativeCurrency = NativeCurrency("FTM", "FTM", 18),
      rpcUrl = "https://rpc.testnet.fantom.network",
      blockExplorerUrl = "https://testnet.ftmscan.com",
      features = null,
      faucetUrl = "https://faucet.fantom.network"
    )
    /**
     * Key "merlin-4200". It is the group's mainnet and precedes MerlinTestnet (id 686868).
     */
    val Merlin = ChainInfo(
      id = 4200,
      name = "Merlin",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/merlin/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "Merlin Mainnet",
      network = "Mainnet",
      website = "https://merlinprotocol.org",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://rpc.merlinchain.io",
      blockExplorerUrl = "https://scan.merlinchain.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "mantle-5000". The mainnet of the "Mantle" group.
     */
    val Mantle = ChainInfo(
      id = 5000,
      name = "Mantle",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/mantle/native.png",
      nativeIcon = "",
      fullname = "Mantle Mainnet",
      network = "Mainnet",
      website = "https://mantle.xyz",
      nativeCurrency = NativeCurrency("MNT", "MNT", 18),
      rpcUrl = "https://rpc.mantle.xyz",
      blockExplorerUrl = "https://explorer.mantle.xyz",
      features = null,
      faucetUrl = null
    )
    /**
     * network is "Testnet" even though fullname says Sepolia. isMainnet reads only network, so the
     * entry is non-mainnet and follows Mantle.
     */
    val MantleSepoliaTestnet = ChainInfo(
      id = 5003,
      name = "Mantle",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/mantle/native.png",
      nativeIcon = "",
      fullname = "Mantle Sepolia Testnet",
      network = "Testnet",
      website = "https://mantle.xyz",
      nativeCurrency = NativeCurrency("MNT", "MNT", 18),
      rpcUrl = "https://rpc.sepolia.mantle.xyz",
      blockExplorerUrl = "https://explorer.sepolia.mantle.xyz",
      features = null,
      faucetUrl = "https://faucet.sepolia.mantle.xyz"
    )
    /**
     * In the "opBNB" popular group. As a non-mainnet it follows opBNB (id 204).
     */
    val opBNBTestnet = ChainInfo(
      id = 5611,
      name = "opBNB",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bsc/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "opBNB Testnet",
      network = "Testnet",
      website = "https://opbnb.bnbchain.org",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://opbnb-testnet-rpc.bnbchain.org",
      blockExplorerUrl = "https://opbnb-testnet.bscscan.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "zetachain-7000". Under compareTo, "ZKFair" precedes "ZetaChain", because 'K' (75) is
     * less than 'e' (101) at the second character.
     */
    val ZetaChain = ChainInfo(
      id = 7000,
      name = "ZetaChain",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zetachain/native.png",
      nativeIcon = "",
      fullname = "ZetaChain Mainnet",
      network = "Mainnet",
      website = "https://zetachain.com",
      nativeCurrency = NativeCurrency("ZETA", "ZETA", 18),
      rpcUrl = "https://zetachain-evm.blockpi.network/v1/rpc/public",
      blockExplorerUrl = "https://zetachain.blockscout.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Follows ZetaChain within the "ZetaChain" group. Its faucetUrl is set.
     */
    val ZetaChainTestnet = ChainInfo(
      id = 7001,
      name = "ZetaChain",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zetachain/native.png",
      nativeIcon = "",
      fullname = "ZetaChain Testnet",
      network = "Testnet",
      website = "https://zetachain.com",
      nativeCurrency = NativeCurrency("ZETA", "ZETA", 18),
      rpcUrl = "https://zetachain-athens-evm.blockpi.network/v1/rpc/public",
      blockExplorerUrl = "https://zetachain-athens-3.blockscout.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://labs.zetachain.com/get-zeta"
    )
    /**
     * Key "klaytn-8217". The "Klaytn" mainnet, placed before KlaytnTestnet.
     */
    val Klaytn = ChainInfo(
      id = 8217,
      name = "Klaytn",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/klaytn/native.png",
      nativeIcon = "",
      fullname = "Klaytn Mainnet",
      network = "Mainnet",
      website = "https://www.klaytn.com",
      nativeCurrency = NativeCurrency("Klaytn", "KLAY", 18),
      rpcUrl = "https://cypress.fandom.finance/archive",
      blockExplorerUrl = "https://scope.klaytn.com",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "base-8453". "Base" sorts after "BSquared", because 'a' (97) is greater than 'S' (83).
     */
    val Base = ChainInfo(
      id = 8453,
      name = "Base",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/base/native.png",
      nativeIcon = "",
      fullname = "Base Mainnet",
      network = "Mainnet",
      website = "https://base.org",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://developer-access-mainnet.base.org",
      blockExplorerUrl = "https://basescan.org",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "combo-9980". The mainnet of the "Combo" group.
     */
    val Combo = ChainInfo(
      id = 9980,
      name = "Combo",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/combo/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "Combo Mainnet",
      network = "Mainnet",
      website = "https://docs.combonetwork.io",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://rpc.combonetwork.io",
      blockExplorerUrl = "https://combotrace.nodereal.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "peaq-9990". The second "peaq" entry; it follows PeaqKrest because its network is
     * "Testnet".
     */
    val PeaqAgungTestnet = ChainInfo(
      id = 9990,
      name = "peaq",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/peaq/native.png",
      nativeIcon = "",
      fullname = "Peaq Agung Testnet",
      network = "Testnet",
      website = "https://www.peaq.network",
      nativeCurrency = NativeCurrency("AGUNG", "AGUNG", 18),
      rpcUrl = "https://rpcpc1-qa.agung.peaq.network",
      blockExplorerUrl = "https://agung-testnet.subscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "gnosis-10200". Follows Gnosis under the same-name mainnet rule.
     */
    val GnosisTestnet = ChainInfo(
      id = 10200,
      name = "Gnosis",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/gnosis/native.png",
      nativeIcon = "",
      fullname = "Gnosis Testnet",
      network = "Testnet",
      website = "https://docs.gnosischain.com",
      nativeCurrency = NativeCurrency("Gnosis", "XDAI", 18),
      rpcUrl = "https://optimism.gnosischain.com",
      blockExplorerUrl = "https://blockscout.com/gnosis/chiado",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://gnosisfaucet.com"
    )
    /**
     * The third "BEVM" entry. It sorts last in that group, after BEVMCanaryTestnet, by fullname.
     */
    val BEVMTestnet = ChainInfo(
      id = 11503,
      name = "BEVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bevm/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "BEVM Testnet",
      network = "Testnet",
      website = "https://www.bevm.io",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://testnet.bevm.io",
      blockExplorerUrl = "https://scan-testnet.bevm.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "readon-12015". The only entry named "ReadON".
     */
    val ReadONTestnet = ChainInfo(
      id = 12015,
      name = "ReadON",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/readon/native.png",
      nativeIcon = "",
      fullname = "ReadON Testnet",
      network = "Testnet",
      website = "https://opside.network",
      nativeCurrency = NativeCurrency("READ", "READ", 18),
      rpcUrl = "https://pre-alpha-zkrollup-rpc.opside.network/readon-content-test-chain",
      blockExplorerUrl = "https://readon-content-test-chain.zkevm.opside.info",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "immutable-13473". One of the testnets that report EIP1559 support.
     */
    val ImmutablezkEVMTestnet = ChainInfo(
      id = 13473,
      name = "Immutable",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/immutable/native.png",
      nativeIcon = "",
      fullname = "Immutable zkEVM Testnet",
      network = "Testnet",
      website = "https://www.immutable.com",
      nativeCurrency = NativeCurrency("IMX", "IMX", 18),
      rpcUrl = "https://rpc.testnet.immutable.com",
      blockExplorerUrl = "https://explorer.testnet.immutable.com",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Like KavaTestnet, its only feature is "undefined", so isEIP1559Supported returns false. name
     * is "Eosevm", so the key is "eosevm-15557".
     */
    val EOSEVMTestnet = ChainInfo(
      id = 15557,
      name = "Eosevm",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/eosevm/native.png",
      nativeIcon = "",
      fullname = "EOS EVM Testnet",
      network = "Testnet",
      website = "https://eosnetwork.com",
      nativeCurrency = NativeCurrency("EOS", "EOS", 18),
      rpcUrl = "https://api.testnet.evm.eosnetwork.com",
      blockExplorerUrl = "https://explorer.testnet.evm.eosnetwork.com",
      features = listOf(
        Feature("undefined"),
      ),
      faucetUrl = null
    )
    /**
     * network "Holesky" is not "Mainnet". Against EthereumSepolia both are non-mainnets of a
     * popular name, so the comparator returns 0. The stable sort then keeps list order, putting
     * Holesky before Sepolia.
     */
    val EthereumHolesky = ChainInfo(
      id = 17000,
      name = "Ethereum",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/ethereum/native.png",
      nativeIcon = "",
      fullname = "Ethereum Holesky",
      network = "Holesky",
      website = "https://holesky.ethpandaops.io",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://ethereum-holesky.blockpi.network/v1/rpc/public",
      blockExplorerUrl = "https://holesky.etherscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://faucet.quicknode.com/drip"
    )
    /**
     * Key "eosevm-17777". network "Mainnet", so it precedes EOSEVMTestnet.
     */
    val EOSEVM = ChainInfo(
      id = 17777,
      name = "Eosevm",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/eosevm/native.png",
      nativeIcon = "",
      fullname = "EOS EVM",
      network = "Mainnet",
      website = "https://eosnetwork.com",
      nativeCurrency = NativeCurrency("EOS", "EOS", 18),
      rpcUrl = "https://api.evm.eosnetwork.com",
      blockExplorerUrl = "https://explorer.evm.eosnetwork.com",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "mapprotocol-22776". The mainnet of the "MAPProtocol" group.
     */
    val MAPProtocol = ChainInfo(
      id = 22776,
      name = "MAPProtocol",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/mapprotocol/native.png",
      nativeIcon = "",
      fullname = "MAP Protocol",
      network = "Mainnet",
      website = "https://maplabs.io",
      nativeCurrency = NativeCurrency("MAPO", "MAPO", 18),
      rpcUrl = "https://rpc.maplabs.io",
      blockExplorerUrl = "https://mapscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * name "lumibit" is lowercase, so it sorts among the lowercase-starting names, after "bob" and
     * before "peaq".
     */
    val LumiBitTestnet = ChainInfo(
      id = 28206,
      name = "lumibit",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/lumibit/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "LumiBit Testnet",
      network = "Testnet",
      website = "",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://test-rpc.lumibit.org",
      blockExplorerUrl = "https://test-scan.lumibit.org",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "mode-34443". It leads the "Mode" group.
     */
    val Mode = ChainInfo(
      id = 34443,
      name = "Mode",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/mode/native.png",
      nativeIcon = "",
      fullname = "Mode Mainnet",
      network = "Mainnet",
      website = "https://www.mode.network",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://mainnet.mode.network",
      blockExplorerUrl = "https://explorer.mode.network",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Both Arbitrum mainnets share the popular name "Arbitrum". The else branch returns 0 between
     * them, so the stable sort keeps list order: One, then Nova, then ArbitrumSepolia.
     */
    val ArbitrumOne = ChainInfo(
      id = 42161,
      name = "Arbitrum",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/arbitrum/native.png",
      nativeIcon = "",
      fullname = "Arbitrum One",
      network = "Mainnet",
      website = "https://arbitrum.io",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://arb1.arbitrum.io/rpc",
      blockExplorerUrl = "https://arbiscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "arbitrum-42170". It shares its group with ArbitrumOne and ArbitrumSepolia, and sits
     * between them in the default order.
     */
    val ArbitrumNova = ChainInfo(
      id = 42170,
      name = "Arbitrum",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/arbitrum/native.png",
      nativeIcon = "",
      fullname = "Arbitrum Nova",
      network = "Mainnet",
      website = "https://arbitrum.io",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://nova.arbitrum.io/rpc",
      blockExplorerUrl = "https://nova.arbiscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "celo-42220". The mainnet of the "Celo" group.
     */
    val Celo = ChainInfo(
      id = 42220,
      name = "Celo",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/celo/native.png",
      nativeIcon = "",
      fullname = "Celo Mainnet",
      network = "Mainnet",
      website = "https://docs.celo.org",
      nativeCurrency = NativeCurrency("Celo", "CELO", 18),
      rpcUrl = "https://rpc.ankr.com/celo",
      blockExplorerUrl = "https://explorer.celo.org/mainnet",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "oasisemerald-42261". It follows OasisEmerald because its network is "Testnet".
     */
    val OasisEmeraldTestnet = ChainInfo(
      id = 42261,
      name = "OasisEmerald",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/oasisemerald/native.png",
      nativeIcon = "",
      fullname = "OasisEmerald Testnet",
      network = "Testnet",
      website = "https://docs.oasis.io/dapp/emerald",
      nativeCurrency = NativeCurrency("OasisEmerald", "ROSE", 18),
      rpcUrl = "https://testnet.emerald.oasis.dev",
      blockExplorerUrl = "https://testnet.explorer.emerald.oasis.dev",
      features = null,
      faucetUrl = "https://faucet.testnet.oasis.dev"
    )
    /**
     * Key "oasisemerald-42262". The group's mainnet.
     */
    val OasisEmerald = ChainInfo(
      id = 42262,
      name = "OasisEmerald",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/oasisemerald/native.png",
      nativeIcon = "",
      fullname = "OasisEmerald Mainnet",
      network = "Mainnet",
      website = "https://docs.oasis.io/dapp/emerald",
      nativeCurrency = NativeCurrency("OasisEmerald", "ROSE", 18),
      rpcUrl = "https://emerald.oasis.dev",
      blockExplorerUrl = "https://explorer.emerald.oasis.dev",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "zkfair-42766". The mainnet of the "ZKFair" group, ahead of ZKFairTestnet.
     */
    val ZKFair = ChainInfo(
      id = 42766,
      name = "ZKFair",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zkfair/native.png",
      nativeIcon = "https://static.particle.network/token-list/zkfair/usdc.png",
      fullname = "ZKFair Mainnet",
      network = "Mainnet",
      website = "https://zkfair.io",
      nativeCurrency = NativeCurrency("ZKF", "USDC", 18),
      rpcUrl = "https://rpc.zkfair.io",
      blockExplorerUrl = "https://scan.zkfair.io",
      features = null,
      faucetUrl = null
    )
    /**
     * "Avalanche" is at index 5 of the popular list. This testnet appears before Avalanche in
     * ParticleChains, but sorts after it under the mainnet-first rule.
     */
    val AvalancheTestnet = ChainInfo(
      id = 43113,
      name = "Avalanche",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/avalanche/native.png",
      nativeIcon = "",
      fullname = "Avalanche Testnet",
      network = "Testnet",
      website = "https://cchain.explorer.avax-test.network",
      nativeCurrency = NativeCurrency("AVAX", "AVAX", 18),
      rpcUrl = "https://api.avax-test.network/ext/bc/C/rpc",
      blockExplorerUrl = "https://testnet.snowtrace.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://faucet.avax.network"
    )
    /**
     * Key "avalanche-43114". It leads the "Avalanche" group.
     */
    val Avalanche = ChainInfo(
      id = 43114,
      name = "Avalanche",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/avalanche/native.png",
      nativeIcon = "",
      fullname = "Avalanche Mainnet",
      network = "Mainnet",
      website = "https://www.avax.network",
      nativeCurrency = NativeCurrency("AVAX", "AVAX", 18),
      rpcUrl = "https://api.avax.network/ext/bc/C/rpc",
      blockExplorerUrl = "https://snowtrace.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "zkfair-43851". It follows ZKFair in the default order.
     */
    val ZKFairTestnet = ChainInfo(
      id = 43851,
      name = "ZKFair",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zkfair/native.png",
      nativeIcon = "https://static.particle.network/token-list/zkfair/usdc.png",
      fullname = "ZKFair Testnet",
      network = "Testnet",
      website = "https://zkfair.io",
      nativeCurrency = NativeCurrency("ZKF", "USDC", 18),
      rpcUrl = "https://testnet-rpc.zkfair.io",
      blockExplorerUrl = "https://testnet-scan.zkfair.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "celo-44787". It follows Celo because its network is "Testnet".
     */
    val CeloTestnet = ChainInfo(
      id = 44787,
      name = "Celo",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/celo/native.png",
      nativeIcon = "",
      fullname = "Celo Testnet",
      network = "Testnet",
      website = "https://docs.celo.org",
      nativeCurrency = NativeCurrency("Celo", "CELO", 18),
      rpcUrl = "https://alfajores-forno.celo-testnet.org",
      blockExplorerUrl = "https://explorer.celo.org/alfajores",
      features = null,
      faucetUrl = " https://celo.org/developers/faucet"
    )
    /**
     * Key "pgn-58008". network "Sepolia", so it follows PGN.
     */
    val PGNSepolia = ChainInfo(
      id = 58008,
      name = "PGN",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/pgn/native.png",
      nativeIcon = "",
      fullname = "PGN Sepolia",
      network = "Sepolia",
      website = "https://publicgoods.network",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://sepolia.publicgoods.network",
      blockExplorerUrl = "https://explorer.sepolia.publicgoods.network",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "linea-59144". The only entry named "Linea".
     */
    val Linea = ChainInfo(
      id = 59144,
      name = "Linea",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/linea/native.png",
      nativeIcon = "",
      fullname = "Linea Mainnet",
      network = "Mainnet",
      website = "https://linea.build",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://linea-mainnet.infura.io/v3/YOUR_INFURA_PROJECT_ID",
      blockExplorerUrl = "https://lineascan.build",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * network "Amoy", so isMainnet is false. The entry sits in the popular "Polygon" group after
     * Polygon.
     */
    val PolygonAmoy = ChainInfo(
      id = 80002,
      name = "Polygon",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/polygon/native.png",
      nativeIcon = "",
      fullname = "Polygon Amoy",
      network = "Amoy",
      website = "https://polygon.technology",
      nativeCurrency = NativeCurrency("MATIC", "MATIC", 18),
      rpcUrl = "https://rpc-amoy.polygon.technology",
      blockExplorerUrl = "https://www.oklink.com/amoy",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * network "Artio". It is the only entry named "Berachain", so the mainnet rule never applies
     * to it.
     */
    val BerachainArtio = ChainInfo(
      id = 80085,
      name = "Berachain",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/berachain/native.png",
      nativeIcon = "",
      fullname = "Berachain Artio",
      network = "Artio",
      website = "https://www.berachain.com",
      nativeCurrency = NativeCurrency("BERA", "BERA", 18),
      rpcUrl = "https://artio.rpc.berachain.com",
      blockExplorerUrl = "https://artio.beratrail.io",
      features = null,
      faucetUrl = "https://artio.faucet.berachain.com"
    )
    /**
     * Key "blast-81457". It leads the "Blast" group ahead of BlastSepolia.
     */
    val Blast = ChainInfo(
      id = 81457,
      name = "Blast",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/blast/native.png",
      nativeIcon = "",
      fullname = "Blast Mainnet",
      network = "Mainnet",
      website = "https://blastblockchain.com",
      nativeCurrency = NativeCurrency("Blast Ether", "ETH", 18),
      rpcUrl = "https://rpc.blast.io",
      blockExplorerUrl = "https://blastscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "base-84532". It follows Base because its network is "Sepolia".
     */
    val BaseSepolia = ChainInfo(
      id = 84532,
      name = "Base",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/base/native.png",
      nativeIcon = "",
      fullname = "Base Sepolia",
      network = "Sepolia",
      website = "https://base.org",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://sepolia.base.org",
      blockExplorerUrl = "https://sepolia.basescan.org",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://bridge.base.org/deposit"
    )
    /**
     * Key "combo-91715". It follows Combo under the same-name mainnet rule.
     */
    val ComboTestnet = ChainInfo(
      id = 91715,
      name = "Combo",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/combo/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "Combo Testnet",
      network = "Testnet",
      website = "https://docs.combonetwork.io",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://test-rpc.combonetwork.io",
      blockExplorerUrl = "https://combotrace-testnet.nodereal.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * name "xterio" is lowercase. Key "xterio-112358"; the entry is the mainnet of its group.
     */
    val Xterio = ChainInfo(
      id = 112358,
      name = "xterio",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/xterio/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "Xterio Mainnet",
      network = "Mainnet",
      website = "https://xter.io",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://xterio.alt.technology",
      blockExplorerUrl = "https://xterscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * network "Katla". It is the only "Taiko" entry, so it is placed purely by name comparison.
     */
    val TaikoKatla = ChainInfo(
      id = 167008,
      name = "Taiko",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/taiko/native.png",
      nativeIcon = "",
      fullname = "Taiko Katla",
      network = "Katla",
      website = "https://taiko.xyz",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://rpc.katla.taiko.xyz",
      blockExplorerUrl = "https://explorer.katla.taiko.xyz",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "bitlayer-200810". The only entry named "Bitlayer".
     */
    val BitlayerTestnet = ChainInfo(
      id = 200810,
      name = "Bitlayer",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/bitlayer/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "Bitlayer Testnet",
      network = "Testnet",
      website = "https://www.bitlayer.org",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://testnet-rpc.bitlayer.org",
      blockExplorerUrl = "https://testnet-scan.bitlayer.org",
      features = null,
      faucetUrl = null
    )
    /**
     * "PlatON" is at index 15 of the popular list, so the group comes just before Tron, the last
     * popular name.
     */
    val PlatON = ChainInfo(
      id = 210425,
      name = "PlatON",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/platon/native.png",
      nativeIcon = "",
      fullname = "PlatON Mainnet",
      network = "Mainnet",
      website = "https://www.platon.network",
      nativeCurrency = NativeCurrency("LAT", "LAT", 18),
      rpcUrl = "https://openapi2.platon.network/rpc",
      blockExplorerUrl = "https://scan.platon.network",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "arbitrum-421614". It is the last of the three Arbitrum entries, because it is the only
     * non-mainnet.
     */
    val ArbitrumSepolia = ChainInfo(
      id = 421614,
      name = "Arbitrum",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/arbitrum/native.png",
      nativeIcon = "",
      fullname = "Arbitrum Sepolia",
      network = "Sepolia",
      website = "https://arbitrum.io",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://sepolia-rollup.arbitrum.io/rpc",
      blockExplorerUrl = "https://sepolia.arbiscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "scroll-534351". Though listed first, it sorts after Scroll because its network is
     * "Sepolia".
     */
    val ScrollSepolia = ChainInfo(
      id = 534351,
      name = "Scroll",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/scroll/native.png",
      nativeIcon = "",
      fullname = "Scroll Sepolia",
      network = "Sepolia",
      website = "https://scroll.io",
      nativeCurrency = NativeCurrency("Scroll", "ETH", 18),
      rpcUrl = "https://sepolia-rpc.scroll.io",
      blockExplorerUrl = "https://sepolia.scrollscan.com",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "scroll-534352". The mainnet of the "Scroll" group.
     */
    val Scroll = ChainInfo(
      id = 534352,
      name = "Scroll",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/scroll/native.png",
      nativeIcon = "",
      fullname = "Scroll Mainnet",
      network = "Mainnet",
      website = "https://scroll.io",
      nativeCurrency = NativeCurrency("Scroll", "ETH", 18),
      rpcUrl = "https://rpc.scroll.io",
      blockExplorerUrl = "https://scrollscan.com",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "merlin-686868". It follows Merlin in the default order.
     */
    val MerlinTestnet = ChainInfo(
      id = 686868,
      name = "Merlin",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/merlin/native.png",
      nativeIcon = "https://static.particle.network/token-list/btc/native.png",
      fullname = "Merlin Testnet",
      network = "Testnet",
      website = "https://merlinprotocol.org",
      nativeCurrency = NativeCurrency("BTC", "BTC", 18),
      rpcUrl = "https://testnet-rpc.merlinchain.io",
      blockExplorerUrl = "https://testnet-scan.merlinchain.io",
      features = null,
      faucetUrl = null
    )
    /**
     * name "zkLink" is lowercase. The key is "zklink-810180", because lowercase() also folds the
     * inner capital.
     */
    val zkLinkNova = ChainInfo(
      id = 810180,
      name = "zkLink",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zklink/native.png",
      nativeIcon = "",
      fullname = "zkLink Nova Mainnet",
      network = "Mainnet",
      website = "https://zklink.io",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://rpc.zklink.io",
      blockExplorerUrl = "https://explorer.zklink.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "xterio-1637450". It follows Xterio in the default order.
     */
    val XterioTestnet = ChainInfo(
      id = 1637450,
      name = "xterio",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/xterio/native.png",
      nativeIcon = "https://static.particle.network/token-list/bsc/native.png",
      fullname = "Xterio Testnet",
      network = "Testnet",
      website = "https://xter.io",
      nativeCurrency = NativeCurrency("BNB", "BNB", 18),
      rpcUrl = "https://xterio-testnet.alt.technology",
      blockExplorerUrl = "https://testnet.xterscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * In the popular "PlatON" group, after PlatON because its network is "Testnet".
     */
    val PlatONTestnet = ChainInfo(
      id = 2206132,
      name = "PlatON",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/platon/native.png",
      nativeIcon = "",
      fullname = "PlatON Testnet",
      network = "Testnet",
      website = "https://www.platon.network",
      nativeCurrency = NativeCurrency("LAT", "LAT", 18),
      rpcUrl = "https://devnetopenapi2.platon.network/rpc",
      blockExplorerUrl = "https://devnet2scan.platon.network",
      features = null,
      faucetUrl = "https://devnet2faucet.platon.network/faucet"
    )
    /**
     * Key "manta-3441005". It follows Manta in the default order.
     */
    val MantaTestnet = ChainInfo(
      id = 3441005,
      name = "Manta",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/manta/native.png",
      nativeIcon = "",
      fullname = "Manta Testnet",
      network = "Testnet",
      website = "https://manta.network",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://pacific-rpc.testnet.manta.network/http",
      blockExplorerUrl = "https://pacific-explorer.testnet.manta.network",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://pacific-info.manta.network"
    )
    /**
     * Key "astarzkevm-6038361". The non-mainnet of the "AstarZkEVM" pair.
     */
    val AstarzkEVMTestnet = ChainInfo(
      id = 6038361,
      name = "AstarZkEVM",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/astarzkevm/native.png",
      nativeIcon = "",
      fullname = "Astar zkEVM Testnet",
      network = "Testnet",
      website = "https://astar.network",
      nativeCurrency = NativeCurrency("Sepolia Ether", "ETH", 18),
      rpcUrl = "https://rpc.startale.com/zkyoto",
      blockExplorerUrl = "https://zkyoto.explorer.startale.com",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "zora-7777777". The only entry named "Zora".
     */
    val Zora = ChainInfo(
      id = 7777777,
      name = "Zora",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/zora/native.png",
      nativeIcon = "",
      fullname = "Zora Mainnet",
      network = "Mainnet",
      website = "https://zora.energy",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://rpc.zora.energy",
      blockExplorerUrl = "https://explorer.zora.energy",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Follows both Ethereum and EthereumHolesky. The comparator returns 0 against Holesky, and the
     * stable sort keeps their list order.
     */
    val EthereumSepolia = ChainInfo(
      id = 11155111,
      name = "Ethereum",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/ethereum/native.png",
      nativeIcon = "",
      fullname = "Ethereum Sepolia",
      network = "Sepolia",
      website = "https://sepolia.otterscan.io",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://eth-sepolia.g.alchemy.com/v2/demo",
      blockExplorerUrl = "https://sepolia.etherscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = "https://faucet.quicknode.com/drip"
    )
    /**
     * Key "optimism-11155420". It follows Optimism because its network is "Sepolia".
     */
    val OptimismSepolia = ChainInfo(
      id = 11155420,
      name = "Optimism",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/optimism/native.png",
      nativeIcon = "",
      fullname = "Optimism Sepolia",
      network = "Sepolia",
      website = "https://optimism.io",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://sepolia.optimism.io",
      blockExplorerUrl = "https://sepolia-optimism.etherscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "ancient8-28122024". It follows Ancient8 in the default order.
     */
    val Ancient8Testnet = ChainInfo(
      id = 28122024,
      name = "ancient8",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/ancient8/native.png",
      nativeIcon = "",
      fullname = "Ancient8 Testnet",
      network = "Testnet",
      website = "https://ancient8.gg",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://rpcv2-testnet.ancient8.gg",
      blockExplorerUrl = "https://scanv2-testnet.ancient8.gg",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * Key "blast-168587773". It follows Blast in the default order.
     */
    val BlastSepolia = ChainInfo(
      id = 168587773,
      name = "Blast",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/blast/native.png",
      nativeIcon = "",
      fullname = "Blast Sepolia",
      network = "Sepolia",
      website = "https://blastblockchain.com",
      nativeCurrency = NativeCurrency("Blast Ether", "ETH", 18),
      rpcUrl = "https://sepolia.blast.io",
      blockExplorerUrl = "https://testnet.blastscan.io",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * chainType is "evm", so isEvmChain is true and getEvmChain(728126428) returns this entry,
     * while isSupportWalletConnect still returns false because of the name check. "Tron" is at
     * index 16, the last popular name. The third NativeCurrency argument is 6.
     */
    val Tron = ChainInfo(
      id = 728126428,
      name = "Tron",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/tron/native.png",
      nativeIcon = "",
      fullname = "Tron Mainnet",
      network = "Mainnet",
      website = "https://tron.network",
      nativeCurrency = NativeCurrency("TRX", "TRX", 6),
      rpcUrl = "https://api.trongrid.io",
      blockExplorerUrl = "https://tronscan.io",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "ancient8-888888888". The mainnet of the "ancient8" group.
     */
    val Ancient8 = ChainInfo(
      id = 888888888,
      name = "ancient8",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/ancient8/native.png",
      nativeIcon = "",
      fullname = "Ancient8 Mainnet",
      network = "Mainnet",
      website = "https://ancient8.gg",
      nativeCurrency = NativeCurrency("ETH", "ETH", 18),
      rpcUrl = "https://rpc.ancient8.gg",
      blockExplorerUrl = "https://scan.ancient8.gg",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )
    /**
     * "Aurora" is at index 12 of the popular list, just ahead of Optimism.
     */
    val Aurora = ChainInfo(
      id = 1313161554,
      name = "Aurora",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/aurora/native.png",
      nativeIcon = "",
      fullname = "Aurora Mainnet",
      network = "Mainnet",
      website = "https://aurora.dev",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://mainnet.aurora.dev",
      blockExplorerUrl = "https://explorer.aurora.dev",
      features = null,
      faucetUrl = null
    )
    /**
     * In the popular "Aurora" group, after Aurora because its network is "Testnet".
     */
    val AuroraTestnet = ChainInfo(
      id = 1313161555,
      name = "Aurora",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/aurora/native.png",
      nativeIcon = "",
      fullname = "Aurora Testnet",
      network = "Testnet",
      website = "https://aurora.dev",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://testnet.aurora.dev",
      blockExplorerUrl = "https://explorer.testnet.aurora.dev",
      features = null,
      faucetUrl = "https://aurora.dev/faucet"
    )
    /**
     * The name used for the key and for sorting is "Nebula", not the fullname, so
     * getChain(1482601649, "nebula") finds this entry.
     */
    val SKALENebula = ChainInfo(
      id = 1482601649,
      name = "Nebula",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/nebula/native.png",
      nativeIcon = "",
      fullname = "SKALE Nebula",
      network = "Mainnet",
      website = "https://mainnet.skalenodes.com",
      nativeCurrency = NativeCurrency("sFUEL", "sFUEL", 18),
      rpcUrl = "https://mainnet.skalenodes.com/v1/green-giddy-denebola",
      blockExplorerUrl = "https://green-giddy-denebola.explorer.mainnet.skalenodes.com",
      features = null,
      faucetUrl = null
    )
    /**
     * "Harmony" is at index 11 of the popular list. It leads its group ahead of HarmonyTestnet.
     */
    val Harmony = ChainInfo(
      id = 1666600000,
      name = "Harmony",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/harmony/native.png",
      nativeIcon = "",
      fullname = "Harmony Mainnet",
      network = "Mainnet",
      website = "https://www.harmony.one",
      nativeCurrency = NativeCurrency("ONE", "ONE", 18),
      rpcUrl = "https://api.harmony.one",
      blockExplorerUrl = "https://explorer.harmony.one",
      features = null,
      faucetUrl = null
    )
    /**
     * Key "harmony-1666700000". It follows Harmony in the default order.
     */
    val HarmonyTestnet = ChainInfo(
      id = 1666700000,
      name = "Harmony",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/harmony/native.png",
      nativeIcon = "",
      fullname = "Harmony Testnet",
      network = "Testnet",
      website = "https://www.harmony.one",
      nativeCurrency = NativeCurrency("ONE", "ONE", 18),
      rpcUrl = "https://api.s0.b.hmny.io",
      blockExplorerUrl = "https://explorer.pops.one",
      features = null,
      faucetUrl = "https://faucet.pops.one"
    )
    /**
     * The id 2494104990 exceeds Int.MAX_VALUE (2147483647), so the value can only be held because
     * id is a Long. network "Shasta" makes isMainnet false.
     */
    val TronShasta = ChainInfo(
      id = 2494104990,
      name = "Tron",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/tron/native.png",
      nativeIcon = "",
      fullname = "Tron Shasta",
      network = "Shasta",
      website = "https://www.trongrid.io/shasta",
      nativeCurrency = NativeCurrency("TRX", "TRX", 6),
      rpcUrl = "https://api.shasta.trongrid.io",
      blockExplorerUrl = "https://shasta.tronscan.org",
      features = null,
      faucetUrl = null
    )
    /**
     * The id 3448148188 is also above the Int range. Against TronShasta both are non-mainnets of a
     * popular name, so the comparator returns 0 and the sorted order is Tron, Shasta, Nile.
     */
    val TronNile = ChainInfo(
      id = 3448148188,
      name = "Tron",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/tron/native.png",
      nativeIcon = "",
      fullname = "Tron Nile",
      network = "Nile",
      website = "https://nileex.io",
      nativeCurrency = NativeCurrency("TRX", "TRX", 6),
      rpcUrl = "https://nile.trongrid.io",
      blockExplorerUrl = "https://nile.tronscan.org",
      features = null,
      faucetUrl = "https://nileex.io/join/getJoinPage"
    )
    /**
     * The literal 202402181627 is already a Long in Kotlin because it exceeds the Int range. The
     * key is "gmnetwork-202402181627".
     */
    val GMNetworkTestnet = ChainInfo(
      id = 202402181627,
      name = "GMNetwork",
      chainType = "evm",
      icon = "https://static.particle.network/token-list/gmnetwork/native.png",
      nativeIcon = "",
      fullname = "GMNetwork Testnet",
      network = "Testnet",
      website = "https://gmnetwork.ai",
      nativeCurrency = NativeCurrency("Ether", "ETH", 18),
      rpcUrl = "https://gmnetwork-testnet.alt.technology",
      blockExplorerUrl = "https://gmnetwork-testnet-explorer.alt.technology",
      features = listOf(
        Feature("EIP1559"),
      ),
      faucetUrl = null
    )

    /**
     * associateBy returns a LinkedHashMap, so values iterate in this list order. getEvmChain and
     * getSolanaChain scan in that order, and the stable sort in getAllChains falls back on it for
     * ties. If two elements produced the same key, the later one would silently replace the
     * earlier. Example: BNBChain becomes "bsc" + "-" + 56 = "bsc-56".
     */
    val ParticleChains = listOf(
      Ethereum,
      Optimism,
      ThunderCoreTestnet,
      Cronos,
      BNBChain,
      OKTCTestnet,
      OKTC,
      ConfluxeSpaceTestnet,
      Viction,
      VictionTestnet,
      BNBChainTestnet,
      Gnosis,
      Solana,
      SolanaTestnet,
      SolanaDevnet,
      ThunderCore,
      BOBTestnet,
      Heco,
      Polygon,
      Manta,
      X1Testnet,
      opBNB,
      MAPProtocolTestnet,
      Fantom,
      zkSyncEraSepolia,
      KCC,
      KCCTestnet,
      zkSyncEra,
      CronosTestnet,
      PGN,
      ModeTestnet,
      KlaytnTestnet,
      ConfluxeSpace,
      Metis,
      PolygonzkEVM,
      CoreTestnet,
      Core,
      BSquaredTestnet,
      Moonbeam,
      Moonriver,
      MoonbeamTestnet,
      BEVMCanary,
      BEVMCanaryTestnet,
      KavaTestnet,
      Kava,
      PeaqKrest,
      PolygonzkEVMCardona,
      AINNTestnet,
      SatoshiVMTestnet,
      BotanixTestnet,
      AstarzkEVMMainet,
      FantomTestnet,
      Merlin,
      Mantle,
      MantleSepoliaTestnet,
      opBNBTestnet,
      ZetaChain,
      ZetaChainTestnet,
      Klaytn,
      Base,
      Combo,
      PeaqAgungTestnet,
      GnosisTestnet,
      BEVMTestnet,
      ReadONTestnet,
      ImmutablezkEVMTestnet,
      EOSEVMTestnet,
      EthereumHolesky,
      EOSEVM,
      MAPProtocol,
      LumiBitTestnet,
      Mode,
      ArbitrumOne,
      ArbitrumNova,
      Celo,
      OasisEmeraldTestnet,
      OasisEmerald,
      ZKFair,
      AvalancheTestnet,
      Avalanche,
      ZKFairTestnet,
      CeloTestnet,
      PGNSepolia,
      Linea,
      PolygonAmoy,
      BerachainArtio,
      Blast,
      BaseSepolia,
      ComboTestnet,
      Xterio,
      TaikoKatla,
      BitlayerTestnet,
      PlatON,
      ArbitrumSepolia,
      ScrollSepolia,
      Scroll,
      MerlinTestnet,
      zkLinkNova,
      XterioTestnet,
      PlatONTestnet,
      MantaTestnet,
      AstarzkEVMTestnet,
      Zora,
      EthereumSepolia,
      OptimismSepolia,
      Ancient8Testnet,
      BlastSepolia,
      Tron,
      Ancient8,
      Aurora,
      AuroraTestnet,
      SKALENebula,
      Harmony,
      HarmonyTestnet,
      TronShasta,
      TronNile,
      GMNetworkTestnet,
    ).associateBy { it.name.lowercase() + "-" + it.id }

    /**
     * A single hash lookup. The name is lowercased here exactly as when the keys were built, so
     * casing does not matter, but the id must match exactly. getChain(1, "ETHEREUM") finds
     * "ethereum-1"; getChain(1, "Solana") builds "solana-1" and returns null. Passing fullname
     * instead of name also misses.
     */
    @JvmStatic
    fun getChain(
      chainId: Long,
      chainName: String
    ): ChainInfo? = ParticleChains[chainName.lowercase() + "-" + chainId]

    /**
     * A linear scan that ignores name. It returns the first entry, in ParticleChains order, whose
     * chainType is "evm" and whose id matches, or null. getEvmChain(101) is null, since id 101
     * belongs to a "solana" entry, while the Tron ids do match.
     */
    @JvmStatic
    fun getEvmChain(
      chainId: Long
    ): ChainInfo? = ParticleChains.values.firstOrNull { it.chainType == "evm" && it.id == chainId }

    /**
     * The same scan restricted to chainType "solana". getSolanaChain(1) returns null even though
     * id 1 exists, because that entry's type is "evm".
     */
    @JvmStatic
    fun getSolanaChain(
      chainId: Long
    ): ChainInfo? = ParticleChains.values.firstOrNull { it.chainType == "solana" && it.id == chainId }

    // If comparator is null, the default comparator will be used.
    @JvmStatic
    fun getAllChains(comparator: Comparator<ChainInfo>? = null): List<ChainInfo> {
      // A non-null comparator fully replaces the default; the two are never chained, so a custom
      // comparator must handle popularity and mainnet order itself if those are wanted.
      if (comparator == null) {
        // toList copies the map values, and sortedWith returns a new list, so callers may change
        // the result without affecting ParticleChains.
        return ParticleChains.values.toList().sortedWith(defaultComparator)
      }
      // sortedWith is a stable sort. Entries the comparator reports as equal (0) keep their
      // ParticleChains order.
      return ParticleChains.values.toList().sortedWith(comparator)
    }

    @JvmStatic
    val defaultComparator = Comparator<ChainInfo> { p1, p2 ->
      val popularList = listOf("Solana", "Ethereum", "BSC", "opBNB", "Polygon", "Avalanche", "Moonbeam", "Moonriver", "Heco", "Fantom", "Arbitrum", "Harmony", "Aurora", "Optimism", "KCC", "PlatON", "Tron")
      // The popular list is rebuilt on each comparison. Membership is exact and case-sensitive, so
      // "PolygonZkEVM" or "opbnb" would not count as popular.
      if (popularList.contains(p1.name) && popularList.contains(p2.name)) {
        // This branch is reached only when the names match and p1 is not a mainnet. If the names
        // match and p1 is a mainnet, control falls to the else branch, where the indexOf values
        // are equal and the result is -1 when p2 is not a mainnet, so p1 goes first, and 0 when
        // both are mainnets.
        if (p1.name == p2.name && !p1.isMainnet()) {
          // Two entries of one popular name where p1 is not a mainnet. BNBChainTestnet against
          // BNBChain returns 1, so the testnet goes later.
          if (p2.isMainnet()) {
            return@Comparator 1
          } else {
            // Both are non-mainnets of the same popular name, for example SolanaTestnet and
            // SolanaDevnet. The result 0 leaves them in list order.
            return@Comparator 0
          }
        } else {
          // With different popular names the indices differ, so this test alone decides. Ethereum
          // (1) against Solana (0) returns 1.
          if (popularList.indexOf(p1.name) > popularList.indexOf(p2.name)) {
            return@Comparator 1
          } else if (p1.name == p2.name && p2.isMainnet()) {
            return@Comparator 0
          } else {
            // p1 has the smaller popular index, so p1 goes first. Solana (0) against Tron (16)
            // returns -1.
            return@Comparator -1
          }
        }
      } else if (popularList.contains(p1.name)) {
        // Only p1 is popular, so it goes before any non-popular entry. Tron against Base returns
        // -1.
        return@Comparator -1
      } else if (popularList.contains(p2.name)) {
        // Only p2 is popular, so p1 goes after it.
        return@Comparator 1
      } else if (p1.name != p2.name) {
        // String.compareTo compares UTF-16 code units, so uppercase letters sort before lowercase.
        // "BEVM" < "Base" because 'E' (69) < 'a' (97), and "Zora" < "bob" because 'Z' (90) < 'b'
        // (98).
        return@Comparator p1.name.compareTo(p2.name)
      } else if (!p1.isMainnet()) {
        if (p2.isMainnet()) {
          // Same non-popular name with p1 a non-mainnet and p2 a mainnet, for example CoreTestnet
          // against Core. The result 1 places the mainnet first.
          return@Comparator 1
        }
        // Both are non-mainnets of one non-popular name, so fullname decides. "BEVM Canary
        // Testnet" against "BEVM Testnet" is negative, because 'C' (67) < 'T' (84).
        return@Comparator p1.fullname.compareTo(p2.fullname)
      }

      -1
    }
  }

  /**
   * true for the Tron entries as well, since they carry chainType "evm".
   */
  fun isEvmChain() = chainType == "evm"

  /**
   * true only for the three entries whose chainType is exactly "solana".
   */
  fun isSolanaChain() = chainType == "solana"

  /**
   * Exact, case-sensitive equality. "Sepolia", "Holesky", "Devnet", "Amoy", "Cardona", "Katla",
   * "Artio", "Shasta" and "Nile" all count as not mainnet, which is how defaultComparator and
   * callers treat them.
   */
  fun isMainnet() = network == "Mainnet"

  /**
   * A null features list gives false through the elvis operator. A list whose only Feature is
   * named "undefined" also gives false, because any needs a name exactly equal to "EIP1559".
   */
  fun isEIP1559Supported() = features?.any { it.name == "EIP1559" } ?: false

  /**
   * Builds a fixed-host URL whose query carries chainId, projectUuid and projectKey. The Long id
   * is rendered in decimal, and projectId and projectKey are inserted as given, without encoding.
   * The same path is produced for every chain type.
   */
  fun getParticleNode(projectId: String, projectKey: String): String {
    return "https://rpc.particle.network/evm-chain?chainId=$id&projectUuid=$projectId&projectKey=$projectKey"
  }

  /**
   * The result depends only on chainType and name, not on network. Solana entries fail the first
   * test, so all evm entries except the three named "Tron" return true, testnets included.
   */
  fun isSupportWalletConnect(): Boolean {
    // Tron is listed with chainType "evm" but is excluded from WalletConnect.
    return chainType == "evm" && name != "Tron"
  }
}
