/*
 * Plain bean for one answer option: its text, an extra message, the question number it belongs to,
 * and its selection and result state.
 */
package com.talvinor.xunilian.model;

public class Option {
    private String option;
    /**
     * Selection and result state are Strings rather than booleans, so callers compare text values,
     * and an unset field is null.
     */
    private String isSelect;
    private String isResult;
    private String optionMessage;
    private String questionNum;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsResult() {
        return isResult;
    }

    public void setIsResult(String isResult) {
        this.isResult = isResult;
    }

    public String getOptionMessage() {
        return optionMessage;
    }

    public void setOptionMessage(String optionMessage) {
        this.optionMessage = optionMessage;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }
}
