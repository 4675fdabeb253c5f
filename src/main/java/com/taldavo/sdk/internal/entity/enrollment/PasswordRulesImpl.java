/*
 * Holds password limits and error messages given to the constructor, and checks a password against
 * them by returning the message for each rule it breaks. validatePasswordContentErrors checks
 * letters, digits and special characters, and validatePasswordLength checks the minimum and
 * maximum. validatePassword merges the two results. Special characters are matched one at a time
 * against a set built by splitting the allowed string on commas.
 */
package com.taldavo.sdk.internal.entity.enrollment;

import android.text.TextUtils;

import com.taldavo.sdk.entity.enrollment.PasswordRules;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PasswordRulesImpl extends AbsParcelableEntity implements PasswordRules {

    public static final ParcelableCreator<PasswordRulesImpl> CREATOR =
        new ParcelableCreator<>(PasswordRulesImpl.class);

    private int maxPasswordLength;
    private int minPasswordLength;
    private int minimumNumberOfSpecialCharactersInPassword;
    private boolean passwordMustContainLetters;
    private boolean passwordMustContainNumbers;
    private String specialCharactersAllowedInPassword;
    private String passwordRegularExpression;
    private String passwordContainsInvalidCharactersMessage;
    private String passwordRequiresLettersMessage;
    private String passwordRequiresNumbersMessage;
    private String passwordRequiresSpecialCharactersMessage;
    private String passwordTooLongMessage;
    private String passwordTooShortMessage;
    /**
     * Built once in the constructor. Each entry is compared with a single password character, so
     * an entry longer than one character never matches.
     */
    private Set<String> specialCharacterSet;

    @SuppressWarnings({"checkstyle:ParameterNumber", "PMD.ExcessiveParameterList"})
    public PasswordRulesImpl(int maxPasswordLength, int minPasswordLength,
                      int minimumNumberOfSpecialCharactersInPassword,
                      boolean passwordMustContainLetters, boolean passwordMustContainNumbers,
                      String specialCharactersAllowedInPassword, String passwordRegularExpression,
                      String passwordContainsInvalidCharactersMessage,
                      String passwordRequiresLettersMessage, String passwordRequiresNumbersMessage,
                      String passwordRequiresSpecialCharactersMessage,
                      String passwordTooLongMessage, String passwordTooShortMessage) {
        this.maxPasswordLength = maxPasswordLength;
        this.minPasswordLength = minPasswordLength;
        this.minimumNumberOfSpecialCharactersInPassword =
            minimumNumberOfSpecialCharactersInPassword;
        this.passwordMustContainLetters = passwordMustContainLetters;
        this.passwordMustContainNumbers = passwordMustContainNumbers;
        this.specialCharactersAllowedInPassword = specialCharactersAllowedInPassword;
        this.passwordRegularExpression = passwordRegularExpression;
        this.passwordContainsInvalidCharactersMessage = passwordContainsInvalidCharactersMessage;
        this.passwordRequiresLettersMessage = passwordRequiresLettersMessage;
        this.passwordRequiresNumbersMessage = passwordRequiresNumbersMessage;
        this.passwordRequiresSpecialCharactersMessage =
            passwordRequiresSpecialCharactersMessage;
        this.passwordTooLongMessage = passwordTooLongMessage;
        this.passwordTooShortMessage = passwordTooShortMessage;
        // A null allowed-characters string throws NullPointerException here. For example, "!,@,#"
        // gives the set {"!", "@", "#"}.
        this.specialCharacterSet =
            new HashSet<>(Arrays.asList(specialCharactersAllowedInPassword.split(",")));
    }

    /**
     * Counts every password character found in the set, repeats included: with the set {"!", "@"},
     * "a!!@" gives 3. A null or empty password, or an empty allowed string, gives 0.
     */
    public int countSpecialChars(String password) {
        int specialCharCount = 0;
        if (!TextUtils.isEmpty(password)
            && !TextUtils.isEmpty(this.specialCharactersAllowedInPassword)) {
            for (int i = 0; i < password.length(); i++) {
                // substring(i, i + 1) takes one UTF-16 unit, so a character outside the Basic
                // Multilingual Plane becomes two halves that match no single-character entry.
                if (specialCharacterSet.contains(password.substring(i, i + 1))) {
                    specialCharCount++;
                }
            }
        }
        return specialCharCount;
    }

    public int getMaxPasswordLength() {
        return maxPasswordLength;
    }

    public int getMinPasswordLength() {
        return minPasswordLength;
    }

    public int getMinimumNumberOfSpecialCharactersInPassword() {
        return minimumNumberOfSpecialCharactersInPassword;
    }

    public String getPasswordContainsInvalidCharactersMessage() {
        return passwordContainsInvalidCharactersMessage;
    }

    public String getPasswordRegularExpression() {
        return passwordRegularExpression;
    }

    public String getPasswordRequiresLettersMessage() {
        return passwordRequiresLettersMessage;
    }

    public String getPasswordRequiresNumbersMessage() {
        return passwordRequiresNumbersMessage;
    }

    public String getPasswordRequiresSpecialCharactersMessage() {
        return passwordRequiresSpecialCharactersMessage;
    }

    public String getPasswordTooLongMessage() {
        return passwordTooLongMessage;
    }

    public String getPasswordTooShortMessage() {
        return passwordTooShortMessage;
    }

    public String getSpecialCharactersAllowedInPassword() {
        return specialCharactersAllowedInPassword;
    }

    public boolean isPasswordMustContainLetters() {
        return passwordMustContainLetters;
    }

    public boolean isPasswordMustContainNumbers() {
        return passwordMustContainNumbers;
    }

    /**
     * Length error goes first, then the content errors in their own order. An empty password's
     * too-short message comes from the content errors alone.
     */
    public List<String> validatePassword(String password) {
        // Example: with a minimum length of 8, letters and numbers required and at least one
        // special character, "ab1" yields the too-short message followed by the
        // requires-special-characters message.
        ArrayList<String> errors = new ArrayList<>(validatePasswordContentErrors(password));
        String lengthError = validatePasswordLength(password);
        if (!TextUtils.isEmpty(lengthError) && !TextUtils.isEmpty(password)) {
            errors.add(0, lengthError);
        }
        return errors;
    }

    /**
     * Returns the same list as validatePasswordContentErrors, typed as a raw List.
     */
    public List validatePasswordContents(String password) {
        return this.validatePasswordContentErrors(password);
    }

    /**
     * Returns null when the length lies within the bounds, both ends inclusive: with a minimum of
     * 8 and a maximum of 20, lengths 8 and 20 pass, 7 gives the too-short message and 21 the
     * too-long one. Null or empty input always counts as too short, even when the minimum is 0.
     */
    public String validatePasswordLength(String password) {
        String errorMsg = null;
        if (TextUtils.isEmpty(password) || password.length() < minPasswordLength) {
            errorMsg = passwordTooShortMessage;
        } else if (password.length() > maxPasswordLength) {
            errorMsg = passwordTooLongMessage;
        }
        return errorMsg;
    }

    /**
     * Returns null once the count meets the minimum, so a minimum of 0 or less never fails. Null
     * or empty input counts 0 and fails whenever the minimum is 1 or more.
     */
    public String validateSpecialCharsInPassword(String password) {
        return countSpecialChars(password) < this.minimumNumberOfSpecialCharactersInPassword
            ? passwordRequiresSpecialCharactersMessage : null;
    }

    public ArrayList<String> validatePasswordContentErrors(String password) {
        ArrayList<String> errors = new ArrayList<>();
        // Null or empty input yields the too-short, requires-letters and requires-numbers messages
        // even when letters and numbers are not required, followed by the special-character
        // message when the minimum is above 0.
        if (TextUtils.isEmpty(password)) {
            errors.add(passwordTooShortMessage);
        }
        // String.matches must cover the whole string, hence the leading and trailing ".*". Only
        // ASCII A–Z and a–z count, so accented letters do not satisfy the rule.
        if ((TextUtils.isEmpty(password) || (passwordMustContainLetters && !password.matches(
            ".*[A-Za-z].*")))) {
            errors.add(passwordRequiresLettersMessage);
        }
        // && binds tighter than ||, so this reads as empty, or numbers required with no ASCII
        // digit, matching the letter check above.
        if ((TextUtils.isEmpty(password) || passwordMustContainNumbers &&
            !password.matches(".*[0-9].*"))) {
            errors.add(passwordRequiresNumbersMessage);
        }

        // Null from validateSpecialCharsInPassword means no error, and an empty message string is
        // skipped as well.
        String message = validateSpecialCharsInPassword(password);
        if (!TextUtils.isEmpty(message)) {
            errors.add(message);
        }
        return errors;
    }

}
