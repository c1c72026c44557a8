/*
 * Sealed base type; its subclasses must live in this same package.
 */
package com.almelor.cassava.module.test

sealed class WalletConnection
