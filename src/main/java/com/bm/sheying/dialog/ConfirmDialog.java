/*
 * Shows a confirm/cancel dialog from layout dialog_dail, with the public text fields able to
 * replace its content, confirm and cancel labels. The texts are read only inside onCreate, so they
 * must be assigned before the first show(); changing them later has no visible effect. Cancel
 * dismisses by default, and confirm has no handler until confirm() is called. Both confirm() and
 * cancel() need the views that onCreate finds, so calling them before the first show() fails on a
 * null view.
 */
package com.bm.sheying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.sheying.R;
import com.bm.sheying.util.Tools;

public class ConfirmDialog extends Dialog {

	private Context context;
	private TextView mTextViewCancel, mTextviewConfirm;
	private TextView mTextViewContent;
	public String hintText;
	public String confirmText;
	public String cancelText;

	public ConfirmDialog(Context context) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
	}

	public ConfirmDialog(Context context, String confirmText) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
		this.confirmText = confirmText;
	}

	public ConfirmDialog(Context context, String confirmText, String cancelText) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_dail);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findById();
		addliner();
	}

	private void findById() {
		mTextViewCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
		mTextviewConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
		mTextViewContent = (TextView) findViewById(R.id.tv_content);
		mTextViewContent.requestFocus();
		// A field that Tools.isNull rejects leaves the layout's own text in place.
		if (!Tools.isNull(hintText)) {
			mTextViewContent.setText(hintText);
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

	public void cancel(View.OnClickListener v) {
		// This replaces the default dismiss listener, so a handler passed here must call dismiss()
		// itself if the dialog should close.
		mTextViewCancel.setOnClickListener(v);
	}

}
