package com.almelor.cassava;

/**
 * This class is used by data binding to determine when it should regenerate classes on a full
 * rebuild.
 */
public class DataBindingTriggerClass {
}
