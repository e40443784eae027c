package com.fenvorix.zsb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenvorix.zsb.R;

/**
 * Asks the user to accept the user agreement and the privacy policy; each link and button is
 * handed to the listener.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private OnDialogEventListener mListener;

    public AgreementDialog(Context context, int themeResId, OnDialogEventListener listener) {
        super(context, themeResId);
        mListener = listener;
        setContentView(R.layout.dialog_agreement);
        for (int id : new int[]{R.id.tv_user_agreement, R.id.tv_privacy, R.id.btn_know, R.id.btn_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                mListener.onClicked(1);
                break;
            case R.id.tv_privacy:
                mListener.onClicked(2);
                break;
            case R.id.btn_know:
                dismiss();
                mListener.onKonw();
                break;
            default:
                dismiss();
                mListener.onCancel();
                break;
        }
    }

    /** Drops the listener, which holds the screen that showed the dialog. */
    public void destroy() {
        mListener = null;
    }

    public interface OnDialogEventListener {

        void onClicked(int action);

        void onKonw();

        void onCancel();
    }
}
