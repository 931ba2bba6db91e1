// Small replacement for the aigestudio DatePicker's DPMode (not the library): how days are picked.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    /** A tap on a day picks it and reports it at once. */
    SINGLE
}
