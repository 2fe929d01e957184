package com.ixnonia.ws.commons.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRange {
    private Date startDate;
    private Date endDate;
    
    /**
     * @param pattern pattern to parse date in {@link SimpleDateFormat}
     * @param startDate
     * @param endDate
     * @throws ParseException
     */
    public DateRange(String pattern, String startDate, String endDate) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        this.startDate = dateFormat.parse(startDate);
        this.endDate = dateFormat.parse(endDate);
    }

    public Date getStartDate() {
        return startDate;
    }
    
    public Date getEndDate() {
        return endDate;
    }
    
    /**
     * Checks the date range to see if the start date is before or the same as the end date
     * @return true if the date range is valid
     */
    public boolean isValidRange(){
        return 
            startDate.before(endDate) || startDate.equals(endDate);
    }
}
