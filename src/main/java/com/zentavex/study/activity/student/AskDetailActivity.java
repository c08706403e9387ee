/*
 * Shows one ask with its answer list and lets the user post an answer with text and an optional
 * camera photo. The ask arrives either as an AskDetail extra or as an id. On every resume, the
 * activity redraws the ask, fetches its detail by id and loads its answers through callback
 * objects that are handed this activity and use its package-visible fields and methods. A captured
 * photo is scaled into a small copy, and that copy is what gets uploaded. On back,
 * finishWithResult returns the updated ask to the caller and pushes it into the application's
 * cached ask lists.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.Answer;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.widget.ClickImageView;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.BitmapUtil;
import com.tools.util.DateUtil;
import com.tools.util.LogUtil;
import com.tools.util.StorageUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String ASK_DETAIL_KEY = "askDetail";
    public static final String WHAT_KEY = "what";
    public static final String ASK_ID_KEY = "askId";
    /**
     * Sent to LoginActivity as the "From" extra when onResume forces a login.
     */
    public static final int SOURCE_ASK_LIST = 2;
    /**
     * Request codes that onActivityResult uses to tell the camera result from the audio picker
     * result.
     */
    private static final int REQUEST_CAMERA = 10000;
    private static final int REQUEST_AUDIO = 11000;

    Ask ask;
    private CircleImageView userPhoto;
    private TextView nickView;
    private TextView gradeView;
    private TextView subjectView;
    private TextView timeView;
    private TextView contentView;
    private ClickImageView contentImage;
    private TextView answerTotal;
    private ImageView cameraButton;
    EditText answerInput;
    private ImageView audioButton;
    TextView sendButton;
    private int askId;
    private File photoFile;
    private File smallPhotoFile;
    private boolean hasPhoto;
    AskDetail askDetail;
    PullToRefreshListView answerList;
    List<AnswerDetail> answers;
    AnswerListAdapter answerAdapter;
    /**
     * Sent as the time-point parameter of the answer list request; it starts at 0 here.
     */
    long lastRequestTime;
    int answerMode = 0;
    private int fromType;
    /**
     * When above zero, finishWithResult writes this value into the ask's answer count before
     * returning the ask.
     */
    int newAnswerCount = 0;
    NetWorkFrameLayout networkFrame;
    /**
     * True only when the intent carried askId as a non-empty string, in which case onResume sends
     * a logged-out user to login first.
     */
    private boolean hasAskIdArg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_detail_activity);
        initLoadingDialog();
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the camera or from login also redraws the ask
        // and requests the detail and answers again.
        if (!app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN) && hasAskIdArg) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("From", SOURCE_ASK_LIST);
            // The login screen returns here with request code 1, and a result code of 1 in
            // onActivityResult finishes this activity.
            startActivityForResult(intent, 1);
        } else {
            showAskDetail();
            loadAskDetail();
            loadAnswers();
        }
    }

    private void readIntentExtras() {
        askDetail = (AskDetail) getIntent().getSerializableExtra(ASK_DETAIL_KEY);
        ask = (askDetail != null) ? askDetail.getAsk() : null;
        fromType = getIntent().getIntExtra(WHAT_KEY, 0);
        askId = getIntent().getIntExtra(ASK_ID_KEY, 0);
        // ASK_ID_KEY is also "askId", so a string value under that key overrides the int read
        // above and must parse as an integer, since parseInt throws otherwise. The intent must
        // carry extras, because getExtras() is dereferenced here.
        String stringExtra = getIntent().getExtras().getString("askId");
        if (stringExtra != null && !"".equals(stringExtra)) {
            hasAskIdArg = true;
            askId = Integer.parseInt(stringExtra);
        }
        LogUtil.d("mAskId=" + askId);
        long nowTimeStamp = System.currentTimeMillis();
        // Both temp files share one millisecond stamp, for example 1234.jpg for the camera output
        // and 1234_small.jpg for the scaled upload copy.
        photoFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/" + nowTimeStamp + ".jpg");
        smallPhotoFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/" + nowTimeStamp + "_small.jpg");
    }

    private void initViews() {
        initTitleBar(R.string.ask_detail);
        titleBar.link(this);
        titleBar.setLeftImageView(this);

        networkFrame = UIUtil.find(this, R.id.network_frame);
        networkFrame.initLoadView();

        // Ask
        userPhoto = UIUtil.find(this, R.id.user_photo);
        nickView = UIUtil.find(this, R.id.nick);
        gradeView = UIUtil.find(this, R.id.grade);
        subjectView = UIUtil.find(this, R.id.subject);
        timeView = UIUtil.find(this, R.id.time);
        contentView = UIUtil.find(this, R.id.content);
        contentImage = UIUtil.find(this, R.id.content_img);

        // Answer
        answerTotal = UIUtil.find(this, R.id.answer_total);
        cameraButton = UIUtil.find(this, R.id.answer_camera);
        answerInput = UIUtil.find(this, R.id.answer_content);
        audioButton = UIUtil.find(this, R.id.answer_audio);
        sendButton = UIUtil.find(this, R.id.answer_send);

        // Answers
        answerList = UIUtil.find(this, R.id.listview);
        answers = new ArrayList<AnswerDetail>();
        answerAdapter = new AnswerListAdapter(this, answers);
        answerList.setAdapter(answerAdapter);
        setAnswerTotal(0);

        // Pulls from either end of the list go to AskDetailRefreshListener.
        answerList.setMode(PullToRefreshBase.Mode.BOTH);
        answerList.setOnRefreshListener(new AskDetailRefreshListener(this));

        cameraButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        answerInput.addTextChangedListener(new AnswerInputWatcher(this));
        // A WHAT_KEY of 1 puts focus in the answer box on entry.
        if (fromType == 1) {
            answerInput.requestFocus();
        }
    }

    protected void updateAnswerButtons() {
        answerMode = 8;
        if (answerMode != 0) {
            audioButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            audioButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    final void showAskDetail() {
        // Without an AskDetail extra nothing is drawn here; when the extra is present, its user,
        // grade, subject, ask and picture objects must all be non-null.
        if (askDetail != null) {
            RequestManager.getInstance(this).getImageLoader().displayImage(askDetail.getUser().getAvatar(), userPhoto);
            nickView.setText(askDetail.getUser().getNick());
            gradeView.setText(askDetail.getKGrade().getText());
            subjectView.setText(askDetail.getKSubject().getText());
            timeView.setText(DateUtil.parseTimelineDate(askDetail.getAsk().getCreate_time()));
            // An empty title hides the text view and leaves only the picture.
            if (!"".equals(askDetail.getAsk().getTitle())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(askDetail.getAsk().getTitle());
            } else {
                contentView.setVisibility(View.GONE);
            }

            contentImage.setImage(askDetail.getAskPic().getSmall_url(), askDetail.getAskPic().getUrl());
            answerAdapter.setAskUser(askDetail.getUser());
        }
    }

    private void loadAskDetail() {
        // Only a positive id triggers the fetch, so a screen opened with just an AskDetail extra
        // shows only that extra's data.
        if (askId > 0) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(ParamKeys.PARAM_ASK_ID, askId + "");
            RequestHelper.sendRequest(this, ApiUrls.ASK_GET_URL, new AskDetailCallback(this), new AskDetailTypeToken(this).getType(), params);
        }
    }

    final void loadAnswers() {
        Map<String, String> params = new HashMap<String, String>();
        // When both are present, the AskDetail's own ask id is used instead of askId.
        if (askDetail != null) {
            params.put(ParamKeys.PARAM_ASK_ID, askDetail.getAsk().getId() + "");
        } else {
            params.put(ParamKeys.PARAM_ASK_ID, askId + "");
        }

        params.put(ParamKeys.PARAM_TIME_POINT, lastRequestTime + "");
        RequestHelper.sendRequest(this, ApiUrls.ASK_ANSWER_LIST_URL, new AnswerListCallback(this), new AnswerListTypeToken(this).getType(), params);
    }

    protected void setAnswerTotal(int answerTotalNum) {
        answerTotal.setText(getString(R.string.answer_news, answerTotalNum));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_image:
                finishWithResult();
                break;
            case R.id.answer_camera:
                openCamera();
                break;
            case R.id.answer_audio:
                openAudioPicker();
                break;
            case R.id.answer_send:
                AnalyticsHelper.onEvent(this, "event_answer_question_send");
                // Lets a photo-only answer through; sendAnswer sends it with blank text.
                if (answerInput.getText().toString().length() <= 0 && !hasPhoto) {
                    showToast(getResources().getString(R.string.send_data_no));
                } else {
                    sendAnswer();
                }
                break;
        }
    }

    private void sendAnswer() {
        boolean isLogin = app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN);
        // A logged-out user is sent to login without a request code, and the typed text stays in
        // the box.
        if (!isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            String content = answerInput.getText().toString();
            // Only spaces are stripped for the emptiness check; the content is sent untrimmed, and
            // blank text goes through when a photo is attached.
            String inputTrimed = content.replaceAll(" ", "");
            if (inputTrimed.length() <= 0 && !hasPhoto) {
                // Trace: "   " with no photo strips to "", so the box is cleared and the toast is
                // shown; "" is cleared without a toast, because onClick has already warned about
                // it.
                answerInput.setText("");
                if (content.length() > 0) {
                    showToast(getResources().getString(R.string.send_data_no));
                }
            } else {
                // askDetail must be set by now, because its ask id is the id the answer is saved
                // against.
                params.put(ParamKeys.PARAM_ASK_ID, askDetail.getAsk().getId() + "");
                params.put(ParamKeys.PARAM_CONTENT, content);
                HashMap<String, String> files = new HashMap<String, String>();
                if (hasPhoto) {
                    // Only the scaled copy is uploaded, not the full camera file.
                    files.put(ParamKeys.PARAM_ANSWER_PIC, smallPhotoFile.getAbsolutePath());
                }
                // AnswerSendCallback receives the sent text as well as the response.
                RequestHelper.sendMultipartRequest(this, ApiUrls.ASK_ANSWER_SAVE_URL, new AnswerSendCallback(this, content), new AnswerSendTypeRef(this).getType(), params,
                        files);
            }
        }
    }

    private void openAudioPicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any app that can supply AMR audio; the result arrives under REQUEST_AUDIO.
        i.setType("audio/amr");
        startActivityForResult(i, REQUEST_AUDIO);
    }

    protected void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = Uri.fromFile(photoFile);
        // The camera writes the full image into photoFile instead of returning it in the result
        // intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    onPhotoTaken();
                    break;
                case REQUEST_AUDIO:
                    onAudioPicked();
                    break;
            }
        } else if (resultCode == 1) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onAudioPicked() {

    }

    private void onPhotoTaken() {
        // Scales the captured image into smallPhotoFile within MAX_SIZE on each side, then
        // previews that copy on the camera button.
        BitmapUtil.scale(photoFile, smallPhotoFile, PrefKeys.MAX_SIZE, PrefKeys.MAX_SIZE);
        cameraButton.setImageURI(Uri.fromFile(smallPhotoFile));
        // hasPhoto lets onClick and sendAnswer accept an answer that has no text.
        hasPhoto = true;
        answerMode = answerMode | 2;
        updateAnswerButtons();
    }

    /**
     * Builds an AnswerDetail locally from the content and files of a send request, using the
     * current ask and the application's current user instead of server data.
     */
    public AnswerDetail makeAnswerDetail(HashMap<String, String> params, HashMap<String, String> files) {
        AnswerDetail detail = new AnswerDetail();
        Answer answer = new Answer();
        // The answer starts as not accepted (0), and its create time is in seconds:
        // 1,700,000,000,500 ms becomes 1,700,000,000.
        answer.setAccept(0);
        answer.setAsk_id(askDetail.getAsk().getId());
        answer.setContent(params.get(ParamKeys.PARAM_CONTENT));
        answer.setCreate_time(System.currentTimeMillis() / 1000);
        detail.setAnswer(answer);
        detail.setUser(BaseApplication.getApplication().getCurrentUser());
        if (!files.isEmpty()) {
            ImageFile file = new ImageFile();
            file.setSmall_url("file://" + files.get(ParamKeys.PARAM_ANSWER_PIC));
            file.setUrl("file://" + files.get(ParamKeys.PARAM_ANSWER_PIC));
            detail.setAnswerPic(file);
        }
        return detail;
    }

    /**
     * Returns the answer bar to its empty state: the default camera icon, no photo, empty text and
     * mode 0.
     */
    final void resetAnswerInput() {
        cameraButton.setImageResource(R.drawable.answer_camera);
        hasPhoto = false;
        answerInput.setText("");
        answerMode = 0;
        updateAnswerButtons();
    }

    private void finishWithResult() {
        // newAnswerCount replaces the ask's answer count, and the ask is pushed into the
        // application's all, my and my-answer lists.
        if (newAnswerCount > 0) {
            ask.setAnswer_num(newAnswerCount);
            app.setAskAll(ask);
            app.setAskMy(ask);
            app.setAskMyAnswer(ask);
            Intent mIntent = new Intent();
            mIntent.putExtra("ask", ask);
            // The result code is RESULT_CANCELED even though data is attached, so the caller has
            // to read the extras whatever the code is.
            setResult(RESULT_CANCELED, mIntent);
        }
        // 有采纳答案情况
        if (getAsk().getAnswer_id() > 0) {
            // When the ask has an accepted answer, this second setResult replaces the first, so
            // the caller gets askAccept instead of ask.
            Intent mIntent = new Intent();
            mIntent.putExtra("askAccept", ask);
            setResult(RESULT_CANCELED, mIntent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // 监听手机back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always goes through finishWithResult so the caller receives the updated ask,
            // and the method then returns false for that key.
            finishWithResult();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public Ask getAsk() {
        // Never returns null: when no ask was loaded, an empty Ask is created and kept on first
        // use.
        if (ask == null) {
            ask = new Ask();
        }
        return ask;
    }

    public void setAsk(Ask ask) {
        // Pushes the ask into the application's three accepted-answer lists before storing it
        // here.
        app.setAskAcceptAll(ask);
        app.setAskAcceptMy(ask);
        app.setAskAcceptMyAnswer(ask);
        this.ask = ask;
    }

    public void showDialog() {
        // loadingDialog is created by initLoadingDialog in onCreate, so these two methods work
        // only after onCreate has run.
        loadingDialog.show();
    }

    public void dismissDialog() {
        loadingDialog.dismiss();
    }
}
