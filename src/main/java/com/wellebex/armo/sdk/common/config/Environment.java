package com.wellebex.armo.sdk.common.config;

/** Who the client is, as the network manager tells the server. */
public class Environment {
    private String identityName;

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityName() {
        return identityName;
    }
}
