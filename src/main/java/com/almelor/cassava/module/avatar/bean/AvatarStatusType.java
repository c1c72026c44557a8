package com.almelor.cassava.module.avatar.bean;

/**
 * Constant names must equal the status strings, because the adapter parses them with valueOf.
 */
public enum AvatarStatusType {
    building,//构建中
    built,//已构建
    minting,//铸币中
    minted,//已铸币
    in_use//使用中
}
