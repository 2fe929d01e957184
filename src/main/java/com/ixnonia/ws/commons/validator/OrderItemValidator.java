/*
 * Rejects an OrderItem whose quantity is negative, recording error.quantity.invalid on the
 * quantity field.
 */
package com.ixnonia.ws.commons.validator;

import com.ixnonia.ws.commons.domain.OrderItem;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class OrderItemValidator implements Validator {

    public boolean supports(Class clazz) {
        return (OrderItem.class).isAssignableFrom(clazz);
    }

    public void validate(Object target, Errors errors) {
        OrderItem orderItem = (OrderItem) target;
        Long quantity = orderItem.getQuantity();
    
        // Zero passes, so only strictly negative quantities are rejected.
        if (quantity < 0) {
            errors.rejectValue("quantity", "error.quantity.invalid");
        }
    }
    
}
