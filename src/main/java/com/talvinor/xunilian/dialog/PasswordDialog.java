/*
 * Shows a bottom sheet with a numeric field that either sets a password on first use or checks the
 * entry against the saved one. The constructor loads the saved flag and password from SPUtils
 * once, focuses the field and opens the keyboard. The button handler then compares or stores the
 * entry, reports through PasswordListener and dismisses the dialog.
 */
package com.talvinor.xunilian.dialog;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hfd.common.util.SPUtils;
import com.hfd.common.util.ToastUtil;
import com.talvinor.xunilian.R;
import com.talvinor.xunilian.myinterface.PasswordListener;

public class PasswordDialog extends BottomSheetDialog {

    private Context context;
    private Boolean isPassword;
    private String oldPassword,nowPassword;

    public PasswordDialog(Context context, PasswordListener passwordListener) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        setContentView(R.layout.dialog_password_layout);


        EditText editText = findViewById(R.id.tv_password);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView tvBtn = findViewById(R.id.tv_btn);

        // Both values are cached here at construction, so a password saved after this dialog was
        // built is only seen by a newly created dialog.
        isPassword =(Boolean) SPUtils.getParam("isPassword",false);
        oldPassword=(String) SPUtils.getParam("oldPassword","");

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called after requestFocus so the keyboard opens on this field; flag 0 passes no extra
        // show options.
        inputManager.showSoftInput(editText, 0);
        Log.d("sjypass", "isPassword: "+isPassword);


        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //确认密码
                nowPassword = editText.getText().toString();
                // With no saved password, whatever is typed, including an empty entry, becomes the
                // password and is reported as right.
                if (isPassword) {

                    Log.d("sjypass", "checking password");

                    if(oldPassword.equals(nowPassword)){
                        passwordListener.right();
                        ToastUtil.showShortToast("正确");
                    }else{
                        passwordListener.error();
                        ToastUtil.showShortToast("错误");
                    }

                } else {
                    SPUtils.setParam("isPassword", true);
                    SPUtils.setParam("oldPassword", nowPassword);
                    Log.d("sjypass", "password saved");
                    passwordListener.right();
                    ToastUtil.showShortToast("正确");
                }


                // Runs after both branches, so one dialog handles a single attempt.
                dismiss();

            }
        });


    }
}
