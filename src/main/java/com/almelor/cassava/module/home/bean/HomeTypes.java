/*
 * Declares an empty HomeTypes class with no fields or methods.
 */
package com.almelor.cassava.module.home.bean;

public class HomeTypes {
}
