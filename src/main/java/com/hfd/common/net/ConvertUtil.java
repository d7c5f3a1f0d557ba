/*
 * Turns a ResultBase into its payload and uses the given Context only for the failure toast. With
 * code 200, data is returned as it is, even when null, so a null result alone does not mean
 * failure.
 */
package com.hfd.common.net;

import android.content.Context;
import android.widget.Toast;

public class ConvertUtil<T> {

    private final Context mContext;

    public ConvertUtil(Context context) {
        mContext = context;
    }

    //成功时给出 data，否则提示 msg 并给出 null
    public T convert(ResultBase<? extends T> result) {
        if (result.getCode() == ResultBase.SUCCESS) {
            return result.getData();
        }
        Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
        return null;
    }
}
