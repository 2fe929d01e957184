/*
 * Rejects an Address whose required fields are missing, null or only whitespace, adding one error
 * code per failing field to the caller's Errors instead of throwing.
 */
package com.ixnonia.ws.commons.validator;

import com.ixnonia.ws.commons.domain.Address;

import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

public class AddressValidator implements Validator {
	
	@SuppressWarnings("unchecked")
	public boolean supports(Class clazz) {
        // Subclasses of Address are accepted too, since this tests assignability rather than
        // equality.
        return (Address.class).isAssignableFrom(clazz);
    }

	public void validate(Object target, Errors errors) {
		// The checks do not stop at the first failure, so an address with all six fields blank
		// yields six errors.
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "address1", "error.address1.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "cityName", "error.cityName.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "postalCode", "error.postalCode.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "stateCode", "error.stateCode.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "county", "error.county.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "countryCode", "error.countryCode.null");
    }
	
}
