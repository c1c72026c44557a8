package com.almelor.cassava.module.task.bean;

/**
 * The decrypted social-mining task answer of MiningTaskListApi. No present code reads a member of
 * it.
 */
public class XTaskBean {
}
