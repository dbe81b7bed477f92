// Stand-in for the kiosk host's class ru.torteza.input.model.field.date.DateField (the host program can't be had).
package ru.torteza.input.model.field.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.torteza.input.model.field.IdentityField;

/**
 * A date field: the bounds the calendar allows (null: none), the current value, the format of the
 * value handed on and of the text shown for it.
 */
public class DateField extends IdentityField {

    private String titleId;
    private Date from;
    private Date to;
    private Date value;
    private DateFormat formater = new SimpleDateFormat("dd.MM.yyyy");
    private DateFormat formaterTitle = new SimpleDateFormat("dd.MM.yyyy");

    public DateField() {
        super(null);
    }

    /** The message key of the title, when the title is localized. */
    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    public Date getValue() {
        return value;
    }

    public void setValue(Date value) {
        this.value = value;
    }

    public DateFormat getFormater() {
        return formater;
    }

    public void setFormater(DateFormat formater) {
        this.formater = formater;
    }

    public DateFormat getFormaterTitle() {
        return formaterTitle;
    }

    public void setFormaterTitle(DateFormat formaterTitle) {
        this.formaterTitle = formaterTitle;
    }

    /** An entered date in the value format becomes the current value; other text is ignored. */
    @Override
    protected void initValue(String value) {
        try {
            this.value = formater.parse(value);
        } catch (ParseException ex) {
            // not a date in this field's format: the value stays as it was
        }
    }
}
