/*
 * Reads a holder's token balance by sending a read-only eth_call of balanceOf(address) to the
 * given contract at the latest block. The call data is ABI-encoded from a Function with one
 * Address input and one Uint256 output, and that same Function's output types drive decoding of
 * the returned hex. Nothing is cached, so each call queries the node.
 */
package com.almelor.cassava.utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthCall;

public class WalletUtils {


    public static BigInteger getAddressBalanceOf(Web3j web3j, String contractAddress, String address) {
        // A missing client yields null rather than zero, so callers can tell it apart from an
        // empty balance.
        if (web3j == null) {
            return null;
        }
        // Stays zero when the request or decoding throws, so a failed call reads as a zero
        // balance.
        BigInteger balance = BigInteger.ZERO;
        List<Type> inputParameters = new ArrayList<>();
        Address from = new Address(address);
        inputParameters.add(from);
        List<TypeReference<?>> outputParameters = new ArrayList<>();
        TypeReference<Uint256> typeReference = new TypeReference<Uint256>() {
        };
        outputParameters.add(typeReference);
        Function function = new Function("balanceOf", inputParameters, outputParameters);
        String data = FunctionEncoder.encode(function);
        Transaction transaction = Transaction.createEthCallTransaction("", contractAddress, data);
        try {
            EthCall ethCall = web3j.ethCall(transaction, DefaultBlockParameterName.LATEST).send();
            List<Type> netList = FunctionReturnDecoder.decode(ethCall.getValue(), function.getOutputParameters());
            // An empty reply decodes to an empty list, and get(0) then throws; that is caught
            // below and zero is returned.
            balance = (BigInteger) netList.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return balance;
    }
}
