/*
 * Validates an optional start and end date pair from the request attributes. When the pair is
 * valid, it stores the parsed DateRange back on the request under AttributeMap.DATE_RANGE for
 * later handlers. The format pattern is fixed at construction and passed to DateRange with both
 * strings.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.DateRange;
import com.ixnonia.ws.commons.resource.exception.ClientException;

import java.text.ParseException;
import java.util.Map;

import org.restlet.data.Request;

public class DateRangePredicate implements ResourcePredicate {

    private String dateFormat;

    public DateRangePredicate(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public void evaluate(Request request) throws ClientException {
        String startDate = (String) request.getAttributes().get("startDate");
        String endDate = (String) request.getAttributes().get("endDate");
        // If either date is missing, the whole check is skipped and no DATE_RANGE attribute is
        // set, so later code must allow for its absence.
        if (startDate != null && endDate != null) {
            DateRange dateRange = null;
            try {
                dateRange = new DateRange(dateFormat, startDate, endDate);
            } catch (ParseException ex) {
                // Both inputs are quoted because a ParseException here does not say which of the
                // two strings failed.
                throw new ClientException("Invalid date format for " + startDate + " or " + endDate, ex);
            }
            if (!dateRange.isValidRange()) {
                throw new ClientException("Invalid date range for " + startDate + " to " + endDate);
            }

            // This is reached only after parsing and isValidRange both succeed, so any stored
            // DateRange has passed both checks.
            Map<String, Object> attributes = request.getAttributes();
            attributes.put(AttributeMap.DATE_RANGE, dateRange);
        }
    }
}
