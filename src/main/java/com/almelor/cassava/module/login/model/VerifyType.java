package com.almelor.cassava.module.login.model;

/**
 * Which verification flow a step serves, per the comment beside each constant.
 */
public enum VerifyType {
    SetEmail,              // 绑定邮箱
    UpdatePassword,        // 修改密码
    InitPassword,          // 初始化密码
    RetrievePassword,      // 找回密码
    SetPasscode,           // 更新激活密码
    ResetPasscode,         // 重置激活密码
    Register;              // 注册
}
