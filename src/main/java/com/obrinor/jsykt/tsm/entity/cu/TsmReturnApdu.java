/*
 * One command's outcome as text: the status word and the full response data, both stored as given.
 */
package com.obrinor.jsykt.tsm.entity.cu;

/**
 * 指令执行结果：状态字及完整返回数据
 */
public class TsmReturnApdu {

    private String status;
    private String responseData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
}
