package com.wellebex.winner.advert.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes the phone number sent with the reserved flag wt=true, as the server reads it. */
public class MobileEncryptor {
    public static String encrypt(String phone) {
        return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
