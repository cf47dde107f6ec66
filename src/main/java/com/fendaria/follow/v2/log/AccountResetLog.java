/*
 * Pair of account settings from before and after a reset, turned into JSON by Gson from its two
 * fields; the logger also writes it for restored accounts.
 */
package com.fendaria.follow.v2.log;

import com.google.gson.Gson;

import com.fendaria.follow.v2.model.LocalPhoneSettings;

public class AccountResetLog {

    private LocalPhoneSettings originalAccount;
    private LocalPhoneSettings updatedAccount;

    public AccountResetLog(LocalPhoneSettings originalAccount, LocalPhoneSettings updatedAccount) {
        this.originalAccount = originalAccount;
        this.updatedAccount = updatedAccount;
    }

    public LocalPhoneSettings getOriginalAccount() {
        return originalAccount;
    }

    public LocalPhoneSettings getUpdatedAccount() {
        return updatedAccount;
    }

    public String serialize(){
        return new Gson().toJson(this);
    }
}
