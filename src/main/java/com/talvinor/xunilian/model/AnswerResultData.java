/*
 * Plain holder pairing a position with a result type; both are boxed Integers, so unset values
 * read as null.
 */
package com.talvinor.xunilian.model;

public class AnswerResultData {

    //当前位置
    private Integer position;
    private Integer resultType;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getResultType() {
        return resultType;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }
}
