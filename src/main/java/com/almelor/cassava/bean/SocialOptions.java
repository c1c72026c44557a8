/*
 * Empty class: no fields, no methods, and no data to carry.
 */
package com.almelor.cassava.bean;

public class SocialOptions {
}
