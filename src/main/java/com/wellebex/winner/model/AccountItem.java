package com.wellebex.winner.model;

/** An account type of a trade type: the name shown, its code, and how the account is read (input_content, content_type). */
public class AccountItem {
    public String name;
    public String code;
    public String inputContent;
    public String contentType;

    public AccountItem(String name, String code, String inputContent) {
        this.name = name;
        this.code = code;
        this.inputContent = inputContent;
    }

    @Override
    public String toString() {
        return name;
    }
}
