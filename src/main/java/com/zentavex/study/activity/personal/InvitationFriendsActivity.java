/*
 * Shows the current user's invite code and shares an invitation to one of four targets. Each tap
 * on a share label builds a title from the invite code. It then calls ShareHelper with a text, a
 * link and the SHARE_MEDIA target for that label. onActivityResult hands results to the Umeng
 * social service's single-sign-on handler, so that an authorization started by a share can finish.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.helper.ShareHelper;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class InvitationFriendsActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * This private field hides the inherited titleBar that other screens fill through
	 * initTitleBar. Here the view is looked up from the layout directly and titled with
	 * setCenterText.
	 */
	private TitleBarView titleBar;
	private TextView inviteCodeText;
	private TextView wechatShareText;
	private TextView momentsShareText;
	private TextView qqShareText;
	private TextView weiboShareText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_invitation_friends_layout);
		initViews();
	}
	
	private void initViews(){
		titleBar = UIUtil.find(this, R.id.titlebar);
		titleBar.setCenterText(R.string.invitation_friends);
		titleBar.link(this);
		
		inviteCodeText = UIUtil.find(this, R.id.person_invitation_code);
		wechatShareText = UIUtil.find(this, R.id.inviation_wx_tv);
		momentsShareText = UIUtil.find(this, R.id.inviation_pyq_tv);
		qqShareText = UIUtil.find(this, R.id.inviation_qq_tv);
		weiboShareText = UIUtil.find(this, R.id.inviation_xlwb_tv);
		
		// All four labels use this activity as their listener, and onClick tells them apart by
		// view id.
		wechatShareText.setOnClickListener(this);
		momentsShareText.setOnClickListener(this);
		qqShareText.setOnClickListener(this);
		weiboShareText.setOnClickListener(this);
		
		// Assumes a logged-in user; app.getCurrentUser() is called without a null check here and again on
		// every click.
		inviteCodeText.setText(app.getCurrentUser().getInvite_code());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		// Built on each click from the invitation_code_share_title format and the invite code, and
		// used as the title for every target.
		String title = String.format(getString(R.string.invitation_code_share_title),app.getCurrentUser().getInvite_code());
		switch(v.getId()){
		case R.id.inviation_wx_tv:
			ShareHelper.setShareQQHYContent(this, title,
					getString(R.string.invitation_code_share_content),"http://qrcode.share.example/app_mobile/", SHARE_MEDIA.WEIXIN);
			break;
		// The WEIXIN_CIRCLE and SINA cases format invitation_code_share_content_two with the
		// invite code. The WEIXIN and QQ cases use invitation_code_share_content unformatted.
		case R.id.inviation_pyq_tv:
			ShareHelper.setShareQQHYContent(this, title,
					String.format(getString(R.string.invitation_code_share_content_two),app.getCurrentUser().getInvite_code()),"http://qrcode.share.example/app_mobile/", SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.inviation_qq_tv:
			ShareHelper.setShareQQHYContent(this, title,
					getString(R.string.invitation_code_share_content),"http://qrcode.share.example/app_mobile/", SHARE_MEDIA.QQ);
			break;
		case R.id.inviation_xlwb_tv:
			// For SINA, the share link is also appended to the end of the text itself, besides
			// being passed as the link argument.
			ShareHelper.setShareQQHYContent(this, title,
					String.format(getString(R.string.invitation_code_share_content_two),app.getCurrentUser().getInvite_code())+"http://qrcode.share.example/app_mobile/","http://qrcode.share.example/app_mobile/", SHARE_MEDIA.SINA);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
	    // The handler is looked up by request code. A null result means the returning activity was
	    // no sign-on from this service, and the result is then ignored.
	    UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(requestCode) ;
	    if(ssoHandler != null){
	       ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}
}
