/*
 * Data holder for a login reply: issucc flags success, and the nested Data carries user_id, ukey
 * and headimg as strings, with field names that keep the reply's keys as they stand.
 */
package com.weltenex.sd.jy.bean;

import app.base.ui.SerializableModel;

/**
 * A login answer with the user's id, key and head image.
 */
public class LoginInfoBean extends SerializableModel {

    public boolean issucc;
    public Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public Data getData() {
        return data;
    }

    public static class Data extends SerializableModel {
        public String user_id;
        public String ukey;
        public String headimg;

        public String getUser_id() {
            return user_id;
        }

        public String getUkey() {
            return ukey;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
