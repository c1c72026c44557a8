/*
 * Reads an account's balance from an Ethereum-style JSON-RPC node on a background thread and
 * publishes it through defaultLiveData. getNativeBalance asks for the chain's own coin with
 * eth_getBalance, and getBalance asks a token contract with an eth_call to balanceOf. Both methods
 * build a new Web3j client for the given URL and query the latest block. Each success posts an
 * OnChainBalanceBean holding the coin label, the unscaled integer amount and the caller's
 * decimals. An IOException becomes null and posts nothing, and because both methods share one
 * LiveData, observers tell results apart by the coin field.
 */
package com.almelor.cassava.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.almelor.cassava.module.wallet.model.OnChainBalanceBean;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Collections;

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
import org.web3j.protocol.core.methods.response.EthGetBalance;
import org.web3j.protocol.http.HttpService;

public class OnChainViewModel extends ViewModel {
    /**
     * Raw MutableLiveData shared by both methods; it only ever receives OnChainBalanceBean values
     * from this class.
     */
    public MutableLiveData defaultLiveData = new MutableLiveData();

    public void getNativeBalance(String serverUrl, String coin, String address, int decimals) {
        // Runs on a one-thread fixed pool from ThreadUtils, and onSuccess receives whatever
        // doInBackground returns.
        ThreadUtils.executeByFixed(1, new ThreadUtils.SimpleTask<BigInteger>() {
            @Override
            public BigInteger doInBackground() throws Throwable {
                Log.e("chaxunxianshang", "------");
                try {
                    Web3j web3j = Web3j.build(new HttpService(serverUrl));
                    // The balance comes back in the chain's smallest unit and is passed on
                    // unscaled, leaving the decimals to the observer.
                    EthGetBalance ethGetBalance = web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send();
                    return ethGetBalance.getBalance();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Null marks a failed request so onSuccess skips posting.
                    return null;
                }
            }

            @Override
            public void onSuccess(BigInteger result) {
                if (result != null) {
                    OnChainBalanceBean defaultBalanceBean = new OnChainBalanceBean();
                    defaultBalanceBean.setCoin(coin);
                    defaultBalanceBean.setBigInteger(result);
                    defaultBalanceBean.setDecimals(decimals);
                    // postValue hands the bean to the main thread, and several values posted
                    // before it runs collapse into the last one.
                    defaultLiveData.postValue(defaultBalanceBean);
                }

            }
        });
    }

    public void getBalance(String serverUrl, String coin, String address, String contractAddress, int decimals) {
        ThreadUtils.executeByFixed(1, new ThreadUtils.SimpleTask<BigInteger>() {
            @Override
            public BigInteger doInBackground() throws Throwable {
                Log.e("chaxunxianshang", "------");
                try {
                    Web3j web3j = Web3j.build(new HttpService(serverUrl));
                    // Describes balanceOf(address) with one address argument and one uint256
                    // result, the standard token balance query.
                    Function function = new Function("balanceOf", Collections.singletonList(new Address(address)), Collections.singletonList(new TypeReference<Uint256>() {
                    }));
                    // Produces hex call data: the function selector followed by the address padded
                    // to 32 bytes.
                    String encodedFunction = FunctionEncoder.encode(function);
                    EthCall response = web3j.ethCall(
                            Transaction.createEthCallTransaction(address, contractAddress, encodedFunction),
                            DefaultBlockParameterName.LATEST).send();
                    // Decoding follows the single Uint256 output reference, so element 0 holds the
                    // balance.
                    Type<BigInteger> result = (Type<BigInteger>) FunctionReturnDecoder.decode(
                            response.getValue(), function.getOutputParameters()).get(0);
                    return result.getValue();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

            }

            @Override
            public void onSuccess(BigInteger result) {
                // Same packaging as the native path, so observers handle both kinds of balance
                // alike.
                if (result != null) {
                    OnChainBalanceBean defaultBalanceBean = new OnChainBalanceBean();
                    defaultBalanceBean.setCoin(coin);
                    defaultBalanceBean.setBigInteger(result);
                    defaultBalanceBean.setDecimals(decimals);
                    defaultLiveData.postValue(defaultBalanceBean);
                }

            }
        });
    }
}
