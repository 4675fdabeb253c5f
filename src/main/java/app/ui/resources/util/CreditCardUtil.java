package app.ui.resources.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.billing.CreditCardType;

import java.util.List;

/**
 * Checks card input against the platform's credit card types: which type a number belongs to and
 * whether a security code fits it.
 */
public class CreditCardUtil {

    private final List<CreditCardType> creditCardTypes;

    public CreditCardUtil(@NonNull final List<CreditCardType> creditCardTypes) {
        this.creditCardTypes = creditCardTypes;
    }

    /**
     * The first type whose pattern the whole number matches, or null when none does.
     */
    @Nullable
    public CreditCardType getCreditCardType(@NonNull final String cardNumber) {
        for (final CreditCardType creditCardType : creditCardTypes) {
            if (cardNumber.matches(creditCardType.getRegex())) {
                return creditCardType;
            }
        }
        return null;
    }

    /**
     * True when the code is all digits and as long as the type's security code.
     */
    public boolean isValidSecurityCode(@NonNull final CreditCardType creditCardType, @NonNull final String code) {
        return code.length() == creditCardType.getCvvLength() && code.matches("\\d+");
    }
}
