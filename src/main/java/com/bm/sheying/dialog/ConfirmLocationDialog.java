/*
 * Builds a confirm/cancel dialog from layout dialog_location, writing hintText into its title view
 * and the confirm and cancel labels into its buttons. The public texts are read only inside
 * onCreate, so they must be assigned before the first show(). Cancel dismisses by default.
 * confirm() and cancel() attach listeners to views that exist only after onCreate, so calling them
 * earlier fails on a null view.
 */
package com.bm.sheying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.sheying.R;
import com.bm.sheying.util.Tools;

public class ConfirmLocationDialog extends Dialog {

	private Context context;
	private TextView mTextViewCancel, mTextviewConfirm;
	private TextView mTextViewTitle;
	public String hintText;
	public String confirmText;
	public String cancelText;

	public ConfirmLocationDialog(Context context) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
	}

	public ConfirmLocationDialog(Context context, String confirmText) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
		this.confirmText = confirmText;
	}

	public ConfirmLocationDialog(Context context, String confirmText, String cancelText) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_location);
		// The back key and outside taps both cancel, which closes the dialog without calling the
		// confirm or cancel listeners.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findById();
		addliner();
	}

	private void findById() {
		mTextViewCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
		mTextviewConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
		mTextViewTitle = (TextView) findViewById(R.id.tv_title);
		mTextViewTitle.requestFocus();
		if (!Tools.isNull(hintText)) {
			mTextViewTitle.setText(hintText);
		}
		if (!Tools.isNull(confirmText)) {
			mTextviewConfirm.setText(confirmText);
		}

		if (!Tools.isNull(cancelText)) {
			mTextViewCancel.setText(cancelText);
		}

	}

	private void addliner() {

		mTextViewCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public void confirm(View.OnClickListener v) {
		mTextviewConfirm.setOnClickListener(v);
	}

	/**
	 * This overrides the default dismiss, so the given listener decides whether the dialog closes.
	 */
	public void cancel(View.OnClickListener v) {
		mTextViewCancel.setOnClickListener(v);
	}

}
