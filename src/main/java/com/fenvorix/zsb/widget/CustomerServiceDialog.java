/*
 * The base dialog gets its content from onCreateView, which inflates the layout and wires both
 * buttons. The listener is read at click time, so it may be set before or after the view is built,
 * and with none set, only closing still happens. The QQ button leaves the dialog open and passes
 * the number from R.string.service_qq; cancel closes it first, then tells the listener.
 */
package com.fenvorix.zsb.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvorix.zsb.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Shows the customer service QQ number, with a button to chat on QQ and one to close.
 */
public class CustomerServiceDialog extends BaseDialog {
    private OnClickListener mListener;

    public CustomerServiceDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Inflated without a parent, so the base dialog decides the content's size.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_customer_service, null);
        view.findViewById(R.id.btn_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCallQQ(getContext().getString(R.string.service_qq));
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onClickCancel();
                }
            }
        });
        return view;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {

        void onClickCancel();

        void onCallQQ(String qq);
    }
}
