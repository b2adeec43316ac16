/*
 * Holds the values shown in the first-login reward dialog: user counts, amounts kept as strings,
 * and the dialog wording. LoginPhoneDialog reads myAmount and windowWord from the instance
 * returned by SharedBaseInfo to fill LoginSuccessDialog.
 */
package com.mg.xyvideo.module.home.data;

import java.io.Serializable;

public class LoginDialogBean implements Serializable {
    private long addUsers;
    private String myAmount;
    private String withdryAmount;
    private long withdryUsers;
    /**
     * Public and set to an empty string by default. The phone dialog uses its own fallback title
     * only when this is null, so an empty value shows an empty title.
     */
    public String windowWord="";

    public long getAddUsers() {
        return addUsers;
    }

    public void setAddUsers(long addUsers) {
        this.addUsers = addUsers;
    }

    public String getMyAmount() {
        return myAmount;
    }

    public void setMyAmount(String myAmount) {
        this.myAmount = myAmount;
    }

    public String getWithdryAmount() {
        return withdryAmount;
    }

    public void setWithdryAmount(String withdryAmount) {
        this.withdryAmount = withdryAmount;
    }

    public long getWithdryUsers() {
        return withdryUsers;
    }

    public void setWithdryUsers(long withdryUsers) {
        this.withdryUsers = withdryUsers;
    }
}
