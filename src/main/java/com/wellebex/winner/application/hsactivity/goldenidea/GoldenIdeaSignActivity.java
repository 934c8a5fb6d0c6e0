/*
 * Runs a two-page sign-up held in a ViewFlipper, with the next button labelled for agreement on
 * step 0 and for submission on step 1. changeStep moves between pages and, on step 1, validates
 * the form and sends a GoldIdeaDoOrderPacket whose reply goes to SignCallback. The trade type from
 * the launching intent decides whether the order also carries the client's asset level. The
 * sign-type extra decides which of four product radio buttons are enabled. handleCheckAssetResult
 * undoes a product choice that failed an asset check, and refreshView runs SignRefreshTask on the
 * UI thread on each resume.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaCheckAssetPacket;
import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaDoOrderPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.TitleBuilder;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;

import org.w3c.dom.NodeList;

public class GoldenIdeaSignActivity extends AbstractActivity {

	/**
	 * Created in onCreateContent and fed every touch from onTouchEvent.
	 */
	private GestureDetector gestureDetector = null;
	ViewFlipper flipper = null;

	
	/**
	 * Overwritten in onCreateContent by the "trade_type" intent extra when there is one.
	 */
	private String tradeType = "GOLDEN_IDEA_JOIN";
	/**
	 * Comma-separated product numbers from the golden_idea_sign_type extra; null when the intent
	 * lacks it.
	 */
	private String signType = "";

	
	TextView nameView, levelView, fundAccountView, mobileView, cardNoView,
			telephoneView, branchView, rateView;

	private RadioGroup productGroup;
	private RadioButton[] productButtons;
	private EditText applyNameEdit;
	private EditText recommenderEdit;

	CheckBox agreeCheck;

	Button nextButton;
	/**
	 * Current flipper page; starts at 0 to match the flipper's first child, and changeStep handles
	 * steps 0 and 1.
	 */
	private int step;

	private GestureDetector.OnGestureListener gestureListener = new SignGestureListener(
			this);

	private View.OnClickListener clickListener = new SignClickListener(this);

	AsyncHandler callback = new SignCallback(this);

	private CompoundButton.OnCheckedChangeListener checkListener = new SignCheckListener(this);

	/**
	 * Can be called from any thread, because the refresh work is posted to the UI thread.
	 */
	final void refreshView() {
		runOnUiThread(new SignRefreshTask(this));
	}

	/**
	 * Only a non-empty, non-zero error_no triggers the rollback. The check moves to the radio
	 * child just before the selected one, e.g. from child 2 to child 1; when the first child was
	 * selected the index is -1 and the selection stays.
	 */
	void handleCheckAssetResult(INetworkEvent event) {
		GoldIdeaCheckAssetPacket packet = new GoldIdeaCheckAssetPacket(
				event.getMessageBody());
		String errno = packet.getInfoByParam("error_no");
		if (!TextUtils.isEmpty(errno) && !errno.equals("0")) {
			StringUtils.showToast(packet.getErrorInfo());
			// fall back to the previous product in the group
			RadioButton selected = (RadioButton) findViewById(productGroup
					.getCheckedRadioButtonId());
			int index = productGroup.indexOfChild(selected) - 1;
			if (index >= 0) {
				((RadioButton) productGroup.getChildAt(index)).setChecked(true);
			}
		}
	}

	/**
	 * Backward moves (delta <= 0) always go through; forward moves need nextButton enabled, and a
	 * forward move from step 1 submits instead of turning the page. E.g. step 0 with delta 1 gives
	 * step 1, shows the next flipper child, and enables the submit button only if agreeCheck is
	 * checked.
	 */
	final void changeStep(int delta) {
		if ((delta <= 0) || (this.nextButton.isEnabled())) {
			if ((delta <= 0) || (this.step != 1)) {
				this.step += delta;
				if (delta < 0) {
					this.flipper.showPrevious();
				} else if (delta > 0) {
					this.flipper.showNext();
				}
				// No default case: steps other than 0 and 1 leave the button as it was.
				switch (this.step) {
				case 0:
					this.nextButton.setText("已阅读且同意");
					this.nextButton.setEnabled(true);
					break;
				case 1:
					this.nextButton.setText("提交");
					this.nextButton.setEnabled(this.agreeCheck.isChecked());
				}

			} else {
				String applyName = applyNameEdit.getText().toString();
				String recommender = recommenderEdit.getText().toString();
				// Checks run in order: applicant name given, name equal to the displayed client
				// name, product chosen; the first failure shows its toast and nothing is sent.
				if (TextUtils.isEmpty(applyName)) {
					StringUtils.showToast("请输入申请人");
				} else {
					String clientName=nameView.getText().toString();
					if(!applyName.equals(clientName)){
						StringUtils.showToast("申请人签署不符合");
					}else if(productGroup.getCheckedRadioButtonId() <= 0){
						StringUtils.showToast("请选择套餐类型");
					}else{
						RadioButton button = (RadioButton) findViewById(productGroup
								.getCheckedRadioButtonId());
						String commission = button.getText().toString();
						// Strips the per-mille sign so only the number is sent, e.g. a label
						// "1.5‰" sends "1.5"; the former rate is trimmed the same way.
						commission = commission.replace("‰", "");
						LoginInfo account = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
        				GoldIdeaDoOrderPacket packet = new GoldIdeaDoOrderPacket();
        				packet.setAfterCommision(commission);
        				// branchView's tag must already be set before submitting, or toString on
        				// it throws.
        				packet.setBranchId(this.branchView.getTag().toString());
        				packet.setClientName(clientName);
        				packet.setAppClientId(account.getClientId());
        				packet.setFundAccount(account.getFundAccount());
        				packet.setFormerCommision(this.rateView.getText().toString().replace("‰", ""));
        				packet.setMobileTel(this.mobileView.getText().toString());
        				// The tag is the product number "1" to "4" set on each button in
        				// onCreateContent.
        				packet.setPdtId(button.getTag().toString());
        				packet.setPdtRecommender(recommender);
        				packet.setTelephone(this.telephoneView.getText().toString());
        				// Only upgrade orders also carry the client's asset_level from the
        				// manager's client asset packet as the ordered product id.
        				if(tradeType.equals("GOLDEN_IDEA_UPDATE")){
        					packet.setOrderPdtId(GoldenIdeaManager.getInstance().getClientAssetPacket().getInfoByParam("asset_level"));
        				}
        				// The reply arrives asynchronously through callback; the progress dialog
        				// covers the wait.
        				TradeRequests.sendRequest(packet, callback);
        				showProgressDialog();
					}
					
				}
			}
		}
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.golden_idea_sign_activity);
		GoldenIdeaManager.getInstance().loadConfig();
		// refresh is invoked here and again at the end of this method, after all views are bound.
		GoldenIdeaManager.getInstance().refresh();


		Intent intent = getIntent();
		if (intent.hasExtra("trade_type")) {
			tradeType = intent.getStringExtra("trade_type");
		}
		signType = intent.getStringExtra("golden_idea_sign_type");

		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		gestureDetector = new GestureDetector(gestureListener);
		(nextButton = (Button) findViewById(R.id.next_btn))
				.setOnClickListener(clickListener);
		nextButton.setText("已阅读且同意");

		NodeList products = GoldenIdeaManager.getInstance().getProductNodes();
		String productNames = "";
		if (products != null) {
			// Wraps each product's name attribute in 《》 and separates them with 、, e.g. names A
			// and B give 《A》、《B》; a null node list leaves the string empty.
			for (int i = 0; i < products.getLength(); i++) {
				if (productNames.length() > 0) {
					productNames += "、";
				}
				productNames += "《"
						+ products.item(i).getAttributes()
								.getNamedItem("name").getNodeValue() + "》";
			}
		}

		String agreeStr = "本人确认已阅读并理解####具有相应的风险承受能力，充分了解并自愿接受所选择的服务内容和该服务所对应的收费标准。";
		// The joined names replace the #### placeholder in the agreement text set on the checkbox.
		agreeStr = agreeStr.replace("####", productNames);

		ExpandableListView list = (ExpandableListView) this
				.findViewById(R.id.list);
		ProductListAdapter adapter = new ProductListAdapter(this);
		adapter.setProducts(products);
		list.setAdapter(adapter);

		nameView = (TextView) this.findViewById(R.id.name);
		levelView = (TextView) this.findViewById(R.id.level);
		fundAccountView = (TextView) this.findViewById(R.id.fundaccount);
		mobileView = (TextView) this.findViewById(R.id.mobile);
		cardNoView = (TextView) this.findViewById(R.id.card_no);
		telephoneView = (TextView) this.findViewById(R.id.telephone);
		branchView = (TextView) this.findViewById(R.id.branch);
		rateView = (TextView) this.findViewById(R.id.rate);

		applyNameEdit = (EditText) this.findViewById(R.id.apply_name);
		recommenderEdit = (EditText) this.findViewById(R.id.apply_recommender);

		// Tag n on a button maps to array index n-1, which the sign-type loop below relies on.
		productButtons = new RadioButton[4];
		productButtons[0] = (RadioButton) this.findViewById(R.id.golden_idea_jiu);
		productButtons[0].setTag("1");
		productButtons[0].setText(GoldenIdeaManager.getInstance().getProductText("1"));
		productButtons[1] = (RadioButton) this.findViewById(R.id.golden_idea_ding);
		productButtons[1].setTag("2");
		productButtons[1].setText(GoldenIdeaManager.getInstance().getProductText("2"));
		productButtons[2] = (RadioButton) this.findViewById(R.id.golden_idea_zuan);
		productButtons[2].setTag("3");
		productButtons[2].setText(GoldenIdeaManager.getInstance().getProductText("3"));
		productButtons[3] = (RadioButton) this.findViewById(R.id.golden_idea_zun);
		productButtons[3].setTag("4");
		productButtons[3].setText(GoldenIdeaManager.getInstance().getProductText("4"));
		
		if(!StringUtils.isEmpty(signType)){
			// Enables only the listed products, e.g. "1,3," enables the first and third buttons;
			// entries that are not numbers or fall outside 1 to 4 are swallowed by the catch.
			// Buttons not listed are left as the layout set them.
			for (String type : signType.split(",")) {
				try{
					productButtons[Integer.valueOf(type)-1].setEnabled(true);
				}catch(Exception e){}
			}
		}else{
			// With no sign type, every product is enabled.
			for (RadioButton button : productButtons) {
				button.setEnabled(true);
			}
		}
			

		productGroup = (RadioGroup) this
				.findViewById(R.id.golden_idea_product);
		agreeCheck = (CheckBox) this.findViewById(R.id.agree);
		agreeCheck.setOnCheckedChangeListener(checkListener);
		agreeCheck.setText(agreeStr);

		GoldenIdeaManager.getInstance().refresh();
	}

	@Override
	public CharSequence getCustomTitle() {
		return TitleBuilder.getInstance().getItem(getActivityId()).getTitle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.refreshView();
	}

	/**
	 * The base handler still runs, but the gesture detector's result decides whether the touch is
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return this.gestureDetector.onTouchEvent(event);
	}

}
