package com.almelor.cassava.module.main.bean;

/**
 * Constant names must match the JSON "VFX" text exactly, because the adapter parses it with
 * valueOf.
 */
public enum VFXType {
    sweep,//滑动光效
    bubbling,//气泡

}
