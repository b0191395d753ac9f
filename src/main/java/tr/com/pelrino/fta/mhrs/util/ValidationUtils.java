/*
 * Checks input for e-mail addresses, mobile and landline numbers, and an 11-digit identity number.
 * The first three are regular-expression matches compiled on each call; the last is a check-digit
 * calculation.
 */
package tr.com.pelrino.fta.mhrs.util;

import java.util.regex.Pattern;

public class ValidationUtils {

    public static boolean isEmailValid(String string) {
        // Requires a local part of letters, digits, _, - or +, optionally with dot-separated
        // parts, then @, a domain, and a final dot followed by at least two letters. An address
        // like a@b fails because it lacks that ending.
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);

        return pattern.matcher(string).matches();

    }

    public static boolean isPhoneValid(String string) {
        // Mobile form: ten digits starting with 5, or the same ten digits preceded by a 0, eleven
        // digits in all.
        Pattern pattern = Pattern.compile("^[5][0-9]{9}$");
        Pattern pattern1 = Pattern.compile("^[0][5][0-9]{9}$");

        return pattern.matcher(string).matches() || pattern1.matcher(string).matches();
    }

    public static boolean isStaticPhoneValid(String string) {
        // Landline form: ten digits whose first digit is 1-9 but not 5, or eleven digits starting
        // with 0 whose second digit is not 5. Either way, mobile numbers are rejected here.
        Pattern pattern = Pattern.compile("^(?!5)[1-9][0-9]{9}$");
        Pattern pattern1 = Pattern.compile("^[0](?!5)[0-9]{10}$");

        return pattern.matcher(string).matches() || pattern1.matcher(string).matches();
    }

    public static boolean isTCNoValid(String str) {

        // The all-zero string is rejected up front, because every sum would be 0 and both check
        // digits would then match.
        if (str.length() != 11 || str.equals("00000000000")) {
            return false;
        }

        // Non-digit characters make parseLong throw NumberFormatException. Leading zeros are fine,
        // because the digits are read back arithmetically.
        long value = Long.parseLong(str);
        long first9Digits = value / 100;
        long tmp = first9Digits;
        long digit9 = tmp % 10;
        tmp = tmp / 10;
        long digit8 = tmp % 10;
        tmp = tmp / 10;
        long digit7 = tmp % 10;
        tmp = tmp / 10;
        long digit6 = tmp % 10;
        tmp = tmp / 10;
        long digit5 = tmp % 10;
        tmp = tmp / 10;
        long digit4 = tmp % 10;
        tmp = tmp / 10;
        long digit3 = tmp % 10;
        tmp = tmp / 10;
        long digit2 = tmp % 10;
        tmp = tmp / 10;
        long digit1 = tmp % 10;

        long oddSum = digit1 + digit3 + digit5 + digit7 + digit9;
        long evenSum = digit2 + digit4 + digit6 + digit8;

        // Check digits computed from the first nine digits
        long digit10 = (10 - (oddSum * 3 + evenSum) % 10) % 10;
        long digit11 = (10 - ((evenSum + digit10) * 3 + oddSum) % 10) % 10;

        // Example: first nine digits 1,0,0,0,0,0,0,0,1 give oddSum 2 and evenSum 0. Then digit10 =
        // (10 - 6) % 10 = 4 and digit11 = (10 - (4*3 + 2) % 10) % 10 = 6, so only 10000000146
        // passes for that prefix.
        return first9Digits * 100 + digit10 * 10 + digit11 == value;
    }

}
