/*
 * Checks that a User has a username, password, first and last name and email filled in, then that
 * the email is well formed. It adds error codes to the caller's Errors rather than throwing.
 */
package com.ixnonia.ws.commons.validator;

import com.ixnonia.ws.commons.domain.User;

import org.apache.commons.validator.GenericValidator;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

public class UserValidator implements Validator {
	
	@SuppressWarnings("unchecked")
	public boolean supports(Class clazz) {
        return (User.class).isAssignableFrom(clazz);
    }

	public void validate(Object target, Errors errors) {
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "username", "error.username.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "password", "error.password.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "firstName", "error.firstName.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "lastName", "error.lastName.null");
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "email", "error.email.null");
		
		// This format check runs even when the emptiness check above already rejected the email,
		// so a blank email can carry both error codes.
		if (!GenericValidator.isEmail(((User)target).getEmail())) {
			errors.rejectValue("email", "error.email.invalid");
		}
    }
	
}
