package com.zendetor.api;

import cassava.chain.ChainNode;
import cassava.chain.Ledger;

import com.almelor.cassava.AppTestBase;
import com.zendetor.api.service.EvmService;
import com.zendetor.api.service.NetService;
import com.zendetor.api.service.SolanaService;
import com.zendetor.base.Env;
import com.zendetor.base.ParticleNetwork;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.security.SecureRandom;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import network.particle.chains.ChainInfo;

/**
 * The wallet SDK's services against one replacement chain node (stubs/chain), which the SDK's host
 * settings point at. Suspending calls run to their end with [await].
 */
public abstract class ChainTestBase extends AppTestBase {
    protected static ChainNode node;
    private static final SecureRandom RANDOM = new SecureRandom();

    @BeforeClass
    public static void startNode() throws Exception {
        if (node == null) {
            node = ChainNode.start(0);
            for (String key : new String[]{"cassava.sdk.rpc", "cassava.sdk.api", "cassava.sdk.solana.tokenlist", "cassava.sdk.evm.tokenlist"}) {
                System.setProperty(key, node.baseUrl());
            }
        }
    }

    /** Makes [chain] the SDK's chain, as the app's ParticleInitUtils does; returns the node's ledger of it. */
    protected static Ledger.Chain use(ChainInfo chain) {
        ParticleNetwork.INSTANCE.init(RuntimeEnvironment.getApplication(), Env.PRODUCTION, chain);
        return node.chain(chain.getId(), chain.getName(), chain.isEvmChain());
    }

    protected static SolanaService solana() {
        return NetService.INSTANCE.getSolana();
    }

    protected static EvmService evm() {
        return NetService.INSTANCE.getEvmService();
    }

    /** A call of a suspending function, given its continuation. */
    protected interface Suspending<T> {
        Object call(Continuation<? super T> continuation) throws Exception;
    }

    /** Runs a suspending call to its end; what it throws is thrown as it is. */
    protected static <T> T await(Suspending<T> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> {
            try {
                return call.call(c);
            } catch (Exception e) {
                return ChainTestBase.<RuntimeException>rethrow(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <E extends Exception> Object rethrow(Exception e) throws E {
        throw (E) e;
    }

    /** A new Solana address (32 random bytes in Base58). */
    protected static String solanaKey() {
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        return Ledger.Base58.encode(key);
    }

    protected static String evmAddress() {
        byte[] key = new byte[20];
        RANDOM.nextBytes(key);
        return org.web3j.utils.Numeric.toHexString(key);
    }
}
