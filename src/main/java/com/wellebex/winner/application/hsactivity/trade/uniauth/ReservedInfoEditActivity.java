/*
 * Screen for viewing and changing the reserved message. onCreateContent shows the session's
 * current message and wires both buttons to one ReservedInfoClickListener. That listener,
 * ReservedInfoHandler and ReservedInfoDialogListener then share this activity's package-visible
 * fields, passing the typed message from click to reply to dialog. buildSafetyInfoHtml turns the
 * configured help text into a small HTML page for the info dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.LoginInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ReservedInfoEditActivity extends TradeAbstractActivity {
	TextView currentMessageView;
	EditText modifyMessageEdit;
	Button okButton;
	Button infoButton;

	protected Handler handler = new ReservedInfoHandler(this);

	/**
	 * Filled in onCreateContent. The click listener fetches it again if it is still null.
	 */
	LoginInfo loginInfo;
	/**
	 * Set by the click listener on each confirm press. newReservedInfo is written into the session
	 * and the label only after the server accepts it.
	 */
	AccountInfo accountInfo;
	String newReservedInfo;
	int subSystemNo;

	View.OnClickListener clickListener = new ReservedInfoClickListener(this);

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_safety_modify_reserve);
		currentMessageView = (TextView) findViewById(R.id.current_message_tv);
		modifyMessageEdit = (EditText) findViewById(R.id.modify_message_et);
		okButton = (Button) findViewById(R.id.ok_button);
		infoButton = (Button) findViewById(R.id.info);

		okButton.setOnClickListener(clickListener);
		infoButton.setOnClickListener(clickListener);
		loginInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		String reservedInfo = loginInfo.getReservedInfo();
		
		currentMessageView.setText(reservedInfo);
	}

	/**
	 * Each line of the configured "trade_safe_info" text becomes one div. Lines whose trimmed text
	 * starts with 答 get the content class and four non-breaking spaces of indent; all other lines
	 * get the grey title class. For example, the text "问\n答 是" yields a title div for 问 and an
	 * indented content div for the answer.
	 */
	final String buildSafetyInfoHtml(){
		String safeInfo = WinnerApplication.getInstance().getParamConfig().getConfig("trade_safe_info");
		String document = "<html><head><meta charset=\"utf-8\" /><style type=\"text/css\">.title {background:gray;font-size:15px;WORD-BREAK:break-all}.content{font-size:15px;WORD-BREAK:break-all}</style></head><body>";
		try {
			// Encoding to UTF-8 bytes and reading them back splits the text on line breaks;
			// InputStreamReader uses the platform default charset, which is UTF-8 on Android.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(safeInfo.getBytes("utf-8"))));
			String line = null;
			while(null != (line = reader.readLine())){
				String style = "\"title\"";
				if(line.trim().startsWith("答")){
					style = "\"content\"";
					line = "&nbsp;&nbsp;&nbsp;&nbsp;" + line;
				}
				document = document + "<div class=" + style + ">" + line +"</div>";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return document+"</body></html>";
	}
}
