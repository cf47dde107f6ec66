package com.fendaria.follow.v2.model;

/**
 * The phone's own account and progress flags, kept in one stored object. The Settings table stores
 * it as JSON, with the field names as keys.
 */
public class LocalPhoneSettings {

    private String accountId;
    private boolean phoneRegistered;
    private boolean eulaAccepted;
    private boolean termsAccepted;
    private boolean tutorialCompleted;
    private boolean firstRunComplete;
    private boolean aboutSeen;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * True once the server has given this phone an account id.
     */
    public boolean isCreated() {
        return accountId != null && !accountId.isEmpty();
    }

    public boolean isPhoneRegistered() {
        return phoneRegistered;
    }

    public void setPhoneRegistered(boolean phoneRegistered) {
        this.phoneRegistered = phoneRegistered;
    }

    public boolean isEulaAccepted() {
        return eulaAccepted;
    }

    public void setEulaAccepted(boolean eulaAccepted) {
        this.eulaAccepted = eulaAccepted;
    }

    public boolean hasAcceptedTerms() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public boolean hasCompletedTutorial() {
        return tutorialCompleted;
    }

    public void setTutorialCompleted(boolean tutorialCompleted) {
        this.tutorialCompleted = tutorialCompleted;
    }

    public void setFirstRunComplete(boolean firstRunComplete) {
        this.firstRunComplete = firstRunComplete;
    }

    public boolean isAboutSeen() {
        return aboutSeen;
    }

    public void setAboutSeen(boolean aboutSeen) {
        this.aboutSeen = aboutSeen;
    }
}
