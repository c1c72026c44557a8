/*
 * The stateless WalletConnection case, a single object with no fields.
 */
package com.almelor.cassava.module.test

object NotConnected: WalletConnection()
