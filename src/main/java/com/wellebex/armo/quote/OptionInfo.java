package com.wellebex.armo.quote;

/**
 * What field 117 of a quote says of an option: its contract unit (the divisor of its raw
 * prices), raw exercise price, call or put, and expiry date (yyyyMMdd).
 */
public class OptionInfo {
    private final int optionUnit;
    private final int exercisePrice;
    private final char callPut;
    private final String optionExerciseDate;

    public OptionInfo(int optionUnit, int exercisePrice, char callPut, String optionExerciseDate) {
        this.optionUnit = optionUnit;
        this.exercisePrice = exercisePrice;
        this.callPut = callPut;
        this.optionExerciseDate = optionExerciseDate;
    }

    /** Reads "unit|exercise price|C or P|expiry"; a security that is no option has its unit alone. */
    public static OptionInfo parse(String value) {
        String[] f = (value == null ? "" : value).split("\\|");
        int unit = f[0].isEmpty() ? 0 : Integer.parseInt(f[0]);
        return new OptionInfo(unit, f.length > 1 ? Integer.parseInt(f[1]) : 0, f.length > 2 ? f[2].charAt(0) : ' ',
                f.length > 3 ? f[3] : "");
    }

    public int getOptionUnit() {
        return optionUnit;
    }

    public int getExercisePrice() {
        return exercisePrice;
    }

    public char getCallPut() {
        return callPut;
    }

    public String getOptionExerciseDate() {
        return optionExerciseDate;
    }
}
