package com.wellebex.winner.advert.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes the phone number sent with the reserved flag wt=true, as the server reads it, and back. */
public class MobileEncryptor {
    public static String encrypt(String phone) {
        return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The phone number of a reply that carries it encoded. */
    public static String decrypt(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
