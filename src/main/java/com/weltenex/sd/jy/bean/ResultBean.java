/*
 * Plain holder for the account server's reply; code, msg and issucc are public and exposed through
 * getters, and nothing here checks them against each other.
 */
package com.weltenex.sd.jy.bean;

import app.base.ui.SerializableModel;

/**
 * The account server's answer: code "0" on success, otherwise another code and a message.
 */
public class ResultBean extends SerializableModel {

    public String code;
    public String msg;
    public boolean issucc;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isIssucc() {
        return issucc;
    }
}
