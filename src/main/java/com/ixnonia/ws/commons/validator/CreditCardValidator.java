/*
 * Rejects a CreditCard with blank required fields, collecting error codes on the caller's Errors
 * rather than throwing. When the card carries an address, only that address's id is checked. A
 * card without an address gets a single error on the address field instead.
 */
package com.ixnonia.ws.commons.validator;

import com.ixnonia.ws.commons.domain.CreditCard;

import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

public class CreditCardValidator implements Validator {

	@SuppressWarnings("unchecked")
	public boolean supports(Class clazz) {
		return (CreditCard.class).isAssignableFrom(clazz);
	}

	public void validate(Object target, Errors errors) {
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "number", "error.ccNumber.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "type", "error.ccType.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "name", "error.ccName.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "cvv2", "error.ccCvv2.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "expirationMonth", "error.ccExpirationMonth.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "expirationYear", "error.ccExpirationYear.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "isDefault", "error.ccIsDefault.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "alias", "error.ccAlias.null");

        if (((CreditCard)target).getAddress() != null) {
            // Pushing the nested path makes the field below resolve as address.id. The matching
            // pop must follow, or later paths on this Errors would stay prefixed.
            errors.pushNestedPath("address");
            ValidationUtils.rejectIfEmptyOrWhitespace(errors, "id", "error.addressId.null");
            errors.popNestedPath();
        } else {
            // Reached only when the address is null, so this always records error.address.null on
            // the address field.
            ValidationUtils.rejectIfEmpty(errors,"address", "error.address.null");
        }
	}
}
