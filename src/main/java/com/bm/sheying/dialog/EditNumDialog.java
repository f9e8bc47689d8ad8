package com.bm.sheying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.sheying.R;
import com.bm.sheying.util.Tools;
import com.corelibs.utils.ToastMgr;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Quantity dialog. Minus and plus step quantity and write it into et_num. Confirm and cancel
 * listeners must be set after the first show(), when the views exist.
 */
public class EditNumDialog extends Dialog {

	private Context context;
	private TextView mTextViewCancel, mTextviewConfirm;
	private TextView mTextViewContent;
	private EditText et_num;
	/**
	 * Starting quantity, 0 if never set. It only follows the minus/plus buttons. Typed text does
	 * not update it, so after typing 5 with quantity 2, plus shows 3.
	 */
	public int quantity;
	public String confirmText;

	public EditNumDialog(Context context) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
	}

	public EditNumDialog(Context context, String confirmText) {
		super(context, R.style.custom_dialog_style);
		this.context = context;
		this.confirmText = confirmText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_num);
		findById();
		addliner();
	}

	public EditText getEditText() {
		return et_num;
	}

	/**
	 * Returns "0" before onCreate or when the field is blank. Otherwise it returns the trimmed
	 * text unchanged, without parsing it as a number.
	 */
	public String getNum() {
		return et_num == null ? "0" : (Tools.isNull(et_num.getText().toString().trim()) ? "0" : et_num.getText()
				.toString().trim());
	}

	private void findById() {
		mTextViewCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
		mTextviewConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
		mTextViewContent = (TextView) findViewById(R.id.tv_content);
		et_num = (EditText) findViewById(R.id.et_num);
		if (!Tools.isNull(quantity + "")) {
			et_num.setText(quantity + "");
		}
		if (!Tools.isNull(confirmText)) {
			mTextviewConfirm.setText(confirmText);
		}

		et_num.setFocusable(true);
		et_num.setFocusableInTouchMode(true);
		et_num.requestFocus();
		// Show the soft keyboard shortly after the dialog appears
		final Timer timer = new Timer();
		// Delayed 200 ms so the dialog window is up before the keyboard is requested. The task
		// runs on the Timer's own thread, which ends after it.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_num.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_num, 0);
				timer.cancel();
			}
		}, 200);

		LinearLayout ll_minus = (LinearLayout) findViewById(R.id.ll_minus);
		LinearLayout ll_plus = (LinearLayout) findViewById(R.id.ll_plus);

		ll_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Keeps the quantity at 1 or more through this button. From 2 it goes to 1; at 1
				// or below only the toast appears.
				if (quantity > 1) {
					quantity--;
					et_num.setText(quantity + "");
					// Moves the cursor to the end of the new text.
					et_num.setSelection(et_num.getText().toString().length());
				} else {
					ToastMgr.show("数量不能小于1");
				}
			}
		});

		ll_plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quantity++;
				et_num.setText(quantity + "");
				et_num.setSelection(et_num.getText().toString().length());
			}
		});

	}

	private void addliner() {

		mTextViewCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard first, because it was opened for et_num and would otherwise
				// stay up after dismiss.
				Tools.CloseInputMethod(v);
				dismiss();
			}
		});
	}

	public void confirm(View.OnClickListener v) {
		mTextviewConfirm.setOnClickListener(v);
	}

	public void cancel(View.OnClickListener v) {
		mTextViewCancel.setOnClickListener(v);
	}
}
